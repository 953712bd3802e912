/*
 * Click handler for the WeChat login button; it initialises WechatLogin with the page's login
 * listener and app context before calling login.
 */
package com.sydevia.thinker.sa.g.feed;

import android.view.View;

import com.sydevia.thinker.sa.thirdsdk.wechat.WechatLogin;
import com.sydevia.thinker.sa.ui.AppContextHolder;

class WeChatLoginListener implements View.OnClickListener {
	final FeedPage page;
	WeChatLoginListener(FeedPage _page) {
		page = _page;
	}
	@Override
	public void onClick(View v) {
		WechatLogin wx = WechatLogin.getInstance();
		wx.init(page.loginListener, AppContextHolder.instance.getContext());
		wx.login();
	}
}
