/*
 * Robolectric tests that start the stub server, open an article's detail activity and lay a TaPage
 * popup for a chosen uid over it. Each test then drives the page's tabs, list rows and follow
 * button, and checks both what the views show and what the server now records. setUp clears the
 * static globals before each test so a page only sees this test's state, and tearDown stops the
 * server. openTa must run before anything touches the page, because it builds the activity the
 * Navigator wraps and waits for the first load. follows reads a user's follow list back from the
 * server, and as writes seed data while logged in as another user.
 */
package com.sydevia.thinker.sa.g.ta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.protobuf.DynamicMessage;
import com.sydevia.thinker.proto.FeedRequestType;
import com.sydevia.thinker.sa.JtApplication;
import com.sydevia.thinker.sa.R;
import com.sydevia.thinker.sa.TestUtil;
import com.sydevia.thinker.sa.activity.JtDetail;
import com.sydevia.thinker.sa.g.clicks.AppGlobals;
import com.sydevia.thinker.sa.g.clicks.AppState;
import com.sydevia.thinker.sa.model.ArticleShareParams;
import com.sydevia.thinker.sa.nav.Navigator;
import com.sydevia.thinker.sa.net.Wire;
import com.sydevia.thinker.sa.service.sync.ServerSync;
import com.sydevia.thinker.sa.ui.AppContextHolder;
import com.sydevia.thinker.sa.ui.LoginPopup;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * J12 TA page in the detail process, opened as a commenter's avatar opens it (ItemOpenListener),
 * against the stub server. Seed: 青禾 1003 published 5 articles (115 newest), upped 3, follows 2
 * and has 1 fan; 小舟 1002 does not follow 1003.
 */
@RunWith(RobolectricTestRunner.class)
public class TaPageTest {
    private StubServer server;
    /**
     * Set by openTa; the first test reads from it the article intent that a tapped row starts.
     */
    private JtDetail detail;

