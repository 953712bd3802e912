// Stand-in for the Tencent XG push SDK's XGPushShowedResult: a shown notification read from the push
// intent's extra "action_type" (0 when absent).
package com.tencent.android.tpush;

import android.content.Intent;

public class XGPushShowedResult {
    private final int actionType;

    XGPushShowedResult(Intent intent) {
        this.actionType = intent.getIntExtra("action_type", 0);
    }

    public int getNotificationActionType() {
        return actionType;
    }
}
