/*
 * Plain ViewPager subclass that only passes both standard constructors through, so layout XML can
 * inflate it by this name.
 */
package cn.prirarex.third.indicator;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 引导页和广告轮播使用的 ViewPager
 */
public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
