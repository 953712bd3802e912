/*
 * A single enum constant holds app-wide page state: the top-level page being shown, which starts
 * at Main, and a drag flag that starts allowed.
 */
package com.sydevia.thinker.sa.page;

/**
 * Tracks which top-level page is showing and whether the drawer may be dragged.
 */
public enum PageManager {
    INSTANCE;

    private PageType currentType = PageType.Main;
    private boolean canDrag = true;

    public PageType getCurrentType() {
        return currentType;
    }

    public void setCurrentType(PageType type) {
        this.currentType = type;
    }

    /**
     * True only after setCanDrag(false) has been called.
     */
    public boolean isDragDisabled() {
        return !canDrag;
    }

    public void setCanDrag(boolean canDrag) {
        this.canDrag = canDrag;
    }
}
