/*
 * Wraps one comment of an article's comment list and reads its fields by name through Wire on each
 * call. It builds UserProfile wrappers for the author and for the user replied to.
 */
package com.sydevia.thinker.proto;

import com.google.protobuf.DynamicMessage;
import com.sydevia.thinker.sa.net.Wire;

/**
 * A comment of an article's comment list (JComment).
 */
public class CommentRecord {
    private final DynamicMessage msg;

    public CommentRecord(DynamicMessage comment) {
        this.msg = comment;
    }

    public long getId() {
        return (Long) Wire.get(msg, "commentId");
    }

    public UserProfile getUser() {
        // The author message is wrapped without a null check, unlike getReplyUser below.
        return new UserProfile(Wire.msg(msg, "user"));
    }

    public String getText() {
        return (String) Wire.get(msg, "txt");
    }

    public long getTime() {
        return (Long) Wire.get(msg, "time");
    }

    public int getUpCount() {
        return (Integer) Wire.get(msg, "upCount");
    }

    /** Whether the logged-in user has upped this comment. */
    public boolean isUpStatus() {
        return (Boolean) Wire.get(msg, "myStatus");
    }

    /** The author of the comment this one replies to, or null. */
    public UserProfile getReplyUser() {
        DynamicMessage u = Wire.msg(msg, "lastCommentUser");
        return u == null ? null : new UserProfile(u);
    }
}
