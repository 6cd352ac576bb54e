/*
 * Shows one existing order passed in through the intent, with its contact, number and three money
 * amounts, and offers to pay it or cancel it. Paying forwards the same order to PayOrderActivity.
 * Cancelling posts the order number and contact phone on a worker thread, and a main-thread
 * Handler reports the outcome by toast.
 */
package cn.prirarex.myorder;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import cn.prirarex.app.MainApplication;
import cn.prirarex.entity.MessageEntity;
import cn.prirarex.entity.OrdersEntity;
import cn.prirarex.payorder.PayOrderActivity;
import cn.prirarex.soap.JsonEntity;
import cn.prirarex.startmain.MainActivity;
import cn.prirarex.util.NetConnectionUtil;
import cn.prirarex.util.ui.BaseActivity;

import com.zc.lovebag.main.R;

import org.json.JSONException;

public class MyOrderDetailsActivity extends BaseActivity implements
		View.OnClickListener {
	private MyOrderDetailsActivity mContext;
	/**
	 * The order from the intent; this screen only displays it and forwards it unchanged to
	 * payment.
	 */
	private OrdersEntity details;
	private TextView order_name, order_tel, order_num, order_fee_door,
			order_fee_server, order_amount, order_paying, order_cancel;
	private MessageEntity entity;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_order_details);
		initialize();
	}

	private void initialize() {
		mContext = this;
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		details = (OrdersEntity) bundle
				.getSerializable(MainApplication.MyorderDetails);
		MainActivity.MainApp.addActivity(this);
		initTitle();
		initView();
		initSetup();
	}

	private void initTitle() {
		initializeTitle("订单详情", View.VISIBLE);
	}

	private void initView() {
		order_name = (TextView) findViewById(R.id.order_name);
		order_tel = (TextView) findViewById(R.id.order_tel);
		order_num = (TextView) findViewById(R.id.order_num);
		order_fee_door = (TextView) findViewById(R.id.order_fee_door);
		order_fee_server = (TextView) findViewById(R.id.order_fee_server);
		order_amount = (TextView) findViewById(R.id.order_amount);
		order_paying = (TextView) findViewById(R.id.order_paying);
		order_cancel = (TextView) findViewById(R.id.order_cancel);
		// Compares against a fixed pay-state string, so getPayState must be non-null; any other
		// value keeps the pay button visible.
		if (details.getPayState().equals("已支付"))
			order_paying.setVisibility(View.GONE);
		else
			order_paying.setVisibility(View.VISIBLE);
	}

	private void initSetup() {
		order_name.setText(details.getConName());
		order_tel.setText(details.getConPhone());
		order_num.setText(details.getOrderNumber());
		// Amounts are shown by Double.toString, so a door fee of 25 appears as "25.0".
		order_fee_door.setText(Double.valueOf(details.getShipMoney()).toString());
		order_fee_server.setText(Double.valueOf(details.getNursMoney())
				.toString());
		order_amount.setText(Double.valueOf(details.getOrderMoney()).toString());
		order_paying.setOnClickListener(this);
		order_cancel.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.order_paying) {
			Bundle bundle = new Bundle();
			bundle.putSerializable(MainApplication.MyorderDetails, details);
			// true marks this as an existing order; OrderActivity sends false when it opens the
			// same screen for a new order.
			bundle.putBoolean("oldOrder", true);
			this.startActivity(PayOrderActivity.class, bundle);
		}
		if (v.getId() == R.id.order_cancel) {
			refreshData();
		}

	}

	private void refreshData() {
		showLoadingUtil();
		// Built on the main thread inside the click, so the toasts and hideLoadingUtil in
		// handleMessage run on the UI thread.
		Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				entity = (MessageEntity) msg.obj;
				if (entity != null)
					if (entity.isSuccess()) {
						// A successful cancel only shows a toast; the activity stays open and the
						// pay button keeps its visibility.
						showToast("订单已取消");
					} else
						showToast(entity.getMessage());
				else
					showToast("网络获取失败!");
				hideLoadingUtil();
			}
		};
		new Thread() {
			public void run() {

				Message msg = new Message();
				try {
					if (NetConnectionUtil.isConn(mContext)) {
						// Reads the number and phone back from the TextViews, which initSetup
						// filled from details, so these match the order's own values.
						msg.obj = JsonEntity.JsOrdersCancelInfo(order_num
								.getText().toString(), order_tel.getText()
								.toString());
						handler.sendMessage(msg);
					} else {
						hideLoadingUtil();
						showToast("网络未打开!");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}.start();
	}

}
