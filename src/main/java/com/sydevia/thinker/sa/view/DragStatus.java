/*
 * Three states used to report where a drawer layout rests.
 */
package com.sydevia.thinker.sa.view;

/**
 * Drawer position of DragLayout: closed, open, or anywhere in between.
 */
public enum DragStatus {
    Open, Close, Drag
}
