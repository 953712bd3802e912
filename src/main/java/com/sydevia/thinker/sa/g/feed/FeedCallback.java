/*
 * Turns database results for one FeedPage into list updates or further fetches. Saved or updated
 * id lists are split by state: ids with state -1 go to the server as a BriefRequest carrying the
 * caller's key, and the rest are read back from the database as GetContentByList. Content lists
 * end the refresh spinner, clear the footer, fill the adapter and send rows with state -999 to a
 * BriefRequest. Only a paged GetContentList read also sends a background FeedsRequest or
 * NewRequest for the listed ids. All state it reads and writes lives on the shared FeedPage.
 */
package com.sydevia.thinker.sa.g.feed;

import com.sydevia.thinker.sa.db.DbManager;
import com.sydevia.thinker.sa.db.DbOp;
import com.sydevia.thinker.sa.db.DbRequest;
import com.sydevia.thinker.sa.db.ResultCallback;
import com.sydevia.thinker.sa.model.ArticleItem;
import com.sydevia.thinker.sa.model.ContentIdItem;

import java.util.ArrayList;
import java.util.List;

class FeedCallback implements ResultCallback {
	
	final FeedPage page;
	
	FeedCallback(FeedPage _page) {
		page = _page;
	}

	@Override
	public void onResult(int errno, long key, DbOp op, Object res) {
		switch (op) {
		case SaveContentId:// 缓存最新的文章id数据

			List idList = (List) res;
			if (idList != null && idList.size() > 0) {
				ArrayList<Long> retrieveIdList = new ArrayList<Long>();
				ArrayList<Long> contentIdList = new ArrayList<Long>();
				for (int i = 0; i < idList.size(); ++i) {
					ContentIdItem item = (ContentIdItem) idList.get(i);
					// State -1 marks ids that are fetched from the server; every other state is
					// read from the database.
					if (item.state == -1) {
						retrieveIdList.add(item.id);
					} else {
						contentIdList.add(item.id);
					}
				}

				if (contentIdList.size() > 0) {
					// On a pull-down refresh of the follow feed (type 1), flag pendingRefresh and
					// clear the new-item marks before the fresh content is added.
					if (page.isRefresh && page.contentType == 1) {
						page.pendingRefresh = true;
						page.adapter.clearNewMarks();
					}
					// 获取内容
					DbRequest req = new DbRequest();
					req.op = DbOp.GetContentByList;
					req.data = contentIdList;
					req.callback = page.resultListener;
					DbManager.instance.submit(req);
				}

				if (retrieveIdList.size() > 0) {
					com.sydevia.thinker.sa.request.BriefRequest r = new com.sydevia.thinker.sa.request.BriefRequest(
							page.taskListener);
					if (page.contentType == 1) {
						r.fromFeeds();
					}
					r.setContentType(page.contentType);
					r.setIds(retrieveIdList);
					// The key from the save request is passed on unchanged to the brief request.
					r.start(key);
				}
			} else {
				// An empty or null id list starts no further load, so the pull-to-refresh
				// animation is ended here.
				page.pullToRefreshList.onRefreshComplete();
			}
			break;

		case UpdateContentId:
			List dataList = (List) res;
			// Only ids whose brief is not cached come back; none, nothing to fetch.
			if (dataList == null || dataList.isEmpty()) {
				break;
			}
			com.sydevia.thinker.sa.request.BriefRequest r = new com.sydevia.thinker.sa.request.BriefRequest(
					page.taskListener);
			if (page.contentType == 1) {
				r.fromFeeds();
			}
			r.setContentType(page.contentType);
			r.setIds(dataList);
			r.start(key);
			break;
		// No break: GetContentByList falls through to the GetContentList handling, and differs
		// only in skipping the background request guarded by op == GetContentList.
		case GetContentByList:
			page.pullToRefreshList.onRefreshComplete();
			// 继续按GetContentList处理
		case GetContentList:

			// 获取图文内容
			ArrayList<ArticleItem> list = (ArrayList<ArticleItem>) res;
			// Every content result ends the refresh, clears footerLoading so loadMore can run
			// again, and detaches the loading footer if one was inflated.
			page.pullToRefreshList.onRefreshComplete();
			page.footerLoading = false;
			if (page.footerView != null) {
				page.listView.removeFooterView(page.footerView);
			}
			if (list != null && list.size() > 0) {
				// The adapter's header row takes the measured height of the follow tips layout so
				// the two line up.
				if (page.adapter.isHeaderVisible()) {
					page.adapter.setHeaderHeight(page.followTipsLayout.getHeight());
				}
				ArrayList<Long> retrieveIdList = new ArrayList<Long>();
				ArrayList<Long> contentIdList = new ArrayList<Long>();
				page.adapter.prepareUpdate();

				for (int i = 0; i < list.size(); ++i) {
					ArticleItem item = list.get(i);
					// Rows with state -999 are not added to the list; their ids are fetched
					// through a BriefRequest instead.
					if (item.state == -999) {
						retrieveIdList.add(item.id);
					} else {
						// Type 3 adds rows in page order, the follow feed (type 1) by time.
						if (page.contentType == 3) {
							page.adapter.addItem(item);
						} else if (page.contentType == 1) {
							page.adapter.addFeedItem(item);
						}
						contentIdList.add(item.id);
					}
				}

				page.adapter.notifyDataSetChanged();

				if (retrieveIdList.size() > 0) {
					// Reuses the variable declared in the UpdateContentId case; a declaration in a
					// case without braces is in scope for the whole switch.
					r = new com.sydevia.thinker.sa.request.BriefRequest(page.taskListener);
					if (page.contentType == 1) {
						r.fromFeeds();
					}
					r.setContentType(page.contentType);
					r.setIds(retrieveIdList);
					r.start(key);
				}
				// Only the paged database read sends the background request, delayed 300 ms, for
				// the ids just shown.
				if (op == DbOp.GetContentList) {
					// 后台更新
					switch (page.contentType) {
					case 1:
						com.sydevia.thinker.sa.net.FeedsRequest feedsRequest = new com.sydevia.thinker.sa.net.FeedsRequest(
								page.taskListener);
						feedsRequest.setIds(contentIdList);
						feedsRequest.send(300);
						break;
					case 3:
						com.sydevia.thinker.sa.net.NewRequest newRequest = new com.sydevia.thinker.sa.net.NewRequest(
								page.taskListener);
						newRequest.setIds(contentIdList);
						newRequest.send(300);
						break;
					}
				}
			} else {
				// An empty result on type 3 while rows are already shown means the end is reached:
				// noMoreData blocks loadMore, an END_ID row is appended, and the mode allows only
				// pull-down.
				if (page.contentType == 3
						&& page.adapter.getCount() > 0) {// 没有更多数据，添加结束项
					page.noMoreData = true;
					ArticleItem item = new ArticleItem();
					item.id = ArticleListAdapter.END_ID;
					page.adapter.addItem(item);
					page.adapter.notifyDataSetChanged();
					page.pullToRefreshList
							.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.PULL_FROM_START);
				}
			}

			break;
		}

	}

}
