package com.sydevia.thinker.sa.g.mecomment;

import android.view.View;

import com.sydevia.thinker.sa.account.UserSession;

/**
 * Opens the notification page, then clears the session's new-notice flag and hides the red dot.
 * invalidate is called so the dot is redrawn without it.
 */
class OpenNotificationClickListener implements View.OnClickListener {

	final MePage page;
	OpenNotificationClickListener(MePage page) {
		this.page = page;
	}
	
	@Override
	public void onClick(View v) {
		
		NotificationPage notificationPage = new NotificationPage();
		notificationPage.createDialog();
		notificationPage.show();
		
		// 去掉动态显示
		UserSession.current.clearNewNotice();
		page.notificationDot.setReddotShow(false);
		page.notificationDot.invalidate();
	}

}
