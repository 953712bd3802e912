/*
 * Bridges the login_req broadcast to its AccountPage by reading the integer type extra in
 * onReceive.
 */
package com.sydevia.thinker.sa.ui.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Passes a login_req broadcast's platform type to AccountPage.
 */
class LoginRequestReceiver extends BroadcastReceiver {
    final AccountPage owner;

    LoginRequestReceiver(AccountPage owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing type extra reads as 0, which login ignores.
        this.owner.login(intent.getIntExtra("type", 0));
    }
}
