/*
 * Jumps HomePage's pager to a tapped indicator title and refreshes that tab's data, assuming its
 * FeedPage already exists.
 */
package com.sydevia.thinker.sa.ui;

import com.sydevia.thinker.sa.view.OnTitleClickListener;

class HomeTitleClickListener implements OnTitleClickListener {
   final HomePage owner;

   HomeTitleClickListener(HomePage owner) {
      this.owner = owner;
   }

   @Override
   public void onTitleClick(int position) {
      this.owner.pager.setCurrentItem(position);
      this.owner.pages[position].notifyDataChanged();
   }
}
