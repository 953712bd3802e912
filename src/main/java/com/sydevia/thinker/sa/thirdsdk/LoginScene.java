/*
 * Tells a LoginListener whether the result came from the platform or the server.
 */
package com.sydevia.thinker.sa.thirdsdk;

/**
 * Step of a login that produced the result: the platform's authorisation or LOGIN on the server.
 */
public enum LoginScene {
    SDK_AUTH, SERVER_LOGIN
}
