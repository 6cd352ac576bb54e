/*
 * Holds the loading layout as a plain view, not tied to a fragment. The constructor inflates it,
 * shows the loading area at a square size of 35% of the screen width, and swallows clicks on the
 * root. showLoading and showAgain swap between the loading area and the retry panel. hideLoading
 * fades the root out, and showLoading makes it visible again.
 */
package cn.prirarex.util.loading;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

import com.zc.lovebag.main.R;

public class LoadingView{
	private View view;
	private View loadingView;
	private View loadingAgain;
	private TextView loadingAgainText;

	public LoadingView(Context context){

		view=((LayoutInflater)context.getSystemService(
				Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_loading_view, null);
		loadingAgainText = (TextView) view.findViewById(R.id.loading_again_text);
		loadingAgain = view.findViewById(R.id.loading_again);
		loadingView = view.findViewById(R.id.loading_view);
		loadingView.setVisibility(View.VISIBLE);
		// Example: on a 1080 px wide screen, 1080 × 0.35 = 378 px, used for both width and height.
		int loadingViewSize = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.35);
		loadingView.getLayoutParams().width = loadingViewSize;
		loadingView.getLayoutParams().height = loadingViewSize;
		/* 拦截点击，防止穿透到下层 */ 
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {}
		});
	}
	public void showAgain(){
		showAgain("加载失败，请点击屏幕重试");
	}
	public void showAgain(String data) {
		// Null or empty text falls back to showAgain(), which passes a non-empty default, so the
		// recursion stops after one step.
		if (data == null || "".equals(data)) {
			showAgain();
		} else {
			loadingView.setVisibility(View.GONE);
			loadingAgainText.setText(data);
			loadingAgain.setVisibility(View.VISIBLE);
		}
	}
	
	public void showLoading() {
		loadingView.setVisibility(View.VISIBLE);
		loadingAgain.setVisibility(View.GONE);
		// This is needed after hideLoading, whose animation end left the root GONE.
		view.setVisibility(View.VISIBLE);
	}
	
	public void hideLoading() {
		AlphaAnimation anim = new AlphaAnimation(1, 0);
		anim.setDuration(500);
		anim.setAnimationListener(new AnimListener());
		anim.setInterpolator(new AccelerateDecelerateInterpolator());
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

	public void setLoadingAgainListener(View.OnClickListener listener){
		// The listener goes on the retry panel only, so taps elsewhere still hit the root's no-op
		// listener.
		loadingAgain.setOnClickListener(listener);
	}
	
	public View getLoadingView() {
		return view;
	}
}
