/*
 * QQ login on an eagerly created shared instance: init stores the listener and activity and
 * creates the Tencent client, and login asks for every scope with this object as the listener. On
 * completion the token and expiry are saved, and the openid, nickname and icon go to LoginRequest.
 * Errors and cancels end at SDK_AUTH.
 */
package com.sydevia.thinker.sa.thirdsdk.tencent;

import android.app.Activity;
import android.content.Context;

import com.sydevia.thinker.sa.db.PrefsStore;
import com.sydevia.thinker.sa.thirdsdk.LoginListener;
import com.sydevia.thinker.sa.thirdsdk.LoginRequest;
import com.sydevia.thinker.sa.thirdsdk.LoginResult;
import com.sydevia.thinker.sa.thirdsdk.LoginScene;
import com.sydevia.thinker.sa.thirdsdk.Platform;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * QQ login: QQ's authorisation (openid, token, nickname, icon), then LOGIN on the server.
 */
public class QqLogin implements IUiListener {
    private static final String APP_ID = "jt_qq_app";
    public static QqLogin instance = new QqLogin();

    private Tencent tencent = null;
    private LoginListener listener = null;
    private Activity activity = null;

    public void init(LoginListener listener, Context context) {
        this.listener = listener;
        this.activity = (Activity) context;
        // login uses the client made here, so it needs an earlier init; each init makes a new
        // client.
        this.tencent = Tencent.createInstance(APP_ID, context);
    }

    public void login() {
        this.tencent.login(this.activity, "all", this);
    }

    @Override
    public void onComplete(Object response) {
        JSONObject json = (JSONObject) response;
        // optString returns a default instead of throwing for a missing key, and expires_in is
        // saved as text without conversion.
        PrefsStore.instance.saveTxToken(json.optString("access_token"), json.optString("expires_in"));
        new LoginRequest(Platform.QQ, this.listener).send(json.optString("openid"), json.optString("nickname"),
                json.optString("figureurl_qq_2"));
    }

    @Override
    public void onError(UiError e) {
        this.listener.onLoginFinished(LoginResult.FAILED, LoginScene.SDK_AUTH, e, Platform.QQ);
    }

    @Override
    public void onCancel() {
        this.listener.onLoginFinished(LoginResult.CANCEL, LoginScene.SDK_AUTH, null, Platform.QQ);
    }
}
