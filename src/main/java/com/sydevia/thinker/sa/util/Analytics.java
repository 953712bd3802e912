/*
 * Holds a shared instance whose category tracking only writes an info log under jt-stat. It also
 * holds a static Reporter that sends page begin and end events to StatService with the application
 * context and logs caught errors.
 */
package com.sydevia.thinker.sa.util;

import android.util.Log;

import com.sydevia.thinker.sa.JtApplication;
import com.tencent.stat.StatService;

/**
 * Page and category tracking; Reporter marks page starts and ends and reports caught exceptions.
 */
public class Analytics {
	
	public static Analytics instance = new Analytics();
	
	public void trackCategory(String name){
		Log.i("jt-stat", "category " + name);
	}
	
	public static class Reporter {
		
		/**
		 * Call onPageEnd with the same page name when the page goes away.
		 */
		public static void onPageStart(String page){
			StatService.trackBeginPage(JtApplication.getContext(), page);
		}
		
		public static void onPageEnd(String page){
			StatService.trackEndPage(JtApplication.getContext(), page);
		}
		
		public static void report(Throwable e){
			Log.e("jt-stat", "error", e);
		}
	}
}
