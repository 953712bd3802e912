// Stand-in for the Tencent XG push SDK's XGNotifaction (not available here): one notification
// about to be shown; doNotify shows it with the system NotificationManager.
package com.tencent.android.tpush;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

public class XGNotifaction extends PushContent {
    private final Context context;
    private final int id;
    private final Notification notification;

    public XGNotifaction(Context context, int id, Notification notification, String title, String content,
            String customContent) {
        super(title, content, customContent);
        this.context = context;
        this.id = id;
        this.notification = notification;
    }

    public void doNotify() {
        if (notification != null) {
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            nm.notify(id, notification);
        }
    }

    @Override
    public String toString() {
        return "XGNotifaction [id=" + id + ", title=" + title + ", content=" + content + ", customContent="
                + customContent + "]";
    }
}
