package com.sydevia.thinker.sa.g.feed;

import android.view.animation.TranslateAnimation;

import com.sydevia.thinker.sa.JtApplication;
import com.sydevia.thinker.sa.util.DisplayUtil;

/**
 * Slides the update tip up by 30 dp over 500 ms; the animation is built once and reused on later
 * runs.
 */
class SlideTipRunnable implements Runnable {
	final FeedPage fragment;

	SlideTipRunnable(FeedPage f) {
		this.fragment = f;
	}

	@Override
	public void run() {

		if (fragment.hideUpdateTipsAnimation == null) {
			fragment.updateTipsOffset = DisplayUtil.dpToPx(
					JtApplication.getContext(), 30.0F) * -1;

			fragment.hideUpdateTipsAnimation = new TranslateAnimation(0, 0, 0,
					fragment.updateTipsOffset);
			fragment.hideUpdateTipsAnimation.setDuration(500);
			// Fill-after keeps the tip at its moved position when the animation ends.
			fragment.hideUpdateTipsAnimation.setFillAfter(true);
			fragment.hideUpdateTipsAnimation
					.setAnimationListener(new SlideTipAnimationListener(this));
		}

		// Clearing first restarts the shared animation cleanly when the tip is already moving.
		fragment.updateTipsView.clearAnimation();
		fragment.updateTipsView.startAnimation(fragment.hideUpdateTipsAnimation);
	}

}
