/*
 * Builds in code a vertical, centred LinearLayout of two TextViews: a 16dp dark count over a 12dp
 * grey label, both set together through setText. The arrow is drawn in dispatchDraw after the
 * children, so it sits above them. setDirVisible invalidates, so the arrow appears or disappears
 * on the next draw.
 */
package com.sydevia.thinker.sa.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A tab of the TA page: a count over its label; the current tab shows a small arrow at its bottom
 * edge (setDirVisible).
 */
public class JtTaBarView extends LinearLayout {
    private TextView countView;
    private TextView labelView;
    private boolean dirVisible = false;
    private final Paint dirPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path dirPath = new Path();

    public JtTaBarView(Context context) {
        super(context);
        init(context);
    }

    public JtTaBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Clears the ViewGroup default of skipping its own draw pass.
        setWillNotDraw(false);
        countView = new TextView(context);
        countView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        countView.setTextColor(0xff333333);
        countView.setGravity(Gravity.CENTER);
        labelView = new TextView(context);
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        labelView.setTextColor(0xff979797);
        labelView.setGravity(Gravity.CENTER);
        addView(countView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(labelView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Light grey fill for the arrow; ANTI_ALIAS_FLAG smooths its slanted edges.
        dirPaint.setColor(0xffe5e5e5);
    }

    public void setText(String count, String label) {
        countView.setText(count);
        labelView.setText(label);
    }

    public void setDirVisible(boolean visible) {
        dirVisible = visible;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (dirVisible) {
            // an upward triangle, 6dp high, centred on the bottom edge
            float h = 6 * getResources().getDisplayMetrics().density;
            float cx = getWidth() / 2f;
            float bottom = getHeight();
            // One path object is reused and rebuilt on every draw, since width and height can
            // change between layouts.
            dirPath.reset();
            dirPath.moveTo(cx - h, bottom);
            dirPath.lineTo(cx, bottom - h);
            dirPath.lineTo(cx + h, bottom);
            dirPath.close();
            canvas.drawPath(dirPath, dirPaint);
        }
    }
}
