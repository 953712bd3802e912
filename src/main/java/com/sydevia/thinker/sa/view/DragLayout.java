/*
 * Builds a two-panel drawer: child 0 is the menu panel and child 1 is the main panel, an
 * MRelativeLayout. A ViewDragHelper drags only the main panel sideways, between 0 and menuWidth.
 * Each move stores the new left edge in offset, lays out both panels again, and passes left /
 * menuWidth to the menu animation and the DragListener. dispatchTouchEvent records the down point
 * and sets menuCanDrag once a swipe is mostly horizontal. onInterceptTouchEvent takes the gesture
 * only when curPage is 0 and menuCanDrag is set, and onTouchEvent feeds it to the helper. On
 * release, settleOpen or settleClosed finishes the slide, tells the listener about a real change
 * of state and toggles PageManager's canDrag flag.
 */
package com.sydevia.thinker.sa.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.nineoldandroids.view.ViewHelper;
import com.sydevia.thinker.sa.page.PageManager;
import com.sydevia.thinker.sa.page.PageType;
import com.sydevia.thinker.sa.util.ColorEvaluator;
import com.sydevia.thinker.sa.util.DebugLog;

public class DragLayout extends FrameLayout {
	/**
	 * Moves the main panel; its settle animation is driven frame by frame through computeScroll.
	 */
	private final ViewDragHelper dragHelper;
	MRelativeLayout mainLayout;
	RelativeLayout leftLayout;
	/**
	 * mainWidth and mainHeight come from the menu panel's measured size in onSizeChanged, not from
	 * this layout's own w and h.
	 */
	int mainWidth;
	int mainHeight;
	int menuWidth;
	/**
	 * Current left edge of the main panel: 0 when closed, menuWidth when open; read by onLayout
	 * and getStatus.
	 */
	int offset;

	private Context context;
	private DragListener dragListener;
	private final boolean enabled = false; 
	/**
	 * Cleared on every ACTION_DOWN and set after a horizontal move of over 80 px, so each gesture
	 * must earn the right to drag again.
	 */
	private boolean menuCanDrag = false;
	private DragStatus status = DragStatus.Close;
	/**
	 * Last state that was settled to; listener callbacks fire only when a settle changes it, so
	 * repeated close() calls send one onClosed.
	 */
	private DragStatus lastStatus = DragStatus.Close;

	public void setStatus(DragStatus status) {
		this.status = status;
	}

	private float downX = 0;
	private float downY = 0;
	private final GestureDetectorCompat gestureDetector;
	/**
	 * Set by open/close (true) and by the *Silently methods (false); it stays at that value until
	 * the next such call.
	 */
	private boolean notifyOnSettle = true;

	private final boolean dragDisabled = false;

	public void setCurPage(int page) {
		this.curPage = page;
	}

	private int curPage = 0;
	/**
	 * -1 means no target page; closeToPage stores one, and it is handed to onClosed or onOpened
	 * and then reset to -1.
	 */
	private int pendingPage = -1;
	private final PageManager pageManager = PageManager.INSTANCE;

