/*
 * Shows a swipeable set of images passed in through the launching intent, one pager page per
 * image, with a dot row marking the current position. onCreate unpacks parallel arrays from the
 * extras into ImageItem entries, builds the adapter over them and opens on the requested index,
 * while page changes go to PageChangeListener. Loads go through requestImage, whose replies arrive
 * on pageListener. closeActivity ends the stat page begun in onCreate, and onDestroy releases the
 * adapter.
 */
package com.sydevia.thinker.sa.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;

import com.shared.lib.proto.FileType;
import com.sydevia.thinker.sa.R;
import com.sydevia.thinker.sa.callback.PageCallback;
import com.sydevia.thinker.sa.interact.ImageRequest;
import com.sydevia.thinker.sa.model.ImageItem;
import com.sydevia.thinker.sa.JtApplication;
import com.sydevia.thinker.sa.view.DotSelectorView;
import com.sydevia.thinker.sa.view.FixedViewPager;
import com.tencent.stat.StatService;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;

/**
 * 图片查看类
 */
public class ImageActivity extends BaseActivity {
	/**
	 * 每个图片对应的PhotoView
	 */
	PhotoView[] photoViews = null;
	/** 
	 * 将PhotoView放入viewPager中
	 */
	FixedViewPager pager;
	/**
	 * 等待条
	 */
	private ProgressBar loadingBar = null;
	/**
	 * Pager适配器
	 */
	ImagePagerAdapter adapter = null;
	/**
	 * 显示当前图片当前index的视图
	 */
	DotSelectorView dotSelector = null;
	/**
	 * 图片信息链表
	 */
	ArrayList items;
	/**
	 * 当前图片下标
	 */
	int index = 0;
	//退出动画
	private int exitAnimation = 0;
	/**
	 * 初始化处理任务所需的回调函数
	 */
	Handler handler = null;
	/**
	 * 需要页面的context
	 */
	private Context hostContext = null;
	/**
	 * 隐藏动画的任务
	 */
	private final Runnable hideLoadingTask = new HideLoadingTask(this);
	/**
	 * 重新载入图片的任务
	 */
	Runnable refreshTask = new RefreshTask(this);
	/**
	 * 网络请求回调函数
	 */
	private PageCallback pageListener = new PageListenerImpl(this);
	/**
	 * 隱藏掉加载UI
	 */
	final void hideLoading(){
		// The guard keeps calls made before onCreate finds the bar, or with a layout lacking it,
		// from throwing.
		if(loadingBar != null){
			loadingBar.setVisibility(View.GONE);
		}
	}
	/**
	 * 请求图片
	 */
	final void requestImage(long id, int subId, String name, long rssid){
		// Replies come back through pageListener, the same PageListenerImpl for every request; id
		// and name go to prepare and rssid to start.
		ImageRequest request = new ImageRequest(JtApplication.getContext(),pageListener, FileType.FT_IMG);
		request.prepare(id, name, 2);
		request.start(rssid);
	}
	/**
	 * 关闭掉当前界面
	 */
	final void closeActivity() {
		finish();
		// Called right after finish so it replaces the close transition: no enter animation, and
		// the theme's close-exit animation read in onCreate, or none if that was 0.
		overridePendingTransition(0, exitAnimation);
		StatService.trackEndPage(this, "image");
	}
	
	/**
	 * 显示等待动画
	 */
	final void showLoading(){
		if(loadingBar != null){
			loadingBar.setVisibility(View.VISIBLE);
		}
	}
	
	
	@Override
	public void onBackPressed() {
		closeActivity();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		hostContext = this;
		
		setContentView(R.layout.activity_image);
		pager = (FixedViewPager) findViewById(R.id.img_bg);
		
		pager.setOnPageChangeListener(new PageChangeListener(this));
		
		dotSelector = (DotSelectorView) findViewById(R.id.count_bg);
		loadingBar = (ProgressBar) findViewById(R.id.img_loading);
		
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		
		// Each of the id, rssid, subid and name arrays must hold at least size entries, or the
		// loop below throws; with size 3 and index 1 the pager opens on the second of three
		// images.
		int size = bundle.getInt("size");
		
		items = new ArrayList(size);
		
		long[] ids = bundle.getLongArray("id");
		long[] rssids = bundle.getLongArray("rssid");
		int[] subids = bundle.getIntArray("subid");
		String[] names = bundle.getStringArray("name");
		
		index = bundle.getInt("index");
		
		for(int i=0;i<size;i++){
			ImageItem item = new ImageItem();
			item.id = ids[i];
			item.rssId = rssids[i];
			item.subId = subids[i];
			item.name = names[i];
			items.add(item);
		}		
		
		adapter = new ImagePagerAdapter(this, items.size());
		
		// With zero or one image photoViews stays null.
		if(items.size() > 1){		
			photoViews = new PhotoView[items.size()];
		}		
		
		pager.setAdapter(adapter);
		
		pager.setIsFirstPage(false);
		
		handler = new Handler();
		// The Handler is bound to the main thread's looper here, so the posted task runs only
		// after onCreate and the current message finish.
		handler.post(hideLoadingTask);
		
		// Open on the image that was tapped, its dot selected.
		dotSelector.initDots(items.size(), index);
		pager.setCurrentItem(index);
		
		//取得默认进入退出动画id
		int[] attrs = { android.R.attr.windowAnimationStyle }; 

		// Two-step theme lookup: first the resource id of the window animation style, then that
		// style's close animations, where index 1 is the exit one, defaulting to 0 when absent.
		TypedArray typedArray = getTheme().obtainStyledAttributes(attrs);// 得到主题的相关属性 
		int windowAnimationStyleResId = typedArray.getResourceId(0, 0); 
		typedArray.recycle(); 
		typedArray = getTheme().obtainStyledAttributes( 
		  windowAnimationStyleResId, 
		  new int[] { android.R.attr.activityCloseEnterAnimation, 
		    android.R.attr.activityCloseExitAnimation }); 
		exitAnimation = typedArray.getResourceId(1, 0);// 得到退出时的动画效果id 
		typedArray.recycle(); 		
		StatService.trackBeginPage(this, "image");
    }	
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		if(adapter != null){
			adapter.release();
		}
	}

}
