/*
 * Turns the order history list into rows: the base class supplies the count and position ids, and
 * getView binds one order per call.
 */
package cn.prirarex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.prirarex.entity.OrdersEntity;

import com.zc.lovebag.main.R;

import java.util.List;

/**
 * 历史订单列表适配器: 订单号、下单时间、订单状态
 */
public class MyOrderListAdapter extends MBaseAdapter<OrdersEntity> {

    public MyOrderListAdapter(Context context, List<OrdersEntity> data) {
        super(LayoutInflater.from(context), data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated only when none is recycled. Recycled rows are rebound below, so
        // every text must be set each time or old values would show.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.my_order_list_item, parent, false);
        }
        OrdersEntity order = list.get(position);
        ((TextView) convertView.findViewById(R.id.order_number)).setText(order.getOrderNumber());
        ((TextView) convertView.findViewById(R.id.order_time)).setText(order.getOrderTime());
        ((TextView) convertView.findViewById(R.id.order_status)).setText(order.getOrderStatus());
        return convertView;
    }
}
