// Stand-in for the WeChat SDK (com.tencent.mm.sdk, not served), no network. In place of the WeChat
// app it authorises a local identity: uuid, name and icon from the "sdk_standin" preferences
// (wx_uuid, wx_name, wx_icon) or a fixed local test identity, and, as WeChat does, starts the
// app's <package>.wxapi.WXEntryActivity with the answer in the intent.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;

public final class WXAPIFactory {
    private WXAPIFactory() {
    }

    /**
     * appId and checkSignature are ignored here; the WeChat SDK's createWXAPI binds the handle to
     * appId and can check WeChat's signature.
     */
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new LocalWXAPI(context);
    }

    private static final class LocalWXAPI implements IWXAPI {
        private final Context context;

        LocalWXAPI(Context context) {
            this.context = context;
        }

        @Override
        public boolean registerApp(String appId) {
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (!(req instanceof SendAuth.Req)) {
                return false;
            }
            SharedPreferences local = context.getSharedPreferences("sdk_standin", Context.MODE_PRIVATE);
            String uuid = local.getString("wx_uuid", "wx-local-user");
            Intent intent = new Intent();
            intent.setClassName(context, context.getPackageName() + ".wxapi.WXEntryActivity");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("_wxapi_command_type", SendAuth.COMMAND_SENDAUTH);
            intent.putExtra("_wxapi_baseresp_errcode", BaseResp.ErrCode.ERR_OK);
            intent.putExtra("_wxapi_baseresp_openId", uuid);
            intent.putExtra("_wxapi_sendauth_resp_token", "code-" + uuid);
            intent.putExtra("_wxapi_sendauth_resp_state", ((SendAuth.Req) req).state);
            intent.putExtra("_wxapi_sendauth_resp_user_name", local.getString("wx_name", "微信本地用户"));
            intent.putExtra("_wxapi_sendauth_resp_user_icon", local.getString("wx_icon", ""));
            context.startActivity(intent);
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            // Only SendAuth answers are read here and onReq is never called; the WeChat SDK also
            // passes WeChat's own requests to onReq.
            if (intent == null || intent.getIntExtra("_wxapi_command_type", 0) != SendAuth.COMMAND_SENDAUTH) {
                return false;
            }
            SendAuth.Resp resp = new SendAuth.Resp();
            resp.errCode = intent.getIntExtra("_wxapi_baseresp_errcode", 0);
            resp.openId = intent.getStringExtra("_wxapi_baseresp_openId");
            resp.code = intent.getStringExtra("_wxapi_sendauth_resp_token");
            resp.state = intent.getStringExtra("_wxapi_sendauth_resp_state");
            resp.userName = intent.getStringExtra("_wxapi_sendauth_resp_user_name");
            resp.userIcon = intent.getStringExtra("_wxapi_sendauth_resp_user_icon");
            handler.onResp(resp);
            return true;
        }
    }
}
