/*
 * Reloads WebViewActivity's web view on every click of the view this listener is set on.
 */
package com.sydevia.thinker.sa.activity;

import android.view.View;

/**
 * The refresh button of the title bar reloads the page.
 */
class RefreshClickListener implements View.OnClickListener {
	final WebViewActivity activity;

	RefreshClickListener(WebViewActivity webViewActivity) {
		activity = webViewActivity;
	}

	public void onClick(View v) {
		activity.webView.reload();
	}
}
