/*
 * Opens a fresh login popup on each click of the Me page's login button.
 */
package com.sydevia.thinker.sa.g.mecomment;

import android.view.View;

import com.sydevia.thinker.sa.ui.LoginPopup;

/**
 * The login button of the Me page: the login popup reports to MeLoginStateListener.
 */
class MeLoginClickListener implements View.OnClickListener {
	final MePage page;
	MeLoginClickListener(MePage page) {
		this.page = page;
	}
	@Override
	public void onClick(View v) {
		// A new listener bound to the page is made per popup, so the result reaches this page.
		LoginPopup pop = new LoginPopup(new MeLoginStateListener(page), false);
		pop.createDialog();
		pop.show();
	}
}
