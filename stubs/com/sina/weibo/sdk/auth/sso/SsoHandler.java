// Stand-in for the Sina Weibo SDK (com.sina.weibo.sdk, not served), no network. In place of the
// Weibo client it authorises a local identity: uid, name and icon from the "sdk_standin"
// preferences (wb_uuid, wb_name, wb_icon) or a fixed local test identity. The answer arrives, as
// an activity result would, through authorizeCallBack on the main thread.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

public class SsoHandler {
    private static final int REQUEST_CODE_SSO_AUTH = 32973;

    private final Activity activity;
    private WeiboAuthListener listener;

    /**
     * authInfo is dropped here, while the Weibo SDK's SsoHandler uses its app key to ask Weibo for
     * authorisation.
     */
    public SsoHandler(Activity activity, AuthInfo authInfo) {
        this.activity = activity;
    }

    public void authorize(WeiboAuthListener listener) {
        this.listener = listener;
        SharedPreferences local = activity.getSharedPreferences("sdk_standin", Context.MODE_PRIVATE);
        String uid = local.getString("wb_uuid", "wb-local-user");
        final Intent data = new Intent();
        data.putExtra("uid", uid);
        data.putExtra("access_token", "token-" + uid);
        data.putExtra("expires_in", "157679999");
        data.putExtra("userName", local.getString("wb_name", "微博本地用户"));
        data.putExtra("userIcon", local.getString("wb_icon", ""));
        // No Weibo client or web page is opened, unlike the SDK. The answer is posted, so the
        // listener runs only after authorize has returned.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                authorizeCallBack(REQUEST_CODE_SSO_AUTH, Activity.RESULT_OK, data);
            }
        });
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE_SSO_AUTH || this.listener == null) {
            return;
        }
        if (resultCode == Activity.RESULT_OK && data != null) {
            this.listener.onComplete(data.getExtras());
        } else {
            this.listener.onCancel();
        }
    }
}
