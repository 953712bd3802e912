/*
 * A touch-driven image button: a LinearLayout that centres one ImageView, swaps its image between
 * normal, pressed and checked resources, and turns raw touch events into click, long-click and
 * timed long-press callbacks without calling the platform touch handling. dispatchTouchEvent
 * records the press time on ACTION_DOWN and, when a long-press listener is set, posts
 * longPressRunnable on the handler that setOnLongPressListener creates. On ACTION_UP it compares
 * the elapsed time with a fixed 200 ms limit and with longPressDelay. ACTION_UP and ACTION_CANCEL
 * both restore the image and cancel the pending runnable. onDraw can add a red dot in the
 * top-right corner.
 */
package com.sydevia.thinker.sa.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.sydevia.thinker.sa.Styleable;
import com.sydevia.thinker.sa.util.DisplayUtil;
import com.sydevia.thinker.sa.util.ErrorLogger;

public class JtOverClickView extends JtLinearLayout {
    /**
     * Resource ids default to -1 and only values above 0 count as set, so each image swap is
     * skipped when its id is unset.
     */
    int normalImageResId; //正常状态
    int pressedImageResId;  //按下时状态
    int checkedImageResId; //check状态
    /**
     * Used as the ImageView's LayoutParams in applyAttributes; 0 when the attribute is absent.
     */
    private int iconWidth;
    private int iconHeight;
    private int paddingLeft;
    private int paddingRight;
    private int paddingTop;
    private int paddingBottom;

    private boolean checkable;
    private boolean checked;

    private Context context;
    ImageView imageView;
    
    /**
     * The radius is also the dot's distance from the top and right edges. It is 5 dp converted to
     * pixels in the attribute constructor and 0 in the one-argument constructor.
     */
    private int redDotRadius;  //小红点半径
    private boolean redDotShown; //是否显示小红点

    private OnLongClickListener longClickListener;
    /**
     * Together with handler, this listener is what makes ACTION_DOWN post longPressRunnable.
     * longClickListener, by contrast, is only checked on ACTION_UP.
     */
    OnLongClickListener longPressListener;
    private OnClickListener clickListener;
    /**
     * Wall-clock milliseconds taken at ACTION_DOWN; ACTION_UP subtracts it to get the hold time.
     */
    private long pressStartTime;

    /**
     * Default 500 ms. It serves both as the delay of the posted runnable and as the minimum hold
     * before longClickListener fires on ACTION_UP.
     */
    private int longPressDelay;

    /**
     * Created lazily by setOnLongPressListener on the context's main looper. While it is null,
     * nothing is posted or removed.
     */
    private Handler handler;
    JtOverClickView selfRef;
    /**
     * Reset to false at each ACTION_DOWN that posts the runnable. While it is true, ACTION_UP
     * skips both the click and the long-click callbacks.
     */
    boolean longPressTriggered; //本次按下后长按任务是否已触发
    private Paint redDotPaint; //小红点画笔
    private PaintFlagsDrawFilter drawFilter; //小红点过滤器

    /**
     * A single instance is reused so that removeCallbacks cancels exactly the task that was
     * posted.
     */
    private Runnable longPressRunnable = new LongPressTask(this);

    /**
     * The programmatic constructor reads no attributes and does not call applyAttributes, so
     * imageView stays null and every image-swapping branch is skipped.
     */
    public JtOverClickView(Context context) {
        super(context);
        
        normalImageResId = -1;
        pressedImageResId = -1;
        checkedImageResId = -1;
        
        iconWidth = 0;
        iconHeight = 0;
        paddingLeft = 0;
        paddingRight = 0;
        paddingTop = 0;
        paddingBottom = 0;
        
        checkable = false;
        checked = false;
        
        this.context = null;
        imageView = null;
        
        redDotRadius = 0;
        redDotShown = false;
        
        longClickListener = null;
        longPressListener = null;
        clickListener = null;
        pressStartTime = 0l;
        
        longPressDelay = 500;
        
        handler = null;
        selfRef = null;
        longPressTriggered = false;
        redDotPaint = new Paint();
        drawFilter = null;
        
        this.context = context;
        this.selfRef = this;
    }

    public JtOverClickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        normalImageResId = -1;
        pressedImageResId = -1;
        checkedImageResId = -1;
        
        iconWidth = 0;
        iconHeight = 0;
        paddingLeft = 0;
        paddingRight = 0;
        paddingTop = 0;
        paddingBottom = 0;
        
        checkable = false;
        checked = false;
        
        this.context = null;
        imageView = null;
        
        redDotRadius = 0;
        redDotShown = false;
        
        longClickListener = null;
        longPressListener = null;
        clickListener = null;
        pressStartTime = 0l;
        
        longPressDelay = 500;
        
        handler = null;
        selfRef = null;
        longPressTriggered = false;
        drawFilter = null;
        
        // Reads resource ids, paddings, icon size and the checkable flag from the shared
        // Styleable.JtAttr set; missing values fall back to -1, 0 or false.
        TypedArray a = getContext().obtainStyledAttributes(attrs, Styleable.JtAttr, 0, 0);
        normalImageResId = a.getResourceId(53, -1);
        pressedImageResId = a.getResourceId(67, -1);
        checkedImageResId = a.getResourceId(68, -1);
        paddingLeft = a.getDimensionPixelSize(38, 0);
        paddingRight = a.getDimensionPixelSize(39, 0);
        paddingTop = a.getDimensionPixelSize(40, 0);
        paddingBottom = a.getDimensionPixelSize(41, 0);
        iconWidth = a.getDimensionPixelSize(28, 0);
        iconHeight = a.getDimensionPixelSize(29, 0);
        
