/*
 * Same shape as FeedsResult under other getter names: getContents wraps idList as FeedItemFactory
 * records and getUpdates wraps countList as FeedItem counters. Both go through Lists and are
 * rebuilt on each call.
 */
package com.sydevia.thinker.proto.model;

import com.google.protobuf.DynamicMessage;
import com.sydevia.thinker.proto.FeedItem;
import com.sydevia.thinker.proto.FeedItemFactory;
import com.sydevia.thinker.sa.net.Wire;

import java.util.List;

/**
 * Answer to GET_NEW (JGetNewIdRsp): the ids of the page and fresh counters of the checked ids.
 */
public class NewResult {
    private final DynamicMessage msg;

    public NewResult(DynamicMessage answer) {
        this.msg = answer;
    }

    public List<FeedItemFactory> getContents() {
        return Lists.ids(Wire.list(msg, "idList"));
    }

    public List<FeedItem> getUpdates() {
        return Lists.counts(Wire.list(msg, "countList"));
    }
}
