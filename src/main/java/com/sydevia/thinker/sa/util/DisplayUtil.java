/*
 * Static display helpers that use the given context, or the application context when none is
 * passed.
 */
package com.sydevia.thinker.sa.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.sydevia.thinker.sa.JtApplication;

/**
 * Static display helpers: inflating, unit conversion, screen size and toasts.
 */
public class DisplayUtil {
	
	public static View inflate(Context context, int layoutId){
		// With a null parent, the layout's root layout_ attributes are not applied, so the
		// container it is later added to decides its size.
		return LayoutInflater.from(context).inflate(layoutId, null);
	}
	
	// The inflated view is attached to root
	public static View inflate(Context context, int layoutId, ViewGroup root){
		// Attaches only when root is non-null; a null root behaves like the two-argument inflate.
		return LayoutInflater.from(context).inflate(layoutId, root, root != null);
	}
	
	public static int dpToPx(Context context, float dp){
		// Adding 0.5 before the cast rounds to nearest: 3dp at density 1.5 is 4.5, plus 0.5 gives
		// 5, where plain truncation would give 4.
		return (int)(dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}
	
	public static int dipToPx(Context context, float dip){
		return dpToPx(context, dip);
	}
	
	public static int getScreenWidth(){
		return JtApplication.getContext().getResources().getDisplayMetrics().widthPixels;
	}
	
	public static void showToast(int resId){
		// Uses the application context, so no activity is needed, but it must run on a thread with
		// a Looper, normally the main thread.
		Toast.makeText(JtApplication.getContext(), resId, Toast.LENGTH_SHORT).show();
	}
}
