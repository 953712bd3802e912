/*
 * An ImageView that paints everything itself in onDraw, in this order: a background colour, a
 * centred placeholder bitmap while no image is set, the image stretched over the whole view, a
 * one-pixel grey border, a red dot in the top-right corner and a translucent dark overlay. The
 * layout constructor reads the background, source and placeholder resources and the placeholder
 * size from Styleable.JtAttr. It loads the source through setImageResource and records
 * normal/highlight pairs with a StyleHelper that drawableStateChanged applies. The image is held
 * as a decoded Bitmap in imageBitmap rather than passed to ImageView, and setBackgroundColor only
 * stores the colour onDraw fills with. The mask, dot, border and placeholder-size setters only
 * change fields, so they show at the next redraw.
 */
package com.sydevia.thinker.sa.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.sydevia.thinker.sa.Styleable;
import com.sydevia.thinker.sa.image.BitmapLoader;
import com.sydevia.thinker.sa.image.BitmapResult;
import com.sydevia.thinker.sa.image.LoadStatus;
import com.sydevia.thinker.sa.util.DisplayUtil;

/**
 * 封装的自定义的ImageView. <br/>
 * 支持如下属性：不同状态的图片替换；背景色；边框；默认图片显示，图片设置后显示图片；遮罩；小红点。
 */
public class JtImageView extends ImageView {
    // 背景
    private int backgroundColor = 0;
    /**
     * -1 marks no resource; the checks below treat only ids above 0 as set.
     */
    private int backgroundResId = -1;
    private int sourceResId = -1;
    // 默认图片
    private int defaultImageResId = -1;
    /**
     * One helper holds the background pairs and the source and placeholder pairs under the keys
     * "src" and "default_image".
     */
    private StyleHelper backgroundHelper = new StyleHelper();;

    /**
     * True for the code-only constructor; the layout constructor overwrites it with the attribute,
     * which defaults to false.
     */
    private boolean borderShow = true;
    private Paint borderPaint = new Paint();

    // 黑色的半透明遮罩，默认不显示
    private boolean showMask = false;
    /**
     * ARGB with alpha 0x99, about 60% opaque, drawn over everything else when showMask is set.
     */
    private int maskColor = 0x99000000;

    /**
     * Loaded lazily from defaultImageResId on the first draw that needs it; setDefaultImageResId
     * clears it so the new resource is loaded.
     */
    private Bitmap defaultBitmap = null;
    private Bitmap imageBitmap = null;
    
    // 默认图片的缩放
    private int defaultImageWidth = 0;
    /**
     * 0 means twice the bitmap's own size, filled in on the first draw that shows the placeholder.
     */
    private int defaultImageHeight = 0;
    
    /**
     * Radius in pixels, converted from 5 dip in both constructors; it is also the dot's distance
     * from the top and right edges.
     */
    private int reddotRadius = 0;
    private boolean reddotShow = false;
    
    /**
     * 构造
     * @param context 上下文
     */
    public JtImageView(Context context) {
        super(context);
        reddotRadius = DisplayUtil.dipToPx(context, 5.0F);
        // Opaque light grey for the border, set the same way in both constructors.
        this.borderPaint.setColor(0xffebebeb);
    }
    
    /**
     * 构造
     * @param context 上下文
     * @param attrs 属性
     */
    public JtImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = getContext().obtainStyledAttributes(attrs, Styleable.JtAttr, 0, 0);
        // 设置背景颜色或者图片
        backgroundColor = a.getColor(16, 0);
        int backgroundSelectColor = a.getColor(17, 0);
        // A background colour is applied even without a highlight colour; with both, the pair also
        // goes to the helper.
        if (backgroundColor != 0) {
            if (backgroundSelectColor != 0) {
                backgroundHelper.setBackgroundColors(backgroundColor, backgroundSelectColor);
            }
            // This calls the override below, which only stores the colour for onDraw's fill.
            this.setBackgroundColor(backgroundColor);
        }

