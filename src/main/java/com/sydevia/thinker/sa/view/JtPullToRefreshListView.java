/*
 * Extends the handmark pull-to-refresh list. It sets fixed pull and release labels for the header
 * and footer, gives the footer a down-arrow drawable, and installs its own scroll listener at
 * construction. Two helpers support scroll tracking: computeScrollDirection compares the current
 * first visible item and its top offset with earlier values, and getListScrollPosition gives the
 * top offset of the first child.
 */
package com.sydevia.thinker.sa.view;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sydevia.thinker.sa.R;
import com.sydevia.thinker.sa.ui.AppContextHolder;

public class JtPullToRefreshListView extends PullToRefreshListView {
	boolean loadingMore;
	ListView listView;

    /**
     * Earlier first visible position and top offset, kept for direction comparisons; both start at
     * 0.
     */
    int lastFirstVisibleItem;
    int lastTop;  
    boolean scrollingUp;

    private View headerView;
    
    OnStateChangeListener refreshListener;
    LoadMoreListener loadMoreListener;
    private AbsListView.OnScrollListener scrollListener;
    
    public JtPullToRefreshListView(Context context) {
        super(context);
        this.loadingMore = false;
        this.listView = null;
        
        this.lastFirstVisibleItem = 0;
        this.lastTop = 0;
        this.scrollingUp = false;
        headerView = null;
        this.refreshListener = null;
        this.loadMoreListener = null;
        // The listener is created before initLabels and installed after it, once listView has been
        // assigned.
        this.scrollListener = new ScrollListener(this);
        initLabels();
        setOnScrollListener(this.scrollListener);
    }

    /**
     * Returns 1 or -1. Example: if the first item stays 3 and its top moves from -40 to -10, the
     * result is 1; an equal or lower top gives -1. If the first item changes from 5 to 2 the
     * result is 1, and from 2 to 5 it is -1.
     */
    final int computeScrollDirection(int firstVisibleItem, int top, int lastFirstVisibleItem, int lastTop) {
        int direction = -1;
        if (firstVisibleItem == lastFirstVisibleItem) {
            if (top > lastTop) {
                direction = 1;
            }
            return direction;
        } else if (firstVisibleItem <= lastFirstVisibleItem) {
            return 1;
        } else {
            return -1;
        }
    }

    private void initLabels() {
        // The header proxy covers only the start end and the footer proxy only the end, so each
        // label set reaches one loading layout.
        ILoadingLayout headerLayout = getLoadingLayoutProxy(true, false);
        headerLayout.setPullLabel("下拉刷新", Mode.PULL_FROM_START);
        headerLayout.setReleaseLabel("放开后刷新", Mode.PULL_FROM_START);
        ILoadingLayout footerLayout = getLoadingLayoutProxy(false, true);
        footerLayout.setPullLabel("上拉加载历史", Mode.PULL_FROM_END);
        footerLayout.setReleaseLabel("放开后加载", Mode.PULL_FROM_END);
        // The arrow drawable is loaded through the global AppContextHolder context, not through
        // the view's own context.
        footerLayout.setLoadingDrawable(AppContextHolder.instance.getContext().getResources().getDrawable(R.drawable.arrow_down),
                Mode.PULL_FROM_END);
        // listView is assigned here, so getListScrollPosition depends on the constructor having
        // run initLabels.
        this.listView = getRefreshableView();
    }

    final int getListScrollPosition() {
        View v = this.listView.getChildAt(0);
        // 0 when the list has no visible children.
        return v != null ? v.getTop() : 0;
    }
}
