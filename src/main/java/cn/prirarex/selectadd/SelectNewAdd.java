/*
 * Lets the user pick a delivery address from the list fetched for the phone number in
 * MainApplication.telNum, and hands the chosen entry back to the caller. initData fetches on a
 * worker thread and posts the result as message 300 to the main-thread handler, which refills
 * dataList. A tap posts message 200, which returns the entry with result code
 * MarkUtil.SELECT_NEW_ADD and finishes. When no addresses come back, the fill screen opens for a
 * blank entry, and its return triggers a fresh fetch.
 */
package cn.prirarex.selectadd;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import cn.prirarex.adapter.SelectAddListAdapter;
import cn.prirarex.app.MainApplication;
import cn.prirarex.entity.AdderssAddEntity;
import cn.prirarex.myorder.MyOrderAddressFillActivity;
import cn.prirarex.soap.JsonEntity;
import cn.prirarex.util.MarkUtil;
import cn.prirarex.util.NetConnectionUtil;
import cn.prirarex.util.ui.BaseActivity;

import com.zc.lovebag.main.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class SelectNewAdd extends BaseActivity implements AdapterView.OnItemClickListener{
	
	private ListView listView;
	private SelectAddListAdapter adapter;
	private List<AdderssAddEntity> listEntity;
	private List<AdderssAddEntity> dataList = new ArrayList<AdderssAddEntity>();
	
	private String phone;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_new_add);
		initialize();
	}

	private void initialize(){
		phone = MainApplication.telNum;
		initializeTitle("选择地址", View.VISIBLE);
		initView();
		initData();
	}
	
	/**
	 * The fetch runs off the UI thread because JsonEntity.JsAdderssGetListInfo does the request.
	 * With no connection, or on a JSONException, no message is posted, so the handler never runs
	 * for that attempt.
	 */
	private void initData() {
		new Thread(){
			public void run() {
				Message message = new Message();
				try {
					if (NetConnectionUtil.isConn(SelectNewAdd.this)) {
						message.what = 300;
						message.obj = JsonEntity.JsAdderssGetListInfo(phone);
						handler.sendMessage(message);
					} else {
						showToast("网络未打开!");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			};
		}.start();
	}


	private void initView(){
		findView();
		adapter = new SelectAddListAdapter(dataList,this);
		listView.setAdapter(adapter);
	}
	
	private void findView(){
		listView = (ListView)findViewById(R.id.select_new_add_list);
		listView.setOnItemClickListener(this);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The list reloads only when the fill screen opened by the handler returns with resultCode
		// MarkUtil.MYORDER_ADDRESS_FILL_ACTIVIITY. Any other result leaves the list as it is.
		if(requestCode == MarkUtil.SELECT_NEW_ADD){
			switch (resultCode) {
			case MarkUtil.MYORDER_ADDRESS_FILL_ACTIVIITY:
				initData();
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		Message msg = new Message();
		msg.what = 200;
		msg.obj = dataList.get(position);
		handler.sendMessage(msg);
	}
	
	// 200: an address was picked, 300: the address list was loaded
	private Handler handler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 200:
				Intent intent=new Intent();
				intent.putExtra("newAddress", (Serializable)msg.obj);
				setResult(MarkUtil.SELECT_NEW_ADD, intent);
				finish();
				break;
			case 300:
				listEntity = (List<AdderssAddEntity>)msg.obj;
				Log.e("", "listEntity 地址列表 = " + listEntity);
				// Only the first entry's success flag and message decide the outcome for the whole
				// list. On success, dataList is cleared and refilled rather than replaced, so the
				// list object handed to the adapter stays the same.
				if(listEntity != null && listEntity.size() > 0){
					if(listEntity.get(0).isSuccess()){
						dataList.clear();
						dataList.addAll(listEntity);
						adapter.notifyDataSetChanged();
					}else if(listEntity.get(0).getMessage() != null && !listEntity.get(0).getMessage().equals("")){
						showToast(listEntity.get(0).getMessage());
					}else{
						showToast("网络获取失败!");
					}
				}else{//没有添加地址信息
					Toast.makeText(SelectNewAdd.this, "暂无地址信息", Toast.LENGTH_SHORT).show();
					AdderssAddEntity address = new AdderssAddEntity();
					Bundle bundle = new Bundle();
					bundle.putSerializable(MainApplication.MyorderAddress, address);
					Intent intent2 = new Intent(SelectNewAdd.this,MyOrderAddressFillActivity.class);
					intent2.putExtras(bundle);
					startActivityForResult(intent2, MarkUtil.SELECT_NEW_ADD);
					// A null list means the fetch failed, so an error toast is added on top of
					// opening the fill screen. An empty list shows only the no-address toast.
					if (listEntity == null)
						showToast("网络获取失败!");
				}
				break;
			}
			hideLoadingUtil();
		};
	};
}
