package com.sydevia.thinker.sa.ui;

import android.view.View;

/**
 * Forwards any click on the attached view to the page's tertiary action.
 */
class TertiaryClickListener implements View.OnClickListener {
	final BasePage page;

	TertiaryClickListener(BasePage page) {
        this.page = page;
    }

	@Override
	public void onClick(View view) {
		this.page.onTertiaryAction();
	}
}
