/*
 * Package-private no-argument callback fired when the image is tapped.
 */
package com.sydevia.thinker.sa.view;

/**
 * A tap on MImageView.
 */
interface ImageClickListener {
    void onClick();
}
