/*
 * Lets the back key close a popup dialog.
 */
package com.sydevia.thinker.sa.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

class PopupKeyListener implements DialogInterface.OnKeyListener {
   final SharePopupBase owner;

   PopupKeyListener(SharePopupBase owner) {
      this.owner = owner;
   }

   @Override
   public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
      // Back is consumed on both down and up, so the dialog never handles it itself; any other key
      // returns false and gets default handling.
      boolean handled = true;
      int action = event.getAction();
      // The popup closes on any action other than key down
      if(keyCode != KeyEvent.KEYCODE_BACK) {
         handled = false;
      } else if(action != KeyEvent.ACTION_DOWN) {
         this.owner.close();
      }

      return handled;
   }
}
