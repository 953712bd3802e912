// Stand-in for the WeChat SDK (com.tencent.mm.sdk, not served): the answer WeChat hands back to the
// app through its WXEntryActivity.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
    }

    /**
     * Only errCode and openId here; WeChat's BaseResp also carries errStr and transaction.
     */
    public int errCode;
    public String openId;

    public abstract int getType();

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{errCode=" + errCode + ", openId=" + openId + "}";
    }
}
