/*
 * Sends web page flings to closePage when they move right and stay roughly level; all other flings
 * fall through to the default handler.
 */
package com.sydevia.thinker.sa.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * A rightward fling over 100 px (and not mostly vertical) closes the web page, as in JtDetail.
 */
class GestureListener extends GestureDetector.SimpleOnGestureListener {
	final WebViewActivity activity;

	GestureListener(WebViewActivity webViewActivity) {
		activity = webViewActivity;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// e1 may be null, so it is checked first. A fling from x 50 to 200 with 80 px of vertical
		// drift closes the page; one that drifts 250 px does not.
		if (e1 != null && Math.abs(e1.getRawY() - e2.getRawY()) <= 200
				&& e2.getRawX() - e1.getRawX() > 100) {
			activity.closePage();
			return true;
		}
		return super.onFling(e1, e2, velocityX, velocityY);
	}
}
