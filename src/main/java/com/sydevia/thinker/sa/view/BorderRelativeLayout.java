/*
 * A RelativeLayout that draws a solid border on each side over its children, with a separate width
 * and colour for each side. Values come from XML attributes or from setBorderColor and
 * setBorderWidth. A side is drawn only when its width is above 0.
 */
package com.sydevia.thinker.sa.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.sydevia.thinker.sa.StyleableAttrs;

public class BorderRelativeLayout extends RelativeLayout {
	private int leftColor = 0;
	private int topColor = 0;
	private int rightColor = 0;
	private int bottomColor = 0;
	
	private int leftWidth = 0;
	private int topWidth = 0;
	private int rightWidth = 0;
	private int bottomWidth = 0;
	
	private Rect borderRect = new Rect();
	
	public BorderRelativeLayout(Context context,AttributeSet attr) {
		super(context, attr);
		// Indexes 0 to 3 hold the left, top, right and bottom widths, and 4 to 7 the colours in
		// the same order. Absent values give no border on that side.
		TypedArray ta = getContext().obtainStyledAttributes(attr, StyleableAttrs.BorderRelativeLayout, 0, 0);
		leftColor 		= ta.getColor(4, Color.TRANSPARENT);
		topColor 		= ta.getColor(5, Color.TRANSPARENT);
		rightColor 		= ta.getColor(6, Color.TRANSPARENT);
		bottomColor 	= ta.getColor(7, Color.TRANSPARENT);
		
		leftWidth 		= ta.getDimensionPixelSize(0, 0);
		topWidth 		= ta.getDimensionPixelSize(1, 0);
		rightWidth 		= ta.getDimensionPixelSize(2, 0);
		bottomWidth 	= ta.getDimensionPixelSize(3, 0);
		ta.recycle();
	}

	/**
	 * Built from code, all widths are 0, so nothing is drawn until setBorderWidth is called.
	 */
	public BorderRelativeLayout(Context context) {
		super(context);
	}
	
	protected void dispatchDraw(Canvas canvas) {
		// Borders are drawn after super.dispatchDraw so they sit above the children. Where sides
		// overlap, later sides cover earlier ones.
		super.dispatchDraw(canvas);
		int	viewWidth			= getWidth();
		int viewHeight			= getHeight();
		
		if ( leftWidth > 0 ) {
			borderRect.setEmpty();
			borderRect.set(0, 0, leftWidth, viewHeight);
			Paint paint = new Paint();
			paint.setColor(leftColor);
			canvas.drawRect(borderRect, paint);
		}
		if ( topWidth > 0 ) {
			borderRect.setEmpty();
			borderRect.set(0, 0, viewWidth, topWidth);
			Paint paint = new Paint();
			paint.setColor(topColor);
			canvas.drawRect(borderRect, paint);
		}
		if ( rightWidth > 0 ) {
			borderRect.setEmpty();
			// Example: a view 80 wide with rightWidth 4 gets a rect from x 76 to 80.
			borderRect.set(viewWidth - rightWidth, 0, viewWidth, viewHeight);
			Paint paint = new Paint();
			paint.setColor(rightColor);
			canvas.drawRect(borderRect, paint);
		}
		if ( bottomWidth > 0 ) {
			borderRect.setEmpty();
			borderRect.set(0, viewHeight - bottomWidth, viewWidth, viewHeight);
			Paint paint = new Paint();
			paint.setColor(bottomColor);
			canvas.drawRect(borderRect, paint);
		}
	}
	
	/**
	 * Colours take effect even on sides whose width is 0, but nothing shows there until a width is
	 * set.
	 */
	public void setBorderColor(int leftColor,int topColor,int rightColor,int bottomColor){
		this.leftColor = leftColor;
		this.topColor = topColor;
		this.rightColor = rightColor;
		this.bottomColor = bottomColor;
		invalidate();
	}
	
	public void setBorderWidth(int leftSide,int topSide,int rightSide,int bottomSide){
		this.leftWidth = leftSide;
		this.topWidth = topSide;
		this.rightWidth = rightSide;
		this.bottomWidth = bottomSide;
		invalidate();
	}
	
	
}
