/*
 * Activity that hands its launch intent to the WechatLogin singleton, passing itself as the
 * IWXAPIEventHandler, and then finishes. Requests are only logged, while responses are logged and
 * passed on to WechatLogin.
 */
package com.sydevia.thinker.sa.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.sydevia.thinker.sa.util.ErrorLogger;
import com.sydevia.thinker.sa.util.Logger;
import com.sydevia.thinker.sa.thirdsdk.wechat.WechatLogin;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        ErrorLogger.log("===", "wx create");
        try
        {
            Logger.log("wxentryactivity oncreate ..");
            WechatLogin.getInstance().handleIntent(getIntent(), this);
        }
        catch (Exception e)
        {
        }
        finally
        {
            // Placed in finally so the activity closes whether or not handling the intent throws;
            // any exception is swallowed.
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq)
    {
        Logger.log("req:" + baseReq.toString());
    }

    @Override
    public void onResp(BaseResp baseResp)
    {
        ErrorLogger.log("===", "wx resp");
        Logger.log("wxentryactivity ,onresp .." + baseResp.toString());
        // Hands the response to the same singleton that handled the intent.
        WechatLogin.getInstance().onResp(baseResp);
    }
}