        backgroundResId = a.getResourceId(55, -1);
        int backgroundSelectedResId = a.getResourceId(56, -1);
        if (backgroundResId > 0) {
            if (backgroundSelectedResId > 0) {
                backgroundHelper.setBackgroundResources(backgroundResId, backgroundSelectedResId);
            }
            this.setBackgroundResource(backgroundResId);
        }

        // 设置各种前景图
        sourceResId = a.getResourceId(53, -1);
        int sourceSelectedResId = a.getResourceId(54, -1);
        if (sourceResId > 0) {
            // The override below decodes the resource into imageBitmap.
            this.setImageResource(sourceResId);
            if (sourceSelectedResId > 0) {
                backgroundHelper.addState("src", sourceResId, sourceSelectedResId);
            }
        }
        // 默认图片
        defaultImageResId = a.getResourceId(65, -1);
        int defaultImageSelectedResId = a.getResourceId(66, -1);
        if (defaultImageResId > 0 && defaultImageSelectedResId > 0) {
            backgroundHelper.addState("default_image", defaultImageResId, defaultImageSelectedResId);
        }
        
        // 0 leaves the placeholder size to be derived from the bitmap in onDraw.
        defaultImageWidth = a.getDimensionPixelSize(45, 0);
        defaultImageHeight = a.getDimensionPixelSize(46, 0);
        
        // 是否显示边框
        borderShow =  a.getBoolean(49, false);
        
        reddotRadius = DisplayUtil.dipToPx(context, 5.0F);
        a.recycle();
        
