/*
 * Load-more callback for the follow list; its onLoadMore body is empty, so reaching the end
 * requests nothing.
 */
package com.sydevia.thinker.sa.g.ta;

import com.sydevia.thinker.sa.view.LoadMoreListener;

class TaFollowLoadListener implements LoadMoreListener {
    final TaPage page;

    TaFollowLoadListener(TaPage page) {
        this.page = page;
    }

    @Override
    public void onLoadMore() {
    }
}
