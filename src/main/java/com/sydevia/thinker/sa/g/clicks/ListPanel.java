/*
 * Lists an article's comments in pages and routes the row actions. onShown calls requestNextPage,
 * which posts GET_COMMENT for the next ten indexes; onResponse appends the rows, refreshes the
 * total and either advances or ends paging. Up toggles live in tags keyed by comment id and are
 * confirmed or reverted when the PREFERENCE answer returns. The static panels list lets a reply
 * with no panel reach every open panel of the same article.
 */
package com.sydevia.thinker.sa.g.clicks;

import android.content.Context;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import com.google.protobuf.DynamicMessage;
import com.sydevia.thinker.proto.FeedRequestType;
import com.sydevia.thinker.proto.CommentRecord;
import com.sydevia.thinker.sa.R;
import com.sydevia.thinker.sa.activity.JtDetail;
import com.sydevia.thinker.sa.model.ArticleShareParams;
import com.sydevia.thinker.sa.model.ArticleCounts;
import com.sydevia.thinker.sa.nav.Navigator;
import com.sydevia.thinker.sa.net.ServerRequest;
import com.sydevia.thinker.sa.net.Wire;
import com.sydevia.thinker.sa.ui.DetailPage;
import com.sydevia.thinker.sa.ui.LoginCallback;
import com.sydevia.thinker.sa.util.DisplayUtil;
import com.sydevia.thinker.sa.view.JtListView;
import com.sydevia.thinker.sa.view.JtRadioButton;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The comment list of one article, stacked in JtDetail. Pages of GET_COMMENT fill the list; the
 * rows take the handlers of this package (TA page, up, reply, report); the header switch shows
 * the publisher's FollowPanel.
 */
public class ListPanel extends DetailPage {
	/**
	 * One request covers fromIndex up to fromIndex plus this.
	 */
	private static final int PAGE_SIZE = 10;

	/**
	 * Panels alive in this process; a reply posted from ReplyDialog shows in those of its article.
	 */
	static final ArrayList<ListPanel> panels = new ArrayList<ListPanel>();

	/** The panel is its own host: the handlers read host.context and hand host to FollowPanel. */
	final ListPanel host = this;
	/**
	 * The JtDetail given to the constructor; CommentWriteClickListener casts it back.
	 */
	final Context context;
	/** Read by the handlers of this package, hence not BasePage's protected field. */
	final Navigator navigator;
	/** The article. */
	final long targetId;
	/** Its publisher, whom the header switch shows in a FollowPanel. */
	final long userId;
	/** JtDetail's fourth argument: when set, the switch goes back instead of opening a FollowPanel. */
	final boolean followed;

	/** The action view of the row last touched. */
	View pendingView = null;
	/** What to resume after a login: 1 is a comment, 2 a reply to pendingPair (comment id, user id). */
	int pendingAction = 0;
	/**
	 * Set with pendingAction 2 by ReplyClickListener; read and cleared by ListLoginCallback.
	 */
	Pair<Long, Long> pendingPair = null;
	LoginCallback loginCallback = new ListLoginCallback(this);

	private final ArticleShareParams share;
	private final ArticleCounts counts;
	private boolean showHint = false;
	/**
	 * Set for each GET_COMMENT request and cleared only by its answer, so one page loads at a
	 * time.
	 */
	private boolean loading = false;
	/**
	 * Start of the next page; it moves only forward, to the server's nextFromIndex.
	 */
	private int nextIndex = 0;
	/**
	 * The header count: seeded from ArticleCounts, replaced by each page's total and raised by
	 * local sends.
	 */
	private int total = 0;

	/** Up state of the comments by id, kept apart from the recycled rows. */
	private final HashMap<Long, ItemTag> tags = new HashMap<Long, ItemTag>();
	private final CommentListAdapter adapter = new CommentListAdapter(this);
	private JtListView listView = null;
	private TextView countView = null;

	/**
	 * JtDetail passes null as the third argument; nothing of it is read.
	 */
	public ListPanel(ArticleShareParams share, JtDetail detail, Object unused, boolean followed,
			ArticleCounts counts) {
		this.share = share;
		this.counts = counts;
		this.context = detail;
		this.targetId = share.id;
		this.userId = share.publishUid;
		this.followed = followed;
		this.navigator = new Navigator(detail);
		this.setNavigator(this.navigator);
		// Stays registered until release(), so showComment reaches this panel while it lives.
		panels.add(this);
	}

	public void setShowHint(boolean showHint) {
		this.showHint = showHint;
	}

	@Override
	protected int getTitleResId() {
		return R.string.comment_title;
	}

