/*
 * Shows one user's profile and a follow button. onShown requests GET_TA_INFO for userId, and the
 * answer fills the views made in createView and sets followed. The button calls toggleFollow,
 * which sends DEL_FOLLOW or FOLLOW according to that flag; the answer then flips the flag and the
 * button text. Logins started here reuse the host ListPanel's callback, which also resumes any
 * action pending on the host.
 */
package com.sydevia.thinker.sa.g.clicks;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.protobuf.DynamicMessage;
import com.sydevia.thinker.proto.FeedRequestType;
import com.sydevia.thinker.proto.TaInfoResponse;
import com.sydevia.thinker.proto.UserProfile;
import com.sydevia.thinker.sa.R;
import com.sydevia.thinker.sa.image.ImageLoader;
import com.sydevia.thinker.sa.nav.Navigator;
import com.sydevia.thinker.sa.net.ServerRequest;
import com.sydevia.thinker.sa.ui.DetailPage;
import com.sydevia.thinker.sa.ui.LoginPopup;
import com.sydevia.thinker.sa.util.DisplayUtil;

import java.util.Collections;

/**
 * A user with a follow button (FOLLOW / DEL_FOLLOW), stacked over the comment list whose switch
 * opened it.
 */
public class FollowPanel extends DetailPage {
	final ListPanel host;
	final long userId;
	private boolean selected = false;
	/**
	 * Follow state as last reported or confirmed by the server; it decides which request the
	 * button sends.
	 */
	private boolean followed = false;
	private ImageView iconView = null;
	private TextView nameView = null;
	private TextView descView = null;
	private TextView followButton = null;

	public FollowPanel(ListPanel host, long userId, Navigator navigator) {
		this.host = host;
		this.userId = userId;
		this.setNavigator(navigator);
	}

	/** The panel's switch state, shown on its view. */
	public void setSelected(boolean selected) {
		// Read only in createView, so a change made after the view exists does not show.
		this.selected = selected;
	}

	@Override
	protected int getTitleResId() {
		return R.string.follow_panel_title;
	}

	@Override
	protected View createView() {
		View root = DisplayUtil.inflate(this.host.context, R.layout.follow_panel);
		root.setSelected(this.selected);
		this.iconView = (ImageView) root.findViewById(R.id.follow_panel_icon);
		this.nameView = (TextView) root.findViewById(R.id.follow_panel_name);
		this.descView = (TextView) root.findViewById(R.id.follow_panel_desc);
		this.followButton = (TextView) root.findViewById(R.id.follow_panel_button);
		this.followButton.setOnClickListener(new FollowPanelClickListener(this));
		return root;
	}

	@Override
	public void onShown() {
		// Every call refetches the profile and the follow state.
		new ServerRequest(FeedRequestType.GET_TA_INFO, this.requestListener).set("uid", this.userId).send(0);
	}

	/** Logged out, the login popup comes first. */
	final void toggleFollow() {
		if (!AppState.instance.isLogin) {
			LoginPopup popup = new LoginPopup(this.host.loginCallback, false);
			popup.setNavigator(this.navigator);
			popup.createDialog();
			popup.show();
		} else if (this.followed) {
			// The id goes as a one-element list, under followUids here and under userIds for
			// FOLLOW.
			new ServerRequest(FeedRequestType.DEL_FOLLOW, this.requestListener)
					.set("followUids", Collections.singletonList(this.userId)).send(0);
		} else {
			new ServerRequest(FeedRequestType.FOLLOW, this.requestListener)
					.set("type", 2).set("userIds", Collections.singletonList(this.userId)).send(0);
		}
	}

	private void showFollowed(boolean followed) {
		this.followed = followed;
		// The only place that updates followed, so the button text and the next request stay in
		// step.
		this.followButton.setText(followed ? R.string.follow_panel_unfollow : R.string.follow_panel_follow);
	}

	@Override
	protected void onResponse(long id, int errCode, FeedRequestType type, Object result) {
		// Any error is dropped silently, and the button keeps its previous state.
		if (errCode != 0) {
			return;
		}
		if (type == FeedRequestType.GET_TA_INFO) {
			TaInfoResponse info = new TaInfoResponse((DynamicMessage) result);
			UserProfile user = info.getUser();
			ImageLoader.instance.displayImage(this.userId, user.getHeader(), R.drawable.me_default, this.iconView);
			this.nameView.setText(user.getNickName());
			this.descView.setText(user.getDesc());
			this.showFollowed(info.isFollowed());
		} else if (type == FeedRequestType.FOLLOW) {
			// Success alone sets the state; the server's follow status is not read back.
			this.showFollowed(true);
		} else if (type == FeedRequestType.DEL_FOLLOW) {
			this.showFollowed(false);
		}
	}

	@Override
	public String getPageName() {
		return "followPanel";
	}
}
