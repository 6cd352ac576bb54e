/*
 * Builds a new order before it is paid. The user adds services through SelectServiceActivity, and
 * onActivityResult merges the returned items into dataList by service number, adding their counts.
 * Once dataList has items, the default address is fetched. The Handler's case 300 then shows that
 * address, recomputes the subtotal in total and reveals the address area. A choice from
 * SelectNewAdd takes the same case 300 path. Pressing pay turns dataList, addEntity, total and the
 * door fee into an OrdersEntity for PayOrderActivity. The pay step uses the total from the last
 * caculateMoney run.
 */
package cn.prirarex.orders;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.prirarex.adapter.OrderListAdapter;
import cn.prirarex.app.MainApplication;
import cn.prirarex.entity.AdderssAddEntity;
import cn.prirarex.entity.OrdersEntity;
import cn.prirarex.entity.SelectGoodEntity;
import cn.prirarex.payorder.PayOrderActivity;
import cn.prirarex.selectadd.SelectNewAdd;
import cn.prirarex.selectservice.SelectServiceActivity;
import cn.prirarex.soap.JsonEntity;
import cn.prirarex.startmain.LoginActivity;
import cn.prirarex.util.Arith;
import cn.prirarex.util.MarkUtil;
import cn.prirarex.util.NetConnectionUtil;
import cn.prirarex.util.ui.BaseActivity;

