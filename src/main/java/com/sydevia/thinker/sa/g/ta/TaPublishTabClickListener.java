/*
 * Publish tab press: marks tab 1 current and posts the switch; the publish list already exists
 * from createView, so nothing is built or loaded.
 */
package com.sydevia.thinker.sa.g.ta;

import android.view.View;

class TaPublishTabClickListener implements View.OnClickListener {
    final TaPage page;

    TaPublishTabClickListener(TaPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        page.currentTab = 1;
        page.scheduleShowContent(page.currentTab, false);
    }
}
