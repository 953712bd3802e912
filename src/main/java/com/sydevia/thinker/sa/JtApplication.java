/*
 * Application subclass that publishes itself through a static field, runs the shared library's
 * initializer and sets up the account page. In the app's main process only, it also registers the
 * push notification callback. The static accessors all return the same object and give null before
 * onCreate; getInstance casts it to JtApplication.
 */
package com.sydevia.thinker.sa;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Application;
import android.content.Context;
import android.os.Process;

import com.shared.lib.core.Initializer;
import com.sydevia.thinker.sa.ui.account.AccountPage;
import com.tencent.android.tpush.XGPushManager;

import java.util.Iterator;
import java.util.List;

/**
 * 应用入口，保存全局Context
 */
public class JtApplication extends Application {
	
	/**
	 * Holds the Application instance once onCreate has run; reads before that point return null.
	 */
	private static Context appContext = null;
	
	public static Context getAppContext(){
		return appContext;
	}
	
	public static Context getContext(){
		return appContext;
	}
	
	public static JtApplication getInstance(){
		return (JtApplication)appContext;
	}
	
	/**
	 * 判断当前进程是否为应用主进程
	 */
	private boolean isMainProcess(){
		boolean flag = false;
		ActivityManager activityManager = (ActivityManager)getSystemService(Context.ACTIVITY_SERVICE);
		List<RunningAppProcessInfo> processList = activityManager.getRunningAppProcesses();
		String packageName = getPackageName();
		int selfPid = Process.myPid();
		// The scan looks for the entry whose pid is this process and whose name equals the package
		// name. A process the app declares under a separate name reports a different processName,
		// so there the method returns false.
		Iterator<RunningAppProcessInfo> itor = processList.iterator();
		while(itor.hasNext()){
			RunningAppProcessInfo info = itor.next();
			if(info.pid == selfPid && packageName.equals(info.processName)){				
				flag = true;				
				break;
			}
		}		
		return flag;
	}

	@Override
	public void onCreate() {
		
		// Set before any initializer runs, so code called from init can already read
		// getAppContext().
		appContext = this;
		
		Initializer.instance.init(this);
		// Answers the login requests of popups opened from settings, in every process.
		new AccountPage(this);
		// The push notification callback is registered only in the main process; other processes
		// of the app skip it.
		if(isMainProcess()){
			XGPushManager.setNotifactionCallback(new PushNotificationCallback(this));
		}
		
		
		super.onCreate();
	}
}
