/*
 * Starts QQ login from the login popup.
 */
package com.sydevia.thinker.sa.ui;

import android.content.Intent;
import android.view.View;

import com.sydevia.thinker.sa.broadcast.Broadcaster;
import com.sydevia.thinker.sa.thirdsdk.tencent.QqLogin;
import com.sydevia.thinker.sa.ui.account.AccountPage;

class QqLoginClickListener implements View.OnClickListener {
   final LoginPopup owner;

   QqLoginClickListener(LoginPopup owner) {
      this.owner = owner;
   }

   @Override
   public void onClick(View view) {
      // startLogin runs first, so the loading popup is up on either path. From settings, the popup
      // is stored as the account page's pendingLogin and a request with type 3 is broadcast;
      // otherwise the QQ SDK gets sdkListener and the activity before login is called.
      this.owner.startLogin();
      if(this.owner.fromSettings) {
         AccountPage.instance.pendingLogin = this.owner.self;
         Intent intent = new Intent();
         intent.putExtra("type", 3);
         Broadcaster.send(AccountPage.ACTION_LOGIN_REQ, intent);
      } else {
         QqLogin qqLogin = QqLogin.instance;
         qqLogin.init(this.owner.sdkListener, this.owner.getActivity());
         qqLogin.login();
      }

   }
}
