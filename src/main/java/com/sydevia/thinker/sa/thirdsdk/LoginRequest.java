/*
 * Second step of every platform login, used by WeiboLogin, QqLogin and WechatLogin once the
 * platform has answered. send posts LOGIN with this object as the callback. onRequestResult then
 * fills UserSession, saves the platform's profile and the last-login type to PrefsStore, and
 * reports one result to the listener.
 */
package com.sydevia.thinker.sa.thirdsdk;

import com.google.protobuf.DynamicMessage;
import com.google.protobuf.Message;
import com.sydevia.thinker.proto.FeedRequestType;
import com.sydevia.thinker.sa.account.UserSession;
import com.sydevia.thinker.sa.db.PrefsStore;
import com.sydevia.thinker.sa.net.ServerRequest;
import com.sydevia.thinker.sa.net.Wire;
import com.sydevia.thinker.sa.request.FeedResultCallback;

/**
 * LOGIN for an identity the platform authorised: keeps the user in the session and the platform's
 * saved profile, then reports to the listener. The answer's isFollow tells whether the user follows
 * anyone; one who follows nobody yet is not active (and is sent to the follow picker).
 */
public class LoginRequest implements FeedResultCallback {
    private final Platform platform;
    private final LoginListener listener;
    /**
     * Kept from send so that the result handler can save it with the profile the server returns.
     */
    private String uuid;

    public LoginRequest(Platform platform, LoginListener listener) {
        this.platform = platform;
        this.listener = listener;
    }

    public void send(String uuid, String name, String icon) {
        this.uuid = uuid;
        // Fields are chained on one request; the id is fixed at 0 because each LoginRequest serves
        // one login and needs no id to tell answers apart.
        new ServerRequest(FeedRequestType.LOGIN, this)
                .set("type", platform.userType)
                .set("uuid", uuid)
                .set("name", name)
                .set("icon", icon)
                .send(0);
    }

    @Override
    public void onRequestResult(long id, int errCode, FeedRequestType type, Object result) {
        // Any errCode but 0, including 1 for an empty result, skips the answer and reports FAILED
        // at SERVER_LOGIN; a null user message does the same.
        DynamicMessage user = errCode == 0 ? Wire.msg((Message) result, "user") : null;
        if (user == null) {
            listener.onLoginFinished(LoginResult.FAILED, LoginScene.SERVER_LOGIN, null, platform);
            return;
        }
        long uid = (Long) Wire.get(user, "uid");
        String nickName = (String) Wire.get(user, "nickName");
        String header = (String) Wire.get(user, "header");
        String desc = (String) Wire.get(user, "desc");
        int contentStatus = (Integer) Wire.get(user, "contentStatus");
        int commentStatus = (Integer) Wire.get(user, "commentStatus");
        boolean followed = (Boolean) Wire.get(user, "isFollow");
        // isFollow is passed as both the active and the followed flag, so a user who follows
        // nobody starts inactive.
        UserSession.current.setUser(uid, nickName, header, followed, followed);
        UserSession.current.setCommentCount((Integer) Wire.get(user, "commentCount"));
        PrefsStore prefs = PrefsStore.instance;
        switch (platform) {
        case WEIXIN:
            prefs.saveWxUser(uid, uuid, nickName, desc, header, contentStatus, commentStatus, followed);
            break;
        case WEIBO:
            prefs.saveSinaUser(uid, uuid, nickName, desc, header, contentStatus, commentStatus, followed);
            break;
        case QQ:
            prefs.saveTxUser(uid, uuid, nickName, desc, header, contentStatus, commentStatus, followed);
            break;
        }
        // Saved after the profile because ServerSync reads this type on the next start to choose
        // which platform's profile to restore.
        prefs.saveLastLogin(platform.userType);
        listener.onLoginFinished(LoginResult.SUCCESS, LoginScene.SERVER_LOGIN, user, platform);
    }

    @Override
    public void onProgress(int percent, int total) {
    }
}
