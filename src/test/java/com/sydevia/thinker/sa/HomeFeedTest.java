/*
 * Runs MainActivity against a fresh stub server and drives each home feed the way the app does,
 * through its FeedPage's own listeners, checking what the adapter, tips and intents end up with.
 * setUp empties the database and router and clears the saved tab choice, so each test starts with
 * nothing cached; tearDown resets the globals again. Page internals are read by reflection through
 * AppLauncher.get. Waits go through TestUtil.waitFor, which runs the main looper while real time
 * passes for network answers.
 */
package com.sydevia.thinker.sa;

import static com.sydevia.thinker.sa.AppLauncher.get;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sydevia.thinker.sa.activity.JtDetail;
import com.sydevia.thinker.sa.data.CategoryTable;
import com.sydevia.thinker.sa.db.DbManager;
import com.sydevia.thinker.sa.db.DbOp;
import com.sydevia.thinker.sa.db.DbRequest;
import com.sydevia.thinker.sa.db.PrefsStore;
import com.sydevia.thinker.sa.g.feed.ArticleListAdapter;
import com.sydevia.thinker.sa.g.feed.FeedPage;
import com.sydevia.thinker.sa.model.ArticleItem;
import com.sydevia.thinker.sa.model.ArticleRouter;
import com.sydevia.thinker.sa.model.CategoryInfo;
import com.sydevia.thinker.sa.model.FeedTypes;
import com.sydevia.thinker.sa.service.sync.ServerSync;
import com.sydevia.thinker.sa.util.TimeUtil;
import com.sydevia.thinker.sa.view.DragLayout;
import com.sydevia.thinker.sa.view.DragStatus;
import com.tencent.stat.StatService;

