package com.sydevia.thinker.sa.g.clicks;

import com.sydevia.thinker.sa.thirdsdk.LoginResult;
import com.sydevia.thinker.sa.ui.LoginCallback;

/**
 * A login started from a ListPanel: the detail process takes the new session, then the reply
 * that asked for the login (pendingAction 2) goes on.
 */
class ListLoginCallback implements LoginCallback {

	final ListPanel owner;

	ListLoginCallback(ListPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onLoginResult(LoginResult result) {
		if (result != LoginResult.SUCCESS) {
			return;
		}
		AppState.instance.takeSession();
		if (owner.pendingAction == 2 && owner.pendingPair != null) {
			PairDialog pairs = new PairDialog(owner.context, owner.targetId, 2,
					owner.pendingPair.first, owner.pendingPair.second, owner.navigator);
			pairs.createDialog();
			pairs.show();
		}
		owner.pendingAction = 0;
		owner.pendingPair = null;
	}
}
