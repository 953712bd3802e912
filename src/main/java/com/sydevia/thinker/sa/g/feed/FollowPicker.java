/*
 * Runs two requests through the same requestListener, and onResponse tells them apart by type.
 * Showing the picker loads the users into the adapter. The done button calls follow, which stores
 * how many users were sent. The FOLLOW answer then updates the session and the global new-follow
 * count, closes the picker and reloads the page's feed.
 */
package com.sydevia.thinker.sa.g.feed;

import android.view.View;
import android.widget.ListView;

import com.google.protobuf.Message;
import com.sydevia.thinker.proto.FeedRequestType;
import com.sydevia.thinker.sa.AppContext;
import com.sydevia.thinker.sa.MainActivity;
import com.sydevia.thinker.sa.R;
import com.sydevia.thinker.sa.account.UserSession;
import com.sydevia.thinker.sa.net.ServerRequest;
import com.sydevia.thinker.sa.net.Wire;
import com.sydevia.thinker.sa.service.sync.ServerSync;
import com.sydevia.thinker.sa.ui.SharePopupBase;
import com.sydevia.thinker.sa.util.DisplayUtil;

import java.util.List;

/**
 * The follow picker: users by category (GET_CATEGORY_USER), each with a follow toggle. Done sends
 * FOLLOW for the chosen users, marks the session as following and refreshes the feed page it was
 * opened for (none when opened from elsewhere); any close refreshes the home tab under it.
 */
public class FollowPicker extends SharePopupBase {
	final FeedPage page;
	final FollowPickAdapter adapter = new FollowPickAdapter();
	/**
	 * Size of the last FOLLOW sent; kept so onResponse can add it to newFollowCount. For example,
	 * three ticked users add 3.
	 */
	private int followCount = 0;

	public FollowPicker(FeedPage page) {
		this.page = page;
	}

	@Override
	public String getPageName() {
		return "follow_pick";
	}

	@Override
	protected View createView() {
		View view = DisplayUtil.inflate(getActivity(), R.layout.page_follow_pick);
		ListView list = (ListView) view.findViewById(R.id.follow_pick_list);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new FollowPickItemListener(adapter));
		view.findViewById(R.id.follow_pick_done).setOnClickListener(new FollowPickDoneListener(this));
		return view;
	}

	/**
	 * The home tab under the picker then shows what a tab switch shows: the follow tips while the
	 * account follows nobody, else the new follows' articles.
	 */
	@Override
	protected void beforeClose() {
		((MainActivity) getActivity()).homePage.refresh();
	}

	@Override
	protected void onShown() {
		// Asked again every time the picker is shown; the answer fills the adapter through
		// onResponse.
		new ServerRequest(FeedRequestType.GET_CATEGORY_USER, requestListener).send(0);
	}

	/** Sends FOLLOW for the toggled users; with none toggled the picker just closes. */
	void follow() {
		List<Long> userIds = adapter.getCheckedIds();
		if (userIds.isEmpty()) {
			close();
			return;
		}
		followCount = userIds.size();
		// The list sent is exactly the ticked rows at the moment done is pressed.
		new ServerRequest(FeedRequestType.FOLLOW, requestListener).set("type", 2).set("userIds", userIds).send(0);
	}

	@Override
	protected void onResponse(long id, int errCode, FeedRequestType type, Object result) {
		// A failed answer to either request is dropped. The list then stays empty, or the picker
		// stays open with its toggles as they were, and the user can press done again.
		if (errCode != 0) {
			return;
		}
		if (type == FeedRequestType.GET_CATEGORY_USER) {
			adapter.setCategories(Wire.list((Message) result, "categoryUser"));
		} else if (type == FeedRequestType.FOLLOW) {
			ServerSync session = UserSession.current;
			// The current uid, nickname and header are passed back unchanged, so only the two
			// flags change.
			session.setUser(session.getUid(), session.getNickName(), session.getHeader(), true, true);
			AppContext.instance.newFollowCount += followCount;
			// The picker closes first; the page, if any, then reloads its feed.
			close();
			if (page != null) {
				page.loadFeeds(true);
			}
		}
	}
}
