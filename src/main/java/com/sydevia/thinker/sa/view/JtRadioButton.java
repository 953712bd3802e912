/*
 * A RadioButton styled from the shared Styleable.JtAttr attributes. Each visual that has a normal
 * and a highlight value is recorded in a StyleHelper: background colour, background resource and
 * the four compound drawables need both values, while text colour needs only its normal value.
 * drawableStateChanged asks the helper to apply the values for the current state. Compound
 * drawables are sized to a configured width and height when given, and otherwise to their own
 * intrinsic size.
 */
package com.sydevia.thinker.sa.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.sydevia.thinker.sa.Styleable;

public class JtRadioButton extends RadioButton {
    /**
     * For resource ids, -1 means unset, and only ids above 0 are used.
     */
    private int backgroundColor;
    private int backgroundResId;
    private int textColorResId;

    private int topDrawableResId;
    private int leftDrawableResId;
    private int rightDrawableResId;
    private int bottomDrawableResId;

    private StyleHelper styleHelper;
    /**
     * -1 means each drawable keeps its intrinsic size in that dimension.
     */
    private int drawableWidth;
    private int drawableHeight;

    /**
     * The programmatic constructor reads no attributes, so the helper holds no pairs and drawables
     * keep their intrinsic size.
     */
    public JtRadioButton(Context context) {
        super(context);
        backgroundColor = 0;
        backgroundResId = -1;
        textColorResId = 0;
        
        topDrawableResId = -1;
        leftDrawableResId = -1;
        rightDrawableResId = -1;
        bottomDrawableResId = -1;
        
        styleHelper = new StyleHelper();
        drawableWidth = -1;
        drawableHeight = -1;
    }

    public JtRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        backgroundColor = 0;
        backgroundResId = -1;
        textColorResId = 0;
        
        topDrawableResId = -1;
        leftDrawableResId = -1;
        rightDrawableResId = -1;
        bottomDrawableResId = -1;
        
        styleHelper = new StyleHelper();
        drawableWidth = -1;
        drawableHeight = -1;
        
        TypedArray a = getContext().obtainStyledAttributes(attrs, Styleable.JtAttr, 0, 0);
        backgroundColor = a.getColor(16, 0);
        int highlightBackgroundColor = a.getColor(17, 0);
        // Both colours must be non-zero. A transparent 0 in either one skips the pair and leaves
        // the default background in place.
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
        topDrawableResId = a.getResourceId(57, -1);
        int rsIdHighlightTopDrawable = a.getResourceId(58, -1);
        leftDrawableResId = a.getResourceId(59, -1);
        int rsIdHighlightLeftDrawable = a.getResourceId(60, -1);
        rightDrawableResId = a.getResourceId(61, -1);
        int rsIdHighlightRightDrawable = a.getResourceId(62, -1);
        bottomDrawableResId = a.getResourceId(63, -1);
        int rsIdHighlightBottomDrawable = a.getResourceId(64, -1);
        // Each side needs both ids to switch. A side with only a normal id is still set below, but
        // it never changes with state.
        if (topDrawableResId > 0 && rsIdHighlightTopDrawable > 0) {
            styleHelper.addStyle("top_drawable", topDrawableResId, rsIdHighlightTopDrawable);
        }
        if (leftDrawableResId > 0 && rsIdHighlightLeftDrawable > 0) {
            styleHelper.addStyle("left_drawable", leftDrawableResId, rsIdHighlightLeftDrawable);
        }
        if (rightDrawableResId > 0 && rsIdHighlightRightDrawable > 0) {
            styleHelper.addStyle("right_drawable", rightDrawableResId, rsIdHighlightRightDrawable);
        }
        if (bottomDrawableResId > 0 && rsIdHighlightBottomDrawable > 0) {
            styleHelper.addStyle("bottom_drawable", bottomDrawableResId, rsIdHighlightBottomDrawable);
        }
        // Read before the drawables are set, so that the overriding
        // setCompoundDrawablesWithIntrinsicBounds can size them.
        drawableWidth = a.getDimensionPixelSize(28, -1);
        drawableHeight = a.getDimensionPixelSize(29, -1);
        // 0 leaves that side without a drawable.
        setCompoundDrawablesWithIntrinsicBounds(
                leftDrawableResId > 0 ? leftDrawableResId : 0,
                topDrawableResId > 0 ? topDrawableResId : 0,
                rightDrawableResId > 0 ? rightDrawableResId : 0,
                bottomDrawableResId > 0 ? bottomDrawableResId : 0);
        textColorResId = a.getResourceId(20, 0);
        int rsIdHighlightTextColor = a.getResourceId(21, 0);
        // The text colour id is loaded as a colour state list. The highlight id may be 0 and is
        // still passed to the helper.
        if (textColorResId != 0) {
            setTextColor(getResources().getColorStateList(textColorResId));
            styleHelper.setTextColors(textColorResId, rsIdHighlightTextColor);
        }
        a.recycle();
    }

    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        // Example: with drawableWidth 48 and drawableHeight -1, a 64x64 drawable gets bounds
        // 0,0,48,64. A configured 0 also falls back to the intrinsic size, since only values above
        // 0 are used.
        if (left != null) {
            left.setBounds(0, 0, drawableWidth > 0 ? drawableWidth : left.getIntrinsicWidth(),
                    drawableHeight > 0 ? drawableHeight : left.getIntrinsicHeight());
        }
        if (right != null) {
            right.setBounds(0, 0, drawableWidth > 0 ? drawableWidth : right.getIntrinsicWidth(),
                    drawableHeight > 0 ? drawableHeight : right.getIntrinsicHeight());
        }
        if (top != null) {
            top.setBounds(0, 0, drawableWidth > 0 ? drawableWidth : top.getIntrinsicWidth(),
                    drawableHeight > 0 ? drawableHeight : top.getIntrinsicHeight());
        }
        if (bottom != null) {
            bottom.setBounds(0, 0, drawableWidth > 0 ? drawableWidth : bottom.getIntrinsicWidth(),
                    drawableHeight > 0 ? drawableHeight : bottom.getIntrinsicHeight());
        }
        // setCompoundDrawables keeps the bounds just set instead of recomputing them.
        setCompoundDrawables(left, top, right, bottom);
    }

    /**
     * Pressed, selected or checked shows the highlight side of the pairs recorded above.
     */
    @Override
    protected void drawableStateChanged() {
        // The platform state update runs first; the view then redraws only when the helper reports
        // that it applied a change.
        super.drawableStateChanged();
        // Null while the super constructor runs.
        if (styleHelper != null && styleHelper.apply(this)) {
            invalidate();
        }
    }
}
