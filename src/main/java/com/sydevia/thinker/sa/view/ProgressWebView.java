/*
 * A WebView with a horizontal ProgressBar, 8 px high and full width, placed as a child at the top.
 * A ProgressChromeClient built with this view is installed as its chrome client. Since WebView is
 * an AbsoluteLayout, the bar is placed with absolute coordinates. On each scroll the bar is moved
 * to the scroll offset, so it stays at the visible top edge.
 */
package com.sydevia.thinker.sa.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import com.sydevia.thinker.sa.R;

public class ProgressWebView extends WebView {
	final ProgressBar progressBar;
	
	public ProgressWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
		progressBar.setLayoutParams(new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.MATCH_PARENT, 8, 0, 0));
		progressBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.progress_bar_bg));
		addView(progressBar);
		
		setWebChromeClient(new ProgressChromeClient(this));
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) progressBar.getLayoutParams();
		// The bar is moved to the new scroll x and y before the superclass handles the scroll.
		lp.x = l;
		lp.y = t;
		progressBar.setLayoutParams(lp);
		super.onScrollChanged(l, t, oldl, oldt);
	}

}
