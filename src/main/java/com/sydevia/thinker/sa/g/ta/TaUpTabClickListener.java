/*
 * Up tab press: marks tab 2 current, builds the up list on first use, posts the switch, and starts
 * the first up load once.
 */
package com.sydevia.thinker.sa.g.ta;

import android.view.View;

class TaUpTabClickListener implements View.OnClickListener {
    final TaPage page;

    TaUpTabClickListener(TaPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        page.currentTab = 2;
        if (page.upList == null) {
            page.initUpList();
        }
        page.scheduleShowContent(page.currentTab, false);
        if (!page.upLoaded) {
            page.loadUp();
        }
    }
}
