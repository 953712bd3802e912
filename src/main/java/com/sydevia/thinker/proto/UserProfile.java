/*
 * Reads a user message field by field through Wire, with no caching. Several getters are aliases
 * that call another getter (getId, getNickname, getAvatar, getDescription), so code written
 * against either name reads the same field. Renaming a field therefore means changing only the
 * primary getter.
 */
package com.sydevia.thinker.proto;

import com.google.protobuf.DynamicMessage;
import com.sydevia.thinker.sa.net.Wire;

/**
 * A user (JUser) with the counts the server fills for user pages.
 */
public class UserProfile {
    private final DynamicMessage msg;

    public UserProfile(DynamicMessage user) {
        this.msg = user;
    }

    public long getUid() {
        return (Long) Wire.get(msg, "uid");
    }

    /** Same as getUid (comment rows name it so). */
    public long getId() {
        return getUid();
    }

    public String getNickName() {
        return (String) Wire.get(msg, "nickName");
    }

    public String getNickname() {
        return getNickName();
    }

    /** The avatar's url or file name. */
    public String getHeader() {
        return (String) Wire.get(msg, "header");
    }

    /**
     * Alias of getHeader, so the value may be either a url or a file name, and callers must handle
     * both.
     */
    public String getAvatar() {
        return getHeader();
    }

    public String getDesc() {
        return (String) Wire.get(msg, "desc");
    }

    public String getDescription() {
        return getDesc();
    }

    public int getPublishCount() {
        return (Integer) Wire.get(msg, "publishCount");
    }

    public int getUpCount() {
        return (Integer) Wire.get(msg, "upCount");
    }

    public int getFollowCount() {
        return (Integer) Wire.get(msg, "followCount");
    }

    public int getFansCount() {
        return (Integer) Wire.get(msg, "fansCount");
    }

    public int getCommentCount() {
        return (Integer) Wire.get(msg, "commentCount");
    }

    /** For the logged-in user: whether they follow this user; for LOGIN: whether they follow anyone. */
    public boolean isFollow() {
        return (Boolean) Wire.get(msg, "isFollow");
    }
}
