/*
 * Builds the drawer's Me panel once and keeps it in rootView. The login area sits in its own
 * container and is rebuilt whenever refresh runs, while the comment, notification and settings
 * rows keep their listeners. The comment count is stored in UserSession and displayed together, so
 * both stay in step. refresh also asks the server for the notice count when a user is logged in.
 */
package com.sydevia.thinker.sa.g.mecomment;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sydevia.thinker.proto.FeedRequestType;
import com.sydevia.thinker.sa.R;
import com.sydevia.thinker.sa.account.UserSession;
import com.sydevia.thinker.sa.image.ImageLoader;
import com.sydevia.thinker.sa.net.ServerRequest;
import com.sydevia.thinker.sa.util.DisplayUtil;
import com.sydevia.thinker.sa.view.JtImageView;

/**
 * The "me" menu in the left panel of the main drawer: login state, my comments with their count,
 * notifications with the red dot, and settings.
 */
public class MePage {
	Activity activity = null;
	/** Handed to the pages opened from here, which report back to it. */
	MePage currentPage = null;
	private View rootView = null;
	/** Holds contentView, the login part, which is rebuilt after a login. */
	ViewGroup container = null;
	View contentView = null;
	TextView commentCountText = null;
	JtImageView notificationDot = null;

	public MePage(Activity activity) {
		this.activity = activity;
		this.currentPage = this;
	}

	/**
	 * Lazy: the first call inflates and wires the panel, and later calls return the same view.
	 */
	public View getView() {
		if (rootView == null) {
			rootView = DisplayUtil.inflate(activity, R.layout.page_me);
			// A click listener makes the root clickable, so taps on empty parts of the panel stop
			// here.
			rootView.setOnClickListener(new NoOpClickListener(this));
			container = (ViewGroup) rootView.findViewById(R.id.me_login_container);
			contentView = buildContentView();
			container.addView(contentView);
			commentCountText = (TextView) rootView.findViewById(R.id.me_comment_count);
			notificationDot = (JtImageView) rootView.findViewById(R.id.me_notification_dot);
			notificationDot.setReddotShow(UserSession.current.hasNewNotice());
			rootView.findViewById(R.id.me_comment).setOnClickListener(new OpenMyCommentClickListener(this));
			rootView.findViewById(R.id.me_notification).setOnClickListener(new OpenNotificationClickListener(this));
			rootView.findViewById(R.id.me_settings).setOnClickListener(new OpenSettingsClickListener(this));
			// Logged out, the count text keeps the layout's default.
			if (UserSession.current.isLoggedIn()) {
				updateCommentCount(UserSession.current.getCommentCount());
			}
		}
		return rootView;
	}

	/**
	 * The login part: a login button, or the user's avatar and name once logged in.
	 */
	View buildContentView() {
		if (!UserSession.current.isLoggedIn()) {
			View view = DisplayUtil.inflate(activity, R.layout.page_me_login);
			view.findViewById(R.id.me_login_button).setOnClickListener(new MeLoginClickListener(this));
			return view;
		}
		View view = DisplayUtil.inflate(activity, R.layout.page_me_user);
		((TextView) view.findViewById(R.id.me_login_user)).setText(UserSession.current.getNickName());
		ImageLoader.instance.displayImage(UserSession.current.getUid(), UserSession.current.getHeader(),
				R.drawable.me_default, (ImageView) view.findViewById(R.id.me_login_user_icon));
		return view;
	}

	/**
	 * Shows the session as it is now, e.g. after a login made from the follow feed, and asks the
	 * server for the unread notice count.
	 */
	public void refresh() {
		// Needs getView to have run, since container, commentCountText and notificationDot are set
		// there.
		container.removeAllViews();
		contentView = buildContentView();
		container.addView(contentView);
		// The count is redrawn from the session here even when logged out.
		updateCommentCount(UserSession.current.getCommentCount());
		notificationDot.setReddotShow(UserSession.current.hasNewNotice());
		if (UserSession.current.isLoggedIn()) {
			// The answer goes to NotifyCountListener with this page.
			new ServerRequest(FeedRequestType.GET_NOTIFY_COUNT, new NotifyCountListener(this)).send(0);
		}
	}

	/**
	 * Shows the count in brackets, or nothing when it is zero.
	 */
	public void updateCommentCount(int count) {
		// The session copy is updated before display, so a later refresh shows the same number;
		// for example, 3 shows "(3)" and 0 shows an empty text.
		UserSession.current.setCommentCount(count);
		commentCountText.setText(count > 0 ? "(" + count + ")" : "");
	}
}
