/*
 * Runs phone-number login by SMS code. Tapping the send button with a phone number entered runs
 * refreshData, which fetches a code entity on a worker thread and hands it to a main-thread
 * Handler. That Handler stores the entity, saves account fields to the "user_info" preferences and
 * starts the TimeTask countdown on the button. Tapping login compares the typed code with the
 * stored entity's message. On a match it records the number in MainApplication.telNum and in
 * preferences, then closes.
 */
package cn.prirarex.startmain;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.prirarex.app.MainApplication;
import cn.prirarex.entity.VerificationCodeEntity;
import cn.prirarex.soap.JsonEntity;
import cn.prirarex.util.NetConnectionUtil;
import cn.prirarex.util.ui.BaseActivity;

import com.zc.lovebag.main.R;

import org.json.JSONException;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
	private LoginActivity mContext;
	private EditText tel_input;
	private EditText num_input;
	private TextView send_num;
	private TextView login;
	/**
	 * Seconds left on the resend countdown; reset to 60 on each successful fetch and decremented
	 * by TimeTask.
	 */
	private int num = 60;
	private SharedPreferences userInfo;
	private SharedPreferences.Editor editor;
	/**
	 * Null until a fetch returns, so a login tap before that throws inside the try and shows the
	 * "get a code first" toast.
	 */
	private VerificationCodeEntity entity;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		initialize();
	}

	private void initialize() {
		mContext = this;
		userInfo = getSharedPreferences("user_info", Context.MODE_PRIVATE);
		editor = userInfo.edit();
		initView();
		initSetup();
	}

	private void initView() {
		tel_input = (EditText) findViewById(R.id.tel_input);
		num_input = (EditText) findViewById(R.id.num_input);
		send_num = (TextView) findViewById(R.id.send_num);
		login = (TextView) findViewById(R.id.login);
	}

	private void initSetup() {
		// onClick has no case for the code field, so taps on it fall to default and do nothing.
		num_input.setOnClickListener(this);
		send_num.setOnClickListener(this);
		login.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.send_num:
			if (tel_input.getText().toString().equals("")) {
				showToast("请输入手机号!");
			} else {
				refreshData();
			}
			break;
		case R.id.login:
			if (num_input.getText().toString().equals("")) {
				showToast("请输入验证码!");
			} else {
				try {
					// The code the user types must equal the entity's message text exactly.
					if (num_input.getText().toString().equals(entity.getMessage())) {
						MainApplication.telNum = tel_input.getText().toString();
						editor.putString("telNum", tel_input.getText().toString());
						editor.commit();
						finish();
					} else {
						showToast("登录失败!");
					}
				} catch (Exception e) {
					e.printStackTrace();
					showToast("请先获取验证码!");
				}
			}
			break;
		default:
			break;
		}
	}

	private void refreshData() {
		showLoadingUtil();
		// Created inside a click callback on the UI thread, so handleMessage runs there and may
		// touch views.
		Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				entity = (VerificationCodeEntity) msg.obj;
				if (entity != null) {
					if (entity.isSuccess()) {
						// Reset before the countdown so each new code restarts at 60 seconds.
						num = 60;
						send_num.setText("" + num);
						editor.putInt("id", entity.getBaseEntity().getId());
						editor.putString("regTime", entity.getBaseEntity().getRegTime());
						editor.putString("money", entity.getBaseEntity().getMoney());
						editor.putInt("status", entity.getBaseEntity().getStatus());
						editor.commit();
						TimeTask tt = new TimeTask();
						tt.execute();
					} else {
						showToast(entity.getMessage());
					}
				} else {
					showToast("网络获取失败!");
				}
				hideLoadingUtil();
			};
		};

		new Thread() {
			@Override
			public void run() {
				Message msg = new Message();
				try {
					if (NetConnectionUtil.isConn(mContext)) {
						msg.obj = JsonEntity.JsVerificationCodeInfo(tel_input.getText().toString());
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
	/**
	 * Set in onDestroy so TimeTask's loop stops after its current one-second sleep.
	 */
	private volatile boolean isAccept;

	@Override
	protected void onDestroy() {
		isAccept = true;
		super.onDestroy();
	}

	class TimeTask extends AsyncTask<Integer, Integer, Void> {

		@Override
		protected Void doInBackground(Integer... params) {
			// Each pass sleeps one second and publishes the new value: 60 becomes 59 after the
			// first second, and after 60 passes num is 0 and the loop ends.
			while (!isAccept && num > 0) {
				try {
					Thread.sleep(1 * 1000);
				if(num!=0){
						num--;
					publishProgress(num);
				}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}

			return null;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);
			// Zero means the countdown has finished, so the button goes back to its send label
			// instead of showing a number.
			if(values[0]==0){
				send_num.setText("发送验证码");
			}
			else{
				send_num.setText("" + values[0]);
			}
		}

	}

}
