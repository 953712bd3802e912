/*
 * Drives the storage layer through DbManager.submit the way the feed pages do, then checks
 * PrefsStore's parsing and merging rules, a schema upgrade and the two proto descriptors. Every
 * request goes through the private submit helper. It fills one DbRequest, waits until the shared
 * callback has appended one more entry to results, and returns that entry's result, so each test
 * reads as a series of synchronous calls. The callback fails the test if a result arrives off the
 * main looper. Briefs and feed ids are built as DynamicMessages from DataProto type names.
 */
package com.sydevia.thinker.sa.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.util.Pair;

import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.DynamicMessage;
import com.sydevia.thinker.data.proto.DataProto;
import com.sydevia.thinker.proto.ArticleEntry;
import com.sydevia.thinker.proto.BusinessProto;
import com.sydevia.thinker.proto.FeedItemFactory;
import com.sydevia.thinker.sa.TestUtil;
import com.sydevia.thinker.sa.model.ArticleItem;
import com.sydevia.thinker.sa.model.ContentIdItem;
import com.sydevia.thinker.sa.model.SysCounts;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The db layer as the feed pages drive it (DbManager.submit, results on the main looper), PrefsStore's rules, the descriptors. */
@RunWith(RobolectricTestRunner.class)
public class DbLayerTest {

    /** What each callback received, in order. */
    private final List<Object[]> results = new ArrayList<Object[]>();

    /**
     * Each entry is {key, op, result}. Through last(), tests read back which key and which op the
     * layer reported for the latest result.
     */
    private final ResultCallback callback = new ResultCallback() {
        @Override
        public void onResult(int errno, long key, DbOp op, Object res) {
            // results must arrive on the main looper
            assertSame(Looper.getMainLooper(), Looper.myLooper());
            results.add(new Object[]{key, op, res});
        }
    };

    @Before
    public void clear() {
        // Emptying the database before each test keeps ids and briefs from an earlier test out of
        // pages and feed lists.
        submit(DbOp.ClearData, null, 0, 0, 0);
    }

    @Test
    public void newFeedIdsBriefsAndPagesRoundTrip() {
        submit(DbOp.SaveBrief, Arrays.asList(brief(11, "a"), brief(12, "b")), 0, 0, 0);
        // ids of the new feed: 11 and 12 have cached briefs, 13 must be fetched
        List<ContentIdItem> ids = (List<ContentIdItem>) submit(DbOp.SaveContentId, Arrays.asList(id(11), id(12), id(13)), 3, 0, 100);
        // The 100 also went out as the request key, and the callback hands it back unchanged as
        // the first element.
        assertEquals(100L, last()[0]);
        assertEquals(3, ids.size());
        // Ids keep the order they were sent in. Id 11 has a cached brief and gets state 0; id 13
        // has none and gets -1.
        assertEquals(0, ids.get(0).state);
        assertEquals(-1, ids.get(2).state);

        // a page (offset in timestamp, size in count) is newest first; uncached rows are placeholders
        List<ArticleItem> page = (List<ArticleItem>) submit(DbOp.GetContentList, null, 3, 0, 2);
        // A page of two, newest first. Id 13 has no brief and comes first with state -999. Id 12
        // follows with its brief's title and publishTime 12 * 1000 = 12000. Id 11 (11000) is older
        // and falls to the next page.
        assertEquals(2, page.size());
        assertEquals(13L, page.get(0).id);
        assertEquals(-999, page.get(0).state);
        assertEquals("b", page.get(1).title);
        assertEquals(12000L, page.get(1).time);
        // Offset 2 with count 2 returns the remaining row, which is id 11.
        page = (List<ArticleItem>) submit(DbOp.GetContentList, null, 3, 2, 2);
        assertEquals(11L, page.get(0).id);

        // The answer follows the order of the ids asked for. Id 99 was never saved, so it comes
        // back as a -999 placeholder instead of being dropped.
        List<ArticleItem> byList = (List<ArticleItem>) submit(DbOp.GetContentByList, new ArrayList<Long>(Arrays.asList(12L, 99L)), 0, 0, 0);
        assertEquals("b", byList.get(0).title);
        assertEquals(-999, byList.get(1).state);

        // counters saved with the brief, and the refresh anchor of the new feed
        assertEquals(3, DbManager.instance.getContentDesc(11).commCount);
        // The pair's first value is the first id of the list saved for feed type 3.
        Pair p = DbManager.instance.getFeedPair(3);
        assertEquals(13L, p.first);

        // ClearData removes pages and briefs alike, so both the page and the direct lookup come
        // back empty.
        submit(DbOp.ClearData, null, 0, 0, 0);
        assertTrue(((List<?>) submit(DbOp.GetContentList, null, 3, 0, 10)).isEmpty());
        assertNull(DbManager.instance.getContent(11));
    }

