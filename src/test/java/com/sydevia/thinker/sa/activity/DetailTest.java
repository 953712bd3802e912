/*
 * Checks the article detail, image viewer and web page screens and JtDetail's stack of pages. Each
 * screen is built by Robolectric from the intent the app would have started. openArticle goes
 * through MainActivity's hot tab to get a real detail intent, then waits for the article body. The
 * stack tests push and pop DetailPage objects and read JtDetail's currentPage, pageStack and
 * animating fields to follow each step. A new stub server is started for each test and stopped
 * after it.
 */
package com.sydevia.thinker.sa.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sydevia.thinker.sa.JtApplication;
import com.sydevia.thinker.sa.MainActivity;
import com.sydevia.thinker.sa.R;
import com.sydevia.thinker.sa.TestUtil;
import com.sydevia.thinker.sa.data.CategoryTable;
import com.sydevia.thinker.sa.db.PrefsStore;
import com.sydevia.thinker.sa.g.clicks.AppGlobals;
import com.sydevia.thinker.sa.g.clicks.ListPanel;
import com.sydevia.thinker.sa.model.ArticleItem;
import com.sydevia.thinker.sa.nav.Navigator;
import com.sydevia.thinker.sa.state.PageState;
import com.sydevia.thinker.sa.state.StateManager;
import com.sydevia.thinker.sa.ui.DetailPage;
import com.sydevia.thinker.sa.view.FixedViewPager;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

/**
 * J6 article, J8 images, J9 web page, J18 app state and JtDetail's page stack, against the stub
 * server. Never advance the clock 500 ms after the last detail page closed (JtDetail then exits).
 */
