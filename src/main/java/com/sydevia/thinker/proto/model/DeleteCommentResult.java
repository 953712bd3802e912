/*
 * Reads the answer to a comment deletion: the repeated delIds field, copied into a new List of
 * Long on each call, and the remaining comment count from the count field.
 */
package com.sydevia.thinker.proto.model;

import com.google.protobuf.DynamicMessage;
import com.sydevia.thinker.sa.net.Wire;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer to DEL_COMMENT (JDelCommentRsp): the ids deleted and the user's comment count left.
 */
public class DeleteCommentResult {
    private final DynamicMessage msg;

    public DeleteCommentResult(DynamicMessage answer) {
        this.msg = answer;
    }

    public List<Long> getDeletedIds() {
        List<Long> ids = new ArrayList<Long>();
        // Each element is cast to Long, so the field must hold 64-bit integer values; the list
        // keeps the server's order.
        for (Object o : Wire.list(msg, "delIds")) {
            ids.add((Long) o);
        }
        return ids;
    }

    public int getCommentCount() {
        return (Integer) Wire.get(msg, "count");
    }
}
