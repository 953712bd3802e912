/*
 * Keeps the fans adapter's scrolling flag in step with the list's scroll state and redraws all
 * rows once the list comes to rest.
 */
package com.sydevia.thinker.sa.g.ta;

import android.widget.AbsListView;

import com.sydevia.thinker.sa.view.OnStateChangeListener;

class TaFansStateListener implements OnStateChangeListener {
    final TaPage page;

    TaFansStateListener(TaPage page) {
        this.page = page;
    }

    @Override
    public void onStateChanged(int scrollState) {
        page.fansAdapter.setScrolling(scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // One notifyDataSetChanged at idle rebinds the rows drawn while setScrolling was true.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            page.fansAdapter.notifyDataSetChanged();
        }
    }
}
