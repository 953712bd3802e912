package com.sydevia.thinker.sa.g.ta;

import android.view.ViewGroup;
import android.view.ViewParent;

import com.sydevia.thinker.sa.AppContext;

/**
 * 关于各个Tab的切换
 */
class TaTabSwitchTask implements Runnable {
    /**
     * Fills contentFrame for one tab and marks that tab on the bar.
     */
    final TaPage page;
    private int tabIndex = 0;

    public TaTabSwitchTask(TaPage page, int tabIndex) {
        this.page = page;
        this.tabIndex = tabIndex;
    }

    @Override
    public void run() {
        // A switch that was posted for a tab the user has since left does nothing, so a late data
        // result cannot replace the visible tab.
        if (tabIndex == page.currentTab) {
            page.contentFrame.removeAllViews();
            page.contentFrame.removeAllViews();
            // The list for this tab must already be built. Tabs 2 to 4 are built by their click
            // listener, or in onResponse for the up tab, before a switch is posted.
            if (tabIndex == 1) {
                if (page.publishState == 0) {
                    if (page.publishEmptyView == null) {
                        page.publishEmptyView = page.createEmptyView();
                        page.publishEmptyView.setText("TA暂时没有发布文章");
                    }
                    page.contentFrame.addView(page.publishEmptyView);
                } else {
                    page.contentFrame.addView(page.publishList);
                }
            } else if (tabIndex == 2) {
                if (page.upState == 0) {
                    if (page.upEmptyView == null) {
                        page.upEmptyView = page.createEmptyView();
                        page.upEmptyView.setText("TA暂时没有顶文章");
                    }
                    page.contentFrame.addView(page.upEmptyView);
                } else {
                    page.contentFrame.addView(page.upList);
                }
            } else if (tabIndex == 3) {
                if (page.followListState == 0) {
                    if (page.followEmptyView == null) {
                        page.followEmptyView = page.createEmptyView();
                        page.followEmptyView.setText("TA暂时没有关注");
                    }
                    page.contentFrame.addView(page.followEmptyView);
                } else {
                    page.contentFrame.addView(page.followList);
                }
            } else if (tabIndex == 4) {
                if (page.fansState == 0) {
                    if (page.fansEmptyView == null) {
                        page.fansEmptyView = page.createEmptyView();
                        page.fansEmptyView.setText("TA暂时没有粉丝");
                    }
                    page.contentFrame.addView(page.fansEmptyView);
                } else {
                    page.contentFrame.addView(page.fansList);
                }
            }
            // One shared loading view is taken from AppContext and kept. It is detached from its
            // previous parent on every switch (a nested TA page may have taken it meanwhile), so
            // it can be added here.
            if (page.loadingView == null) {
                page.loadingView = AppContext.instance.getLoadingView();
            }
            ViewParent parent = page.loadingView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(page.loadingView);
            }
            // Added last, so the loading view lies above the list or empty view.
            page.contentFrame.addView(page.loadingView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);

            // 更改tab
            page.highlightTab(tabIndex - 1);
        }
    }

}
