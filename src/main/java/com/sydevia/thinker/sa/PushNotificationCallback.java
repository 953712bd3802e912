/*
 * Logs each incoming notification through Tracer and then asks the notification to show itself;
 * the Context passed to the constructor is not kept.
 */
package com.sydevia.thinker.sa;

import android.content.Context;

import com.sydevia.thinker.sa.util.Tracer;
import com.tencent.android.tpush.XGNotifaction;
import com.tencent.android.tpush.XGPushNotifactionCallback;

/**
 * Registered in the main process only: the push SDK hands each notification here instead of
 * showing it, so this shows it.
 */
public class PushNotificationCallback implements XGPushNotifactionCallback {
	public PushNotificationCallback(Context context) {
	}

	@Override
	public void handleNotify(XGNotifaction notifaction) {
		// The trace is written first, so it appears even if doNotify throws.
		Tracer.trace(notifaction.toString());
		notifaction.doNotify();
	}
}
