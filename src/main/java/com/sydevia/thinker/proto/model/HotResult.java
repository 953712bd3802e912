/*
 * Wraps a hot-feed answer: idList becomes FeedItemFactory records through Lists, recommendId is
 * copied into a list of Long, and getOffset gives the index the next request starts from. Each
 * getter reads the message again and builds new lists.
 */
package com.sydevia.thinker.proto.model;

import com.google.protobuf.DynamicMessage;
import com.sydevia.thinker.proto.FeedItemFactory;
import com.sydevia.thinker.sa.net.Wire;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer to GET_HOT (JGetHotIdRsp): one page of ids, the next offset and the top (recommended) ids.
 */
public class HotResult {
    private final DynamicMessage msg;

    public HotResult(DynamicMessage answer) {
        this.msg = answer;
    }

    public List<FeedItemFactory> getItems() {
        return Lists.ids(Wire.list(msg, "idList"));
    }

    public int getOffset() {
        return (Integer) Wire.get(msg, "nextFromInex");
    }

    /**
     * The top ids are plain Long values, not FeedItemFactory records, so they carry no version.
     */
    public List<Long> getTopItems() {
        List<Long> ids = new ArrayList<Long>();
        for (Object o : Wire.list(msg, "recommendId")) {
            ids.add((Long) o);
        }
        return ids;
    }
}