    @Test
    public void cachedFeedComesBackAsContentListAndDeletedIdsLeaveIt() {
        submit(DbOp.SaveBrief, Arrays.asList(brief(22, "x")), 0, 0, 0);
        submit(DbOp.SaveFeedId, Arrays.asList(id(20), id(21)), 1, 0, 0);
        // a new list of the type replaces the old one
        submit(DbOp.SaveFeedId, Arrays.asList(id(22), id(21)), 1, 0, 0);
        // GetFeedId returns ArticleItems, and the callback reports GetContentList as the op rather
        // than GetFeedId.
        List<ArticleItem> feed = (List<ArticleItem>) submit(DbOp.GetFeedId, null, 1, 0, 0);
        assertEquals(DbOp.GetContentList, last()[1]);
        assertEquals(2, feed.size());
        assertEquals("x", feed.get(0).title);
        // Id 21 never got a brief, so it stays a placeholder.
        assertEquals(-999, feed.get(1).state);
        assertEquals(22L, DbManager.instance.getFeedPair(1).first);

        // status -1 deletes; other ids without a cached brief come back to be fetched
        List<Object> update = new ArrayList<Object>();
        update.add(FeedItemFactory.newBuilder().setContentId(22).setStatus(-1).build());
        update.add(FeedItemFactory.newBuilder().setContentId(21).setStatus(0).build());
        // UpdateContentId returns the ids still to fetch. Id 22 has status -1 and is deleted along
        // with its brief. Id 21 stays and has no brief, which gives [21].
        assertEquals(Arrays.asList(21L), submit(DbOp.UpdateContentId, update, 0, 0, 0));
        feed = (List<ArticleItem>) submit(DbOp.GetFeedId, null, 1, 0, 0);
        assertEquals(1, feed.size());
        assertEquals(21L, feed.get(0).id);
        assertNull(DbManager.instance.getContent(22));
    }

    /** A version 3 database moving to 10 takes the earlier steps and ends with the current four tables. */
    @Test
    public void upgradeFromVersion3GivesTheCurrentTables() {
        // SQLiteDatabase.create(null) opens an in-memory database, and the four tables are built
        // in their version 3 shape.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("create table content_id (id integer)");
        db.execSQL("create table content (id integer primary key, title text, have_parse integer)");
        db.execSQL("create table feeds (id integer)");
        db.execSQL("create table content_desc (id integer primary key)");
        new DbHelper().onUpgrade(db, 3, 10);
        // There are no asserts here. Each insert names a column the version 3 tables lacked (type,
        // author_header, seq, up_count), so an SQL error fails the test unless the upgrade added
        // it.
        db.execSQL("insert into content_id (id, type) values (1, 3)");
        db.execSQL("insert into content (id, author_header) values (1, 'h')");
        db.execSQL("insert into feeds (type, id, seq) values (1, 1, 0)");
        db.execSQL("insert into content_desc (id, up_count) values (1, 2)");
        db.close();
    }

