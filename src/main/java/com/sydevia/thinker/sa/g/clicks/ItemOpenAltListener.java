/*
 * Opens a dialog page for the clicked comment's author, doing nothing while the owning list panel
 * reports busy.
 */
package com.sydevia.thinker.sa.g.clicks;

import android.view.View;

import com.sydevia.thinker.proto.CommentRecord;
import com.sydevia.thinker.sa.g.ta.TaPage;

class ItemOpenAltListener implements View.OnClickListener {
	
	final ListPanel owner;
	final CommentRecord record;
	
	ItemOpenAltListener(ListPanel owner, CommentRecord record) {
		this.owner = owner;
		this.record = record;
	}

	@Override
	public void onClick(View v) {
		if (owner.isBusy()) return;
		
		// The page gets the author id, the app-wide login flag and uid, and then the panel's
		// navigator before its dialog is built and shown.
		TaPage ta = new TaPage(
			record.getUser().getId(),
			AppState.instance.isLogin,
			AppState.instance.uid);
		ta.setNavigator(owner.navigator);
		ta.createDialog();
		ta.show();
	}
}
