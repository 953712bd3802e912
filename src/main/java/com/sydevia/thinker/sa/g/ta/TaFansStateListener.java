package com.sydevia.thinker.sa.g.ta;

import com.sydevia.thinker.sa.view.OnStateChangeListener;

/**
 * The adapter treats every state other than 0 as scrolling. Returning to 0 refreshes the rows.
 */
class TaFansStateListener implements OnStateChangeListener {
    final TaPage page;

    TaFansStateListener(TaPage page) {
        this.page = page;
    }

    @Override
    public void onStateChanged(int state) {
        page.fansAdapter.setScrolling(state != 0);
        if (state == 0) {
            page.fansAdapter.notifyDataSetChanged();
        }
    }
}
