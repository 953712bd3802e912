package com.sydevia.thinker.sa.ui;

import android.view.View;

/**
 * Routes a click to the page's back handling, same as a back press.
 */
class SecondaryClickListener implements View.OnClickListener {
	final BasePage page;

	SecondaryClickListener(BasePage page) {
        this.page = page;
    }

	@Override
	public void onClick(View view) {
		this.page.onBack();
	}
}
