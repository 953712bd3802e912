package com.sydevia.thinker.sa;

import com.sydevia.thinker.sa.page.PageManager;
import com.sydevia.thinker.sa.page.PageType;
import com.sydevia.thinker.sa.view.DragListener;

/**
 * Keeps the page type in step with the drawer, so a tap on the home panel closes an open drawer,
 * and shows the Me menu on the session as it is when the drawer opens.
 */
class MainDragListener implements DragListener {
	final MainActivity activity;

	MainDragListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDrag(float fraction) {
	}

	@Override
	public void onClosed(int pendingPage) {
		PageManager.INSTANCE.setCurrentType(PageType.Main);
	}

	@Override
	public void onOpened(int pendingPage) {
		PageManager.INSTANCE.setCurrentType(PageType.Menu);
		activity.mePage.refresh();
	}

	@Override
	public void onSwipe(int direction) {
	}
}
