/*
 * Base Activity that screens extend to get shared helpers: filling the title bar, launching other
 * activities with an optional extra stored under KEY, network checks, toasts, hiding the keyboard
 * on touch and two loading indicators. One indicator is a LoadingUtil created lazily by
 * showLoadingUtil. The other is a LoadingView placed inside the layout's loading_view container by
 * initializeLoadingView, which must run after setContentView and before showLoading,
 * showLoadingAgain or hideLoading. The static readBitMap is reused by the fragment base classes.
 */
package cn.prirarex.util.ui;

import java.io.IOException;
import java.io.InputStream;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.prirarex.util.BaseSetup;
import cn.prirarex.util.NetConnectionUtil;
import cn.prirarex.util.loading.LoadingUtil;
import cn.prirarex.util.loading.LoadingView;

import com.zc.lovebag.main.R;

/**
 * 界面构造工具类
 * @desc 初始化界面，标题各控件的设置，以及常用的界面跳转
 */
public class BaseActivity extends Activity {

	public static final int REQUEST_CODE = 0x123456; 
	/**
	 * Extra name used by the int and String overloads of startActivity, so the started screen
	 * reads its value under "key" with the matching getter.
	 */
	public final String KEY = "key";
	/**
	 * Stays null until the first showLoadingUtil, which is why hideLoadingUtil checks for null.
	 */
	private LoadingUtil loadingUtil;
	/**
	 * Set only by initializeLoadingView, together with loadingView.
	 */
	private LoadingView loading;
	private LinearLayout loadingView;
	
	/**
	 * 初始化标题
	 * @param titleName 标题内容
	 * @param isShowExit 是否显示 返回 按钮 (View.VISIBLE or View.GONE)
	 */
	public void initializeTitle(String titleName,int isShowExit){
		// Requires the current content layout to contain app_title_name and app_title_exit,
		// otherwise findViewById returns null and the next call throws.
		TextView title = (TextView) findViewById(R.id.app_title_name);
		title.setText(titleName);
		ImageView exit = (ImageView) findViewById(R.id.app_title_exit);
		// The flag goes straight to setVisibility, so pass a View constant; the finish listener is
		// attached even when the button is hidden.
		exit.setVisibility(isShowExit);
		exit.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	/**
	 * 初始化标题
	 * @param strResId 资源文件中标题的字符串id
	 * @param isShowExit 是否显示 返回 按钮 (View.VISIBLE or View.GONE)
	 */
	public void initializeTitle(int strResId,int isShowExit){
		this.initializeTitle(getResources().getString(strResId), isShowExit);
	}
	
	
	
	/**
	 * 启动切换新的Activity
	 * @param to 跳转目标程序    <code>
	 * this.startActivity(LoginActivity.class);</code>
	 */
	public void startActivity(Class<?> to){
		Intent intent = new Intent(this,to);
		startActivity(intent);
	}
	
	public void startActivity(Class<?> to,Bundle bundle){
		Intent intent = new Intent(this,to);
		// Copies every entry of bundle into the intent's extras.
		intent.putExtras(bundle);
		startActivity(intent);
	}
	public void startActivity(Class<?> to,int fragment){
		Intent intent = new Intent(this,to);
		// Stored as an int, so the receiver must use getIntExtra(KEY, ...), not the String getter
		// used by the overload below.
		intent.putExtra(KEY, fragment);
		startActivity(intent);
	}
	/**
	 * 启动切换新的Activity, 并且用 KEY 向下一个界面传递一个字符串
	 * @param to 跳转目标程序
	 */
	public void startActivity(Class<?> to,String toFragment){
		Intent intent = new Intent(this,to);
		intent.putExtra(KEY, toFragment);
		startActivity(intent);
	}
	
	/**
	 * 获取当前网络状态
	 */
	public boolean isNetwork(){
		return NetConnectionUtil.isConn(this);
	}
	
	/**
	 * 显示提示 (可在后台线程调用, 在主线程显示)
	 * @param str 显示的字符串
	 */
	public void showToast(final String str){
		// Posting through runOnUiThread lets worker threads call this; on the main thread it runs
		// at once.
		runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(BaseActivity.this, str, Toast.LENGTH_SHORT).show();
			}
		});
	}
	
	/**
	 * 睡眠函数
	 * @param mul 毫秒单位
	 */
	public void sleep(long mul){
		try {
			// Blocks the calling thread; on interruption the trace is printed and the method
			// returns early.
			Thread.sleep(mul);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}


	
	/**
	 * 系统屏幕任意点击
	 * @desc 点击任意位置，可收起键盘
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Reached only for touches no child view consumed; the keyboard is hidden before the
		// default handling.
		BaseSetup.clickHideKeyboard(this);
		return super.onTouchEvent(event);
	}
	

	
	/**
	 * 显示加载中
	 */
	public void showLoadingUtil() {
		this.initializeLoadingUtil();
		loadingUtil.showWaiting(false);
	}

	/**
	 * 隐藏加载结束 (可在后台线程调用, 在主线程隐藏)
	 */
	public void hideLoadingUtil() {
		runOnUiThread(new Runnable() {
			public void run() {
				// Guards against hiding before any showLoadingUtil created the util.
				if(loadingUtil != null) {
					loadingUtil.hideWaiting();
				}
			}
		});
	}
	
	private void initializeLoadingUtil() {
		if(loadingUtil == null){
			loadingUtil = new LoadingUtil(this);
		}
	}
	
	/**
	 * Each call creates a new LoadingView and adds another child to loading_view, so it is meant
	 * to run once per layout.
	 */
	protected void initializeLoadingView(View.OnClickListener listener) {
		loading = new LoadingView(this);
		loadingView = (LinearLayout) findViewById(R.id.loading_view);
		loadingView.addView(loading.getLoadingView());
		loading.setLoadingAgainListener(listener);
	}
	public void showLoading(){
		// Only the LoadingView is told to show; the container's visibility is left unchanged.
		loading.showLoading();
	}
	
	public void showLoadingAgain(){
		this.showLoadingAgain("");
	}
	
	public void showLoadingAgain(String str){
		loading.showAgain(str);
		loadingView.setVisibility(View.VISIBLE);
	}
	
	/**
	 * The toast is posted to the UI thread by showToast.
	 */
	public void showLoadingAgain(String str,String showToast,ListView listView){
		loading.showAgain(str);
		loadingView.setVisibility(View.VISIBLE);
		this.showToast(showToast);
	}
	
	public void hideLoading(){
		loading.hideLoading();
	}
	
	
	
	
	/**
	 * RGB_565 uses 2 bytes per pixel instead of 4 for ARGB_8888, e.g. a 100x100 image takes 20,000
	 * bytes rather than 40,000.
	 */
	public static Bitmap readBitMap(Context context, int resId) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inPreferredConfig = Bitmap.Config.RGB_565;

		// 获取资源图片
		opt.inPurgeable = true;
		opt.inInputShareable = true;
		InputStream is = context.getResources().openRawResource(resId);
		try {
			// decodeStream returns null if the data cannot be decoded; the finally block closes
			// the stream in either case.
			return BitmapFactory.decodeStream(is, null, opt);
		} finally {
			try {
				is.close();
			} catch (IOException e) {
				// A close failure is only printed; the decoded bitmap is still returned.
				e.printStackTrace();
			}
		}
	}
	
	
	
	
}
