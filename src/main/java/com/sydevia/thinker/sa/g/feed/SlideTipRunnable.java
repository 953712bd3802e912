/*
 * Slides the update tip view up out of sight. The first run builds a single shared
 * TranslateAnimation that moves the view 30 dp upward over 500 ms and keeps it there (fillAfter).
 * Each later run reuses that animation on page.updateTipsView.
 */
package com.sydevia.thinker.sa.g.feed;

import android.view.animation.TranslateAnimation;

import com.sydevia.thinker.sa.JtApplication;
import com.sydevia.thinker.sa.util.DisplayUtil;

class SlideTipRunnable implements Runnable {
	final FeedPage page;

	SlideTipRunnable(FeedPage f) {
		this.page = f;
	}

	@Override
	public void run() {

		if (page.hideUpdateTipsAnimation == null) {
			// The offset is negative because a negative y delta moves the view upward.
			page.updateTipsOffset = DisplayUtil.dpToPx(
					JtApplication.getContext(), 30.0F) * -1;

			page.hideUpdateTipsAnimation = new TranslateAnimation(0, 0, 0,
					page.updateTipsOffset);
			page.hideUpdateTipsAnimation.setDuration(500);
			page.hideUpdateTipsAnimation.setFillAfter(true);
			page.hideUpdateTipsAnimation
					.setAnimationListener(new SlideTipAnimationListener(this));
		}

		// Clearing first cancels any running animation, so the slide always starts from the view's
		// resting place.
		page.updateTipsView.clearAnimation();
		page.updateTipsView.startAnimation(page.hideUpdateTipsAnimation);
	}

}
