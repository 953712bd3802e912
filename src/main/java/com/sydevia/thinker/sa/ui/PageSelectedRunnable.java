/*
 * Runs the fetch, notify and follow-tips sequence for a newly selected home tab on the handler,
 * using the position captured when the selection was handled.
 */
package com.sydevia.thinker.sa.ui;

class PageSelectedRunnable implements Runnable {
    final HomePageChangeListener listener;
    final int position;

    PageSelectedRunnable(HomePageChangeListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void run() {
        this.listener.owner.pages[this.position].fetchFeeds();
        this.listener.owner.pages[this.position].notifyDataChanged();
        this.listener.owner.pages[this.position].updateFollowTips();
    }
}
