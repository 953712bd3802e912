/*
 * Drives MainActivity's left drawer: logging in from it, the my-comments page, notifications and
 * settings, each against a fresh stub server. openMenu builds the activity, waits until no
 * pull-to-refresh list is refreshing, swipes the drawer open and checks where its panels end up.
 * Tests then tap views in the drawer and read the popup the holder shows. shows and refreshing
 * walk the whole view tree, and pullUp calls the list's refresh listener directly. setUp resets
 * static state and tearDown destroys the activity, so a test that ends logged in or with the
 * drawer open does not affect the next.
 */
package com.sydevia.thinker.sa.g.mecomment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sydevia.thinker.sa.MainActivity;
import com.sydevia.thinker.sa.R;
import com.sydevia.thinker.sa.TestUtil;
import com.sydevia.thinker.sa.account.UserSession;
import com.sydevia.thinker.sa.activity.JtDetail;
import com.sydevia.thinker.sa.db.PrefsStore;
import com.sydevia.thinker.sa.page.PageManager;
import com.sydevia.thinker.sa.receiver.PushTest;
import com.sydevia.thinker.sa.service.sync.ServerSync;
import com.sydevia.thinker.sa.session.AppSession;
import com.sydevia.thinker.sa.ui.AppContextHolder;
import com.sydevia.thinker.sa.ui.LoginPopup;
import com.sydevia.thinker.sa.view.DragLayout;
import com.sydevia.thinker.sa.view.DragStatus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;

import stubserver.StubServer;

/**
 * J13-J16 from MainActivity: the Me menu in the drawer, my comments, notifications, settings.
 */
