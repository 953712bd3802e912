/*
 * Drives one pull-to-refresh article list, with contentType choosing the source: 1 a follow feed
 * via FeedsRequest, 2 a paged HotRequest, 3 a database page refreshed by NewRequest. initView must
 * run first, since it creates the list, adapter and tip views the other methods use. Network
 * requests answer to FeedResultHandler and every database request answers to the single
 * FeedCallback; both coordinate through this object's fields such as isRefresh, footerLoading,
 * noMoreData and pendingRefresh. Delayed work, such as hiding tips or a deferred reload, runs on a
 * main-looper Handler.
 */
package com.sydevia.thinker.sa.g.feed;

import android.os.Handler;
import android.util.Pair;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sydevia.thinker.proto.FeedItem;
import com.sydevia.thinker.proto.FeedItemBuilder;
import com.sydevia.thinker.proto.FeedItemFactory;
import com.sydevia.thinker.sa.AppContext;
import com.sydevia.thinker.sa.JtApplication;
import com.sydevia.thinker.sa.R;
import com.sydevia.thinker.sa.account.UserSession;
import com.sydevia.thinker.sa.db.DbManager;
import com.sydevia.thinker.sa.db.DbOp;
import com.sydevia.thinker.sa.db.DbRequest;
import com.sydevia.thinker.sa.db.PrefsStore;
import com.sydevia.thinker.sa.db.ResultCallback;
import com.sydevia.thinker.sa.model.ArticleItem;
import com.sydevia.thinker.sa.model.ArticleRouter;
import com.sydevia.thinker.sa.model.FeedTypes;
import com.sydevia.thinker.sa.request.FeedResultCallback;
import com.sydevia.thinker.sa.thirdsdk.LoginListener;
import com.sydevia.thinker.sa.ui.AppContextHolder;
import com.sydevia.thinker.sa.util.Analytics;
import com.sydevia.thinker.sa.util.DisplayUtil;
import com.sydevia.thinker.sa.view.JtLinearLayout;
import com.sydevia.thinker.sa.view.JtTextView;

import java.util.ArrayList;
import java.util.List;

public class FeedPage {

	private View rootView = null;
	ILoadingLayout headerLoadingLayout = null;
	private ILoadingLayout footerLoadingLayout = null;
	PullToRefreshListView pullToRefreshList = null;
	protected ListView listView = null;
	protected ArticleListAdapter adapter = null;
	JtLinearLayout followTipsLayout = null;
	private View loginView = null;
	private View followView = null;
	/**
	 * True when the latest loadFeeds was a pull-down; FeedCallback reads it to decide whether to
	 * clear new-item marks.
	 */
	boolean isRefresh = true;
	/**
	 * Set by the first fetchFeeds; later calls turn into a timed refreshList until onVisible
	 * resets it.
	 */
	private boolean feedRequested = false;
	int contentType = 1;
	FeedPage pageRef = null;
	/**
	 * Time of the last loadFeeds in ms; starts from the stored refresh time and gates the two-hour
	 * automatic refresh.
	 */
	long lastLoadTime = 0;

	// 2小时
	private final int refreshIntervalMs = 7200000;

	/**
	 * Set by FeedCallback on a follow-feed refresh that found ids to load; cleared at each
	 * loadFeeds.
	 */
	boolean pendingRefresh = false;

	private View noContentView = null;
	private boolean noContentShown = false;
	JtLinearLayout noDataLayout = null;

	int feedOffset = 0;
	Handler mainHandler = null;
	int pendingUpdateCount = 0;

	/**
	 * Whether the next load may show update tips; DelayedRefreshTask and fetchFeeds set it just
	 * before loading.
	 */
	boolean updateTipsVisible = true;
	View updateTipsView = null;
	private JtTextView updateTipsText = null;
	private Animation updateTipsAnimation = null;
	Animation hideUpdateTipsAnimation = null;
	/**
	 * Negative pixel height of the tip slide, 30 dp upward; set the first time showUpdateTips
	 * runs.
	 */
	int updateTipsOffset = 0;

	boolean loading = false;
	boolean noMoreData = false;

	boolean footerLoading = false;
	protected Pair cachedIdRange = null;
	/**
	 * Largest content id seen for this type, kept in PrefsStore; countNewIds counts ids above it.
	 */
	private long latestContentId = 0;

	/**
	 * Every database request this page submits reports to this one FeedCallback.
	 */
	ResultCallback resultListener = new FeedCallback(this);

