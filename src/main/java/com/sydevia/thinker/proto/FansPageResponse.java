package com.sydevia.thinker.proto;

import com.google.protobuf.DynamicMessage;
import com.sydevia.thinker.sa.net.Wire;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer to GET_TA_FANS (JGetTaFansRsp): one page of user rows and the index the next page starts at.
 */
public class FansPageResponse {
    private final DynamicMessage msg;

    public FansPageResponse(DynamicMessage answer) {
        this.msg = answer;
    }

    public List<UserEntry> getList() {
        List<UserEntry> list = new ArrayList<UserEntry>();
        for (Object o : Wire.list(msg, "users")) {
            list.add(new UserEntry((DynamicMessage) o));
        }
        return list;
    }

    public int getCursor() {
        return (Integer) Wire.get(msg, "nextFromIndex");
    }
}
