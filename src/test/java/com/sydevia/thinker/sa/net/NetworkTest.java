/*
 * Robolectric tests that send each request class to the stub server and check what comes back.
 * Results arrive by two paths: plain requests report through the shared callback into results,
 * which next() reads in order, while the sa.task loaders report to the popup AppContextHolder
 * currently holds. For the loaders, setUp shows a RecordingPage and run() reads its got list.
 * Every result is the tuple {id, errCode, type, result}. In these tests errCode 0 is success, 1 is
 * an empty or exhausted page, 2 is what a logged-out comment request gets, and -1 is an
 * unreachable server. setUp and tearDown both log out, so no session carries from one test to the
 * next.
 */
package com.sydevia.thinker.sa.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.shared.lib.proto.FileType;
import com.sydevia.thinker.proto.ArticleEntry;
import com.sydevia.thinker.proto.FansPageResponse;
import com.sydevia.thinker.proto.FeedItem;
import com.sydevia.thinker.proto.FeedRequestType;
import com.sydevia.thinker.proto.FollowPageResponse;
import com.sydevia.thinker.proto.PublishPageResponse;
import com.sydevia.thinker.proto.TaInfoResponse;
import com.sydevia.thinker.proto.UpPageResponse;
import com.sydevia.thinker.proto.model.CommentEntry;
import com.sydevia.thinker.proto.model.DeleteCommentResult;
import com.sydevia.thinker.proto.model.FeedsResult;
import com.sydevia.thinker.proto.model.HotResult;
import com.sydevia.thinker.proto.model.MyCommentResult;
import com.sydevia.thinker.proto.model.NewResult;
import com.sydevia.thinker.sa.JtApplication;
import com.sydevia.thinker.sa.TestUtil;
import com.sydevia.thinker.sa.account.UserSession;
import com.sydevia.thinker.sa.interact.ImageRequest;
import com.sydevia.thinker.sa.request.BriefRequest;
import com.sydevia.thinker.sa.request.DeleteCommentRequest;
import com.sydevia.thinker.sa.request.FeedResultCallback;
import com.sydevia.thinker.sa.request.MyCommentRequest;
import com.sydevia.thinker.sa.task.PageTask;
import com.sydevia.thinker.sa.task.TaFansLoader;
import com.sydevia.thinker.sa.task.TaFollowLoader;
import com.sydevia.thinker.sa.task.TaInfoLoader;
import com.sydevia.thinker.sa.task.TaPublishLoader;
import com.sydevia.thinker.sa.task.TaUpLoader;
import com.sydevia.thinker.sa.task.UserFollowTask;
import com.sydevia.thinker.sa.task.UserUnfollowTask;
import com.sydevia.thinker.sa.ui.AppContextHolder;
import com.sydevia.thinker.sa.ui.SharePopupBase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

