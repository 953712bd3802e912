/*
 * Builds a row of DotIndicator views and keeps exactly one of them marked selected. initDots
 * rebuilds the row, giving each dot after the first a 4 dp left margin, and hides the view when
 * there is one dot or none. selectDot moves the selection. getWidthPx reports a width that assumes
 * 4 dp dots with 4 dp gaps.
 */
package com.sydevia.thinker.sa.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.sydevia.thinker.sa.util.DebugLog;

import java.util.ArrayList;

public class DotSelectorView extends LinearLayout {	
	Context context = null;
	private ArrayList<DotIndicator> dots = null;
	
	private int selectedIndex = 0;
	private int totalWidth = 0;
	
	public DotSelectorView(Context context) {
		this(context,null);
	}

	public DotSelectorView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}
	
	public DotSelectorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}
	
	public void setDotCount(int dotCount) {
		initDots(dotCount, 0);
	}
	
	public void initDots(int dotCount, int selectedDot){
		// With one dot or none, the earlier dots and list are kept and only hidden.
		if (dotCount <= 1) {
			setVisibility(GONE);
		}else{
			setVisibility(VISIBLE);
			removeAllViews();
			dots = new ArrayList<DotIndicator>();
			for(int i = 0 ; i < dotCount; i++){
				DotIndicator dot = new DotIndicator(this);
				View v = dot.getView();
				if (i > 0) {
					LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					params.setMargins(DebugLog.dipToPx(context, 4), 0, 0, 0);
					v.setLayoutParams(params);
				}
				addView(v);
				dots.add(dot);
			}
			// Reset so that selectDot deselects a dot from the new list and not an index left over
			// from the old one. An out-of-range selectedDot makes selectDot return without marking
			// anything.
			selectedIndex = 0;
			
			// Example: 5 dots give 5 × 4 + 4 × 4 = 36 dp.
			totalWidth = dotCount * 4;
			totalWidth = totalWidth + (dotCount - 1) * 4;
			selectDot(selectedDot);
		}
	}
	
	public void selectDot(int index){
		if (dots == null) return;
		if (index < 0 || index >= dots.size()) return;
		DotIndicator dot = dots.get(selectedIndex);
		dot.deselect();
		dot = dots.get(index);
		dot.select();
		selectedIndex = index;
	}

	public int getWidthPx(){
		return DebugLog.dipToPx(context, totalWidth) ;
	}
}
