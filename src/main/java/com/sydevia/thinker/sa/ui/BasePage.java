/*
 * Common base of the pages: it takes the top activity at construction and builds its view lazily
 * and once, with a title bar holding back, edit and done buttons above it when getTitleResId is
 * not 0. show posts a fixed load sequence to the main looper. The results of the page's requests
 * come back through requestListener to onResponse. Subclasses supply createView and override the
 * empty hooks for loading, edit mode, refresh and closing.
 */
package com.sydevia.thinker.sa.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydevia.thinker.proto.FeedRequestType;
import com.sydevia.thinker.sa.R;
import com.sydevia.thinker.sa.nav.Navigator;
import com.sydevia.thinker.sa.request.FeedResultCallback;

/**
 * Base of every page: holds the activity, builds the view once (under a title bar when the page
 * has a title) and offers the load hooks its subclasses override.
 */
public abstract class BasePage {
    public Activity activity = null;
    protected Navigator navigator = null;
    private View view = null;
    private View backButton = null;
    private View editButton = null;
    private View doneButton = null;

    /**
     * Network results of the page's requests, delivered on the main looper.
     */
    public final FeedResultCallback requestListener = new FeedResultCallback() {
        @Override
        public void onRequestResult(long id, int errCode, FeedRequestType type, Object result) {
            // Pages pass this listener to their requests and override onResponse to handle the
            // answers; the id and errCode arrive untouched.
            BasePage.this.onResponse(id, errCode, type, result);
        }

        @Override
        public void onProgress(int percent, int total) {
        }
    };

    public BasePage() {
        // This is the activity on top of AppContextHolder when the page is made, or null if none
        // is attached; setActivity or setNavigator can replace it later.
        this.activity = AppContextHolder.instance.getActivity();
    }

    public Context getContext() {
        return this.activity != null ? this.activity : AppContextHolder.instance.getContext();
    }

    public Activity getActivity() {
        return this.activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setNavigator(Navigator navigator) {
        this.navigator = navigator;
        // A navigator without an activity leaves the current one in place, so a null navigator
        // clears nothing.
        if(navigator != null && navigator.getActivity() != null) {
            this.activity = navigator.getActivity();
        }
    }

    public View getView() {
        // Built on the first call only, so createView runs once and later calls return the same
        // view, title bar included.
        if(this.view == null) {
            View content = this.createView();
            // The title is decided at first build, so changing getTitleResId afterwards has no
            // effect.
            if(this.getTitleResId() != 0) {
                this.view = this.wrapWithTitleBar(content);
            } else {
                this.view = content;
            }
        }
        return this.view;
    }

    /**
     * Title bar above the content: back, title, edit and done; the bar itself takes a click
     * listener so taps do not reach the page below.
     */
    private View wrapWithTitleBar(View content) {
        Context context = this.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // Inflated against root so the bar keeps its own height.
        View bar = LayoutInflater.from(context).inflate(R.layout.page_title_bar, root, false);
        ((TextView)bar.findViewById(R.id.title_bar_text)).setText(this.getTitleResId());
        // Taps on the title go to onTitleClick, which refreshes the current list.
        bar.findViewById(R.id.title_bar_text).setOnClickListener(new TitleTextClickListener(this));
        this.backButton = bar.findViewById(R.id.title_bar_back);
        this.backButton.setOnClickListener(new TitleBackClickListener(this));
        this.editButton = bar.findViewById(R.id.title_bar_edit);
        this.editButton.setOnClickListener(new TitleEditClickListener(this));
        this.doneButton = bar.findViewById(R.id.title_bar_done);
        this.doneButton.setOnClickListener(new TitleDoneClickListener(this));
        bar.setOnClickListener(new TitleBarClickListener(this));
        // Only editable lists (the pull-refresh lists) start with the edit button.
        this.setEditVisible(this.hasPullRefresh());
        this.setDoneVisible(false);
        root.addView(bar);
        // Height 0 with weight 1 gives the content all the height the bar leaves.
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0F));
        return root;
    }

    protected abstract View createView();

    public String getPageName() {
        return this.getClass().getSimpleName();
    }

    /**
     * The first load is posted so it runs after the caller finished showing (a popup registers
     * itself with AppContextHolder after this returns).
     */
    public void show() {
        // Runs in the same order every time: loading indicator, profile request, first page
        // request, then onShown; any hook a subclass does not override does nothing.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                BasePage.this.showLoading();
                BasePage.this.requestTaInfo();
                BasePage.this.requestNextPage();
                BasePage.this.onShown();
            }
        });
    }

    public void close() {
        // Only beforeClose runs here; nothing in this class removes the view.
        this.beforeClose();
    }

    protected void beforeClose() {
    }

    protected void onBack() {
        // Back falls through to close, and so to beforeClose.
        this.close();
    }

    public void onResume() {
    }

    protected void onShown() {
    }

    protected void onResponse(long id, int errCode, FeedRequestType type, Object result) {
    }

    protected int getTitleResId() {
        return 0;
    }

    protected void showLoading() {
    }

    protected void hideLoading() {
    }

    protected void requestTaInfo() {
    }

    protected void requestNextPage() {
    }

    protected void onLoadFinished() {
        // By default this only hides the loading indicator.
        this.hideLoading();
    }

    /**
     * Puts the text into the empty view (or its first text child) and shows it.
     */
    protected void showEmptyTip(String text, View emptyView) {
        // A null view is ignored, and a view with no TextView is still shown with its text
        // unchanged.
        if(emptyView == null) {
            return;
        }
        TextView textView = findText(emptyView);
        if(textView != null) {
            textView.setText(text);
        }
        emptyView.setVisibility(View.VISIBLE);
    }

    /**
     * Searches depth-first in child order, so for a group holding an image, then a layout with a
     * TextView, then another TextView, the nested one is found.
     */
    private static TextView findText(View view) {
        if(view instanceof TextView) {
            return (TextView)view;
        }
        if(view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup)view;
            for(int i = 0; i < group.getChildCount(); ++i) {
                TextView found = findText(group.getChildAt(i));
                if(found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected boolean hasPullRefresh() {
        return false;
    }

    protected boolean supportsLoadMore() {
        return false;
    }

    protected void enterEditMode() {
    }

    protected void exitEditMode() {
    }

    public void refreshCurrentList() {
    }

    protected void setBackVisible(boolean visible) {
        // The buttons exist only after a title bar is built, so these setters do nothing for a
        // page whose title is 0, or before getView.
        if(this.backButton != null) {
            this.backButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    protected void setEditVisible(boolean visible) {
        if(this.editButton != null) {
            this.editButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    protected void setDoneVisible(boolean visible) {
        if(this.doneButton != null) {
            this.doneButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /** Title tap. */
    void onTitleClick() {
        // A title tap reloads through refreshCurrentList, which is empty unless a subclass fills
        // it.
        this.refreshCurrentList();
    }

    /** Edit button. */
    void onEditClick() {
        // Edit and done only call the edit-mode hooks; the buttons' visibility is not changed
        // here.
        this.enterEditMode();
    }

    /** Done button. */
    void onDoneClick() {
        this.exitEditMode();
    }

    /** Tap on the bar outside its buttons: consumed. */
    void onTitleBarClick() {
    }
}
