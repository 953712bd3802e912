/*
 * Click handler for the empty-feed prompt that opens the follow page through the navigator.
 */
package com.sydevia.thinker.sa.g.feed;

import android.view.View;

import com.sydevia.thinker.sa.nav.Navigator;

class NoContentClickListener implements View.OnClickListener {
	final FeedPage page;

	NoContentClickListener(FeedPage _page) {
		page = _page;
	}

	@Override
	public void onClick(View v) {
		Navigator.openFollowPage();
	}
}