import java.time.Duration;
import java.util.HashSet;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * J1-J5: MainActivity's home tabs and the three feeds, driven through FeedPage as HomePage builds
 * it, against the stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {
    private StubServer server;

    @Before
    public void setUp() {
        // The server is started first; startServer saves its address in PrefsStore, so later
        // requests in the test go to this instance.
        server = TestUtil.startServer();
        ServerSync.reset();
        // The database and counters outlive a test in this process: start from none cached.
        DbRequest clear = new DbRequest();
        clear.op = DbOp.ClearData;
        DbManager.instance.submit(clear);
        ArticleRouter.instance.clear();
        // A schedule or saved category left by one test can decide which tab the next start opens,
        // as the last test below shows.
        AppContext.instance.schedule = null;
        AppContext.instance.setLastCategory(-1);
    }

    @After
    public void tearDown() {
        AppContext.instance.schedule = null;
        AppContext.instance.setLastCategory(-1);
        server.stop();
    }

    private static void idle() {
        // Moves the looper clock 50 ms and runs what falls due. It does not wait for other
        // threads.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        idle();
        return activity;
    }

    /** Switches to the tab of the category as a swipe does, and returns its feed page. */
    private static FeedPage openTab(MainActivity activity, int categoryId) {
        // A category id maps to its pager index through CategoryTable, and pages is indexed the
        // same way.
        int index = CategoryTable.indexOf(categoryId);
        ((ViewPager) activity.findViewById(R.id.page_home_main)).setCurrentItem(index);
        idle();
        FeedPage page = ((FeedPage[]) get(activity.homePage, "pages"))[index];
        // Checks that the home page's own current index followed the pager's change.
        assertEquals(index, (int) (Integer) get(activity.homePage, "currentPage"));
        return page;
    }

    private static ArticleListAdapter adapter(FeedPage page) {
        return (ArticleListAdapter) get(page, "adapter");
    }

    private static PullToRefreshListView pull(FeedPage page) {
        return (PullToRefreshListView) get(page, "pullToRefreshList");
    }

    /**
     * Pull-down through the page's own refresh listener; waits until the spinner stops and the
     * answers still on the way are in. The update tip text is cleared first (the clock runs on
     * while the spinner spins, so the tip itself may have slid away again).
     */
    private static void pullDown(FeedPage page) {
        PullToRefreshListView ptr = pull(page);
        ((TextView) get(page, "updateTipsText")).setText("");
        // The pull starts from a spinner that is not running. It is made by calling the page's
        // listener, read from the library's private field, rather than by a drag.
        ptr.setRefreshing(false);
        ((PullToRefreshBase.OnRefreshListener2) get(ptr, "mOnRefreshListener2")).onPullDownToRefresh(ptr);
        TestUtil.waitFor(() -> !ptr.isRefreshing());
        // After the spinner stops, 300 ms more of real time with the looper idling lets slower
        // answers land. The wait returns only once the clock has passed end.
        long end = System.currentTimeMillis() + 300;
        TestUtil.waitFor(() -> System.currentTimeMillis() > end);
    }

    private static String tip(FeedPage page) {
        return ((TextView) get(page, "updateTipsText")).getText().toString();
    }

    private static boolean ended(ArticleListAdapter adapter) {
        int n = adapter.getCount();
        // An empty adapter has no last row and counts as not ended. Otherwise the last row must
        // carry id -8888, the end marker loadMoreToEnd waits for.
        ArticleItem last = n == 0 ? null : adapter.getArticle(n - 1);
        return last != null && last.id == -8888;
    }

    /**
     * Scrolls down to the last row and lets the fling come to rest (the page's scroll listener),
     * until the end marker comes; checks rows were added before it and none twice.
     */
    private static void loadMoreToEnd(FeedPage page, boolean morePages) {
        ArticleListAdapter adapter = adapter(page);
        ListView list = (ListView) get(page, "listView");
        int first = adapter.getLoadedCount();
        assertTrue("first page empty", first > 0);
        // At most eight rounds of paging. Each round must add rows or reach the end, or waitFor
        // fails after 10 s. A round ends by handing the list's scroll listener an idle state, as a
        // finished fling does.
        for (int round = 0; round < 8 && !ended(adapter); round++) {
            int before = adapter.getCount();
            // Scrolls 200 px at a time, at most 30 steps. list.getCount() includes header and
            // footer rows, so this stops once the last row of any kind is visible.
            for (int i = 0; i < 30 && list.getLastVisiblePosition() < list.getCount() - 1; i++) {
                list.scrollListBy(200);
                idle();
            }
            ((AbsListView.OnScrollListener) get(list, "mOnScrollListener"))
                    .onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
            // A page ends the footer at once; the end (an empty answer) leaves it a few seconds.
            TestUtil.waitFor(() -> adapter.getCount() != before
                    && (!(Boolean) get(page, "footerLoading") || ended(adapter)));
        }
        assertTrue("no end marker", ended(adapter));
        // The loading footer goes too (after an empty answer, a few seconds later).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull("footer stays", ((View) get(page, "footerView")).getParent());
        assertFalse((Boolean) get(page, "footerLoading"));
        List<Long> ids = adapter.getShownIds();
        // morePages true asks for rows beyond the first loaded page; false asserts that paging
        // added none.
        assertEquals("pages after the first", morePages, ids.size() > first);
        // Any id shown twice makes the HashSet smaller than the list.
        assertEquals("a row twice", ids.size(), new HashSet<Long>(ids).size());
        assertFalse(ids.contains(-8888L));
        // The page's own flag must agree that the feed has ended.
        assertTrue((Boolean) get(page, "noMoreData"));
    }

    @Test
    public void hotFeedRefreshesLoadsMoreAndOpensARow() {
        MainActivity activity = start();
        // Category 2 is the tab this test calls the hot feed.
        FeedPage page = openTab(activity, 2);
        // The tab shown reports its start last, after the tab left reported its end.
        assertEquals("begin " + FeedTypes.getPageName(2), StatService.records.get(StatService.records.size() - 1));
        // The tab loads its first rows on its own after the switch. Refresh and paging start only
        // once rows exist.
        TestUtil.waitFor(() -> adapter(page).getLoadedCount() > 0);
        pullDown(page);
        assertTrue(adapter(page).getLoadedCount() > 0);
        loadMoreToEnd(page, true);

        // A tap on the first row opens it in the detail screen with what JtDetail reads.
        ListView list = (ListView) get(page, "listView");
        ArticleItem first = adapter(page).getArticle(0);
        // Position getHeaderViewsCount() is the first row after the headers. The view argument is
        // null and the id 0, so the page's listener must work from the position alone.
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(JtDetail.class.getName(), intent.getComponent().getClassName());
        // Each get has a default that fails its check (0, true, -1), so a missing extra is caught
        // rather than mistaken for the right value.
        assertEquals(first.id, intent.getLongExtra("cid", 0));
        assertEquals(first.title, intent.getStringExtra("title"));
        assertTrue(intent.getBooleanExtra("isHot", false));
        assertFalse(intent.getBooleanExtra("load_by_id", true));
        assertEquals(PrefsStore.instance.getWebFontSize(), intent.getIntExtra("fontSize", -1));

        // A right swipe on a later tab pages back; only the first tab leaves it to the drawer.
        TestUtil.swipeRight(activity);
        // The pager back at index 0, with the drag layout still closed, shows the swipe went to
        // the pager and not to the drawer.
        assertEquals(0, ((ViewPager) activity.findViewById(R.id.page_home_main)).getCurrentItem());
        assertEquals(DragStatus.Close, ((DragLayout) activity.findViewById(R.id.main_drag)).getStatus());
    }

    /** The new feed keeps what it fetched; its pages then come from the database alone. */
    @Test
    public void newFeedRefreshesThenPagesTheDatabase() {
        // Category 3 is the new feed. It is refreshed by hand before the wait, unlike the hot tab.
        FeedPage page = openTab(start(), 3);
        pullDown(page);
        TestUtil.waitFor(() -> adapter(page).getLoadedCount() > 0);
        List<Long> fetched = adapter(page).getShownIds();
        // false: the new feed must reach its end marker without adding rows past what the refresh
        // fetched.
        loadMoreToEnd(page, false);

        // With the server stopped, the second start can only fill the list from what this test
        // stored; setUp cleared the database only at the start. The set comparison ignores order.
        server.stop();
        FeedPage again = openTab(start(), 3);
        TestUtil.waitFor(() -> adapter(again).getLoadedCount() >= fetched.size());
        assertEquals(new HashSet<Long>(fetched), new HashSet<Long>(adapter(again).getShownIds()));
    }

    @Test
    public void followFeedCountsNewItemsThenNone() {
        // Seed user 1003 follows two publishers: eleven articles, a second page of one.
        TestUtil.login(1003);
        PrefsStore.instance.saveLastMax(0, 1);
        FeedPage page = openTab(start(), 1);
        // The tip is written after the first fetch. Its number must equal the count of rows the
        // adapter loaded.
        TestUtil.waitFor(() -> tip(page).startsWith("发现"));
        assertEquals("发现" + adapter(page).getLoadedCount() + "条新内容", tip(page));
        // Being logged in hides the login tips that the logged-out test expects to see.
        assertEquals(View.GONE, ((View) get(page, "followTipsLayout")).getVisibility());

        pullDown(page);
        TestUtil.waitFor(() -> tip(page).length() > 0);
        // A second fetch with nothing newer gives a fixed tip instead of a count.
        assertEquals("暂无更新，试试广场吧", tip(page));
        // true: the second page must add rows before the end marker.
        loadMoreToEnd(page, true);

        // With the server gone, a new start lists the follow feed from the cache.
        server.stop();
        FeedPage again = openTab(start(), 1);
        TestUtil.waitFor(() -> adapter(again).getLoadedCount() > 0);
    }

    @Test
    public void loggedOutFollowTabShowsTheLoginButtons() {
        // No login is made before this start.
        FeedPage page = openTab(start(), 1);
        View tips = (View) get(page, "followTipsLayout");
        assertTrue(tips.isShown());
        // Each of the three login buttons must be on screen, not just present in the layout.
        for (int id : new int[] {R.id.login_wx, R.id.login_wb, R.id.login_qq}) {
            assertTrue(tips.findViewById(id).isShown());
        }
    }

    @Test
    public void firstTabFollowsTheScheduleUnlessALastCategoryIsSaved() {
        // fromHour and toHour wrap with % 24. At hour 0 the window is 23 to 1; at hour 23 it is 22
        // to 0.
        int hour = TimeUtil.getHour();
        CategoryInfo schedule = new CategoryInfo();
        schedule.version = 1;
        schedule.fromHour = (hour + 23) % 24;
        schedule.toHour = (hour + 1) % 24;
        schedule.tabIndex = 1;
        // The schedule is stored by reference, so changing its hours below changes what the next
        // start sees.
        AppContext.instance.schedule = schedule;
        ViewPager pager = (ViewPager) start().findViewById(R.id.page_home_main);
        assertEquals(1, pager.getCurrentItem());

        // A window that is over: the night rule does not apply while a schedule is set.
        schedule.fromHour = (hour + 2) % 24;
        schedule.toHour = (hour + 3) % 24;
        // Each start() builds a new MainActivity, so the tab is chosen again from the changed
        // hours. At hour 22, for example, the window is now 0 to 1.
        assertEquals(0, ((ViewPager) start().findViewById(R.id.page_home_main)).getCurrentItem());

        // The saved category decides the tab even though a schedule is still set. The pager and
        // the home page must agree on its index.
        AppContext.instance.setLastCategory(3);
        MainActivity activity = start();
        assertEquals(CategoryTable.indexOf(3), ((ViewPager) activity.findViewById(R.id.page_home_main)).getCurrentItem());
        assertEquals(CategoryTable.indexOf(3), (int) (Integer) get(activity.homePage, "currentPage"));
    }
}
