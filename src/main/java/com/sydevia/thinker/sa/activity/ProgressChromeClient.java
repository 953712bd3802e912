/*
 * Copies WebView load progress, from 0 to 100, into WebViewActivity's progress bar, and hides the
 * bar once progress reaches 100.
 */
package com.sydevia.thinker.sa.activity;

import android.view.View;
import android.webkit.WebView;

/**
 * Drives the progress bar from the page's load progress.
 */
class ProgressChromeClient extends android.webkit.WebChromeClient {
	final WebViewActivity activity;

	ProgressChromeClient(WebViewActivity webViewActivity) {
		activity = webViewActivity;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
		activity.progressBar.setProgress(newProgress);
		// Any value below 100 shows the bar again, so a later load brings it back.
		activity.progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
	}
}