	Runnable hideFooterTask = new FooterHideTask(this);

	FeedResultCallback taskListener = new FeedResultHandler(this);

	LoginListener loginListener = new LoginResultHandler(this);

	private Runnable hideUpdateTipsTask = new SlideTipRunnable(this);

	/**
	 * Reads the stored max id for this type and the last refresh time from PrefsStore, so both
	 * checks start from saved values.
	 */
	public FeedPage(int type) {
		contentType = type;
		pageRef = this;
		// Tasks posted here run on the main thread, which the view changes they make require.
		mainHandler = new Handler(JtApplication.getInstance().getMainLooper());
		latestContentId = PrefsStore.instance.getLastMax(contentType);
		lastLoadTime = PrefsStore.instance.getNewLastRefreshTime();
	}

	/**
	 * Returns -1 when A is before B: same first visible row compares the tops, otherwise a
	 * larger first row sorts A earlier. Example: (3,5) vs (3,7) gives -1; (4,0) vs (2,0) gives 1.
	 */
	final int comparePosition(int firstA, int topA,
			                  int firstB, int topB) {
		int res = 0;
		if (firstA == firstB) {
			res = (topA <= topB) ? -1 : 1;
		} else {
			res = (firstA <= firstB) ? 1 : -1;
		}
		return res;
	}

	/**
	 * Saves ids returned by the server; the result comes back to FeedCallback as SaveContentId
	 * with key passed through.
	 */
	final void requestSaveContent(List data, int type, long key) {
		DbRequest req = new DbRequest();
		req.data = data;
		req.op = DbOp.SaveContentId;
		req.callback = resultListener;
		req.feedType = type;
		req.key = key;
		DbManager.instance.submit(req);
	}

	/**
	 * 加载feed
	 * 
	 * @param refresh
	 *            true表示下拉请求，false表示上拉请求
	 */
	void loadFeeds(boolean refresh) {
		int refreshOption = 1;
		
		this.isRefresh = refresh;
		pendingRefresh = false;
		pendingUpdateCount = 0;
		long articleId = 0;
		long articleTime = 0;
		// Types 1 and 3 load relative to an anchor: the stored feed pair (id, time) on refresh,
		// the last shown row on load-more; both stay 0 when none exists.
		if (contentType != 2) {
			if (refresh) {
				Pair p = DbManager.instance.getFeedPair(contentType);
				if (p != null) {
					articleId = (Long) p.first;
					articleTime = (Long) p.second;
				}
			} else {
				ArticleItem lastItem = adapter.getLastItem();
				if (lastItem != null) {
					articleId = lastItem.id;
					articleTime = lastItem.time;
				}
			}
		} else if (!refresh) {
			adapter.getLoadedCount();
		}

		switch (contentType) {
			case 1:
				noContentShown = false;
				com.sydevia.thinker.sa.net.FeedsRequest feedsRequest = new com.sydevia.thinker.sa.net.FeedsRequest(
						taskListener);
				// Pull-down is sent after 100 ms with option 1, pull-up after 200 ms with option
				// -1; the ids already shown go with the range.
				long delayMs = 200;
				if (refresh) {
					refreshOption = 1;
					delayMs = 100;
				} else {
					refreshOption = -1;
				}
				feedsRequest.setRange(articleId, articleTime, refreshOption, adapter.getShownIds());
				feedsRequest.send(delayMs);
				break;
			case 2:
				com.sydevia.thinker.sa.net.HotRequest hotRequest = new com.sydevia.thinker.sa.net.HotRequest(
						taskListener);
				if (refresh) {
					refreshOption = 1;
				} else {
					refreshOption = -1;
				}
				hotRequest.setPage(feedOffset, refreshOption);
				hotRequest.send(refresh ? 100 : 200);
				break;

			case 3:
				com.sydevia.thinker.sa.net.NewRequest newRequest = new com.sydevia.thinker.sa.net.NewRequest(
						taskListener);
				if (refresh) {
					refreshOption = 1;
				} else {
					refreshOption = -1;
				}
				newRequest.setRange(articleId, articleTime, refreshOption,
						null);
				newRequest.send(refresh ? 100 : 200);
				break;
		}
		// Stamped for every type, so the interval checks in refreshList and fetchFeeds count from
		// here.
		lastLoadTime = System.currentTimeMillis();
	}

