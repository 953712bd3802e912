/*
 * Builds an intent for the action, copies over only the extras of the given intent, and limits
 * delivery to this app's own package.
 */
package com.sydevia.thinker.sa.broadcast;

import android.content.Context;
import android.content.Intent;

import com.sydevia.thinker.sa.JtApplication;

/**
 * Sends app-wide broadcasts.
 */
public class Broadcaster {
	
	// extras may be null
	public static void send(String action, Intent extras){
		Context context = JtApplication.getContext();
		Intent intent = new Intent(action);
		// Only the extras bundle is taken; the action, data and flags of the given intent are
		// ignored.
		if(extras != null && extras.getExtras() != null){
			intent.putExtras(extras.getExtras());
		}
		intent.setPackage(context.getPackageName());
		context.sendBroadcast(intent);
	}
}
