/*
 * Shows another user's profile in a popup with four content tabs: published articles, upvoted
 * articles, followed users and fans. createView builds the header, the tab bar and the publish
 * list, then posts a switch to tab 1. requestTaInfo fetches the profile, and its response fills
 * the header, sets followStatus and starts the first publish or up load. Each loader reports back
 * through onResponse, which appends items, stores the cursor and a tab state, and posts a
 * TaTabSwitchTask. The tab listeners and TaTabSwitchTask read and write the package-private fields
 * directly, and currentTab decides which posted switch actually runs.
 */
package com.sydevia.thinker.sa.g.ta;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sydevia.thinker.proto.ArticleEntry;
import com.sydevia.thinker.proto.FansPageResponse;
import com.sydevia.thinker.proto.FeedRequestType;
import com.sydevia.thinker.proto.FollowPageResponse;
import com.sydevia.thinker.proto.PublishPageResponse;
import com.sydevia.thinker.proto.TaInfoResponse;
import com.sydevia.thinker.proto.UpPageResponse;
import com.sydevia.thinker.proto.UserEntry;
import com.sydevia.thinker.proto.UserProfile;
import com.sydevia.thinker.sa.R;
import com.sydevia.thinker.sa.article.ArticleConverter;
import com.sydevia.thinker.sa.model.ArticleItem;
import com.sydevia.thinker.sa.image.ImageLoader;
import com.sydevia.thinker.sa.task.TaFansLoader;
import com.sydevia.thinker.sa.task.TaFollowLoader;
import com.sydevia.thinker.sa.task.TaInfoLoader;
import com.sydevia.thinker.sa.task.TaPublishLoader;
import com.sydevia.thinker.sa.task.TaUpLoader;
import com.sydevia.thinker.sa.ui.LoginCallback;
import com.sydevia.thinker.sa.ui.SharePopupBase;
import com.sydevia.thinker.sa.ui.UserListAdapter;
import com.sydevia.thinker.sa.g.feed.ArticleListAdapter;
import com.sydevia.thinker.sa.util.DisplayUtil;
import com.sydevia.thinker.sa.view.CircleImageView;
import com.sydevia.thinker.sa.view.JtFrameLayout;
import com.sydevia.thinker.sa.view.JtImageView;
import com.sydevia.thinker.sa.view.JtListView;
import com.sydevia.thinker.sa.view.JtTaBarView;
import com.sydevia.thinker.sa.view.JtTextView;
import com.sydevia.thinker.sa.view.scrollListview.ObservableScrollCallback;

import java.util.List;

/**
 * ta界面
 */
public class TaPage extends SharePopupBase {
	/**
	 * Holds one tab's list or empty view plus the loading view; TaTabSwitchTask clears it and
	 * refills it on every switch.
	 */
	JtFrameLayout contentFrame = null;
	JtImageView followButton = null;//右上角关注图片

	private View tabViews[] = new View[4];//界面底部的4个选项
	private CircleImageView avatarView = null;
	private JtTextView nameView = null;
	private JtTextView descView = null;

	JtListView publishList = null;//发布
	ArticleListAdapter publishAdapter = null;
	JtListView upList = null;//顶
	ArticleListAdapter upAdapter = null;

	JtListView followList = null;//关注
	UserListAdapter followAdapter = null;
	JtListView fansList = null;//粉丝

	UserListAdapter fansAdapter = null;
	private PullToRefreshListView pullRefreshList = null;

	/**
	 * Stays 0 until the TA info response arrives, then is 1 when following and -1 when not;
	 * TaFollowClickListener flips it between those two values.
	 */
	int followStatus = 0;

	/**
	 * Cursors start at 0 and are replaced by the cursor of each non-empty page response, so the
	 * next load continues from there.
	 */
	private int publishCursor = 0;//发布文章的游标
	private int upCursor = 0;//顶文章的游标
	private int fansCursor = 0;//粉丝列表游标

	/**
	 * Each flag is set when its load starts, not when it succeeds, so each tab listener issues its
	 * first load once.
	 */
	boolean upLoaded = false;
	boolean followLoaded = false;
	boolean fansLoaded = false;

	/**
	 * loggedIn and loginUid can change after construction when TaPageCallback records a successful
	 * login; lists built later and nested pages get the new values.
	 */
	boolean loggedIn = false;

	long userId;
	long loginUid = 0;
	/**
	 * 1 is publish, 2 up, 3 follow, 4 fans, and 0 before createView; a posted switch whose index
	 * no longer matches this does nothing.
	 */
	int currentTab = 0;
	private JtTaBarView publishTab = null;//发布
	private JtTaBarView upTab = null;//顶
	private JtTaBarView followTab = null;//关注
	private JtTaBarView fansTab = null;//粉丝

