/*
 * A horizontal tab strip for a paged screen with a bar under the current tab. setTitles stores the
 * titles and page count and drops any tabs. The next draw then builds one JtTextView per title,
 * each an equal share of the width, and selects the tab at currentPosition. dispatchDraw paints a
 * bar indicatorBottomOffset pixels high, placed from the position and fraction given to
 * setPosition. While successive setPosition calls keep the same position, it blends the text sizes
 * of the current and next tab between 14 and 16 dip. setCurrentItem moves the selected colour and
 * size from the old tab to the new one and has no effect until the tabs exist.
 */
package com.sydevia.thinker.sa.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.sydevia.thinker.sa.Styleable;

/**
 * 自定义的首页面滑动指示控件。设置 
 *  - 指示条的颜色
 *  - 底部内间距
 *  - 选中和非选中的文字颜色
 */
public class JtHomePageIndicator extends JtLinearLayout {
    /**
     * Anti-aliased paint for the bar; its colour comes from the attributes and stays 0, which is
     * transparent, when none is given.
     */
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int pageCount = 0;
    private int currentPosition = 0;
    /**
     * Fraction of the way from currentPosition to the next page, added to currentPosition to place
     * the bar.
     */
    private float positionOffset = 0;
    private String[] titles = null;

    // 选中颜色
    private int selectedTextColor = 0;
    // 普通颜色
    private int unselectedTextColor = 0;
    // 非选中文字大小为14， 选中文字大小为16
    private int unselectedTextSize = 14;
    private int selectedTextSize = 16;
    
    private StyleHelper textColorHelper = new StyleHelper();
    
    /**
     * Height of the bar in pixels; tabs are given the view height minus this, so the bar occupies
     * the strip below them.
     */
    private int indicatorBottomOffset = 0;
    
    OnTitleClickListener titleClickListener = null;
    
    /**
     * Null until buildTabs runs; setTitles resets it to null so the next draw rebuilds the tabs.
     */
    private JtTextView[] tabViews = null;
    private Context context = null;
    
    // 选中的item标示，-1表示未选
    private int currentItem = -1;
    // 上次滑动的偏移量，确定滑动方向。
    private int lastPositionOffsetPixels = -1;
    
    /**
     * 构造
     * @param context
     */
    public JtHomePageIndicator(Context context) {
        super(context);
        // Kept so buildTabs can create tab views after construction.
        this.context = context;
    }
    
