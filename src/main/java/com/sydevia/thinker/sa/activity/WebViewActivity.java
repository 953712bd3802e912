/*
 * Shows one web page in a WebView under a title bar with back and refresh buttons. onCreate reads
 * url, title, title resource id and stat page name from the intent, installs WebClient and
 * ProgressChromeClient, loads the page and signals WebSession and a broadcast that a page opened;
 * closePage undoes these. Since it extends Activity rather than BaseActivity, it reports open and
 * to-back moments through broadcasts with the actions WebViewNotifyReceiver handles.
 */
package com.sydevia.thinker.sa.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sydevia.thinker.sa.R;
import com.sydevia.thinker.sa.control.WebSession;
import com.sydevia.thinker.sa.view.MWebView;
import com.sydevia.thinker.sa.view.RedDotImageView;
import com.tencent.stat.StatService;

/**
 * 网页web view
 *
 */
public class WebViewActivity extends Activity{
	String url = null; 
	MWebView webView = null;
	
	ProgressBar progressBar = null;
	protected ImageView rightButton = null;	
	private RedDotImageView backButton = null;
	private TextView titleText = null;
	private View titleBar = null;
	
	private int exitAnimation = 0;
	long lastTitleTapTime = 0;
	private String pageName = null;
	
	GestureDetector gestureDetector = null;
	private GestureDetector.SimpleOnGestureListener gestureListener = new GestureListener(this);
	

	/**
	 * Overrides the close transition with the exit animation read in onCreate (after finish(), as
	 * ImageActivity does). It also tells WebSession the page closed and ends the stat page opened
	 * in onCreate.
	 */
	final void closePage() {
		finish();
		overridePendingTransition(0, exitAnimation);
		
		WebSession.instance.onClose();
		StatService.trackEndPage(this, pageName);
	}
	
	private void sendOpenBroadcast() {
		Intent intent = new Intent();
		intent.setAction("BM_THINKER_WV_OPEN");
		// Only receivers holding the com.sydevia.thinker.sa.WV_REC permission get it;
		// WebViewNotifyReceiver then marks the page SUB.
		sendBroadcast(intent, "com.sydevia.thinker.sa.WV_REC");
	}
	
	private void sendBackBroadcast() {
		Intent intent = new Intent();
		intent.setAction("BM_THINKER_WV_TO_BACK");
		// The matching receiver sets TOBACK and then calls checkState.
		sendBroadcast(intent, "com.sydevia.thinker.sa.WV_REC");
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Every touch goes to the gesture detector first and its result is ignored, so gestures
		// are seen even when a child view consumes the event.
		gestureDetector.onTouchEvent(ev);
		return super.dispatchTouchEvent(ev);
	}
	
	@Override
	public void onBackPressed() {
		closePage();
	}
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		setContentView(R.layout.file_read_main);
		
        backButton = (RedDotImageView) findViewById(R.id.left_back);
        backButton.setImageResource(R.drawable.back_icon);        
        titleText = (TextView) findViewById(R.id.title_txt);
        rightButton = (ImageView) findViewById(R.id.right_button);
        rightButton.setImageResource(R.drawable.refresh_selector);
        rightButton.setVisibility(View.VISIBLE);
        
        webView = (MWebView) findViewById(R.id.web);
        progressBar = (ProgressBar) findViewById(R.id.file_progress);
        
        webView.setWebViewClient(new WebClient(this));
        webView.setWebChromeClient(new ProgressChromeClient(this));

        // Any exception here, such as a missing url extra making startsWith throw, is swallowed:
        // the rest of this block is skipped but the buttons, WebSession and broadcast below still
        // run.
        try {
			Intent intent = getIntent();			
			url = intent.getStringExtra("url");
			
			String strTitle = intent.getStringExtra("title");
			if(strTitle != null && strTitle.length()>0){
				titleText.setText(strTitle);
				titleText.setVisibility(View.VISIBLE);
			}
			
			if (!url.startsWith("http://") && !url.startsWith("https://")) {
				url = "http://" + url;
			}
			
			webView.loadUrl(url);
			pageName = intent.getStringExtra("mta");
			// A title resource id above 0 overrides any title string set above.
			int id = intent.getIntExtra("titleid", -1);
			if(id > 0){
				titleText.setText(id);
				titleText.setVisibility(View.VISIBLE);
			}
			
		} catch (Exception e) {
		}
		
		backButton.setOnClickListener(new BackClickListener(this));
		rightButton.setOnClickListener(new RefreshClickListener(this));
        
        titleBar = findViewById(R.id.title_bar);
        titleBar.setOnTouchListener( new TitleTouchListener(this));
        gestureDetector = new GestureDetector(this, gestureListener);
		
        WebSession.instance.onOpen();
        
		//取得默认进入退出动画id
		int[] attrs = { android.R.attr.windowAnimationStyle }; 

		TypedArray typedArray = getTheme().obtainStyledAttributes(attrs);// 得到主题的相关属性 
		int windowAnimationStyleResId = typedArray.getResourceId(0, 0); 
		typedArray.recycle(); 
		typedArray = getTheme().obtainStyledAttributes( 
		  windowAnimationStyleResId, 
		  new int[] { android.R.attr.activityCloseEnterAnimation, 
		    android.R.attr.activityCloseExitAnimation }); 
		exitAnimation = typedArray.getResourceId(1, 0);// 得到退出时的动画效果id 
		typedArray.recycle(); 		
		
		StatService.trackBeginPage(this, pageName);
		sendOpenBroadcast();
    }
	@Override
	public void onDestroy() {
		super.onDestroy();
		if(webView != null){
			webView.destroy();
		}
	}
	
	@Override
	protected void onUserLeaveHint() {
		super.onUserLeaveHint();
		// A user-initiated leave, such as pressing Home, reports this page as going to the
		// background.
		sendBackBroadcast();
	}
	
}