	private View userBgView = null;//用户背景
	/**
	 * Responses set 2 after any successful page and 0 only on an error before any success; the
	 * switch task shows the empty view only at 0.
	 */
	int publishState = 1;//0没有，1有更多，2没有更多 -- 发布
	int upState = 1;//上的状态和发布的状态值一样
	int followListState = 1;//关注的状态和发布的状态值一样。
	int fansState = 1;//粉丝的状态和发布的状态值一样。

	TextView publishEmptyView = null;
	TextView upEmptyView = null;
	TextView followEmptyView = null;
	TextView fansEmptyView = null;

	/**
	 * Shared view from AppContext, fetched by the first tab switch; showLoading and hideLoading do
	 * nothing until then.
	 */
	View loadingView = null;

	/**
	 * Handed to LoginPopup when the follow button is pressed while loggedIn is false.
	 */
	LoginCallback loginCallback = new TaPageCallback(this);

	private int headerHeight = 0;


	/**
	 * userId is the profile shown; loggedIn and loginUid describe the viewer and are passed to the
	 * adapters and to nested pages opened from the lists.
	 */
	public TaPage(long userId, boolean loggedIn, long loginUid) {
		this.userId = userId;
		this.loggedIn = loggedIn;
		this.loginUid = loginUid;
		headerHeight = DisplayUtil.dpToPx(getContext(), 200.0F);
	}

	private boolean pending = false;
	private boolean active = true;



	@Override
	protected View createView() {
		View root = DisplayUtil.inflate(getContext(), R.layout.page_ta);
		followButton = (JtImageView) root.findViewById(R.id.me_login_follow);

		userBgView = root.findViewById(R.id.ta_user_bg);

		avatarView = (CircleImageView) root.findViewById(R.id.me_login_user_icon);
		nameView = (JtTextView) root.findViewById(R.id.me_login_user);
		descView = (JtTextView) root.findViewById(R.id.me_login_user_desc);

		followButton.setOnClickListener(new TaFollowClickListener(this));

		publishTab = (JtTaBarView) root.findViewById(R.id.ta_publis);
		publishTab.setOnClickListener(new TaPublishTabClickListener(this));
		upTab = (JtTaBarView) root.findViewById(R.id.ta_up_count);
		upTab.setOnClickListener(new TaUpTabClickListener(this));
		followTab = (JtTaBarView) root.findViewById(R.id.ta_follow_count);
		followTab.setOnClickListener(new TaFollowTabClickListener(this));
		fansTab = (JtTaBarView) root.findViewById(R.id.ta_fans_count);
		fansTab.setOnClickListener(new TaFansTabClickListener(this));

		// Built here because tab 1 is shown first and its switch task adds publishList without
		// checking for null.
		initPublishList();

		// Must be assigned before scheduleShowContent, which posts onto this frame.
		contentFrame = (JtFrameLayout) root.findViewById(R.id.content_list);
		currentTab = 1;
		scheduleShowContent(currentTab, false);

		// 置于最顶部
		View titleBar = root.findViewById(R.id.title_bar);
		// Raising the title bar keeps it drawn above the content list.
		if (titleBar != null) {
			titleBar.bringToFront();
		}

		return root;
	}

	/**
	 * 初始化发布列表
	 */
	private void initPublishList() {
		publishList = (JtListView) DisplayUtil.inflate(getContext(), R.layout.scroll_listview);
		publishList.setOnDataLoadListener(new TaPublishLoadListener(this));
		publishList.setScrollViewCallbacks(scrollCallbacks);
		publishList.setOnItemClickListener(new TaPublishItemClickListener(this));
		publishAdapter = new ArticleListAdapter(getContext(), false, true, loggedIn, loginUid);
		publishList.setAdapter(publishAdapter);
	}

	/**
	 * A field initializer, so it is set before createView builds any list; the same instance
	 * serves all four lists.
	 */
	private ObservableScrollCallback scrollCallbacks = new TaScrollListener(this);

	/**
	 * 初始化粉丝列表
	 */
	final void initFansList() {
		fansList = (JtListView) DisplayUtil.inflate(getContext(), R.layout.scroll_listview);
		fansList.setScrollViewCallbacks(scrollCallbacks);
		fansList.setOnDataLoadListener(new TaFansLoadListener(this));
		fansList.setOnItemClickListener(new TaFansItemClickListener(this));
		fansAdapter = new UserListAdapter(getContext(), loggedIn, loginUid);
		fansList.setAdapter(fansAdapter);
		// Only the fans list gets a state callback, which toggles the adapter's scrolling flag.
		fansList.setStateCallback(new TaFansStateListener(this));
	}

