/*
 * Process-wide state created eagerly in the static instance field, so the private constructor runs
 * on first use of the class and reads the saved first-category schedule from PrefsStore at that
 * moment. The last category is not kept in memory: its getter and setter go straight to
 * PrefsStore. The loading view is built lazily from the context that AppContextHolder holds and is
 * then reused, so it can sit in only one parent view at a time.
 */
package com.sydevia.thinker.sa;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.sydevia.thinker.sa.db.PrefsStore;
import com.sydevia.thinker.sa.model.CategoryInfo;
import com.sydevia.thinker.sa.ui.AppContextHolder;
import com.sydevia.thinker.sa.view.JtFrameLayout;

/**
 * Runtime state of the app process.
 */
public class AppContext {
	
	public static AppContext instance = new AppContext();
	
	/**
	 * The screen that is shown now; type 1 is the follow feed.
	 */
	public static class Current {
		public int type;
	}
	
	public boolean active;
	public Current current = new Current();
	public int newFollowCount;
	// The server's first-category schedule, as last saved
	public CategoryInfo schedule;
	
	private View loadingView;
	
	private AppContext(){
		schedule = PrefsStore.instance.getFirstCategory();
	}
	
	// The category id shown last, kept as the home page's first page; -1 when none
	public int getLastCategory(){
		return PrefsStore.instance.getHomePageFirstPage();
	}
	
	public void setLastCategory(int categoryId){
		PrefsStore.instance.saveHomePageFirstPage(categoryId);
	}
	
	/**
	 * One shared loading view (a centred spinner), made on first use.
	 */
	public View getLoadingView(){
		if(loadingView == null){
			Context context = AppContextHolder.instance.getContext();
			FrameLayout frame = new JtFrameLayout(context);
			frame.addView(new ProgressBar(context), new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
			loadingView = frame;
		}
		return loadingView;
	}
}
