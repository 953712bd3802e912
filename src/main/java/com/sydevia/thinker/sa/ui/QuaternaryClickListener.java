package com.sydevia.thinker.sa.ui;

import android.view.View;

/**
 * Forwards any click on the attached view to the page's quaternary action.
 */
class QuaternaryClickListener implements View.OnClickListener {
    final BasePage page;

    QuaternaryClickListener(BasePage page) {
        this.page = page;
    }

    @Override
    public void onClick(View view) {
        this.page.onQuaternaryAction();
    }
}
