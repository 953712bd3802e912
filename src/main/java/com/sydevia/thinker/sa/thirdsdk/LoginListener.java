/*
 * The single callback through which all three platform logins and LoginRequest report success,
 * failure or cancellation.
 */
package com.sydevia.thinker.sa.thirdsdk;

/**
 * Receives the outcome of a third-party login: the platform's authorisation followed by LOGIN on
 * the server. Called on the main thread.
 */
public interface LoginListener {
    void onLoginFinished(LoginResult result, LoginScene scene, Object data, Platform platform);
}
