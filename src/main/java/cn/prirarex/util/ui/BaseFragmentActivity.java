/*
 * FragmentActivity counterpart of BaseActivity with the same launch, toast, keyboard and loading
 * helpers. It caches the title TextView on the first initializeTitle so setTitle can change the
 * text later, and it configures the exit button only when asked to make it visible. showToast and
 * hideLoadingUtil run on the calling thread, so they belong on the main thread.
 */
package cn.prirarex.util.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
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
 */
public class BaseFragmentActivity extends FragmentActivity {
	
	
	public static final int REQUEST_CODE = 123; 
	public final String KEY = "key";
	/**
	 * Filled on the first initializeTitle; setTitle needs that call to have happened.
	 */
	private TextView title;
	
	private LoadingUtil loadingUtil;

	private LoadingView loading;
	private LinearLayout loadingView;
	
	/**
	 * 初始化标题
	 * @param titleName 标题内容
	 * @param isShowExit 是否显示 返回 按钮 (只有 View.VISIBLE 时设置返回按钮)
	 */
	public void initializeTitle(String titleName,int isShowExit){
		if(title == null) {
			title = (TextView) findViewById(R.id.app_title_name);
		}
		title.setText(titleName);
		// Any value other than VISIBLE returns here, leaving the exit button as the layout
		// declares it; e.g. View.GONE neither hides it nor attaches the finish listener.
		if(isShowExit!=View.VISIBLE){
			return;
		}
		ImageView exit = (ImageView) findViewById(R.id.app_title_exit);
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
	 * 重新设置标题
	 */
	public void setTitle(String titleName) {
		// A String argument selects this overload over Activity's setTitle(CharSequence), so it
		// changes the custom title bar rather than the window title.
		title.setText(titleName);
	}
	
	
	
	/**
	 * 启动切换新的Activity
	 * @param to 跳转目标程序 
	 *   <li/><code>
	 *     this.startActivity(LoginActivity.class);
	 *     </code>
	 */
	public void startActivity(Class<?> to){
		Intent intent = new Intent(this,to);
		startActivity(intent);
	}
	
	
	public void startActivity(Class<?> to,Bundle bundle){
		Intent intent = new Intent(this,to);
		intent.putExtras(bundle);
		startActivity(intent);
	}
	
	
	
	public void startActivity(Class<?> to,int fragment){
		Intent intent = new Intent(this,to);
		// Stored as an int under KEY; the receiver must read it with getIntExtra.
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
	 * 显示提示
	 * @param str 显示的字符串
	 */
	public void showToast(String str){
		Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
	}
	
	
	
	public void showLoadingUtil() {
		this.initializeLoadingUtil();
		loadingUtil.showWaiting(false);
	}

	
	public void hideLoadingUtil() {
		// Nothing to hide if showLoadingUtil never created the util.
		if(loadingUtil != null) {
			loadingUtil.hideWaiting();
		}
	}
	private void initializeLoadingUtil() {
		if(loadingUtil == null){
			loadingUtil = new LoadingUtil(this);
		}
	}
	
	/**
	 * 睡眠函数
	 * @param mul 毫秒单位
	 */
	public void sleep(long mul){
		try {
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
		// Same touch handling as BaseActivity: hide the keyboard, then default processing.
		BaseSetup.clickHideKeyboard(this);
		return super.onTouchEvent(event);
	}
	
	protected void initializeLoadingView(View.OnClickListener listener) {
		loading = new LoadingView(this);
		// Needs a content layout containing a loading_view LinearLayout; each call adds another
		// LoadingView child.
		loadingView = (LinearLayout) findViewById(R.id.loading_view);
		loadingView.addView(loading.getLoadingView());
		loading.setLoadingAgainListener(listener);
	}
	public void showLoading(){
		loading.showLoading();
		loadingView.setVisibility(View.VISIBLE);
	}
	
	public void showLoadingAgain(){
		this.showLoadingAgain("");
	}
	
	public void showLoadingAgain(String str){
		loading.showAgain(str);
		loadingView.setVisibility(View.VISIBLE);
	}
	
	public void showLoadingAgain(String str,String showToast,ListView listView){
		loading.showAgain(str);
		loadingView.setVisibility(View.VISIBLE);
		this.showToast(showToast);
	}
	
	public void hideLoading(){
		// Leaves the container visible; only the LoadingView is hidden.
		loading.hideLoading();
	}
	
	
	
	
	public Bitmap readBitMap(Context context, int resId) {
		return BaseActivity.readBitMap(context, resId);
	}
	
}
