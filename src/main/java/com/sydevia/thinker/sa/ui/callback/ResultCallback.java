/*
 * Callback with the same three arguments as Activity.onActivityResult: request code, result code
 * and the returned intent, which may be null.
 */
package com.sydevia.thinker.sa.ui.callback;

import android.content.Intent;

/**
 * Receives the activity results JtBaseActivity does not hand to an SDK.
 */
public interface ResultCallback {
	void onActivityResult(int requestCode, int resultCode, Intent data);
}
