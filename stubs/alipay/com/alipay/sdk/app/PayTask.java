/*
 * Stand-in for Alipay's SDK (com.alipay.sdk.app.PayTask), which can't be had here.
 * It is compiled into the app in place of the SDK jar. No payment is made: every
 * call answers unpaid (resultStatus 6001) unless a test's own call to setPaid(true)
 * made it answer paid (resultStatus 9000).
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

	private static boolean paid;

	public PayTask(Activity activity) {
	}

	/** For tests only: what the next payments answer. */
	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	/** Pays the order described by orderInfo; returns "resultStatus={code};memo={text};result={orderInfo}". */
	public String pay(String orderInfo, boolean isShowPayLoading) {
		return "resultStatus={" + (paid ? "9000" : "6001") + "};memo={" + (paid ? "支付成功" : "用户中途取消")
				+ "};result={" + orderInfo + "}";
	}
}
