package com.sydevia.thinker.sa.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;

class JtDetailFlingListener extends GestureDetector.SimpleOnGestureListener {
	final JtDetail detail;

	JtDetailFlingListener(JtDetail jtDetail) {
		detail = jtDetail;
	}

	public boolean onFling(MotionEvent paramMotionEvent1,
			MotionEvent paramMotionEvent2, float paramFloat1, float paramFloat2) {
		// Vertical travel over 200 px wins (1); else rightward over 100 px (2), leftward over 100
		// px (3), or none (4). E.g. dx=150, dy=50 gives 2.
		int r = Math.abs(paramMotionEvent1.getRawY() - paramMotionEvent2.getRawY()) > 200 ? 1 : (paramMotionEvent2.getRawX() - paramMotionEvent1.getRawX()) > 100 ? 2 : (paramMotionEvent2.getRawX() - paramMotionEvent1.getRawX()) < -100 ? 3 : 4;
		switch(r){
		case 1:
			return true;
		case 2:
			detail.closeCurrentPage();
			// Both events are rewritten to ACTION_DOWN after closing the page.
			paramMotionEvent1.setAction(MotionEvent.ACTION_DOWN);
			paramMotionEvent2.setAction(MotionEvent.ACTION_DOWN);
			return true;
		case 3:
			// Left swipes are consumed only if the current page handles them.
			if(detail.currentPage != null && detail.currentPage.onSwipeLeft()){
				return true;
			}
			break;
		}
		return super.onFling(paramMotionEvent1, paramMotionEvent2, paramFloat1,paramFloat2);
	}
}
