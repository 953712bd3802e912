/*
 * Popup page whose view is a translucent frame with a centred progress spinner, built in
 * createView from the popup's context.
 */
package com.sydevia.thinker.sa.ui;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A modal spinner shown while a login (or other wait) runs.
 */
public class LoadingPopup extends SharePopupBase {

    /**
     * Without modal, the cancelable setting stays as the base popup left it.
     */
    public LoadingPopup(boolean modal) {
        // A modal spinner ignores outside taps.
        if(modal) {
            this.disableCancelable();
        }
    }

    @Override
    public String getPageName() {
        return "loading";
    }

    @Override
    protected View createView() {
        FrameLayout frame = new FrameLayout(this.getContext());
        // Alpha 0x66 over black dims the page beneath while still letting it show through.
        frame.setBackgroundColor(0x66000000);
        frame.addView(new ProgressBar(this.getContext()), new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return frame;
    }
}
