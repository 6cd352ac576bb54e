/*
 * ListView with a pull-down refresh header and a load-more footer. While the list is at its top,
 * finger moves change the header's height. Releasing past the height of the header content starts
 * a refresh, and the owner must call stopRefresh to collapse it. Reaching the end with loading
 * enabled calls onLoadMore once, until stopLoadMore is called.
 */
package cn.prirarex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.zc.lovebag.main.R;

/**
 * 可下拉刷新、上拉加载的 ListView
 * 从顶部下拉超过头部高度后松开: 刷新 (onRefresh)；滑到底部: 加载更多 (onLoadMore)
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

	/** 下拉距离与头部高度变化的比例 */
	private final static float OFFSET_RADIO = 1.8f;

	/**
	 * -1 means no touch position is known yet; up or cancel resets it to -1.
	 */
	private float mLastY = -1;
	private IXListViewListener mListViewListener;
	private View mHeaderView;
	private TextView mHeaderHint;
	private TextView mHeaderTime;
	private int mHeaderViewHeight;
	private View mFooterView;
	private TextView mFooterHint;
	private boolean mEnablePullRefresh = true;
	private boolean mPullRefreshing = false;
	private boolean mEnablePullLoad;
	private boolean mPullLoading;

	public XListView(Context context) {
		super(context);
		initWithContext(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initWithContext(context);
	}

	private void initWithContext(Context context) {
		super.setOnScrollListener(this);
		LayoutInflater inflater = LayoutInflater.from(context);
		mHeaderView = inflater.inflate(R.layout.xlistview_header, null);
		mHeaderView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 0));
		mHeaderHint = (TextView) mHeaderView.findViewById(R.id.xlistview_header_hint_textview);
		mHeaderTime = (TextView) mHeaderView.findViewById(R.id.xlistview_header_time);
		// Taken from layout params, so the header content needs a fixed height in its layout;
		// match_parent or wrap_content would read as a negative number.
		mHeaderViewHeight = mHeaderView.findViewById(R.id.xlistview_header_content).getLayoutParams().height;
		addHeaderView(mHeaderView);
		mFooterView = inflater.inflate(R.layout.xlistview_footer, null);
		mFooterHint = (TextView) mFooterView.findViewById(R.id.xlistview_footer_hint_textview);
		addFooterView(mFooterView);
		setPullLoadEnable(false);
	}

	public void setPullRefreshEnable(boolean enable) {
		mEnablePullRefresh = enable;
	}

	public void setPullLoadEnable(boolean enable) {
		mEnablePullLoad = enable;
		mFooterView.findViewById(R.id.xlistview_footer_content).setVisibility(enable ? View.VISIBLE : View.GONE);
	}

	/** 停止刷新，收起头部 */
	public void stopRefresh() {
		if (mPullRefreshing) {
			mPullRefreshing = false;
			resetHeaderHeight();
		}
	}

	/** 停止加载更多 */
	public void stopLoadMore() {
		if (mPullLoading) {
			mPullLoading = false;
			mFooterHint.setText(R.string.xlistview_footer_hint_normal);
		}
	}

	/** 显示最后刷新时间 */
	public void setRefreshTime(String time) {
		mHeaderTime.setText(time);
	}

	public void setXListViewListener(IXListViewListener l) {
		mListViewListener = l;
	}

	private int getVisibleHeight() {
		return mHeaderView.getLayoutParams().height;
	}

	private void setVisibleHeight(int height) {
		AbsListView.LayoutParams lp = (AbsListView.LayoutParams) mHeaderView.getLayoutParams();
		// Negative heights clamp to 0, so pushing up past closed keeps the header hidden.
		lp.height = Math.max(0, height);
		mHeaderView.setLayoutParams(lp);
		if (!mPullRefreshing) {
			// Shows the ready hint once the header is taller than the content, for example 121
			// against 120, and the normal hint at or below that height.
			mHeaderHint.setText(lp.height > mHeaderViewHeight ? R.string.xlistview_header_hint_ready
					: R.string.xlistview_header_hint_normal);
		}
	}

	private void resetHeaderHeight() {
		// A running refresh parks the header at the full content height; otherwise it collapses to
		// 0.
		setVisibleHeight(mPullRefreshing ? mHeaderViewHeight : 0);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			// A move with no recorded start uses its own position, which gives a delta of 0.
			if (mLastY == -1) {
				mLastY = ev.getRawY();
			}
			float deltaY = ev.getRawY() - mLastY;
			mLastY = ev.getRawY();
			// The header follows the finger only at the top of the list, and once it is open it
			// also shrinks on upward moves.
			if (mEnablePullRefresh && getFirstVisiblePosition() == 0 && (getVisibleHeight() > 0 || deltaY > 0)) {
				// The pull is damped by OFFSET_RADIO: a 90 px move changes the height by 50 px.
				setVisibleHeight(getVisibleHeight() + (int) (deltaY / OFFSET_RADIO));
			}
			break;
		default:
			mLastY = -1;
			if (getFirstVisiblePosition() == 0) {
				// Only a release past the content height starts a refresh, and only once per pull;
				// the listener may be absent.
				if (mEnablePullRefresh && !mPullRefreshing && getVisibleHeight() > mHeaderViewHeight) {
					mPullRefreshing = true;
					mHeaderHint.setText(R.string.xlistview_header_hint_loading);
					if (mListViewListener != null) {
						mListViewListener.onRefresh();
					}
				}
				// Runs after the check, so a new refresh keeps the header at content height while
				// a short pull collapses.
				resetHeaderHeight();
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// 头部和底部之外还有数据，且已滑到底部
		if (mEnablePullLoad && !mPullLoading && totalItemCount > 2
				&& firstVisibleItem + visibleItemCount >= totalItemCount) {
			// Set before calling the listener so that repeated end-of-list scroll events do not
			// call onLoadMore again.
			mPullLoading = true;
			mFooterHint.setText(R.string.xlistview_header_hint_loading);
			if (mListViewListener != null) {
				mListViewListener.onLoadMore();
			}
		}
	}

	/** 下拉刷新和上拉加载的监听 */
	public interface IXListViewListener {
		public void onRefresh();

		public void onLoadMore();
	}
}
