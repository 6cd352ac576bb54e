/*
 * Offers a grid of six fixed goods, lets the user pick one and set its quantity with plus and
 * minus buttons, and returns the whole list on confirm. The count TextView holds the working
 * value. onItemClick loads the picked entry's count into it, the buttons parse and rewrite it, and
 * the confirm button copies it into the selected entry. The confirm button then sends dataList
 * back with result code MarkUtil.SELECT_SERVER_CODE.
 */
package cn.prirarex.selectservice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.prirarex.adapter.SelectGridAdapter;
import cn.prirarex.entity.SelectGoodEntity;
import cn.prirarex.util.MarkUtil;
import cn.prirarex.util.ui.BaseActivity;

import com.zc.lovebag.main.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SelectServiceActivity extends BaseActivity implements AdapterView.OnItemClickListener,View.OnClickListener{

	private GridView selectGrid;
	private Button selectServerYesBtn;
	private SelectGridAdapter adapter;
	private ImageButton selectServerSubBtn,selectServerAddBtn;
	private TextView selectServerCountTv;
	
	private List<SelectGoodEntity> dataList = new ArrayList<SelectGoodEntity>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_service);
		initialize();
	}
	
	private void initialize() {
		TextView title = (TextView) findViewById(R.id.app_title_name);
		title.setText(getResources().getString(R.string.add_goods));
		ImageView exit = (ImageView) findViewById(R.id.app_title_exit);
		exit.setVisibility(View.VISIBLE);
		exit.setOnClickListener(this);
		
		// initView must run first so that selectGrid exists, and initData fills dataList before
		// the adapter is built over it.
		initView();
		initData();
		selectGrid.setOnItemClickListener(this);
		adapter = new SelectGridAdapter(dataList, this);
		selectGrid.setAdapter(adapter);
	}
	

	private void initData() {
		dataList.add(new SelectGoodEntity(0,"包包",false,1,99.00));
		dataList.add(new SelectGoodEntity(1,"皮鞋",false,1,9.90));
		dataList.add(new SelectGoodEntity(2,"运动鞋",false,1,9.90));
		dataList.add(new SelectGoodEntity(3,"短靴",false,1,15.00));
		dataList.add(new SelectGoodEntity(4,"长靴",false,1,19.90));
		dataList.add(new SelectGoodEntity(5,"皮衣",false,1,99.00));
	}

	private void initView(){
		selectGrid = (GridView)findViewById(R.id.select_server_grid);
		selectServerSubBtn = (ImageButton)findViewById(R.id.select_server_sub_btn);
		selectServerAddBtn = (ImageButton)findViewById(R.id.select_server_add_btn);
		selectServerYesBtn = (Button)findViewById(R.id.select_server_yes_btn);
		selectServerCountTv = (TextView)findViewById(R.id.select_server_count_tv);
		
		selectServerSubBtn.setOnClickListener(this);
		selectServerAddBtn.setOnClickListener(this);
		selectServerYesBtn.setOnClickListener(this);
	}


	@Override
	public void onItemClick(AdapterView<?> arg0, View view, int position, long id) {
		// Clearing every flag before setting the tapped one keeps at most one entry selected,
		// which the confirm button relies on.
		for(int i = 0;i < dataList.size(); i++){
			dataList.get(i).setSelected(false);
		}
		dataList.get(position).setSelected(true);
		// The counter then shows that entry's stored count, so switching items discards a value
		// that was never confirmed.
		selectServerCountTv.setText(""+dataList.get(position).getCount());
		adapter.notifyDataSetChanged();
	}


	@Override
	public void onClick(View v) {
		int count  =0;
		switch (v.getId()) {
		case R.id.select_server_add_btn:
			// The counter text is parsed back each time, so it must always hold a plain integer.
			// Increments have no upper bound.
			count = Integer.parseInt(selectServerCountTv.getText().toString());
			selectServerCountTv.setText(""+(count+1));
			break;
		case R.id.select_server_sub_btn:
			count = Integer.parseInt(selectServerCountTv.getText().toString());
			// The count never goes below zero: at 1 a tap gives 0, and at 0 only the toast is
			// shown.
			if(count>0){
				selectServerCountTv.setText(""+(count-1));
			}else{
				Toast.makeText(this, "已经是最小值！", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.select_server_yes_btn:
			// If nothing was tapped, no entry's count changes and the list is returned as loaded.
			for(int i = 0;i < dataList.size(); i++){
				if(dataList.get(i).isSelected()){
					dataList.get(i).setCount(Integer.parseInt(selectServerCountTv.getText().toString()));
				}
			}
			Intent data = new Intent();
			data.putExtra("dataList", (Serializable)dataList);
			setResult(MarkUtil.SELECT_SERVER_CODE,data);
			finish();
			break;
		case R.id.app_title_exit://title栏返回
			finish();
			break;
		}
	}
}
