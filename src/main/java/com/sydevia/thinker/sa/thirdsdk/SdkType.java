/*
 * Two values: no SDK, or the Sina SDK.
 */
package com.sydevia.thinker.sa.thirdsdk;

/**
 * Which SDK receives JtBaseActivity's activity results.
 */
public enum SdkType {
	NULL,
	SINA
}
