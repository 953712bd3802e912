/*
 * A LinearLayout holding one ImageView and one TextView, arranged by an integer mode read from
 * Styleable.JtAttr. Modes 0 and 1 put the icon first and modes 2 and 3 the label first; 0 and 2
 * are horizontal and the others vertical. The icon gets a fixed size from the attributes and a
 * margin of iconTextGap on the side that faces the label. Setters push image, text and colour
 * straight into the child views, and invalidate redraws both children along with the container.
 */
package com.sydevia.thinker.sa.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydevia.thinker.sa.Styleable;

/**
 * 封装的自定义的实现支持图片TextView， 图片和文字按布局模式先后摆放：图片在左、图片在上、文字在左、文字在上。
 * 
 */
public class JtMRadioButton extends LinearLayout {
    private ImageView iconView = null;
    private TextView labelView = null;
    /**
     * 0 to 3 select the arrangement in initViews; any other value adds neither child.
     */
    private int layoutMode = 0;
    
    // 文字和图片间隙
    private int iconTextGap = 0;
    /**
     * Icon size in pixels, 0 when absent, which gives the icon no space.
     */
    private int iconWidth = 0;
    private int iconHeight = 0;
    /**
     * Read as a plain float and applied in dip; 12 when absent.
     */
    private float textSize = 0;
    private int textColor = 0xff000000;
    private int imageResId = -1;
    private String text = null;

    /**
     * 构造
     * @param context 上下文
     * @param attrs 属性
     */
    public JtMRadioButton(Context context, AttributeSet attrs) {
        // This is the only constructor, so the view can only be created with an AttributeSet, as
        // when it is inflated from a layout.
        super(context, attrs);
        TypedArray a = getContext().obtainStyledAttributes(attrs, Styleable.JtAttr,
                0, 0);
        layoutMode = a.getInt(70, 0);
        iconTextGap = a.getDimensionPixelSize(47, 0);
        iconWidth = a.getDimensionPixelSize(28, 0);
        iconHeight = a.getDimensionPixelSize(29, 0);
        textColor = a.getColor(20, 0xff000000);
        textSize = a.getFloat(48, 12);
        imageResId = a.getResourceId(53, -1);

        // 设置图片、文字先后关系；图片和文字显示
        initViews(context);
        // initViews runs before recycle but uses only the fields already copied out of the array.
        a.recycle();
    }

    /**
     * 初始化各个视图
     * 
     * @param context 上下文
     */
    private void initViews(Context context) {
        iconView = new ImageView(context);
        labelView = new TextView(context);
        // Horizontal when the icon sits beside the label, vertical otherwise.
        if (layoutMode == 0 || layoutMode == 2) {
            setOrientation(LinearLayout.HORIZONTAL);
        } else {
            setOrientation(LinearLayout.VERTICAL);
        }
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        labelView.setTextColor(textColor);
        LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        labelView.setLayoutParams(labelParams);
        // With no image the icon stays empty but still takes up iconWidth x iconHeight.
        if (imageResId > 0) {
            iconView.setImageResource(imageResId);
        }
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(
                iconWidth, iconHeight);
        switch (layoutMode) {
        case 0:
            addView(iconView);
            addView(labelView);
            // The margin goes on the icon's side facing the label, e.g. a gap of 8 in mode 0
            // becomes a right margin of 8 pixels.
            iconParams.setMargins(0, 0, iconTextGap, 0);
            break;
        case 1:
            addView(iconView);
            addView(labelView);
            iconParams.setMargins(0, 0, 0, iconTextGap);
            break;
        case 2:
            addView(labelView);
            addView(iconView);
            iconParams.setMargins(iconTextGap, 0, 0, 0);
            break;
        case 3:
            addView(labelView);
            addView(iconView);
            iconParams.setMargins(0, iconTextGap, 0, 0);
        default:
            break;
        }
        // The margins set in the switch apply once these params are assigned to the icon here.
        iconView.setLayoutParams(iconParams);
        // Centres the pair within the container in both directions.
        setGravity(Gravity.CENTER);
    }

    /**
     * 重绘控件
     */
    @Override
    public void invalidate() {
        // Each child is invalidated before the container itself.
        iconView.invalidate();
        labelView.invalidate();
        super.invalidate();
    }

    /**
     * 设置图片ID
     * 
     * @param resId 图片资源ID
     */
    public void setImageResId(int resId) {
        imageResId = resId;
        // Replaces the icon at once; ImageView takes care of its own redraw.
        iconView.setImageResource(imageResId);
    }

    /**
     * 设置文字
     * 
     * @param text 文字
     */
    public void setText(String text) {
        this.text = text;
        labelView.setText(this.text);
    }

    /**
     * 设置文字颜色
     * 
     * @param color 颜色
     */
    public void setTextColor(int color) {
        this.textColor = color;
        labelView.setTextColor(this.textColor);
    }

}
