package com.sydevia.thinker.sa.ui;

import android.view.View;

/**
 * Routes a click to the page's quinary action, ignoring the view.
 */
class QuinaryClickListener implements View.OnClickListener {
	final BasePage page;

	QuinaryClickListener(BasePage page) {
        this.page = page;
    }

	@Override
	public void onClick(View view) {
		this.page.onQuinaryAction();
	}
}
