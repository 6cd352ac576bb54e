/*
 * Shows an order passed in the launching intent and pays it. For a new order, a click submits it
 * on a worker thread; the handler, on the main thread, takes the server's order, marks it old and
 * starts payment, while an old order goes straight to payment. The payment result also comes back
 * through the handler, which closes the screen only when the result reports paid.
 */
package cn.prirarex.payorder;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import cn.prirarex.app.MainApplication;
import cn.prirarex.entity.OrderSubmitEntity;
import cn.prirarex.entity.OrdersEntity;
import cn.prirarex.orders.OrderActivity;
import cn.prirarex.soap.JsonEntity;
import cn.prirarex.util.NetConnectionUtil;
import cn.prirarex.util.ui.BaseActivity;

import com.alipay.sdk.app.PayTask;
import com.zc.lovebag.main.R;

import org.json.JSONException;

/**
 * 支付订单界面: 新订单先提交到服务器，再通过支付宝支付
 */
public class PayOrderActivity extends BaseActivity implements View.OnClickListener {
	/** 提交订单返回 */
	private static final int MSG_SUBMIT = 100;
	/** 支付宝支付返回 */
	private static final int MSG_PAY = 200;
	private OrdersEntity order;
	/** 是否为已提交的订单 */
	private boolean oldOrder;
	private TextView order_number;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_payorder);
		initialize();
	}

	private void initialize() {
		// The intent must carry the order under MainApplication.MyorderDetails. A missing oldOrder
		// flag reads false, so the order is submitted as new.
		Bundle bundle = getIntent().getExtras();
		order = (OrdersEntity) bundle.getSerializable(MainApplication.MyorderDetails);
		oldOrder = bundle.getBoolean("oldOrder");
		initializeTitle(R.string.title_pay_order, View.VISIBLE);
		((TextView) findViewById(R.id.customer)).setText(order.getConName() + "  " + order.getConPhone());
		((TextView) findViewById(R.id.customer_address)).setText(order.getArea() + "  " + order.getAddress());
		order_number = (TextView) findViewById(R.id.order_number);
		order_number.setText(order.getOrderNumber());
		((TextView) findViewById(R.id.door_server_price)).setText("￥" + order.getShipMoney());
		((TextView) findViewById(R.id.server_price)).setText("￥" + order.getNursMoney());
		((TextView) findViewById(R.id.total_price)).setText("￥" + order.getOrderMoney());
		findViewById(R.id.go_to_alipay).setOnClickListener(this);
	}

	/**
	 * Created on the main thread with no Looper given, so it runs there, and both worker threads
	 * post to it before any view is touched.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_SUBMIT:
				hideLoadingUtil();
				OrdersEntity entity = (OrdersEntity) msg.obj;
				// A null result covers both no connection and a JSON error, since in each case the
				// worker sends the message with obj unset.
				if (entity == null) {
					showToast("网络获取失败!");
				} else if (!entity.isSuccess()) {
					showToast(entity.getMessage());
				} else {
					order = entity;
					// The order is marked old before paying, so a later click, for example after
					// an unfinished payment, pays again instead of submitting a second order.
					oldOrder = true;
					order_number.setText(order.getOrderNumber());
					showToast("下单成功，订单号：" + order.getOrderNumber());
					OrderActivity.OrderList.finishOrderActivityList();
					pay();
				}
				break;
			case MSG_PAY:
				// Only a result beginning with resultStatus={9000} counts as paid and closes the
				// screen; any other result leaves the screen open for another try.
				if (((String) msg.obj).startsWith("resultStatus={9000}")) {
					showToast("支付成功");
					finish();
				} else {
					showToast("支付未完成，订单未支付");
				}
				break;
			}
		}
	};

	@Override
	public void onClick(View v) {
		if (oldOrder) {
			pay();
		} else {
			submitOrder();
		}
	}

	private void submitOrder() {
		showLoadingUtil();
		final OrderSubmitEntity param = new OrderSubmitEntity(order.getLongShoesNum(), order.getShoesNum(),
				order.getShortShoesNum(), order.getBagNum(), order.getConPhone(), order.getConName(),
				order.getArea(), order.getAddress(), order.getClothsNum(), order.getNursMoney(),
				MainApplication.telNum, order.getBallShoesNum(), order.getShipMoney(), order.getOrderMoney());
		new Thread() {
			public void run() {
				Message msg = handler.obtainMessage(MSG_SUBMIT);
				try {
					// With no connection the request is skipped but the message still goes out, so
					// the loading view is hidden either way.
					if (NetConnectionUtil.isConn(PayOrderActivity.this)) {
						msg.obj = JsonEntity.JsOrdersSubmitInfo(param);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				handler.sendMessage(msg);
			}
		}.start();
	}

	/** 通过支付宝支付订单 */
	private void pay() {
		// For example, order A1 with total 88.0 gives out_trade_no=A1&total_amount=88.0&subject=
		// followed by the app name.
		final String orderInfo = "out_trade_no=" + order.getOrderNumber() + "&total_amount=" + order.getOrderMoney()
				+ "&subject=" + getResources().getString(R.string.app_name);
		new Thread() {
			public void run() {
				String result = new PayTask(PayOrderActivity.this).pay(orderInfo, true);
				handler.sendMessage(handler.obtainMessage(MSG_PAY, result));
			}
		}.start();
	}
}