@RunWith(RobolectricTestRunner.class)
public class DetailTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = TestUtil.startServer();
        // Clears the shared AppGlobals instance, so a value set by an earlier test does not carry
        // over.
        AppGlobals.instance = null;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Taps article 101 (parsed body, two images) in MainActivity's hot tab; waits for its body. */
    private JtDetail openArticle() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.page_home_main)).setCurrentItem(CategoryTable.indexOf(2));
        ListView[] list = new ListView[1];
        int[] row = new int[1];
        // The assignment inside the condition keeps the row found on the check that succeeded.
        // findRow fills list[0] on the same call.
        TestUtil.waitFor(() -> (row[0] = findRow(main.getWindow().getDecorView(), list)) >= 0);
        list[0].performItemClick(null, row[0], 0);
        // Robolectric records started activities instead of launching them, so the intent is taken
        // from the record and the detail screen is built by hand.
        Intent intent = shadowOf(JtApplication.getInstance()).getNextStartedActivity();
        assertEquals(JtDetail.class.getName(), intent.getComponent().getClassName());
        JtDetail detail = Robolectric.buildActivity(JtDetail.class, intent).setup().get();
        // The body must have built at least four views before the tests read from it.
        TestUtil.waitFor(() -> body(detail).getChildCount() >= 4);
        return detail;
    }

    /** Position of article 101 in a shown list under view (the list put in list[0]), or -1. */
    private static int findRow(View view, ListView[] list) {
        // A shown ListView is searched by adapter item, not by child views. Without article 101 it
        // returns -1 and the parent goes on to its siblings. Positions include header rows, as
        // performItemClick expects.
        if (view instanceof ListView && view.isShown()) {
            ListView l = (ListView) view;
            for (int i = 0; i < l.getCount(); i++) {
                if (l.getItemAtPosition(i) instanceof ArticleItem && ((ArticleItem) l.getItemAtPosition(i)).id == 101) {
                    list[0] = l;
                    return i;
                }
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                int found = findRow(((ViewGroup) view).getChildAt(i), list);
                if (found >= 0) {
                    return found;
                }
            }
        }
        return -1;
    }

    private static LinearLayout body(JtDetail detail) {
        return (LinearLayout) detail.findViewById(R.id.article_body);
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** J6: the article shows its title, author and body; back closes the detail activity. */
    @Test
    public void articleShowsBodyAndBackCloses() {
        JtDetail detail = openArticle();
        assertEquals("手机电池为什么会老化", text(detail, R.id.article_title));
        assertEquals("林木", text(detail, R.id.article_author));
        assertEquals("电池每充放一次，容量就会损失一点。", ((TextView) body(detail).getChildAt(1)).getText().toString());
        // The expected count text comes from the app's own format resource with 2 filled in, so
        // the check holds in any resource locale.
        assertEquals(detail.getString(R.string.article_comment_count, 2), text(detail, R.id.article_comment));
        detail.onBackPressed();
        // isFinishing shows finish was called; Robolectric does not destroy the activity by
        // itself.
        assertTrue(detail.isFinishing());
    }

    /** J6 by id: GET_CONTENT_DETAIL fills the header; an unparsed article shows its url. */
    @Test
    public void loadByIdShowsUnparsedArticleInWebView() {
        Intent intent = new Intent(JtApplication.getContext(), JtDetail.class);
        // The id is put as a long, matching how the hot-feed test reads cid with getLongExtra.
        intent.putExtra("cid", 103L);
        intent.putExtra("load_by_id", true);
        JtDetail detail = Robolectric.buildActivity(JtDetail.class, intent).setup().get();
        WebView web = (WebView) detail.findViewById(R.id.article_web);
        // Polls with real time for the answer to id 103 until the web view is visible, failing
        // after 10 s.
        TestUtil.waitFor(() -> web.getVisibility() == View.VISIBLE);
        assertEquals("重读《城南旧事》", text(detail, R.id.article_title));
        assertEquals("https://example.com/a/103", shadowOf(web).getLastLoadedUrl());
    }

    /** J8: a body image opens the viewer on it, dots on its index; swiping moves both. */
    @Test
    public void bodyImageOpensViewerOnItsIndex() {
        JtDetail detail = openArticle();
        ImageView second = null;
        // Walks the body from the last view back, so the ImageView found is the last image, index
        // 1 of two.
        for (int i = body(detail).getChildCount() - 1; second == null; i--) {
            if (body(detail).getChildAt(i) instanceof ImageView) {
                second = (ImageView) body(detail).getChildAt(i);
            }
        }
        second.performClick();
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(ImageActivity.class.getName(), intent.getComponent().getClassName());
        ImageActivity viewer = Robolectric.buildActivity(ImageActivity.class, intent).setup().get();
        FixedViewPager pager = (FixedViewPager) viewer.findViewById(R.id.img_bg);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // The viewer's page and its counter dots must both start on index 1.
        assertEquals(1, selectedDot(viewer));
        // The image loads in the background, so the test waits until the second photo view has a
        // drawable.
        TestUtil.waitFor(() -> viewer.photoViews[1] != null && viewer.photoViews[1].getDrawable() != null);

        pager.setCurrentItem(0);
        // idle runs the page change callback that updates index and the dots.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, viewer.index);
        assertEquals(0, selectedDot(viewer));
        TestUtil.waitFor(() -> viewer.photoViews[0] != null && viewer.photoViews[0].getDrawable() != null);
        viewer.onBackPressed();
        assertTrue(viewer.isFinishing());
    }

    private static int selectedDot(ImageActivity viewer) {
        ViewGroup dots = (ViewGroup) viewer.findViewById(R.id.count_bg);
        int selected = -1;
        for (int i = 0; i < dots.getChildCount(); i++) {
            if (dots.getChildAt(i).isSelected()) {
                // A second selected dot fails here, so at most one may be selected. If none is,
                // the method returns -1.
                assertEquals(-1, selected);
                selected = i;
            }
        }
        return selected;
    }

    private static ActivityController<WebViewActivity> openWeb() {
        Intent intent = new Intent(JtApplication.getContext(), WebViewActivity.class);
        intent.putExtra("url", "example.com/page");
        intent.putExtra("title", "网页标题");
        // Returns the controller, not the activity, so webBroadcastsDriveAppState can call
        // userLeaving on it.
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup();
    }

    /** J9: title and url (scheme added), the refresh button reloads, back closes. */
    @Test
    public void webPageLoadsRefreshesAndCloses() {
        WebViewActivity web = openWeb().get();
        assertEquals("网页标题", text(web, R.id.title_txt));
        WebView view = (WebView) web.findViewById(R.id.web);
        assertEquals("http://example.com/page", shadowOf(view).getLastLoadedUrl());
        web.findViewById(R.id.right_button).performClick();
        // Exactly one reload, so a single click must not reload twice.
        assertEquals(1, shadowOf(view).getReloadInvocations());
        web.findViewById(R.id.left_back).performClick();
        assertTrue(web.isFinishing());
    }

    /** J18: the web page's open broadcast sets SUB; leaving it sets TOBACK and counts a back start. */
    @Test
    public void webBroadcastsDriveAppState() {
        // Starting from TOBACK makes the switch to SUB after the page opens observable.
        StateManager.getInstance().setState(PageState.TOBACK);
        int backStarts = PrefsStore.instance.getBackStartCount();
        ActivityController<WebViewActivity> web = openWeb();
        // The broadcast is delivered through the looper, so the state is read only after idle.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PageState.SUB, StateManager.getInstance().getState());
        assertEquals(backStarts, PrefsStore.instance.getBackStartCount());
        // userLeaving gives the activity the user-leave hint, as pressing home does.
        web.userLeaving();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PageState.TOBACK, StateManager.getInstance().getState());
        // Leaving adds exactly one back start; opening added none.
        assertEquals(backStarts + 1, PrefsStore.instance.getBackStartCount());
    }

    /** A page pushed over the article, for the stack tests. */
    static class StackPage extends DetailPage {
        @Override
        protected View createView() {
            return new TextView(getContext());
        }

        @Override
        public boolean hasEnterAnimation() {
            return false;
        }

        @Override
        public boolean hasExitAnimation() {
            return false;
        }
    }

    /** Without animations: push, pop back to the article (current again), and the last page closes. */
    @Test
    public void pageStackWithoutAnimation() {
        JtDetail detail = openArticle();
        DetailPage article = detail.currentPage;
        Navigator navigator = new Navigator(detail);
        StackPage page = new StackPage();
        navigator.push(page);
        assertSame(page, detail.currentPage);
        assertEquals(2, detail.pageStack.size());
        // The pushed page's view is added straight into JtDetail's dragLayout.
        assertSame(detail.dragLayout, page.getView().getParent());
        navigator.pop();
        assertEquals(1, detail.pageStack.size());
        assertSame(article, detail.currentPage);
        // With no animations, the pop must leave animating false at once.
        assertFalse(detail.animating);
        assertEquals(null, page.getView().getParent());
        // Back on the last page finishes the activity. No clock is advanced after it, as the class
        // note requires.
        detail.onBackPressed();
        assertTrue(detail.isFinishing());
    }

    /** With animations (the comments button's list): the page leaves when its exit animation ends. */
    @Test
    public void pageStackWithAnimation() {
        JtDetail detail = openArticle();
        DetailPage article = detail.currentPage;
        // The comment button pushes a ListPanel with an enter animation, so animating stays true
        // until 400 ms of looper time have passed.
        detail.findViewById(R.id.article_comment).performClick();
        assertTrue(detail.currentPage instanceof ListPanel);
        assertTrue(detail.animating);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertFalse(detail.animating);
        detail.onBackPressed();
        assertTrue(detail.animating);
        assertEquals(2, detail.pageStack.size());
        // A second back while the exit animation runs is absorbed: the stack stays at two instead
        // of popping the article too.
        detail.onBackPressed();
        assertEquals(2, detail.pageStack.size());
        // After 400 ms the exit animation has ended and the panel has left the stack. The
        // article's view is still attached, and the activity keeps running.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(1, detail.pageStack.size());
        assertSame(article, detail.currentPage);
        assertFalse(detail.isFinishing());
        assertNotNull(article.getView().getParent());
    }
}
