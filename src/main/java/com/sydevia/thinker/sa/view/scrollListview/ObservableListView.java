/*
 * Turns the list's child positions into one vertical scroll offset and reports it, its direction
 * and the end of each touch to an ObservableScrollCallback. handleScroll caches each visible row's
 * height by position and sums the rows above the first visible one. onTouchEvent marks the start
 * and end of each touch, which drives the first-scroll flag and the direction reset. Nothing is
 * reported until setScrollViewCallbacks has supplied a callback.
 */
package com.sydevia.thinker.sa.view.scrollListview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * ListView that reports its vertical scroll position to an ObservableScrollCallback. Its own
 * ObservableScrollListener is the registered scroll listener; setOnScrollListener keeps the outer
 * listener, which gets every event forwarded.
 */
public class ObservableListView extends ListView {
    /**
     * Holds the listener given to setOnScrollListener. It is never passed to super.
     */
    AbsListView.OnScrollListener scrollListener;
    private ObservableScrollCallback callbacks;
    // row heights seen so far, by position, to sum the rows above the first visible one
    private final SparseIntArray rowHeights = new SparseIntArray();
    /**
     * Offset from the last report. It starts at 0, so the first report needs a nonzero offset.
     */
    private int lastScrollY;
    /**
     * True from ACTION_DOWN until the first reported scroll of that touch, or until the touch
     * ends.
     */
    private boolean firstScroll;
    private ScrollDirection direction = ScrollDirection.STOP;

    public ObservableListView(Context context) {
        super(context);
        init();
    }

    public ObservableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ObservableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Called from every constructor. super.setOnScrollListener bypasses the override below, so
     * this listener stays the one ListView calls.
     */
    private void init() {
        super.setOnScrollListener(new ObservableScrollListener(this));
    }

    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener l) {
        this.scrollListener = l;
    }

    public void setScrollViewCallbacks(ObservableScrollCallback callbacks) {
        this.callbacks = callbacks;
    }

    /**
     * Works out the scroll position (pixels above the top of the list) and reports it, with a
     * direction change when the list turns from up to down or back.
     */
    static void handleScroll(ObservableListView list) {
        if (list.callbacks == null || list.getChildCount() == 0) {
            return;
        }
        int first = list.getFirstVisiblePosition();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Positions include header views, so headers count as rows in the sum below.
            list.rowHeights.put(first + i, list.getChildAt(i).getHeight());
        }
        View firstChild = list.getChildAt(0);
        // Example: first visible position 2 with its top at -30, row 0 cached at 100 px and row 1
        // not cached, first child 80 px high. The offset is 30 + 100 + 80 = 210.
        int scrollY = -firstChild.getTop();
        for (int i = 0; i < first; i++) {
            // Rows not yet cached are taken at the first visible child's height. The offset can
            // therefore jump once their real height is stored.
            scrollY += list.rowHeights.get(i, firstChild.getHeight());
        }
        if (scrollY == list.lastScrollY) {
            return;
        }
        // A larger offset than last time is reported as dragging up and as direction UP.
        boolean draggingUp = scrollY > list.lastScrollY;
        list.callbacks.onScrolled(scrollY, draggingUp, list.firstScroll);
        list.firstScroll = false;
        ScrollDirection now = scrollY > list.lastScrollY ? ScrollDirection.UP
                : scrollY < list.lastScrollY ? ScrollDirection.DOWN : list.direction;
        if (now != list.direction) {
            list.direction = now;
            list.callbacks.onScrollDirectionChanged(now);
        }
        list.lastScrollY = scrollY;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (callbacks != null) {
            switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                firstScroll = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                firstScroll = false;
                // Resetting to STOP makes the next scroll report a direction change, even when it
                // goes the same way as before the touch ended.
                direction = ScrollDirection.STOP;
                callbacks.onScrollStop();
                break;
            default:
                break;
            }
        }
        return super.onTouchEvent(ev);
    }
}
