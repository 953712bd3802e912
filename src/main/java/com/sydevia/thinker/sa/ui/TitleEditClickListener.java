/*
 * Click listener bound to one page; any click on the attached view calls that page's onEditClick.
 */
package com.sydevia.thinker.sa.ui;

import android.view.View;

/**
 * Forwards any click on the attached view to the page's edit button handling.
 */
class TitleEditClickListener implements View.OnClickListener {
	final BasePage page;

	TitleEditClickListener(BasePage page) {
        this.page = page;
    }

	@Override
	public void onClick(View view) {
		this.page.onEditClick();
	}
}
