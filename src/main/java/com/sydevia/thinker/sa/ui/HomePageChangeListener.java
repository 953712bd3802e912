package com.sydevia.thinker.sa.ui;

import android.support.v4.view.ViewPager;

/**
 * Keeps the indicator and current page in sync with pager swipes.
 */
class HomePageChangeListener implements ViewPager.OnPageChangeListener {
    final HomePage owner;

    HomePageChangeListener(HomePage owner) {
        this.owner = owner;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.owner.indicator.setPosition(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        // Reports the end on the page being left before currentPage changes.
        this.owner.pages[this.owner.currentPage].reportPageHide();
        this.owner.pages[this.owner.currentPage].hideUpdateTips();
        this.owner.currentPage = position;
        // Only the first tab leaves a right swipe to the drawer; later tabs page back.
        this.owner.pager.setIsFirstPage(position == 0);
        // Loading the new page is posted so it runs after the selection change completes.
        this.owner.handler.post(new PageSelectedRunnable(this, position));
        this.owner.indicator.setCurrentItem(this.owner.currentPage);
        // Runs after currentPage is updated, so it acts on the new page.
        this.owner.pages[this.owner.currentPage].reportPageShow();
    }
}
