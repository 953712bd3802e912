package com.sydevia.thinker.proto;

import com.google.protobuf.DynamicMessage;
import com.sydevia.thinker.sa.net.Wire;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer to GET_TA_UP_CONTENT (JGetTaUpContentRsp): one page of briefs and the index the next page starts at.
 */
public class UpPageResponse {
    private final DynamicMessage msg;

    public UpPageResponse(DynamicMessage answer) {
        this.msg = answer;
    }

    public List<ArticleEntry> getList() {
        List<ArticleEntry> list = new ArrayList<ArticleEntry>();
        for (Object o : Wire.list(msg, "content")) {
            list.add(new ArticleEntry((DynamicMessage) o));
        }
        return list;
    }

    public int getCursor() {
        return (Integer) Wire.get(msg, "nextFromIndex");
    }
}
