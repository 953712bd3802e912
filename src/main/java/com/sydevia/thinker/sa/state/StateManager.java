/*
 * A process-wide holder of the app's foreground or background state, starting as SUB. checkState
 * turns a TOBACK state into a recorded return from the background.
 */
package com.sydevia.thinker.sa.state;

import com.sydevia.thinker.sa.db.PrefsStore;

/**
 * Foreground/background state of the app, set by BaseActivity and WebViewNotifyReceiver.
 */
public class StateManager {
	private static final StateManager instance = new StateManager();

	private PageState state = PageState.SUB;

	public static StateManager getInstance() {
		return instance;
	}

	/**
	 * Synchronized together with the getter and checkState, so a check sees the state of the last
	 * completed set.
	 */
	public synchronized void setState(PageState state) {
		this.state = state;
	}

	public synchronized PageState getState() {
		return state;
	}

	/**
	 * When the app went to the background, counts one more back start and keeps the time the
	 * next start from the background is measured from.
	 */
	public synchronized void checkState() {
		if (state == PageState.TOBACK) {
			PrefsStore.instance.incrementBackStartCount();
			PrefsStore.instance.saveAppStartTime();
		}
	}
}
