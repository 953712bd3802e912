/*
 * Clears the page's footer-loading flag and detaches the loading footer from the list, if
 * inflated.
 */
package com.sydevia.thinker.sa.g.feed;

class FooterHideTask implements Runnable {
	final FeedPage page;
	FooterHideTask(FeedPage _page) {
		page = _page;
	}
	@Override
	public void run() {
		page.footerLoading = false;
		if (page.footerView != null) {
			page.listView.removeFooterView(page.footerView);
		}
	}
}
