/*
 * The outcome a LoginListener receives; in this code CANCEL is only reported with SDK_AUTH.
 */
package com.sydevia.thinker.sa.thirdsdk;

public enum LoginResult {
    SUCCESS, FAILED, CANCEL
}
