/*
 * Keeps ImageActivity in step with the pager. Each selection writes the shared index and moves the
 * dot, then posts refreshTask, which reads that index when it runs.
 */
package com.sydevia.thinker.sa.activity;

import android.support.v4.view.ViewPager;

/**
 * Keeps the index and the dots on the page shown, and makes sure its image is loaded.
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {
	final ImageActivity activity;

	PageChangeListener(ImageActivity imageActivity) {
		activity = imageActivity;
	}

	public void onPageSelected(int position) {
		activity.index = position;
		activity.dotSelector.selectDot(position);
		activity.handler.post(activity.refreshTask);
	}

	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	public void onPageScrollStateChanged(int state) {
	}
}
