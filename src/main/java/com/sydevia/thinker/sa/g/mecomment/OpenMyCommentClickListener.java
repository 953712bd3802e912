package com.sydevia.thinker.sa.g.mecomment;

import android.view.View;

import com.sydevia.thinker.sa.account.UserSession;
import com.sydevia.thinker.sa.ui.LoginPopup;

/**
 * Opens the user's comment page when someone is logged in. Otherwise it shows a login popup whose
 * MeLoginStateListener rebuilds the Me page after a successful login.
 */
class OpenMyCommentClickListener implements View.OnClickListener {
	final MePage page;
	OpenMyCommentClickListener(MePage page) {
		this.page = page;
	}
	@Override
	public void onClick(View v) {
		if (UserSession.current.isLoggedIn()) {
			MyCommentPage commentPage = new MyCommentPage(page.currentPage);
			commentPage.createDialog();
			// 显示
			commentPage.show();
		} else {
			LoginPopup pop = new LoginPopup(new MeLoginStateListener(page), false);
			pop.createDialog();
			pop.show();
		}
	}

}