	private final ViewDragHelper.Callback dragCallback = new ViewDragHelper.Callback() {
		@Override
		public boolean tryCaptureView(View child, int pointerId) {
			// Only the main panel is dragged; the menu follows through onViewPositionChanged.
			return child == mainLayout;
		}

		@Override
		public int clampViewPositionHorizontal(View child, int left, int dx) {
			// While dragging is disabled, every proposed position is pinned to 0, so the panel
			// cannot leave the closed spot.
			if (pageManager.isDragDisabled()) {
				return 0;
			}
			int min = 0;
			int max = menuWidth;
			// Clamps to [0, menuWidth]; with menuWidth 864, a left of 900 becomes 864 and a left
			// of -20 becomes 0.
			return Math.min(Math.max(min, left), max);
		}

		@Override
		public int clampViewPositionVertical(View child, int top, int dy) {
			return 0;
		}

		@Override
		public int getOrderedChildIndex(int index) {
			// With enabled fixed at false, hit-testing looks only at child 1 (the main panel)
			// until menuCanDrag is set, and then uses normal child order.
			return enabled ? super.getOrderedChildIndex(index)
					: (menuCanDrag ? index : 1);
		}

		@Override
		public int getViewHorizontalDragRange(View child) {
			// A non-zero range lets the helper treat a horizontal move over clickable children as
			// a drag.
			return menuWidth;
		}

		@Override
		public void onViewPositionChanged(View changedView, int left, int top,
				int dx, int dy) {
			DebugLog.log(false, "onViewPositionChanged", "--+");
			offset = left;

			// On the Main page the menu stays at 0 and the main panel sits at offset. On other
			// pages the main panel is pushed a further menuWidth to the right, and the menu moves
			// with offset only once menuCanDrag is set.
			if (PageManager.INSTANCE.getCurrentType() == PageType.Main) {
				leftLayout.layout(0, 0, mainWidth, mainHeight);
				mainLayout.layout(offset, 0, mainWidth + offset, mainHeight);
			} else {
				if (enabled) {
					leftLayout.layout(0, 0, mainWidth, mainHeight);
				} else {
					if (!menuCanDrag) {
						leftLayout.layout(0, 0, mainWidth, mainHeight);
					} else {
						leftLayout.layout(offset, 0, mainWidth + offset,
								mainHeight);
					}
				}
				mainLayout.layout(menuWidth + offset, 0, menuWidth + mainWidth
						+ offset, mainHeight);
			}

			onDragOffset(left);
		}

		@Override
		public void onViewReleased(View releasedChild, float xvel, float yvel) {
			// A slow release snaps to the nearer end: with menuWidth 800, a left of 390 (≤ 400)
			// closes and a left of 410 opens.
			if (Math.abs(xvel) < ViewConfiguration.get(context)
					.getScaledMinimumFlingVelocity()) {
				int halfMenuWidth = menuWidth / 2;
				if (mainLayout.getLeft() <= halfMenuWidth) {
					settleClosed(true);
				} else {
					settleOpen(true);
				}
				return;
			}

			// A fling at or above the minimum velocity settles toward its direction: positive xvel
			// opens and negative xvel closes.
			int finalLeft = xvel > 0 ? menuWidth : 0;
			if (Math.abs(xvel) > ViewConfiguration.get(context)
					.getScaledMinimumFlingVelocity() * 3) {
				finalLeft = xvel > 0 ? menuWidth : 0;
			}
			if (finalLeft == 0) {
				settleClosed(true);
			} else {
				settleOpen(true);
			}
			return;
		}
	};

	public DragLayout(Context context) {
		this(context, null);
	}

