package com.sydevia.thinker.sa.g.clicks;

import android.view.MotionEvent;
import android.view.View;

class ShowViewTouchListener implements View.OnTouchListener {
	
	final ListPanel owner;
	final View view;

	ShowViewTouchListener(ListPanel owner, View view) {
		this.owner = owner;
		this.view = view;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Only a finger lift shows the view. Down and move events, and lifts while busy, change
		// nothing.
		if (event.getAction() == MotionEvent.ACTION_UP &&
			!owner.isBusy()) {
			
			view.setVisibility(View.VISIBLE);
			// Remembers the shown view so the reply action can clear it later.
			owner.pendingView = view;
		}
		
		// swallow
		return true;
	}
}
