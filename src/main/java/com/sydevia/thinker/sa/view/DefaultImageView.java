/*
 * Paints a placeholder bitmap, either centred at its natural size on a grey fill or stretched over
 * the whole view, with an optional one-pixel border on top. super.onDraw is never called, so only
 * defaultBitmap is drawn. setImageBitmap stores its bitmap in that same field and switches to
 * stretched mode. setDimen fixes both the measured size and the drawing size; otherwise the view's
 * own size is used.
 */
package com.sydevia.thinker.sa.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.sydevia.thinker.sa.StyleableAttrs;

public class DefaultImageView extends ImageView {
	private int backgroundColor = 0xffe4e4e4;
	private Bitmap defaultBitmap = null;
	private boolean borderVisible = false;
	private Paint borderPaint = new Paint();
	private boolean centered = false; // 是否将默认图片居中显示
	private int fixedWidth = 0;
	private int fixedHeight = 0;

	public DefaultImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray ta = getContext().obtainStyledAttributes(attrs, StyleableAttrs.CustomImageView, 0, 0);
		// Index 3 is read and then overwritten by index 4, so only index 4 sets centered.
		centered = ta.getBoolean(3, true);
		defaultBitmap = BitmapFactory.decodeResource(getResources(), ta.getResourceId(2, 0));
		centered = ta.getBoolean(4, true);
		ta.recycle();
	}

	/**
	 * A view built this way has centered false and no bitmap until setDefaultImage is called.
	 */
	public DefaultImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public DefaultImageView(Context context) {
		super(context);
	}
	
	public void enableBorder(){
		borderVisible = true;
		borderPaint.setColor(0xffebebeb);
	}

	public void setCentered(boolean centered) {
		this.centered = centered;
	}

	@Override
	public void onDraw(Canvas canvas) {
		int width = fixedWidth;
		int height = fixedHeight;

		if (width == 0) {
			width = getWidth();
		}
		if (height == 0) {
			height = getHeight();
		}

		if (centered) {
			canvas.drawColor(backgroundColor);
			if (defaultBitmap != null && !defaultBitmap.isRecycled()) {
				// Example: a 300 by 200 view and a 100 by 50 bitmap give left 100 and top 75. A
				// bitmap larger than the view gets negative offsets and is cut off on both sides.
				int left = (width - defaultBitmap.getWidth()) / 2;
				int top = (height - defaultBitmap.getHeight()) / 2;

				Rect rect = new Rect();
				rect.left = left;
				rect.top = top;
				rect.right = left + defaultBitmap.getWidth();
				rect.bottom = top + defaultBitmap.getHeight();
				canvas.drawBitmap(defaultBitmap, null, rect, null);
			}
		} else {
			if (defaultBitmap != null && !defaultBitmap.isRecycled()) {
				Rect rect = new Rect();
				rect.left = 0;
				rect.top = 0;
				// Stretched to the full drawing area without keeping the aspect ratio.
				rect.right = width;
				rect.bottom = height;
				canvas.drawBitmap(defaultBitmap, null, rect, null);
			}
		}

		// The border is drawn last so it lies over the bitmap.
		if (borderVisible) {
			Rect rect = new Rect();
			rect.set(0, 0, 1, height);
			canvas.drawRect(rect, borderPaint);

			rect.set(0, 0, width, 1);
			canvas.drawRect(rect, borderPaint);

			rect.set(width - 1, 0, width, height);
			canvas.drawRect(rect, borderPaint);

			rect.set(0, height - 1, width, height);
			canvas.drawRect(rect, borderPaint);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// setDimen sets both sizes together, so either both are fixed or neither is.
		if (fixedWidth > 0 && fixedHeight > 0) {
			setMeasuredDimension(fixedWidth, fixedHeight);
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	public void setDefaultImage(int resid) {
		// Neither setDefaultImage overload invalidates, so the new bitmap appears at the next
		// draw.
		defaultBitmap = BitmapFactory.decodeResource(getResources(), resid);
	}

	public void setDefaultImage(Bitmap bmp) {
		defaultBitmap = bmp;
	}

	/**
	 * Values are used directly as pixels. Either value 0 or below leaves both
	 * sizes unchanged.
	 */
	public void setDimen(int width, int height) {
		// Nothing requests layout or redraw here, so the new size takes effect at the next measure
		// pass.
		if (width > 0 && height > 0) {
			this.fixedWidth = width;
			this.fixedHeight = height;
		}
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		// Resetting centered makes a real image fill the view rather than sit at its natural size.
		centered = false;
		defaultBitmap = bm;
		invalidate();
	}
}
