/*
 * Holds counters copied out of a count message at construction, or just an id and status that
 * FeedItemBuilder fills in through the package-private fields and the no-arg constructor. Unlike
 * the other proto wrappers it keeps no message, so its values stay fixed once built.
 */
package com.sydevia.thinker.proto;

import com.google.protobuf.DynamicMessage;
import com.sydevia.thinker.sa.net.Wire;

/**
 * Fresh counters and status of one article (JCount), or an {contentId, status} record made by
 * FeedItemBuilder. The server marks a deleted article with ver -1 (status -1).
 */
public class FeedItem {
    /**
     * Package-private, not private, so FeedItemBuilder can set them; an item made by the builder
     * leaves the counters and ver at 0.
     */
    long contentId;
    int status;
    private int commentCount;
    private int upCount;
    private int shareCount;
    private long ver;

    FeedItem() {
    }

    public FeedItem(DynamicMessage count) {
        this.contentId = (Long) Wire.get(count, "cid");
        this.commentCount = (Integer) Wire.get(count, "commentCount");
        this.upCount = (Integer) Wire.get(count, "upCount");
        this.shareCount = (Integer) Wire.get(count, "shareCount");
        // ver arrives as an Integer and widens to long. Only the exact value -1 makes status -1;
        // any other version, 0 included, gives 0.
        this.ver = (Integer) Wire.get(count, "ver");
        this.status = this.ver == -1 ? -1 : 0;
    }

    public long getContentId() {
        return contentId;
    }

    /** JCount carries no read count. */
    public int getReadCount() {
        return 0;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public int getUpCount() {
        return upCount;
    }

    public int getShareCount() {
        return shareCount;
    }

    /** JCount carries no favorite count. */
    public int getFavoriteCount() {
        return 0;
    }

    /** The counters' version. */
    public long getVer() {
        return ver;
    }

    /** -1 when the article was deleted, else 0. */
    public int getStatus() {
        return status;
    }
}
