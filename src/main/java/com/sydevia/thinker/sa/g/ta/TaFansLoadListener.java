/*
 * Load-more callback for the fans list: each request calls loadFans, which resumes from the stored
 * fans cursor.
 */
package com.sydevia.thinker.sa.g.ta;

import com.sydevia.thinker.sa.view.LoadMoreListener;

/**
 * 粉丝加载操作
 */
class TaFansLoadListener implements LoadMoreListener {
    final TaPage page;

    TaFansLoadListener(TaPage page) {
        this.page = page;
    }

    @Override
    public void onLoadMore() {
        page.loadFans();
    }
}
