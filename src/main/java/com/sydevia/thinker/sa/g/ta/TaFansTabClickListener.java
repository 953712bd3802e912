/*
 * Fans tab press: marks tab 4 current, builds the fans list on first use, posts the switch, and
 * starts the first fans load once.
 */
package com.sydevia.thinker.sa.g.ta;

import android.view.View;

class TaFansTabClickListener implements View.OnClickListener {
    final TaPage page;

    TaFansTabClickListener(TaPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        page.currentTab = 4;
        // Built before posting so the switch task finds fansList set.
        if (page.fansList == null) {
            page.initFansList();
        }
        page.scheduleShowContent(page.currentTab, false);
        if (!page.fansLoaded) {
            page.loadFans();
        }
    }
}
