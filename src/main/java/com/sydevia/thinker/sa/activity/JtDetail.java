/*
 * Activity that shows a stack of DetailPage views inside one JtDragLayout. onCreate copies intent
 * extras into the shared AppState and AppGlobals singletons, builds either an article page or a
 * comment ListPanel, and opens it with openPage. The animating flag is set by openPage and
 * dismissPage and cleared either inline or by the enter and exit animation listeners, so
 * transitions never overlap. AppGlobals.instance.detailCount counts open detail activities across
 * instances; closeDetail exits the process once it drops to zero.
 */
package com.sydevia.thinker.sa.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;

import com.sydevia.thinker.sa.R;
import com.sydevia.thinker.sa.broadcast.Broadcaster;
import com.sydevia.thinker.sa.model.ArticleShareParams;
import com.sydevia.thinker.sa.model.ArticleCounts;
import com.sydevia.thinker.sa.g.clicks.AppState;
import com.sydevia.thinker.sa.g.clicks.ListPanel;
import com.sydevia.thinker.sa.g.clicks.AppGlobals;
import com.sydevia.thinker.sa.g.clicks.CommentInput;
import com.sydevia.thinker.sa.g.clicks.ArticleDetailPage;
import com.sydevia.thinker.sa.ui.AppContextHolder;
import com.sydevia.thinker.sa.ui.DetailPage;
import com.sydevia.thinker.sa.util.ErrorLogger;
import com.sydevia.thinker.sa.util.Logger;
import com.sydevia.thinker.sa.view.JtDragLayout;

import java.lang.reflect.Field;
import java.util.Stack;

public class JtDetail extends JtBaseActivity {
	Handler handler = null;
	JtDragLayout dragLayout = null;
	private GestureDetector gestureDetector = null;
	DetailPage currentPage = null;
	/**
	 * The top of this raw Stack is the visible page; currentPage is kept equal to the top after
	 * every open and dismiss.
	 */
	Stack pageStack = new Stack();
	
	private Animation enterAnimation = null, exitAnimation = null;
	/**
	 * While this is true, openPage and dismissPage return at once, so a back press or fling during
	 * an animation is dropped.
	 */
	boolean animating = false;
	private long contentId = 0;
	
	/**
	 * JtDetailCloseReceiver finishes the activity on any of these three actions. The receiver is
	 * registered as the last step of onCreate's try block and unregistered in onDestroy.
	 */
	private void registerCloseReceiver(){
		IntentFilter filter = new IntentFilter();
    	filter.addAction("com.sydevia.thinker.jt.TOHOME");
    	filter.addAction("com.sydevia.thinker.jt.TOFIND");
    	filter.addAction("com.sydevia.thinker.jt.CLOSEALL");
    	this.registerReceiver(closeReceiver, filter);
	}
	
	/**
	 * Releases every page from top to bottom and then ends the whole process, so nothing runs
	 * after this.
	 */
	public void closeAll(){
		synchronized (this) {
			if(pageStack != null){
				while(!pageStack.isEmpty()){
					((DetailPage)pageStack.pop()).release();
				}
			}
			System.exit(0);
		}
	}
	
