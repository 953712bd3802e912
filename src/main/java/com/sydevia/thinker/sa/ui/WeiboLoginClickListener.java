/*
 * Starts Weibo login from the login popup.
 */
package com.sydevia.thinker.sa.ui;

import android.content.Intent;
import android.view.View;

import com.sydevia.thinker.sa.broadcast.Broadcaster;
import com.sydevia.thinker.sa.thirdsdk.sina.WeiboLogin;
import com.sydevia.thinker.sa.ui.account.AccountPage;

class WeiboLoginClickListener implements View.OnClickListener {
   final LoginPopup owner;

   WeiboLoginClickListener(LoginPopup owner) {
      this.owner = owner;
   }

   @Override
   public void onClick(View view) {
      // The loading popup appears first on either path. From settings, the popup becomes the
      // account page's pendingLogin and a request with type 2 is broadcast; otherwise the Weibo
      // SDK instance gets sdkListener and the activity, and then login starts.
      this.owner.startLogin();
      if(this.owner.fromSettings) {
         AccountPage.instance.pendingLogin = this.owner.self;
         Intent intent = new Intent();
         intent.putExtra("type", 2);
         Broadcaster.send(AccountPage.ACTION_LOGIN_REQ, intent);
      } else {
         WeiboLogin weiboLogin = WeiboLogin.getInstance();
         weiboLogin.init(this.owner.sdkListener, this.owner.getActivity());
         weiboLogin.login();
      }

   }
}