	@Override
	protected View createView() {
		View root = DisplayUtil.inflate(this.context, R.layout.comment_panel);
		TextView author = (TextView) root.findViewById(R.id.comment_author);
		author.setText(this.share.publishUser);
		author.setOnClickListener(new SwitchPanelClickListener(this));
		root.findViewById(R.id.comment_switch).setOnClickListener(new SwitchPanelAltClickListener(this));
		this.countView = (TextView) root.findViewById(R.id.comment_count);
		// Null counts show 0 until the first page brings the server total.
		this.total = this.counts == null ? 0 : this.counts.commCount;
		this.showCount();
		// Read only here, so setShowHint must be called before the view is created.
		root.findViewById(R.id.comment_hint).setVisibility(this.showHint ? View.VISIBLE : View.GONE);
		root.findViewById(R.id.comment_write).setOnClickListener(new CommentWriteClickListener(this));
		this.listView = (JtListView) root.findViewById(R.id.comment_list);
		this.listView.setOnDataLoadListener(new CommentLoadListener(this));
		this.listView.setAdapter(this.adapter);
		return root;
	}

	private void showCount() {
		this.countView.setText(this.context.getString(R.string.article_comment_count, this.total));
	}

	/**
	 * The first page loads when the panel shows.
	 */
	@Override
	public void onShown() {
		this.requestNextPage();
	}

	@Override
	protected void requestNextPage() {
		if (this.loading) {
			return;
		}
		this.loading = true;
		// Example: nextIndex 0 asks for 0 to 10; if the answer names nextFromIndex 10, the next
		// call asks for 10 to 20.
		new ServerRequest(FeedRequestType.GET_COMMENT, this.requestListener)
				.set("contentId", this.targetId)
				.set("fromIndex", this.nextIndex)
				.set("toIndex", this.nextIndex + PAGE_SIZE)
				.send(0);
	}

	/** While a page loads, the row handlers ignore taps. */
	boolean isBusy() {
		return this.loading;
	}

	void updateTagView(int count, boolean selected, JtRadioButton view) {
		view.setText(String.valueOf(count));
		view.setChecked(selected);
	}

	/**
	 * Sends the up state of the comment (type 2); the answer brings the server's count.
	 */
	void sendUpState(long key) {
		// Expects the tag that tagOf created when the row was bound; the comment id doubles as the
		// request id, so the answer finds the tag again.
		ItemTag tag = this.tags.get(key);
		new ServerRequest(FeedRequestType.PREFERENCE, this.requestListener)
				.set("id", key)
				.set("type", 2)
				.set("operate", tag.selected ? 1 : 2)
				.send(key);
	}

	ItemTag tagOf(CommentRecord record) {
		ItemTag tag = this.tags.get(record.getId());
		// The first sight seeds the tag from the record; later binds reuse it, so local toggles
		// and server answers win over the record's values.
		if (tag == null) {
			tag = new ItemTag(this);
			tag.key = record.getId();
			tag.count = record.getUpCount();
			tag.selected = record.isUpStatus();
			this.tags.put(tag.key, tag);
		}
		return tag;
	}

	/** A comment just sent goes on top. */
	void addComment(CommentRecord record) {
		this.adapter.records.add(0, record);
		this.adapter.notifyDataSetChanged();
		// The local count rises by one without asking the server.
		this.total++;
		this.showCount();
	}

	static void showComment(long targetId, CommentRecord record) {
		// Every registered panel of the same article gets the record, so two open panels both show
		// it.
		for (ListPanel panel : panels) {
			if (panel.targetId == targetId) {
				panel.addComment(record);
			}
		}
	}

	@Override
	protected void onResponse(long id, int errCode, FeedRequestType type, Object result) {
		if (type == FeedRequestType.GET_COMMENT) {
			// Reset on every answer, failed or not, so paging is unlocked again.
			this.loading = false;
			this.listView.hideLoadingFooter();
			if (errCode == 0) {
				DynamicMessage answer = (DynamicMessage) result;
				// The server total replaces the local count, including any rises from addComment.
				this.total = (Integer) Wire.get(answer, "total");
				this.showCount();
				for (Object comment : Wire.list(answer, "commentList")) {
					this.adapter.records.add(new CommentRecord((DynamicMessage) comment));
				}
				this.adapter.notifyDataSetChanged();
				// The server names the next page's start while more comments remain.
				int next = (Integer) Wire.get(answer, "nextFromIndex");
				// Example: with nextIndex 10, a nextFromIndex of 20 moves on to 20, while 10 or
				// less ends loading.
				if (next > this.nextIndex) {
					this.nextIndex = next;
				} else {
					this.listView.setLoadFinish();
				}
			} else if (errCode == 1) {
				this.listView.setLoadFinish();
			}
		} else if (type == FeedRequestType.PREFERENCE) {
			ItemTag tag = this.tags.get(id);
			if (errCode == 0) {
				DynamicMessage answer = (DynamicMessage) result;
				tag.count = (Integer) Wire.get(answer, "count");
				tag.selected = (Boolean) Wire.get(answer, "mystatus");
			} else {
				// Refused (e.g. NO_LOGIN): the tap's toggle is taken back.
				tag.selected = !tag.selected;
				// Example: selected true with count 6 flips to false with 5; false with 5 flips to
				// true with 6.
				tag.count += tag.selected ? 1 : -1;
			}
			this.adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void release() {
		// Unregistered first, so showComment no longer reaches a released panel.
		panels.remove(this);
		super.release();
	}

	@Override
	public String getPageName() {
		return "commentPage";
	}
}
