/*
 * Callback a list calls to ask for its next page of data.
 */
package com.sydevia.thinker.sa.view;

/**
 * Asked for the next page when a list reaches its end.
 */
public interface LoadMoreListener {
    void onLoadMore();
}
