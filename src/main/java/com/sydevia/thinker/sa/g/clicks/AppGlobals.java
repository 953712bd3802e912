/*
 * Holds per-process globals that are created lazily. instance stays null until init runs, so init
 * must come before any read. reset clears the fields but keeps the instance.
 */
package com.sydevia.thinker.sa.g.clicks;

import android.app.Activity;

/**
 * Globals of the detail process: how many JtDetail activities are open, the screen width and the
 * article font size (0 small, 1 middle, 2 large).
 */
public class AppGlobals {
	public static AppGlobals instance = null;

	public int detailCount = 0;
	public int screenWidth = 0;
	public int fontSize = 1;

	/**
	 * Called by every JtDetail; only the first call of the process creates the globals, so
	 * detailCount survives nested detail activities.
	 */
	public static void init(Activity activity) {
		if (instance == null) {
			instance = new AppGlobals();
			// The width comes from the first activity only; later calls keep it.
			instance.screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
		}
	}

	public void reset() {
		detailCount = 0;
		screenWidth = 0;
		fontSize = 1;
	}
}
