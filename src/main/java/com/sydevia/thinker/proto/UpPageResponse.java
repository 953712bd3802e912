/*
 * Adds nothing of its own: the constructor passes the answer up, so the list and cursor come from
 * PublishPageResponse reading the same field names.
 */
package com.sydevia.thinker.proto;

import com.google.protobuf.DynamicMessage;

/**
 * Answer to GET_TA_UP_CONTENT (JGetTaUpContentRsp): one page of briefs and the index the next page starts at,
 * read as a PublishPageResponse.
 */
public class UpPageResponse extends PublishPageResponse {

    public UpPageResponse(DynamicMessage answer) {
        super(answer);
    }
}
