/*
 * Handles the provider SDK's login outcome on the direct path. Any result other than SUCCESS shows
 * a failure toast; then the popup closes, the callback gets the result and the loading popup is
 * dismissed. The scene, data and platform arguments are not used.
 */
package com.sydevia.thinker.sa.ui;

import com.sydevia.thinker.sa.R;
import com.sydevia.thinker.sa.thirdsdk.LoginListener;
import com.sydevia.thinker.sa.thirdsdk.LoginResult;
import com.sydevia.thinker.sa.thirdsdk.LoginScene;
import com.sydevia.thinker.sa.thirdsdk.Platform;
import com.sydevia.thinker.sa.util.DisplayUtil;

class LoginSdkListener implements LoginListener {
   final LoginPopup owner;

   LoginSdkListener(LoginPopup owner) {
      this.owner = owner;
   }

   @Override
   public void onLoginFinished(LoginResult result, LoginScene scene, Object data, Platform platform) {
      if(result != LoginResult.SUCCESS) {
         DisplayUtil.showToast(R.string.login_failed);
      }

      this.owner.close();
      if(this.owner.callback != null) {
         this.owner.callback.onLoginResult(result);
      }

      if(this.owner.loginProgress != null) {
         this.owner.loginProgress.close();
      }

   }
}
