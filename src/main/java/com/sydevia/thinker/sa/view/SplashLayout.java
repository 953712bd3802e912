/*
 * Hosts a drag gesture in a frame layout. Every touch event goes to a ViewDragHelper driven by a
 * DragCallback2 bound to this layout. computeScroll keeps redrawing while the helper settles a
 * released view. applySlideTransform slides and fades a given view in step with an offset from 0
 * to 1.
 */
package com.sydevia.thinker.sa.view;

import android.content.Context;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.nineoldandroids.view.ViewHelper;

public class SplashLayout extends FrameLayout {
    int marginLeft;
    int marginTop;
    int marginRight;
    int marginBottom;
    private Context context;

    public SplashLayout(Context context) {
        this(context, null);
    }

    public SplashLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        // The context field is set only on this path, which the one-argument constructor also
        // takes.
        this.context = context;
    }

    public SplashLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        gestureDetector = new GestureDetectorCompat(context, new GestureListener());

        // dragCallback is a field initializer, so it already holds its callback when this runs
        // after super().
        dragHelper = ViewDragHelper.create(this, dragCallback);
    }

    private GestureDetectorCompat gestureDetector;

    final void applySlideTransform(float slideOffset, View drawerView) {
        Log.d("smart","ai,v:"+drawerView.toString()+",p:"+slideOffset);
        float scale = 1 - slideOffset*0.3f;
        // At offset 0 the view sits left by width/2.3 and is transparent, and at 1 it is in place
        // and opaque. With width 230 and offset 0.5, it shifts by -100 + 50 = -50 px at alpha 0.5.
        ViewHelper.setTranslationX(drawerView,-drawerView.getWidth()/2.3f+drawerView.getWidth()/2.3f*slideOffset);
        ViewHelper.setAlpha(drawerView, slideOffset);

    }




    private ViewDragHelper dragHelper;

    private ViewDragHelper.Callback dragCallback = new com.sydevia.thinker.sa.view.DragCallback2(this);

    @Override
    public void computeScroll() {
        // continueSettling returns true while the settle animation is still running, so another
        // frame is posted until it ends.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Exceptions from the helper are printed and dropped, so one bad event does not end the
        // touch handling.
        try {
            dragHelper.processTouchEvent(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Taking the down event keeps the rest of the gesture coming to the drag helper.
        return true;
    }

    RelativeLayout contentLayout;
    MRelativeLayout menuLayout;

}
