// Stand-in for the Tencent XG push SDK's XGPushBaseReceiver (not available here): a BroadcastReceiver
// that turns the SDK's push intents into the callback calls; a notification (TYPE_SHOWED) goes first,
// as an XGNotifaction, to the notification callback registered with XGPushManager, if any. Extras, all
// optional: PUSH_MESSAGE has "type" (TYPE_TEXT or TYPE_SHOWED), "title", "content", "custom_content",
// "action_type", "notify_id"; FEEDBACK has "feedback" (FEEDBACK_*), "errorCode", "tagName" and, for a
// click, the PUSH_MESSAGE ones.
package com.tencent.android.tpush;

import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class XGPushBaseReceiver extends BroadcastReceiver {
    public static final String ACTION_PUSH_MESSAGE = "com.tencent.android.tpush.action.PUSH_MESSAGE";
    public static final String ACTION_FEEDBACK = "com.tencent.android.tpush.action.FEEDBACK";
    public static final int TYPE_TEXT = 1;
    public static final int TYPE_SHOWED = 2;
    public static final int FEEDBACK_REGISTER = 1;
    public static final int FEEDBACK_UNREGISTER = 2;
    public static final int FEEDBACK_SET_TAG = 3;
    public static final int FEEDBACK_DELETE_TAG = 4;
    public static final int FEEDBACK_CLICKED = 5;

    @Override
    public final void onReceive(Context context, Intent intent) {
        int errorCode = intent.getIntExtra("errorCode", 0);
        String tagName = intent.getStringExtra("tagName");
        if (ACTION_PUSH_MESSAGE.equals(intent.getAction())) {
            if (intent.getIntExtra("type", TYPE_TEXT) == TYPE_SHOWED) {
                XGPushNotifactionCallback callback = XGPushManager.getNotifactionCallback();
                // When no callback is registered this stub shows nothing, unlike the XG SDK, which
                // then displays the notification itself.
                if (callback != null) {
                    String title = intent.getStringExtra("title"), content = intent.getStringExtra("content");
                    Notification notification = new Notification.Builder(context).setSmallIcon(context.getApplicationInfo().icon)
                            .setContentTitle(title).setContentText(content).build();
                    callback.handleNotify(new XGNotifaction(context, intent.getIntExtra("notify_id", 0), notification,
                            title, content, intent.getStringExtra("custom_content")));
                }
                onNotifactionShowedResult(context, new XGPushShowedResult(intent));
            } else {
                onTextMessage(context, new XGPushTextMessage(intent));
            }
        } else if (ACTION_FEEDBACK.equals(intent.getAction())) {
            switch (intent.getIntExtra("feedback", 0)) {
            case FEEDBACK_REGISTER:
                // The register result is empty in this stub, unlike the XG SDK, whose
                // XGPushRegisterResult carries the device token and account details.
                onRegisterResult(context, errorCode, new XGPushRegisterResult());
                break;
            case FEEDBACK_UNREGISTER:
                onUnregisterResult(context, errorCode);
                break;
            case FEEDBACK_SET_TAG:
                onSetTagResult(context, errorCode, tagName);
                break;
            case FEEDBACK_DELETE_TAG:
                onDeleteTagResult(context, errorCode, tagName);
                break;
            case FEEDBACK_CLICKED:
                onNotifactionClickedResult(context, new XGPushClickedResult(intent));
                break;
            }
        }
    }

    public abstract void onRegisterResult(Context context, int errorCode, XGPushRegisterResult result);

    public abstract void onUnregisterResult(Context context, int errorCode);

    public abstract void onSetTagResult(Context context, int errorCode, String tagName);

    public abstract void onDeleteTagResult(Context context, int errorCode, String tagName);

    public abstract void onTextMessage(Context context, XGPushTextMessage message);

    public abstract void onNotifactionClickedResult(Context context, XGPushClickedResult result);

    public abstract void onNotifactionShowedResult(Context context, XGPushShowedResult result);
}
