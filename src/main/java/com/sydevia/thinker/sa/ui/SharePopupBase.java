/*
 * Base for pages shown inside a PopupDialog. createDialog wraps the page's view in the dialog and
 * must run before show; close dismisses the dialog and reports to AppContextHolder.
 */
package com.sydevia.thinker.sa.ui;

import android.app.Activity;
import android.view.View;

import com.sydevia.thinker.proto.FeedRequestType;
import com.sydevia.thinker.sa.R;
import com.sydevia.thinker.sa.view.PopupDialog;

public abstract class SharePopupBase extends BasePage {
    private PopupDialog dialog = null;
    /**
     * Read by SharePopupCallback on each cancel; false keeps the popup open when the dialog is
     * cancelled.
     */
    boolean cancelable = true;

    @Override
    public void show() {
        // Without a dialog, nothing is shown or reported.
        if(this.dialog != null) {
            super.show();
            this.dialog.show();
            AppContextHolder.instance.onPopupShown(this);
        }

    }

    /**
     * A dialog created later does not get the outside-cancel setting, but cancels are still
     * ignored through the flag.
     */
    protected void disableCancelable() {
        this.cancelable = false;
        if(this.dialog != null) {
            this.dialog.setOutsideCancelable(false);
        }

    }

    public Activity closeAndGetActivity() {
        this.close();
        return this.getActivity();
    }

    public void createDialog() {
        View contentView = this.getView();
        this.dialog = new PopupDialog(this.getActivity(), R.style.ShareWindow);
        this.dialog.setCancelListener(new SharePopupCallback(this));
        this.dialog.setOnKeyListener(new PopupKeyListener(this));
        this.dialog.setContentView(contentView);
    }

    @Override
    protected void onResponse(long id, int errCode, FeedRequestType type, Object result) {
    }

    @Override
    public void close() {
        this.beforeClose();
        if(this.dialog != null) {
            this.dialog.dismiss();
            // Clearing the field makes a repeated close skip the dismiss; onPopupClosed is still
            // reported on every call.
            this.dialog = null;
        }

        AppContextHolder.instance.onPopupClosed(this);
    }

    @Override
    protected void onBack() {
        this.close();
    }

    @Override
    public void onResume() {
    }
}
