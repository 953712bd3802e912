/*
 * An ImageView that draws a red dot of radius dotRadius at its top-right corner while
 * setRedDotStatus(true) is in effect. After highlight() is called, a white ring is drawn under the
 * dot. setRedDotStatus redraws the view; highlight only sets a flag, which shows on the next draw.
 */
package com.sydevia.thinker.sa.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.sydevia.thinker.sa.util.DebugLog;

public class RedDotImageView  extends ImageView {
	private int dotRadius = 0;
	private Paint dotPaint = new Paint();

	private boolean redDotShown = false;

	private boolean highlighted = false;

	public RedDotImageView(Context context) {
		super(context);
		initPaint(context);
	}

	public RedDotImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);

	}

	public RedDotImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaint(context);

	}

	private void initPaint(Context context) {
		dotRadius = DebugLog.dpToPx(context, 3.0F);
		dotPaint.setColor(Color.RED);
		dotPaint.setAntiAlias(true);
		dotPaint.setDither(true);
		dotPaint.setStyle(Paint.Style.FILL_AND_STROKE);
	}

	public void highlight() {
		highlighted = true;
	}

	public boolean getRedDotStatus() {
		return redDotShown;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		int dotCy = dotRadius;
		int dotCx = getWidth() - dotRadius;

		if (redDotShown) {
			// Adds anti-aliasing and bitmap filtering to every draw on this canvas.
			canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
					Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
			int cy = dotCy;
			int cx = dotCx;
			if (highlighted) {
				// Example: with dotRadius 6, cy becomes 8 and cx becomes width - 8. A white circle
				// of radius 8 is drawn there, and the red dot of radius 6 on top of it leaves a 2
				// px ring.
				cy += 2;
				cx = getWidth() - cy;
				Paint ringPaint = new Paint();
				ringPaint.setColor(Color.WHITE);
				ringPaint.setAntiAlias(true);
				canvas.drawCircle((getWidth() - cy), cy, cy, ringPaint);
			}
			canvas.drawCircle(cx, cy, dotRadius, dotPaint);
		}
	}

	public void setRedDotStatus(boolean showDot) {
		this.redDotShown = showDot;
		invalidate();
	}
}
