/*
 * Runs a Weibo login in two steps on one shared instance: init stores the listener and activity,
 * login starts SSO authorisation, and the SDK answers through this object's callbacks. A completed
 * authorisation saves the token with its expiry time and hands the uid, name and icon to
 * LoginRequest. An exception or a cancel is reported at once as SDK_AUTH.
 */
package com.sydevia.thinker.sa.thirdsdk.sina;

import android.content.Context;
import android.os.Bundle;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sydevia.thinker.sa.activity.JtBaseActivity;
import com.sydevia.thinker.sa.db.PrefsStore;
import com.sydevia.thinker.sa.thirdsdk.LoginListener;
import com.sydevia.thinker.sa.thirdsdk.LoginRequest;
import com.sydevia.thinker.sa.thirdsdk.LoginResult;
import com.sydevia.thinker.sa.thirdsdk.LoginScene;
import com.sydevia.thinker.sa.thirdsdk.Platform;

/**
 * Weibo login: SSO authorisation, whose activity result the activity hands to the SsoHandler set
 * on it, then LOGIN on the server.
 */
public class WeiboLogin implements WeiboAuthListener {
    private static final String APP_KEY = "jt_wb_app";
    private static final String REDIRECT_URL = "jt://weibo_auth";
    private static final String SCOPE = "all";
    private static WeiboLogin instance = null;

    private LoginListener listener = null;
    private JtBaseActivity activity = null;

    public static synchronized WeiboLogin getInstance() {
        if (instance == null) {
            instance = new WeiboLogin();
        }
        return instance;
    }

    public void init(LoginListener listener, Context context) {
        this.listener = listener;
        // The context must be a JtBaseActivity, because any other context fails this cast.
        this.activity = (JtBaseActivity) context;
    }

    public void login() {
        SsoHandler ssoHandler = new SsoHandler(this.activity, new AuthInfo(this.activity, APP_KEY, REDIRECT_URL, SCOPE));
        // The handler is registered on the activity before authorising so that the activity result
        // can reach it.
        this.activity.setSsoHandler(ssoHandler);
        ssoHandler.authorize(this);
    }

    @Override
    public void onComplete(Bundle values) {
        String uid = values.getString("uid");
        long expiresIn = Long.parseLong(values.getString("expires_in"));
        // expires_in is in seconds and becomes an absolute time in milliseconds: 3600 becomes now
        // plus 3,600,000.
        PrefsStore.instance.saveSinaToken(values.getString("access_token"), System.currentTimeMillis() + expiresIn * 1000);
        new LoginRequest(Platform.WEIBO, this.listener).send(uid, values.getString("userName"), values.getString("userIcon"));
    }

    @Override
    public void onWeiboException(WeiboException e) {
        // The exception itself is passed as the result data.
        this.listener.onLoginFinished(LoginResult.FAILED, LoginScene.SDK_AUTH, e, Platform.WEIBO);
    }

    @Override
    public void onCancel() {
        this.listener.onLoginFinished(LoginResult.CANCEL, LoginScene.SDK_AUTH, null, Platform.WEIBO);
    }
}
