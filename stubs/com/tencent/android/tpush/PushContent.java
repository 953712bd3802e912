// Part of the stand-in for the Tencent XG push SDK: the title, content and custom content that both
// XGNotifaction and XGPushTextMessage carry.
package com.tencent.android.tpush;

abstract class PushContent {
    final String title;
    final String content;
    final String customContent;

    PushContent(String title, String content, String customContent) {
        this.title = title;
        this.content = content;
        this.customContent = customContent;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCustomContent() {
        return customContent;
    }
}
