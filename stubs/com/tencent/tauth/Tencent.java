// Stand-in for the QQ connect SDK (com.tencent.tauth, not served), no network. In place of QQ it
// authorises a local identity: openid, nickname and icon from the "sdk_standin" preferences
// (qq_uuid, qq_name, qq_icon) or a fixed local test identity, answered on the main thread as a
// JSONObject with the fields of QQ's login and user-info answers.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {
    private Tencent() {
    }

    /**
     * Ignores appId and context, which QQ connect's createInstance uses to bind the instance to
     * the app.
     */
    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public int login(Activity activity, String scope, final IUiListener listener) {
        SharedPreferences local = activity.getSharedPreferences("sdk_standin", Context.MODE_PRIVATE);
        final JSONObject answer = new JSONObject();
        try {
            String openId = local.getString("qq_uuid", "qq-local-user");
            answer.put("ret", 0);
            answer.put("openid", openId);
            answer.put("access_token", "token-" + openId);
            answer.put("expires_in", "7776000");
            answer.put("nickname", local.getString("qq_name", "QQ本地用户"));
            answer.put("figureurl_qq_2", local.getString("qq_icon", ""));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(answer);
            }
        });
        return 0;
    }
}
