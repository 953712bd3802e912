// Stand-in for the Tencent XG push SDK's XGPushTextMessage: a pass-through ("text") message read from
// the push intent's extras "title", "content" and "custom_content".
package com.tencent.android.tpush;

import android.content.Intent;

public class XGPushTextMessage {
    private final String title;
    private final String content;
    private final String customContent;

    XGPushTextMessage(Intent intent) {
        this.title = intent.getStringExtra("title");
        this.content = intent.getStringExtra("content");
        this.customContent = intent.getStringExtra("custom_content");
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

    @Override
    public String toString() {
        return "XGPushTextMessage [title=" + title + ", content=" + content + ", customContent=" + customContent + "]";
    }
}
