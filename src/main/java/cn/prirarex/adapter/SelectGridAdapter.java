/*
 * Fills the service-choice grid. Each cell shows an item's name and an icon from one of
 * OrderActivity's two static icon arrays, picked by the item's selected flag, so after the flag
 * changes the cell shows the other icon the next time it is bound.
 */
package cn.prirarex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.prirarex.entity.SelectGoodEntity;
import cn.prirarex.orders.OrderActivity;

import com.zc.lovebag.main.R;

import java.util.List;

/**
 * 选择服务网格适配器: 服务名称，选中与未选中的图标
 */
public class SelectGridAdapter extends MBaseAdapter<SelectGoodEntity> {

    public SelectGridAdapter(List<SelectGoodEntity> list, Context context) {
        super(LayoutInflater.from(context), list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_select_grid, parent, false);
        }
        SelectGoodEntity good = list.get(position);
        ImageView img = (ImageView) convertView.findViewById(R.id.item_order_select_img);
        // The item's number must be a valid index into both arrays; for example, number 2 shows
        // selectImg[2] when selected and disSelectImg[2] otherwise.
        img.setImageResource(good.isSelected() ? OrderActivity.selectImg[good.getNo()] : OrderActivity.disSelectImg[good.getNo()]);
        ((TextView) convertView.findViewById(R.id.item_order_select_tv)).setText(good.getGoodName());
        return convertView;
    }
}
