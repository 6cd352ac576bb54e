/*
 * Supplies the tab and page views for an indicator pager whose pages show images listed by
 * MainActivity. Each page reuses or inflates a layout and shows a bitmap that MainActivity's
 * readBitMap builds for the matching imageList entry, so the page count and image order both come
 * from that array.
 */
package cn.prirarex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.prirarex.startmain.MainActivity;
import cn.prirarex.third.indicator.IndicatorViewPager;

import com.zc.lovebag.main.R;

public class AdvPagerAdapter extends IndicatorViewPager.IndicatorViewPagerAdapter {
    private LayoutInflater layoutInflater;
    private MainActivity context;
    /**
     * The context must be a MainActivity, since it is cast here; any other context fails with a
     * ClassCastException.
     */
    public AdvPagerAdapter(Context mContext) {
        layoutInflater = LayoutInflater.from(mContext);
        context=(MainActivity)mContext;
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.tab_guide, container, false);
        }
        return convertView;
    }

    @Override
    public View getViewForPage(int position, View convertView, ViewGroup container) {
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.fragment_tabmain_item, container, false);
        }
        ImageView img=(ImageView)convertView.findViewById(R.id.welcome_img);
        img.setImageBitmap(context.readBitMap(context,context.imageList[position]));
        return convertView;
    }
    @Override
    public int getCount() {
        return context.imageList.length;
    }
}
