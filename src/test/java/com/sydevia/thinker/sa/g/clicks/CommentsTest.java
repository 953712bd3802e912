/*
 * Opens JtDetail for a seeded article against the stub server and exercises the comments panel:
 * paging, writing, up votes, replies, reports, the avatar and the follow panel. Each test starts a
 * fresh server and resets the statics the panel and session keep, so ListPanel.panels.get(0) is
 * always the current test's panel. openDetail starts the activity from the intent the app itself
 * builds, and comments waits out the enter animation and the first page. row, actions, popup and
 * write then act on visible views. Outcomes are checked on screen and, through serverComments, by
 * asking the server directly.
 */
package com.sydevia.thinker.sa.g.clicks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.protobuf.DynamicMessage;
import com.sydevia.thinker.proto.FeedRequestType;
import com.sydevia.thinker.sa.JtApplication;
import com.sydevia.thinker.sa.R;
import com.sydevia.thinker.sa.TestUtil;
import com.sydevia.thinker.sa.account.UserSession;
import com.sydevia.thinker.sa.activity.JtDetail;
import com.sydevia.thinker.sa.g.ta.TaPage;
import com.sydevia.thinker.sa.model.ArticleShareParams;
import com.sydevia.thinker.sa.model.ArticleCounts;
import com.sydevia.thinker.sa.net.Wire;
import com.sydevia.thinker.sa.service.sync.ServerSync;
import com.sydevia.thinker.sa.thirdsdk.LoginResult;
import com.sydevia.thinker.sa.ui.AppContextHolder;
import com.sydevia.thinker.sa.ui.LoginPopup;
import com.sydevia.thinker.sa.ui.SharePopupBase;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * J7 comments (ListPanel and its handlers) in JtDetail against the stub server. Seed: article 101
 * has comments 2 (by 青禾 1003, newest) and 1 (by 小舟 1002); article 116 has none.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentsTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = TestUtil.startServer();
        // These statics outlive a test. Clearing them gives each test a new popup holder, a
        // logged-out session and an empty panel list, which comments() needs when it reads
        // panels.get(0).
        AppGlobals.instance = null;
        AppContextHolder.instance = new AppContextHolder();
        ServerSync.reset();
        ListPanel.panels.clear();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Starts JtDetail for the article as a feed row does; intoComment opens its comments at once. */
    private static JtDetail openDetail(long cid, boolean intoComment) {
        ArticleShareParams share = new ArticleShareParams();
        share.id = cid;
        share.publishUser = "林木";
        share.publishUid = 1001;
        AppContextHolder.instance.openArticle(JtApplication.getContext(), share, new ArticleCounts());
        // openArticle only starts an activity. The test takes the intent it sent and builds
        // JtDetail from it, adding intoComment.
        Intent intent = shadowOf(JtApplication.getInstance()).getNextStartedActivity();
        intent.putExtra("intoComment", intoComment);
        return Robolectric.buildActivity(JtDetail.class, intent).setup().get();
    }

    /** Lets the panel's enter animation end (onShown loads the first page), then waits for rows. */
    private static ListView comments(JtDetail detail, int rows) {
        // 400 ms of main-looper time lets the enter animation end, after which onShown asks for
        // the first page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        ListView list = (ListView) detail.findViewById(R.id.comment_list);
        // Laid out, and the next page the list's end asked for has come back (taps wait for it).
        TestUtil.waitFor(() -> list.getCount() - list.getFooterViewsCount() >= rows && list.getChildCount() > 0
                && !ListPanel.panels.get(0).isBusy());
        return list;
    }

    private static View row(ListView list, int position) {
        // Idling first lets a pending setSelection lay out. Children are only the visible rows, so
        // the position is shifted by the first visible one; for example, position 1 with first
        // visible 0 is child 1.
        shadowOf(Looper.getMainLooper()).idle();
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A touch on the row's text shows its actions (ShowViewTouchListener). */
    private static View actions(View row) {
        // A bare ACTION_UP at 0,0 is enough for the listener to show the action bar. The assertion
        // fails the caller if the bar stays hidden.
        row.findViewById(R.id.comment_text).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        View actions = row.findViewById(R.id.comment_action);
        assertEquals(View.VISIBLE, actions.getVisibility());
        return actions;
    }

    private static SharePopupBase popup() {
        // Popups appear through posted work, so the looper is idled before the holder is asked.
        shadowOf(Looper.getMainLooper()).idle();
        return AppContextHolder.instance.getPopup();
    }

    /** Types into the comment box shown on top and sends it. */
    private static void write(String text) {
        View box = popup().getView();
        ((EditText) box.findViewById(R.id.comment_input_text)).setText(text);
        // The send button belongs to whichever popup is on top, so the comment box or reply dialog
        // must already be showing.
        box.findViewById(R.id.comment_input_send).performClick();
    }

    private static List<?> serverComments(long cid) {
        // Reads the first 50 comments straight from the server, bypassing the panel, and returns
        // its commentList field.
        return Wire.list(TestUtil.ask(FeedRequestType.GET_COMMENT, "contentId", cid, "fromIndex", 0, "toIndex", 50), "commentList");
    }

    /**
     * J7: the article's comments button opens the list; its end asks for the next page; logged out,
     * writing asks for a login first, then the comment written is stored and shows on top.
     */
    @Test
    public void commentsOpenPageAndShowNewComment() {
        // User 1003 sends 11 comments to article 116, one more than the 10 rows awaited on the
        // first page. Logging out afterwards makes the later write ask for a login.
        TestUtil.login(1003);
        for (int i = 1; i <= 11; i++) {
            TestUtil.ask(FeedRequestType.SEND_COMMENT, "contentId", 116L, "type", 1, "txt", "第" + i + "条");
        }
        UserSession.current.logout();
        JtDetail detail = openDetail(116, false);
        TestUtil.waitFor(() -> detail.findViewById(R.id.article_comment) != null);
        detail.findViewById(R.id.article_comment).performClick();
        ListView list = comments(detail, 10);
        // Newest first, so the last one sent, "第11条", tops the list, and the header counts all 11
        // although only 10 rows are loaded.
        assertEquals("第11条", text(row(list, 0), R.id.comment_text));
        assertEquals("评论 11", text(detail.getWindow().getDecorView(), R.id.comment_count));

        // Selecting the tenth row reaches the list's end, which asks for the next page holding the
        // eleventh comment.
        list.setSelection(9);
        TestUtil.waitFor(() -> list.getCount() - list.getFooterViewsCount() == 11);

        detail.findViewById(R.id.comment_write).performClick();
        // The test login makes the session user 1002. onLoginResult then lets the popup carry on
        // as after a real login, which opens the comment box.
        TestUtil.login(1002);
        ((LoginPopup) popup()).onLoginResult(LoginResult.SUCCESS);
        write("写得好");
        // 11 loaded rows plus the new comment.
        TestUtil.waitFor(() -> list.getCount() - list.getFooterViewsCount() == 12);
        assertEquals(12, serverComments(116).size());
        list.setSelection(0);
        // The new comment comes first under user 1002's name, and the count moves to 12.
        assertEquals("写得好", text(row(list, 0), R.id.comment_text));
        assertEquals("小舟", text(row(list, 0), R.id.comment_name));
        assertEquals("评论 12", text(detail.getWindow().getDecorView(), R.id.comment_count));
    }

    /**
     * Up (ToggleTagClickListener → PREFERENCE) counts on the server, and a second tap takes it back.
     * Logged out, the server refuses it and the row goes back to unchecked 0.
     */
    @Test
    public void upTogglesCountOnServer() {
        // Row 1 is the older comment 1, by user 1002. serverComments lists the same comment at
        // index 1.
        ListView list = comments(openDetail(101, true), 2);
        RadioButton up = (RadioButton) row(list, 1).findViewById(R.id.comment_up);
        // Logged out, the tap shows 1 at once. The server's refusal then sets the row back to 0
        // and unchecked.
        up.performClick();
        assertEquals("1", up.getText().toString());
        TestUtil.waitFor(() -> "0".equals(up.getText().toString()) && !up.isChecked());

        TestUtil.login(1001);
        up.performClick();
        // Logged in as user 1001, the up vote is counted on the server.
        TestUtil.waitFor(() -> Wire.get((DynamicMessage) serverComments(101).get(1), "upCount").equals(1));
        assertEquals("1", ((TextView) row(list, 1).findViewById(R.id.comment_up)).getText().toString());
        // The row is looked up again because the list may have rebound its views. A second tap
        // takes the server count back to 0.
        row(list, 1).findViewById(R.id.comment_up).performClick();
        TestUtil.waitFor(() -> Wire.get((DynamicMessage) serverComments(101).get(1), "upCount").equals(0));
    }

    /** Reply: logged out it asks for a login first; once logged in the reply is posted and listed. */
    @Test
    public void replyAsksLoginThenPostsReply() {
        ListView list = comments(openDetail(101, true), 2);
        // Reply is tapped on user 1002's comment while logged out.
        actions(row(list, 1)).findViewById(R.id.comment_reply).performClick();
        assertTrue(popup() instanceof LoginPopup);

        // After the login, the reply dialog opens without a second tap on reply.
        TestUtil.login(1004);
        ((LoginPopup) popup()).onLoginResult(LoginResult.SUCCESS);
        assertTrue(popup() instanceof ReplyDialog);
        write("我也是");
        TestUtil.waitFor(() -> list.getCount() - list.getFooterViewsCount() == 3);
        list.setSelection(0);
        // The reply is listed first, making three rows. Its text starts with the replied-to
        // commenter's name, and the writer shown is user 1004.
        assertEquals("回复 小舟：我也是", text(row(list, 0), R.id.comment_text));
        assertEquals("阿远", text(row(list, 0), R.id.comment_name));
    }

    /** Report: the chosen reason goes out as COMMENT_REPORT; the reporter no longer gets the comment. */
    @Test
    public void reportSendsReason() {
        TestUtil.login(1004);
        ListView list = comments(openDetail(101, true), 2);
        // Row 0 is comment 2, by user 1003; user 1004 reports it.
        View actions = actions(row(list, 0));
        actions.findViewById(R.id.comment_report).performClick();
        // The action bar hides as soon as report is chosen, before the reason popup shows.
        assertEquals(View.GONE, actions.getVisibility());
        // The mute_ad view is the reason picked in the report popup.
        popup().getView().findViewById(R.id.mute_ad).performClick();
        TestUtil.waitFor(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast()));
        // The server now returns one comment to user 1004, so the reported one no longer reaches
        // the reporter.
        assertEquals(1, serverComments(101).size());
    }

    /** A commenter's avatar opens their TA page over the comments. */
    @Test
    public void avatarOpensTaPage() {
        ListView list = comments(openDetail(101, true), 2);
        // Row 0's avatar belongs to user 1003. TaPage opens as a popup over the comments and fills
        // in that user's name once it has loaded.
        row(list, 0).findViewById(R.id.comment_avatar).performClick();
        assertTrue(popup() instanceof TaPage);
        View ta = popup().getView();
        TestUtil.waitFor(() -> "青禾".equals(text(ta, R.id.me_login_user)));
    }

    /** The header switch (SwitchPanelClickListener) pushes the publisher's FollowPanel, whose button unfollows. */
    @Test
    public void switchOpensFollowPanelThatUnfollows() {
        // Logged in as 1002, whose follow the panel's unfollow label shows once loaded.
        TestUtil.login(1002);
        JtDetail detail = openDetail(101, true);
        comments(detail, 2);
        detail.findViewById(R.id.comment_author).performClick();
        // The panel slides in, and 400 ms lets the animation end before the button is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        TextView button = (TextView) detail.findViewById(R.id.follow_panel_button);
        TestUtil.waitFor(() -> "取消关注".equals(button.getText().toString()));
        button.performClick();
        TestUtil.waitFor(() -> "关注".equals(button.getText().toString()));
        // The server returns nothing for user 1002's follows, so the unfollow reached it.
        assertNull(TestUtil.ask(FeedRequestType.GET_TA_FOLLOW, "uid", 1002L));
    }
}
