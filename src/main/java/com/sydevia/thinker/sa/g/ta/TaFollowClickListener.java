/*
 * Toggles following of the shown user from the top-right button. A logged-in press sends a follow
 * or unfollow request and flips followStatus and the button image at once, without waiting for the
 * result. A logged-out press opens the login popup with the page's callback.
 */
package com.sydevia.thinker.sa.g.ta;

import android.view.View;

import com.sydevia.thinker.sa.R;
import com.sydevia.thinker.sa.task.UserFollowTask;
import com.sydevia.thinker.sa.task.UserUnfollowTask;
import com.sydevia.thinker.sa.ui.LoginPopup;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注触发接口
 */
class TaFollowClickListener implements View.OnClickListener {
    final TaPage page;

    TaFollowClickListener(TaPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        // When loggedIn is false, a press opens the login popup and no follow request is sent.
        if (page.loggedIn) {
            // followStatus stays 0 until the TA info response sets it to 1 or -1, so presses
            // before then do nothing.
            if (page.followStatus == 0) {
                return;
            }
            if (page.followStatus == -1) {
                // 关注TA
                UserFollowTask task = new UserFollowTask(page.activity, page.loginUid);
                List<Long> userIds = new ArrayList<>();
                userIds.add(page.userId);
                // Sends a one-element id list holding only the shown user.
                task.setParams(2, null, userIds);
                task.execute(0);
                // Set right after sending, so a second press sends an unfollow for the same user.
                page.followStatus = 1;
                // 显示取消关注
                page.followButton.setBackgroundResource(R.drawable.ta_cancel_follow_selector);
            } else if (page.followStatus == 1) {
                // 取消TA
                UserUnfollowTask task = new UserUnfollowTask(page.activity);
                List<Long> userIds = new ArrayList<>();
                userIds.add(page.userId);
                task.setParams(userIds);
                task.execute(0);
                page.followStatus = -1;
                // 显示关注
                page.followButton.setBackgroundResource(R.drawable.ta_follow_selector);
            }
        } else {
            LoginPopup popup = new LoginPopup(page.loginCallback, false);
            popup.createDialog();
            popup.show();
        }
    }
}
