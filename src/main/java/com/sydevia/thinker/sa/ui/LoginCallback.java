/*
 * Receives the login result that the login popup forwards, on either login path.
 */
package com.sydevia.thinker.sa.ui;

import com.sydevia.thinker.sa.thirdsdk.LoginResult;

public interface LoginCallback {
   void onLoginResult(LoginResult result);
}
