/*
 * Callback given a touch action code, the JtSuperTextView and a long position.
 */
package com.sydevia.thinker.sa.view;

public interface TextTouchCallback
{
    void onTextTouch(int action, JtSuperTextView superTextView, long position);
}