	// Points the WebView's static config callback at the given window manager; the private fields
	// it goes through exist only below version 16
	public void hookWindowManager(WindowManager window) {
		try {
				if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN){
					Field mWebViewCoreField = WebView.class.getDeclaredField("mWebViewCore");
					Class<?> mWebViewCoreClass = mWebViewCoreField.getType();
					Field mBrowserFrameField = mWebViewCoreClass
							.getDeclaredField("mBrowserFrame");
					Class<?> mBrowserFrameClass = mBrowserFrameField.getType();
					Field sConfigCallbackField = mBrowserFrameClass
							.getDeclaredField("sConfigCallback");
					sConfigCallbackField.setAccessible(true);
					Object sConfigCallbackObj = sConfigCallbackField.get(null);
					if (sConfigCallbackObj == null) {
						return;
					}

					Field mWindowManagerField = sConfigCallbackField
							.getType().getDeclaredField("mWindowManager");
					mWindowManagerField.setAccessible(true);
					mWindowManagerField.set(sConfigCallbackObj, window);
				}
		} catch (Exception e) {

		}
	}
	
	/**
	 * Does nothing if the page refuses canDismiss. It pops the stack top rather than searching for
	 * page, so page must be the top page, as closeCurrentPage passes it. If it is the only page,
	 * the activity closes instead and animating stays true while it finishes. Example: a stack of
	 * [article, comments] with no exit animation pops comments and makes article current again.
	 */
	public void dismissPage(DetailPage page){
		synchronized (this) {
			if(page.canDismiss()){
				if(animating)return;
				animating = true;
				page.release();
				if(pageStack.size() == 1){
					closeDetail();
				}else{
					if(page.hasExitAnimation()){
						// JtDetailExitListener does the pop and view removal when this animation
						// ends.
						page.getView().startAnimation(exitAnimation);
					}else{
						if(!pageStack.isEmpty()){
							pageStack.pop();
						}
						// Peek cannot fail here, because the stack held more than one page before
						// the pop.
						currentPage = (DetailPage)pageStack.peek();
						dragLayout.removeView(page.getView());
						animating = false;
					}
				}
			}
		}
	}
	
	/**
	 * Example: two stacked detail activities take detailCount from 2 to 1 and nothing else
	 * happens. Closing the last one takes it from 1 to 0, which resets the globals, broadcasts the
	 * close action and posts JtDetailExitTask to end the process after 500 ms.
	 */
	public void closeDetail(){
		this.finish();
    	AppContextHolder.instance.detach();
		AppGlobals.instance.detailCount--;
		if(AppGlobals.instance.detailCount <= 0){
			AppGlobals.instance.reset();
			Broadcaster.send("com.sydevia.thinker.jt.DETAIL_COLSE", null);
			handler.postDelayed(new JtDetailExitTask(this), 500);
		}
	}
	
	/**
	 * onShown reaches the new page through updateTask, either after the enter animation ends or
	 * posted right away when the page has none.
	 */
	public void openPage(DetailPage page){
		synchronized (this) {
			if(animating)return;
			animating = true;
			View view = page.buildView();
			currentPage = page;
			pageStack.push(page);
			// Removing first means a view that is already a child of dragLayout is moved to the
			// top instead of being added twice.
			dragLayout.removeView(view);
			dragLayout.addView(view);
			if(currentPage.hasEnterAnimation()){
				view.startAnimation(enterAnimation);
			}else{
				handler.post(updateTask);
				animating = false;
			}
		}
		
	}
	
	Runnable updateTask = new JtDetailUpdateTask(this);
	
	public void closeCurrentPage(){
		dismissPage(currentPage);
	}	
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Every touch is fed to the gesture detector first. Its result is ignored, so the views
		// below still get the normal event.
		gestureDetector.onTouchEvent(ev);
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * Field initializers run at construction, before onCreate, so this listener exists when
	 * onCreate builds gestureDetector from it.
	 */
	private GestureDetector.SimpleOnGestureListener flingListener = new JtDetailFlingListener(this);
	
	@Override
	public void onBackPressed() {
		// The lock on this is re-entrant, so dismissPage can take it again inside
		// closeCurrentPage.
		synchronized (this) {
			closeCurrentPage();
		}
	}



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ErrorLogger.log("========", "detail create");
		this.setRequestedOrientation(
				ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
				);
		
		AppGlobals.init(this);		
		AppContextHolder.instance.attach(this);
		// A count of 0 means this is the first detail activity, so it alone broadcasts the open
		// action.
		if(AppGlobals.instance.detailCount ==0){
			Broadcaster.send("com.sydevia.thinker.jt.DETAIL_OPEN", null);
		}
		AppGlobals.instance.detailCount++;
		setContentView(R.layout.activity_detail);
		// The application's window manager is set here, and onDestroy clears it again by passing
		// null.
		hookWindowManager((WindowManager) getApplicationContext().getSystemService(WINDOW_SERVICE));
		detailActivity = this;
		dragLayout = (JtDragLayout)findViewById(R.id.detail_main);
		handler = new Handler();

		gestureDetector = new GestureDetector(this, flingListener);
		enterAnimation =  AnimationUtils.loadAnimation(this, R.anim.page_into);
		enterAnimation.setAnimationListener(new JtDetailEnterListener(this));
	
		exitAnimation =  AnimationUtils.loadAnimation(this, R.anim.page_out);
		exitAnimation.setAnimationListener(new JtDetailExitListener(this));

		try{
			ArticleShareParams share = new ArticleShareParams();
			Intent intent = getIntent();
			contentId = intent.getLongExtra("cid",0);
			ErrorLogger.log(AppGlobals.instance.detailCount,"===");
			// After the increment above, only the first detail activity has a count of 1. Only
			// that one copies the user state from the intent; later stacked activities keep what
			// it set.
			if(AppGlobals.instance.detailCount <=1){
				AppState.instance.uid = intent.getLongExtra("uid", 0);
				AppState.instance.isLogin = intent.getBooleanExtra("isLogin", false);
				AppState.instance.nickName = intent.getStringExtra("nickName");
				AppState.instance.header = intent.getStringExtra("header");
				AppGlobals.instance.screenWidth = intent.getIntExtra("screenWidth", 0);
				AppState.instance.operate =  intent.getIntExtra("operate", 0)==1;
			}
			// Unlike the user state, fontSize is overwritten on every create and defaults to 1.
			AppGlobals.instance.fontSize = intent.getIntExtra("fontSize", 1);
			ErrorLogger.log("f s",AppGlobals.instance.fontSize);
			boolean  loadById = intent.getBooleanExtra("load_by_id", false);
			ArticleCounts articleCounts = new ArticleCounts();
			DetailPage page = null;
			// When loading by id, share and articleCounts keep their defaults, and the comment
			// branch below still receives them.
			if(loadById){
				page = new ArticleDetailPage(contentId, detailActivity);
			}else{
				share.url = intent.getStringExtra("url");
				share.id = contentId;
				share.haveParse = intent.getBooleanExtra("haveParse", false);
				share.userHeader = intent.getStringExtra("userHeader");
				share.upUser = intent.getStringExtra("upUser");
				share.time = intent.getLongExtra("time", 0);
				share.publishUser = intent.getStringExtra("publishUser");
				share.publishUid = intent.getLongExtra("publishUid", 0);
				share.upUid = intent.getLongExtra("upUid", 0);
				share.desc = intent.getStringExtra("desc");
				share.title = intent.getStringExtra("title");
				share.openUser = intent.getBooleanExtra("openUser", true);
				share.imgName = intent.getStringExtra("imgName");
				share.showMode =intent.getIntExtra("showMode", 1);
				share.isHot = intent.getBooleanExtra("isHot", false);
				articleCounts.upCount = intent.getIntExtra("upCount", 0);
				articleCounts.upStatus = intent.getBooleanExtra("upStatus", false);
				articleCounts.downCount = intent.getIntExtra("downCount", 0);
				articleCounts.downStatus = intent.getBooleanExtra("downStatus", false);
				articleCounts.shareCount = intent.getIntExtra("shareCount", 0);
				articleCounts.commCount = intent.getIntExtra("commCount", 0);
				page = new ArticleDetailPage(share, articleCounts, detailActivity);	
			}
			// In this branch the comment panel is opened in place of the article page built above.
			if(intent.getBooleanExtra("intoComment", false)){
				ListPanel comment = new ListPanel(share,this,null,false,articleCounts);
				boolean showHint = intent.getBooleanExtra("showHint", false);
				comment.setShowHint(showHint);
				openPage(comment);
				if(intent.getBooleanExtra("openInput", false)){
					CommentInput commentInput = new CommentInput(share.id,comment,1,0,0,detailActivity);
					if(showHint){
						commentInput.enableHint();
					}
					commentInput.prepare();
					commentInput.show();
				}
			}else{
				openPage(page);
			}
			registerCloseReceiver();
		}catch(Exception e){
			Logger.log(e);
			finish();
			Broadcaster.send("com.sydevia.thinker.jt.DETAIL_COLSE", null);
			System.exit(0);
		}
	}
	
	/**
	 * This is set in onCreate and handed to the pages as their activity.
	 */
	private JtDetail detailActivity;
	
	private BroadcastReceiver closeReceiver = new JtDetailCloseReceiver(this);
	
	@Override
	public void onDestroy(){
		this.unregisterReceiver(closeReceiver);
		hookWindowManager(null);
		super.onDestroy();
	}
	
	@Override
	public void onPause(){
		super.onPause();
		// Only the top page is paused or resumed; pages below it receive neither call.
		if(pageStack.size()>0){
			((DetailPage)pageStack.peek()).pause();
		}
	}
	
	@Override
	public void onResume(){
		super.onResume();
		if(pageStack.size()>0){
			((DetailPage)pageStack.peek()).resume();
		}
	}
}
