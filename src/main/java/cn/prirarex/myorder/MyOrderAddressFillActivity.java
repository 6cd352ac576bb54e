/*
 * Lets the user edit an order's delivery address, prefilled from an entity passed in the launching
 * intent, and save it to the server. initView builds the district list and its bottom dialog.
 * initSetup then fills the fields and wires the buttons. Tapping the district opens the dialog,
 * and picking a row writes it back to the district label. Confirm runs refreshData, which posts
 * the form on a worker thread and hands the server's reply to a main-thread Handler; that Handler
 * finishes the screen only when the save succeeds.
 */
package cn.prirarex.myorder;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.prirarex.app.MainApplication;
import cn.prirarex.entity.AdderssAddEntity;
import cn.prirarex.soap.JsonEntity;
import cn.prirarex.startmain.MainActivity;
import cn.prirarex.util.MarkUtil;
import cn.prirarex.util.NetConnectionUtil;
import cn.prirarex.util.ui.BaseActivity;

import com.zc.lovebag.main.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Acts as its own click listener for the buttons and its own item listener for the district list,
 * so every callback lands in this one instance.
 */
public class MyOrderAddressFillActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

	private TextView address_place, address_detemine, address_cancle;
	private EditText address_details, address_owner, address_tel;
	private Dialog mBottomDialog;
	private View mBottomDialogView = null;
	/**
	 * Holds this activity so the anonymous Thread can pass it as a Context, and so initListview
	 * can register it as the list's listener.
	 */
	private MyOrderAddressFillActivity mContext;
	private LayoutInflater mInflater;
	/**
	 * Shared by the adapter, the default in initSetup and onItemClick; all three read the same six
	 * entries in the same order.
	 */
	private List<String> listAreas;
	/**
	 * Starts as the entity from the intent, and is then overwritten by the server's reply in
	 * refreshData.
	 */
	private AdderssAddEntity addressEntity;
	private String phone;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_order_address_fill);
		initialize();
	}

	private void initialize() {
		mContext = this;
		mInflater = LayoutInflater.from(this);
		MainActivity.MainApp.addActivity(this);
		phone = MainApplication.telNum;
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// getExtras is used without a null check, so the caller must always put the entity in the
		// bundle under this key.
		addressEntity = (AdderssAddEntity) bundle
				.getSerializable(MainApplication.MyorderAddress);
		Log.e("", "addressEntity = " + addressEntity);
		initTitle();
		initView();
		initSetup();
	}

	private void initTitle() {
		initializeTitle("填写地址", View.GONE);
	}

	private void initView() {
		address_place = (TextView) findViewById(R.id.address_place);
		address_details = (EditText) findViewById(R.id.address_details);
		address_owner = (EditText) findViewById(R.id.address_name);
		address_tel = (EditText) findViewById(R.id.address_tel);
		address_detemine = (TextView) findViewById(R.id.address_detemine);
		address_cancle = (TextView) findViewById(R.id.address_cancle);
		// Must run before initSetup, which reads listAreas.get(0) when the entity has no district.
		initListview();
	}

	private void initListview() {
		mBottomDialogView = mInflater.inflate(R.layout.choose_areas, null);
		ListView listviewAreas = (ListView) mBottomDialogView
				.findViewById(R.id.listview_areas);
		listAreas = new ArrayList<String>();
		listAreas.add("福田区");
		listAreas.add("罗湖区");
		listAreas.add("南山区");
		listAreas.add("盐田区");
		listAreas.add("宝安区");
		listAreas.add("龙岗区");
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				R.layout.listview_areas_item, listAreas);
		listviewAreas.setAdapter(adapter);
		listviewAreas.setOnItemClickListener(mContext);
	}

	private void initSetup() {
		// A null district falls back to the first list entry; any non-null value, even one outside
		// the list, is shown as given.
		if (addressEntity.getArea() == null)
			address_place.setText(listAreas.get(0));
		else
			address_place.setText(addressEntity.getArea());
		address_details.setText(addressEntity.getAddress());
		address_owner.setText(addressEntity.getConName());
		address_tel.setText(addressEntity.getConPhone());
		address_place.setOnClickListener(this);
		address_detemine.setOnClickListener(this);
		address_cancle.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.address_place:
			showPopDialog();
			break;
		case R.id.address_detemine:
			// Confirm and cancel set the same result code; only confirm saves, and the screen
			// closes later, from the Handler, on success.
			setResult(MarkUtil.MYORDER_ADDRESS_FILL_ACTIVIITY);
			refreshData();
			break;
		case R.id.address_cancle:
			setResult(MarkUtil.MYORDER_ADDRESS_FILL_ACTIVIITY);
			finish();
			break;
		default:
			break;
		}

	}

	public void showPopDialog() {
		// The dialog and its window settings are built once and reused. Each show sets the content
		// view again, with a height of 400 pixels.
		if (mBottomDialog == null) {
			mBottomDialog = new Dialog(mContext);
			mBottomDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			Window window = mBottomDialog.getWindow();
			WindowManager.LayoutParams lp = window.getAttributes();
			window.setGravity(Gravity.BOTTOM);
			lp.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
			window.setAttributes(lp);
			window.setWindowAnimations(android.R.style.Animation_Dialog);
		}
		mBottomDialog.setContentView(mBottomDialogView,
				new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 400));
		mBottomDialog.show();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		mBottomDialog.dismiss();
		// ArrayAdapter reports each row's position as its id, so id indexes straight into
		// listAreas.
		address_place.setText(listAreas.get((int) id));

	}

	private void refreshData() {
		showLoadingUtil();
		// Created here on the main thread, so handleMessage runs on the UI thread and may touch
		// views and finish the activity.
		Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// On success it toasts and finishes. Otherwise it shows the server's non-empty
				// message, or a generic failure toast when the message is null, empty or the reply
				// is null. Loading is hidden on every path.
				addressEntity = (AdderssAddEntity) msg.obj;
				if (addressEntity != null)
					if (addressEntity.isSuccess()) {
						showToast("保存成功!");
						MyOrderAddressFillActivity.this.finish();
					} else if (addressEntity.getMessage() != null
							&& !addressEntity.getMessage().equals(""))
						showToast(addressEntity.getMessage());
					else
						showToast("网络获取失败!");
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
						// Sends the logged-in phone from MainApplication.telNum, the contact name
						// and phone, a fixed city, the district label and the detail text. These
						// are read from the views on the worker thread at send time.
						msg.obj = JsonEntity.JsAdderssAddInfo(
								phone,
								address_owner.getText().toString(),
								address_tel.getText().toString(),
								"深圳",
								address_place.getText().toString(),
								address_details.getText().toString());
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
