/*
 * Click listener bound to one page; any click on the attached view calls that page's onTitleClick,
 * whichever view it is.
 */
package com.sydevia.thinker.sa.ui;

import android.view.View;

/**
 * Forwards any click on the attached view to the page's title tap, ignoring which view fired.
 */
class TitleTextClickListener implements View.OnClickListener {
   final BasePage page;

   TitleTextClickListener(BasePage page) {
      this.page = page;
   }

   @Override
   public void onClick(View view) {
     this.page.onTitleClick();
   }
}
