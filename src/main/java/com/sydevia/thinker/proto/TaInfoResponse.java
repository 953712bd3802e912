/*
 * Reads a single user's page answer: the user message, wrapped as a fresh UserProfile on each
 * call, and the boolean status field, reported as isFollowed.
 */
package com.sydevia.thinker.proto;

import com.google.protobuf.DynamicMessage;
import com.sydevia.thinker.sa.net.Wire;

/**
 * Answer to GET_TA_INFO (JGetTaInfoRsp): the user and whether the logged-in user follows them.
 */
public class TaInfoResponse {
    private final DynamicMessage msg;

    public TaInfoResponse(DynamicMessage answer) {
        this.msg = answer;
    }

    public UserProfile getUser() {
        return new UserProfile(Wire.msg(msg, "user"));
    }

    public boolean isFollowed() {
        return (Boolean) Wire.get(msg, "status");
    }
}
