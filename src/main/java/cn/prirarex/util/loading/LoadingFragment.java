/*
 * A fragment around the loading layout. The view is inflated once in the constructor, and
 * onCreateView looks up the retry panel. It then picks the loading or retry state from the isShow
 * flag and the showInfo text set beforehand. hideLoading fades the whole view out over 500 ms and
 * then hides it. Clicks on the retry panel go to the listener from setLoadingAgainListener, which
 * is attached only when a showAgain method runs, so it must be set before that.
 */
package cn.prirarex.util.loading;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

import cn.prirarex.util.ui.BaseFragment;

import com.zc.lovebag.main.R;

@SuppressLint("ValidFragment")
public class LoadingFragment extends BaseFragment{
	private View view;
	private View loadingAgain;
	private TextView loadingAgainText;
	private boolean isShow;
	private String  showInfo;
	private View.OnClickListener listener;
	/**
	 * Building the view here lets getLoadingView return it before the fragment is attached.
	 */
	public LoadingFragment(LayoutInflater infalater){
		view=infalater.inflate(R.layout.layout_loading_view, null);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		/* 常规显示 */
		view.findViewById(R.id.loading_view);
		loadingAgain = view.findViewById(R.id.loading_again);
		loadingAgainText = (TextView) view.findViewById(R.id.loading_again_text);
		// isShow defaults to false, so without setIsShow(true) the retry panel appears. A null
		// showInfo keeps the layout's own text.
		if (isShow) {
			showLoading();
		} else {
			//添加加载后失败后信息后，可修改请再次加载内容
			showAgain(showInfo);
		}
		return view;
	}
	public void showAgain(){
		if (loadingAgainText != null) {
			loadingAgainText.setText("加载失败，请点击屏幕重试");
		}
		if (loadingAgain != null) {
			loadingAgain.setVisibility(View.VISIBLE);
			loadingAgain.setOnClickListener(listener);
		}
	}
	public void showAgain(String data) {
		// A non-null data needs onCreateView to have run first, because loadingAgainText is
		// assigned there.
		if (data!=null) {
			loadingAgainText.setText(data);
		}
		if (loadingAgain != null) {
			loadingAgain.setVisibility(View.VISIBLE);
			loadingAgain.setOnClickListener(listener);
		}
	}
	@Override
	public void showLoading() {
		if (loadingAgain != null) {
			loadingAgain.setVisibility(View.GONE);
		}
	}
	@Override
	public void hideLoading() {
		AlphaAnimation anim = new AlphaAnimation(1, 0);
		anim.setDuration(500);
		anim.setAnimationListener(new AnimListener());
		anim.setInterpolator(new AccelerateDecelerateInterpolator());
		// When the fade ends, AnimListener sets the view to GONE, so it no longer takes space or
		// touches.
		view.startAnimation(anim);
	}
	class AnimListener implements Animation.AnimationListener {
		@Override
		public void onAnimationRepeat(Animation arg0) {

		}
		@Override
		public void onAnimationStart(Animation arg0) {

		}
		@Override
		public void onAnimationEnd(Animation arg0) {
			view.setVisibility(View.GONE);
		}
	}

	/**
	 * Before onCreateView, the show methods find null views and do nothing, so the stored flag is
	 * what onCreateView later applies.
	 */
	public void setIsShow(boolean isShow) {
		this.isShow=isShow;
		if(isShow){
			showLoading();
		}else{
			showAgain();
		}
	}
	public void setLoadingAgainListener(View.OnClickListener listener){
		this.listener=listener;
	}
	
	public View getLoadingView() {
		return view;
	}
	public void setShowInfo(String info){
		this.showInfo=info;
	}
}
