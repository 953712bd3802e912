/*
 * Scroll callback shared by every list TaPage builds; all three methods have empty bodies, so
 * scroll events change no state on the page.
 */
package com.sydevia.thinker.sa.g.ta;

import com.sydevia.thinker.sa.view.scrollListview.ObservableScrollCallback;
import com.sydevia.thinker.sa.view.scrollListview.ScrollDirection;

class TaScrollListener implements ObservableScrollCallback {
    final TaPage page;

    TaScrollListener(TaPage page) {
        this.page = page;
    }

    @Override
    public void onScrollStop() {
    }

    @Override
    public void onScrollDirectionChanged(ScrollDirection direction) {
    }

    @Override
    public void onScrolled(int distanceY, boolean isDraggingUp, boolean isFirst) {
    }
}
