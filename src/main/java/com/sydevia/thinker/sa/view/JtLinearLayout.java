/*
 * A LinearLayout that draws solid border strips of per-side colour and width over its children,
 * with the bottom strip able to start at an inset. An optional InterceptTouchListener decides
 * whether touches are taken from the children. The layout constructor reads colours, widths,
 * background colour, background resource and the bottom inset from Styleable.JtAttr. It registers
 * a normal/highlight pair with a StyleHelper for each side with a positive width, and for the
 * background when both values exist. drawableStateChanged asks the helper to apply the view's
 * state and, when that returns true, reloads the side colours from it before redrawing.
 */
package com.sydevia.thinker.sa.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.sydevia.thinker.sa.Styleable;

/**
 * 封装的自定义的LinearLayout. 支持背景边框，背景等在布局文件中设置
 */
public class JtLinearLayout extends LinearLayout {
    // 边框颜色
    private int leftBorderColor = 0;
    private int topBorderColor = 0;
    private int rightBorderColor = 0;
    private int bottomBorderColor = 0;
    // 边框宽度
    private int leftBorderWidth = 0;
    private int topBorderWidth = 0;
    private int rightBorderWidth = 0;
    private int bottomBorderWidth = 0;
    // 底边开始的偏移
    private int bottomBorderStart = 0;
    // 背景
    private int backgroundColor = 0;
    private int backgroundResId = -1;
    
    
    /**
     * Reused for each strip to avoid allocating a Rect per side on each draw.
     */
    private Rect borderRect = new Rect();
    /**
     * The side keys registered here match the strings read back in drawableStateChanged.
     */
    private StyleHelper backgroundHelper = new StyleHelper();
    
    /**
     * Null means nothing is intercepted and touches go on to the children.
     */
    private InterceptTouchListener interceptTouchListener = null;
    
    /**
     * 构造
     * @param context 上下文
     */
    public JtLinearLayout(Context context) {
        // No attributes are read here, so borders stay at width 0 until setBorderWidth is called.
        super(context);
    }
    
    /**
     * 构造
     * @param context 上下文
     * @param attrs 属性
     */
    public JtLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Getter numbers are positions in Styleable.JtAttr; absent attributes yield 0, or -1 for
        // resource ids.
        TypedArray a = getContext().obtainStyledAttributes(attrs, Styleable.JtAttr, 0, 0);
        // 边框颜色和宽度
        leftBorderColor = a.getColor(3, 0);
        int leftBorderSelectClr = a.getColor(7, 0);
        topBorderColor = a.getColor(0, 0);
        int topBorderSelectClr = a.getColor(4, 0);
        rightBorderColor = a.getColor(1, 0);
        int rightBorderSelectClr = a.getColor(5, 0);
        bottomBorderColor = a.getColor(2, 0);
        int bottomBorderSelectClr = a.getColor(6, 0);
        leftBorderWidth = a.getDimensionPixelSize(30, 0);
        // Only sides with a positive width get a helper pair, so state changes recolour visible
        // borders only.
        if (leftBorderWidth > 0) {
            backgroundHelper.addState("left_border", leftBorderColor, leftBorderSelectClr);
        }
        topBorderWidth = a.getDimensionPixelSize(31, 0);
        if (topBorderWidth > 0) {
            backgroundHelper.addState("top_border", topBorderColor, topBorderSelectClr);
        }
        rightBorderWidth = a.getDimensionPixelSize(32, 0);
        if (rightBorderWidth > 0) {
            backgroundHelper.addState("right_border", rightBorderColor, rightBorderSelectClr);
        }
        bottomBorderWidth = a.getDimensionPixelSize(33, 0);
        if (bottomBorderWidth > 0) {
            backgroundHelper.addState("bottom_border", bottomBorderColor, bottomBorderSelectClr);
        }
        
        // 设置背景颜色和图片
        backgroundColor = a.getColor(16, 0);
        int backgroundSelectColor = a.getColor(17, 0);
        // The background colour is applied only when a highlight colour is also given.
        if (backgroundColor != 0 && backgroundSelectColor != 0) {
            backgroundHelper.setBackgroundColors(backgroundColor, backgroundSelectColor);
            this.setBackgroundColor(backgroundColor);
        }

