/*
 * A RadioGroup that can draw coloured borders on any of its four edges, on top of its children,
 * and switch border and background colours with its state. The attribute constructor records
 * normal and highlight pairs in a StyleHelper. drawableStateChanged lets the helper apply the
 * pairs for the current state, then reads each border colour back into the fields that
 * dispatchDraw paints with.
 */
package com.sydevia.thinker.sa.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.RadioGroup;

import com.sydevia.thinker.sa.Styleable;

public class JtRadioGroup extends RadioGroup {
    /**
     * The colours dispatchDraw paints; drawableStateChanged reassigns them from the helper.
     */
    private int leftBorderColor;
    private int topBorderColor;
    private int rightBorderColor;
    private int bottomBorderColor;
    /**
     * A width of 0 hides that edge and also keeps its colour pair out of the helper.
     */
    private int leftBorderWidth;
    private int topBorderWidth;
    private int rightBorderWidth;
    private int bottomBorderWidth;
    private int backgroundColor;
    private int backgroundResId;
    private Rect borderRect;
    private StyleHelper styleHelper;

    /**
     * The programmatic constructor reads no attributes and leaves every width at 0, so no border
     * is drawn.
     */
    public JtRadioGroup(Context context) {
        super(context);
        leftBorderColor = 0;
        topBorderColor = 0;
        rightBorderColor = 0;
        bottomBorderColor = 0;
        leftBorderWidth = 0;
        topBorderWidth = 0;
        rightBorderWidth = 0;
        bottomBorderWidth = 0;
        backgroundColor = 0;
        backgroundResId = -1;
        borderRect = new Rect();
        styleHelper = new StyleHelper();
    }

    public JtRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        leftBorderColor = 0;
        topBorderColor = 0;
        rightBorderColor = 0;
        bottomBorderColor = 0;
        leftBorderWidth = 0;
        topBorderWidth = 0;
        rightBorderWidth = 0;
        bottomBorderWidth = 0;
        backgroundColor = 0;
        backgroundResId = -1;
        borderRect = new Rect();
        styleHelper = new StyleHelper();
        
        TypedArray a = getContext().obtainStyledAttributes(attrs, Styleable.JtAttr, 0, 0);
        backgroundColor = a.getColor(16, 0);
        int highlightBackgroundColor = a.getColor(17, 0);
        // A background colour pair is recorded only when both colours are non-zero.
        if (!(backgroundColor == 0 || highlightBackgroundColor == 0)) {
            styleHelper.setBackgroundColors(backgroundColor, highlightBackgroundColor);
            setBackgroundColor(backgroundColor);
        }
        backgroundResId = a.getResourceId(55, -1);
        int rsIdHighlightBackground = a.getResourceId(56, -1);
        if (backgroundResId > 0 && rsIdHighlightBackground > 0) {
            styleHelper.setBackgroundResources(backgroundResId, rsIdHighlightBackground);
            setBackgroundResource(backgroundResId);
        }
        // Highlight colours are kept only as locals and live on inside the helper; missing colours
        // default to 0, which is transparent.
        leftBorderColor = a.getColor(3, 0);
        int leftBorderHighlightColor = a.getColor(7, 0);
        topBorderColor = a.getColor(0, 0);
        int topBorderHighlightColor = a.getColor(4, 0);
        rightBorderColor = a.getColor(1, 0);
        int rightBorderHighlightColor = a.getColor(5, 0);
        bottomBorderColor = a.getColor(2, 0);
        int bottomBorderHighlightColor = a.getColor(6, 0);
        leftBorderWidth = a.getDimensionPixelSize(30, 0);
        // The pair is registered whenever the width is positive, even if one of its colours is 0.
        if (leftBorderWidth > 0) {
            styleHelper.addStyle("left_border", leftBorderColor, leftBorderHighlightColor);
        }
        topBorderWidth = a.getDimensionPixelSize(31, 0);
        if (topBorderWidth > 0) {
            styleHelper.addStyle("top_border", topBorderColor, topBorderHighlightColor);
        }
        rightBorderWidth = a.getDimensionPixelSize(32, 0);
        if (rightBorderWidth > 0) {
            styleHelper.addStyle("right_border", rightBorderColor, rightBorderHighlightColor);
        }
        bottomBorderWidth = a.getDimensionPixelSize(33, 0);
        if (bottomBorderWidth > 0) {
            styleHelper.addStyle("bottom_border", bottomBorderColor, bottomBorderHighlightColor);
        }
        a.recycle();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first, so the borders paint over any child that reaches an edge.
        super.dispatchDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        // Edges overlap at the corners, and the one drawn later wins. Example: a 100x40 view with
        // left width 2 and top width 3 draws 0,0,2,40 and then 0,0,100,3, so the top colour covers
        // the 2x3 corner.
        if (leftBorderWidth > 0) {
            borderRect.setEmpty();
            borderRect.set(0, 0, leftBorderWidth, h);
            Paint paint = new Paint();
            paint.setColor(leftBorderColor);
            canvas.drawRect(borderRect, paint);
        }
        if (topBorderWidth > 0) {
            borderRect.setEmpty();
            borderRect.set(0, 0, w, topBorderWidth);
            Paint paint = new Paint();
            paint.setColor(topBorderColor);
            canvas.drawRect(borderRect, paint);
        }
        if (rightBorderWidth > 0) {
            borderRect.setEmpty();
            // Right and bottom rectangles are measured back from the view's width and height.
            borderRect.set(w - rightBorderWidth, 0, w, h);
            Paint paint = new Paint();
            paint.setColor(rightBorderColor);
            canvas.drawRect(borderRect, paint);
        }
        if (bottomBorderWidth > 0) {
            borderRect.setEmpty();
            borderRect.set(0, h - bottomBorderWidth, w, h);
            Paint paint = new Paint();
            paint.setColor(bottomBorderColor);
            canvas.drawRect(borderRect, paint);
        }
    }

    /**
     * Pressed or selected shows the highlight side of the pairs recorded above.
     */
    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Null while the super constructor runs.
        if (styleHelper != null && styleHelper.apply(this)) {
            // The keys match those passed to addStyle, and the current colour is passed as the
            // fallback for each key.
            leftBorderColor = styleHelper.get("left_border", leftBorderColor);
            topBorderColor = styleHelper.get("top_border", topBorderColor);
            rightBorderColor = styleHelper.get("right_border", rightBorderColor);
            bottomBorderColor = styleHelper.get("bottom_border", bottomBorderColor);
            invalidate();
        }
    }
}
