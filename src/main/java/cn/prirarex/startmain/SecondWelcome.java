/*
 * Shows the returning-user welcome layout, then, after a 2000 ms delay on the main thread, opens
 * the main screen and finishes itself.
 */
package cn.prirarex.startmain;

import android.os.Bundle;
import android.os.Handler;

import cn.prirarex.util.ui.BaseActivity;

import com.zc.lovebag.main.R;

/**
 * 非首次启动的欢迎页: 停留片刻后进入主界面
 */
public class SecondWelcome extends BaseActivity {
	private Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_second_welcome);
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				startActivity(MainActivity.class);
				finish();
			}
		}, 2000);
	}

	@Override
	protected void onDestroy() {
		// Dropping every pending callback stops the delayed launch of the main screen from firing
		// after this screen is gone.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
}
