/*
 * Backs an order list where each row shows one selected good with its image, name, price and
 * quantity, and lets the user change the quantity. Count changes are written straight into the
 * SelectGoodEntity objects in the list, and caculateMoney is then called on the owning
 * OrderActivity. Each entity's getNo value serves as the item id, as the index into
 * OrderActivity.selectImg and as the key for the row background. An edit icon and a Yes button
 * show and hide the plus and minus buttons, guarded by one editing flag.
 */
package cn.prirarex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.prirarex.entity.SelectGoodEntity;
import cn.prirarex.orders.OrderActivity;
import cn.prirarex.util.ScreenUtils;

import com.zc.lovebag.main.R;

import java.util.List;

public class OrderListAdapter extends BaseAdapter implements View.OnClickListener {

    private List<SelectGoodEntity> dataList;
    private LayoutInflater layoutInflater;
    /**
     * One flag is shared by every row. While one row is in edit mode, tapping the edit icon on any
     * other row does nothing until a Yes button is pressed.
     */
    private boolean isEditing = false;
    private int imgWidth;
    private OrderActivity context;

    /**
     * The context must be an OrderActivity, because it is cast for the quantity callbacks.
     * Thumbnails are square and a fifth of the screen width; for example, a 1080 px screen gives
     * 216 px.
     */
    public OrderListAdapter(List<SelectGoodEntity> list, Context context) {
        dataList = list;
        layoutInflater = LayoutInflater.from(context);
        imgWidth = ScreenUtils.getScreenWidth(context) / 5;
        this.context=(OrderActivity)context;
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList == null ? null : dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Returns 0 when there is no list, and otherwise the entity's getNo. getView also uses
        // this value as an index into OrderActivity.selectImg, so it must lie within that array.
        return dataList == null ? 0 : dataList.get(position).getNo();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call and convertView is not used, so listeners and
        // button visibility always start from the layout's defaults.
        View view = layoutInflater.inflate(R.layout.item_order_list, null);
        final ImageView itemImg = (ImageView) view.findViewById(R.id.item_order_list_img);
        final TextView itemTv = (TextView) view.findViewById(R.id.item_order_list_tv);
        final TextView itemCount = (TextView) view.findViewById(R.id.item_order_list_count);
        final TextView itemPrice = (TextView) view.findViewById(R.id.item_order_list_price);
        final ImageView itemEditImg = (ImageView) view.findViewById(R.id.item_edit_btn);
        final ImageButton itemSubBtn = (ImageButton) view.findViewById(R.id.item_sub_btn);
        final ImageButton itemAddBtn = (ImageButton) view.findViewById(R.id.item_add_btn);
        final TextView itemYesBtn = (TextView) view.findViewById(R.id.item_edit_yes_btn);
        itemImg.setLayoutParams(new LinearLayout.LayoutParams(imgWidth, imgWidth));
        itemImg.setImageResource(OrderActivity.selectImg[(int) getItemId(position)]);
        itemPrice.setText("￥"+dataList.get(position).getPrice());
        itemCount.setText("×"+dataList.get(position).getCount());
        itemTv.setText(dataList.get(position).getGoodName());
        itemAddBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Increments the count on the entity itself, so the new value lives in dataList
                // and not only in the row text. It then updates the label and calls caculateMoney.
                int add = dataList.get(position).getCount();
                dataList.get(position).setCount(++add);
                itemCount.setText("×"+dataList.get(position).getCount());
                context.caculateMoney();
            }
        });

        itemSubBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int sub = dataList.get(position).getCount();
                // The count never drops below 1. At 2 a tap gives 1; at 1 the toast is shown and
                // nothing changes.
                if(sub>1){
                    dataList.get(position).setCount(--sub);
                    itemCount.setText("×"+dataList.get(position).getCount());
                    context.caculateMoney();
                }else{
                    context.showToast("已经是最小数量");
                }
            }
        });

        itemYesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the quantity buttons and restores the edit icon only while the shared flag
                // says editing is on, then clears the flag.
                if (isEditing) {
                    itemEditImg.setVisibility(View.VISIBLE);
                    itemYesBtn.setVisibility(View.GONE);
                    itemSubBtn.setVisibility(View.GONE);
                    itemAddBtn.setVisibility(View.GONE);
                    isEditing = !isEditing;
                }
            }
        });

        itemEditImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isEditing) {
                    itemYesBtn.setVisibility(View.VISIBLE);
                    itemEditImg.setVisibility(View.GONE);
                    itemSubBtn.setVisibility(View.VISIBLE);
                    itemAddBtn.setVisibility(View.VISIBLE);
                    isEditing = !isEditing;
                }
            }
        });
        // Values 0 to 5 each pick a background drawable; any other number leaves the layout's own
        // background.
        switch (dataList.get(position).getNo()) {
            case 0:
                view.setBackgroundResource(R.drawable.rentcars_supercar_click_bg);
                break;
            case 1:
                view.setBackgroundResource(R.drawable.rentcars_business_click_bg);
                break;
            case 2:
                view.setBackgroundResource(R.drawable.rentcars_famouscar_click_bg);
                break;
            case 3:
                view.setBackgroundResource(R.drawable.rentcars_transfer_click_bg);
                break;
            case 4:
                view.setBackgroundResource(R.drawable.rentcars_branch_click_bg);
                break;
            case 5:
                view.setBackgroundResource(R.drawable.system_msg_click_bg);
                break;
        }
        return view;
    }

    @Override
    public void onClick(View v) {

    }
}
