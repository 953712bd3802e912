/*
 * Click listener bound to one page that calls its onTitleBarClick whenever the attached view is
 * clicked.
 */
package com.sydevia.thinker.sa.ui;

import android.view.View;

/**
 * Routes a click to the page's title bar handling, ignoring the view.
 */
class TitleBarClickListener implements View.OnClickListener {
	final BasePage page;

	TitleBarClickListener(BasePage page) {
        this.page = page;
    }

	@Override
	public void onClick(View view) {
		this.page.onTitleBarClick();
	}
}
