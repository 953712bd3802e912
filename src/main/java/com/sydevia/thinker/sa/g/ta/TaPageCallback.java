package com.sydevia.thinker.sa.g.ta;

import com.sydevia.thinker.sa.thirdsdk.LoginResult;
import com.sydevia.thinker.sa.ui.LoginCallback;

/**
 * Passed to LoginPopup by TaFollowClickListener. The login result is ignored.
 */
class TaPageCallback implements LoginCallback {
    final TaPage page;

    TaPageCallback(TaPage page) {
        this.page = page;
    }

    @Override
    public void onLoginResult(LoginResult result) {
    }
}
