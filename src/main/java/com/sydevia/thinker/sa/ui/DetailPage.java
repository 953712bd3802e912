/*
 * Base class for pages kept in a navigator stack. Each lifecycle hook either forwards to a
 * BasePage method (buildView to getView, release to beforeClose, resume to onResume) or is an
 * empty default for subclasses to override. Back pops the page off its navigator.
 */
package com.sydevia.thinker.sa.ui;

import android.content.Intent;
import android.view.View;

/**
 * A page stacked in JtDetail (and the home page in MainActivity); JtDetail calls these from
 * another package, so they are public.
 */
public abstract class DetailPage extends BasePage {
    /**
     * False keeps the page from being dismissed by back or a fling.
     */
    public boolean cancelable = true;

    public View buildView() {
        return this.getView();
    }

    @Override
    public View getView() {
        return super.getView();
    }

    public void release() {
        this.beforeClose();
    }

    /**
     * Back and fling dismissal ask this each time, so changing cancelable takes effect on the next
     * attempt.
     */
    public boolean canDismiss() {
        return this.cancelable;
    }

    public boolean hasEnterAnimation() {
        return true;
    }

    public boolean hasExitAnimation() {
        return true;
    }

    public void pause() {
    }

    public void resume() {
        this.onResume();
    }

    @Override
    public void onShown() {
    }

    public boolean onSwipeLeft() {
        return false;
    }

    public void onResult(int code, Intent data) {
    }

    public void refresh() {
    }

    @Override
    protected void onBack() {
        // With no navigator set, a back press on this page does nothing.
        if(this.navigator != null) {
            this.navigator.pop();
        }
    }
}
