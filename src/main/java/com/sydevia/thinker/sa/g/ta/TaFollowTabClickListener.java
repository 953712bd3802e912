/*
 * Follow tab press: marks tab 3 current, builds the follow list on first use, posts the switch,
 * and requests the follow list only while followLoaded is false.
 */
package com.sydevia.thinker.sa.g.ta;

import android.view.View;

class TaFollowTabClickListener implements View.OnClickListener {
    final TaPage page;

    TaFollowTabClickListener(TaPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        page.currentTab = 3;
        if (page.followList == null) {
            page.initFollowList();
        }
        page.scheduleShowContent(page.currentTab, false);
        if (!page.followLoaded) {
            page.loadFollow();
        }
    }
}
