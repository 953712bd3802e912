/*
 * Hosts the home screen: a pager of category feed pages under a title indicator. The adapter fills
 * the three-slot pages array lazily, and the change listener keeps currentPage, the indicator and
 * the pager's first-page flag in step. Most methods act on pages[currentPage] or walk every built
 * slot, so they rely on the adapter having created those FeedPage objects. The first onShown picks
 * the opening tab from the last category, a schedule window or the night hours. Data changes go to
 * the database as DbManager requests.
 */
package com.sydevia.thinker.sa.ui;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.sydevia.thinker.proto.FeedRequestType;
import com.sydevia.thinker.sa.AppConfig;
import com.sydevia.thinker.sa.AppContext;
import com.sydevia.thinker.sa.R;
import com.sydevia.thinker.sa.model.ArticleRouter;
import com.sydevia.thinker.sa.model.CategoryInfo;
import com.sydevia.thinker.sa.data.CategoryTable;
import com.sydevia.thinker.sa.db.DbManager;
import com.sydevia.thinker.sa.db.DbOp;
import com.sydevia.thinker.sa.db.DbRequest;
import com.sydevia.thinker.sa.g.feed.FeedPage;
import com.sydevia.thinker.sa.util.Analytics;
import com.sydevia.thinker.sa.util.DisplayUtil;
import com.sydevia.thinker.sa.util.TimeUtil;
import com.sydevia.thinker.sa.view.JtHomePageIndicator;
import com.sydevia.thinker.sa.view.FixedViewPager;
import com.sydevia.thinker.sa.view.OnTitleClickListener;

import java.util.List;

public class HomePage extends DetailPage {
    /**
     * Attached to the pager in createView; it moves the indicator while scrolling and updates
     * currentPage on each selection.
     */
    private ViewPager.OnPageChangeListener pageListener = new HomePageChangeListener(this);
    /**
     * Bound to the main looper so that work posted by the adapter and the change listener runs on
     * the UI thread after the current pass.
     */
    protected Handler handler = null;
    /**
     * Set on the first onShown so the opening tab is chosen only once per instance.
     */
    private boolean initialized = false;
    private HomePagerAdapter pagerAdapter = null;
    FixedViewPager pager = null;
    JtHomePageIndicator indicator = null;
    /**
     * Filled lazily by HomePagerAdapter and kept when a pager item is destroyed; the loops below
     * assume three slots.
     */
    FeedPage[] pages = new FeedPage[3];
    /**
     * Index of the selected tab, changed only in onPageSelected; methods use it to pick the active
     * FeedPage.
     */
    int currentPage = 0;
    private HomePage self = null;
    private OnTitleClickListener titleListener = new HomeTitleClickListener(this);

    public HomePage() {
        // The activity must already be available here, since its main looper backs the handler.
        this.handler = new Handler(this.getActivity().getMainLooper());
        this.cancelable = false;
        this.self = this;
    }

    public void pauseCurrentPage() {
        this.pages[this.currentPage].hideUpdateTips();
    }

    /**
     * Queues a ClearData request and empties the article router before calling onVisible on each
     * page built so far; empty slots are skipped.
     */
    public void clearData() {
        DbRequest request = new DbRequest();
        request.op = DbOp.ClearData;
        DbManager.instance.submit(request);
        ArticleRouter.instance.clear();
        if(this.pages != null) {
            for(int index = 0; index < 3; ++index) {
                if(this.pages[index] != null) {
                    this.pages[index].onVisible();
                }
            }
        }

    }

    @Override
    public void onResult(int code, Intent data) {
    }

    @Override
    protected void onResponse(long id, int errCode, FeedRequestType type, Object result) {
    }

    /**
     * Hands the same list to every built page, then queues a DelContent request that carries it to
     * DbManager.
     */
    public void deleteContent(List contents) {
        if(this.pages != null) {
            for(int index = 0; index < 3; ++index) {
                if(this.pages[index] != null) {
                    this.pages[index].setContentList(contents);
                }
            }
        }

        DbRequest request = new DbRequest();
        request.op = DbOp.DelContent;
        request.data = contents;
        DbManager.instance.submit(request);
    }

    public void refreshCurrent(boolean force, boolean smooth) {
        if(this.pages != null) {
            this.pages[this.currentPage].refreshList(force, smooth);
        }

    }