@RunWith(RobolectricTestRunner.class)
public class MeMenuTest {
    private StubServer server;
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() {
        // The session, the push switch and the drawer's drag flag are statics: each test starts
        // logged out, push on, drawer draggable (a test may end with the drawer open).
        ServerSync.reset();
        PageManager.INSTANCE.setCanDrag(true);
        AppSession.instance.followNotifyFlag = 1;
        server = TestUtil.startServer();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            // Only tests that ran openMenu have a controller to destroy.
            controller.destroy();
        }
        server.stop();
    }

    private static void idle() {
        // 50 ms of looper time covers a frame or a posted step. Waiting callers loop on it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Starts MainActivity and swipes right on the first home tab; draws frames until the drawer is open. */
    private void openMenu() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // The pager is then moved to the first home tab with smoothScroll false, so there is no
        // page animation to wait for.
        idle();
        ((ViewPager) main.findViewById(R.id.page_home_main)).setCurrentItem(0, false);
        idle();
        DragLayout drag = (DragLayout) main.findViewById(R.id.main_drag);
        View decor = main.getWindow().getDecorView();
        // As a user waits for the feed: a list swallows touches while it refreshes.
        TestUtil.waitFor(() -> {
            // Each poll idles first so a running refresh can finish.
            idle();
            return !refreshing(decor);
        });
        TestUtil.swipeRight(main);
        assertEquals(DragStatus.Open, drag.getStatus());
        assertTrue(main.findViewById(R.id.me_settings).isShown());
        // Once the slide has ended the menu lies at the left and the home panel to its right.
        assertEquals(0, main.findViewById(R.id.main_left).getLeft());
        // The home panel starts at 80% of the layout width; for a 480-wide layout that is 384.
        // This leaves its right part reachable to close the drawer.
        assertEquals((int) (drag.getWidth() * 0.8f), main.findViewById(R.id.main_home).getLeft());
    }

    private static boolean shows(View v, String text) {
        // Depth-first: a TextView matches only if it is shown and its whole text is equal, and the
        // first match anywhere ends the walk.
        if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) {
            return true;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                if (shows(((android.view.ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean refreshing(View v) {
        // The same walk as shows, looking for any PullToRefreshBase that is still refreshing.
        if (v instanceof PullToRefreshBase && ((PullToRefreshBase<?>) v).isRefreshing()) {
            return true;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                if (refreshing(((android.view.ViewGroup) v).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A pull-up released past the threshold: the list's own refresh listener. */
    private static void pullUp(PullToRefreshListView pull) {
        try {
            // The listener sits in a private field of the library and is read by reflection. Any
            // reflection failure becomes an AssertionError and fails the test.
            Field f = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
            f.setAccessible(true);
            // The view is set refreshing first, and then the listener runs as it would on a
            // release.
            pull.setRefreshing(false);
            ((PullToRefreshBase.OnRefreshListener2) f.get(pull)).onPullUpToRefresh(pull);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private View popupView() {
        return AppContextHolder.instance.getPopup().getView();
    }

    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void meMenuLogsInFromTheDrawer() {
        // Seeds the uuid preference with user 1001's value before the activity starts. The name
        // and follow flag checked later are that user's.
        RuntimeEnvironment.getApplication().getSharedPreferences("sdk_standin", Context.MODE_PRIVATE).edit()
                .putString("qq_uuid", "seed-1001").commit();
        openMenu();
        View login = main.findViewById(R.id.me_login_button);
        assertTrue(login.isShown());
        login.performClick();
        assertTrue(AppContextHolder.instance.getPopup() instanceof LoginPopup);
        popupView().findViewById(R.id.login_qq).performClick();
        // The name view exists only once the logged-in header has replaced the login button.
        TestUtil.waitFor(() -> main.findViewById(R.id.me_login_user) != null);
        assertEquals(UserSession.current.getNickName(), text(main.getWindow().getDecorView(), R.id.me_login_user));
        assertNull(main.findViewById(R.id.me_login_button));
        // A restart restores the session with the name and follow flag the login kept.
        ServerSync restored = new ServerSync();
        assertEquals("林木", restored.getNickName());
        assertTrue(restored.hasFollowed());

        // A tap on the home panel closes the drawer, and the follow tab under it shows the user's
        // feed; the drawer opens again on the session as it is then.
        DragLayout drag = (DragLayout) main.findViewById(R.id.main_drag);
        View decor = main.getWindow().getDecorView();
        // A point 10 px from the right edge lies in the home panel, which starts at 80% of the
        // width, so the tap closes the drawer rather than touching the menu.
        TestUtil.tap(main, decor.getWidth() - 10, decor.getHeight() / 2f);
        assertEquals(DragStatus.Close, drag.getStatus());
        TestUtil.waitFor(() -> {
            idle();
            return shows(decor, "散文里的节气") && !main.findViewById(R.id.login_qq).isShown();
        });
        // reset logs the session out, and reopening the drawer then shows the login button again.
        ServerSync.reset();
        TestUtil.swipeRight(main);
        assertEquals(DragStatus.Open, drag.getStatus());
        assertTrue(main.findViewById(R.id.me_login_button).isShown());
    }

    @Test
    public void myCommentsPageOpenEditAndDelete() {
        TestUtil.login(1001);
        openMenu();
        main.findViewById(R.id.me_comment).performClick();
        MyCommentPage page = (MyCommentPage) AppContextHolder.instance.getPopup();
        PullToRefreshListView pull = (PullToRefreshListView) popupView().findViewById(R.id.content_list);
        ListView list = pull.getRefreshableView();
        // The first page holds 10 of user 1001's comments.
        TestUtil.waitFor(() -> page.adapter.getCount() == 10);

        // A comment's title opens its article.
        idle();
        // Child 0 is the list's header, so the first comment row sits at the header count.
        View row = list.getChildAt(list.getHeaderViewsCount());
        long articleId = page.adapter.getItemAt(0).getArticle().getId();
        row.findViewById(R.id.message_comment_item_title_bk).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(JtDetail.class.getName(), started.getComponent().getClassName());
        // The article opens in JtDetail, with its id in the cid extra.
        assertEquals(articleId, started.getLongExtra("cid", 0));

        // Edit mode: select two rows, delete them; the Me menu's count follows the server.
        popupView().findViewById(R.id.title_bar_edit).performClick();
        // Edit mode shows the bottom bar that holds delete.
        assertTrue(popupView().findViewById(R.id.me_content_bottom).isShown());
        long first = page.adapter.getItemAt(0).getId();
        long second = page.adapter.getItemAt(1).getId();
        int h = list.getHeaderViewsCount();
        // performItemClick positions count header rows, so h and h + 1 are the first two comments.
        list.performItemClick(list.getChildAt(h), h, 0);
        list.performItemClick(list.getChildAt(h + 1), h + 1, 0);
        assertEquals(2, page.adapter.getSelectedIds().size());
        popupView().findViewById(R.id.page_bottom_bar_del).performClick();
        // 10 - 2 = 8 rows remain in the adapter after the delete.
        TestUtil.waitFor(() -> page.adapter.getCount() == 8);
        assertTrue(page.adapter.getItemAt(0).getId() != first && page.adapter.getItemAt(0).getId() != second);
        // The Me count reads 10: the server held 12 and kept 10 after two were deleted.
        assertEquals("(10)", text(main.getWindow().getDecorView(), R.id.me_comment_count));
        // Load more goes on after the deleted rows: the last two of the ten left, none skipped.
        pullUp(pull);
        // 8 + 2 = 10.
        TestUtil.waitFor(() -> page.adapter.getCount() == 10);
    }

    @Test
    public void notificationsListClearsTheRedDot() {
        TestUtil.login(1001);
        openMenu();
        // The dot follows the unread count the drawer asks the server for when it opens.
        TestUtil.waitFor(() -> UserSession.current.hasNewNotice());
        // The unread count 3 is stored in PrefsStore under user 1001.
        assertEquals(3, PrefsStore.instance.getSysCounts(1001).notifyCount);
        main.findViewById(R.id.me_notification).performClick();
        ListView list = (ListView) popupView().findViewById(R.id.notification_list);
        TestUtil.waitFor(() -> list.getAdapter().getCount() == 3);
        assertTrue(((String) list.getAdapter().getItem(0)).startsWith("本周热门已更新"));
        // Opening the list clears the red dot.
        assertFalse(UserSession.current.hasNewNotice());
    }

    @Test
    public void settingsReachTheNextArticleAndThePushReceiver() {
        // The settings path runs logged out.
        openMenu();
        main.findViewById(R.id.me_settings).performClick();
        // setUp turned the follow push switch on, so this tap turns it off, while the font is set
        // to large.
        popupView().findViewById(R.id.settings_font_large).performClick();
        popupView().findViewById(R.id.settings_follow_push).performClick();

        Application app = RuntimeEnvironment.getApplication();
        // A clicked push for page 104 starts an activity whose fontSize extra is 2 after the large
        // setting; 1 is only the read's default.
        app.sendBroadcast(PushTest.clicked("{\"intoPage\":104,\"categoryId\":1}"));
        idle();
        assertEquals(2, shadowOf(app).getNextStartedActivity().getIntExtra("fontSize", 1));

        // With follow push off, a follow text message starts no activity and posts no
        // notification.
        app.sendBroadcast(PushTest.textMessage(
                "{\"type\":\"follow\",\"action\":\"intoPage\",\"categoryid\":\"1\",\"cid\":\"116\",\"count\":\"3\"}"));
        idle();
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(0, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size());
    }
}
