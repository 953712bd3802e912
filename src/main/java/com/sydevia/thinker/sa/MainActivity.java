/*
 * Builds the start screen's two panels and wires them together: the me page goes into the left
 * container, the home page fills the main container, and both the drag listener and the broadcast
 * receiver route back to this activity. The activity attaches itself to AppContextHolder on create
 * and resume and detaches on destroy, so pages built in between can find it. The drawer state
 * decides what Back and the home broadcasts do: each closes an open drawer before anything else.
 */
package com.sydevia.thinker.sa;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.ViewGroup;

import android.support.v4.view.ViewPager;

import com.sydevia.thinker.sa.activity.JtBaseActivity;
import com.sydevia.thinker.sa.data.CategoryTable;
import com.sydevia.thinker.sa.g.mecomment.MePage;
import com.sydevia.thinker.sa.ui.AppContextHolder;
import com.sydevia.thinker.sa.ui.HomePage;
import com.sydevia.thinker.sa.view.DragLayout;
import com.sydevia.thinker.sa.view.MRelativeLayout;

/**
 * The start screen: the DragLayout drawer with the "me" menu in the left panel (child 0) and the
 * home page with its feed tabs (child 1).
 */
public class MainActivity extends JtBaseActivity {
	/**
	 * These fields are not private because MainDragListener, MainHomeReceiver and HomeShowTask
	 * reach into them.
	 */
	DragLayout dragLayout = null;
	public HomePage homePage = null;
	MePage mePage = null;
	private final BroadcastReceiver homeReceiver = new MainHomeReceiver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Pages read the activity from the holder when they are built.
		AppContextHolder.instance.attach(this);
		setContentView(R.layout.activity_main);
		dragLayout = (DragLayout) findViewById(R.id.main_drag);
		mePage = new MePage(this);
		((ViewGroup) findViewById(R.id.main_left)).addView(mePage.getView());
		dragLayout.setDragListener(new MainDragListener(this));
		homePage = new HomePage();
		MRelativeLayout main = (MRelativeLayout) findViewById(R.id.main_home);
		main.setDragLayout(dragLayout);
		main.addView(homePage.getView(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		// Shown after the first layout, when the pager has built its pages (onShown may switch tabs).
		main.post(new HomeShowTask(this));

		IntentFilter filter = new IntentFilter();
		filter.addAction("com.sydevia.thinker.jt.TOHOME");
		filter.addAction("com.sydevia.thinker.jt.TOFIND");
		// Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
		// this activity instance; both actions end in showHome.
		registerReceiver(homeReceiver, filter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Back from a detail or web screen: this activity is in front again.
		AppContextHolder.instance.attach(this);
		homePage.resume();
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(homeReceiver);
		AppContextHolder.instance.detach();
		super.onDestroy();
	}

	/**
	 * A push's "intoSubject" brings this activity forward on that category's tab.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// A missing categoryId extra defaults to -1. When indexOf returns a negative index, the
		// intent changes nothing: the drawer and the current tab stay as they are.
		int index = CategoryTable.indexOf(intent.getIntExtra("categoryId", -1));
		if (index >= 0) {
			showHome();
			((ViewPager) findViewById(R.id.page_home_main)).setCurrentItem(index);
		}
	}

	/**
	 * Back closes an open drawer first.
	 */
	@Override
	public void onBackPressed() {
		if (dragLayout.getStatus() != com.sydevia.thinker.sa.view.DragStatus.Close) {
			dragLayout.close();
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * Shows the home panel: the drawer closes.
	 */
	void showHome() {
		// Does nothing when the drawer is already closed, so repeated broadcasts do not run close
		// again.
		if (dragLayout.getStatus() != com.sydevia.thinker.sa.view.DragStatus.Close) {
			dragLayout.close();
		}
	}
}
