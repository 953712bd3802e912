/*
 * Turns feed request results into list changes on the shared FeedPage. On error it stops the
 * refresh spinner and shows tips or an end marker; on success it dispatches on the request type.
 * Request id 100 takes the paths that clear the list and set update tips, and id 200 takes the
 * load-more paths that append the end marker and hide the footer. GET_HOT and GET_FEEDS results
 * carry only ids, so they start a BriefRequest under the same id, while GET_BRIEF_CONTENT fills
 * the adapter. pendingUpdateCount is set by GET_NEW, GET_HOT or GET_FEEDS and read when
 * GET_BRIEF_CONTENT shows its tip.
 */
package com.sydevia.thinker.sa.g.feed;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.sydevia.thinker.proto.ArticleEntry;
import com.sydevia.thinker.proto.FeedItem;
import com.sydevia.thinker.proto.FeedItemFactory;
import com.sydevia.thinker.proto.FeedRequestType;
import com.sydevia.thinker.proto.model.FeedsResult;
import com.sydevia.thinker.proto.model.HotResult;
import com.sydevia.thinker.proto.model.NewResult;
import com.sydevia.thinker.sa.article.ArticleConverter;
import com.sydevia.thinker.sa.model.ArticleItem;
import com.sydevia.thinker.sa.model.ArticleRouter;
import com.sydevia.thinker.sa.db.DbManager;
import com.sydevia.thinker.sa.db.DbOp;
import com.sydevia.thinker.sa.db.DbRequest;
import com.sydevia.thinker.sa.request.BriefRequest;
import com.sydevia.thinker.sa.request.FeedResultCallback;

import java.util.ArrayList;
import java.util.List;

class FeedResultHandler implements FeedResultCallback {
	final FeedPage page;

	FeedResultHandler(FeedPage page) {
		this.page = page;
	}

