/*
 * A ScrollBar whose slide view is inflated once from a layout resource and kept for the bar's
 * lifetime. Its width and height come from the layout params declared in that layout. A
 * non-positive value, such as match_parent or wrap_content, which are negative constants, makes
 * the getters fall back to the tab size the caller passes.
 */
package cn.prirarex.third.indicator.slidebar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

public class LayoutBar implements ScrollBar {

    protected Context context;
    protected Gravity gravity;
    protected int layoutId;
    protected int height;
    protected int width;
    protected View view;

    public LayoutBar(Context context, int layoutId) {
        this(context, layoutId, Gravity.BOTTOM);
    }

    public LayoutBar(Context context, int layoutId, Gravity gravity) {
        this.context = context;
        this.layoutId = layoutId;
        // a parent is passed so that the inflated view gets layout params
        view = LayoutInflater.from(context).inflate(layoutId, new LinearLayout(context), false);
        height = view.getLayoutParams().height;
        width = view.getLayoutParams().width;
        this.gravity = gravity;
    }

    @Override
    public int getHeight(int tabHeight) {
        // Example: a layout height of 6 px returns 6, while a wrap_content height returns
        // tabHeight.
        return height > 0 ? height : tabHeight;
    }

    @Override
    public int getWidth(int tabWidth) {
        return width > 0 ? width : tabWidth;
    }

    @Override
    public View getSlideView() {
        return view;
    }

    @Override
    public Gravity getGravity() {
        return gravity;
    }

    /**
     * Scroll progress is ignored, so the view is neither moved nor redrawn by this bar.
     */
    @Override
    public void onPageScrolled(int position, float offset, int offsetPx) {
    }
}