        checkable = a.getBoolean(51, false);
        redDotRadius = DisplayUtil.dpToPx(context, 5);
        redDotPaint = new Paint();
        
        a.recycle();
        this.context = context;
        this.selfRef = this;
        applyAttributes();
    }

    /**
     * 根据参数属性配置view
     */
    private void applyAttributes() {
        // Without a normal image id no child is built, and padding, gravity, the red paint colour
        // and the draw filter are all left unset.
        if (normalImageResId > 0) {
            imageView = new ImageView(context);
            imageView.setImageResource(normalImageResId);
            imageView.setLayoutParams(new LayoutParams(iconWidth, iconHeight));
            this.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            this.setGravity(Gravity.CENTER);
            this.addView(imageView);
            redDotPaint.setColor(Color.RED);
            // The filter clears no flags and adds anti-aliasing and bitmap filtering to whatever
            // onDraw draws with it.
            drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        }
    }

    /**
     * 分发触摸事件
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        try {
            switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (imageView != null && pressedImageResId > 0) {
                    imageView.setImageResource(pressedImageResId);
                }
                // Recorded on every down, whether or not any listener is set.
                pressStartTime = System.currentTimeMillis();
                if (longPressListener != null && handler != null) {
                    // 有长按监听器开启长按任务
                    longPressTriggered = false;
                    handler.postDelayed(longPressRunnable, longPressDelay);
                }
                break;
            // Example with longPressDelay 500: a 150 ms press calls clickListener, a 300 ms press
            // calls nothing, and a 700 ms press calls longClickListener if set. A 150 ms press
            // with no clickListener reaches the else branch, but 150 is not above 500, so nothing
            // fires.
            case MotionEvent.ACTION_UP: //标准触发时间只有200ms,再长就是长按
                if (!longPressTriggered) {
                    long pressElapsedTime = System.currentTimeMillis() - pressStartTime;
                    if (pressElapsedTime < 200l && clickListener != null) {
                        clickListener.onClick(this);
                    } else if (longClickListener != null) {
                        if (pressElapsedTime > longPressDelay) {
                            longClickListener.onLongClick(this);
                        }
                    }
                }
                // 继续执行还原
            case MotionEvent.ACTION_CANCEL:
                // 还原状态
                if (imageView != null && pressedImageResId > 0) {
                    // Restores the checked or normal image, and only when a pressed image replaced
                    // it on ACTION_DOWN.
                    imageView.setImageResource(checked ? checkedImageResId : normalImageResId);
                }
                if (handler != null) {
                    // Removes the pending long-press task, so a release before longPressDelay
                    // never lets it run.
                    handler.removeCallbacks(longPressRunnable);
                }
                break;
            }
        } catch (Exception e) {
            // Exceptions thrown by listeners or image loading are logged and swallowed, so the
            // event is still consumed.
            ErrorLogger.log(e);
        }
        // Always consumes the event without calling super, so child views never receive touches
        // and this view always gets the matching ACTION_UP.
        return true;
    }

    public boolean getChecked() {
        return checked;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (redDotShown) {
            // Example: with width 100 px and radius 15 px the centre is (85, 15), so the dot
            // touches the top and right edges.
            int cx = getWidth() - redDotRadius;
            int cy = redDotRadius;
            canvas.setDrawFilter(drawFilter);
            canvas.drawCircle(cx, cy, redDotRadius, redDotPaint);
        }
    }

    public void setChecked(boolean checked) {
        // Unless the view has an image, is checkable and has a checked image id, the call is
        // ignored entirely, including the checked flag.
        if (imageView != null && checkable && checkedImageResId > 0) {
            this.checked = checked;
            if (this.checked) {
                imageView.setImageResource(checkedImageResId);
            } else {
                imageView.setImageResource(normalImageResId);
            }
            invalidate();
        }
    }

    /**
     * Sets the image directly. A later release with a pressed image set, or a later setChecked,
     * overwrites it with a state image.
     */
    public void setImageRsId(int rsId) {
        if (imageView != null) {
            imageView.setImageResource(rsId);
        }
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // Only stored; it is invoked from dispatchTouchEvent for presses shorter than 200 ms.
        clickListener = l;
    }

    /**
     * @param l
     * @param delayMillis 长按判定时长（毫秒）
     */
    public void setOnLongClickListener(OnLongClickListener l, int delayMillis) {
        // delayMillis replaces the shared longPressDelay, which also sets the timing of
        // longPressRunnable.
        longClickListener = l;
        longPressDelay = delayMillis;
    }

    public void setOnLongPressListener(OnLongClickListener l) {
        longPressListener = l;
        if (handler == null) {
            // The handler is created once and reused; a later null listener keeps the handler, but
            // ACTION_DOWN then posts nothing.
            handler = new Handler(context.getMainLooper());
        }
    }

    public void setOnLongPressListener(OnLongClickListener l, int delayMillis) {
        longPressDelay = delayMillis;
        setOnLongPressListener(l);
    }

    /**
     * Does not invalidate, so the dot appears or disappears at the next redraw.
     */
    public void setRedDotShow(boolean show) {
        redDotShown = show;
    }
}
