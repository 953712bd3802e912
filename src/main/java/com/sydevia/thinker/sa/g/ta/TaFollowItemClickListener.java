package com.sydevia.thinker.sa.g.ta;

import android.view.View;
import android.widget.AdapterView;

import com.sydevia.thinker.proto.UserEntry;

/**
 * Opens a nested TA page for the tapped followed user, passing on loggedIn and loginUid.
 */
class TaFollowItemClickListener implements AdapterView.OnItemClickListener {
    final TaPage page;

    TaFollowItemClickListener(TaPage page) {
        this.page = page;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long id) {
        UserEntry entry = page.followAdapter.getUser(position);
        // Entries with status -100 are skipped and open nothing.
        if (entry.getStatus() == -100) {
            return;
        }
        TaPage taPage = new TaPage(entry.getUser().getUid(), page.loggedIn, page.loginUid);
        taPage.createDialog();
        taPage.show();
    }
}
