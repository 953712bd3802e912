package com.sydevia.thinker.sa.g.feed;

import android.view.View;

import com.sydevia.thinker.sa.R;
import com.sydevia.thinker.sa.account.UserSession;
import com.sydevia.thinker.sa.thirdsdk.LoginListener;
import com.sydevia.thinker.sa.thirdsdk.LoginResult;
import com.sydevia.thinker.sa.thirdsdk.LoginScene;
import com.sydevia.thinker.sa.thirdsdk.Platform;
import com.sydevia.thinker.sa.util.DisplayUtil;

/**
 * Login result for the feed page: on success an inactive account is sent to FollowPicker, an active
 * one refreshes the list.
 */
class LoginResultHandler implements LoginListener {
	final FeedPage page;

	LoginResultHandler(FeedPage f) {
		this.page = f;
	}

	@Override
	public void onLoginFinished(LoginResult result, LoginScene scene,
			Object param, Platform platform) {

		if (result == LoginResult.SUCCESS) {
			if (!UserSession.current.isActive()) {
				FollowPicker picker = new FollowPicker(page.pageRef);

				picker.createDialog();
				picker.show();

			} else {
				page.refreshList(true, true);

			}

			// The follow tips are hidden after any successful login, whichever branch ran.
			page.followTipsLayout.setVisibility(View.GONE);
		} else {
			DisplayUtil.showToast(R.string.login_failed);
		}
	}

}
