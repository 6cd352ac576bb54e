/*
 * Screen helper that hides the soft keyboard for whichever view in the activity holds focus.
 */
package cn.prirarex.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 界面常用设置
 */
public class BaseSetup {

	/**
	 * 点击屏幕收起软键盘
	 */
	public static void clickHideKeyboard(Activity activity) {
		View focus = activity.getCurrentFocus();
		// With no focused view there is no window token, so nothing is hidden.
		if (focus != null) {
			InputMethodManager imm = (InputMethodManager) activity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
		}
	}
}
