/*
 * Passes page pushes and pops to one JtDetail and returns it as the Activity; the static
 * openFollowPage needs no Navigator.
 */
package com.sydevia.thinker.sa.nav;

import android.app.Activity;

import com.sydevia.thinker.sa.activity.JtDetail;
import com.sydevia.thinker.sa.g.feed.FollowPicker;
import com.sydevia.thinker.sa.ui.DetailPage;

/**
 * Pushes and pops pages on the stack of one JtDetail.
 */
public class Navigator {
	private final JtDetail detail;

	public Navigator(JtDetail detail) {
		this.detail = detail;
	}

	public Activity getActivity() {
		return detail;
	}

	public void push(DetailPage page) {
		detail.openPage(page);
	}

	public void pop() {
		detail.closeCurrentPage();
	}

	/**
	 * Opens the follow picker over the current activity.
	 */
	public static void openFollowPage() {
		// The picker is given null, and its dialog is created before it is shown.
		FollowPicker picker = new FollowPicker(null);
		picker.createDialog();
		picker.show();
	}
}
