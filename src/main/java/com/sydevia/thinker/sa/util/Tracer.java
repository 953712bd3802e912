/*
 * Writes one warning line under jt-trace, printing a Throwable as its full stack trace and any
 * other value through String.valueOf.
 */
package com.sydevia.thinker.sa.util;

import android.util.Log;

/**
 * Traces push handling: a message or an exception.
 */
public class Tracer {
	
	public static void trace(Object msg){
		Log.w("jt-trace", msg instanceof Throwable ? Log.getStackTraceString((Throwable)msg) : String.valueOf(msg));
	}
}
