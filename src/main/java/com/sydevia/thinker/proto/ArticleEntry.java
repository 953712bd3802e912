/*
 * Read-only view of one article brief held as a protobuf DynamicMessage. Each getter looks a field
 * up by name through Wire, either on the brief itself or on a nested message (publishUser, count,
 * image, upUser), and casts the result to the getter's Java type. Nothing is cached: every call
 * reads the message again, so wrappers over the same message always give the same answers.
 */
package com.sydevia.thinker.proto;

import com.google.protobuf.DynamicMessage;
import com.sydevia.thinker.sa.net.Wire;

/**
 * The brief of an article (JBriefContent): title, link, publisher and counters.
 */
public class ArticleEntry {
    /**
     * The wrapped brief. getMessage hands it back unchanged, so callers can pass it on or read
     * fields this class has no getter for.
     */
    private final DynamicMessage msg;

    public ArticleEntry(DynamicMessage briefContent) {
        this.msg = briefContent;
    }

    public DynamicMessage getMessage() {
        return msg;
    }

    public long getId() {
        return (Long) Wire.get(msg, "contentId");
    }

    public String getTitle() {
        return (String) Wire.get(msg, "title");
    }

    public String getUrl() {
        return (String) Wire.get(msg, "url");
    }

    public String getDesc() {
        return (String) Wire.get(msg, "desc");
    }

    /** The image's name on the file server, or null when the article has none. */
    public String getImageName() {
        DynamicMessage image = Wire.msg(msg, "image");
        return image == null ? null : (String) Wire.get(image, "name");
    }

    public long getPublishUid() {
        // Uid, nickname and header all come from the nested publishUser message, which is read
        // here with no null check, unlike image and upUser.
        return (Long) Wire.get(Wire.msg(msg, "publishUser"), "uid");
    }

    public String getPublishName() {
        return (String) Wire.get(Wire.msg(msg, "publishUser"), "nickName");
    }

    public String getPublishHeader() {
        return (String) Wire.get(Wire.msg(msg, "publishUser"), "header");
    }

    public long getPublishTime() {
        return (Long) Wire.get(msg, "publishTime");
    }

    /** The user who upped the article (feeds asked with needUpUser), or null. */
    public UserProfile getUpUser() {
        DynamicMessage up = Wire.msg(msg, "upUser");
        return up == null ? null : new UserProfile(up);
    }

    public int getCommentCount() {
        // The four counters share the nested count message; the Integer cast unboxes, so a null
        // value would throw rather than give 0.
        return (Integer) Wire.get(Wire.msg(msg, "count"), "commentCount");
    }

    public int getUpCount() {
        return (Integer) Wire.get(Wire.msg(msg, "count"), "upCount");
    }

    public int getShareCount() {
        return (Integer) Wire.get(Wire.msg(msg, "count"), "shareCount");
    }

    public boolean isUpStatus() {
        return (Boolean) Wire.get(Wire.msg(msg, "count"), "upStatus");
    }

    public boolean isHaveParse() {
        return (Boolean) Wire.get(msg, "haveParse");
    }
}
