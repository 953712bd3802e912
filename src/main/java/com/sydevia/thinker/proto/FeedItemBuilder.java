/*
 * Fills one FeedItem through its package-private fields. build returns the same instance every
 * time, so a setter called after build still changes the item already handed out.
 */
package com.sydevia.thinker.proto;

/**
 * Builds the {contentId, status} records stored back after a counters update.
 */
public class FeedItemBuilder {
    private final FeedItem item = new FeedItem();

    public FeedItemBuilder setContentId(long id) {
        item.contentId = id;
        return this;
    }

    public FeedItemBuilder setStatus(int status) {
        item.status = status;
        return this;
    }

    public FeedItem build() {
        return item;
    }
}
