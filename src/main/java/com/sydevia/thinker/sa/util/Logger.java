/*
 * Writes one info line under jt, printing a Throwable as its stack trace and anything else through
 * String.valueOf.
 */
package com.sydevia.thinker.sa.util;

import android.util.Log;

/**
 * Plain info logging of a message or an exception.
 */
public class Logger {
	
	public static void log(Object msg){
		Log.i("jt", msg instanceof Throwable ? Log.getStackTraceString((Throwable)msg) : String.valueOf(msg));
	}
}
