/*
 * Click listener that closes the web page through the activity's closePage, the same call the
 * fling gesture uses.
 */
package com.sydevia.thinker.sa.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final WebViewActivity activity;

	BackClickListener(WebViewActivity webViewActivity) {
		activity = webViewActivity;
	}

	public void onClick(View v) {
		activity.closePage();
	}
}
