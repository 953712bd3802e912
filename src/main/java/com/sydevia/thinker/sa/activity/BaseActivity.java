/*
 * Reports page lifecycle to the shared StateManager singleton: resuming marks the page SUB, a
 * user-initiated leave marks TOBACK, and pausing asks the manager to check state, which Android
 * calls after onUserLeaveHint.
 */
package com.sydevia.thinker.sa.activity;

import android.app.Activity;

import com.sydevia.thinker.sa.state.PageState;
import com.sydevia.thinker.sa.state.StateManager;

/**
 * 将用于基类Activity便于全局控制
 *
 */
public class BaseActivity extends Activity {
	@Override
	public void onPause() {
		super.onPause();
		StateManager.getInstance().checkState();
	}

	@Override
	public void onResume() {
		super.onResume();
		StateManager.getInstance().setState(PageState.SUB);
	}
	
	@Override
	protected void onUserLeaveHint() {
		super.onUserLeaveHint();
		StateManager.getInstance().setState(PageState.TOBACK);
	}
}
