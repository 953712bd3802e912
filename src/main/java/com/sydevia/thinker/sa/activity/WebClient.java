/*
 * Shows WebViewActivity's progress bar when a page starts and hides it when the page finishes.
 * ProgressChromeClient sets the same bar's visibility as well, so whichever callback runs last
 * decides.
 */
package com.sydevia.thinker.sa.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the progress bar while a page loads.
 */
class WebClient extends WebViewClient {
	final WebViewActivity activity;

	WebClient(WebViewActivity webViewActivity) {
		activity = webViewActivity;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		activity.progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		activity.progressBar.setVisibility(View.GONE);
	}
}
