/*
 * Reads one page of the user's comments: each element of the repeated comments field becomes a
 * CommentEntry, which picks its field names from the message type, and getOffset gives the start
 * index of the next page. The comment list is rebuilt on every call.
 */
package com.sydevia.thinker.proto.model;

import com.google.protobuf.DynamicMessage;
import com.sydevia.thinker.sa.net.Wire;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer to GET_MY_COMMENT (JGetMyCommentRsp): one page of comments and the next offset.
 */
public class MyCommentResult {
    private final DynamicMessage msg;

    public MyCommentResult(DynamicMessage answer) {
        this.msg = answer;
    }

    public List<CommentEntry> getComments() {
        List<CommentEntry> list = new ArrayList<CommentEntry>();
        for (Object o : Wire.list(msg, "comments")) {
            list.add(new CommentEntry((DynamicMessage) o));
        }
        return list;
    }

    public int getOffset() {
        return (Integer) Wire.get(msg, "nextFromIndex");
    }
}
