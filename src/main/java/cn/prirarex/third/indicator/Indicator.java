/*
 * LinearLayout whose children serve as tabs; IndicatorViewPager adds one child per page and calls
 * setCurrentItem whenever the page changes.
 */
package cn.prirarex.third.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 页面指示器: 每页一个 tab 视图，当前页的 tab 为选中状态
 */
public class Indicator extends LinearLayout {

    public Indicator(Context context) {
        super(context);
    }

    public Indicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 选中第 item 个 tab，其余取消选中 */
    public void setCurrentItem(int item) {
        // An item outside the range of children, for example -1, leaves every tab unselected.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == item);
        }
    }
}
