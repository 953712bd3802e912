/*
 * Callback given the position of the title that was tapped.
 */
package com.sydevia.thinker.sa.view;

/**
 * A tap on a title of JtHomePageIndicator.
 */
public interface OnTitleClickListener {
    void onTitleClick(int position);
}
