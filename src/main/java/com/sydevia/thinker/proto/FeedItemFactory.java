/*
 * Copies id and version out of a content-id message when built, so later reads need no message.
 * newBuilder is a static convenience that ignores these values and returns a fresh FeedItemBuilder
 * on each call.
 */
package com.sydevia.thinker.proto;

import com.google.protobuf.DynamicMessage;
import com.sydevia.thinker.sa.net.Wire;

/**
 * An id record of a feed (JContentId: id and version); also hands out FeedItem builders.
 */
public class FeedItemFactory {
    private final long id;
    private final int ver;

    public FeedItemFactory(DynamicMessage contentId) {
        this.id = (Long) Wire.get(contentId, "id");
        this.ver = (Integer) Wire.get(contentId, "ver");
    }

    public static FeedItemBuilder newBuilder() {
        return new FeedItemBuilder();
    }

    public long getId() {
        return id;
    }

    public int getVer() {
        return ver;
    }
}
