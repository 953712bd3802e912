/*
 * Finishes the owning JtDetail when any of the three actions it is registered for arrives. It
 * ignores every other action.
 */
package com.sydevia.thinker.sa.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class JtDetailCloseReceiver extends BroadcastReceiver {
	final JtDetail detail;

	JtDetailCloseReceiver(JtDetail jtDetail) {
		detail = jtDetail;
	}

	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if ((action.equals("com.sydevia.thinker.jt.TOHOME"))
				|| (action.equals("com.sydevia.thinker.jt.TOFIND"))
				|| (action.equals("com.sydevia.thinker.jt.CLOSEALL"))) {
			detail.finish();
		}
	}
}
