/*
 * Reuses FollowPageResponse's row reading over the shared msg field and adds only the cursor, the
 * start index of the next page of fans.
 */
package com.sydevia.thinker.proto;

import com.google.protobuf.DynamicMessage;
import com.sydevia.thinker.sa.net.Wire;

/**
 * Answer to GET_TA_FANS (JGetTaFansRsp): one page of user rows and the index the next page starts at.
 */
public class FansPageResponse extends FollowPageResponse {

    public FansPageResponse(DynamicMessage answer) {
        super(answer);
    }

    public int getCursor() {
        return (Integer) Wire.get(msg, "nextFromIndex");
    }
}
