/*
 * Drives login end to end under Robolectric and checks UserSession, PrefsStore, the server's user
 * record and the follow feed's titles. The logins start from the follow feed's WeChat, Weibo and
 * QQ buttons, from a LoginPopup on its own and from one opened from settings. Every test starts
 * logged out, with a fresh server from TestUtil and a set-up MainActivity whose follow FeedPage is
 * read by reflection; tearDown stops the server, logs out and clears AccountPage.instance. The SDK
 * classes take their identity from the "sdk_standin" preferences, which standIn writes before a
 * click. The tests move the main looper on with idle, or poll with TestUtil.waitFor, while posted
 * and delayed work runs.
 */
package com.sydevia.thinker.sa.thirdsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.sydevia.thinker.sa.MainActivity;
import com.sydevia.thinker.sa.R;
import com.sydevia.thinker.sa.TestUtil;
import com.sydevia.thinker.sa.account.UserSession;
import com.sydevia.thinker.sa.db.PrefsStore;
import com.sydevia.thinker.sa.g.feed.ArticleListAdapter;
import com.sydevia.thinker.sa.g.feed.FeedPage;
import com.sydevia.thinker.sa.g.feed.FollowPicker;
import com.sydevia.thinker.sa.model.ArticleItem;
import com.sydevia.thinker.sa.ui.AppContextHolder;
import com.sydevia.thinker.sa.ui.LoginPopup;
import com.sydevia.thinker.sa.ui.account.AccountPage;
import com.sydevia.thinker.sa.wxapi.WXEntryActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * J10/J11: the follow feed's and LoginPopup's login buttons through the SDK stand-ins and LOGIN on
 * the stub server, the settings login_req path through AccountPage, and the follow picker.
 * Seed users: 1001 follows 1002 and 1003; 1002 (小舟) wrote "雨天的咖啡馆", 1003 "散文里的节气".
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private StubServer server;
    private MainActivity main;
    private FeedPage follow;
    /**
     * Gathers what each LoginPopup hands to its callback (results::add), in arrival order. JUnit
     * makes a new test instance per test method, so the list starts empty in each test.
     */
    private final List<LoginResult> results = new ArrayList<LoginResult>();

    @Before
    public void setUp() {
        // UserSession.current is static and outlives a test, so a session left by an earlier test
        // would otherwise count here.
        UserSession.current.logout();
        server = TestUtil.startServer();
        // setup() runs create, start and resume; idle(50) lets the posted start-up work run so
        // homePage and its pages exist before they are read.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(50);
        // Reads the private homePage, then its pages array; index 0 is the follow page, the same
        // item followTab brings to the front.
        follow = ((FeedPage[]) field(field(main, "homePage"), "pages"))[0];
    }

    @After
    public void tearDown() {
        server.stop();
        UserSession.current.logout();
        // Made again where the program starts.
        AccountPage.instance = null;
    }

    private static void idle(long ms) {
        // Runs the main-looper tasks that fall due within ms and moves the looper clock forward by
        // that much.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static Object field(Object target, String name) {
        // Climbs from the runtime class through its superclasses, so a private field declared in a
        // base class is found too. A subclass field of the same name wins, and a name found
        // nowhere fails the test with that name.
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(target);
            } catch (NoSuchFieldException e) {
                // the superclass
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no field " + name);
    }

    /** The identity the SDK stand-ins hand out (a local setting). */
    private static void standIn(String key, String value) {
        // commit() writes before returning, so the value is already there when the login started
        // by the next click reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("sdk_standin", Context.MODE_PRIVATE).edit()
                .putString(key, value).commit();
    }

    private static void click(View root, int id) {
        // The assertion fails when the view has no click listener; an id not in the tree makes
        // findViewById return null, so the test throws instead.
        assertTrue(root.findViewById(id).performClick());
    }

    private LoginPopup popup(boolean fromSettings) {
        // results::add becomes the popup's callback; fromSettings true takes the settings route
        // that parks the popup on AccountPage.pendingLogin. The short idle lets the dialog's show
        // work run.
        LoginPopup popup = new LoginPopup(results::add, fromSettings);
        popup.createDialog();
        popup.show();
        idle(10);
        return popup;
    }

    /** The follow tab in front (the first tab shown may be another), as a swipe brings it. */
    private void followTab() {
        ((ViewPager) main.findViewById(R.id.page_home_main)).setCurrentItem(0, false);
        idle(50);
    }

    /** Picks the seed user uid in the follow picker on screen and taps done. */
    private static void pick(long uid) {
        // Two waits are needed: first for the FollowPicker to become the current popup, then for
        // its list to be filled.
        TestUtil.waitFor(() -> AppContextHolder.instance.getPopup() instanceof FollowPicker);
        View picker = AppContextHolder.instance.getPopup().getView();
        ListView list = (ListView) picker.findViewById(R.id.follow_pick_list);
        TestUtil.waitFor(() -> list.getCount() > 0);
        int row = -1;
        // Keeps the last position whose item id equals uid, and -1 when there is none. For
        // example, with ids [1002, 1003] and uid 1003, row ends as 1.
        for (int i = 0; i < list.getCount(); i++) {
            row = list.getItemIdAtPosition(i) == uid ? i : row;
        }
        assertTrue(uid + " is not listed", row >= 0);
        // The item click passes no row view, only the position and the id; done then closes the
        // picker with that choice.
        list.performItemClick(null, row, uid);
        click(picker, R.id.follow_pick_done);
    }

    private List<String> titles() {
        ArticleListAdapter adapter = (ArticleListAdapter) field(follow, "adapter");
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // A null entry is kept as null, so positions still match the adapter and no item
            // throws.
            ArticleItem item = adapter.getArticle(i);
            titles.add(item == null ? null : item.title);
        }
        return titles;
    }

    /** Lets the feed's delayed refresh run until the title is listed. */
    private void waitForTitle(String title) {
        // The condition itself advances the clock 100 ms on each poll, so the feed's delayed
        // refresh gets a turn between checks.
        TestUtil.waitFor(() -> {
            idle(100);
            return titles().contains(title);
        });
    }

    @Test
    public void followFeedWechatAnswersThroughWXEntryActivityAndTheFeedRefreshes() {
        // With the WeChat id seed-1001 the server logs in user 1001, who follows 1002 and 1003, so
        // 1003's "散文里的节气" must reach the feed.
        standIn("wx_uuid", "seed-1001");
        click(follow.getRootView(), R.id.login_wx);
        Application app = RuntimeEnvironment.getApplication();
        // WeChat login answers by starting WXEntryActivity. The test takes that started intent and
        // builds the activity from it, as the WeChat app's reply would. When nothing was started
        // the intent is null and the next line throws.
        Intent answer = shadowOf(app).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
        Robolectric.buildActivity(WXEntryActivity.class, answer).setup();
        TestUtil.waitFor(() -> UserSession.current.isLoggedIn());
        assertEquals(1001, UserSession.current.getUid());
        assertTrue(UserSession.current.isActive());
        assertEquals(Platform.WEIXIN.userType, PrefsStore.instance.getLastLogin());
        assertEquals("seed-1001", PrefsStore.instance.getWxId());
        waitForTitle("散文里的节气");
        // Once the feed has followed articles, the follow tips are gone from the layout, not just
        // hidden.
        assertEquals(View.GONE, ((View) field(follow, "followTipsLayout")).getVisibility());
    }

    /**
     * Closed with nobody chosen, the picker leaves the tips' 去关注; a pick from there replaces the
     * tips by the picked user's articles.
     */
    @Test
    public void newWeiboUserIsSentToThePickerFollowsSomeoneAndTheFeedShowsTheirArticles() {
        followTab();
        click(follow.getRootView(), R.id.login_wb);
        // With no wb_uuid set, the Weibo login uses its default identity, so the server makes a
        // new user named 微博本地用户. That user is not active until it follows someone.
        TestUtil.waitFor(() -> AppContextHolder.instance.getPopup() instanceof FollowPicker);
        long uid = UserSession.current.getUid();
        assertEquals("微博本地用户", server.user(uid)[0]);
        assertFalse(UserSession.current.isActive());
        click(AppContextHolder.instance.getPopup().getView(), R.id.follow_pick_done);
        assertTrue(follow.getRootView().findViewById(R.id.follow_go).isShown());

        click(follow.getRootView(), R.id.follow_go);
        pick(1002);
        TestUtil.waitFor(() -> UserSession.current.hasFollowed());
        assertTrue(UserSession.current.isActive());
        // The server's record for the user holds "true" at index 2 once the follow from the picker
        // has gone through.
        assertEquals("true", server.user(uid)[2]);
        waitForTitle("雨天的咖啡馆");
        // Only 1002 was picked, so 1003's article must not appear.
        assertFalse(titles().contains("散文里的节气"));
        assertFalse(((View) field(follow, "followTipsLayout")).isShown());
    }

    /** J11 from the no-content view's 去关注: the picked user's articles replace the view at once. */
    @Test
    public void noContentViewGoFollowPicksSomeoneAndTheFeedShowsTheirArticles() {
        // A restored session counts as following until the server answers otherwise.
        UserSession.current.setUser(1004, "阿远", "u1004.png", true, true);
        followTab();
        follow.refreshList(true, false);
        View root = follow.getRootView();
        // The no-content view may not be inflated yet, so a null lookup counts as not shown, and
        // the looper is advanced on each poll.
        TestUtil.waitFor(() -> {
            idle(100);
            View go = root.findViewById(R.id.no_content_click);
            return go != null && go.isShown();
        });
        click(root, R.id.no_content_click);
        pick(1002);
        waitForTitle("雨天的咖啡馆");
    }

    @Test
    public void failedLoginToastsLoginFailed() {
        // With the server stopped before the click, the QQ login's server call fails; the test
        // expects the login_failed toast and no session.
        server.stop();
        click(follow.getRootView(), R.id.login_qq);
        TestUtil.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.login_failed),
                ShadowToast.getTextOfLatestToast());
        assertFalse(UserSession.current.isLoggedIn());
    }

    @Test
    public void loginPopupQqButtonLogsInAndReportsToItsCallback() {
        standIn("qq_uuid", "seed-1003");
        LoginPopup popup = popup(false);
        click(popup.getView(), R.id.login_qq);
        TestUtil.waitFor(() -> !results.isEmpty());
        assertEquals(LoginResult.SUCCESS, results.get(0));
        assertEquals(1003, UserSession.current.getUid());
        assertEquals(Platform.QQ.userType, PrefsStore.instance.getLastLogin());
        // The stored QQ token is "token-" followed by the id given in qq_uuid.
        assertEquals("token-seed-1003", PrefsStore.instance.getTxToken());
    }

    @Test
    public void settingsPopupLogsInThroughLoginReqAndAccountPage() {
        // MainActivity's start-up creates AccountPage.instance; tearDown clears it after each
        // test, so this checks the one made in this test.
        assertNotNull("AccountPage is not created at start", AccountPage.instance);
        LoginPopup popup = popup(true);
        click(popup.getView(), R.id.login_wb);
        assertEquals(popup, AccountPage.instance.pendingLogin);
        TestUtil.waitFor(() -> !results.isEmpty());
        assertEquals(LoginResult.SUCCESS, results.get(0));
        long uid = UserSession.current.getUid();
        assertEquals("微博本地用户", server.user(uid)[0]);
        // The Weibo uid stored in PrefsStore is the session's own uid.
        assertEquals(uid, PrefsStore.instance.getSinaUid());
        assertNull(AccountPage.instance.pendingLogin);
    }
}
