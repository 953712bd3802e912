/*
 * Draws the image as a normal ImageView, then paints a one-pixel frame in a fixed light grey along
 * the view's edges.
 */
package com.sydevia.thinker.sa.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ImageView;

public class BorderImageView extends ImageView {
	Paint borderPaint = new Paint();
	
	public BorderImageView(Context context) {
		super(context);
		borderPaint.setColor(0xffebebeb);
	}

	public BorderImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		borderPaint.setColor(0xffebebeb);
	}

	public BorderImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		borderPaint.setColor(0xffebebeb);
	}
	
	@Override
	public void onDraw(Canvas canvas){
		// The frame is drawn after super.onDraw so it lies on top of the image. The four one-pixel
		// rects cover the left, top, right and bottom edges, and each corner is painted twice.
		super.onDraw(canvas);
		int width = getWidth();
		int height = getHeight();
		
		Rect rect = new Rect();
		rect.set(0,0,1,height);
		canvas.drawRect(rect, borderPaint);
		
		rect.set(0,0,width,1);
		canvas.drawRect(rect, borderPaint);
		
		rect.set(width - 1,0,width,height);
		canvas.drawRect(rect, borderPaint);
		
		rect.set(0,height - 1,width,height);
		canvas.drawRect(rect, borderPaint);
	}
}
