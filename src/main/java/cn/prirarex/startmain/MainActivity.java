/*
 * Shows the home screen: a row of tiles that open other screens and an ad carousel that advances
 * by itself. onCreate sets the layout and runs the init steps in order: views, click listeners,
 * then the carousel's IndicatorViewPager and its Timer. The Timer fires on a background thread
 * every four seconds and posts to a Handler, which moves the pager on the UI thread. Two tiles
 * open LoginActivity while MainApplication.telNum is empty, and open their own screens once
 * LoginActivity has set it. onDestroy cancels the Timer.
 */
package cn.prirarex.startmain;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import cn.prirarex.adapter.AdvPagerAdapter;
import cn.prirarex.app.MainApplication;
import cn.prirarex.entity.PictureEntity;
import cn.prirarex.myorder.MyOrderActivity;
import cn.prirarex.orders.OrderActivity;
import cn.prirarex.personcenter.PersonalCenterActivity;
import cn.prirarex.third.indicator.CustomViewPager;
import cn.prirarex.third.indicator.Indicator;
import cn.prirarex.third.indicator.IndicatorViewPager;
import cn.prirarex.util.ScreenUtils;
import cn.prirarex.util.ui.BaseFragmentActivity;
import cn.prirarex.webactivity.DoorToDoorActivity;
import cn.prirarex.webactivity.ServiceProcessActivity;
import cn.prirarex.webactivity.ServiceQuotationActivity;
import cn.prirarex.webactivity.SystemMsgActivity;

import com.zc.lovebag.main.R;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

@SuppressLint("CutPasteId")
public class MainActivity extends BaseFragmentActivity implements View.OnClickListener {

	public static MainApplication MainApp = new MainApplication();

	private LinearLayout supercar;
	private LinearLayout business;
	private LinearLayout famouscar;
	private LinearLayout transfer;
	private LinearLayout branch;
	private LinearLayout vip;
	private LinearLayout lease;
	private View advView;

	private List<PictureEntity> entities;
	
	/**
	 * Its length sets where the carousel wraps, so the auto-advance cycles through positions 0 to
	 * length-1.
	 */
	public int[] imageList = { R.drawable.ad1, R.drawable.ad2, R.drawable.ad3 };
	private IndicatorViewPager indicatorViewPager;
	/**
	 * Created as a field while the activity is built on the main thread, so it moves the pager on
	 * that thread even though the Timer posts from its own thread.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			int currentPosition = indicatorViewPager.getCurrentItem();
			// With three entries the last index is 2: from position 2 the pager jumps back to 0,
			// and otherwise it moves to position + 1.
			if (currentPosition == imageList.length - 1) {
				indicatorViewPager.setCurrentItem(0, true);
			} else {
				indicatorViewPager.setCurrentItem(currentPosition + 1, true);
			}
		}

	};

	private Timer timer;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_carsremit_rentcars);
		initialize();
	}

	private void initialize() {
		initTitle();
		initView();
		initSetup();
		initdata();
		setIndicator();
		// Runs last, because the Handler it triggers uses indicatorViewPager, which setIndicator
		// creates.
		startTimer();
	}

	private void initTitle() {
	}

	private void initView() {
		supercar = (LinearLayout) findViewById(R.id.supercar);
		business = (LinearLayout) findViewById(R.id.business);
		famouscar = (LinearLayout) findViewById(R.id.famouscar);
		transfer = (LinearLayout) findViewById(R.id.transfer);
		branch = (LinearLayout) findViewById(R.id.branch);
		vip = (LinearLayout) findViewById(R.id.vip);
		lease = (LinearLayout) findViewById(R.id.lease);
		advView = findViewById(R.id.main_adv);
		// Height is two fifths of the screen width, for example 1080 px wide gives a 432 px tall
		// banner.
		advView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 
				(ScreenUtils.getScreenWidth(this) * 2 / 5)));
	}

	private void initSetup() {
		supercar.setOnClickListener(this);
		business.setOnClickListener(this);
		famouscar.setOnClickListener(this);
		transfer.setOnClickListener(this);
		branch.setOnClickListener(this);
		vip.setOnClickListener(this);
		lease.setOnClickListener(this);
	}

	private void initdata() {
		
	}

	private void setIndicator() {
		CustomViewPager viewPager = (CustomViewPager) this.findViewById(R.id.welcome_viewpager);
		Indicator indicator = (Indicator) this.findViewById(R.id.welcome_indicator);
		// Keeps up to two pages on each side of the current one alive, so neighbouring ad pages
		// are not rebuilt on every swipe.
		viewPager.setOffscreenPageLimit(2);
		indicatorViewPager = new IndicatorViewPager(indicator, viewPager);
		AdvPagerAdapter mAdapter = new AdvPagerAdapter(this);
		indicatorViewPager.setAdapter(mAdapter);
		indicatorViewPager.setCurrentItem(0, false);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.supercar:
			// An empty telNum means no login has succeeded yet, so the user is sent to
			// LoginActivity first.
			if (MainApplication.telNum.equals("")) {
				startActivity(LoginActivity.class);
			}else{
				startActivity(MyOrderActivity.class);
			}
			break;
		case R.id.business:
			if (MainApplication.telNum.equals("")) {
				startActivity(LoginActivity.class);
			}else{
				startActivity(PersonalCenterActivity.class);
			}
			break;
		case R.id.famouscar:
			startActivity(OrderActivity.class);
			break;
		case R.id.transfer:
			startActivity(ServiceProcessActivity.class);
			break;
		case R.id.branch:
			startActivity(DoorToDoorActivity.class);
			break;
		case R.id.vip:
			startActivity(ServiceQuotationActivity.class);
			break;
		case R.id.lease:
			startActivity(SystemMsgActivity.class);
			break;
		default:
			break;
		}

	}
	
	/**
	 * 开始广告轮播时钟
	 */
	private void startTimer() {
		timer = new Timer();
		TimerTask tt = new TimerTask() {
			@Override
			public void run() {
				handler.sendEmptyMessage(0);
			}
		};
		// First tick after four seconds, then one every four seconds until the timer is cancelled.
		timer.schedule(tt, 4000, 4000);
	}

	@Override
	protected void onDestroy() {
		// Stops the ticks so no more messages are posted to the Handler after the activity is
		// gone.
		timer.cancel();
		super.onDestroy();
	}
	

}
