/*
 * Runnable for a long press that reads and writes JtOverClickView fields directly.
 * longPressTriggered is set before the listener runs, so the listener already sees it true.
 */
package com.sydevia.thinker.sa.view;

/**
 * Fires JtOverClickView's long press: the press is marked as used (so the release fires no click),
 * the normal (or, when checked, the checked) icon is restored and the listener is told.
 */
class LongPressTask implements Runnable {
    final JtOverClickView view;

    LongPressTask(JtOverClickView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.longPressTriggered = true;
        // Only a view with a pressed image changes its icon; a resource id of 0 or less means none
        // was set.
        if (view.imageView != null && view.pressedImageResId > 0) {
            view.imageView.setImageResource(view.getChecked() ? view.checkedImageResId : view.normalImageResId);
        }
        if (view.longPressListener != null) {
            view.longPressListener.onLongClick(view.selfRef);
        }
    }
}
