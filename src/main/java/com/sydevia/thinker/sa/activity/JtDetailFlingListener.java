/*
 * Turns flings on JtDetail into page navigation, consuming the gestures it acts on.
 */
package com.sydevia.thinker.sa.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;

class JtDetailFlingListener extends GestureDetector.SimpleOnGestureListener {
	final JtDetail detail;

	JtDetailFlingListener(JtDetail jtDetail) {
		detail = jtDetail;
	}

	public boolean onFling(MotionEvent e1,
			MotionEvent e2, float velocityX, float velocityY) {
		// Vertical travel over 200 px is checked first and swallows the fling. Otherwise, travel
		// over 100 px to the right gives 2 and over 100 px to the left gives 3. Example: dx=150
		// and dy=50 give 2.
		int direction = Math.abs(e1.getRawY() - e2.getRawY()) > 200 ? 1 : (e2.getRawX() - e1.getRawX()) > 100 ? 2 : (e2.getRawX() - e1.getRawX()) < -100 ? 3 : 4;
		switch(direction){
		case 1:
			return true;
		case 2:
			detail.closeCurrentPage();
			e1.setAction(MotionEvent.ACTION_DOWN);
			e2.setAction(MotionEvent.ACTION_DOWN);
			return true;
		case 3:
			// A left swipe is consumed only if the page handles it; otherwise it falls through to
			// the default handling.
			if(detail.currentPage != null && detail.currentPage.onSwipeLeft()){
				return true;
			}
			break;
		}
		return super.onFling(e1, e2, velocityX,velocityY);
	}
}