    @Override
    public String getPageName() {
        return "homePage";
    }

    /**
     * Runs the same fetch, notify and follow-tips sequence that PageSelectedRunnable runs after a
     * swipe, and only if the selected slot holds a page.
     */
    @Override
    public void refresh() {
        if(this.pages != null && this.pages[this.currentPage] != null) {
            this.pages[this.currentPage].fetchFeeds();
            this.pages[this.currentPage].notifyDataChanged();
            this.pages[this.currentPage].updateFollowTips();
        }

    }

    @Override
    protected View createView() {
        // homeStyle 0 selects page_home and any other value selects page_home_matre; the same
        // check below decides which header is brought to the front.
        View view = DisplayUtil.inflate(AppContextHolder.instance.getActivity(), AppConfig.homeStyle == 0?R.layout.page_home:R.layout.page_home_matre);
        this.indicator = (JtHomePageIndicator)view.findViewById(R.id.page_home_indicator);
        String[] titles = CategoryTable.getTitles();
        this.indicator.setTitles(titles);
        this.indicator.setTitleClickListener(this.titleListener);
        this.pager = (FixedViewPager)view.findViewById(R.id.page_home_main);
        this.pager.setOnPageChangeListener(this.pageListener);
        // The page count comes from CategoryTable, matching the titles given to the indicator
        // above.
        this.pagerAdapter = new HomePagerAdapter(this, CategoryTable.count);
        this.pager.setAdapter(this.pagerAdapter);
        if(AppConfig.homeStyle == 0) {
            this.indicator.bringToFront();
        } else {
            View titleView = view.findViewById(R.id.page_home_title);
            if(titleView != null) {
                titleView.bringToFront();
            }
        }

        return view;
    }

    @Override
    public void onShown() {
        if(!this.initialized) {
            this.initialized = true;
            int lastCategory = AppContext.instance.getLastCategory();
            int index = CategoryTable.indexOf(lastCategory);
            // A position above 0 restores that tab and tracks it. Position 0 or a negative index
            // falls through to the time rules, which apply only when homeStyle is 0.
            if(index != 0 && index >= 0) {
                Analytics.instance.trackCategory(CategoryTable.getName(lastCategory));
                this.pager.setCurrentItem(index);
                this.pages[index].notifyDataChanged();
             } else if (AppConfig.homeStyle == 0) {
                 // Starts are inclusive and ends exclusive: with a 9:00–12:00 window, 9:00 and
                 // 11:59 match but 12:00 does not.
                 int hour = TimeUtil.getHour();
                 int minute = TimeUtil.getMinute();
                 CategoryInfo schedule = AppContext.instance.schedule;
                 // A schedule with version above 0 replaces the night rule even when its window
                 // does not match.
                 if (schedule != null && schedule.version > 0L) {
                     // With an out-of-range tabIndex the pager stays on its default tab, and the
                     // night rule is not tried either.
                     if (schedule.tabIndex >= 0 && schedule.tabIndex < CategoryTable.count) {
                         // an end before the start means the time window wraps past midnight
                         if (schedule.toHour >= schedule.fromHour) {
                             if ((hour > schedule.fromHour || hour == schedule.fromHour && minute >= schedule.fromMinute) && (hour < schedule.toHour || hour == schedule.toHour && minute < schedule.toMinute)) {
                                 this.pager.setCurrentItem(schedule.tabIndex);
                                 this.pages[schedule.tabIndex].notifyDataChanged();
                             }
                         } else if (hour > schedule.fromHour || hour == schedule.fromHour && minute >= schedule.fromMinute || hour < schedule.toHour || hour == schedule.toHour && minute < schedule.toMinute) {
                             // Wrapping example 22:30–6:00: 23:10 matches through the start test,
                             // 5:59 through the end test, and 6:00 or 12:00 match neither.
                             this.pager.setCurrentItem(schedule.tabIndex);
                             this.pages[schedule.tabIndex].notifyDataChanged();
                         }
                     }
                 } else if (hour >= 22 || hour < 8) {
                     // at night open category 3
                     index = CategoryTable.indexOf(3);
                     // The window runs from 22:00 through 7:59. The position comes from indexOf
                     // for category id 3, not from a fixed slot.
                     this.pager.setCurrentItem(index);
                     this.pages[index].notifyDataChanged();
                 }
             }
        }

    }
}
