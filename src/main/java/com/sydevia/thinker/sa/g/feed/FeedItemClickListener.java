/*
 * Turns a tap on a feed row into an article launch. The row is read from the adapter, and every
 * article row has its fields copied into an ArticleShareParams. That object goes to
 * AppContextHolder together with the counts that ArticleRouter holds for the same article id.
 */
package com.sydevia.thinker.sa.g.feed;

import android.view.View;
import android.widget.AdapterView;

import com.sydevia.thinker.sa.model.ArticleItem;
import com.sydevia.thinker.sa.model.ArticleRouter;
import com.sydevia.thinker.sa.model.ArticleShareParams;
import com.sydevia.thinker.sa.ui.AppContextHolder;

/**
 * Opens the tapped article in the detail screen; the spacer and end rows open nothing.
 */
class FeedItemClickListener implements AdapterView.OnItemClickListener {
	/**
	 * The page the list belongs to; only its contentType is read, once per tap.
	 */
	final FeedPage page;

	FeedItemClickListener(FeedPage _page) {
		page = _page;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
		// The list's own header rows (pull header) are skipped by getItemAtPosition.
		Object row = parent.getItemAtPosition(position);
		// Rows that are not ArticleItem, such as the spacer, and the end row whose id is END_ID
		// return early, so only real articles build params.
		if (!(row instanceof ArticleItem) || ((ArticleItem) row).id == ArticleListAdapter.END_ID) {
			return;
		}
		ArticleItem item = (ArticleItem) row;
		ArticleShareParams params = new ArticleShareParams();
		params.id = item.id;
		params.url = item.url;
		params.title = item.title;
		params.desc = item.summary;
		params.haveParse = item.haveParse;
		params.time = item.time;
		params.publishUser = item.author;
		params.publishUid = item.authorUid;
		params.userHeader = item.authorHeader;
		// imgName stays null for an article without an image.
		params.imgName = item.image != null ? item.image.url : null;
		params.openUser = true;
		params.showMode = 1;
		// isHot is true exactly when the page's contentType is 2, and the same contentType is
		// passed on unchanged as the category.
		params.isHot = page.contentType == 2;
		params.category = page.contentType;
		AppContextHolder.instance.openArticle(AppContextHolder.instance.getContext(), params,
				ArticleRouter.instance.findCounts(item.id));
	}
}
