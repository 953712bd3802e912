/*
 * Keeps two stacks shared by the whole app, attached activities and shown popups, each with its
 * top entry last. PageTask binds its request to the top popup's listener, and BasePage takes the
 * top activity. The open methods start JtDetail with extras carrying the article, the login state
 * from UserSession, the screen width and the web font size.
 */
package com.sydevia.thinker.sa.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.sydevia.thinker.sa.JtApplication;
import com.sydevia.thinker.sa.account.UserSession;
import com.sydevia.thinker.sa.activity.JtDetail;
import com.sydevia.thinker.sa.db.PrefsStore;
import com.sydevia.thinker.sa.model.ArticleShareParams;
import com.sydevia.thinker.sa.model.ArticleCounts;
import com.sydevia.thinker.sa.util.DisplayUtil;

import java.util.ArrayList;

/**
 * The activity in front and the popups shown over it; opens articles in JtDetail.
 */
public class AppContextHolder {
    public static AppContextHolder instance = new AppContextHolder();

    /**
     * Attached activities, newest last; detach returns to the one below (a detail activity
     * closing over MainActivity in the same process).
     */
    private final ArrayList<Activity> activities = new ArrayList<Activity>();
    private final ArrayList<SharePopupBase> popups = new ArrayList<SharePopupBase>();

    public void attach(Activity activity) {
        // Removing first moves a re-attached activity to the top instead of listing it twice.
        this.activities.remove(activity);
        this.activities.add(activity);
    }

    public void detach() {
        if(!this.activities.isEmpty()) {
            // Pops the top entry whichever activity is closing, and does nothing on an empty
            // stack.
            this.activities.remove(this.activities.size() - 1);
        }
    }

    public Activity getActivity() {
        return this.activities.isEmpty() ? null : this.activities.get(this.activities.size() - 1);
    }

    public Context getContext() {
        Activity activity = this.getActivity();
        // With no attached activity the application context is used, so callers get a context even
        // before any attach.
        return activity != null ? activity : JtApplication.getContext();
    }

    public void onPopupShown(SharePopupBase popup) {
        // The same move-to-top rule as attach applies, so a popup shown again appears once, on
        // top.
        this.popups.remove(popup);
        this.popups.add(popup);
    }

    /**
     * Drops the popup that closed and nothing else, so a popup closed twice drops nothing more.
     */
    public void onPopupClosed(SharePopupBase popup) {
        this.popups.remove(popup);
    }

    public SharePopupBase getPopup() {
        // Returns the last popup shown and still open, or null, in which case a task made now gets
        // no listener.
        return this.popups.isEmpty() ? null : this.popups.get(this.popups.size() - 1);
    }

    public void openArticle(Context context, ArticleShareParams share, ArticleCounts counts) {
        Intent intent = this.detailIntent(context, share.id);
        // Set to false here and to true in openArticleById; besides the extras below, this flag is
        // the only difference between the two intents.
        intent.putExtra("load_by_id", false);
        intent.putExtra("url", share.url);
        intent.putExtra("haveParse", share.haveParse);
        intent.putExtra("userHeader", share.userHeader);
        intent.putExtra("upUser", share.upUser);
        intent.putExtra("time", share.time);
        intent.putExtra("publishUser", share.publishUser);
        intent.putExtra("publishUid", share.publishUid);
        intent.putExtra("upUid", share.upUid);
        intent.putExtra("desc", share.desc);
        intent.putExtra("title", share.title);
        intent.putExtra("openUser", share.openUser);
        intent.putExtra("imgName", share.imgName);
        intent.putExtra("showMode", share.showMode);
        intent.putExtra("isHot", share.isHot);
        // Without counts, the six count extras are left out.
        if(counts != null) {
            intent.putExtra("upCount", counts.upCount);
            intent.putExtra("upStatus", counts.upStatus);
            intent.putExtra("downCount", counts.downCount);
            intent.putExtra("downStatus", counts.downStatus);
            intent.putExtra("shareCount", counts.shareCount);
            intent.putExtra("commCount", counts.commCount);
        }
        context.startActivity(intent);
    }

    public void openArticleById(Context context, long cid) {
        Intent intent = this.detailIntent(context, cid);
        // Only cid and the shared extras from detailIntent go with this intent.
        intent.putExtra("load_by_id", true);
        context.startActivity(intent);
    }

    /**
     * The login state and font size JtDetail copies into its own process.
     */
    private Intent detailIntent(Context context, long cid) {
        Intent intent = new Intent(context, JtDetail.class);
        // Android requires NEW_TASK when an activity is started from a context that is not an
        // activity, such as the application context that getContext can return.
        if(!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("cid", cid);
        // The login state is copied at open time, so a later login or logout does not reach an
        // open JtDetail through these extras.
        intent.putExtra("uid", UserSession.current.getUid());
        intent.putExtra("isLogin", UserSession.current.isLoggedIn());
        intent.putExtra("nickName", UserSession.current.getNickName());
        intent.putExtra("header", UserSession.current.getHeader());
        intent.putExtra("screenWidth", DisplayUtil.getScreenWidth());
        // Nothing in this app grants the operator role.
        intent.putExtra("operate", 0);
        intent.putExtra("fontSize", PrefsStore.instance.getWebFontSize());
        return intent;
    }
}
