/*
 * Extends ViewPager for nesting one pager inside another. On the first page, a rightward move of
 * more than 10 px is not intercepted, which leaves the gesture to other handlers. When an inner
 * pager that is not on its first page gets a down, it sets childClicked on its parent, and the
 * parent then keeps intercepting as usual until up or cancel clears the flag.
 * IllegalArgumentException from ViewPager's touch handling is logged and turned into false.
 */
package com.sydevia.thinker.sa.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.sydevia.thinker.sa.util.DebugLog;

public class FixedViewPager extends ViewPager {
	public FixedViewPager(Context context) {
		super(context);
	}

	public FixedViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setChildClicked(boolean childClicked) {
		this.childClicked = childClicked;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		boolean result = true;
		try {
			int action = event.getAction();
			DebugLog.log(debugLog, "action ==========", action+"");
			float move;
			switch (action) {
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// A downX of 0 means no down has been seen yet; the next move takes its x as the
				// start point.
				downX = 0.0f;
				if (null != parentPager) {
					DebugLog.log(debugLog, "on up ...", "set parent false");
					parentPager.setChildClicked(false);
				}
				break;
			case MotionEvent.ACTION_DOWN:
				downX = event.getX();
				if (null != parentPager && !isFirstPage) {
					parentPager.setChildClicked(true);
				}
				break;
			case MotionEvent.ACTION_MOVE:
				if(downX == 0.0f) {
					downX = event.getX(); 
					break;
				}
				DebugLog.log(debugLog, "move d", event.getX()+",childClick:"+childClicked);
				move = event.getX()-downX;
				// Returning false here skips ViewPager's own interception for this move.
				if(move > 10.0f  && isFirstPage && !childClicked ) {
					DebugLog.log(debugLog, "----------return:","false");
					return false;
				} else {
					DebugLog.log(debugLog, "move",move+"");
				}
				break;

			}
			result = super.onInterceptTouchEvent(event);
			DebugLog.log(debugLog, "FixedViewPage", "onInterceptTouchEvent supr return:" + result);
			return result;
		} catch (IllegalArgumentException ex) {
			DebugLog.log("FixedViewPager.onInterceptTouchEvent", ex.toString());
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		try {
			return super.onTouchEvent(event);
		} catch (IllegalArgumentException ex) {
			DebugLog.log("FixedViewPager.onTouchEvent", ex.toString());
		}
		return false;
	}

	public void setIsFirstPage(boolean isFirstPage) {
		this.isFirstPage = isFirstPage;
	}

	public void setParent(FixedViewPager parentPager) {
		this.parentPager = parentPager;
	}

	private boolean debugLog = false;

	private float downX = 0.0f;

	private boolean childClicked = false;

	private boolean isFirstPage = true;

	private FixedViewPager parentPager = null;

}
