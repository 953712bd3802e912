/*
 * Each platform carries a fixed userType number, 1 Weibo, 2 QQ and 3 WeChat, which ServerSync
 * compares on restore.
 */
package com.sydevia.thinker.sa.thirdsdk;

/**
 * Login platforms; userType is the CUserType number sent with LOGIN and kept as the last login.
 */
public enum Platform {
    WEIBO(1), QQ(2), WEIXIN(3);

    public final int userType;

    Platform(int userType) {
        this.userType = userType;
    }
}
