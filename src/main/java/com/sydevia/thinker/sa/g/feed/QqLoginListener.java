/*
 * Click handler for the QQ login button; it initialises QqLogin with the page's login listener and
 * app context, then starts login.
 */
package com.sydevia.thinker.sa.g.feed;

import android.view.View;

import com.sydevia.thinker.sa.thirdsdk.tencent.QqLogin;
import com.sydevia.thinker.sa.ui.AppContextHolder;

class QqLoginListener implements View.OnClickListener {
	final FeedPage page;
	QqLoginListener(FeedPage _page) {
		page = _page;
	}
	@Override
	public void onClick(View v) {
		QqLogin qq = QqLogin.instance;
		qq.init(page.loginListener, AppContextHolder.instance.getContext());
		qq.login();
	}
}
