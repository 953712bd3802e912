/*
 * Draws a bitmap clipped to a circle or to a rounded rectangle. onMeasure records viewWidth and
 * viewHeight, and onDraw builds the masked bitmap at that size. For shape 0 the bitmap is scaled
 * to the smaller side and masked by a circle; for shape 1 it is stretched to the whole view and
 * masked by a rounded rect; any other shape draws nothing. super.onDraw is never called, so only
 * the bitmap from the XML attribute or setImageBitmap appears.
 */
package com.sydevia.thinker.sa.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

import com.sydevia.thinker.sa.StyleableAttrs;

/**
 * 圆形或圆角矩形ImageView
 */
public class CircleImageView extends ImageView {
	private int viewWidth; // 控件宽度

	private int viewHeight; // 控件高度

	private Bitmap sourceBitmap; // 待绘制的Bitmap

	private int cornerRadius; // 用户指定的圆角弧度

	private int shapeType; // 形状,0为圆形,1为圆角矩形

	public CircleImageView(Context context) {
		this(context, null);
	}

	public CircleImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		// 获取自定义属性
		TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, StyleableAttrs.CustomImageView, defStyle, 0);
		// The loop visits only attributes actually set in XML. When one is absent, cornerRadius or
		// shapeType stays 0, and sourceBitmap stays null.
		int attrCount = typedArray.getIndexCount();
		for (int i = 0; i < attrCount; i++) {
			int index = typedArray.getIndex(i);
			switch (index) {
				case 0: {
					// 圆角弧度,默认10dp
					cornerRadius = typedArray.getDimensionPixelSize(index,
							(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics()));
				}
				break;
				case 1: {
					// 形状,0为圆形,1为圆角矩形
					shapeType = typedArray.getInt(index, 0);
				}
				break;

				case 2: {
					sourceBitmap = BitmapFactory.decodeResource(getResources(), typedArray.getResourceId(index, 0));
				}
				break;

				default: {
				}
				break;
			}
		}

		typedArray.recycle(); // 注意回收
	}

	/**
	 * Needs onMeasure to have run, since the output is viewWidth by viewHeight. The source is
	 * stretched into the full rect, so its aspect ratio is not kept.
	 */
	private Bitmap makeRoundedBitmap(Bitmap source) {
		// 创建画笔
		Paint paint = new Paint();
		paint.setAntiAlias(true);

		// 创建bitmap，用于保存最终绘制的图形
		Bitmap output = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
		// 创建Canvas对象，相当于在output上作画
		Canvas canvas = new Canvas(output);

		// 构建目标矩形(控件大小)
		RectF inRect = new RectF(0, 0, viewWidth, viewHeight);

		// 首先绘制圆角矩形
		canvas.drawRoundRect(inRect, cornerRadius, cornerRadius, paint);
		// 设置相交模式
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		// 绘制图片
		canvas.drawBitmap(source, null, inRect, paint);

		return output;
	}

	/**
	 * The source is drawn unscaled at 0,0, so the caller must pass a bitmap already sized to the
	 * diameter. SRC_IN keeps source pixels only where the circle was painted, leaving the rest
	 * transparent.
	 */
	private Bitmap makeCircleBitmap(Bitmap source, int diameter) {
		// 创建画笔
		Paint paint = new Paint();
		paint.setAntiAlias(true);

		// 创建bitmap，用于保存最终绘制的图形
		Bitmap output = Bitmap.createBitmap(diameter, diameter, Bitmap.Config.ARGB_8888);
		// 创建Canvas对象，相当于在output上作画
		Canvas canvas = new Canvas(output);

		// 绘制圆形
		canvas.drawCircle(diameter / 2, diameter / 2, diameter / 2, paint);

		// 设置相交模式
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		// 绘制图片
		canvas.drawBitmap(source, 0, 0, paint);

		return output;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (sourceBitmap != null) {
			switch (shapeType) {
				case 0: {
					// 圆形
					// 判断是宽度还是高度小
					int cDiameter = Math.min(viewWidth, viewHeight);

					// The scaled copy replaces sourceBitmap, so after the first draw the original
					// size is gone and later non-exact measures use the diameter. The result is
					// drawn at the top-left: in a 200 by 120 view, the circle fills the left 120
					// pixels.
					sourceBitmap = Bitmap.createScaledBitmap(sourceBitmap, cDiameter, cDiameter, false);
					Bitmap target = makeCircleBitmap(sourceBitmap, cDiameter);
					canvas.drawBitmap(target, 0, 0, null);
				}
				break;
				case 1: {
					// 圆角矩形
					Bitmap target = makeRoundedBitmap(sourceBitmap);
					canvas.drawBitmap(target, 0, 0, null);
				}
				break;
				default: {
				}
				break;
			}
		}
	}

	/**
	 * Example: AT_MOST 300 with padding 10 and 10 and a bitmap 400 wide gives expect 420, so the
	 * width is min(420, 300) = 300; UNSPECIFIED would give 420. Padding counts here, but onDraw
	 * ignores it.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 取出宽度的确切数值和模式
		int wMode = MeasureSpec.getMode(widthMeasureSpec);
		int wSize = MeasureSpec.getSize(widthMeasureSpec);

		// 如果是精确值,直接使用
		if (wMode == MeasureSpec.EXACTLY) {
			viewWidth = wSize;
		} else {
			// When the size is not exact, the bitmap's size is wanted; without a bitmap only the padding.
			int expect = getPaddingLeft() + getPaddingRight() + (sourceBitmap == null ? 0 : sourceBitmap.getWidth()); // 根据期望的大小设定
			if (wMode == MeasureSpec.AT_MOST) {
				viewWidth = Math.min(expect, wSize);
			} else {
				viewWidth = expect;
			}
		}

		int hMode = MeasureSpec.getMode(heightMeasureSpec);
		int hSize = MeasureSpec.getSize(heightMeasureSpec);

		// 如果是精确值,直接使用
		if (hMode == MeasureSpec.EXACTLY) {
			viewHeight = hSize;
		} else {
			int expect = getPaddingTop() + getPaddingBottom() + (sourceBitmap == null ? 0 : sourceBitmap.getHeight());
			if (hMode == MeasureSpec.AT_MOST) {
				viewHeight = Math.min(expect, hSize);
			} else {
				viewHeight = expect;
			}
		}

		// 设置控件的宽高
		setMeasuredDimension(viewWidth, viewHeight);
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		// The bitmap is kept here and ImageView's own drawable is left as it was. requestLayout is
		// needed because a non-exact size depends on the bitmap.
		this.sourceBitmap = bm;
		requestLayout();
		invalidate();
	}
}
