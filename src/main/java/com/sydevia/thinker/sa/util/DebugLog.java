/*
 * Thin static wrappers. log writes at debug level, and the boolean overload lets callers switch
 * verbose output on or off. The unit helpers delegate to DisplayUtil, so both classes give the
 * same pixel values.
 */
package com.sydevia.thinker.sa.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;

import com.sydevia.thinker.sa.JtApplication;

/**
 * Debug logging, plus the few display helpers the views reach through it.
 */
public class DebugLog {
	
	public static void log(String tag, String msg){
		// String.valueOf turns a null message into the text null, since Log.d does not accept a
		// null message.
		Log.d(tag, String.valueOf(msg));
	}
	
	// Logs only when enabled is true
	public static void log(boolean enabled, String tag, String msg){
		if(enabled){
			log(tag, msg);
		}
	}
	
	public static int dpToPx(Context context, float dp){
		return DisplayUtil.dpToPx(context, dp);
	}
	
	public static int dipToPx(Context context, float dip){
		return DisplayUtil.dipToPx(context, dip);
	}
	
	/**
	 * Width times height of the screen, in pixels.
	 */
	public static int getScreenPixels(){
		DisplayMetrics dm = JtApplication.getContext().getResources().getDisplayMetrics();
		// The pixel count, not a side length: a 1080 by 1920 screen gives 2073600.
		return dm.widthPixels * dm.heightPixels;
	}
}
