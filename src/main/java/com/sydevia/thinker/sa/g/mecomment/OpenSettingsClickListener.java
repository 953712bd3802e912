/*
 * Click handler that builds a new SettingsPage on every click, creating its dialog before it shows
 * it.
 */
package com.sydevia.thinker.sa.g.mecomment;

import android.view.View;

/**
 * Opens the settings page; the stored MePage is not used.
 */
class OpenSettingsClickListener implements View.OnClickListener {
	final MePage page;
	OpenSettingsClickListener(MePage page) {
		this.page = page;
	}
	@Override
	public void onClick(View v) {
		SettingsPage settingsPage = new SettingsPage();
		settingsPage.createDialog();
		settingsPage.show();
	}

}
