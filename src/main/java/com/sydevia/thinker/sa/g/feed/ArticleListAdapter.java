/*
 * Holds the article rows of a list and maps list positions onto them. When the header is both
 * enabled and visible, position 0 is a spacer sized by headerHeight and every article shifts down
 * by one. View type 0 is the spacer, 1 an article and 2 the end marker. Every insertion goes
 * through put, which replaces a row with the same id in place, keeps a single end marker and marks
 * rows as new between prepareUpdate and clearNewMarks. No method here calls notifyDataSetChanged,
 * so callers refresh the list after changes.
 */
package com.sydevia.thinker.sa.g.feed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sydevia.thinker.sa.R;
import com.sydevia.thinker.sa.model.ArticleItem;
import com.sydevia.thinker.sa.model.ArticleRouter;
import com.sydevia.thinker.sa.model.ArticleCounts;
import com.sydevia.thinker.sa.util.TimeUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Article rows of a feed page (or a TA list): an optional spacer row under the follow tips, then
 * the articles; the row with id -8888 is the end marker.
 */
public class ArticleListAdapter extends BaseAdapter {
	/**
	 * Kept last by addItem, and the paging methods skip it when it is the final row.
	 */
	static final long END_ID = -8888;

	private final Context context;
	private final boolean showHeader;
	private final boolean keepTop;
	private final boolean loggedIn;
	private final long displayMode;
	private int type = 0;
	private final ArrayList<ArticleItem> items = new ArrayList<ArticleItem>();
	/**
	 * Ids whose titles get the home_top_mark prefix; replaced as a whole by setTopItems.
	 */
	private final HashSet<Long> topIds = new HashSet<Long>();
	/**
	 * Ids shown before the update that prepareUpdate started; rows added after it and not in here
	 * are marked new until clearNewMarks.
	 */
	private HashSet<Long> knownIds = null;
	/**
	 * Ids drawn with a bold title; cleared only by clearNewMarks and clearAll.
	 */
	private final HashSet<Long> newIds = new HashSet<Long>();
	private boolean headerVisible = false;
	private int headerHeight = 0;

	public ArticleListAdapter(Context context, boolean showHeader, boolean keepTop, boolean loggedIn, long displayMode) {
		this.context = context;
		this.showHeader = showHeader;
		this.keepTop = keepTop;
		this.loggedIn = loggedIn;
		this.displayMode = displayMode;
	}

	public void setType(int type) {
		this.type = type;
	}

	/**
	 * Example: with the spacer on and three items, getCount is 4, position 0 is the spacer and
	 * position 1 is items[0].
	 */
	private int headerCount() {
		return this.showHeader && this.headerVisible ? 1 : 0;
	}

	@Override
	public int getCount() {
		return this.items.size() + this.headerCount();
	}

	@Override
	public Object getItem(int position) {
		return this.getArticle(position);
	}

	@Override
	public long getItemId(int position) {
		ArticleItem item = this.getArticle(position);
		return item == null ? -1 : item.id;
	}

	/**
	 * The article at a list position; null for the spacer row or out of range.
	 */
	public ArticleItem getArticle(int position) {
		int index = position - this.headerCount();
		// Any position outside the items, including one past the end, counts as the spacer in
		// getItemViewType.
		if (index < 0 || index >= this.items.size()) {
			return null;
		}
		return this.items.get(index);
	}

	@Override
	public int getViewTypeCount() {
		return 3;
	}

	@Override
	public int getItemViewType(int position) {
		ArticleItem item = this.getArticle(position);
		if (item == null) {
			return 0;
		}
		// The three values match getViewTypeCount, so recycled views are reused only for the same
		// kind of row.
		return item.id == END_ID ? 2 : 1;
	}

