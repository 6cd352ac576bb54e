/*
 * Reads the display width in pixels from the given context's resources.
 */
package cn.prirarex.util;

import android.content.Context;

/**
 * 屏幕尺寸工具类
 */
public class ScreenUtils {

	/**
	 * 获取屏幕宽度(像素)
	 */
	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}
}