	/**
	 * Counts ids above latestContentId and stores a new maximum when one is higher. Example:
	 * stored 100, ids [98, 101, 105] gives 2 and stores 105; a null list gives 0 and stores
	 * nothing.
	 */
	final int countNewIds(List idList) {
		int newArticleCount = 0;
		if (idList != null) {
			long maxId = latestContentId;
			for (Long id : (List<Long>) idList) {
				if (id > latestContentId) {
					newArticleCount++;
					if (id > maxId) {
						maxId = id;
					}
				}
			}
			if (maxId != latestContentId) {
				PrefsStore.instance.saveLastMax(maxId, contentType);
				latestContentId = maxId;
			}
		}
		return newArticleCount;
	}

	/**
	 * Stores the server's id list for this type as SaveFeedId; unlike requestSaveContent no key is
	 * set, and FeedCallback has no SaveFeedId case.
	 */
	final void saveFeedIds(List serverIdList) {
		// 缓存idList
		DbRequest req = new DbRequest();
		req.data = serverIdList;
		req.callback = resultListener;
		req.feedType = contentType;
		req.op = DbOp.SaveFeedId;
		DbManager.instance.submit(req);
	}

	/**
	 * For each server item, pushes read, comment, up, share and favorite counts and the version to
	 * ArticleRouter, and builds an id+status item for the database. Status -1 also drops the row
	 * from the adapter, with one notify after the loop.
	 */
	final void updateContents(List serverList) {
		if (serverList != null && serverList.size() > 0) {
			List forUpdate = new ArrayList();
			for (int i = 0; i < serverList.size(); ++i) {
				FeedItem item = (FeedItem) serverList.get(i);
				ArticleRouter.instance.updateArticle(item.getContentId(), item.getReadCount(), item.getCommentCount(),
						                  item.getUpCount(), item.getShareCount(), item.getFavoriteCount(), item.getVer());
				FeedItemBuilder builder = FeedItemFactory.newBuilder();
				builder.setContentId(item.getContentId());
				builder.setStatus(item.getStatus());
				forUpdate.add(builder.build());
				if (item.getStatus() == -1) {
					adapter.removeItem(item.getContentId());
				}
			}
			adapter.notifyDataSetChanged();
			DbRequest req = new DbRequest();
			req.op = DbOp.UpdateContentId;
			req.data = forUpdate;
			// FeedCallback re-fetches the briefs of the ids the database reports back.
			req.callback = resultListener;
			DbManager.instance.submit(req);
		}
	}

	final int getFirstItemTop() {
		View v = listView.getChildAt(0);
		return v != null ? v.getTop() : 0;
	}

	private String getSourceName() {
		return FeedTypes.getPageName(contentType);
	}

	/**
	 * Inflates the follow prompt once and reuses it; removeAllViews first keeps a single child in
	 * the tips layout, replacing the login prompt if it was shown.
	 */
	private void showFollowView() {
		if (followView == null) {
			followView = DisplayUtil.inflate(AppContextHolder.instance.getContext(),
					              R.layout.follow_follow);
			View v = followView.findViewById(R.id.follow_go);
			v.setOnClickListener(new FollowGoListener(this));
		}
		followTipsLayout.removeAllViews();
		followTipsLayout.addView(followView);
	}

	/**
	 * 加载更多
	 */
	final synchronized void loadMore() {
		if (!noMoreData && !footerLoading) {
			footerLoading = true;
			showFooterLoading();
			if (contentType == 3) {
				requestContentList(adapter.getLoadedCount(), 10);
			} else {
				loadFeeds(false);
			}
		}
	}

	/**
	 * 提示用户关注一些内容
	 */
	final void showNoContent() {
		if (UserSession.current.hasFollowed()
				&& UserSession.current.isLoggedIn()) {
			noContentShown = true;
			if (noContentView == null) {
				noContentView = DisplayUtil.inflate(AppContextHolder.instance.getContext(),
						                 R.layout.page_no_content, noDataLayout);
				JtTextView textView = (JtTextView) noContentView
						                   .findViewById(R.id.no_content_tips);
				textView.setText("没有关注的世界，眼前一片空白，来点关注吧");
				JtTextView followText = (JtTextView) noContentView
						                   .findViewById(R.id.no_content_click);
				followText.setText("去关注");
				followText.setOnClickListener(new NoContentClickListener(this));
				followText.setVisibility(View.VISIBLE);
			}
			noDataLayout.setVisibility(View.VISIBLE);
		} else {
			noDataLayout.setVisibility(View.GONE);
		}
	}

