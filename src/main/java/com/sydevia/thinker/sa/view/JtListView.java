/*
 * A list view that installs its own LoadMoreScrollListener through the superclass during
 * construction and holds the state that listener is built around: whether more data exists,
 * whether loading is paused and whether a loading footer is showing. showLoadingFooter inflates
 * the footer layout once and adds it to the list, and hideLoadingFooter removes it. setLoadFinish
 * clears hasMore and hides the footer in one call. The load and state callbacks are only stored
 * here, in package-visible fields.
 */
package com.sydevia.thinker.sa.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;

import com.sydevia.thinker.sa.R;
import com.sydevia.thinker.sa.ui.AppContextHolder;
import com.sydevia.thinker.sa.util.DisplayUtil;
import com.sydevia.thinker.sa.view.scrollListview.ObservableListView;

/**
 * 自定义的ListView，滚动时可加载更多数据，加载时在底部显示loading视图。
 */
public class JtListView extends ObservableListView {
    LoadMoreListener loadMoreListener = null;
    OnStateChangeListener stateCallback = null;
    /**
     * Created with a reference to this list; each constructor installs this one instance.
     */
    private AbsListView.OnScrollListener scrollListener = new LoadMoreScrollListener(this);
    // 标志是否加载更多, 默认有数据可以显示。
    boolean hasMore = true;
    // 底部loading视图
    private View loadingFooter = null;
    /**
     * Set before the footer is added and cleared before it is removed.
     */
    boolean loadingFooterShown = false;
    // 是否暂停加载
    boolean paused = false;

    /**
     * 构造
     * 
     * @param context 上下文
     */
    public JtListView(Context context) {
        super(context);
        setupScrollListener();
    }

    /**
     * 构造
     * 
     * @param context 上下文
     * @param attrs 属性
     */
    public JtListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupScrollListener();
    }

    /**
     * 构造
     * 
     * @param context 上下文
     * @param attrs 属性
     * @param defStyle 默认样式
     */
    public JtListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupScrollListener();
    }

    /**
     * 设置滚动监听器
     */
    private void setupScrollListener() {
        // Every constructor ends here, so hasMore starts true however the list is created.
        super.setOnScrollListener(scrollListener);
        hasMore = true;
    }

    /**
     * 显示正在loading
     */
    final void showLoadingFooter() {
        loadingFooterShown = true;
        if (loadingFooter == null) {
            // Inflated once and reused on later calls, using the context from AppContextHolder
            // rather than the list's own.
            loadingFooter = DisplayUtil.inflate(AppContextHolder.instance.getContext(), R.layout.listview_loading);
        }
        addFooterView(loadingFooter);
    }

    /**
     * 隐藏loading底边页面
     */
    public void hideLoadingFooter() {
        loadingFooterShown = false;
        if (loadingFooter != null) {
            // Guarded because the footer is null until showLoadingFooter has run once.
            removeFooterView(loadingFooter);
        }
    }

    /**
     * 当前数据全部加载且显示完
     */
    public void setLoadFinish() {
        // Clearing hasMore marks the end of the data, and hiding the footer removes the loading
        // view in the same step.
        hasMore = false;
        hideLoadingFooter();
    }

    /**
     * 设置数据加载监听器
     * 
     * @param listener 回调事件
     */
    public void setOnDataLoadListener(LoadMoreListener listener) {
        loadMoreListener = listener;
    }

    /**
     * 设置状态回调
     * 
     * @param stateCallback 状态回调
     */
    public void setStateCallback(OnStateChangeListener stateCallback) {
        this.stateCallback = stateCallback;
    }
}
