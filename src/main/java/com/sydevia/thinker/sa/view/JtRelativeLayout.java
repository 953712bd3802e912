/*
 * A RelativeLayout with the same border and state-colour scheme as the group view. It draws four
 * optional edge borders over its children and keeps background and border colour pairs in a
 * StyleHelper. drawableStateChanged reads the state's border colours back into fields. Unlike the
 * group, its bottom border can be inset from both sides, and setBorderColor and setBorderWidth
 * change the borders at runtime.
 */
package com.sydevia.thinker.sa.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.sydevia.thinker.sa.Styleable;

public class JtRelativeLayout extends RelativeLayout {
    /**
     * The colours dispatchDraw paints. They are set by the attributes, by setBorderColor, or by
     * the helper on a state change.
     */
    private int leftBorderColor;
    private int topBorderColor;
    private int rightBorderColor;
    private int bottomBorderColor;
    private int leftBorderWidth;
    private int topBorderWidth;
    private int rightBorderWidth;
    private int bottomBorderWidth;
    private int backgroundColor;
    private int backgroundResId;
    /**
     * Insets apply only to the bottom border, shortening it from the left and the right.
     */
    private int insetLeft;
    private int insetRight;
    private StyleHelper styleHelper;
    private Rect borderRect;

    /**
     * The programmatic constructor reads no attributes, so nothing is drawn until setBorderWidth
     * gives an edge a positive width.
     */
    public JtRelativeLayout(Context context) {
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
        insetLeft = 0;
        insetRight = 0;
        styleHelper = new StyleHelper();
        borderRect = new Rect();
    }

    public JtRelativeLayout(Context context, AttributeSet attrs) {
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
        insetLeft = 0;
        insetRight = 0;
        styleHelper = new StyleHelper();
        borderRect = new Rect();
        
        TypedArray a = getContext().obtainStyledAttributes(attrs, Styleable.JtAttr, 0, 0);
        leftBorderColor = a.getColor(3, 0);
        int leftBorderHighlightColor = a.getColor(7, 0);
        topBorderColor = a.getColor(0, 0);
        int topBorderHighlightColor = a.getColor(4, 0);
        rightBorderColor = a.getColor(1, 0);
        int rightBorderHighlightColor = a.getColor(5, 0);
        bottomBorderColor = a.getColor(2, 0);
        int bottomBorderHighlightColor = a.getColor(6, 0);
        // Only edges with a positive width from the attributes register a pair; an edge enabled
        // later through setBorderWidth has no pair in the helper.
        leftBorderWidth = a.getDimensionPixelSize(30, 0);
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
        // Read last; used only when the bottom border is drawn.
        insetLeft = a.getDimensionPixelSize(43, 0);
        insetRight = a.getDimensionPixelSize(44, 0);
        a.recycle();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first, so the borders paint over them.
        super.dispatchDraw(canvas);
        int w = getWidth();
        int h = getHeight();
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
            borderRect.set(w - rightBorderWidth, 0, w, h);
            Paint paint = new Paint();
            paint.setColor(rightBorderColor);
            canvas.drawRect(borderRect, paint);
        }
        if (bottomBorderWidth > 0) {
            borderRect.setEmpty();
            // Example: width 300, insets 16 and 16, bottom width 1 and height 50 give the
            // rectangle 16,49,284,50.
            borderRect.set(insetLeft, h - bottomBorderWidth, w - insetRight, h);
            Paint paint = new Paint();
            paint.setColor(bottomBorderColor);
            canvas.drawRect(borderRect, paint);
        }
    }

    /**
     * Colours are drawn as given until the next state change, when edges with a registered pair
     * are reassigned from the helper.
     */
    public void setBorderColor(int l, int t, int r, int b) {
        leftBorderColor = l;
        topBorderColor = t;
        rightBorderColor = r;
        bottomBorderColor = b;
        invalidate();
    }

    /**
     * A width of zero or less skips that edge in dispatchDraw. No colour pair is registered here.
     */
    public void setBorderWidth(int l, int t, int r, int b) {
        leftBorderWidth = l;
        topBorderWidth = t;
        rightBorderWidth = r;
        bottomBorderWidth = b;
        invalidate();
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
