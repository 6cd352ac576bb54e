/*
 * Shows a loading indicator as a floating window added through the system WindowManager, then
 * removes it. showWaiting either adds the view given to the constructor or inflates a layout; for
 * an inflated one, a background thread sends frame indices to a Handler that swaps the ImageView's
 * drawable. The isWaiting flag is shared with that thread, and hideWaiting clears it to stop the
 * loop and take the view out.
 */
package cn.prirarex.util.loading;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;

import com.zc.lovebag.main.R;

public class LoadingUtil {
	
	private Context context;
	/** 对应的那个view */
	private View waitView;
	// 本地是否正在显示等待界面
	private boolean isWaiting = false;
	private static final String TAG = "loading_mainActivity";
	
	private ImageView img_loading;
	private Handler handler;
	/**
	 * Frames in play order; play sends the index into this array as the message code, and
	 * getDrawable maps it back.
	 */
	private int[] ids = new int[]{
			R.drawable.loading_1,R.drawable.loading_2,R.drawable.loading_3,
			R.drawable.loading_4,R.drawable.loading_5,R.drawable.loading_6,
			R.drawable.loading_7,R.drawable.loading_8,R.drawable.loading_9,
			R.drawable.loading_10,R.drawable.loading_11,R.drawable.loading_12};

	/**
	 * @param context
	 *            所在Activity的context
	 */
	public LoadingUtil(Context context) {
		this.context = context;
	}
	
	/**
	 * @param context
	 *            所在Activity的context
	 * @param waitView
	 *            等待提示框
	 */
	public LoadingUtil(Context context, View waitView) {
		this.context = context;
		this.waitView = waitView;
	}
	/**
	 * 判断是否显示正在等待界面
	 * 
	 * @return
	 */
	public boolean isShowWaiting() {
		return isWaiting;
	}

	/**
	 * 显示正在等待界面
	 */
	public final void showWaiting(boolean hasbackground) {
		// Set before play starts because the animation loop runs only while this is true; the
		// catch resets it when adding fails.
		isWaiting = true;
		try {
			LayoutParams lp;
			// With a background the window is full screen and takes touches; without, it is
			// neither touchable nor focusable, so input reaches the window underneath.
			if (hasbackground) {
				lp = new WindowManager.LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT, LayoutParams.TYPE_APPLICATION,
						LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
								| LayoutParams.FLAG_FULLSCREEN
								| LayoutParams.FLAG_KEEP_SCREEN_ON,
						PixelFormat.TRANSLUCENT);
			} else {
				lp = new WindowManager.LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT, LayoutParams.TYPE_APPLICATION,
						LayoutParams.FLAG_KEEP_SCREEN_ON
								| LayoutParams.FLAG_NOT_TOUCHABLE
								| LayoutParams.FLAG_NOT_FOCUSABLE,
						PixelFormat.TRANSLUCENT);
			}

			WindowManager mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
			// 显示自定义的等待提示框
			if (waitView == null) {
				waitView = ((LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
						.inflate(R.layout.loading_update, null);
				img_loading = (ImageView) waitView.findViewById(R.id.img_loading_update);
				handler = new Handler(){
					public void handleMessage(Message msg) {
						img_loading.setImageDrawable(getDrawable(msg.what));		
					}
				};
				//开始播放
				play();
			} 
			mWindowManager.addView(waitView, lp);
		} catch (Throwable t) {
			isWaiting = false;
			Log.e(TAG, "[showWaiting]", t);
		}
	}
	
	private Drawable getDrawable(int num){
		return context.getResources().getDrawable(ids[num]);
	}
	
	private void play(){
		new Thread(){
			@Override
			public void run() {
				while(isWaiting){
					// One pass sends indices 0 to 11 at 100 ms each, about 1.2 seconds; isWaiting
					// is checked only between passes.
					for(int i=0; i<ids.length; i++){
						handler.sendEmptyMessage(i);
						try {
							sleep(100);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}
			}
		}.start();
	}

	
	/**
	 * 隐藏提示框
	 */
	public final void hideWaiting() {
		isWaiting = false;
		try {
			if (waitView != null) {
				WindowManager mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
				mWindowManager.removeView(waitView);
				// Cleared so the next showWaiting inflates a new view and starts a new animation
				// thread.
				waitView = null;
			}
		} catch (Throwable t) {
			t.printStackTrace();
			Log.e(TAG, "[showWaiting]", t);
		}
	}
}
