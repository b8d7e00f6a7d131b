/*
 * Implements a pull-to-refresh container: child 0 is the header built here, and child 1 is the
 * content view. Touches pass through a GestureDetector, and onScroll checks whether the content's
 * ListView sits at its top before handleDrag moves offset at half the finger distance. onLayout
 * places the header just above offset and the content at offset, and switches the header's arrow
 * and text as offset crosses headerHeight. On release, ReleaseRunnable animates offset to 0 or to
 * headerHeight, and reaching headerHeight starts onRefresh; onRefreshComplete animates back to 0.
 */
package com.meltavex.mobile.rmsdk.component.share.views;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.meltavex.mobile.rmsdk.core.utils.ResourcesUtils;

/**
 * 可下拉刷新的布局，第二个子视图为内容视图
 * 
 */
public class PullableLayout extends FrameLayout implements GestureDetector.OnGestureListener {

	private static final int STATE_PULLING = 1;

	/**
	 * The hint strings are static, so they are shared by every instance, and each constructor
	 * overwrites them with the current resources.
	 */
	private static String pullBeginHint = "";
	private static String pullFinishHint = "";
	private static String pullingHint = "";
	private static String pullLastUpdateHint = "";

	private static final int STATE_IDLE = 2;

	private static final int STATE_REFRESHING = 3;

	private static final int STATE_RELEASING = 4;

	private RefreshLayout refreshLayout;

	private View contentView;

	private GestureDetector gestureDetector;

	/**
	 * Header height of 70 dp, which is also the pull distance needed to refresh; at density 2 it
	 * is 140 pixels.
	 */
	private final int headerHeight = (int) (70 * getResources()
			.getDisplayMetrics().density);

	private boolean refreshing = false;

	private boolean pullBack = false;

	/**
	 * Pixels the content is pushed down; ReleaseRunnable writes it directly while animating.
	 */
	int offset;

	Handler handler;

	PullableLayout$ReleaseRunnable releaseRunnable;

	/**
	 * Holds one of the STATE_ values; ReleaseRunnable sets 4, the releasing value, directly.
	 */
	int state;

	/**
	 * Offset at the previous layout, compared with the current one to tell that the finger is
	 * moving back up.
	 */
	private int lastOffset;

	private PullableLayout$PullRefreshListener pullRefreshListener;

	// 最大区域
	private int maxTouchX;

	/**
	 * Set in onLayout once the content is pushed down and cleared by onDown at each new gesture;
	 * while set, dispatchTouchEvent passes no events to the children.
	 */
	private boolean locked = false;

