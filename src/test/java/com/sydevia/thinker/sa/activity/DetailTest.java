package com.sydevia.thinker.sa.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydevia.thinker.sa.JtApplication;
import com.sydevia.thinker.sa.R;
import com.sydevia.thinker.sa.TestUtil;
import com.sydevia.thinker.sa.db.PrefsStore;
import com.sydevia.thinker.sa.g.clicks.AppGlobals;
import com.sydevia.thinker.sa.model.ArticleShareParams;
import com.sydevia.thinker.sa.model.ArticleSource;
import com.sydevia.thinker.sa.nav.Navigator;
import com.sydevia.thinker.sa.state.PageState;
import com.sydevia.thinker.sa.state.StateManager;
import com.sydevia.thinker.sa.ui.AppContextHolder;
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
import uk.co.senab.photoview.PhotoView;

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
        AppGlobals.instance = null;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens article 101 (parsed body, two images) as a feed row does and waits for its body. */
    private JtDetail openArticle() {
        ArticleShareParams share = new ArticleShareParams();
        share.id = 101;
        share.title = "手机电池为什么会老化";
        share.url = "https://example.com/a/101";
        share.haveParse = true;
        share.imgName = "img_101.png";
        share.publishUser = "林木";
        share.openUser = true;
        ArticleSource source = new ArticleSource();
        source.commCount = 2;
        AppContextHolder.instance.openArticle(JtApplication.getContext(), share, source);
        Intent intent = shadowOf(JtApplication.getInstance()).getNextStartedActivity();
        assertEquals(JtDetail.class.getName(), intent.getComponent().getClassName());
        JtDetail detail = Robolectric.buildActivity(JtDetail.class, intent).setup().get();
        TestUtil.waitFor(() -> body(detail).getChildCount() >= 4);
        return detail;
    }

    private static LinearLayout body(JtDetail detail) {
        return (LinearLayout) detail.findViewById(R.id.article_body);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** J6: the article shows its title, author and body; back closes the detail activity. */
    @Test
    public void articleShowsBodyAndBackCloses() {
        JtDetail detail = openArticle();
        assertEquals("手机电池为什么会老化", text(detail, R.id.article_title));
        assertEquals("林木", text(detail, R.id.article_author));
        assertEquals("电池每充放一次，容量就会损失一点。", ((TextView) body(detail).getChildAt(1)).getText().toString());
        assertTrue(text(detail, R.id.article_comment).contains("2"));
        detail.onBackPressed();
        assertTrue(detail.isFinishing());
    }

    /** J6 by id: GET_CONTENT_DETAIL fills the header; an unparsed article shows its url. */
    @Test
    public void loadByIdShowsUnparsedArticleInWebView() {
        Intent intent = new Intent(JtApplication.getContext(), JtDetail.class);
        intent.putExtra("cid", 103L);
        intent.putExtra("load_by_id", true);
        JtDetail detail = Robolectric.buildActivity(JtDetail.class, intent).setup().get();
        WebView web = (WebView) detail.findViewById(R.id.article_web);
        TestUtil.waitFor(() -> web.getVisibility() == View.VISIBLE);
        assertEquals("重读《城南旧事》", text(detail, R.id.article_title));
        assertEquals("https://example.com/a/103", shadowOf(web).getLastLoadedUrl());
    }

    /** J8: a body image opens the viewer on it, dots on its index; swiping moves both. */
    @Test
    public void bodyImageOpensViewerOnItsIndex() {
        JtDetail detail = openArticle();
        ImageView second = null;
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
        assertEquals(1, selectedDot(viewer));
        TestUtil.waitFor(() -> viewer.photoViews[1] != null && viewer.photoViews[1].getDrawable() != null);

        pager.setCurrentItem(0);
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
        assertEquals(1, shadowOf(view).getReloadInvocations());
        web.findViewById(R.id.left_back).performClick();
        assertTrue(web.isFinishing());
    }

    /** J18: the web page's open broadcast sets SUB; leaving it sets TOBACK and counts a back start. */
    @Test
    public void webBroadcastsDriveAppState() {
        StateManager.getInstance().setState(PageState.TOBACK);
        int backStarts = PrefsStore.instance.getBackStartCount();
        ActivityController<WebViewActivity> web = openWeb();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PageState.SUB, StateManager.getInstance().getState());
        assertEquals(backStarts, PrefsStore.instance.getBackStartCount());
        web.userLeaving();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PageState.TOBACK, StateManager.getInstance().getState());
        assertEquals(backStarts + 1, PrefsStore.instance.getBackStartCount());
    }

    /** A page pushed over the article, for the stack tests. */
    static class StackPage extends DetailPage {
        final boolean animated;

        StackPage(boolean animated) {
            this.animated = animated;
        }

        @Override
        protected View createView() {
            return new TextView(getContext());
        }

        @Override
        public boolean hasEnterAnimation() {
            return animated;
        }

        @Override
        public boolean hasExitAnimation() {
            return animated;
        }
    }

    /** Without animations: push, pop back to the article (current again), and the last page closes. */
    @Test
    public void pageStackWithoutAnimation() {
        JtDetail detail = openArticle();
        DetailPage article = detail.currentPage;
        Navigator navigator = new Navigator(detail);
        StackPage page = new StackPage(false);
        navigator.push(page);
        assertSame(page, detail.currentPage);
        assertEquals(2, detail.pageStack.size());
        assertSame(detail.dragLayout, page.getView().getParent());
        navigator.pop();
        assertEquals(1, detail.pageStack.size());
        assertSame(article, detail.currentPage);
        assertFalse(detail.animating);
        assertEquals(null, page.getView().getParent());
        detail.onBackPressed();
        assertTrue(detail.isFinishing());
    }

    /** With animations: the page leaves the stack only when its exit animation ends. */
    @Test
    public void pageStackWithAnimation() {
        JtDetail detail = openArticle();
        DetailPage article = detail.currentPage;
        StackPage page = new StackPage(true);
        detail.openPage(page);
        assertTrue(detail.animating);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertFalse(detail.animating);
        detail.onBackPressed();
        assertTrue(detail.animating);
        assertEquals(2, detail.pageStack.size());
        detail.onBackPressed();
        assertEquals(2, detail.pageStack.size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(1, detail.pageStack.size());
        assertSame(article, detail.currentPage);
        assertFalse(detail.isFinishing());
        assertNotNull(article.getView().getParent());
    }
}
