/*
 * Shared base for the list adapters: each subclass passes in an inflater and a data list, then
 * writes only getView, using the protected fields.
 */
package cn.prirarex.adapter;

import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 列表适配器基类: 数量、数据项和 id 都取自列表
 */
public abstract class MBaseAdapter<T> extends BaseAdapter {

    protected LayoutInflater inflater;
    protected List<T> list;

    public MBaseAdapter(LayoutInflater inflater, List<T> list) {
        this.inflater = inflater;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the view shows nothing.
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    /** id 即位置 (MyOrderActivity 以 id 取订单) */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
