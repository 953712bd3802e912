/*
 * Dialog tied to an activity and theme that registers itself as its own cancel listener and
 * forwards each cancel to an optional PopupCancelListener.
 */
package com.sydevia.thinker.sa.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

/**
 * Dialog that shows a popup page; a cancel (back or a tap outside) goes to the cancel listener.
 */
public class PopupDialog extends Dialog implements DialogInterface.OnCancelListener {
    private PopupCancelListener cancelListener = null;

    public PopupDialog(Activity activity, int theme) {
        super(activity, theme);
        // Lets getOwnerActivity return the given activity.
        setOwnerActivity(activity);
        setOnCancelListener(this);
    }

    /**
     * Whether a tap outside the content cancels the popup.
     */
    public void setOutsideCancelable(boolean cancelable) {
        setCanceledOnTouchOutside(cancelable);
    }

    public void setCancelListener(PopupCancelListener listener) {
        this.cancelListener = listener;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // A plain dismiss() without cancel never reaches this method; with no listener set, a
        // cancel does nothing more.
        if (cancelListener != null) {
            cancelListener.onCancel();
        }
    }
}
