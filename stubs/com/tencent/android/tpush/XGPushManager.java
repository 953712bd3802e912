// Stand-in for the Tencent XG push SDK's XGPushManager (not available here): keeps the
// notification callback the app registers; no push service runs.
package com.tencent.android.tpush;

public class XGPushManager {
    private static XGPushNotifactionCallback notifactionCallback;

    public static void setNotifactionCallback(XGPushNotifactionCallback callback) {
        notifactionCallback = callback;
    }

    public static XGPushNotifactionCallback getNotifactionCallback() {
        return notifactionCallback;
    }
}