    /**
     * 构造
     * @param context
     * @param attrs
     */
    public JtHomePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        TypedArray a = getContext().obtainStyledAttributes(attrs, Styleable.JtAttr, 0, 0);
        // Colours are read by position in Styleable.JtAttr and default to 0 when absent.
        indicatorPaint.setColor(a.getColor(26, 0));
        indicatorBottomOffset = a.getDimensionPixelSize(34, 0);
        selectedTextColor = a.getColor(22, 0);
        int selectedTextColorSelected = a.getColor(23, 0);
        if (selectedTextColor != 0 && selectedTextColorSelected != 0) {
            this.textColorHelper.addState("select_txt_color", selectedTextColor, selectedTextColorSelected);
        }
        unselectedTextColor = a.getColor(24, 0);
        int unselectedTextColorSelected = a.getColor(25, 0);
        if (unselectedTextColor != 0 && unselectedTextColorSelected != 0) {
            this.textColorHelper.addState("unselect_txt_color", unselectedTextColor, unselectedTextColorSelected);
        }
        setWillNotDraw(false);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.TOP);
        a.recycle();
    }
    
    private void buildTabs() {
        // With no titles nothing is built and tabViews stays null, so the build is tried again on
        // every draw.
        if (titles == null || titles.length == 0) {
            return;
        }
        int height = this.getHeight();
        // Before layout the height is 0; returning keeps tabViews null so a later draw tries
        // again.
        if (height == 0) {
            return;
        }
        // Example: width 720 with 3 titles gives 240-pixel tabs; the cast below truncates a share
        // such as 1000/3 to 333.
        float tabWidth = this.getWidth() / (titles.length * 1.0f);
        int titleHeight = height - indicatorBottomOffset;
        tabViews = new JtTextView[titles.length];
        // Existing children are removed first so a rebuild after setTitles does not add a second
        // row of tabs.
        this.removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            tabViews[i] = new JtTextView(context);
            tabViews[i].setText(titles[i]);
            tabViews[i].setGravity(Gravity.CENTER);
            tabViews[i].setTextColor(unselectedTextColor);
            // New tabs start unselected at 14 dip; setCurrentItem then enlarges the chosen one.
            tabViews[i].setTextSize(TypedValue.COMPLEX_UNIT_DIP, unselectedTextSize);
            tabViews[i].setLayoutParams(new LinearLayout.LayoutParams((int) tabWidth, titleHeight));
            // Each handler is given this view and the index of its tab.
            tabViews[i].setOnClickListener(new TabClickHandler(this, i));
            this.addView(tabViews[i]);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (tabViews == null) {
            // Tabs are built lazily on the first draw once the view has a size, and the tab the
            // pager is on is then marked selected.
            buildTabs();
            setCurrentItem(currentPosition);
        }
        int width = this.getWidth();
        int height = this.getHeight();
        // With no pages there is no tab width, so no bar is drawn; this also keeps the division
        // below from dividing by zero.
        if (pageCount == 0) {
            return;
        }
        // Clamps a position left over from a longer title list to the last page.
        if (currentPosition >= pageCount) {
            currentPosition = pageCount - 1;
        }
        float tabWidth = width / (1.0f * pageCount);
        // 画指示条
        float left = (currentPosition + positionOffset) * tabWidth;
        canvas.drawRect(left, height - indicatorBottomOffset, left + tabWidth, this.getHeight(), indicatorPaint);
    }

    /**
     * 设置页面个数, 以及标题集
     * @param titles 页面标题
     */
    public void setTitles(String[] titles) {
        // A null array is ignored and keeps the previous titles; an empty array sets pageCount to
        // 0, which stops the bar from being drawn.
        if (titles == null) {
            return;
        }
        // Dropping the tabs makes the next draw build them for the new titles and select the tab.
        this.titles = titles;
        this.pageCount = this.titles.length;
        this.tabViews = null;
        // Reset to -1 so setCurrentItem does not skip the first selection on the new tabs as a
        // repeat.
        this.currentItem = -1;
        invalidate();
    }

    /**
     * 设置选中的item
     * @param position 选中位置
     */
    public void setCurrentItem(int position) {
        // A repeat returns early, so lastPositionOffsetPixels is not reset either.
        if (this.currentItem == position) {
            return;
        }
        if (tabViews == null) {
            return;
        }
        // Out-of-range positions, including any position while pageCount is 0, leave the selection
        // unchanged.
        if (position < 0 || position >= pageCount) {
            return;
        }
        // -1 means nothing is selected yet, so there is no previous tab to restore.
        if (this.currentItem >= 0) {
            tabViews[this.currentItem].setTextColor(unselectedTextColor);
            tabViews[this.currentItem].setTextSize(TypedValue.COMPLEX_UNIT_DIP, unselectedTextSize);
        }
        tabViews[position].setTextColor(selectedTextColor);
        tabViews[position].setTextSize(TypedValue.COMPLEX_UNIT_DIP, selectedTextSize);
        this.currentItem = position;
        // With this at -1 the next setPosition call only records its pixel offset, so the size
        // blend starts fresh after a selection.
        this.lastPositionOffsetPixels = -1;
        invalidate();
    }
    
    /**
     * 设置标题点击回调
     * @param clickListener 标题的点击监听事件
     */
    public void setTitleClickListener(OnTitleClickListener clickListener) {
        titleClickListener = clickListener;
    }
    
    /**
     * 设置滑动位置和偏移，并按滑动方向调整相邻标题的字体大小
     */
    public void setPosition(int position, float offset, int offsetPx) {
        // Sizes blend only while the position matches the previous call; a new position just
        // stores the position and offset.
        if (currentPosition == position) {
            // The first call after a selection only stores the offset, since the direction needs
            // two samples to compare.
            if (lastPositionOffsetPixels != -1) {
                // A pixel offset of 0 leaves the sizes as they are.
                if (offsetPx > 0) {
                    // 说明往右滑，上一个选中项字体变小，下一个字体变大
                    if (offsetPx > lastPositionOffsetPixels) {
                        // Example: sizes 14 and 16 with offset 0.25 give delt 0.5, so the current
                        // tab drops to 15.5 dip and the next rises to 14.5.
                        float delt = (selectedTextSize - unselectedTextSize) * offset;
                        tabViews[position].setTextSize(TypedValue.COMPLEX_UNIT_DIP, selectedTextSize - delt);
                        tabViews[position + 1].setTextSize(TypedValue.COMPLEX_UNIT_DIP, unselectedTextSize + delt);
                    } else if (offsetPx < lastPositionOffsetPixels) {
                        // 说明向左滑动，下一个选中项字体变小，上一个字体变大
                        float delt = (selectedTextSize - unselectedTextSize) * (1.0f - offset);
                        // The leftward case uses 1 - offset: offset 0.75 gives delt 0.5, setting
                        // the next tab to 15.5 dip and the current one to 14.5.
                        tabViews[position + 1].setTextSize(TypedValue.COMPLEX_UNIT_DIP, selectedTextSize - delt);
                        tabViews[position].setTextSize(TypedValue.COMPLEX_UNIT_DIP, unselectedTextSize + delt);
                    }
                }
            }
            // Stored only while the position is unchanged, so a call with a new position leaves
            // the previous sample in place.
            lastPositionOffsetPixels = offsetPx;
        }
        currentPosition = position;
        positionOffset = offset;
        invalidate();
    }
    
}