	/**
	 * 初始化关注列表
	 */
	final void initFollowList() {
		followList = (JtListView) DisplayUtil.inflate(getContext(), R.layout.scroll_listview);
		followList.setScrollViewCallbacks(scrollCallbacks);
		followList.setOnDataLoadListener(new TaFollowLoadListener(this));
		followList.setOnItemClickListener(new TaFollowItemClickListener(this));
		followAdapter = new UserListAdapter(getContext(), loggedIn, loginUid);
		followList.setAdapter(followAdapter);
	}

	/**
	 * Builds a grey, centered 12sp label that fills the content frame; the switch task creates one
	 * per tab on first need and reuses it.
	 */
	final TextView createEmptyView() {
		TextView empty = new TextView(getContext());
		empty.setTextColor(0xff979797);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		empty.setTextSize(12);
		empty.setLayoutParams(params);
		params.gravity = Gravity.CENTER;
		empty.setGravity(Gravity.CENTER);
		return empty;
	}

	/**
	 * 初始化“顶”列表
	 */
	final void initUpList() {
		upList = (JtListView) DisplayUtil.inflate(getContext(), R.layout.scroll_listview);
		upList.setScrollViewCallbacks(scrollCallbacks);
		upList.setOnDataLoadListener(new TaUpLoadListener(this));
		upList.setOnItemClickListener(new TaUpItemClickListener(this));
		upAdapter = new ArticleListAdapter(getContext(), false, true, loggedIn, loginUid);
		upList.setAdapter(upAdapter);
	}

	/**
	 * Unlike the other loads it sets no loaded flag; it is called from the info response and from
	 * load-more, and sends the current publishCursor.
	 */
	final void loadPublish() {
		showLoading();
		TaPublishLoader task = new TaPublishLoader(activity);
		task.setParams(userId, publishCursor);
		task.execute(publishCursor);
	}

	/**
	 * fansLoaded is set before the request, so a failed first load is not repeated by the tab
	 * listener; load-more still calls this.
	 */
	final void loadFans() {
		showLoading();
		fansLoaded = true;
		TaFansLoader task = new TaFansLoader(activity);
		task.setParams(userId, fansCursor);
		task.execute(0);
	}

	final void loadFollow() {
		showLoading();
		followLoaded = true;
		TaFollowLoader task = new TaFollowLoader(activity);
		task.setParams(userId);
		task.execute(0);
	}

	final void loadUp() {
		showLoading();
		upLoaded = true;
		TaUpLoader task = new TaUpLoader(activity);
		task.setParams(userId, upCursor);
		task.execute(0);
	}

	/**
	 * Posts a TaTabSwitchTask to the content frame, after 200 ms when delayed; the task runs later
	 * on the UI thread and acts only if its index still equals currentTab then.
	 */
	void scheduleShowContent(int tabIndex,
							 boolean delayed) {
		TaTabSwitchTask switchRun = new TaTabSwitchTask(this, tabIndex);
		if (delayed) {
			contentFrame.postDelayed(switchRun, 200);
		} else {
			contentFrame.post(switchRun);
		}

	}

	/**
	 * Takes a zero-based index, so callers pass the tab number minus one; for example follow tab 3
	 * gives index 2 and lights followTab. Indexes outside 0 to 3 leave all tabs unlit.
	 */
	void highlightTab(int index) {
		publishTab.setDirVisible(false);
		upTab.setDirVisible(false);
		followTab.setDirVisible(false);
		fansTab.setDirVisible(false);
		switch (index) {
			case 0:
				publishTab.setDirVisible(true);
				break;
			case 1:
				upTab.setDirVisible(true);
				break;
			case 2:
				followTab.setDirVisible(true);
				break;
			case 3:
				fansTab.setDirVisible(true);
				break;
			default:
				break;
		}
	}

