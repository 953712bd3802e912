/*
 * Holds a string with its x and y offsets and line height for one JtSuperTextView.
 */
package com.sydevia.thinker.sa.view;

class TextInfo
{
    final JtSuperTextView view;
    String text;
    float offsetX;
    float offsetY;
    float lineHeight;

    TextInfo(JtSuperTextView view)
    {
        this.view = view;
    }

}
