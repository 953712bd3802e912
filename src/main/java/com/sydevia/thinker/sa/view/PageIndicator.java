/*
 * Shows a scrollable row of tabs that tracks a ViewPager. Titles are collected with addTitle.
 * rebuildTabs creates a TabView for each title and selects a tab. setViewPager registers this view
 * as the pager's page-change listener and forwards each event to pageListener. setCurrentItem
 * marks the active and selected tab, moves the pager, and scrolls the strip through a posted
 * runnable. Because rebuildTabs ends by calling setCurrentItem, a pager must be bound before it
 * runs with titles.
 */
package com.sydevia.thinker.sa.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class PageIndicator extends HorizontalScrollView implements
		ViewPager.OnPageChangeListener {

	LinearLayout tabContainer = null;
	ViewPager viewPager; 
	private ViewPager.OnPageChangeListener pageListener;

	int currentIndex = -1;
	Runnable scrollRunnable;
	private ArrayList titles = null;
	private int tabWidth;

	/**
	 * One listener is shared by all tabs; it is given this indicator.
	 */
	private final View.OnClickListener tabClickListener = new TabClickListener(
			this);

	/**
	 * relativePos is -1 for the first tab, 1 for the last and 0 for the others, and is passed to
	 * TabView.
	 */
	private void addTab(int tabIndex, String title, int tabIconResId, int relativePos) {
		TabView tabView =  new TabView(this, this.getContext(), relativePos);
		tabView.index = tabIndex;
		tabView.setFocusable(true);
		tabView.setOnClickListener(tabClickListener);
		tabView.setTitle(title);
		tabView.setOnClickListener(tabClickListener);
		tabContainer.addView(tabView);
	}


	public void clearTabs() {
		if (this.titles != null) {
			this.titles.clear();
		}
		if (this.tabContainer != null) {
			this.tabContainer.removeAllViews();
		}
		// Resetting to -1 makes the next rebuild start at tab 0, and setCurrentItem skips
		// deactivating the old tab.
		this.currentIndex = -1;
	}

	public void addTitle(String title) {
		if (titles == null) {
			this.titles = new ArrayList();
		}
		titles.add(title);
	}

	public void rebuildTabs() {
		if (this.titles != null) {
			this.tabContainer.removeAllViews();
			int count = this.titles.size();
			for (int i = 0; i < count; i++) {
				String title = (String) this.titles.get(i);
				int tabRelativePos;
				// Example: three titles give -1, 0, 1, two give -1, 1, and a single title gets -1
				// because the first check wins.
				if (i == 0) {
					tabRelativePos = -1;
				} else if (i == count - 1) {
					tabRelativePos = 1;
				} else {
					tabRelativePos = 0;
				}
				if (title == null ) {
					title = "";
				}
				this.addTab(i, title, 0, tabRelativePos);
			}
			// The first build selects tab 0; later builds keep the previous index, which must
			// still exist among the new tabs.
			if(currentIndex == -1) {
				currentIndex = 0;
			}
			
			this.setCurrentItem(currentIndex);
			this.requestLayout();
		}
	}

	private void scrollToTab(int position) {
		View toTab = this.tabContainer.getChildAt(position);
		
		// Any pending scroll is cancelled, so only the latest target runs; the runnable is kept so
		// attach and detach can re-post or remove it.
		if(scrollRunnable != null) {
			this.removeCallbacks(scrollRunnable);
		}
		scrollRunnable = new ScrollToTabRunnable(this, toTab);
		post(scrollRunnable);
	}

	public PageIndicator(Context context) {
		this(context, null);
	}

	public PageIndicator(Context context,
			AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PageIndicator(Context context,
			AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// In edit mode tabContainer stays null and no container is added.
		if(!isInEditMode()) {
			this.setHorizontalScrollBarEnabled(false);
			this.tabContainer = new LinearLayout(context);
			this.tabContainer.setGravity(Gravity.CENTER);
			this.addView(this.tabContainer, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			return;
		}
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		// The last scroll runnable is posted again on attach and removed on detach.
		if(scrollRunnable != null) {
			this.post(scrollRunnable);
		}
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if(scrollRunnable != null) {
			this.removeCallbacks(scrollRunnable);
		}
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if(isInEditMode()) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			return;
		}
		
		
		int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
		// The tabs stretch to fill the view only when the width is exact.
		boolean fillViewPort = widthMode == View.MeasureSpec.EXACTLY;
		this.setFillViewport(fillViewPort);

		int tabCount = this.tabContainer.getChildCount();
		// Example: at a width of 1000, three or more tabs give tabWidth 400 and two tabs give 500.
		// One tab, or an unspecified width mode, gives -1.
		if ((tabCount > 1)
				&& ((widthMode == View.MeasureSpec.EXACTLY) || (widthMode == View.MeasureSpec.AT_MOST))) {
			if (tabCount > 2) {
				this.tabWidth = ((int) (0.4F * View.MeasureSpec.getSize(widthMeasureSpec)));
			} else {
				this.tabWidth = (View.MeasureSpec.getSize(widthMeasureSpec) / 2);
			}
		} else {
			this.tabWidth = -1;
		}
		
		
		
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		
		
	}

	public void onPageScrollStateChanged(int state) {
		if (null != this.pageListener) {
			this.pageListener.onPageScrollStateChanged(state);
		}

	}

	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		if (null != this.pageListener) {
			this.pageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}

	}

	public void onPageSelected(int position) {
		// The tab strip is synced first, then the event is forwarded to the outside listener.
		setCurrentItem(position);
		if (null != this.pageListener) {
			this.pageListener.onPageSelected(position);
		}
	}


	public void setCurrentItem(int position) {
		if (this.viewPager == null) {
			throw new IllegalStateException("ViewPager has not been bound.");
		}
		// Every child must be a TabView, and position must be a valid tab index, or the cast or
		// call fails.
		if (this.currentIndex >= 0) {
			((TabView)this.tabContainer.getChildAt(this.currentIndex)).setActive(false);
		}
		((TabView)this.tabContainer.getChildAt(position)).setActive(true);
		this.currentIndex = position;
		this.viewPager.setCurrentItem(position);
		int tabCount = this.tabContainer.getChildCount();
		int i = 0;
		// Only the tab at position is marked selected, and only that one triggers a scroll.
		while (true) {
			if (i >= tabCount) {
				break;
			}
			View tab = this.tabContainer.getChildAt(i);
			boolean selected = i == position;
			tab.setSelected(selected);
			if (selected) {
				scrollToTab(position);
			}

			i += 1;
		}
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		this.pageListener = listener;
	}


	public void setViewPager(ViewPager pager) {
		// Binding the same pager again does nothing. A new pager first clears the old pager's
		// listener, then the tabs are rebuilt against the new one.
		if (this.viewPager == pager) {
			return;
		}
		if (this.viewPager != null) {
			this.viewPager.setOnPageChangeListener(null);
		}
		this.viewPager = pager;
		pager.setOnPageChangeListener(this);
		this.rebuildTabs();
	}

	public void setViewPager(ViewPager pager, int position) {
		setViewPager(pager);
		setCurrentItem(position);
	}

}
