/*
 * Fills each row of an address list from AdderssAddEntity items and wires up three actions per
 * row. getView binds city, area, address, contact name and phone into a recycled holder, and tags
 * each action view with its row position; OperateClickListener reads that tag back to find the
 * entity. The set-default and delete actions go through the two refreshData overloads. Each shows
 * a loading indicator, calls JsonEntity on a new thread when NetConnectionUtil reports a
 * connection, and posts the MessageEntity result to a Handler that toasts it and hides the
 * indicator. The edit action opens MyOrderAddressFillActivity with the entity in a Bundle.
 */
package cn.prirarex.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.prirarex.app.MainApplication;
import cn.prirarex.entity.AdderssAddEntity;
import cn.prirarex.entity.MessageEntity;
import cn.prirarex.myorder.MyOrderAddressFillActivity;
import cn.prirarex.soap.JsonEntity;
import cn.prirarex.util.NetConnectionUtil;
import cn.prirarex.util.ui.BaseActivity;

import com.zc.lovebag.main.R;

import java.util.ArrayList;

import org.json.JSONException;

/**
 * 网络：删除收藏，设置默认
 * 页面跳转：修改收藏
 */
public class MyOrderAddressListAdapter  extends MBaseAdapter<Object>{

    /**
     * The same list object given to the superclass, kept so the click handlers can look up an
     * entity by position; changes to it show on the next getView.
     */
    private ArrayList<Object> data;
    private Context context;
    private LayoutInflater inflater;

    /**
     * context must be a BaseActivity, because refreshData casts it to show toasts and the loading
     * indicator; it is also used to start the edit activity.
     */
    public MyOrderAddressListAdapter(Context context, LayoutInflater inflater, ArrayList<Object> data) {
        super(inflater, data);
        this.context = context;
        this.inflater = inflater;
        this.data = data;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Child views are looked up only when a new row is inflated; a reused row gets them back
        // from its tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.activity_my_order_address_item, null);
            viewHolder.address_place=(TextView)convertView.findViewById(R.id.address_place);
            viewHolder.address_details=(TextView)convertView.findViewById(R.id.address_details);
            viewHolder.address_owner=(TextView)convertView.findViewById(R.id.address_owner);
            viewHolder.address_tel=(TextView)convertView.findViewById(R.id.address_tel);
            viewHolder.address_default=(TextView)convertView.findViewById(R.id.address_default);
            viewHolder.address_editor=(TextView)convertView.findViewById(R.id.address_editor);
            viewHolder.address_delete=(TextView)convertView.findViewById(R.id.address_delete);
            convertView.setTag(viewHolder);
        } else {
            viewHolder=(ViewHolder)convertView.getTag();
        }
        // Each item is cast to AdderssAddEntity, so the list must hold only that type despite its
        // Object element type.
        AdderssAddEntity addressListEntity = (AdderssAddEntity)data.get(position);
        // Two spaces separate the parts, so city "A" and area "B" give "A  B".
        String place=addressListEntity.getCity()+"  "+addressListEntity.getArea();
        viewHolder.address_place.setText(place);
        viewHolder.address_details.setText(addressListEntity.getAddress());
        viewHolder.address_owner.setText(addressListEntity.getConName());
        viewHolder.address_tel.setText(addressListEntity.getConPhone());
        //监听
        viewHolder.address_default.setOnClickListener(new OperateClickListener());
        viewHolder.address_editor.setOnClickListener(new OperateClickListener());
        viewHolder.address_delete.setOnClickListener(new OperateClickListener());
        // The tags are reset on every bind because a recycled row may last have shown another
        // position.
        viewHolder.address_default.setTag(position);
        viewHolder.address_editor.setTag(position);
        viewHolder.address_delete.setTag(position);
        return convertView;
    }

    static class ViewHolder {
        TextView address_place;
        TextView address_details;
        TextView address_owner;
        TextView address_tel;
        TextView address_default;
        TextView address_editor;
        TextView address_delete;
    }

    /**
     * 网络：删除收藏
     * 网络：设置默认
     * 页面跳转：填写地址
     */
    class OperateClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The tag is the Integer position set in getView, unboxed here to index data.
            int position = (Integer) v.getTag();
            AdderssAddEntity address = (AdderssAddEntity) data.get(position);
            // The clicked view's id picks the action; any other id does nothing.
            switch (v.getId()) {
                case R.id.address_default:
                    refreshData(address.getId(),address.getConPhone());
                    break;
                case R.id.address_editor:
                    Intent intent=new Intent(context, MyOrderAddressFillActivity.class);
                    Bundle bundle=new Bundle();
                    // The entity is passed under the MainApplication.MyorderAddress key, so it
                    // must be Serializable for putSerializable.
                    bundle.putSerializable(MainApplication.MyorderAddress,address);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                    break;
                case R.id.address_delete:
                    // Overloads are chosen by argument count: one argument deletes, two (id and
                    // phone) set the default.
                    refreshData(address.getId());
                    break;
            }
        }

    }

    /**
     * 删除收藏
     */
    private void refreshData(final int id) {
        ((BaseActivity) context).showLoadingUtil();
        // A Handler made with no Looper argument binds to the calling thread, here the UI thread
        // running onClick, so handleMessage runs there.
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // 移除进度框
                MessageEntity entity = (MessageEntity) msg.obj;
                // A null result gives the failure toast; either way the indicator is then hidden.
                if (entity != null) {
                    ((BaseActivity) context).showToast(entity.getMessage());
                } else {
                    ((BaseActivity) context).showToast("网络获取失败!");
                }
                ((BaseActivity) context).hideLoadingUtil();
            }
        };
        // The network call runs on a worker thread, and a message is sent only when a connection
        // is found.
        new Thread() {
            public void run() {
                Message msg = new Message();
                try {
                    if (NetConnectionUtil.isConn(context)) {
                        // If JsAdderssDeleteInfo throws JSONException, no message is sent and the
                        // handler does not run.
                        msg.obj = JsonEntity.JsAdderssDeleteInfo(id);
                        handler.sendMessage(msg);
                    } else {
                        ((BaseActivity) context).hideLoadingUtil();
                        ((BaseActivity) context).showToast("网络未打开!");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * 设置默认
     *
     * @param id
     * @param conPhone
     */
    private void refreshData(final int id, final String conPhone) {
        ((BaseActivity) context).showLoadingUtil();
        // Same flow as the delete overload, but the worker calls JsAdderssSetDefaultInfo with both
        // id and conPhone.
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // 移除进度框
                MessageEntity entity = (MessageEntity) msg.obj;
                if (entity != null) {
                    ((BaseActivity) context).showToast(entity.getMessage());
                } else {
                    ((BaseActivity) context).showToast("网络获取失败!");
                }
                ((BaseActivity) context).hideLoadingUtil();
            }
        };
        new Thread() {
            public void run() {
                Message msg = new Message();
                try {
                    if (NetConnectionUtil.isConn(context)) {
                        // If JsAdderssSetDefaultInfo throws JSONException, no message is sent and
                        // the handler does not run.
                        msg.obj = JsonEntity.JsAdderssSetDefaultInfo(id, conPhone);
                        handler.sendMessage(msg);
                    } else {
                        ((BaseActivity) context).hideLoadingUtil();
                        ((BaseActivity) context).showToast("网络未打开!");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }


}