	@Override
	protected void showLoading() {
		if (loadingView != null) {
			loadingView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected int getTitleResId() {
		return R.string.ta_title;
	}

	/**
	 * The reply arrives in onResponse as GET_TA_INFO.
	 */
	@Override
	protected void requestTaInfo() {
		TaInfoLoader task = new TaInfoLoader(activity);
		task.setParams(userId);
		task.execute(0);
	}

	@Override
	protected void hideLoading() {
		if (loadingView != null) {
			loadingView.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onResponse(long id, int errCode,
								FeedRequestType type, Object data) {
		hideLoading();
		if (type == FeedRequestType.GET_TA_INFO) {
			if (errCode == 0) {
				TaInfoResponse res = (TaInfoResponse) data;
				UserProfile detail = res.getUser();
				ImageLoader.instance.displayImage(detail.getUid(),
						detail.getAvatar(), R.drawable.me_default, avatarView);
				nameView.setText(detail.getNickname());
				descView.setText(detail.getDescription());
				// A successful info response always sets followStatus to 1 or -1, which enables
				// the follow button.
				followStatus = res.isFollowed() ? 1 : -1;
				publishTab.setText(String.valueOf(detail.getPublishCount()), "发布");
				upTab.setText(String.valueOf(detail.getUpCount()), "顶");
				followTab.setText(String.valueOf(detail.getFollowCount()), "关注");
				fansTab.setText(String.valueOf(detail.getFansCount()), "粉丝");
				if (followStatus == -1) {
					followButton.setBackgroundResource(R.drawable.ta_follow_selector);
				} else if (followStatus == 1) {
					followButton.setBackgroundResource(R.drawable.ta_cancel_follow_selector);
				}
				// A user with no published articles but some upvotes opens on the up tab: for
				// example counts 0 and 5 select tab 2, build upList if needed, load it, and mark
				// publish empty with state 0 without loading it. Otherwise the publish list loads.
				if (detail.getPublishCount() == 0 && detail.getUpCount() > 0) {
					currentTab = 2;
					if (upList == null) {
						initUpList();
					}
					scheduleShowContent(currentTab, true);
					loadUp();
					publishState = 0;
				} else {
					loadPublish();
				}
			}
		} else if (type == FeedRequestType.GET_TA_CONTENT) {
			// Each content branch ends by posting a delayed switch to its own tab; if the user has
			// moved to another tab meanwhile, that switch does nothing.
			publishList.hideLoadingFooter();
			if (errCode == 0) {
				PublishPageResponse resp = (PublishPageResponse) data;
				List<ArticleEntry> datas = resp.getList();
				if (datas != null && datas.size() > 0) {
					for (int i = 0; i < datas.size(); i++) {
						ArticleItem item = ArticleConverter.convert(datas.get(i));
						publishAdapter.addArticle(item);
					}
					// The cursor advances only on a non-empty page; an empty success keeps it and
					// still sets state 2.
					publishCursor = resp.getCursor();
					publishAdapter.notifyDataSetChanged();
				}
				publishState = 2;
			} else {
				// An error marks the tab empty only if no page has succeeded yet, so items already
				// shown stay visible.
				if (publishState < 2) {
					publishState = 0;
				}
				publishList.setLoadFinish();
			}
			scheduleShowContent(1, true);
		} else if (type == FeedRequestType.GET_TA_UP_CONTENT) {
			upList.hideLoadingFooter();
			if (errCode == 0) {
				UpPageResponse resp = (UpPageResponse) data;
				List<ArticleEntry> datas = resp.getList();
				if (datas != null && datas.size() > 0) {
					for (int i = 0; i < datas.size(); i++) {
						ArticleItem item = ArticleConverter.convert(datas.get(i));
						upAdapter.addArticle(item);
					}
					upCursor = resp.getCursor();
					upAdapter.notifyDataSetChanged();
				}
				upState = 2;
			} else {
				if (upState < 2) {
					upState = 0;
				}
				upList.setLoadFinish();
			}
			scheduleShowContent(2, true);
		} else if (type == FeedRequestType.GET_TA_FOLLOW) {
			followList.setLoadFinish();
			if (errCode == 0) {
				FollowPageResponse resp = (FollowPageResponse) data;
				List<UserEntry> datas = resp.getList();
				// The follow branch has no cursor and accepts an empty list; a null list adds
				// nothing.
				if (datas != null) {
					for (int i = 0; i < datas.size(); i++) {
						followAdapter.addUser(datas.get(i));
					}
					followAdapter.notifyDataSetChanged();
				}
				followListState = 2;
			} else {
				if (followListState < 2) {
					followListState = 0;
				}
				followList.setLoadFinish();
			}
			scheduleShowContent(3, true);
		} else if (type == FeedRequestType.GET_TA_FANS) {
			fansList.hideLoadingFooter();
			if (errCode == 0) {
				FansPageResponse resp = (FansPageResponse) data;
				List<UserEntry> datas = resp.getList();
				if (datas != null && datas.size() > 0) {
					for (int i = 0; i < datas.size(); i++) {
						fansAdapter.addUser(datas.get(i));
					}
					fansCursor = resp.getCursor();
					fansAdapter.notifyDataSetChanged();
				}
				fansState = 2;
			} else {
				if (fansState < 2) {
					fansState = 0;
				}
				fansList.setLoadFinish();
			}
			scheduleShowContent(4, true);
		}
	}

	@Override
	public String getPageName() {
		return "taPage";
	}

	/**
	 * Rebinds the current tab's adapter after the base refresh; currentTab 0 matches no branch.
	 */
	@Override
	public void refreshCurrentList() {
		super.refreshCurrentList();
		if (currentTab == 1) {
			publishAdapter.notifyDataSetChanged();
		} else if (currentTab == 2) {
			upAdapter.notifyDataSetChanged();
		} else if (currentTab == 3) {
			followAdapter.notifyDataSetChanged();
		} else if (currentTab == 4) {
			fansAdapter.notifyDataSetChanged();
		}
	}

}
