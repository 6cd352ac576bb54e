/*
 * Shows the welcome pager on first launch. It copies the stored phone number into a shared
 * application field and checks a saved flag. If the flag is already set, it opens the second
 * welcome screen and finishes. Either way it then builds a pager linked to an indicator.
 */
package cn.prirarex.startmain;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import cn.prirarex.adapter.WelcomePagerAdapter;
import cn.prirarex.app.MainApplication;
import cn.prirarex.third.indicator.CustomViewPager;
import cn.prirarex.third.indicator.Indicator;
import cn.prirarex.third.indicator.IndicatorViewPager;
import cn.prirarex.util.ui.BaseActivity;

import com.zc.lovebag.main.R;

public class WelComeActivity extends BaseActivity {
	private IndicatorViewPager indicatorViewPager;
	private SharedPreferences userInfo;
	private SharedPreferences.Editor editor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcome);
		initialize();
	}

	private void initialize() {
		initUserInfo();
		// This still runs after initUserInfo has called finish, because finish does not return
		// early from this method.
		setIndicator();
	}
	
	private void initUserInfo() {
		userInfo = getSharedPreferences("user_info", Context.MODE_PRIVATE);
		editor = userInfo.edit();
		MainApplication.telNum = userInfo.getString("telNum", "");
		// The flag defaults to false, so the first launch takes the else branch and stores true,
		// and every later launch redirects.
		if (userInfo.getBoolean("isFirst", false)){
			startActivity(SecondWelcome.class);
			finish();
		} else {
			editor.putBoolean("isFirst", true);
			editor.commit();
		}
		Log.e("", "initUserInfo telNum = " + MainApplication.telNum);
	}

	private void setIndicator() {
		CustomViewPager viewPager = (CustomViewPager) this.findViewById(R.id.welcome_viewpager);
		Indicator indicator = (Indicator) this.findViewById(R.id.welcome_indicator);
		// Keeps two pages on each side of the current one alive.
		viewPager.setOffscreenPageLimit(2);
		indicatorViewPager = new IndicatorViewPager(indicator, viewPager);
		WelcomePagerAdapter mAdapter = new WelcomePagerAdapter(this);
		indicatorViewPager.setAdapter(mAdapter);
		indicatorViewPager.setCurrentItem(0, false);
	}

}