    @Before
    public void setUp() {
        server = TestUtil.startServer();
        // AppGlobals, AppContextHolder and ServerSync are static, so without this reset a page
        // could see login or popup state left by an earlier test.
        AppGlobals.instance = null;
        AppContextHolder.instance = new AppContextHolder();
        // tabsLoadAndPage resets this again after its seeding, which runs logins and requests
        // before any page opens.
        ServerSync.reset();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** An article's detail screen, then the TA page of uid over it as ItemOpenListener opens it. */
    private TaPage openTa(long uid) {
        ArticleShareParams share = new ArticleShareParams();
        // Article 101 only gives the detail screen something to open; the TA page under test does
        // not depend on it.
        share.id = 101;
        AppContextHolder.instance.openArticle(JtApplication.getContext(), share, null);
        // openArticle starts the detail activity through an intent, which is caught here and
        // replayed into a real JtDetail.
        Intent intent = shadowOf(JtApplication.getInstance()).getNextStartedActivity();
        // setup() takes the activity through create, start and resume, so the Navigator wraps a
        // live screen.
        detail = Robolectric.buildActivity(JtDetail.class, intent).setup().get();
        // The page is built with the current login state, so it is logged out unless the test
        // logged in before calling openTa.
        TaPage ta = new TaPage(uid, AppState.instance.isLogin, AppState.instance.uid);
        ta.setNavigator(new Navigator(detail));
        ta.createDialog();
        ta.show();
        // followStatus stays 0 until the first load answers; the last test shows -1 for a user who
        // is not followed.
        TestUtil.waitFor(() -> ta.followStatus != 0);
        return ta;
    }

    private static String count(TaPage ta, int tabId) {
        // Each tab is a group whose first child is the TextView holding its number, so count
        // returns that text, such as "5".
        ViewGroup tab = (ViewGroup) ta.getView().findViewById(tabId);
        return ((TextView) tab.getChildAt(0)).getText().toString();
    }

    /** The users uid follows, as the server has them. */
    private static String follows(long uid) {
        // A null answer is skipped and gives an empty string, so a contains check on it is false.
        DynamicMessage answer = TestUtil.ask(FeedRequestType.GET_TA_FOLLOW, "uid", uid);
        StringBuilder uids = new StringBuilder();
        if (answer != null) {
            for (Object row : Wire.list(answer, "users")) {
                // Uids are joined with spaces, for example "1001 1003 ", and callers test them
                // with contains.
                uids.append(Wire.get(Wire.msg((DynamicMessage) row, "user"), "uid")).append(' ');
            }
        }
        return uids.toString();
    }

    private static void as(long uid, FeedRequestType type, Object... fieldValues) {
        // The user logged in here stays logged in until the next login.
        TestUtil.login(uid);
        TestUtil.ask(type, fieldValues);
    }

    /**
     * J12: the user's name, counts and published articles; tapping one opens it; logged out, follow
     * asks for a login (QQ), after which the tabs still load and follow sends FOLLOW.
     */
    @Test
    public void showsCountsAndArticlesOpensOneAndFollowsAfterALogin() {
        TaPage ta = openTa(1003);
        // Five rows means the whole seeded publish list has arrived, so the counts and the first
        // row can be checked.
        TestUtil.waitFor(() -> ta.publishAdapter.getCount() == 5);
        assertEquals("青禾", ((TextView) ta.getView().findViewById(R.id.me_login_user)).getText().toString());
        assertEquals("5", count(ta, R.id.ta_publis));
        assertEquals("3", count(ta, R.id.ta_up_count));
        assertEquals("2", count(ta, R.id.ta_follow_count));
        assertEquals("1", count(ta, R.id.ta_fans_count));
        // The frame shows the publish list because this user has published articles.
        assertEquals(ta.publishList, ta.contentFrame.getChildAt(0));

        // Row 0 is the newest article, 115, so the intent below must carry its id, title and
        // author.
        ta.publishList.performItemClick(null, 0, 0);
        Intent article = shadowOf(detail).getNextStartedActivity();
        assertEquals(JtDetail.class.getName(), article.getComponent().getClassName());
        assertEquals(115L, article.getLongExtra("cid", 0));
        assertEquals("散文里的节气", article.getStringExtra("title"));
        assertEquals("青禾", article.getStringExtra("publishUser"));

        ta.followButton.performClick();
        // Idling the main looper lets the click's work finish, and logged out that work shows a
        // LoginPopup.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppContextHolder.instance.getPopup() instanceof LoginPopup);
        AppContextHolder.instance.getPopup().getView().findViewById(R.id.login_qq).performClick();
        TestUtil.waitFor(() -> AppState.instance.isLogin);
        // The up tab is opened after the login to check that the tabs still load under the new
        // session.
        ta.getView().findViewById(R.id.ta_up_count).performClick();
        TestUtil.waitFor(() -> ta.upAdapter.getCount() == 3);
        ta.followButton.performClick();
        // The test polls the server, because the follow request finishes asynchronously.
        TestUtil.waitFor(() -> follows(AppState.instance.uid).contains("1003"));
    }

    /**
     * Nothing published but ups: the page opens on the up tab, whose end loads the next page;
     * follow and fans tabs load; a fan opens their own TA page.
     */
    @Test
    public void tabsLoadAndPage() {
        // Twelve ups, of articles 101 to 112, are more than one page of 10, so the up list has to
        // load a second page.
        for (long cid = 101; cid <= 112; cid++) {
            as(1004, FeedRequestType.PREFERENCE, "id", cid, "type", 1, "operate", 1);
        }
        // 1004 follows 1001, giving the follow tab one row.
        as(1004, FeedRequestType.FOLLOW, "type", 2, "userIds", java.util.Collections.singletonList(1001L));
        // 1003 follows 1004, giving the fans tab one row, whose own TA page is opened below.
        as(1003, FeedRequestType.FOLLOW, "type", 2, "userIds", java.util.Collections.singletonList(1004L));
        ServerSync.reset();
        TaPage ta = openTa(1004);
        // 1004 has published nothing, so the page opens on the up tab, and its first page holds 10
        // rows.
        TestUtil.waitFor(() -> ta.upAdapter != null && ta.upAdapter.getCount() == 10);
        // 300 ms of main-looper time lets delayed work scheduled for the tab switch run before the
        // frame is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(ta.upList, ta.contentFrame.getChildAt(0));
        // Selecting row 9, the last of the first page, reaches the end of the list and loads the
        // remaining 2 rows: 10 + 2 = 12.
        ta.upList.setSelection(9);
        TestUtil.waitFor(() -> ta.upAdapter.getCount() == 12);

        ta.getView().findViewById(R.id.ta_follow_count).performClick();
        TestUtil.waitFor(() -> ta.followAdapter.getCount() == 1);
        assertEquals("林木", ta.followAdapter.getUser(0).getUser().getNickname());
        ta.getView().findViewById(R.id.ta_fans_count).performClick();
        TestUtil.waitFor(() -> ta.fansAdapter.getCount() == 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(ta.fansList, ta.contentFrame.getChildAt(0));
        assertEquals("青禾", ta.fansAdapter.getUser(0).getUser().getNickname());

        // A fan's own TA page takes the shared loading view; switching back here must take it back.
        ta.fansList.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        TaPage fan = (TaPage) AppContextHolder.instance.getPopup();
        // The fan's page is only usable once it has loaded its follow status and taken the loading
        // view.
        TestUtil.waitFor(() -> fan.followStatus != 0 && fan.loadingView != null);
        ta.getView().findViewById(R.id.ta_publis).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With no published articles, the publish tab shows an empty-state text instead of a list.
        assertEquals("TA暂时没有发布文章", ((TextView) ta.contentFrame.getChildAt(0)).getText().toString());
        assertEquals(ta.contentFrame, ta.loadingView.getParent());
    }

    /** Logged in, the follow button follows (FOLLOW) and then unfollows (DEL_FOLLOW) on the server. */
    @Test
    public void followThenUnfollowChangesServerFollowList() {
        // Logging in before openTa gives the page a logged-in state, so the follow button sends
        // FOLLOW directly.
        TestUtil.login(1002);
        TaPage ta = openTa(1003);
        // By the seed, 1002 does not follow 1003, and followStatus shows this as -1.
        assertEquals(-1, ta.followStatus);
        assertFalse(follows(1002).contains("1003"));

        ta.followButton.performClick();
        TestUtil.waitFor(() -> follows(1002).contains("1003"));
        ta.followButton.performClick();
        TestUtil.waitFor(() -> !follows(1002).contains("1003"));
        // After the unfollow, the page returns to the same -1 it started with.
        assertEquals(-1, ta.followStatus);
    }
}
