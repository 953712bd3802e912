/*
 * Load-more callback for the up list; each request calls loadUp with the stored upCursor.
 */
package com.sydevia.thinker.sa.g.ta;

import com.sydevia.thinker.sa.view.LoadMoreListener;

class TaUpLoadListener implements LoadMoreListener {
    final TaPage page;

    TaUpLoadListener(TaPage page) {
        this.page = page;
    }

    @Override
    public void onLoadMore() {
        page.loadUp();
    }
}
