package com.sydevia.thinker.sa.g.ta;

import android.view.View;
import android.widget.AdapterView;

import com.sydevia.thinker.proto.UserEntry;

/**
 * Opens a nested TA page for the tapped fan, with the same loggedIn and loginUid.
 */
class TaFansItemClickListener implements AdapterView.OnItemClickListener {
    final TaPage page;

    TaFansItemClickListener(TaPage page) {
        this.page = page;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long id) {
        UserEntry entry = page.fansAdapter.getUser(position);
        // Entries with status -100 are skipped and open nothing.
        if (entry.getStatus() == -100) {
            return;
        }
        TaPage taPage = new TaPage(entry.getUser().getUid(), page.loggedIn, page.loginUid);
        taPage.createDialog();
        taPage.show();
    }
}
