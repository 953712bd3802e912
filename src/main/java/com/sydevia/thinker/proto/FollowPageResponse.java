/*
 * Wraps a user-list answer and turns its repeated users field into UserEntry rows. msg is
 * package-visible so FansPageResponse can read its cursor from the same message.
 */
package com.sydevia.thinker.proto;

import com.google.protobuf.DynamicMessage;
import com.sydevia.thinker.sa.net.Wire;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer to GET_TA_FOLLOW (JGetTaFollowRsp): user rows.
 */
public class FollowPageResponse {
    final DynamicMessage msg;

    public FollowPageResponse(DynamicMessage answer) {
        this.msg = answer;
    }

    /**
     * Builds a new list on every call, in the order of the repeated field; an empty field runs the
     * loop zero times and gives an empty list.
     */
    public List<UserEntry> getList() {
        List<UserEntry> list = new ArrayList<UserEntry>();
        for (Object o : Wire.list(msg, "users")) {
            list.add(new UserEntry((DynamicMessage) o));
        }
        return list;
    }
}
