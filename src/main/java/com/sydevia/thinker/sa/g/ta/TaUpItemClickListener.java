/*
 * Opens the tapped upvoted article the same way as the publish list: builds ArticleShareParams
 * from the up adapter's item, fetches its counts from ArticleRouter by id, and passes both to
 * AppContextHolder.openArticle with the page's context.
 */
package com.sydevia.thinker.sa.g.ta;

import android.view.View;
import android.widget.AdapterView;

import com.sydevia.thinker.sa.model.ArticleItem;
import com.sydevia.thinker.sa.model.ArticleRouter;
import com.sydevia.thinker.sa.model.ArticleShareParams;
import com.sydevia.thinker.sa.model.ArticleCounts;
import com.sydevia.thinker.sa.ui.AppContextHolder;

class TaUpItemClickListener implements AdapterView.OnItemClickListener {
    final TaPage page;

    TaUpItemClickListener(TaPage page) {
        this.page = page;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position,
                            long id) {
        ArticleItem item = page.upAdapter.getArticle(position);
        // A null item from the adapter opens nothing.
        if (item != null) {
            // Video needs a non-null video object with a non-empty url; otherwise videoUrl is null
            // and mediaDesc is taken from the image, so a video object with an empty url still
            // yields the image text.
            boolean isVideo = item.video != null && item.video.url != null
                    && item.video.url.length() > 0;
            ArticleShareParams params = new ArticleShareParams();
            params.id = item.id;
            params.publishUser = item.author;
            params.publishUid = item.authorUid;
            params.userHeader = item.authorHeader;
            params.haveParse = item.haveParse;
            params.url = item.url;
            params.title = item.title;
            params.desc = item.summary;
            params.videoUrl = isVideo ? item.video.url : null;
            params.imgName = item.image.url;
            params.time = item.time;
            params.mediaDesc = isVideo ? item.video.desc : item.image.desc;
            params.imageId = item.image.id;
            // Copied whenever a video object exists, even if its url is empty and isVideo is
            // false; with no video object the id is 0.
            params.videoId = item.video == null ? 0 : item.video.id;
            // 这个时候点击一定不是来自评论小视窗
            params.fromCommentWindow = false;
            params.category = item.category;
            params.tag = item.tag;
            ArticleCounts counts = ArticleRouter.instance
                    .findCounts(item.id);
            AppContextHolder.instance.openArticle(page.getContext(), params,
                            counts);
        }
    }
}
