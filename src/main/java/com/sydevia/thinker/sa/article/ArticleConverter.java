/*
 * Maps a server ArticleEntry onto an ArticleItem for the list. As a side effect it stores the
 * entry's counters in ArticleRouter under the article id, so the row and its counts travel
 * separately.
 */
package com.sydevia.thinker.sa.article;

import com.sydevia.thinker.proto.ArticleEntry;
import com.sydevia.thinker.sa.model.ArticleItem;
import com.sydevia.thinker.sa.model.ArticleRouter;
import com.sydevia.thinker.sa.model.ArticleCounts;

/**
 * Turns a brief from the server into a list row; its counters go to ArticleRouter.
 */
public class ArticleConverter {
	
	public static ArticleItem convert(ArticleEntry entry){
		ArticleItem item = new ArticleItem();
		item.id = entry.getId();
		item.title = entry.getTitle();
		item.url = entry.getUrl();
		item.summary = entry.getDesc();
		item.author = entry.getPublishName();
		item.authorUid = entry.getPublishUid();
		item.authorHeader = entry.getPublishHeader();
		item.time = entry.getPublishTime();
		item.haveParse = entry.isHaveParse();
		// Every row carries an image record; its url is the image name on the file server
		item.image = new ArticleItem.Media();
		item.image.url = entry.getImageName();
		item.fillRoute();
		
		ArticleCounts counts = new ArticleCounts();
		counts.commCount = entry.getCommentCount();
		counts.upCount = entry.getUpCount();
		counts.shareCount = entry.getShareCount();
		counts.upStatus = entry.isUpStatus();
		// A later call for the same id hands ArticleRouter new counts. Down count and down status
		// are not set here, so they keep a fresh ArticleCounts' values.
		ArticleRouter.instance.putCounts(item.id, counts);
		return item;
	}
}
