/*
 * After a successful login from the Me page, rebuilds that page's content and refreshes the
 * comment count. Accounts that are not yet active are then shown FollowPicker, and failed logins
 * change nothing.
 */
package com.sydevia.thinker.sa.g.mecomment;

import com.sydevia.thinker.sa.account.UserSession;
import com.sydevia.thinker.sa.thirdsdk.LoginResult;
import com.sydevia.thinker.sa.ui.LoginCallback;
import com.sydevia.thinker.sa.g.feed.FollowPicker;

class MeLoginStateListener implements LoginCallback {
	final MePage page;
	MeLoginStateListener(MePage page) {
		this.page = page;
	}
	@Override
	public void onLoginResult(LoginResult result) {
		if (result == LoginResult.SUCCESS) {
			// 切换me页面
			page.contentView = page.buildContentView();
			// The old views are removed before the rebuilt one is added, so the container holds
			// only the new content.
			page.container.removeAllViews();
			page.container.addView(page.contentView);

			int commentCount = UserSession.current.getCommentCount();
			if (commentCount > 0) {
				// Only a positive count is shown, for example 5 as "(5)"; zero clears the text.
				page.commentCountText.setText("(" + UserSession.current.getCommentCount() + ")");
			} else {
				page.commentCountText.setText("");
			}

			// An account that is not yet active is sent on to FollowPicker.
			if (!UserSession.current.isActive()) {
				FollowPicker picker = new FollowPicker(null);
				picker.createDialog();
				picker.show();
			}

		}
	}
}
