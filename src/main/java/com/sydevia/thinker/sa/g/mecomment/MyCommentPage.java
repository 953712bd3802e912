/*
 * Shows the user's comments page by page from the server, appending each page and keeping the next
 * server offset in pageOffset. Pulling up at the end starts the next load. An onResponse with
 * errCode 1 switches pulling off and shows the empty tip when nothing was loaded. Edit mode shows
 * the bottom bar, and CommentListItemClickListener, SelectAllClickListener and DeleteClickListener
 * change the adapter's selection. The DEL_COMMENT answer removes the deleted comments, moves
 * pageOffset back and pushes the new count to the parent MePage.
 */
package com.sydevia.thinker.sa.g.mecomment;

import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sydevia.thinker.proto.model.CommentEntry;
import com.sydevia.thinker.proto.model.DeleteCommentResult;
import com.sydevia.thinker.proto.FeedRequestType;
import com.sydevia.thinker.proto.model.MyCommentResult;
import com.sydevia.thinker.sa.R;
import com.sydevia.thinker.sa.request.MyCommentRequest;
import com.sydevia.thinker.sa.ui.AppContextHolder;
import com.sydevia.thinker.sa.ui.SharePopupBase;
import com.sydevia.thinker.sa.util.DisplayUtil;
import com.sydevia.thinker.sa.view.JtLinearLayout;
import com.sydevia.thinker.sa.view.JtRadioButton;

import java.util.List;

/**
 * 我的评论
 *
 */
public class MyCommentPage extends SharePopupBase {
    /**
     * Paged list of the user's comments with an edit mode for selecting and deleting comments.
     */
    private ILoadingLayout loadingLayout = null;
    private PullToRefreshListView pullListView = null;
    /**
     * The list inside pullListView; CommentListItemClickListener uses its header count to turn
     * positions into adapter indexes.
     */
    protected ListView listView = null;
    JtRadioButton selectAllButton = null;
    private JtRadioButton deleteButton = null;
    CommentAdapter adapter = null;
    private JtLinearLayout emptyView = null;
    private JtLinearLayout bottomBar = null;
    /**
     * Mirrors the select-all label; it is only written here and by setAllSelected.
     */
    boolean allSelected = false;
    /**
     * Server offset for the next page, replaced after each successful load and moved back by
     * each delete.
     */
    int pageOffset = 0;
    /**
     * Read by CommentListItemClickListener, which ignores taps while it is false.
     */
    boolean editMode = false;

    /**
     * The Me page whose comment count is updated after each delete.
     */
    private MePage parentPage = null;

    public MyCommentPage(MePage parentPage) {
        this.parentPage = parentPage;
    }

    /**
     * Changes only the icon and text colour; the button's click listener stays active either way.
     */
    final void updateDeleteButton(boolean enable) {
        if (enable) {
            deleteButton.setCompoundDrawablesWithIntrinsicBounds(0,
                    R.drawable.delete, 0, 0);
            // Opaque grey text for the enabled look, and a lighter grey at the other branch for
            // the disabled look.
            deleteButton.setTextColor(0xFF707070);
        } else {
            deleteButton.setCompoundDrawablesWithIntrinsicBounds(0,
                    R.drawable.delete_disable, 0, 0);
            deleteButton.setTextColor(0xFFDDDDDD);
        }
    }


