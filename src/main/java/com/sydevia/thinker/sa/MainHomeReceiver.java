/*
 * Receives the two home broadcasts MainActivity registers it for and ignores the action and any
 * extras: every broadcast simply closes the drawer through showHome.
 */
package com.sydevia.thinker.sa;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * TOHOME and TOFIND (which also close every detail screen) bring MainActivity's home panel to
 * the front.
 */
class MainHomeReceiver extends BroadcastReceiver {
	final MainActivity activity;

	MainHomeReceiver(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.showHome();
	}
}
