/*
 * Reads a comment from either of two message types, choosing field names by the message's
 * descriptor name. JMyComment uses comment, commentTime and a nested content article; any other
 * type uses txt and time and has no article. The choice is made once, in the constructor.
 */
package com.sydevia.thinker.proto.model;

import com.google.protobuf.DynamicMessage;
import com.sydevia.thinker.proto.ArticleEntry;
import com.sydevia.thinker.sa.net.Wire;

/**
 * A comment of the logged-in user (JMyComment) or of an article's list (JComment, no article).
 */
public class CommentEntry {
    private final DynamicMessage msg;
    private final boolean mine;

    public CommentEntry(DynamicMessage comment) {
        this.msg = comment;
        // Only an exact match on the descriptor name counts as mine; every other message type is
        // read with the JComment field names.
        this.mine = "JMyComment".equals(comment.getDescriptorForType().getName());
    }

    public long getId() {
        return (Long) Wire.get(msg, "commentId");
    }

    public String getContent() {
        return (String) Wire.get(msg, mine ? "comment" : "txt");
    }

    /** The commented article; its id is 0 when the article is gone. Null for a JComment. */
    public ArticleEntry getArticle() {
        return mine ? new ArticleEntry(Wire.msg(msg, "content")) : null;
    }

    public long getTime() {
        return (Long) Wire.get(msg, mine ? "commentTime" : "time");
    }
}
