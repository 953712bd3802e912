package com.sydevia.thinker.sa.g.ta;

import com.sydevia.thinker.sa.g.clicks.AppState;
import com.sydevia.thinker.sa.thirdsdk.LoginResult;
import com.sydevia.thinker.sa.ui.LoginCallback;

/**
 * Passed to LoginPopup by TaFollowClickListener. A successful login makes the page and the detail
 * process's AppState logged in, so the next follow press sends the follow.
 */
class TaPageCallback implements LoginCallback {
    final TaPage page;

    TaPageCallback(TaPage page) {
        this.page = page;
    }

    @Override
    public void onLoginResult(LoginResult result) {
        if (result != LoginResult.SUCCESS) {
            return;
        }
        AppState.instance.takeSession();
        page.loggedIn = true;
        page.loginUid = AppState.instance.uid;
    }
}
