/*
 * Process-wide login coordinator. The constructor publishes itself in the static instance and
 * registers a receiver for login_req, and that receiver passes the type extra to login. login
 * initialises the chosen platform helper with this listener and the pending popup's activity, then
 * starts it; the platform later calls onLoginFinished, which hands the result to the popup. A
 * popup must set pendingLogin before the broadcast arrives, or the request is dropped.
 */
package com.sydevia.thinker.sa.ui.account;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

import com.sydevia.thinker.sa.thirdsdk.LoginListener;
import com.sydevia.thinker.sa.thirdsdk.LoginResult;
import com.sydevia.thinker.sa.thirdsdk.LoginScene;
import com.sydevia.thinker.sa.thirdsdk.Platform;
import com.sydevia.thinker.sa.thirdsdk.sina.WeiboLogin;
import com.sydevia.thinker.sa.thirdsdk.tencent.QqLogin;
import com.sydevia.thinker.sa.thirdsdk.wechat.WechatLogin;
import com.sydevia.thinker.sa.ui.LoginPopup;

/**
 * Runs the logins that settings popups request through the login_req broadcast (type 1 WeChat,
 * 2 Weibo, 3 QQ) and hands the result to the popup waiting in pendingLogin.
 */
public class AccountPage implements LoginListener {
    public static final String ACTION_LOGIN_REQ = "com.sydevia.thinker.jt.login_req";
    public static AccountPage instance = null;

    public LoginPopup pendingLogin = null;

    public AccountPage(Context context) {
        instance = this;
        IntentFilter filter = new IntentFilter(ACTION_LOGIN_REQ);
        // From Android 13 a receiver registered at runtime must state whether it is exported;
        // RECEIVER_NOT_EXPORTED accepts login_req only from within the app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(new LoginRequestReceiver(this), filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(new LoginRequestReceiver(this), filter);
        }
    }

    /** Only the process whose popup asked has a pending login. */
    void login(int type) {
        if (this.pendingLogin == null) {
            return;
        }
        Context context = this.pendingLogin.getActivity();
        // Any other type, including the 0 the receiver reads when the extra is missing, starts no
        // login and leaves pendingLogin set.
        switch (type) {
        case 1:
            WechatLogin wechatLogin = WechatLogin.getInstance();
            wechatLogin.init(this, context);
            wechatLogin.login();
            break;
        case 2:
            WeiboLogin weiboLogin = WeiboLogin.getInstance();
            weiboLogin.init(this, context);
            weiboLogin.login();
            break;
        case 3:
            QqLogin.instance.init(this, context);
            QqLogin.instance.login();
            break;
        }
    }

    @Override
    public void onLoginFinished(LoginResult result, LoginScene scene, Object data, Platform platform) {
        LoginPopup popup = this.pendingLogin;
        // Cleared before the callback, so a popup that sets pendingLogin again inside
        // onLoginResult keeps its new value.
        this.pendingLogin = null;
        popup.onLoginResult(result);
    }
}
