/*
 * Load-more callback for the publish list; each request calls loadPublish, which continues from
 * the publishCursor saved by the last response.
 */
package com.sydevia.thinker.sa.g.ta;

import com.sydevia.thinker.sa.view.LoadMoreListener;

class TaPublishLoadListener implements LoadMoreListener {
    final TaPage page;

    TaPublishLoadListener(TaPage page) {
        this.page = page;
    }

    @Override
    public void onLoadMore() {
        page.loadPublish();
    }
}
