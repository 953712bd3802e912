/*
 * Wraps one ImageView whose drawable is dot_selector. select and deselect only flip the view's
 * selected state, and the selector picks the image to match. getView hands over the view for the
 * owner to add.
 */
package com.sydevia.thinker.sa.view;

import android.view.View;
import android.widget.ImageView;

import com.sydevia.thinker.sa.R;

/**
 * One page dot of DotSelectorView; the selected dot shows the selected state of dot_selector.
 */
class DotIndicator {
    private final ImageView dotView;

    DotIndicator(DotSelectorView owner) {
        dotView = new ImageView(owner.getContext());
        dotView.setImageResource(R.drawable.dot_selector);
    }

    View getView() {
        return dotView;
    }

    void select() {
        dotView.setSelected(true);
    }

    void deselect() {
        dotView.setSelected(false);
    }
}
