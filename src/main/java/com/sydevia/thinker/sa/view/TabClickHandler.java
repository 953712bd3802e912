/*
 * Click listener bound to one tab index. It forwards a tap on that tab to the indicator's title
 * click listener.
 */
package com.sydevia.thinker.sa.view;

import android.view.View;

/**
 * A tap on tab index of JtHomePageIndicator goes to its title click listener.
 */
class TabClickHandler implements View.OnClickListener {
    final JtHomePageIndicator indicator;
    final int index;

    TabClickHandler(JtHomePageIndicator indicator, int index) {
        this.indicator = indicator;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // The listener is read at tap time, so one set after this handler was made still gets the
        // tap. With none set, the tap does nothing.
        if (indicator.titleClickListener != null) {
            indicator.titleClickListener.onTitleClick(index);
        }
    }
}
