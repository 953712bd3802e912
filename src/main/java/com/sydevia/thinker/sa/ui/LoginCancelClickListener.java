/*
 * Closes the login popup when its cancel button is tapped; no result is sent.
 */
package com.sydevia.thinker.sa.ui;

import android.view.View;

class LoginCancelClickListener implements View.OnClickListener {
   final LoginPopup owner;

   LoginCancelClickListener(LoginPopup owner) {
      this.owner = owner;
   }

   @Override
   public void onClick(View view) {
      this.owner.close();
   }
}
