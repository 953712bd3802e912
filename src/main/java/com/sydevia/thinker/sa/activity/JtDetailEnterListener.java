/*
 * When the enter animation ends, clears the animating flag and posts updateTask so the new top
 * page gets onShown.
 */
package com.sydevia.thinker.sa.activity;

import android.view.animation.Animation;

class JtDetailEnterListener implements Animation.AnimationListener {
	final JtDetail detail;

	JtDetailEnterListener(JtDetail jtDetail) {
		detail = jtDetail;
	}

	public void onAnimationEnd(Animation animation) {
		detail.animating = false;
		detail.handler.post(detail.updateTask);
	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationStart(Animation animation) {
	}
}