        // 背景图片
        backgroundResId = a.getResourceId(55, -1);
        int backgroundSelectedResId = a.getResourceId(56, -1);
        // Ids must exceed 0 because -1 is the default for a missing attribute.
        if (backgroundResId > 0 && backgroundSelectedResId > 0) {
            backgroundHelper.setBackgroundResources(backgroundResId, backgroundSelectedResId);
            this.setBackgroundResource(backgroundResId);
        }

        // 底边开始绘制的偏移
        bottomBorderStart = a.getDimensionPixelSize(43, 0);
        // The array is recycled after the last read; nothing may be read from it after this.
        a.recycle();
    }
    
    /**
     * 绘制边框
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first, so every strip paints over them; unlike JtFrameLayout there is
        // no flag to reverse the order.
        super.dispatchDraw(canvas);
        int width = this.getWidth();
        int height = this.getHeight();
        if (leftBorderWidth > 0) {
            borderRect.setEmpty();
            borderRect.set(0, 0, leftBorderWidth, height);
            Paint borderPaint = new Paint();
            borderPaint.setColor(leftBorderColor);
            canvas.drawRect(borderRect, borderPaint);
        }
        if (topBorderWidth > 0) {
            borderRect.setEmpty();
            borderRect.set(0, 0, width, topBorderWidth);
            Paint borderPaint = new Paint();
            borderPaint.setColor(topBorderColor);
            canvas.drawRect(borderRect, borderPaint);
        }
        if (rightBorderWidth > 0) {
            borderRect.setEmpty();
            borderRect.set(width - rightBorderWidth, 0, width, height);
            Paint borderPaint = new Paint();
            borderPaint.setColor(rightBorderColor);
            canvas.drawRect(borderRect, borderPaint);
        }
        if (bottomBorderWidth > 0) {
            borderRect.setEmpty();
            // Example: on a 300-pixel-wide view with bottomBorderStart 16 and bottomBorderWidth 1,
            // the strip spans x 16 to 300 on the last row; no other side is inset.
            borderRect.set(bottomBorderStart, height - bottomBorderWidth, width, height);
            Paint borderPaint = new Paint();
            borderPaint.setColor(bottomBorderColor);
            canvas.drawRect(borderRect, borderPaint);
        }
    }
    
    /**
     * 设置边框颜色
     * @param left 左
     * @param top 上
     * @param right 右
     * @param bottom 下
     */
    public void setBorderColor(int left, int top, int right, int bottom) {
        this.leftBorderColor = left;
        this.topBorderColor = top;
        this.rightBorderColor = right;
        this.bottomBorderColor = bottom;
        // The redraw makes dispatchDraw paint the new colours.
        this.invalidate();
    }
    
    /**
     * 设置边框宽度
     * @param left 左
     * @param top 上
     * @param right 右
     * @param bottom 下
     */
    public void setBorderWidth(int left, int top, int right, int bottom) {
        // A value of 0 or less switches that side off.
        this.leftBorderWidth = left;
        this.topBorderWidth = top;
        this.rightBorderWidth = right;
        this.bottomBorderWidth = bottom;
        this.invalidate();
    }
    
    
    /**
     * 设置触摸拦截监听
     * @param listener 决定是否拦截触摸事件
     */
    public void setInterceptTouchListener(InterceptTouchListener listener) {
        this.interceptTouchListener = listener;
    }
    
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (this.interceptTouchListener != null) {
            // The listener's answer is returned as is: true takes the gesture from the children
            // and sends it to this view's onTouchEvent.
            return this.interceptTouchListener.onInterceptTouch(ev);
        }
        // Without a listener nothing is intercepted.
        return false;
    }
    

    /**
     * Pressed or selected shows the highlight side of the pairs recorded above.
     */
    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Null while the super constructor runs.
        if (backgroundHelper != null && backgroundHelper.apply(this)) {
            leftBorderColor = backgroundHelper.get("left_border", leftBorderColor);
            topBorderColor = backgroundHelper.get("top_border", topBorderColor);
            rightBorderColor = backgroundHelper.get("right_border", rightBorderColor);
            bottomBorderColor = backgroundHelper.get("bottom_border", bottomBorderColor);
            invalidate();
        }
    }
}
