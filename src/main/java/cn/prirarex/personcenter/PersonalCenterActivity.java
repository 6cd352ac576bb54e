/*
 * Shows the signed-in user's phone number and balance from the private "user_info" preferences and
 * offers two actions: opening the address screen, or logging out. Logging out blanks the stored
 * user fields and the shared MainApplication.telNum, then calls MainActivity.MainApp.exit().
 */
package cn.prirarex.personcenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.prirarex.app.MainApplication;
import cn.prirarex.myorder.MyOrderAddressActivity;
import cn.prirarex.startmain.MainActivity;
import cn.prirarex.util.ui.BaseActivity;
import cn.prirarex.view.RoundImageView;

import com.zc.lovebag.main.R;

/**
 * 个人中心
 *
 */
public class PersonalCenterActivity extends BaseActivity implements View.OnClickListener{
	
	private TextView personal_phone,personal_amount, personal_address, personal_exit;
	private SharedPreferences.Editor editor;
	private SharedPreferences userInfo;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_center);
		initialize();
	}
	
	/**
	 * The preferences and their editor must be set up before initSetup reads them. The activity is
	 * also registered with MainActivity.MainApp, whose exit() is called on logout.
	 */
	private void initialize(){
		userInfo = getSharedPreferences("user_info", Context.MODE_PRIVATE);
		editor = userInfo.edit();
		MainActivity.MainApp.addActivity(this);
		initTitle();
		initView();
		initSetup();
	}
	
	private void initTitle(){
		initializeTitle("会员中心", View.VISIBLE);
	}
	
	private void initView(){
		((RoundImageView) this.findViewById(R.id.roundImage)).setImageResource(R.drawable.icon);
		personal_phone = (TextView) findViewById(R.id.personal_phone);
		personal_amount = (TextView) findViewById(R.id.personal_amount);
		personal_address = (TextView) findViewById(R.id.personal_address);
		personal_exit = (TextView) findViewById(R.id.personal_exit);
	}
	
	private void initSetup(){
		personal_phone.setText(userInfo.getString("telNum", ""));
		// A missing money key falls back to "0.00" and shows "￥0.00", while the empty string
		// written on logout shows "￥0.0".
		if("".equals(userInfo.getString("money", "0.00"))){
			personal_amount.setText("￥0.0");
		}else{
			personal_amount.setText("￥" + userInfo.getString("money", "0.00"));
		}
		
		personal_address.setOnClickListener(this);
		personal_exit.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View view) {
		switch(view.getId()){
			case R.id.personal_address:
				startActivity(MyOrderAddressActivity.class);
				break;
			case R.id.personal_exit:
				// Logout resets telNum, id, regTime, money and status in one commit. Because
				// commit writes synchronously, the cleared values are stored before exit() runs.
				MainApplication.telNum = "";
				editor.putString("telNum", "");
				editor.putInt("id", 0);
				editor.putString("regTime", "");
				editor.putString("money", "");
				editor.putInt("status", 0);
				editor.commit();
				MainActivity.MainApp.exit();
				break;
		}
	}

}
