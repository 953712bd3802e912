/*
 * Click handler for the Weibo login button; it initialises WeiboLogin with the page's login
 * listener and app context before calling login.
 */
package com.sydevia.thinker.sa.g.feed;

import android.view.View;

import com.sydevia.thinker.sa.thirdsdk.sina.WeiboLogin;
import com.sydevia.thinker.sa.ui.AppContextHolder;

class WeiboLoginListener implements View.OnClickListener {
	final FeedPage page;
	WeiboLoginListener(FeedPage _page) {
		page = _page;
	}
	@Override
	public void onClick(View v) {
		WeiboLogin wb = WeiboLogin.getInstance();
		wb.init(page.loginListener, AppContextHolder.instance.getContext());
		wb.login();
	}
}
