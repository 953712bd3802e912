/*
 * Click listener bound to one page that calls its onBack for any click, so a title back button
 * acts like the back key.
 */
package com.sydevia.thinker.sa.ui;

import android.view.View;

/**
 * Routes a click to the page's back handling, same as a back press.
 */
class TitleBackClickListener implements View.OnClickListener {
	final BasePage page;

	TitleBackClickListener(BasePage page) {
        this.page = page;
    }

	@Override
	public void onClick(View view) {
		this.page.onBack();
	}
}
