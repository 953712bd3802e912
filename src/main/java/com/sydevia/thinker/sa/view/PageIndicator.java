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

	private final View.OnClickListener tabClickListener = new TabClickListener(
			this);

	/**
	 * tabIconResId is not used.
	 */
	private void addTab(int tabIndex, String value, int tabIconResId, int relativePos) {
		TabView tabView =  new TabView(this, this.getContext(), relativePos);
		tabView.index = tabIndex;
		tabView.setFocusable(true);
		tabView.setOnClickListener(tabClickListener);
		tabView.setTitle(value);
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
				// Edge position for tab styling: -1 for the first tab, 1 for the last, 0 for the
				// rest; a single tab gets -1.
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
			// With no prior selection, the first tab is selected; this throws when no ViewPager is
			// bound or there are no titles.
			if(currentIndex == -1) {
				currentIndex = 0;
			}
			
			this.setCurrentItem(currentIndex);
			this.requestLayout();
		}
	}

	private void scrollToTab(int position) {
		View toTab = this.tabContainer.getChildAt(position);
		
		// Only the latest scroll request is kept, so quick selections do not queue scrolls.
		if(scrollRunnable != null) {
			this.removeCallbacks(scrollRunnable);
		}
		scrollRunnable = new ScrollToTabRunnable(this, toTab);
		post(scrollRunnable);
	}

	public PageIndicator(Context paramContext) {
		this(paramContext, null);
	}

	public PageIndicator(Context paramContext,
			AttributeSet paramAttributeSet) {
		this(paramContext, paramAttributeSet, 0);
	}

	public PageIndicator(Context paramContext,
			AttributeSet paramAttributeSet, int paramInt) {
		super(paramContext, paramAttributeSet, paramInt);
		// The tab container is only built outside edit mode; onMeasure skips its work there for
		// that reason.
		if(!isInEditMode()) {
			this.setHorizontalScrollBarEnabled(false);
			this.tabContainer = new LinearLayout(paramContext);
			this.tabContainer.setGravity(Gravity.CENTER);
			this.addView(this.tabContainer, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			return;
		}
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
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
	public void onMeasure(int paramInt1, int paramInt2) {
		if(isInEditMode()) {
			super.onMeasure(paramInt1, paramInt2);
			return;
		}
		
		
		int i = View.MeasureSpec.getMode(paramInt1);
		// The mode constants are EXACTLY and AT_MOST. The viewport is filled only for an exact
		// width.
		boolean fillViewPort = i == View.MeasureSpec.EXACTLY;
		this.setFillViewport(fillViewPort);

		int j = this.tabContainer.getChildCount();
		if ((j > 1)
				&& ((i == View.MeasureSpec.EXACTLY) || (i == View.MeasureSpec.AT_MOST))) {
			// Tab width: half the width for 2 tabs, 40% for 3 or more (432 of 1080); -1 when there
			// is one tab or the width is unbounded.
			if (j > 2) {
				this.tabWidth = ((int) (0.4F * View.MeasureSpec.getSize(paramInt1)));
			} else {
				this.tabWidth = (View.MeasureSpec.getSize(paramInt1) / 2);
			}
		} else {
			this.tabWidth = -1;
		}
		
		
		
		super.onMeasure(paramInt1, paramInt2);
		
		
	}

	public void onPageScrollStateChanged(int paramInt) {
		if (null != this.pageListener) {
			this.pageListener.onPageScrollStateChanged(paramInt);
		}

	}

	public void onPageScrolled(int paramInt1, float paramFloat,
			int paramInt2) {
		if (null != this.pageListener) {
			this.pageListener.onPageScrolled(paramInt1, paramFloat, paramInt2);
		}

	}

	public void onPageSelected(int paramInt) {
		setCurrentItem(paramInt);
		if (null != this.pageListener) {
			this.pageListener.onPageSelected(paramInt);
		}
	}


	public void setCurrentItem(int paramInt) {
		if (this.viewPager == null) {
			throw new IllegalStateException("ViewPager has not been bound.");
		}
		// Deactivates the old tab before the new one is activated; an index past the tab count
		// makes getChildAt return null and fails here.
		if (this.currentIndex >= 0) {
			((TabView)this.tabContainer.getChildAt(this.currentIndex)).setActive(false);
		}
		((TabView)this.tabContainer.getChildAt(paramInt)).setActive(true);
		this.currentIndex = paramInt;
		this.viewPager.setCurrentItem(paramInt);
		int j = this.tabContainer.getChildCount();
		int i = 0;
		while (true) {
			if (i >= j) {
				break;
			}
			View localView = this.tabContainer.getChildAt(i);
			boolean selected = i == paramInt;
			localView.setSelected(selected);
			if (selected) {
				scrollToTab(paramInt);
			}

			i += 1;
		}
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		this.pageListener = listener;
	}


	public void setViewPager(ViewPager pager) {
		// Binding the same pager again does nothing, so tabs are not rebuilt.
		if (this.viewPager == pager) {
			return;
		}
		if (this.viewPager != null) {
			// The listener on the previous pager is cleared so it no longer drives this indicator.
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
