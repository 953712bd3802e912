/*
 * A LinearLayout that paints a solid border on each side, with a separate width and colour for
 * each side, set from XML attributes or by the two setters. Borders are drawn in dispatchDraw
 * after the children, so they cover any child content at the edges. A side whose width is 0 or
 * below is skipped. It can also hand its touch-intercept decision to a listener; without one, it
 * never intercepts.
 */
package com.sydevia.thinker.sa.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.sydevia.thinker.sa.StyleableAttrs;

public class BorderLinearLayout extends LinearLayout {
	private int leftColor = 0;
	private int topColor = 0;
	private int rightColor = 0;
	private int bottomColor = 0;
	
	private int leftWidth = 0;
	private int topWidth = 0;
	private int rightWidth = 0;
	private int bottomWidth = 0;
	
	private Rect borderRect = new Rect();
	private BorderTouchListener interceptTouchListener = null;
	
	/**
	 * Built from code, all widths stay 0, so no border is drawn until setBorderWidth is called.
	 */
	public BorderLinearLayout(Context context) {
		super(context);
	}
	
	public BorderLinearLayout(Context context, AttributeSet attr) {
		super(context, attr);
		// This reuses the BorderRelativeLayout attribute set. Indexes 0 to 3 are the left, top,
		// right and bottom widths, and 4 to 7 are the colours in the same order. A missing
		// attribute gives a transparent colour or a zero width.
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

	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		int	viewWidth			= getWidth();
		int viewHeight			= getHeight();
		
		// Sides are drawn in the order left, top, right, bottom, so where they meet at a corner
		// the later side paints over the earlier one.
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
			// Example: with a view width of 100 and rightWidth 3, the rect spans x 97 to 100.
			borderRect.set(viewWidth - rightWidth, 0, viewWidth, viewHeight);
			Paint paint = new Paint();
			paint.setColor(rightColor);
			canvas.drawRect(borderRect, paint);
		}
		if ( bottomWidth > 0 ) {
			borderRect.setEmpty();
			// Example: with a height of 50 and bottomWidth 2, the rect spans y 48 to 50.
			borderRect.set(0, viewHeight - bottomWidth, viewWidth, viewHeight);
			Paint paint = new Paint();
			paint.setColor(bottomColor);
			canvas.drawRect(borderRect, paint);
		}
	}
	
	/**
	 * Only a redraw is requested, because borders are painted over the children and do not change
	 * the layout size.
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
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (interceptTouchListener != null) {
			// The listener's answer is returned as-is. True takes the gesture away from the
			// children and sends later events to this layout's onTouchEvent.
			return interceptTouchListener.onInterceptTouch(ev);
		}
		return false;
	}
	
	public void setInterceptTouchListener(BorderTouchListener listener) {
		this.interceptTouchListener = listener;
	}
}
