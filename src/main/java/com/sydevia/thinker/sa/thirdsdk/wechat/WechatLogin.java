/*
 * WeChat login across two activities: init registers the app with WeChat, and login sends an
 * authorisation request and returns at once. WeChat later starts WXEntryActivity, which passes its
 * intent to handleIntent. The answer then reaches onResp, which saves the authorisation code and
 * starts LoginRequest, or reports a failure or cancel at SDK_AUTH.
 */
package com.sydevia.thinker.sa.thirdsdk.wechat;

import android.content.Context;
import android.content.Intent;

import com.sydevia.thinker.sa.JtApplication;
import com.sydevia.thinker.sa.db.PrefsStore;
import com.sydevia.thinker.sa.thirdsdk.LoginListener;
import com.sydevia.thinker.sa.thirdsdk.LoginRequest;
import com.sydevia.thinker.sa.thirdsdk.LoginResult;
import com.sydevia.thinker.sa.thirdsdk.LoginScene;
import com.sydevia.thinker.sa.thirdsdk.Platform;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * WeChat login: asks WeChat for an authorisation, whose answer comes back through WXEntryActivity
 * to onResp, then logs in on the server.
 */
public class WechatLogin {
    private static final String APP_ID = "jt_wx_app";
    private static WechatLogin instance = null;

    private IWXAPI api = null;
    private LoginListener listener = null;

    public static synchronized WechatLogin getInstance() {
        if (instance == null) {
            instance = new WechatLogin();
        }
        return instance;
    }

    public void init(LoginListener listener, Context context) {
        this.listener = listener;
        this.api = WXAPIFactory.createWXAPI(context, APP_ID, true);
        this.api.registerApp(APP_ID);
    }

    public void login() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "jt_login";
        this.api.sendReq(req);
    }

    /** Called by WXEntryActivity with the intent WeChat started it with. */
    public void handleIntent(Intent intent, IWXAPIEventHandler handler) {
        // If init has not run in this process, the API is created here from the application
        // context so the intent can still be handled.
        if (this.api == null) {
            this.api = WXAPIFactory.createWXAPI(JtApplication.getContext(), APP_ID, true);
        }
        this.api.handleIntent(intent, handler);
    }

    public void onResp(BaseResp resp) {
        // Any non-ok code ends here, and so does an ok answer that is not an authorisation: a user
        // cancel gives CANCEL, and anything else gives FAILED.
        if (resp.errCode != BaseResp.ErrCode.ERR_OK || !(resp instanceof SendAuth.Resp)) {
            LoginResult result = resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? LoginResult.CANCEL : LoginResult.FAILED;
            this.listener.onLoginFinished(result, LoginScene.SDK_AUTH, resp, Platform.WEIXIN);
            return;
        }
        SendAuth.Resp auth = (SendAuth.Resp) resp;
        PrefsStore.instance.saveWxToken(auth.code, null, null);
        new LoginRequest(Platform.WEIXIN, this.listener).send(resp.openId, auth.userName, auth.userIcon);
    }
}
