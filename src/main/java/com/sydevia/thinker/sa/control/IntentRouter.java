/*
 * Maps a push action string to a navigation step, using the context AppContextHolder holds; an
 * unknown action does nothing. Opening an article goes through AppContextHolder, while the other
 * actions start an activity through start.
 */
package com.sydevia.thinker.sa.control;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.sydevia.thinker.sa.AppContext;
import com.sydevia.thinker.sa.MainActivity;
import com.sydevia.thinker.sa.activity.WebViewActivity;
import com.sydevia.thinker.sa.ui.AppContextHolder;

/**
 * Opens the screen a push message names: "intoPage" an article, "openUrl" a web page,
 * "intoSubject" a category tab of the home screen, "updateApp" the home screen.
 */
public class IntentRouter {
	public static IntentRouter instance = new IntentRouter();

	/**
	 * cid is read only for intoPage, url only for openUrl, and categoryId only for intoSubject.
	 */
	public void route(String action, long cid, String url, int categoryId) {
		Context context = AppContextHolder.instance.getContext();
		if ("intoPage".equals(action)) {
			AppContextHolder.instance.openArticleById(context, cid);
		} else if ("openUrl".equals(action)) {
			Intent intent = new Intent(context, WebViewActivity.class);
			intent.putExtra("url", url);
			start(context, intent);
		} else if ("intoSubject".equals(action)) {
			// HomePage opens on the last category when it is first shown.
			AppContext.instance.setLastCategory(categoryId);
			Intent intent = new Intent(context, MainActivity.class);
			// The category is also put into the intent, next to the saved last category.
			intent.putExtra("categoryId", categoryId);
			start(context, intent);
		} else if ("updateApp".equals(action)) {
			start(context, new Intent(context, MainActivity.class));
		}
	}

	private void start(Context context, Intent intent) {
		// Push messages arrive in a receiver, often with no activity in front.
		if (!(context instanceof Activity)) {
			// Without NEW_TASK, Android refuses to start an activity from a context that is not an
			// Activity.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}
}
