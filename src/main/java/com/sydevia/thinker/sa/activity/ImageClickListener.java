package com.sydevia.thinker.sa.activity;

import android.view.View;

/**
 * The refresh button of the title bar reloads the page.
 */
class ImageClickListener implements View.OnClickListener {
	final WebViewActivity activity;

	ImageClickListener(WebViewActivity webViewActivity) {
		activity = webViewActivity;
	}

	public void onClick(View v) {
		activity.webView.reload();
	}
}
