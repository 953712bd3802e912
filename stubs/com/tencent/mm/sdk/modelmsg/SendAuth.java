// Stand-in for the WeChat SDK (com.tencent.mm.sdk, not served): the authorisation request and its
// answer. The answer also carries the user's name and icon, which the real flow fetches with the
// code from WeChat's web API.
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public final class SendAuth {
    public static final int COMMAND_SENDAUTH = 1;

    private SendAuth() {
    }

    public static class Req extends BaseReq {
        public String scope;
        public String state;

        @Override
        public int getType() {
            return COMMAND_SENDAUTH;
        }
    }

    public static class Resp extends BaseResp {
        public String code;
        public String state;
        public String userName;
        public String userIcon;

        @Override
        public int getType() {
            return COMMAND_SENDAUTH;
        }
    }
}
