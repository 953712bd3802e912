package com.sydevia.thinker.sa.ui;

import android.view.View;

/**
 * Forwards any click on the attached view to the page's primary action, ignoring which view fired.
 */
class PrimaryClickListener implements View.OnClickListener {
   final BasePage page;

   PrimaryClickListener(BasePage page) {
      this.page = page;
   }

   @Override
   public void onClick(View view) {
     this.page.onPrimaryAction();
   }
}
