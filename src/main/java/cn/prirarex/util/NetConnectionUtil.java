/*
 * Reports whether the device has an active network that is connected; PayOrderActivity checks it
 * before submitting an order.
 */
package cn.prirarex.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络连接状态工具类
 */
public class NetConnectionUtil {

	/**
	 * 判断当前是否有已连接的网络
	 */
	public static boolean isConn(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// No active network at all yields false.
		return info != null && info.isConnected();
	}
}
