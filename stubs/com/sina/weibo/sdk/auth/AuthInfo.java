// Stand-in for the Sina Weibo SDK (com.sina.weibo.sdk, not served): the app's key for authorisation.
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class AuthInfo {
    /**
     * All arguments are ignored here, unlike the Weibo SDK, whose AuthInfo keeps the app key,
     * redirect URL and scope.
     */
    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
    }
}
