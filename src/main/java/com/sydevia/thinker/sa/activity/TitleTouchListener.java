/*
 * Spots a double tap on the title by comparing each press time with the last one kept on
 * WebViewActivity.
 */
package com.sydevia.thinker.sa.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Two taps on the title bar within 300 ms scroll the page back to its top.
 */
class TitleTouchListener implements View.OnTouchListener {
	final WebViewActivity activity;

	TitleTouchListener(WebViewActivity webViewActivity) {
		activity = webViewActivity;
	}

	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			long now = System.currentTimeMillis();
			if (now - activity.lastTitleTapTime < 300) {
				activity.webView.scrollTo(0, 0);
			}
			// The time is kept on every press, so three quick taps scroll twice.
			activity.lastTitleTapTime = now;
		}
		// Every event is consumed.
		return true;
	}
}
