/*
 * Click listener bound to one page; any click on the attached view calls that page's onDoneClick.
 */
package com.sydevia.thinker.sa.ui;

import android.view.View;

/**
 * Forwards any click on the attached view to the page's done button handling.
 */
class TitleDoneClickListener implements View.OnClickListener {
    final BasePage page;

    TitleDoneClickListener(BasePage page) {
        this.page = page;
    }

    @Override
    public void onClick(View view) {
        this.page.onDoneClick();
    }
}
