/*
 * Wraps one row of a user list and reads its fields by name through Wire on each call. The nested
 * user message becomes a fresh UserProfile each time getUser runs, while status, content count and
 * last title come straight from the row.
 */
package com.sydevia.thinker.proto;

import com.google.protobuf.DynamicMessage;
import com.sydevia.thinker.sa.net.Wire;

/**
 * A row of a user list (JCategoryUserWidthStatus): the user, its status and its last article.
 */
public class UserEntry {
    private final DynamicMessage msg;

    public UserEntry(DynamicMessage userWithStatus) {
        this.msg = userWithStatus;
    }

    /** The row status: 1 when the logged-in user follows this user, else 0. */
    public int getStatus() {
        return (Integer) Wire.get(msg, "status");
    }

    public UserProfile getUser() {
        return new UserProfile(Wire.msg(msg, "user"));
    }

    public int getContentCount() {
        return (Integer) Wire.get(msg, "contentCount");
    }

    public String getLastTitle() {
        return (String) Wire.get(msg, "lastTitle");
    }
}
