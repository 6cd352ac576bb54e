package cn.prirarex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.prirarex.entity.AdderssAddEntity;

import com.zc.lovebag.main.R;

import java.util.List;

/**
 * 选择地址列表适配器: 联系人和电话、城市和地区、详细地址
 */
public class SelectAddListAdapter extends BaseAdapter {

    private List<AdderssAddEntity> dataList;
    private LayoutInflater layoutInflater;

    public SelectAddListAdapter(List<AdderssAddEntity> list, Context context) {
        dataList = list;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_select_add_list, parent, false);
        }
        AdderssAddEntity address = dataList.get(position);
        ((TextView) convertView.findViewById(R.id.item_coninfo)).setText(address.getConName() + "  " + address.getConPhone());
        ((TextView) convertView.findViewById(R.id.item_area)).setText(address.getCity() + "  " + address.getArea());
        ((TextView) convertView.findViewById(R.id.item_address)).setText(address.getAddress());
        return convertView;
    }
}
