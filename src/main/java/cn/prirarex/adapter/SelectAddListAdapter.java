/*
 * Turns saved addresses into list rows, reusing recycled rows and rewriting each text on every
 * bind; the count and ids come from the base class.
 */
package cn.prirarex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.prirarex.entity.AdderssAddEntity;

import com.zc.lovebag.main.R;

import java.util.List;

/**
 * 选择地址列表适配器: 联系人和电话、城市和地区、详细地址
 */
public class SelectAddListAdapter extends MBaseAdapter<AdderssAddEntity> {

    public SelectAddListAdapter(List<AdderssAddEntity> list, Context context) {
        super(LayoutInflater.from(context), list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_select_add_list, parent, false);
        }
        AdderssAddEntity address = list.get(position);
        ((TextView) convertView.findViewById(R.id.item_coninfo)).setText(address.getConName() + "  " + address.getConPhone());
        ((TextView) convertView.findViewById(R.id.item_area)).setText(address.getCity() + "  " + address.getArea());
        ((TextView) convertView.findViewById(R.id.item_address)).setText(address.getAddress());
        return convertView;
    }
}
