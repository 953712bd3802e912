/*
 * Finishes a dismissPage that used an exit animation by clearing animating, popping the top page,
 * removing its view and making the next page current. dismissPage starts the animation only with
 * more than one page.
 */
package com.sydevia.thinker.sa.activity;

import android.view.animation.Animation;

import com.sydevia.thinker.sa.ui.DetailPage;

class JtDetailExitListener implements Animation.AnimationListener {
	final JtDetail detail;

	JtDetailExitListener(JtDetail jtDetail) {
		detail = jtDetail;
	}

	public void onAnimationEnd(Animation animation) {
		detail.animating = false;
		DetailPage page = (DetailPage)detail.pageStack.pop();
		detail.dragLayout.removeView(page.getView());
		detail.currentPage = (DetailPage)detail.pageStack.peek();
	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationStart(Animation animation) {
	}
}
