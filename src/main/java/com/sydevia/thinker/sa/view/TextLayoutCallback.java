/*
 * Callback given a JtSuperTextView with its position, size, offsets and an integer line height.
 */
package com.sydevia.thinker.sa.view;

public interface TextLayoutCallback
{
    void onTextLayout(JtSuperTextView superTextView, float x, float y, float width, float height, float offsetX, float offsetY, int lineHeight);
}
