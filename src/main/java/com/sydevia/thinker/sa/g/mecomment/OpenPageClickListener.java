package com.sydevia.thinker.sa.g.mecomment;

import android.view.View;

/**
 * Opens the settings page; the stored MePage is not used.
 */
class OpenPageClickListener implements View.OnClickListener {
	final MePage page;
	OpenPageClickListener(MePage page) {
		this.page = page;
	}
	@Override
	public void onClick(View v) {
		SettingsPage page = new SettingsPage();
		page.createDialog();
		page.show();
	}

}