    @Override
    protected void enterEditMode() {
        // The page's back and edit controls are hidden and done is shown; a back press while in
        // this mode only leaves it.
        editMode = true;
        // 进入编辑模式
        bottomBar.setVisibility(View.VISIBLE);
        setBackVisible(false);
        setEditVisible(false);
        setDoneVisible(true);

        // The adapter draws the rows in select mode; the existing selection is left as it was.
        adapter.setSelectMode(true);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void exitEditMode() {
        editMode = false;
        // 隐藏删除UI
        bottomBar.setVisibility(View.GONE);
        setBackVisible(true);
        setEditVisible(true);
        setDoneVisible(false);
        // The selection is cleared both before and after leaving select mode; the button and
        // delete state are then reset to match.
        adapter.selectAll(false);

        adapter.setSelectMode(false);
        adapter.notifyDataSetChanged();

        adapter.selectAll(false);
        allSelected = false;
        selectAllButton.setText("　全选　");
        updateDeleteButton(false);
    }

    @Override
    protected boolean hasPullRefresh() {
        return true;
    }

    @Override
    protected void onResponse(long id, int errCode,
                                FeedRequestType type, Object data) {
        // Only the two request types sent from this page are handled; any other type is ignored.
        if (type == FeedRequestType.GET_MY_COMMENT) {
            // Both the spinner and the base loading state are cleared before the result is
            // checked, whatever the error code.
            this.pullListView.onRefreshComplete();
            onLoadFinished();
            // Error codes other than 0 and 1 only clear the loading state.
            if (errCode == 0) {
                MyCommentResult result = (MyCommentResult) data;
                List<CommentEntry> comments = result.getComments();
                // Comments are appended, so each page adds to the existing list instead of
                // replacing it.
                if (comments != null) {
                    for (int i = 0; i < comments.size(); i++) {
                        adapter.addItem(comments.get(i));
                    }
                    adapter.notifyDataSetChanged();
                }
                // The offset is taken even when the page had no comments, so the next request
                // starts where the server says.
                this.pageOffset = result.getOffset();
            } else if (errCode == 1) {
                // 底部提示
                this.pullListView.setMode(Mode.DISABLED);
                if (adapter.getCount() == 0) {
                    // 无内容提示
                    pullListView.setVisibility(View.GONE);
                    showEmptyTip("你还没有发过评论，记得来一发", this.emptyView);
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
        } else if (type == FeedRequestType.DEL_COMMENT) {
            if (errCode == 0) {
                // 操作完成之后，将结果从列表中去掉
                DeleteCommentResult result = (DeleteCommentResult) data;
                // Only the ids the server reports as deleted are removed, then the parent's count
                // is updated from the server value.
                adapter.removeItemsByIds(result.getDeletedIds());
                adapter.notifyDataSetChanged();
                // The server's list moved up by the deleted comments, so the next page starts earlier.
                pageOffset -= result.getDeletedIds().size();
                
                parentPage.updateCommentCount(result.getCommentCount());
            } else {
                // The selection was already cleared when the request was sent, so after a failure
                // the user has to select again.
                DisplayUtil.showToast(R.string.me_comment_del_failed);
            }
        }
    }

    @Override
    public String getPageName() {
        return "meComment";
    }

    /**
     * Changes only the flag and the label, padding "全选" with full-width spaces; callers change the
     * adapter's selection themselves.
     */
    public void setAllSelected(boolean on) {
        allSelected = on;
        if (allSelected) {
            selectAllButton.setText("取消全选");
        } else {
            selectAllButton.setText("　全选　");
        }

    }

    @Override
    public void onBack() {
        // Back leaves edit mode first and closes the page only on a second press.
        if (editMode) {
            exitEditMode();
        } else {
            super.onBack();
        }

    }


    @Override
    protected int getTitleResId() {
        return R.string.me_my_comment_title;
    }


    @Override
    protected View createView() {
        View root = DisplayUtil.inflate(AppContextHolder.instance.getContext(),
                R.layout.page_me_my_content);

        pullListView = (PullToRefreshListView) root
                .findViewById(R.id.content_list);

        // Only pull-from-end is enabled, since this list loads older comments and never refreshes
        // from the top.
        pullListView.setMode(Mode.PULL_FROM_END);
        // The proxy covers only the end (footer) loading layout.
        loadingLayout = pullListView.getLoadingLayoutProxy(false, true);
        loadingLayout.setPullLabel("上拉加载历史");
        loadingLayout.setReleaseLabel("放开后加载");
        loadingLayout.setLoadingDrawable(AppContextHolder.instance
                .getContext().getResources().getDrawable(R.drawable.arrow_down));
        pullListView
                .setOnRefreshListener(new CommentRefreshListener(this));

        // Set on the pull view, so positions include the header rows; the listener subtracts them.
        pullListView.setOnItemClickListener(new CommentListItemClickListener(this));

        // Lets the user keep scrolling the list while an older page loads.
        pullListView.setScrollingWhileRefreshingEnabled(true);

        listView = pullListView.getRefreshableView();

        // Built here, so adapter is null until createView has run, and every listener above relies
        // on that.
        adapter = new CommentAdapter(this, getActivity());

        listView.setAdapter(adapter);

        // Action bar
        bottomBar = (JtLinearLayout) root
                .findViewById(R.id.me_content_bottom);
        // Hidden until enterEditMode shows it.
        bottomBar.setVisibility(View.GONE);

        selectAllButton = (JtRadioButton) root
                .findViewById(R.id.page_bottom_bar_select_all);
        selectAllButton.setOnClickListener(new SelectAllClickListener(this));

        deleteButton = (JtRadioButton) root
                .findViewById(R.id.page_bottom_bar_del);
        deleteButton.setOnClickListener(new DeleteClickListener(this));

        // Shown only by the errCode 1 branch of onResponse, and only while the adapter is empty.
        emptyView = (JtLinearLayout) root.findViewById(R.id.no_content);

        return root;
    }

    @Override
    protected boolean supportsLoadMore() {
        return true;
    }

    @Override
    protected void requestNextPage() {
        // Same request as CommentRefreshListener, started with task id 0.
        MyCommentRequest request = new MyCommentRequest(
                requestListener);
        // pageOffset is the offset the last answer gave, minus any deletes since then.
        request.setOffset(pageOffset);
        request.start(0L);
    }
}