	View footerView = null;

	/**
	 * 显示listview的footerView
	 */
	private void showFooterLoading() {
		if (footerView == null) {
			footerView = DisplayUtil.inflate(
					AppContextHolder.instance.getContext(),
					                      R.layout.listview_loading);
		}
		listView.addFooterView(footerView);
	}

	/**
	 * For types 1 and 2, resets feedRequested so fetchFeeds does a full fetch again rather than a
	 * timed refresh.
	 */
	public void onVisible() {
		if (contentType != 3) {
			feedRequested = false;
			adapter.clearNewMarks();
			fetchFeeds();
			if (contentType == 1) {
				updateFollowTips();
			}
		}
	}

	/**
	 * 分页查询
	 */
	public void requestContentList(int offset, int count) {
		// The result returns to FeedCallback as GetContentList, which appends rows and may start a
		// background server request.
		DbRequest request = new DbRequest();
		request.op = DbOp.GetContentList;
		request.offset = offset;
		request.count = count;
		request.feedType = contentType;
		request.callback = resultListener;
		DbManager.instance.submit(request);
	}

	/**
	 * 显示更新通知
	 */
	public void showUpdateTips(String tips) {
		updateTipsText.setText(tips);
		updateTipsView.setVisibility(View.VISIBLE);
		if (updateTipsAnimation == null) {
			updateTipsOffset = DisplayUtil.dpToPx(JtApplication.getInstance(), 30.0F) * -1;
			updateTipsAnimation = new TranslateAnimation(0, 0, updateTipsOffset,
					                 0);
			updateTipsAnimation.setDuration(500);
		}
		updateTipsView.clearAnimation();
		updateTipsView.startAnimation(updateTipsAnimation);
		mainHandler.removeCallbacks(hideUpdateTipsTask);
		mainHandler.postDelayed(hideUpdateTipsTask, 3000);
	}

	public void setContentList(List list) {
		adapter.setItems(list);
		adapter.notifyDataSetChanged();
	}

	/**
	 * 刷新feed
	 */
	public void refreshList(boolean manual, boolean fromPush) {
		if (contentType == 1) {
			updateFollowTips();
		}
		// Unless manual, nothing happens within two hours of the last load: 1 h ago is skipped, 3
		// h ago refreshes. Otherwise the list scrolls to the top, shows the spinner, and a
		// DelayedRefreshTask reloads after 500 ms with fromPush as the tips flag.
		if (!manual && (System.currentTimeMillis() - lastLoadTime) <= refreshIntervalMs) {
		} else {
			ListView view = pullToRefreshList.getRefreshableView();
			view.setSelection(0);
			this.pullToRefreshList.setRefreshing();
			mainHandler.postDelayed(new DelayedRefreshTask(this, fromPush), 500);
		}
	}

	// 隐藏feed更新通知
	public void hideUpdateTips() {
		updateTipsView.clearAnimation();
		// Removing the scheduled slide-out keeps it from running on the already hidden view.
		mainHandler.removeCallbacks(hideUpdateTipsTask);
		updateTipsView.setVisibility(View.GONE);
	}

	// 返回当前页的根view
	public View getRootView() {
		return rootView;
	}

	/**
	 * 初始化控件
	 */
	public void initView() {
		rootView = DisplayUtil.inflate(AppContextHolder.instance.getContext(), R.layout.home_listview);

		pullToRefreshList = (PullToRefreshListView) rootView
				.findViewById(R.id.list);
		// 设置pull to refresh属性
		pullToRefreshList
				.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.PULL_FROM_START);
		// Labels are set for both ends, while the mode starts as pull-from-start only.
		headerLoadingLayout = pullToRefreshList.getLoadingLayoutProxy(true,
				             false);
		headerLoadingLayout.setPullLabel("下拉刷新");
		headerLoadingLayout.setReleaseLabel("放开后刷新");

		footerLoadingLayout = pullToRefreshList.getLoadingLayoutProxy(false,
				                 true);
		footerLoadingLayout.setPullLabel("上拉加载历史");
		footerLoadingLayout.setReleaseLabel("放开后加载");
		footerLoadingLayout
				.setLoadingDrawable(
						                   AppContextHolder.instance.getContext()
						                          .getResources()
						                          .getDrawable(
						R.drawable.arrow_down));

