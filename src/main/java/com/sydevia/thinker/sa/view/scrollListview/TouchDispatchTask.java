/*
 * Stores a ViewGroup and a MotionEvent, and when run dispatches that event to the group, so the
 * dispatch can be posted as a Runnable to run later.
 */
package com.sydevia.thinker.sa.view.scrollListview;

import android.view.MotionEvent;
import android.view.ViewGroup;

class TouchDispatchTask implements Runnable
{
    final ObservableListView listView;
    final ViewGroup group;
    final MotionEvent event;

    TouchDispatchTask(ObservableListView listView, ViewGroup group, MotionEvent event)
    {
        this.listView = listView;
        this.group = group;
        this.event = event;
    }

    @Override
    public void run()
    {
        group.dispatchTouchEvent(event);
    }
}