	@Override
	public boolean isEnabled(int position) {
		return this.getItemViewType(position) == 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int viewType = this.getItemViewType(position);
		if (viewType == 0) {
			View spacer = convertView != null ? convertView : new View(this.context);
			// A headerHeight of 0 or less still yields a one-pixel row.
			spacer.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, Math.max(this.headerHeight, 1)));
			return spacer;
		}
		if (viewType == 2) {
			return convertView != null ? convertView : LayoutInflater.from(this.context).inflate(R.layout.feed_list_end, parent, false);
		}
		View view = convertView != null ? convertView : LayoutInflater.from(this.context).inflate(R.layout.feed_list_item, parent, false);
		ArticleItem item = this.getArticle(position);
		TextView title = (TextView) view.findViewById(R.id.feed_item_title);
		String text = item.title != null ? item.title : "";
		if (this.topIds.contains(item.id)) {
			text = this.context.getString(R.string.home_top_mark) + text;
		}
		title.setText(text);
		// New rows of the last refresh keep a bold title until the marks are cleared.
		title.getPaint().setFakeBoldText(this.newIds.contains(item.id));
		((TextView) view.findViewById(R.id.feed_item_author)).setText(item.author != null ? item.author : "");
		((TextView) view.findViewById(R.id.feed_item_time)).setText(item.time > 0 ? TimeUtil.format(item.time) : "");
		// Counts are looked up on every bind, so a row shows whatever ArticleRouter holds at that
		// moment, or nothing when it has none.
		ArticleCounts counts = ArticleRouter.instance.findCounts(item.id);
		((TextView) view.findViewById(R.id.feed_item_counts)).setText(counts == null ? ""
				: this.context.getString(R.string.home_counts, counts.upCount, counts.commCount));
		return view;
	}

	// ----- header spacer under the follow tips -----

	public void setHeaderVisible(boolean visible) {
		this.headerVisible = visible;
	}

	public boolean isHeaderVisible() {
		return this.headerVisible;
	}

	public void setHeaderHeight(int height) {
		this.headerHeight = height;
	}

	public boolean needsHeaderSpace() {
		return this.showHeader && this.headerVisible;
	}

	// ----- rows -----

	private int indexOf(long id) {
		for (int i = 0; i < this.items.size(); i++) {
			if (this.items.get(i).id == id) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Index before the end marker, so rows added at the end stay above it.
	 */
	private int endIndex() {
		int size = this.items.size();
		// Example: [a, b, END] gives 2 and [a, b] also gives 2, so both report two articles; an
		// empty list gives 0.
		return size > 0 && this.items.get(size - 1).id == END_ID ? size - 1 : size;
	}

	private void markIfNew(ArticleItem item) {
		// Applies only between prepareUpdate and clearNewMarks, and never to the end marker.
		if (this.knownIds != null && !this.knownIds.contains(item.id) && item.id != END_ID) {
			this.newIds.add(item.id);
		}
	}

	/**
	 * Replaces a row with the same id, else adds at the given index.
	 */
	private void put(int index, ArticleItem item) {
		// The end marker skips the id lookup; any other known id is replaced where it stands,
		// keeping its position and its new mark, and a second end marker is dropped.
		int old = item.id == END_ID ? -1 : this.indexOf(item.id);
		if (old >= 0) {
			this.items.set(old, item);
			return;
		}
		if (item.id == END_ID && this.indexOf(END_ID) >= 0) {
			return;
		}
		this.markIfNew(item);
		this.items.add(index, item);
	}

	/** Local page rows (type 3), in order. */
	public void addItem(ArticleItem item) {
		// Articles go just above the end marker; the marker itself goes at the very end.
		this.put(item.id == END_ID ? this.items.size() : this.endIndex(), item);
	}

	/** Server rows in server order (hot list) and the end marker. */
	public void appendItem(ArticleItem item) {
		this.addItem(item);
	}

	/** TA lists. */
	public void addArticle(ArticleItem item) {
		this.addItem(item);
	}

	/** Newer rows ahead of the list. */
	public void insertItem(ArticleItem item) {
		this.put(0, item);
	}

	/**
	 * Follow feed rows: kept newest first by time, then id.
	 */
	public void addFeedItem(ArticleItem item) {
		// Example: times [30, 20 (id 7), 10] and a new row with time 20 and id 5. The scan passes
		// 30, passes id 7 because 7 is not below 5, stops at 10 and inserts at index 2, so ties
		// put the higher id first.
		int index = 0;
		int end = this.endIndex();
		while (index < end) {
			ArticleItem other = this.items.get(index);
			if (other.time < item.time || (other.time == item.time && other.id < item.id)) {
				break;
			}
			index++;
		}
		this.put(index, item);
	}

	public void removeItem(long id) {
		int index = this.indexOf(id);
		if (index >= 0) {
			this.items.remove(index);
		}
	}

	public void setItems(List list) {
		this.items.clear();
		if (list != null) {
			// Elements are cast to ArticleItem and added as given, with no dedupe, no new marks
			// and no end-marker handling.
			for (Object item : list) {
				this.items.add((ArticleItem) item);
			}
		}
	}

	public void clearItems() {
		// Keeps topIds and the new-mark state; clearAll resets those as well.
		this.items.clear();
	}

	public void clearAll() {
		this.items.clear();
		this.topIds.clear();
		this.newIds.clear();
		this.knownIds = null;
	}

	public void setTopItems(List<Long> ids) {
		this.topIds.clear();
		if (ids != null) {
			this.topIds.addAll(ids);
		}
	}

	/**
	 * Starts an update: rows added from now on that are not shown yet count as new (when the list
	 * had rows).
	 */
	public void prepareUpdate() {
		// An empty list gives null, so the rows of a first load are never marked new.
		this.knownIds = this.items.isEmpty() ? null : new HashSet<Long>(this.getShownIds());
	}

	public void clearNewMarks() {
		this.newIds.clear();
		this.knownIds = null;
	}

	// ----- paging -----

	/** The last article (not the end marker); null when none. */
	public ArticleItem getLastItem() {
		int end = this.endIndex();
		// Example: [a, b, END] returns b, while [END] or an empty list returns null.
		return end > 0 ? this.items.get(end - 1) : null;
	}

	/** Articles loaded, the end marker not counted. */
	public int getLoadedCount() {
		return this.endIndex();
	}

	public List<Long> getShownIds() {
		ArrayList<Long> ids = new ArrayList<Long>();
		// Ids follow list order; an end marker is left out only when it is the last row.
		for (int i = 0; i < this.endIndex(); i++) {
			ids.add(this.items.get(i).id);
		}
		return ids;
	}
}
