/*
 * Contract for a slide bar: it supplies its view and placement, sizes itself against a tab, and
 * receives page-scroll progress.
 */
package cn.prirarex.third.indicator.slidebar;

import android.view.View;

public interface ScrollBar {

    static enum Gravity {
        TOP, TOP_FLOAT, BOTTOM, BOTTOM_FLOAT, CENTENT, CENTENT_BACKGROUND
    }

    View getSlideView();

    Gravity getGravity();

    int getHeight(int tabHeight);

    int getWidth(int tabWidth);

    void onPageScrolled(int position, float offset, int offsetPx);
}