	public DragLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		this.context = context;
	}

	public DragLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		gestureDetector = new GestureDetectorCompat(context,
				new GestureListener());
		dragHelper = ViewDragHelper.create(this, 1.f, dragCallback);
	}

	private void applyOffset(float fraction) {
		final float scale = 1 - (1 - 0.7f) * fraction;
		// At fraction 0 the menu is shifted left by width/2.3, half size and invisible; at 1 it is
		// in place, full size and opaque.
		ViewHelper.setTranslationX(
				leftLayout,
				-leftLayout.getWidth() / 2.3f + leftLayout.getWidth() / 2.3f
						* fraction);
		ViewHelper.setScaleX(leftLayout, 0.5f + (fraction * 0.5f));
		ViewHelper.setScaleY(leftLayout, 0.5f + (fraction * 0.5f));
		ViewHelper.setAlpha(leftLayout, fraction);
		// Background fades from black at fraction 0 to transparent at fraction 1.
		getBackground().setColorFilter(
				ColorEvaluator.evaluate(fraction, Color.BLACK, Color.TRANSPARENT),
				PorterDuff.Mode.SRC_OVER);
	}

	private void onDragOffset(int left) {
		if (dragListener == null) {
			return;
		}
		// Example: left 400 with menuWidth 800 gives 0.5, so the menu is at scale 0.75 and alpha
		// 0.5. Nothing is applied at all when no listener is set.
		float fraction = (float) left / menuWidth;
		applyOffset(fraction);
		dragListener.onDrag(fraction);
	}

	/**
	 * Main, Menu and MenuPage count as menu pages; open and close callbacks and swipe detection
	 * depend on this.
	 */
	final boolean isOnMenuPage() {
		PageType pageType = pageManager.getCurrentType();
		return pageType == PageType.Main || pageType == PageType.Menu
				|| pageType == PageType.MenuPage;
	}

	public void close() {
		DebugLog.log(false, "close", "--+close");
		notifyOnSettle = true;
		settleClosed(true);
	}

	public void closeToPage(int page) {
		pendingPage = page;
		notifyOnSettle = true;
		settleClosed(true);
	}

	/**
	 * With animate, the slide only starts here and continues in computeScroll. Without it, the
	 * panel jumps to 0 and the menu effects are applied at once. The listener is notified at once
	 * in both cases, not when the animation ends.
	 */
	public void settleClosed(boolean animate) {
		if (animate) {
			if (dragHelper.smoothSlideViewTo(mainLayout, 0, 0)) {
				ViewCompat.postInvalidateOnAnimation(DragLayout.this);
			}
		} else {
			mainLayout.layout(0, 0, 0 + mainWidth, mainHeight);
			onDragOffset(0);
		}

		// onClosed fires only when the previous settle was Open, and only on menu pages with
		// notification turned on.
		if (notifyOnSettle && isOnMenuPage()) {
			if (null != dragListener && lastStatus == DragStatus.Open) {
				dragListener.onClosed(pendingPage);
				pendingPage = -1;
			}
		}
		lastStatus = DragStatus.Close;
		// Closed again: dragging is turned back on, so the next swipe can open the drawer.
		PageManager.INSTANCE.setCanDrag(true);
	}

	public void closeSilently() {
		notifyOnSettle = false;
		settleClosed(true);
	}

	public void settleOpen(boolean animate) {
		if (animate) {
			if (dragHelper.smoothSlideViewTo(mainLayout, menuWidth, 0)) {
				ViewCompat.postInvalidateOnAnimation(DragLayout.this);
			}
		} else {
			mainLayout.layout(menuWidth, 0, menuWidth + mainWidth, mainHeight);
			onDragOffset(menuWidth);
		}

		if (notifyOnSettle && isOnMenuPage()) {
			if (dragListener != null && lastStatus == DragStatus.Close) {
				dragListener.onOpened(pendingPage);
				pendingPage = -1;
			}
		}
		lastStatus = DragStatus.Open;
		// Dragging is turned off while the drawer is open; settleClosed turns it back on.
		PageManager.INSTANCE.setCanDrag(false);
	}

	public void open() {
		notifyOnSettle = true;
		DebugLog.log(false, "open", "--+ open");
		settleOpen(true);
	}

	@Override
	public void computeScroll() {
		// Called each frame; keeps invalidating until the helper reports that the slide has
		// finished.
		if (dragHelper.continueSettling(true))
			ViewCompat.postInvalidateOnAnimation(this);
	}

	public void openSilently() {
		notifyOnSettle = false;
		settleOpen(true);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean result = true;
		int action = ev.getAction();
		DebugLog.log(false, "dispatchTouchEvent", "--+ " + action);
		if (action == MotionEvent.ACTION_DOWN) {
			this.downX = ev.getX();
			downY = ev.getY();
			// A new gesture starts without drag permission; only a later horizontal ACTION_MOVE
			// grants it.
			menuCanDrag = false;
		} else if (action == MotionEvent.ACTION_UP) {
			// Off the menu pages, a mainly horizontal swipe of over 80 px on release goes to
			// onSwipe; the children get a cancel in place of the release.
			if (!isOnMenuPage()) {
				float dx = ev.getX() - downX;
				float dy = ev.getY() - downY;
				float adx = Math.abs(dx);
				float ady = Math.abs(dy);
				DebugLog.log(false, "drag ...", "x:" + dx + ",y:" + ady);
				if (adx > ady && adx > 80 && null != dragListener) {
					dragListener.onSwipe((dx < 0) ? -1 : 1);
					// Children get a cancel in place of the release, and the action is put back
					// afterward so the event is left as it came in.
					ev.setAction(MotionEvent.ACTION_CANCEL);
					super.dispatchTouchEvent(ev);
					ev.setAction(action);
					return true;
				}
			}
		} else if (action == MotionEvent.ACTION_MOVE) {
			float dx = Math.abs(ev.getX() - downX);
			float dy = Math.abs(ev.getY() - downY);
			DebugLog.log(false, "dispatchTouchEvent", "--+ dx:" + dx + ",dy:"
					+ dy);
			// The threshold is the same 80 px, mostly horizontal test used for swipes on release;
			// here it unlocks interception of the drag.
			if (dx > dy && dx > 80f) {
				DebugLog.log(false, "dispatchTouchEvent",
						"--+ menuCanDrag = true");
				menuCanDrag = true;
			}
		}

		result = super.dispatchTouchEvent(ev);
		DebugLog.log(false, "dispatchTouchEvent", " supre return " + result);
		return result;
	}

	public DragStatus getStatus() {
		// Derived from offset each call, so a mid-slide position reports Drag and overwrites any
		// value passed to setStatus.
		if (offset == 0) {
			status = DragStatus.Close;
		} else if (offset == menuWidth) {
			status = DragStatus.Open;
		} else {
			status = DragStatus.Drag;
		}
		return status;
	}

	public ViewGroup getVg_left() {
		return leftLayout;
	}

	public ViewGroup getVg_main() {
		return mainLayout;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The children must be in this order and of these types, or the casts throw
		// ClassCastException.
		leftLayout = (RelativeLayout) getChildAt(0);
		mainLayout = (MRelativeLayout) getChildAt(1);
		// Gives the main panel the back-reference it needs to check drawer status and close the
		// drawer on touch.
		mainLayout.setDragLayout(this);
		leftLayout.setClickable(true);
		mainLayout.setClickable(true);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean result = false;

		// Both are evaluated before the early return, so the helper and the gesture detector each
		// see every intercepted event.
		boolean touchIntercept = dragHelper.shouldInterceptTouchEvent(ev);
		boolean gestureIntercept = gestureDetector.onTouchEvent(ev);

		result = touchIntercept && gestureIntercept;

		DebugLog.log(false, "onInterceptTouchEvent", "--+return : " + result
				+ ",curpage:" + curPage + ",candrag:" + menuCanDrag);

		// Outside page 0, or before a horizontal swipe has been seen, touches always go to the
		// children.
		if (curPage != 0 || !menuCanDrag) {
			return false;
		}

		return result && !pageManager.isDragDisabled();
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Ignores the given bounds: the menu always fills from 0, and the main panel is shifted by
		// the current offset.
		leftLayout.layout(0, 0, mainWidth, mainHeight);
		mainLayout.layout(offset, 0, mainWidth + offset, mainHeight);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		mainWidth = leftLayout.getMeasuredWidth();
		mainHeight = leftLayout.getMeasuredHeight();
		// Example: a measured width of 1080 gives menuWidth 864.
		menuWidth = (int) (mainWidth * 0.8f);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		try {
			// Any exception from the helper is logged and dropped; the method returns false either
			// way.
			dragHelper.processTouchEvent(ev);
		} catch (Exception ex) {
			DebugLog.log("DragLayout.onTouchEvent", ex.toString());
		}
		return false;
	}

	// -----------------------------------------------------------------------
	// Public methods
	// -----------------------------------------------------------------------

	public void setDragListener(DragListener listener) {
		dragListener = listener;
	}
}