        this.borderPaint.setColor(0xffebebeb);
    }

    /**
     * 重载，以显示默认图黑色遮罩和已设置的相应图片
     * @param canvas 画布
     */
    @Override
    public void onDraw(Canvas canvas) {
        int canvasWidth = this.getWidth();
        int canvasHeight = this.getHeight();
        // 绘制背景色
        canvas.drawColor(backgroundColor);
        
        // 未设置图片时显示默认图
        if (imageBitmap == null && defaultImageResId > 0) {
            if (defaultBitmap == null) {
                BitmapResult ret = BitmapLoader.load(defaultImageResId);
                // A failed load leaves defaultBitmap null, so the load is tried again on the next
                // draw.
                if (ret.status == LoadStatus.OK) {
                    defaultBitmap = ret.bitmap;
                }
            }
            if (defaultBitmap != null && !defaultBitmap.isRecycled()) {
                // Example: a 40x30 placeholder with no size given is drawn 80x60; the derived size
                // is stored, so later placeholders keep it.
                if (defaultImageWidth == 0) {
                    defaultImageWidth = defaultBitmap.getWidth() * 2;
                }
                if (defaultImageHeight == 0) {
                    defaultImageHeight = defaultBitmap.getHeight() * 2;
                }
                // Centring example: on a 200x100 view an 80x60 placeholder gets offsets 60 and 20;
                // one larger than the view gets negative offsets and is cut evenly.
                int offsetX = (canvasWidth - defaultImageWidth) / 2;
                int offsetY = (canvasHeight - defaultImageHeight) / 2;
                Rect destRect = new Rect();
                destRect.left = offsetX;
                destRect.top = offsetY;
                destRect.right = offsetX + defaultImageWidth;
                destRect.bottom = offsetY + defaultImageHeight;
                canvas.drawBitmap(defaultBitmap, null, destRect, null);
            }
        }
        
        // A null bitmap with a source id is decoded here before drawing, so the decode is tried on
        // each draw while it yields null.
        if (imageBitmap == null && sourceResId > 0) {
            imageBitmap = BitmapFactory.decodeResource(getResources(), sourceResId);
        }
        if (imageBitmap != null && !imageBitmap.isRecycled()) {
            // The image is stretched to the view's full size with its aspect ratio ignored, so
            // ImageView's scale type plays no part.
            Rect destRect = new Rect();
            destRect.left = 0;
            destRect.top = 0;
            destRect.right = canvasWidth;
            destRect.bottom = canvasHeight;
            canvas.drawBitmap(imageBitmap, null, destRect, null);
        }
        // Each edge is a one-pixel strip just inside the view bounds.
        if (borderShow) {
            // 绘制边框
            Rect rect = new Rect();
            // 左边
            rect.set(0, 0, 1, canvasHeight);
            canvas.drawRect(rect, borderPaint);
            // 上边
            rect.set(0, 0, canvasWidth, 1);
            canvas.drawRect(rect, borderPaint);

            // 右边
            rect.set(canvasWidth - 1, 0, canvasWidth, canvasHeight);
            canvas.drawRect(rect, borderPaint);

            // 底边
            rect.set(0, canvasHeight - 1, canvasWidth, canvasHeight);
            canvas.drawRect(rect, borderPaint);
        }
        // 是否绘制小红点
        if (reddotShow) {
            int cx = canvasWidth - reddotRadius;
            int cy = reddotRadius;
            // The draw filter stays set on the canvas after this, so it also applies to the mask
            // drawn next.
            int mode = Paint.ANTI_ALIAS_FLAG 
                        | Paint.FILTER_BITMAP_FLAG;
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, mode));
            Paint redPaint = new Paint();
            
            redPaint.setColor(Color.RED);
            canvas.drawCircle(cx, cy, reddotRadius, redPaint);
        }
        if (showMask) {
            // Drawn last so the overlay also darkens the dot and the border.
            canvas.drawColor(maskColor);
        }
    }

    /**
     * 设置默认图片大小
     * 
     * @param width 宽度
     * @param height 高度
     */
    public void setDefaultImageDimension(int width, int height) {
        // Takes effect on the next draw; no redraw is requested here.
        defaultImageWidth = width;
        defaultImageHeight = height;
    }

    /**
     * 设置显示的背景颜色
     * @param color 背景颜色
     */
    @Override
    public void setBackgroundColor(int color) {
        // View's own setBackgroundColor is not called, so only onDraw's fill changes and no redraw
        // is requested.
        this.backgroundColor = color;
    }

    /**
     * 设置默认图片资源
     * 
     * @param resId 默认图片资源ID
     */
    public void setDefaultImageResId(int resId) {
        defaultImageResId = resId;
        // Clearing the cached bitmap makes onDraw load the new resource.
        defaultBitmap = null;
    }

    /**
     * 设置是否显示遮罩
     * @param isShow <code>true</code> 显示遮罩
     */
    public void setShowMask(boolean isShow) {
        showMask = isShow;
    }

    
    /**
     * 设置是否显示小红点
     * @param isShow <code>true</code> 显示小红点
     */
    public void setReddotShow(boolean isShow) {
        this.reddotShow = isShow;
    }
    
    /**
     * 设置是否显示边框
     * @param isBorderShow <code>true</code> 显示边框
     */
    public void setBorderShow(boolean isBorderShow) {
        this.borderShow = isBorderShow;
    }
    
    
    @Override
    public void setImageResource(int resId) {
        try {
            // An OutOfMemoryError while decoding is caught, leaving the previous bitmap in place;
            // the redraw is requested either way.
            imageBitmap = BitmapFactory.decodeResource(getResources(), resId);
        } catch (OutOfMemoryError e) {
            ;
        }
        invalidate();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        // A null bitmap brings back the placeholder, or a decode of sourceResId, at the next draw.
        imageBitmap = bm;
        invalidate();
    }

    /**
     * Pressed, selected or checked shows the highlight side of the pairs recorded above.
     */
    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Null while the super constructor runs.
        if (backgroundHelper != null && backgroundHelper.apply(this)) {
            // A redraw is requested only when apply returns true.
            invalidate();
        }
    }
}
