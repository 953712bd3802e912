package com.sydevia.thinker.sa.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import com.sydevia.thinker.sa.util.DebugLog;

public class HScrollView extends ScrollView {
	private final boolean enabled = true;
	private final TouchTracker touchTracker = new TouchTracker();
	
	private ScrollListener listener = null;
	private float downY = 0;
	private boolean scrolling = false;

	public HScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public void setListener(ScrollListener l) {
		this.listener = l;
	}

	/**
	 * Nothing is intercepted until a vertical move of over 50 px; that move is intercepted, and then
	 * this view starts handling its own touches.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		 int action = ev.getAction();
		 DebugLog.log(true, "smart", "hs inter a:"+action);
		 boolean result = false;
		switch (action) {
		case MotionEvent.ACTION_MOVE:
			float y = ev.getY();
			float moveY = y - downY;
			if (Math.abs(moveY) > 50f) {
				scrolling = true;
				result = true;
				DebugLog.log(true, "smart", "inter move");
			} 
			break;
		case MotionEvent.ACTION_DOWN:
			this.downY = ev.getY();
			scrolling = false;
			// ScrollView notes the pointer here, to scroll by it once the gesture is taken.
			super.onInterceptTouchEvent(ev);
			DebugLog.log(true, "smart", "inter down");
			break;
		case MotionEvent.ACTION_UP:
			// Once scrolling, the release is not intercepted.
			if(scrolling) {
				result = false;
			}
			break;
		// Any other action, such as cancel or pointer events, is not intercepted.
		default:
			result = false;
			break;
		}
		return result;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		DebugLog.log(true, "smart", "hs ont ");
		int action = ev.getAction();
		if (action == MotionEvent.ACTION_MOVE && Math.abs(ev.getY() - downY) > 50f) {
			scrolling = true;
		}
		// Until a 50 px vertical move is seen, touches after the down are refused and nothing scrolls.
		if(!scrolling && action != MotionEvent.ACTION_DOWN) {
			return false;
		}
		return super.onTouchEvent(ev);
	}

}
