/*
 * Joins its arguments with single spaces into one error-level line under the jt tag, expanding any
 * Throwable to its full stack trace.
 */
package com.sydevia.thinker.sa.util;

import android.util.Log;

/**
 * Logs any number of values on one line at error level.
 */
public class ErrorLogger {
	
	public static void log(Object... args){
		StringBuilder sb = new StringBuilder();
		// A null array logs an empty line; a null element prints as null.
		if(args != null){
			for(Object o : args){
				if(sb.length() > 0){
					sb.append(' ');
				}
				sb.append(o instanceof Throwable ? Log.getStackTraceString((Throwable)o) : String.valueOf(o));
			}
		}
		Log.e("jt", sb.toString());
	}
}
