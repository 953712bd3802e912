/*
 * Closes the login popup when its root view, the background set up in createView, is tapped.
 */
package com.sydevia.thinker.sa.ui;

import android.view.View;

class LoginBackgroundClickListener implements View.OnClickListener {
   final LoginPopup owner;

   LoginBackgroundClickListener(LoginPopup owner) {
      this.owner = owner;
   }

   @Override
   public void onClick(View view) {
      this.owner.close();
   }
}
