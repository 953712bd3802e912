/*
 * Callback given the tapped image's index among the view's images.
 */
package com.sydevia.thinker.sa.view;

/**
 * A tap on image index of SmImageView.
 */
public interface OnImageClickListener {
    void onImageClick(int index);
}