/** The request classes against the stub server (seed users and ids: stubs/stubserver/seed.txt). */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {

    /** A popup page on top of the app: the sa.task loaders deliver to it. */
    static class RecordingPage extends SharePopupBase {
        /**
         * Loader results in arrival order, removed one at a time by run().
         */
        final List<Object[]> got = new ArrayList<>();

        @Override
        protected View createView() {
            // The page only records results and is never drawn, so it needs no view.
            return null;
        }

        @Override
        protected void onResponse(long id, int errCode, FeedRequestType type, Object result) {
            got.add(new Object[] {id, errCode, type, result});
        }
    }

    private StubServer server;
    private RecordingPage page;
    private final List<Object[]> results = new ArrayList<>();
    /**
     * Records every plain request's result, so next() can hand them out first in, first out.
     */
    private final FeedResultCallback callback = new FeedResultCallback() {
        @Override
        public void onRequestResult(long id, int errCode, FeedRequestType type, Object result) {
            results.add(new Object[] {id, errCode, type, result});
        }

        @Override
        public void onProgress(int percent, int total) {
        }
    };

    @Before
    public void setUp() {
        UserSession.current.logout();
        server = TestUtil.startServer();
        page = new RecordingPage();
        // Loaders deliver to the shown popup, so this page must be shown before any run() call;
        // tearDown closes it again.
        AppContextHolder.instance.onPopupShown(page);
    }

    @After
    public void tearDown() {
        AppContextHolder.instance.onPopupClosed(page);
        UserSession.current.logout();
        server.stop();
    }

    /** Waits for the next result of the plain requests: {id, errCode, type, result}. */
    private Object[] next() {
        TestUtil.waitFor(() -> !results.isEmpty());
        // Removing the head keeps results in step with the requests sent, one result per call.
        return results.remove(0);
    }

    private Object[] run(PageTask task, int id) {
        // The id given to execute comes back as the first field of the recorded tuple.
        task.execute(id);
        TestUtil.waitFor(() -> !page.got.isEmpty());
        return page.got.remove(0);
    }

    private List<Long> ids(List<? extends Object> items) {
        List<Long> ids = new ArrayList<>();
        for (Object o : items) {
            // An item that is neither an ArticleEntry nor a FeedItemFactory fails the cast with a
            // ClassCastException.
            ids.add(o instanceof ArticleEntry ? ((ArticleEntry) o).getId()
                    : ((com.sydevia.thinker.proto.FeedItemFactory) o).getId());
        }
        return ids;
    }

    @Test
    public void followFeedRefreshAndLoadMoreGiveIdsThenBriefs() {
        TestUtil.login(1003);
        FeedsRequest refresh = new FeedsRequest(callback);
        // Anchor 0, time 0 and direction 1 ask for the newest page; load more below passes -1 and
        // the last item as the anchor.
        refresh.setRange(0, 0, 1, null);
        refresh.send(100);
        Object[] r = next();
        assertEquals(100L, r[0]);
        assertEquals(0, r[1]);
        assertEquals(FeedRequestType.GET_FEEDS, r[2]);
        List<Long> ids = ids(((FeedsResult) r[3]).getItems());
        // These are ten articles of the users 1003 follows, newest first; the missing ids belong
        // to others.
        assertEquals(Arrays.asList(116L, 114L, 113L, 111L, 110L, 108L, 107L, 105L, 104L, 102L), ids);

        BriefRequest briefs = new BriefRequest(callback);
        briefs.setIds(ids);
        // fromFeeds marks the briefs as requested for the follow feed, and they come back in the
        // same order as the ids.
        briefs.fromFeeds();
        briefs.setContentType(1);
        briefs.start(100);
        r = next();
        assertEquals(FeedRequestType.GET_BRIEF_CONTENT, r[2]);
        List<ArticleEntry> list = (List<ArticleEntry>) r[3];
        assertEquals(ids, ids(list));
        ArticleEntry last = list.get(9);
        assertEquals("一个人的早餐", last.getTitle());
        assertEquals("小舟", last.getPublishName());
        assertEquals("img_102.png", last.getImageName());
        assertTrue(last.isHaveParse());

        FeedsRequest more = new FeedsRequest(callback);
        // The already shown ids go along with the anchor, and only 101 remains older than 102.
        more.setRange(last.getId(), last.getPublishTime(), -1, ids);
        more.send(200);
        r = next();
        FeedsResult page2 = (FeedsResult) r[3];
        assertEquals(Arrays.asList(101L), ids(page2.getItems()));
        // Besides its one item, the second page also carries ten briefs.
        assertEquals(10, page2.getBriefs().size());

        briefs = new BriefRequest(callback);
        briefs.setIds(Arrays.asList(101L));
        briefs.fromFeeds();
        briefs.start(200);
        ArticleEntry upped = ((List<ArticleEntry>) next()[3]).get(0);
        // 101 is 1001's; 1003 sees it because 1002, whom 1003 follows, upped it
        assertEquals(1002L, upped.getUpUser().getUid());
        assertEquals(2, upped.getCommentCount());

        more = new FeedsRequest(callback);
        // Nothing is older than 101, so the request ends with errCode 1 and a null result.
        more.setRange(101, upped.getPublishTime(), -1, null);
        more.send(200);
        r = next();
        assertEquals(1, r[1]);
        assertNull(r[3]);
    }

    @Test
    public void hotFeedPagesByOffset() {
        HotRequest hot = new HotRequest(callback);
        // Offset 0 with direction 1 is a first load; the returned offset of 10 is where the next
        // page starts.
        hot.setPage(0, 1);
        hot.send(100);
        HotResult first = (HotResult) next()[3];
        assertEquals(10, first.getItems().size());
        assertEquals(10, first.getOffset());
        assertEquals(Arrays.asList(105L, 110L), first.getTopItems());

        hot = new HotRequest(callback);
        hot.setPage(first.getOffset(), -1);
        hot.send(200);
        HotResult second = (HotResult) next()[3];
        assertEquals(6, second.getItems().size());
        assertEquals(16, second.getOffset());
        // removeAll returning false shows that the two pages share no id.
        assertFalse(ids(first.getItems()).removeAll(ids(second.getItems())));

        hot = new HotRequest(callback);
        hot.setPage(second.getOffset(), -1);
        hot.send(200);
        // Offset 16 is past the 6 + 10 hot items, so the page comes back empty with errCode 1.
        assertEquals(1, next()[1]);
    }

    @Test
    public void newFeedRefreshGetsOnlyNewerIdsAndCountersOfCheckedIds() {
        NewRequest refresh = new NewRequest(callback);
        refresh.setRange(0, 0, 1, null);
        refresh.send(100);
        NewResult all = (NewResult) next()[3];
        assertEquals(10, all.getContents().size());

        BriefRequest brief = new BriefRequest(callback);
        brief.setIds(Arrays.asList(114L));
        brief.start(0);
        ArticleEntry anchor = ((List<ArticleEntry>) next()[3]).get(0);
        refresh = new NewRequest(callback);
        // Anchoring on 114's id and publish time returns only the newer 116 and 115.
        refresh.setRange(anchor.getId(), anchor.getPublishTime(), 1, null);
        refresh.send(100);
        assertEquals(Arrays.asList(116L, 115L), ids(((NewResult) next()[3]).getContents()));

        NewRequest check = new NewRequest(callback);
        // With ids set, the request checks those ids: contents stay empty and each id gets a
        // counters entry in updates.
        check.setIds(Arrays.asList(104L, 999L));
        check.send(300);
        NewResult counts = (NewResult) next()[3];
        assertTrue(counts.getContents().isEmpty());
        FeedItem known = counts.getUpdates().get(0);
        assertEquals(104L, known.getContentId());
        assertEquals(2, known.getCommentCount());
        assertEquals(1, known.getUpCount());
        assertEquals(0, known.getStatus());
        // Id 999 is unknown, so its entry has status -1, while the known 104 has status 0.
        assertEquals(-1, counts.getUpdates().get(1).getStatus());
    }

    @Test
    public void imageBytesFromTheFileServerDecode() {
        final List<Object[]> got = new ArrayList<>();
        ImageRequest request = new ImageRequest(JtApplication.getContext(),
                (id, rssid, errCode, data) -> got.add(new Object[] {id, rssid, errCode, data}), FileType.FT_IMG);
        // The first argument of prepare, 7, comes back as the callback's id, and the start
        // argument, 55, as rssid.
        request.prepare(7, "img_101.png", 2);
        request.start(55);
        TestUtil.waitFor(() -> !got.isEmpty());
        assertEquals(7L, got.get(0)[0]);
        assertEquals(55L, got.get(0)[1]);
        assertEquals(0, got.get(0)[2]);
        byte[] data = (byte[]) got.get(0)[3];
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        // The returned bytes decode to a 160 × 100 bitmap, so they are a complete image file.
        assertEquals(160, bitmap.getWidth());
        assertEquals(100, bitmap.getHeight());

        request = new ImageRequest(JtApplication.getContext(),
                (id, rssid, errCode, bytes) -> got.add(new Object[] {errCode, bytes}), FileType.FT_IMG);
        // A missing file gives errCode 1 and null bytes.
        request.prepare(8, "nothing.png", 2);
        request.start(56);
        TestUtil.waitFor(() -> got.size() == 2);
        assertEquals(1, got.get(1)[0]);
        assertNull(got.get(1)[1]);
    }

    @Test
    public void taInfoAndTheFourListsWithCursors() {
        TaInfoLoader info = new TaInfoLoader(null);
        info.setParams(1001);
        Object[] r = run(info, 0);
        assertEquals(FeedRequestType.GET_TA_INFO, r[2]);
        TaInfoResponse ta = (TaInfoResponse) r[3];
        assertEquals("林木", ta.getUser().getNickname());
        assertEquals(6, ta.getUser().getPublishCount());
        assertEquals(2, ta.getUser().getFansCount());

        TaPublishLoader publish = new TaPublishLoader(null);
        // Cursor 2 skips the two newest of 1001's 6 articles; the 4 that remain bring the cursor
        // to 6, the end, so the next call gets errCode 1.
        publish.setParams(1001, 2);
        PublishPageResponse published = (PublishPageResponse) run(publish, 2)[3];
        assertEquals(Arrays.asList(110L, 107L, 104L, 101L), ids(published.getList()));
        assertEquals(6, published.getCursor());
        publish = new TaPublishLoader(null);
        publish.setParams(1001, published.getCursor());
        assertEquals(1, run(publish, 6)[1]);

        TaUpLoader up = new TaUpLoader(null);
        // From cursor 0, 1001's two ups arrive and the cursor moves to 2.
        up.setParams(1001, 0);
        UpPageResponse upped = (UpPageResponse) run(up, 0)[3];
        assertEquals(Arrays.asList(106L, 105L), ids(upped.getList()));
        assertEquals(2, upped.getCursor());

        TaFollowLoader follow = new TaFollowLoader(null);
        follow.setParams(1003);
        FollowPageResponse followed = (FollowPageResponse) run(follow, 0)[3];
        assertEquals(2, followed.getList().size());
        assertEquals(1001L, followed.getList().get(0).getUser().getUid());

        TaFansLoader fans = new TaFansLoader(null);
        // Cursor 1 starts at the second of 1001's 2 fans, which is 1003; the cursor moves to 1 + 1
        // = 2.
        fans.setParams(1001, 1);
        FansPageResponse fansPage = (FansPageResponse) run(fans, 0)[3];
        assertEquals(1003L, fansPage.getList().get(0).getUser().getUid());
        assertEquals(2, fansPage.getCursor());
    }

    @Test
    public void followAndUnfollowChangeTaInfoAndTheFollowFeed() {
        TestUtil.login(1004);
        FeedsRequest feeds = new FeedsRequest(callback);
        feeds.setRange(0, 0, 1, null);
        feeds.send(100);
        // 1004 follows nobody at first, so the follow feed is empty with errCode 1.
        assertEquals(1, next()[1]);

        UserFollowTask follow = new UserFollowTask(null, 1001);
        // Type 2 is the same value the TA page test sends in raw FOLLOW requests.
        follow.setParams(2, null, Arrays.asList(1001L));
        assertEquals(0, run(follow, 0)[1]);
        TaInfoLoader info = new TaInfoLoader(null);
        info.setParams(1001);
        TaInfoResponse ta = (TaInfoResponse) run(info, 0)[3];
        assertTrue(ta.isFollowed());
        // The follow raises 1001's fan count from the seeded 2 to 3.
        assertEquals(3, ta.getUser().getFansCount());
        feeds = new FeedsRequest(callback);
        feeds.setRange(0, 0, 1, null);
        feeds.send(100);
        // The follow feed now holds exactly 1001's six articles, newest first.
        assertEquals(Arrays.asList(116L, 113L, 110L, 107L, 104L, 101L), ids(((FeedsResult) next()[3]).getItems()));

        UserUnfollowTask unfollow = new UserUnfollowTask(null);
        unfollow.setParams(Arrays.asList(1001L));
        run(unfollow, 0);
        info = new TaInfoLoader(null);
        info.setParams(1001);
        assertFalse(((TaInfoResponse) run(info, 0)[3]).isFollowed());
        feeds = new FeedsRequest(callback);
        feeds.setRange(0, 0, 1, null);
        feeds.send(100);
        // Once 1001 is unfollowed, the feed is empty again.
        assertEquals(1, next()[1]);
    }

    @Test
    public void myCommentsPageAndDelete() {
        MyCommentRequest mine = new MyCommentRequest(callback);
        mine.start(0);
        // Logged out, the comment request fails with errCode 2 before any page is returned.
        assertEquals(2, next()[1]);

        TestUtil.login(1001);
        mine = new MyCommentRequest(callback);
        mine.setOffset(0);
        mine.start(0);
        MyCommentResult first = (MyCommentResult) next()[3];
        assertEquals(10, first.getComments().size());
        // The returned offset, 10, is where the next page starts; the second page of 2 brings it
        // to 12.
        assertEquals(10, first.getOffset());
        CommentEntry newest = first.getComments().get(0);
        assertEquals(14L, newest.getId());
        assertEquals("路线很实用", newest.getContent());
        assertEquals(105L, newest.getArticle().getId());

        mine = new MyCommentRequest(callback);
        mine.setOffset(first.getOffset());
        mine.start(0);
        MyCommentResult second = (MyCommentResult) next()[3];
        assertEquals(2, second.getComments().size());
        assertEquals(12, second.getOffset());

        DeleteCommentRequest delete = new DeleteCommentRequest(callback);
        delete.setIds(Arrays.asList(14L, 1L));
        delete.start(9);
        Object[] r = next();
        assertEquals(FeedRequestType.DEL_COMMENT, r[2]);
        DeleteCommentResult deleted = (DeleteCommentResult) r[3];
        // Of ids 14 and 1, only 14 comes back deleted; the count left, 11, is 12 − 1.
        assertEquals(Arrays.asList(14L), deleted.getDeletedIds());
        assertEquals(11, deleted.getCommentCount());

        mine = new MyCommentRequest(callback);
        mine.start(0);
        // With 14 gone, 13 is the newest comment.
        assertEquals(13L, ((MyCommentResult) next()[3]).getComments().get(0).getId());
    }

    @Test
    public void aServerThatIsDownGivesMinusOne() {
        // The server is stopped before the request, so the call still reports with its id but
        // errCode -1 and no result.
        server.stop();
        HotRequest hot = new HotRequest(callback);
        hot.send(100);
        Object[] r = next();
        assertEquals(100L, r[0]);
        assertEquals(-1, r[1]);
        assertNull(r[3]);
    }
}
