/*
 * A horizontally scrolling strip of tabs. Tabs are TabItemView children appended to an inner
 * centred LinearLayout. setCurrentItem moves the selected mark from the previous child to the new
 * one and posts a task that scrolls toward that child. selectedIndex is -1 while nothing is
 * selected, and removeAllTabs returns to that state.
 */
package com.sydevia.thinker.sa.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.sydevia.thinker.sa.R;
import com.sydevia.thinker.sa.util.Analytics;

public class JtPageIndicator extends HorizontalScrollView {
    OnClickListener tabClickListener;
    /**
     * Null until setTabListener is called.
     */
    TabListener tabListener;
    Runnable scrollRunnable;
    private LinearLayout tabContainer;
    private int selectedIndex;

    public JtPageIndicator(Context context) {
        super(context);
        
        tabClickListener = new TabClickListener(this);
        tabListener = null;
        tabContainer = null;
        selectedIndex = -1;
        
        init(context);
    }

    public JtPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        tabClickListener = new TabClickListener(this);
        tabListener = null;
        tabContainer = null;
        selectedIndex = -1;
        
        init(context);
    }

    /**
     * Only the newest scroll task stays queued: a pending one is removed before the next is
     * posted, so only the latest selection's task runs.
     */
    private void scrollToTab(int index) {
        View view = this.tabContainer.getChildAt(index);
        if (this.scrollRunnable != null) {
            removeCallbacks(this.scrollRunnable);
        }
        this.scrollRunnable = new ScrollToTabTask(this, view);
        post(this.scrollRunnable);
    }

    private void init(Context context) {
        // No overscroll effect and no horizontal scroll bar are shown.
        setOverScrollMode(View.OVER_SCROLL_NEVER);
        setHorizontalScrollBarEnabled(false);
        this.tabContainer = new LinearLayout(context);
        this.tabContainer.setGravity(Gravity.CENTER);
        addView(this.tabContainer, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public void removeAllTabs() {
        this.tabContainer.removeAllViews();
        this.selectedIndex = -1;
    }

    public void addTab(int index, int icon, String title) {
        // Tabs are appended in call order. The index is passed to the tab view, but setCurrentItem
        // looks tabs up by their position in the container.
        TabItemView tabItemView = new TabItemView(this, getContext(), R.drawable.indicator_tab_back);
        tabItemView.setTabData(icon, index);
        tabItemView.setText(title);
        this.tabContainer.addView(tabItemView);
    }

    public void resetToFirst() {
        // If tab 0 is already selected, setCurrentItem does nothing, and only the layout request
        // has an effect.
        setCurrentItem(0);
        requestLayout();
    }

    public void setCurrentItem(int index) {
        // Example: with 2 selected, calling with 0 deselects child 2, selects child 0 and sets
        // selectedIndex to 0. An index with no child throws inside the try; the exception is
        // reported and selectedIndex keeps its old value.
        if (index != this.selectedIndex) {
            try {
                if (this.selectedIndex >= 0) {
                    ((TabItemView) this.tabContainer.getChildAt(this.selectedIndex)).setTabSelected(false);
                }
                ((TabItemView) this.tabContainer.getChildAt(index)).setTabSelected(true);
                this.selectedIndex = index;
                scrollToTab(index);
            } catch (Exception e) {
                Analytics.Reporter.report(e);
            }
        }
    }

    public void setTabListener(TabListener listener) {
        this.tabListener = listener;
    }
}
