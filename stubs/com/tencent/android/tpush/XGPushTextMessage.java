// Stand-in for the Tencent XG push SDK's XGPushTextMessage: a pass-through ("text") message read from
// the push intent's extras "title", "content" and "custom_content".
package com.tencent.android.tpush;

import android.content.Intent;

public class XGPushTextMessage extends PushContent {

    XGPushTextMessage(Intent intent) {
        super(intent.getStringExtra("title"), intent.getStringExtra("content"), intent.getStringExtra("custom_content"));
    }

    @Override
    public String toString() {
        return "XGPushTextMessage [title=" + title + ", content=" + content + ", customContent=" + customContent + "]";
    }
}
