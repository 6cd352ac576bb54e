/*
 * Keeps an Indicator's tabs and a ViewPager's pages in step through one adapter. setAdapter builds
 * one tab per page and wraps the adapter in a PagerAdapter. After that, every page change, whether
 * swiped or set through setCurrentItem, moves the tab selection to the current page.
 */
package cn.prirarex.third.indicator;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

/**
 * 把 Indicator 和 ViewPager 关联: 页面由适配器的 getViewForPage 提供，翻页时选中对应的 tab
 */
public class IndicatorViewPager {

    private Indicator indicator;
    private ViewPager viewPager;

    public IndicatorViewPager(Indicator indicator, ViewPager viewPager) {
        this.indicator = indicator;
        this.viewPager = viewPager;
        // setOnPageChangeListener keeps only one listener, so a listener set on the pager later
        // would stop the tabs from following the pages.
        viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                IndicatorViewPager.this.indicator.setCurrentItem(position);
            }
        });
    }

    public void setAdapter(final IndicatorViewPagerAdapter adapter) {
        // Clearing first lets setAdapter be called again without leaving old tabs behind.
        indicator.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            indicator.addView(adapter.getViewForTab(i, null, indicator));
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return adapter.getCount();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Pages are built fresh with no recycled view. The view is also the key object, so
                // isViewFromObject compares by identity.
                View view = adapter.getViewForPage(position, null, container);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        // Selects the tab for the page now shown, so a tab is selected before any page change
        // happens.
        indicator.setCurrentItem(viewPager.getCurrentItem());
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        viewPager.setCurrentItem(item, smoothScroll);
        indicator.setCurrentItem(item);
    }

    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    /** 提供每页的 tab 视图和页面视图 */
    public static abstract class IndicatorViewPagerAdapter {

        public abstract int getCount();

        public abstract View getViewForTab(int position, View convertView, ViewGroup container);

        public abstract View getViewForPage(int position, View convertView, ViewGroup container);
    }
}
