/*
 * Ends the tip's slide-out animation by hiding the tip view of the page it reaches through the
 * runnable.
 */
package com.sydevia.thinker.sa.g.feed;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides the update tip once it has slid away.
 */
class SlideTipAnimationListener implements Animation.AnimationListener {
	final SlideTipRunnable runnable;

	SlideTipAnimationListener(SlideTipRunnable r) {
		runnable = r;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// The finished animation is detached before the view is hidden, so the view holds no stale
		// animation the next time the tip is shown.
		runnable.page.updateTipsView.clearAnimation();
		runnable.page.updateTipsView.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
