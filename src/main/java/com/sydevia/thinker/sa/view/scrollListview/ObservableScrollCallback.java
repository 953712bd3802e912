/*
 * Callback for scroll distance and drag direction, for a change to a ScrollDirection, and for a
 * stop.
 */
package com.sydevia.thinker.sa.view.scrollListview;

public interface ObservableScrollCallback
{
    public void onScrolled(int distanceY, boolean isDraggingUp, boolean isFirst);

    public void onScrollDirectionChanged(ScrollDirection scrollDirection);

    public void onScrollStop();
}
