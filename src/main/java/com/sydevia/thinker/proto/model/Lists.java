/*
 * Shared helper for FeedsResult, NewResult and HotResult that turns a repeated field's raw
 * elements into wrapper objects, one per element and in the same order. Each element is cast to
 * DynamicMessage, so the list must hold messages. A new ArrayList is returned on each call, and an
 * empty input gives an empty list.
 */
package com.sydevia.thinker.proto.model;

import com.google.protobuf.DynamicMessage;
import com.sydevia.thinker.proto.FeedItem;
import com.sydevia.thinker.proto.FeedItemFactory;

import java.util.ArrayList;
import java.util.List;

/** Wraps the repeated JContentId / JCount fields of the feed answers. */
final class Lists {

    private Lists() {
    }

    static List<FeedItemFactory> ids(List<?> messages) {
        List<FeedItemFactory> list = new ArrayList<FeedItemFactory>();
        for (Object o : messages) {
            list.add(new FeedItemFactory((DynamicMessage) o));
        }
        return list;
    }

    static List<FeedItem> counts(List<?> messages) {
        List<FeedItem> list = new ArrayList<FeedItem>();
        for (Object o : messages) {
            list.add(new FeedItem((DynamicMessage) o));
        }
        return list;
    }
}
