/*
 * Reacts to DragLayout's drawer callbacks. onDrag sets PageManager's current type from the open
 * fraction. onOpened records the session uid and refreshes the me page. onClosed resets the type
 * to Main and, when the uid differs from the one recorded, forces a refresh of the current home
 * tab. onSwipe is ignored.
 */
package com.sydevia.thinker.sa;

import com.sydevia.thinker.sa.account.UserSession;
import com.sydevia.thinker.sa.page.PageManager;
import com.sydevia.thinker.sa.page.PageType;
import com.sydevia.thinker.sa.view.DragListener;

/**
 * Keeps the page type in step with the drawer, so a tap on the home panel closes an open drawer,
 * shows the Me menu on the session as it is when the drawer opens, and refreshes the home feed
 * when the drawer closes on another session.
 */
class MainDragListener implements DragListener {
	final MainActivity activity;
	/** The session's user when the drawer opened. */
	long openUid;

	MainDragListener(MainActivity activity) {
		this.activity = activity;
	}

	/**
	 * The Menu type is set once the drawer lies fully open: while it slides, DragLayout places the
	 * panels as on the Main page.
	 */
	@Override
	public void onDrag(float fraction) {
		PageManager.INSTANCE.setCurrentType(fraction == 1f ? PageType.Menu : PageType.Main);
	}

	@Override
	public void onClosed(int pendingPage) {
		PageManager.INSTANCE.setCurrentType(PageType.Main);
		// A login made in the drawer shows on the feed under it, as a login from the feed does.
		if (openUid != UserSession.current.getUid()) {
			activity.homePage.refreshCurrent(true, true);
		}
	}

	@Override
	public void onOpened(int pendingPage) {
		openUid = UserSession.current.getUid();
		activity.mePage.refresh();
	}

	@Override
	public void onSwipe(int direction) {
	}
}
