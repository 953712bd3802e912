/*
 * Runs once the pager has built a page. It reaches that page through the adapter's owner by index,
 * then fetches its feeds, redraws it and updates its follow tips, in that order.
 */
package com.sydevia.thinker.sa.ui;

/**
 * First load of the page shown when the pager builds it, the same steps as a page selection.
 */
class InitialPageRunnable implements Runnable {
    final HomePagerAdapter adapter;
    final int position;

    InitialPageRunnable(HomePagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void run() {
        this.adapter.owner.pages[this.position].fetchFeeds();
        this.adapter.owner.pages[this.position].notifyDataChanged();
        this.adapter.owner.pages[this.position].updateFollowTips();
    }
}
