/*
 * No-argument callback run when a popup dialog is cancelled.
 */
package com.sydevia.thinker.sa.view;

/**
 * A PopupDialog was cancelled (back or a tap outside).
 */
public interface PopupCancelListener {
    void onCancel();
}
