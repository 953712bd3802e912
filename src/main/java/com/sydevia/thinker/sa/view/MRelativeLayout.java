/*
 * Acts as the drawer's main panel. On the Menu page type, while its DragLayout is not fully
 * closed, it takes every touch away from its children and closes the drawer when the finger lifts.
 * On all other pages, or when the drawer is closed, it behaves as a plain FrameLayout.
 * setDragLayout must run before touches arrive on the Menu page; DragLayout.onFinishInflate does
 * this.
 */
package com.sydevia.thinker.sa.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.sydevia.thinker.sa.page.PageManager;
import com.sydevia.thinker.sa.page.PageType;
import com.sydevia.thinker.sa.util.DebugLog;

public class MRelativeLayout extends FrameLayout {
	public MRelativeLayout(Context context,
			AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MRelativeLayout(Context context) {
		super(context);
	}

	public MRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		PageType curType = PageManager.INSTANCE.getCurrentType();
		if (curType == PageType.Menu) {
			// Any state other than Close counts, including mid-drag.
			boolean drawerOpen = dragLayout.getStatus() != DragStatus.Close;
			if (drawerOpen) {
				DebugLog.log("--++", "--++on terceptouchevent");
				return true;
			}
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		boolean result = true;
		boolean drawerOpen = false;
		if (PageManager.INSTANCE.getCurrentType() == PageType.Menu) {
			drawerOpen = dragLayout.getStatus() != DragStatus.Close;
			if (drawerOpen) {
				// Downs and moves are consumed without action; only the release closes the drawer,
				// with notification.
				if (ev.getAction() == MotionEvent.ACTION_UP) {
					DebugLog.log("--++MRelativeLayout", "--++up close");
					dragLayout.close();
				}
			} else {
				return super.onTouchEvent(ev);
			}
		} else {
			return super.onTouchEvent(ev);
		}
		return result;
	}

	public void setDragLayout(DragLayout dragLayout) {
		this.dragLayout = dragLayout;
	}

	private final boolean enabled = true;
	private DragLayout dragLayout;
}
