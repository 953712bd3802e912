/*
 * Draws a ring as a filled circle in ringColor with a white circle painted over its centre. The
 * diameter comes only from the width measure spec, and the view is measured square. measureSize
 * returns the spec size only for EXACTLY, so wrap_content leaves the view 0 by 0. The setters do
 * not invalidate, so new values show at the next draw.
 */
package com.sydevia.thinker.sa.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.util.AttributeSet;
import android.view.View;

import com.sydevia.thinker.sa.StyleableAttrs;

public class DoubleCircleView extends View {
	private int ringWidth; // 小环的宽度

	private int ringColor; // 填充的颜色

	private int diameter; // 控件直径

	public DoubleCircleView(Context context) {
		this(context, null);
	}

	public DoubleCircleView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public DoubleCircleView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		TypedArray ta = getContext().obtainStyledAttributes(attrs, StyleableAttrs.DoubleCircleView, 0, 0);

		ringColor = ta.getColor(0, 0); // 填充的颜色
		// The default ring width of 4 is in pixels, not dp.
		ringWidth = ta.getDimensionPixelSize(1, 4);

		ta.recycle(); // 注意回收
	}

	private int measureSize(int measureSpec) {
		int size = 0;
		// 得到模式
		int mode = MeasureSpec.getMode(measureSpec);
		// 得到尺寸
		int specSize = MeasureSpec.getSize(measureSpec);

		switch (mode) {
		// 如果是EXACTLY模式，就是精确尺寸
		case MeasureSpec.EXACTLY: {
			size = specSize;
		}
		break;
		case MeasureSpec.AT_MOST:
		case MeasureSpec.UNSPECIFIED:
		default: {
			// 如果是其他情况，直接采用0
			size = 0;
		}
		break;
		}

		return size;
	}

	@Override
	public void onDraw(Canvas canvas) {
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(ringColor);

		// Example: a diameter of 40 and ringWidth 4 give an outer radius of 20 and an inner radius
		// of 16, a ring 4 pixels thick.
		float outerRadius = diameter * 1.0f / 2;
		// If ringWidth is half the diameter or more, innerRadius is 0 or negative and the white circle is
		// not drawn, so the circle stays solid.
		float innerRadius = diameter * 1.0f / 2 - ringWidth;
		
		canvas.drawCircle(outerRadius, outerRadius, outerRadius, paint);

		paint = new Paint();
		paint.setColor(Color.WHITE);
		// The draw filter adds anti-aliasing and bitmap filtering to the later draws on this
		// canvas, so the white circle is smoothed even though its paint is not set to be.
		canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
				Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
		canvas.drawCircle(outerRadius, outerRadius, innerRadius, paint);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 直径取宽度
		diameter = measureSize(widthMeasureSpec);

		// 设置控件的宽高
		setMeasuredDimension(diameter, diameter);
	}

	public void setCircleColor(int color) {
		this.ringColor = color;
	}
	
	public void setRingWidth(int ringWidth) {
		this.ringWidth = ringWidth;
	}
}
