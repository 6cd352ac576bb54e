/*
 * Support-library Fragment base offering the same helpers as BaseActivity, using the host activity
 * from getActivity() as context, so most methods need the fragment to be attached. Title and
 * loading container are looked up in the fragment view passed in, not in the activity. Unlike
 * BaseActivity, showToast and hideLoadingUtil run on the calling thread, and hideLoadingUtil
 * creates the LoadingUtil if it does not exist yet.
 */
package cn.prirarex.util.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.prirarex.util.NetConnectionUtil;
import cn.prirarex.util.loading.LoadingUtil;
import cn.prirarex.util.loading.LoadingView;

import com.zc.lovebag.main.R;

public class BaseFragment extends Fragment {
	public static final int REQUEST_CODE = 123; 
	/**
	 * Same string as the activity bases' KEY, so screens started from either kind of base read the
	 * extra under one name.
	 */
	private final String KEY = "key";
	private LoadingUtil loadingUtil;
	private LoadingView loading;
	private LinearLayout loadingView;
	
	/**
	 * 初始化标题
	 * @param v : fragment View 
	 * @param name 标题内容
	 */
	public void initializeTitle(View v, String name) {
		// Looks only inside v, so pass the root view inflated for this fragment.
		TextView title = (TextView) v.findViewById(R.id.app_title_name);
		title.setText(name);
	}
	
	/**
	 * 启动切换新的Activity
	 * @param fromActivity : Activity
	 * @param to 跳转目标程序 
	 */
	public void startActivity(Activity fromActivity, Class<?> to) {
		// Uses the given activity as context instead of getActivity(), but the launch still goes
		// through this fragment.
		Intent intent = new Intent(fromActivity, to);
		startActivity(intent);
	}
	
	public void startActivity(Class<?> to, Bundle bundle) {
		// getActivity() is null when the fragment is detached, so call this only while attached.
		Intent intent = new Intent(this.getActivity(), to);
		intent.putExtras(bundle);
		startActivity(intent);
	}
	
	public void startActivity(Class<?> to) {
		Intent intent = new Intent(this.getActivity(), to);
		startActivity(intent);
	}
	
	/**
	 * 启动切换新的Activity, 并且用 KEY 向下一个界面传递一个字符串
	 * @param to 跳转目标程序
	 */
	public void startActivity(Class<?> to,String toFragment){
		Intent intent = new Intent(	this.getActivity(),to);
		intent.putExtra(KEY, toFragment);
		startActivity(intent);
	}
	
	public void startActivityForResult(Class<?> to,int requestCode, String toFragment){
		Intent intent = new Intent(	this.getActivity(),to);
		intent.putExtra(KEY, toFragment);
		// Routes the result to this fragment's onActivityResult; support fragments accept only
		// request codes within the lower 16 bits, which REQUEST_CODE 123 fits.
		startActivityForResult(intent, requestCode);
	}
	
	/**
	 * 获取当前网络状态
	 */
	public boolean isNetwork(){
		return NetConnectionUtil.isConn(this.getActivity());
	}
	
	/**
	 * 显示提示
	 * @param str 显示的字符串
	 */
	public void showToast(String str){
		// Not posted to the UI thread, so call it from the main thread.
		Toast.makeText(this.getActivity(), str, Toast.LENGTH_SHORT).show();
	}

	
	
	private void initializeLoadingUtil() {
		if(loadingUtil == null){
			// Built with the host activity and kept for the fragment's lifetime.
			loadingUtil = new LoadingUtil(this.getActivity());
		}
	}
	/**
	 * 显示加载中
	 */
	public void showLoadingUtil() {
		this.initializeLoadingUtil();
		loadingUtil.showWaiting(false);
	}

	/**
	 * 隐藏加载结束
	 */
	public void hideLoadingUtil() {
		// Lazily creating the util here means a hide before any show never dereferences null.
		this.initializeLoadingUtil();
		loadingUtil.hideWaiting();
	}
	
	protected void initializeLoadingView(View v, View.OnClickListener listener) {
		loading = new LoadingView(this.getActivity());
		// Searches the passed fragment view for loading_view, so call it after that view is
		// inflated.
		loadingView = (LinearLayout) v.findViewById(R.id.loading_view);
		loadingView.addView(loading.getLoadingView());
		loading.setLoadingAgainListener(listener);
	}
	
	public void showLoading(){
		loading.showLoading();
		// Also makes the container visible, which BaseActivity.showLoading does not.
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
		// Only the LoadingView is hidden; the container keeps its visibility.
		loading.hideLoading();
	}
	
	
	public Bitmap readBitMap(Context context, int resId) {
		return BaseActivity.readBitMap(context, resId);
	}
}
