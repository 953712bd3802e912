/*
 * Base for grid adapters that size each image to the screen width less a 15 dp margin on each
 * side, with a height of 0.56 times that width.
 */
package com.sydevia.thinker.sa.ui;

import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.sydevia.thinker.sa.JtApplication;
import com.sydevia.thinker.sa.util.DisplayUtil;
import com.sydevia.thinker.sa.view.AlphaImageView;

public abstract class ImageGridAdapter extends BaseAdapter {
   private int itemWidth = 0;
   private int itemHeight = 0;

   protected void computeItemSize() {
      int margin = DisplayUtil.dpToPx(JtApplication.getContext(), 15.0F);
      this.itemWidth = DisplayUtil.getScreenWidth() - margin * 2;
      // If the margin comes to 45 px on a 1080 px screen, the width is 990 and the height is (int)
      // 554.4 = 554.
      this.itemHeight = (int)(this.itemWidth * 0.56D);
   }

    /**
     * Uses the height from computeItemSize, which stays 0 until that call. A null view is ignored.
     */
    protected void applyItemHeight(AlphaImageView imageView) {
        if(imageView != null) {
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            layoutParams.height = this.itemHeight;
            imageView.setLayoutParams(layoutParams);
        }
    }
}
