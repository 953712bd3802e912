/*
 * Scroll states passed to onScrollDirectionChanged: stopped, up or down.
 */
package com.sydevia.thinker.sa.view.scrollListview;

public enum ScrollDirection
{
    STOP, UP, DOWN
}
