/*
 * Hands every touch event to an optional listener before normal ScrollView dispatch, so the
 * listener sees the whole gesture even when a child consumes it.
 */
package com.sydevia.thinker.sa.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class SmScrollView extends ScrollView {

	
	private OnScrollTouchListener touchListener = null;

	public SmScrollView(Context context) {
		super(context);
	}

	public SmScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public SmScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// The listener only observes; the event always continues to super.
		if (touchListener != null) {
			touchListener.onTouch(ev);

		}

		
		return super.dispatchTouchEvent(ev);
	}
	
	public void setSmOnTouch(OnScrollTouchListener l) {
		touchListener = l;
	}

}
