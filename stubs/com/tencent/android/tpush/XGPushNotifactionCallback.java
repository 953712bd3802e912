// Stand-in for the Tencent XG push SDK's XGPushNotifactionCallback (not available here): receives
// each notification before it is shown.
package com.tencent.android.tpush;

public interface XGPushNotifactionCallback {
    void handleNotify(XGNotifaction notifaction);
}
