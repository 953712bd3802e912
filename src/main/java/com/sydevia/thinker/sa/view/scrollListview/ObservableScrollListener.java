/*
 * Scroll listener tied to one ObservableListView: it relays both scroll events to that list's
 * scrollListener when one is set, and on every scroll also calls ObservableListView.handleScroll.
 */
package com.sydevia.thinker.sa.view.scrollListview;

import android.widget.AbsListView;

class ObservableScrollListener implements AbsListView.OnScrollListener
{
    final ObservableListView listView;

    ObservableScrollListener(ObservableListView listView)
    {
        this.listView = listView;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        if (listView.scrollListener != null)
        {
            listView.scrollListener.onScroll(view, firstVisibleItem, visibleItemCount,
                    totalItemCount);
        }

        // Runs whether or not a scrollListener is set, so the list's own handling does not depend
        // on an outside listener.
        ObservableListView.handleScroll(listView);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState)
    {
        if (listView.scrollListener != null)
        {
            listView.scrollListener.onScrollStateChanged(view, scrollState);
        }
    }
}