	@Override
	public void onRequestResult(long id, int errCode,
			FeedRequestType type, Object result) {
		if (errCode != 0) {

			// The spinner is stopped first on every error, because no brief request is started
			// from this branch.
			this.page.pullToRefreshList.onRefreshComplete();
			if (type == FeedRequestType.GET_FEEDS
					&& errCode == 1) {
				// An errCode of 1 on a GET_FEEDS with id 100 shows the no-content view; nothing in
				// this branch clears the current list.
				if (id == 100L) {
					this.page.showNoContent();
				}
			}

			// 提示”刷新内容“
			if (!page.updateTipsVisible
					&& id == 100L) {
				if (page.contentType == 3) {
					page.showUpdateTips("暂无更新，休息一会儿");
				} else {
					page.showUpdateTips("暂无更新，试试广场吧");
				}

			} else if (id == 200L) {
				// A failed load-more leaves the footer up for 5000 ms before hideFooterTask runs.
				page.mainHandler.postDelayed(page.hideFooterTask, 5000);
			}

			// 加载更多时没有更多内容，添加底部提示
			if (id == 200L
					&& errCode == 1) {

				// noMoreData and an END_ID sentinel row mark the end of the list, and limiting the
				// mode to PULL_FROM_START stops further pull-up load-more calls.
				page.noMoreData = true;
				ArticleItem end = new ArticleItem();
				end.id = ArticleListAdapter.END_ID;
				page.adapter.appendItem(end);
				page.adapter.notifyDataSetChanged();
				page.pullToRefreshList.setMode(Mode.PULL_FROM_START);
			}

		} else {
			switch (type) {
			case GET_NEW:
				NewResult newResult = (NewResult) result;
				List<FeedItemFactory> contents = newResult.getContents();
				// Non-empty new contents go to requestSaveContent with type 3 and the same id;
				// otherwise the spinner stops here.
				if (contents != null && contents.size() > 0) {
					page.requestSaveContent(contents,
							3, id);
				} else {
					this.page.pullToRefreshList.onRefreshComplete();
				}

				if (id == 100L) {
					// For id 100 the number of new contents becomes pendingUpdateCount, and zero
					// with no tip showing gives the no-update tip at once.
					page.pendingUpdateCount = contents.size();
					if (page.pendingUpdateCount == 0
							&& !page.updateTipsVisible) {
						// 提示”刷新内容“
						if (page.contentType == 3) {
							page.showUpdateTips("暂无更新，休息一会儿");
						} else {
							page.showUpdateTips("暂无更新，试试广场吧");
						}
					}
				}

				// The update list in the result is passed to updateContents whatever the id.
				List<FeedItem> updateIds = newResult.getUpdates();
				page.updateContents(updateIds);

				break;
			case GET_BRIEF_CONTENT: {
				List<ArticleEntry> briefs = (List<ArticleEntry>) result;
				if (briefs != null) {
					// The list is cleared only for an id 100 reply in content type 1 or 2 that
					// holds at least one brief while pendingRefresh is false, so an empty reply
					// keeps the old rows.
					if (!page.pendingRefresh
							&& id == 100L &&
							(page.contentType == 1 || page.contentType == 2)
							&& briefs.size() > 0) {
						page.adapter.clearItems();
					}

					if (page.contentType == 1) {
						// In type 1 the header space, when the adapter needs it, takes the current
						// height of followTipsLayout.
						if (page.adapter.needsHeaderSpace()) {
							page.adapter
									.setHeaderHeight(page.followTipsLayout.getHeight());
						}

					}

					if (page.contentType == 3) {
						// Type 3 walks the briefs from last to first and passes each one to
						// insertItem; the other types walk forward, appending for type 2 and using
						// addFeedItem otherwise. Each brief's route fields are also stored in
						// ArticleRouter under its id.
						for (int i = briefs.size() - 1; i >= 0; i--) {
							ArticleEntry brief = briefs.get(i);
							ArticleItem briefData = ArticleConverter
									.convert(brief);
							page.adapter.insertItem(briefData);

							ArticleRouter.instance.put(brief.getId(),
									briefData.route.url,
									briefData.route.title,
									briefData.route.summary,
									briefData.route.source,
									briefData.route.imageUrl, briefData.route.type);
						}

					} else {
						for (int i = 0; i < briefs.size(); i++) {

							ArticleEntry brief = briefs.get(i);
							ArticleItem briefData = ArticleConverter
									.convert(brief);

							if (page.contentType == 2) {
								page.adapter.appendItem(briefData);
							} else {
								page.adapter.addFeedItem(briefData);
							}

							ArticleRouter.instance.put(brief.getId(),
									briefData.route.url,
									briefData.route.title,
									briefData.route.summary,
									briefData.route.source,
									briefData.route.imageUrl, briefData.route.type);
						}
					}

					page.adapter.notifyDataSetChanged();
				}

				// The spinner stops whether or not briefs arrived.
				this.page.pullToRefreshList.onRefreshComplete();
				if (id == 100L) {
					// A positive count, for example 3, shows "发现3条新内容"; zero falls back to the
					// no-update tip unless a tip is already visible.
					if (page.pendingUpdateCount > 0) {
						page.showUpdateTips("发现"
								+ page.pendingUpdateCount
								+ "条新内容");
					} else {
						if (!page.updateTipsVisible) {
							// 提示”刷新内容“
							if (page.contentType == 3) {
								page.showUpdateTips("暂无更新，休息一会儿");
							} else {
								page.showUpdateTips("暂无更新，试试广场吧");
							}
						}
					}
				} else if (id == 200L) {
					// A successful load-more hides the footer at once, unlike the 5000 ms delay on
					// error.
					page.mainHandler.post(page.hideFooterTask);
				}

				// Briefs are queued to DbManager with DbOp.SaveBrief after the adapter has been
				// updated.
				DbRequest request = new DbRequest();
				request.op = DbOp.SaveBrief;
				request.data = briefs;
				DbManager.instance.submit(request);
			}
				break;
			case GET_HOT:
				HotResult hot = (HotResult) result;
				List<FeedItemFactory> hotList = hot.getItems();
				// Every hot result updates feedOffset before the branches below run.
				page.feedOffset = hot.getOffset();

				if (id == 100L) {
					// For id 100 the adapter is cleared completely and given the result's top
					// items before any rows are added.
					page.adapter.clearAll();

					page.adapter.setTopItems(hot.getTopItems());
				}

				if (hotList != null && hotList.size() > 0) {

					List<Long> insertIds = new ArrayList<Long>();
					for (int i = 0; i < hotList.size(); i++) {
						FeedItemFactory item = hotList.get(i);
						insertIds.add(item.getId());
					}

					// saveFeedIds receives the full items, and the brief request gets only their
					// ids, this request id and the page's contentType.
					page.saveFeedIds(hotList);

					// 去服务端拉简报
					BriefRequest loader = new BriefRequest(
							page.taskListener);
					loader.setIds(insertIds);
					loader.setContentType(page.contentType);
					loader.start(id);

					if (id == 100L) {
						page.pendingUpdateCount = page.countNewIds(insertIds);
					}

				} else {
					// An empty hot list stops the spinner, and for id 200 it marks the end of the
					// list in the same way as on error.
					this.page.pullToRefreshList.onRefreshComplete();
					// 底部提示
					if (id == 200L) {

						page.noMoreData = true;
						ArticleItem end = new ArticleItem();
						end.id = ArticleListAdapter.END_ID;
						page.adapter.appendItem(end);
						page.adapter.notifyDataSetChanged();
						page.pullToRefreshList.setMode(Mode.PULL_FROM_START);
					}
				}

				break;
			case GET_FEEDS:
				FeedsResult feedResult = (FeedsResult) result;
				List<FeedItemFactory> insertFeeds = feedResult.getItems();
				if (insertFeeds != null && insertFeeds.size() > 0) {
					// A non-empty result makes the list visible and hides noDataLayout before the
					// briefs are requested.
					page.pullToRefreshList.setVisibility(View.VISIBLE);
					page.noDataLayout.setVisibility(View.GONE);

					List<Long> insertIds = new ArrayList<Long>();
					for (int i = 0; i < insertFeeds.size(); i++) {
						FeedItemFactory item = insertFeeds.get(i);
						insertIds.add(item.getId());
					}

					if (id == 100L) {
						// Only id 100 counts new ids and saves feed ids, and here the count is
						// taken before saveFeedIds runs.
						page.pendingUpdateCount = page.countNewIds(insertIds);

						page.saveFeedIds(insertFeeds);
					}

					// 去服务端拉简报
					BriefRequest loader = new BriefRequest(
							page.taskListener);
					loader.setIds(insertIds);
					// Unlike the GET_HOT path, this loader also has fromFeeds called before start.
					loader.fromFeeds();
					loader.setContentType(page.contentType);
					loader.start(id);

				} else {
					// 把菊花去掉
					this.page.pullToRefreshList.onRefreshComplete();

					if (id == 100L) {
						// With no items, id 100 empties the list and shows the no-content view.
						page.adapter.clearItems();

						// “没有内容”
						page.showNoContent();
					}

					// 底部提示
					if (id == 200L) {

						page.noMoreData = true;
						ArticleItem end = new ArticleItem();
						end.id = ArticleListAdapter.END_ID;
						page.adapter.appendItem(end);
						page.adapter.notifyDataSetChanged();
						page.pullToRefreshList.setMode(Mode.PULL_FROM_START);
						// No briefs follow this load-more, so the footer ends here.
						page.mainHandler.post(page.hideFooterTask);
					}
				}

				// Briefs carried in the feeds result go to updateContents on both branches.
				List<FeedItem> briefs = feedResult.getBriefs();
				page.updateContents(briefs);

				break;
			default:
				break;
			}
		}
	}

	/**
	 * Progress reports are ignored.
	 */
	@Override
	public void onProgress(int percent, int total) {
	}

}