	public PullableLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		pullBeginHint = context.getResources().getString(
				ResourcesUtils.getStringId(getContext(),
						"renren_share_pull_begin_hint"));
		pullFinishHint = context.getResources().getString(
				ResourcesUtils.getStringId(getContext(),
						"renren_share_pull_finish_hint"));
		pullingHint = context.getResources().getString(
				ResourcesUtils.getStringId(getContext(),
						"renren_share_pulling_hint"));
		pullLastUpdateHint = context.getResources().getString(
				ResourcesUtils.getStringId(getContext(),
						"renren_share_pull_last_update"));
		initViews();
	}

	public PullableLayout(Context context) {
		super(context);
		pullBeginHint = context.getResources().getString(
				ResourcesUtils.getStringId(getContext(),
						"renren_share_pull_begin_hint"));
		pullFinishHint = context.getResources().getString(
				ResourcesUtils.getStringId(getContext(),
						"renren_share_pull_finish_hint"));
		pullingHint = context.getResources().getString(
				ResourcesUtils.getStringId(getContext(),
						"renren_share_pulling_hint"));
		pullLastUpdateHint = context.getResources().getString(
				ResourcesUtils.getStringId(getContext(),
						"renren_share_pull_last_update"));
		initViews();
	}

	// 日志输出已关闭
	private static void LOG(String message) {
	}

	private void initViews() {

		setBackgroundColor(0xfff0f0f0);
		gestureDetector = new GestureDetector(this);
		handler = new Handler();
		releaseRunnable = new PullableLayout$ReleaseRunnable(this);
		offset = 0;
		state = STATE_IDLE;
		// Drags that start right of this x are ignored by onScroll; on a 1080-pixel-wide screen at
		// density 3 it is 990.
		maxTouchX = (int) (getResources().getDisplayMetrics().widthPixels - 30 * getResources()
				.getDisplayMetrics().density);
		refreshLayout = new RefreshLayout(getContext());
		refreshLayout.setLayoutParams(new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, headerHeight));

		// Added during construction, so the header is index 0, ahead of children inflated from
		// XML, which is why getContentView reads index 1.
		addView(refreshLayout);
	}

	/**
	 * distanceY is the detector's scroll delta, positive when the finger moves up; contentOffset
	 * is the content's top, innerScrollerTop the list's first row top or -1. Returning false hands
	 * the drag to the content.
	 */
	private boolean handleDrag(float distanceY, int contentOffset,
			int innerScrollerTop) {
		LOG("======distance== " + distanceY + " sx " + contentOffset
				+ " isx " + innerScrollerTop);
		boolean result = true;
		if (state == STATE_RELEASING) {
			return result;
		}

		if (distanceY > 0) {

			// Moving up with the content already back at the top: clear any leftover offset and
			// let the list scroll.
			if (contentOffset <= 0) {
				if (offset != 0) {
					offset = 0;
					requestLayout();
				}
				result = false;
				return result;
			}

		} else {
			// Moving down only pulls the header when the list shows its first row with that row at
			// top 0.
			if (innerScrollerTop != 0) {
				result = false;
				return result;
			}
		}

		int distance;
		// Fractional deltas round to one pixel so slow drags still move; larger ones are halved
		// for resistance. For example, distanceY -30 gives distance -15, so offset grows by 15.
		if (distanceY > 0 && distanceY < 1) {
			distance = 1;
		} else if (distanceY > -1 && distanceY < 0) {
			distance = -1;
		} else {
			distance = (int) (distanceY * 0.5);
		}

		offset -= distance;
		requestLayout();
		state = STATE_PULLING;
		return result;
	}

	private void resetState() {
		refreshing = false;
		pullBack = false;
		refreshLayout.reset();
		refreshLayout.setTopText(pullBeginHint);
		state = STATE_IDLE;
	}

	private void markReadyToRefresh() {
		pullBack = false;
		refreshing = true;
		refreshLayout.rotateArrow();
		refreshLayout.setTopText(pullFinishHint);
	}

	private void markPullBack() {
		refreshing = false;
		pullBack = true;
		refreshLayout.restoreArrow();
		refreshLayout.setTopText(pullBeginHint);
	}

	/**
	 * Found on first use and cached; throws when there are fewer than two children.
	 */
	private View getContentView() {
		if (contentView == null) {
			final int count = getChildCount();
			if (count <= 1) {
				throw new RuntimeException("MUST CONTAINS AT LAST ONE VIEW");
			}
			contentView = getChildAt(1);
		}
		return contentView;
	}

	/**
	 * 释放效果
	 */
	private void releaseAndSettle() {
		// The start is the content's top, which equals offset after layout. A pull at or under
		// headerHeight returns to 0 with no refresh; a longer one settles at headerHeight, where
		// ReleaseRunnable calls onRefresh.
		if (offset != 0) {
			if (offset <= headerHeight) {
				handler.removeCallbacks(releaseRunnable);
				releaseRunnable.setMovement(getContentView().getTop(), 0);
				handler.post(releaseRunnable);
			} else {
				handler.removeCallbacks(releaseRunnable);
				releaseRunnable.setMovement(getContentView().getTop(), headerHeight);
				handler.post(releaseRunnable);
			}
		}
	}

	@Override
	public boolean onDown(MotionEvent e) {
		locked = false;
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		LOG("==========onFling===" + offset);
		boolean result = false;
		// A fling while the header shows, and no refresh is running, settles it at once.
		if (offset > 0 && state != STATE_REFRESHING) {
			releaseAndSettle();
			result = true;
		}
		return result;
	}

	// 手势未被消费时，抬起或取消触摸会让头部回弹；下拉过程中锁定子视图的触摸
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean detector = gestureDetector.onTouchEvent(ev);
		LOG("======detector result========" + detector + " lock" + locked);

		// When the detector did not consume the event, lifting or cancelling settles the header,
		// and outside the idle state the event is kept from the children.
		if (!detector) {
			switch (ev.getAction()) {
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				releaseAndSettle();
				if (state != 2) {
					return true;
				}
				break;
			}
		}
		boolean result = true;
		// A consumed event returns true without reaching the children.
		if (!locked)
			result = detector ? detector : super.dispatchTouchEvent(ev);
		return result;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		final int refreshLayoutHeight = headerHeight;

		// offset 0 means fully closed, so the header returns to its idle look and state.
		if (offset == 0) {
			refreshing = false;
			pullBack = false;
			refreshLayout.reset();
			refreshLayout.setTopText(pullBeginHint);
			state = STATE_IDLE;
		}
		if (offset > 0) {
			locked = true;
		}
		// The refreshing flag makes the arrow turn only once when the pull first passes
		// headerHeight.
		if (!refreshing && offset > headerHeight) {
			pullBack = false;
			refreshing = true;
			refreshLayout.rotateArrow();
			refreshLayout.setTopText(pullFinishHint);
		}
		// Moving back under headerHeight restores the arrow once; pullBack blocks a repeat on each
		// following layout.
		if (offset < lastOffset && offset > 0 && !pullBack
				&& offset < headerHeight) {
			refreshing = false;
			pullBack = true;
			refreshLayout.restoreArrow();
			refreshLayout.setTopText(pullBeginHint);
		}

		// The header spans offset - headerHeight to offset, so at offset 0 it is entirely above
		// the view. With headerHeight 140 and offset 60, it spans -80 to 60 and the content starts
		// at 60.
		refreshLayout.layout(0, offset - refreshLayoutHeight,
				getMeasuredWidth(), offset);
		getContentView().layout(0, offset, getMeasuredWidth(),
				refreshLayoutHeight + getMeasuredHeight() + offset);
		lastOffset = offset;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	/**
	 * Called by ReleaseRunnable when it settles at a nonzero target: shows the spinner and asks
	 * the listener for new data.
	 */
	public void onRefresh() {
		refreshLayout.setRefreshing();
		refreshLayout.setTopText(pullingHint);
		state = STATE_REFRESHING;

		if (pullRefreshListener != null) {
			pullRefreshListener.onRequestRefresh();
		}
	}

	/**
	 * The listener's signal that loading has ended: animates the header closed, and onLayout
	 * resets it once offset reaches 0.
	 */
	public void onRefreshComplete() {
		handler.removeCallbacks(releaseRunnable);
		releaseRunnable.setMovement(getContentView().getTop(), 0);
		handler.post(releaseRunnable);
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2,
			float distanceX, float distanceY) {

		boolean result = true;

		if (e1.getX() > maxTouchX) {
			result = false;
		} else {

			int y = getContentView().getTop();

			View view = getContentView();

			// Drag checks only run when the content is a FrameLayout whose first child is a
			// ListView; other content leaves result true.
			if (view instanceof FrameLayout) {
				FrameLayout contentLayout = (FrameLayout) view;
				if (contentLayout.getChildCount() > 0) {
					View contentSubView = contentLayout.getChildAt(0);
					if (contentSubView instanceof ListView) {
						ListView listView = (ListView) contentSubView;
						if (listView.getCount() > 0) {
							View flag = listView.getChildAt(0);
							int listViewY = flag.getTop();
							int innerScrollerTop = listView
									.getFirstVisiblePosition();
							// Scrolled past the first row means the list is not at its top, marked
							// with -1.
							if (innerScrollerTop > 0)
								listViewY = -1;
							result = handleDrag(distanceY, y, listViewY);

						} else if (listView.getCount() == 0) {
							// An empty list counts as being at its top, so it can always be
							// pulled.
							result = handleDrag(distanceY, y, 0);
						}
					} else {
						result = true;
					}
				} else {
					result = true;
				}
			}

		}

		return result;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	/**
	 * 设置最后更新时间
	 * 
	 * @param time
	 *            追加在“最后更新”提示之后的文本
	 */
	public void setLastUpdate(String time) {
		// The shown text is the last-update hint followed directly by time.
		refreshLayout.setBottomText(pullLastUpdateHint + time);
	}

	public void setPullRefreshListener(PullableLayout$PullRefreshListener pullRefreshListener) {
		this.pullRefreshListener = pullRefreshListener;
	}

}
