package cn.prirarex.adapter;

import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * 列表适配器基类: 数量、数据项和 id 都取自列表
 */
public abstract class MBaseAdapter<T> extends BaseAdapter {

    protected LayoutInflater inflater;
    protected ArrayList<T> list;

    public MBaseAdapter(LayoutInflater inflater, ArrayList<T> list) {
        this.inflater = inflater;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
