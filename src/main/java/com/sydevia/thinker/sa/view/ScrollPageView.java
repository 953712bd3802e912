/*
 * Arranges child views side by side as full-width pages and moves between them by scrolling the
 * content horizontally, page n sitting at scroll offset n times the view width. scrollToScreen
 * clamps the index and starts a Scroller animation that computeScroll advances frame by frame,
 * while setToScreen jumps without animation. A request made while the width is still 0 is kept in
 * pendingScreen and replayed at the end of onLayout, and onMeasure realigns the offset to
 * currentScreen on every measure.
 */
package com.sydevia.thinker.sa.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

public class ScrollPageView extends ViewGroup {

	private int defaultScreen = 0;

	private int currentScreen;

	private int lastScreen = 0;

	private Context context;

	private int touchSlop;

	private Scroller scroller;

	// screen requested before the view had a width; applied on the next layout
	private int pendingScreen = -1;

	public ScrollPageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ScrollPageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		this.context = context;

		this.scroller = new Scroller(context);
		this.currentScreen = this.defaultScreen;

		ViewConfiguration configuration = ViewConfiguration.get(this
				.getContext());
		this.touchSlop = configuration.getScaledTouchSlop();
		this.pendingScreen = -1;
	}

	public void snapToNext() {
		scrollToScreen(this.currentScreen + 1);
	}

	/**
	 * Clamps to the child range, so with 3 children a request for 5 becomes 2 and -1 becomes 0.
	 * The animation lasts two milliseconds per pixel, so one page on a 480 px view takes 960 ms.
	 * If the view already sits at the target offset, nothing starts and currentScreen is left as
	 * it was.
	 */
	public void scrollToScreen(int whichScreen) {
		whichScreen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));
		int scrollX = getScrollX();
		int width = getWidth();
		if (width == 0) {
			pendingScreen = whichScreen;
		} else if (scrollX != whichScreen * width) {
			final int delta = whichScreen * getWidth() - getScrollX();
			this.scroller.startScroll(getScrollX(), 0, delta, 0,
					Math.abs(delta) * 2);
			this.currentScreen = whichScreen;
			invalidate();
		}

	}

	public void snapToPrevious() {
		scrollToScreen(this.currentScreen - 1);
	}

	public void scrollByX(int delta) {

		scrollBy(delta, 0);
	}

	public void snapToCurrent() {
		scrollToScreen(this.currentScreen);
	}

	/**
	 * While the scroller has offsets left, each draw applies the next one and posts another
	 * redraw, which keeps the animation running until it finishes.
	 */
	@Override
	public void computeScroll() {
		if (this.scroller.computeScrollOffset()) {
			scrollTo(this.scroller.getCurrX(), this.scroller.getCurrY());
			postInvalidate();
		}
	}

	public int getCurScreen() {
		return currentScreen;
	}

	// 获取当前的子View个数
	public int getPageCount() {
		return this.getChildCount();
	}

	@Override
	public void onFinishInflate() {
		Log.d("smart", "finish ....");

	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {

		final int count = this.getChildCount();
		int childLeft = 0;

		for (int i = 0; i < count; i++) {
			final View child = this.getChildAt(i);
			if (child.getVisibility() != View.GONE) {
				final int childWidth = child.getMeasuredWidth();
				child.layout(childLeft, 0, childLeft + childWidth,
						child.getMeasuredHeight());
				childLeft += childWidth;
			}
		}
		// Replayed only after the children are placed, when the view has its width.
		if (this.pendingScreen >= 0) {
			scrollToScreen(this.pendingScreen);
			this.pendingScreen = -1;
		}

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		final int width = MeasureSpec.getSize(widthMeasureSpec);
		final int count = this.getChildCount();

		for (int i = 0; i < count; i++) {
			this.getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
		}
		// Keeps the current page aligned after a size change, e.g. page 2 at width 720 lands at
		// offset 1440.
		this.scrollTo(this.currentScreen * width, 0);
	}

	/**
	 * Sets currentScreen even when the width is still 0, so the next onMeasure scrolls to the
	 * right page.
	 */
	public void setToScreen(int whichScreen) {
		whichScreen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));
		this.currentScreen = whichScreen;
		scrollTo(this.currentScreen * getWidth(), 0);
	}

}