		// 添加刷新监听
		pullToRefreshList.setOnRefreshListener(new FeedRefreshListener(this));
		pullToRefreshList.setOnPullEventListener(new FeedPullEventListener(this));

		pullToRefreshList
				.setOnItemClickListener(new FeedItemClickListener(this));

		// 设置允许正在加载时滚动事件
		pullToRefreshList.setScrollingWhileRefreshingEnabled(true);

		// 获取listview实例
		listView = pullToRefreshList.getRefreshableView();
		listView.setOnScrollListener(new FeedScrollListener(this));
		// 初始化内容适配器
		adapter = new ArticleListAdapter(AppContextHolder.instance.getContext(),
				              contentType == 1, contentType != 3,
				              UserSession.current.isLoggedIn(),
				              UserSession.current.getDisplayMode());
		listView.setAdapter(adapter);
		adapter.setType(contentType);

		followTipsLayout = (JtLinearLayout) rootView
				.findViewById(R.id.follow_notify_tips);
		// updateFollowTips uses both the adapter and followTipsLayout, so it can only run after
		// both exist.
		updateFollowTips();

		noDataLayout = (JtLinearLayout) rootView
				.findViewById(R.id.follow_no_data);

		// 初始化通知更新view
		updateTipsView = rootView.findViewById(R.id.page_home_update_tips);
		updateTipsText = (JtTextView) rootView
				.findViewById(R.id.page_home_update_tips_txt);

	}

	/**
	 * 刷新feed
	 */
	synchronized public void fetchFeeds() {
		// Returns at once while the app is active and its current screen has type 1.
		if (AppContext.instance.active
				&& AppContext.instance.current.type == 1) {
			return;
		}
		// A follow-feed page that showed the empty prompt reloads directly once new follows were
		// counted, resetting that count.
		if (noContentShown && contentType == 1
				&& AppContext.instance.newFollowCount > 0) {
			AppContext.instance.newFollowCount = 0;
			updateTipsVisible = true;
			loadFeeds(true);
		} else {
			if (feedRequested) {
				refreshList(false, true);
				return;
			}
			feedRequested = true;
			if (contentType == 3) {
				requestContentList(0, 10);
			} else {
				// 获取ids
				DbRequest req = new DbRequest();
				req.op = DbOp.GetFeedId;
				req.feedType = contentType;
				req.callback = resultListener;
				DbManager.instance.submit(req);
			}
			this.pullToRefreshList.setRefreshing();
			// Type 3 shows the database page at once but goes to the network at most every two
			// hours, saving the time the constructor reads back.
			if (contentType == 3) {
				if (System.currentTimeMillis() - lastLoadTime < refreshIntervalMs) {
					return;
				}
				PrefsStore.instance.saveNewLastRefreshTime();
			}
			loadFeeds(true);
		}

	}

	/**
	 * The follow header shows only on type 1 when logged out (login buttons, inflated once) or
	 * logged in without follows (follow prompt); the adapter's header flag follows it before the
	 * list is redrawn.
	 */
	public void updateFollowTips() {
		if (contentType != 1
				|| (UserSession.current.isLoggedIn()
						      && UserSession.current.hasFollowed())) {
			followTipsLayout.setVisibility(View.GONE);
			adapter.setHeaderVisible(false);
		} else {
			followTipsLayout.setVisibility(View.VISIBLE);
			if (UserSession.current.isLoggedIn()) {
				showFollowView();
			} else {
				if (loginView == null) {
					loginView = DisplayUtil.inflate(AppContextHolder.instance.getContext(),
							              R.layout.follow_login);
					View v = loginView.findViewById(R.id.login_wx);
					v.setOnClickListener(new WeChatLoginListener(this));
					v = loginView.findViewById(R.id.login_wb);
					v.setOnClickListener(new WeiboLoginListener(this));
					v = loginView.findViewById(R.id.login_qq);
					v.setOnClickListener(new QqLoginListener(this));
				}
				followTipsLayout.removeAllViews();
				followTipsLayout.addView(loginView);
			}
			adapter.setHeaderVisible(true);
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * Page start and end are reported under the type's page name, so show and hide calls should be
	 * paired.
	 */
	public void reportPageShow() {
		Analytics.Reporter.onPageStart(getSourceName());
	}

	public void reportPageHide() {
		Analytics.Reporter.onPageEnd(getSourceName());
	}

	public void notifyDataChanged() {
		adapter.notifyDataSetChanged();
	}
}