import com.zc.lovebag.main.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class OrderActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	/**
	 * A static instance whose addOrderActivity registers each new OrderActivity in onCreate.
	 */
	public static MainApplication OrderList = new MainApplication();
	public static int selectImg[] = { R.drawable.picon_1_s,
			R.drawable.picon_2_s, R.drawable.picon_3_s, R.drawable.picon_4_s,
			R.drawable.picon_5_s, R.drawable.picon_6_s, };
	public static int disSelectImg[] = { R.drawable.picon_1_n,
			R.drawable.picon_2_n, R.drawable.picon_3_n, R.drawable.picon_4_n,
			R.drawable.picon_5_n, R.drawable.picon_6_n, };
	/**
	 * The same list object is handed to OrderListAdapter, so changes made in onActivityResult
	 * reach the screen after notifyDataSetChanged.
	 */
	private List<SelectGoodEntity> dataList = new ArrayList<SelectGoodEntity>();
	private ListView orderAddList;
	private LinearLayout orderTopLL;
	/**
	 * True only when dataList is non-empty after a service selection. It controls the top area's
	 * visibility, whether the address area opens SelectNewAdd, and whether pay is allowed.
	 */
	private boolean haveGoods = false;
	private Button orderAddLBtn;
	private Button gotoPayPage;
	private TextView conInfo, conName, addrDetail;
	private AdderssAddEntity addEntity = new AdderssAddEntity();
	private TextView priceTotal, dtdPrice;
	/**
	 * The service subtotal without the door fee. It is rebuilt by caculateMoney and read by
	 * doorFee and getOrderEntity.
	 */
	private double total = 0.00;
	private String phone;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order);
		OrderList.addOrderActivity(this);
		initialize();
	}

	/**
	 * what 300 comes from the default-address fetch or from a SelectNewAdd result. A null entity
	 * becomes an empty one after a toast, and the subtotal is recalculated when goods exist. what
	 * 301 only redisplays the entity, with no null check and no price update.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 300:
				addEntity = (AdderssAddEntity) msg.obj;
				if (addEntity == null) {
					showToast("网络获取失败!");
					addEntity = new AdderssAddEntity();
				}
				// All of name, phone and address must be non-null to show them; otherwise a prompt
				// to pick an address is shown.
				if (addEntity.getConName() != null
						&& addEntity.getConPhone() != null
						&& addEntity.getAddress() != null) {
					conName.setText(addEntity.getConName() + "  "
							+ addEntity.getConPhone());
					addrDetail.setText(addEntity.getAddress());
				} else
					conName.setText("点击选择地址");
				if (haveGoods) {
					caculateMoney();
				}
				hideLoadingUtil();
				setTopContent();
				break;
			case 301:
				addEntity = (AdderssAddEntity) msg.obj;
				if (addEntity.getConName() != null
						&& addEntity.getConPhone() != null
						&& addEntity.getAddress() != null) {
					conName.setText(addEntity.getConName() + "  "
							+ addEntity.getConPhone());
					addrDetail.setText(addEntity.getAddress());
				} else
					conName.setText("点击选择地址");
				setTopContent();
				break;
			default:
				break;
			}
		};
	};

	/**
	 * Makes the contact, address and top bar visible with goods and hides the large add button;
	 * with no goods, the reverse.
	 */
	public void setTopContent() {
		if (haveGoods) {
			conInfo.setVisibility(View.VISIBLE);
			conName.setVisibility(View.VISIBLE);
			addrDetail.setVisibility(View.VISIBLE);
			orderTopLL.setVisibility(View.VISIBLE);
			orderAddLBtn.setVisibility(View.GONE);
		} else {
			conInfo.setVisibility(View.GONE);
			conName.setVisibility(View.GONE);
			addrDetail.setVisibility(View.GONE);
			orderTopLL.setVisibility(View.GONE);
			orderAddLBtn.setVisibility(View.VISIBLE);
		}
	}

	private OrderListAdapter adapter;

	private void initialize() {
		phone = MainApplication.telNum;
		initializeTitle(getResources().getString(R.string.title_order),
				View.VISIBLE);
		initView();
		adapter = new OrderListAdapter(dataList, this);
		orderAddList.setAdapter(adapter);
	}

	private void getDefaultAdd() {
		// With no connection, only a toast appears: no loading indicator, and total is not
		// recalculated.
		if (NetConnectionUtil.isConn(this)) {
			getWebData();
		} else {
			showToast("网络未打开!");
		}
	}

	private void getWebData() {
		showLoadingUtil();
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Message msg = new Message();
					msg.what = 300;
					// Looks up the default address for the logged-in phone and posts it as what
					// 300 to the main-thread handler.
					msg.obj = JsonEntity.JsAdderssGetDefaultInfo(phone);
					OrderActivity.this.handler.sendMessage(msg);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	private void initView() {
		ImageView img = (ImageView) findViewById(R.id.app_title_img);
		img.setVisibility(View.VISIBLE);
		img.setImageResource(R.drawable.add);
		img.setOnClickListener(this);
		findView();
	}

	private void findView() {
		orderAddList = (ListView) findViewById(R.id.order_add_list);
		orderAddList.setOnItemClickListener(this);
		orderAddLBtn = (Button) findViewById(R.id.order_add_btn_large);
		orderAddLBtn.setOnClickListener(this);
		gotoPayPage = (Button) findViewById(R.id.goto_pay_page);
		gotoPayPage.setOnClickListener(this);
		conInfo = (TextView) findViewById(R.id.change_addr_coninfo);
		conName = (TextView) findViewById(R.id.change_addr_name);
		addrDetail = (TextView) findViewById(R.id.change_addr_detail);
		orderTopLL = (LinearLayout) findViewById(R.id.order_top_ll);
		priceTotal = (TextView) findViewById(R.id.price_total);
		orderTopLL.setOnClickListener(this);
		dtdPrice = (TextView) findViewById(R.id.dtd_price);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.order_top_ll:
			// An empty telNum means no login, so login opens first; telNum must not be null for
			// equals to work.
			if (MainApplication.telNum.equals(""))
				this.startActivity(LoginActivity.class);
			else if (haveGoods)
				startActivityForResult(new Intent(this, SelectNewAdd.class),
						MarkUtil.ORDER_CODE);
			break;
		case R.id.order_add_btn_large:
			startActivityForResult(new Intent(this,
					SelectServiceActivity.class), MarkUtil.ORDER_CODE);
			break;
		case R.id.goto_pay_page:
			Log.e("", "telNum = " + MainApplication.telNum);
			if (MainApplication.telNum.equals(""))
				this.startActivity(LoginActivity.class);
			else if (haveGoods) {
				Bundle bundle = new Bundle();
				bundle.putSerializable(MainApplication.MyorderDetails,
						getOrderEntity());
				bundle.putBoolean("oldOrder", false);
				this.startActivity(PayOrderActivity.class, bundle);
			} else {
				showToast("暂未选择服务！");
			}
			break;
		case R.id.app_title_img:
			startActivityForResult(new Intent(this,
					SelectServiceActivity.class), MarkUtil.ORDER_CODE);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == MarkUtil.ORDER_CODE) {
			switch (resultCode) {
			case MarkUtil.SELECT_SERVER_CODE:
				List<SelectGoodEntity> theResultList = new ArrayList<SelectGoodEntity>();
				// Copies the returned list so the merge below never iterates the extra's own list
				// object.
				theResultList.addAll((List<SelectGoodEntity>) data
						.getSerializableExtra("dataList"));
				// Each selected result is merged by getNo: a match adds to the existing count, and
				// otherwise it is appended. For example, dataList holding no 1 with count 2, plus
				// a result of no 1 with count 3, gives count 5. Unselected results are ignored.
				for (int i = 0; i < theResultList.size(); i++) {
					if (theResultList.get(i).isSelected()) {
						if (dataList.size() > 0) {
							boolean isSame = false;
							for (int j = 0; j < dataList.size(); j++) {
								if (dataList.get(j).getNo() == theResultList
										.get(i).getNo()) {
									isSame = true;
									SelectGoodEntity entity = dataList.get(j);
									int count = dataList.get(j).getCount();
									entity.setCount(theResultList.get(i)
											.getCount() + count);
								}
							}
							if (!isSame)
								dataList.add(theResultList.get(i));
						} else
							dataList.add(theResultList.get(i));
					}
				}
				if (dataList != null)
					if (dataList.size() > 0)
						haveGoods = true;
					else
						haveGoods = false;
				else
					haveGoods = false;
				// With goods, the list refreshes and the default address is fetched; its case 300
				// then runs caculateMoney and setTopContent.
				if (haveGoods) {
					adapter.notifyDataSetChanged();
					getDefaultAdd();
				} else {
					orderAddLBtn.setText(getResources().getString(
							R.string.order_add_btn_large));
					setTopContent();
				}
				break;
			case MarkUtil.SELECT_NEW_ADD:
				Message msg = new Message();
				msg.what = 300;
				// Goes through case 300, so the price is recalculated for the new address as well.
				msg.obj = data.getSerializableExtra("newAddress");
				handler.sendMessage(msg);
				break;
			default:
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Maps service numbers 0 to 5 to their per-type count setters and ignores other numbers. Order
	 * money is total plus doorFee(). For example, a total of 30 gives a ship fee of 25 and an
	 * order total of 55.
	 */
	private OrdersEntity getOrderEntity() {
		OrdersEntity orderEntity = new OrdersEntity();
		for (int i = 0; i < dataList.size(); i++) {
			switch (dataList.get(i).getNo()) {
			case 0:
				orderEntity.setBagNum(dataList.get(i).getCount());
				break;
			case 1:
				orderEntity.setShoesNum(dataList.get(i).getCount());
				break;
			case 2:
				orderEntity.setBallShoesNum(dataList.get(i).getCount());
				break;
			case 3:
				orderEntity.setShortShoesNum(dataList.get(i).getCount());
				break;
			case 4:
				orderEntity.setLongShoesNum(dataList.get(i).getCount());
				break;
			case 5:
				orderEntity.setClothsNum(dataList.get(i).getCount());
				break;
			default:
				break;
			}
		}
		orderEntity.setConPhone(addEntity.getConPhone());
		orderEntity.setConName(addEntity.getConName());
		orderEntity.setArea(addEntity.getArea());
		orderEntity.setAddress(addEntity.getAddress());
		orderEntity.setNursMoney(total);
		orderEntity.setShipMoney(doorFee());
		orderEntity.setOrderMoney(total + orderEntity.getShipMoney());
		return orderEntity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}

	/** 上门费: 满50免费, 否则25 */
	private double doorFee() {
		// Tested on the subtotal before the fee, so 49.99 costs 25 more and 50.00 costs nothing.
		return total < 50 ? 25.00 : 0.00;
	}

	public void caculateMoney() {
		// Resets and sums count times price for every item through Arith. The running total is
		// rounded down to two decimals after each addition. For example, 3 × 9.99 adds 29.97,
		// which is under 50, so the fee text appears and the shown total adds 25.
		total = 0.00;
		for (int i = 0; i < dataList.size(); i++) {
			total = Arith.sum(
					total,
					Arith.mul(dataList.get(i).getCount(), dataList.get(i)
							.getPrice()));
			total = Arith.round(total, 2, BigDecimal.ROUND_DOWN);
		}
		if (doorFee() > 0) {
			dtdPrice.setText("服务费￥25");
			// The literal 25 here matches the value doorFee returns below 50.
			priceTotal.setText("￥" + (total + 25));
		} else {
			priceTotal.setText("￥" + total);
			dtdPrice.setText("免费上门");
		}

	}
}
