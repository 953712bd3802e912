/*
 * Closes the popup when its dialog is cancelled, unless the popup's cancelable flag is off.
 */
package com.sydevia.thinker.sa.ui;

import com.sydevia.thinker.sa.view.PopupCancelListener;

class SharePopupCallback implements PopupCancelListener {
   final SharePopupBase owner;

   SharePopupCallback(SharePopupBase owner) {
      this.owner = owner;
   }

   @Override
   public void onCancel() {
      if(this.owner.cancelable) {
         this.owner.close();
      }

   }
}