    @Test
    public void homeTitleSeqNeedsTwoValidIds() {
        PrefsStore prefs = PrefsStore.instance;
        prefs.saveHomeTitleSeq("3,1,2");
        assertTrue(Arrays.equals(new int[]{3, 1, 2}, prefs.getHomeTitleSeq()));
        // "3,1,2" parsed to three ids. "2" holds only one id and "1,x" has only one valid id, so
        // both read back as null.
        prefs.saveHomeTitleSeq("2");
        assertNull(prefs.getHomeTitleSeq());
        prefs.saveHomeTitleSeq("1,x");
        assertNull(prefs.getHomeTitleSeq());
    }

    @Test
    public void sysCountsKeepNegativesAndFeedbackIsOnlyOne() {
        PrefsStore prefs = PrefsStore.instance;
        prefs.saveSysCounts(7, 4, 5, 6, 1, 1);
        // The second save passes -1 for the up count, so the 4 from the first save survives, while
        // the comment count takes 9. notifyCount keeps 1 in the same way. The final argument 2 is
        // not 1, so haveFeedback reads false.
        prefs.saveSysCounts(7, -1, 9, -1, -1, 2);
        SysCounts c = prefs.getSysCounts(7);
        assertEquals(4, c.upCount);
        assertEquals(9, c.commentCount);
        assertEquals(1, c.notifyCount);
        assertFalse(c.haveFeedback);
        // User 8 has nothing saved; the read still returns counts, all zero, rather than null.
        assertEquals(0, prefs.getSysCounts(8).upCount);
    }

    @Test
    public void bothDescriptorsLoad() {
        assertEquals(22, DataProto.getDescriptor().getMessageTypes().size());
        assertEquals(111, BusinessProto.getDescriptor().getMessageTypes().size());
        // BusinessProto's first dependency is the very same DataProto file descriptor object, not
        // an equal copy.
        assertSame(DataProto.getDescriptor(), BusinessProto.getDescriptor().getDependencies().get(0));
    }

    // ---- helpers

    private Object submit(DbOp op, Object data, int feedType, long offset, int countOrKey) {
        // countOrKey fills both count and key. Page requests read it as a size, while the
        // SaveContentId check reads it back as the key.
        DbRequest req = new DbRequest();
        req.op = op;
        req.data = data;
        req.feedType = feedType;
        req.offset = offset;
        req.count = countOrKey;
        req.key = countOrKey;
        req.callback = callback;
        // The expected size is taken before submitting, so a result that arrives immediately is
        // still counted. waitFor then blocks until one more entry is in.
        final int n = results.size() + 1;
        DbManager.instance.submit(req);
        TestUtil.waitFor(() -> results.size() == n);
        // Callers cast the result to whatever the op produces.
        return last()[2];
    }

    private Object[] last() {
        return results.get(results.size() - 1);
    }

    /**
     * Builds a DataProto message by type name from alternating field-name/value arguments.
     * buildPartial skips protobuf's required-field check, so fields may be left unset.
     */
    private static DynamicMessage msg(String type, Object... kv) {
        Descriptor d = DataProto.getDescriptor().findMessageTypeByName(type);
        DynamicMessage.Builder b = DynamicMessage.newBuilder(d);
        for (int i = 0; i < kv.length; i += 2) {
            b.setField(d.findFieldByName((String) kv[i]), kv[i + 1]);
        }
        return b.buildPartial();
    }

    /**
     * publishTime is id * 1000, so brief 12 has time 12000. Every brief carries a JUser with uid 5
     * and a JCount with commentCount 3.
     */
    private static ArticleEntry brief(long id, String title) {
        return new ArticleEntry(msg("JBriefContent", "contentId", id, "title", title, "publishTime", id * 1000,
                "publishUser", msg("JUser", "uid", 5L, "nickName", "n"), "count", msg("JCount", "commentCount", 3)));
    }

    /**
     * Wraps a JContentId with only its id set.
     */
    private static FeedItemFactory id(long id) {
        return new FeedItemFactory(msg("JContentId", "id", id));
    }
}
