// Stand-in for the Tencent XG push SDK's XGPushClickedResult: a clicked notification read from the
// feedback intent's extras "action_type" (0 when absent) and "custom_content".
package com.tencent.android.tpush;

import android.content.Intent;

public class XGPushClickedResult {
    private final int actionType;
    private final String customContent;

    XGPushClickedResult(Intent intent) {
        this.actionType = intent.getIntExtra("action_type", 0);
        this.customContent = intent.getStringExtra("custom_content");
    }

    public int getNotificationActionType() {
        return actionType;
    }

    public String getCustomContent() {
        return customContent;
    }

    @Override
    public String toString() {
        return "XGPushClickedResult [actionType=" + actionType + ", customContent=" + customContent + "]";
    }
}
