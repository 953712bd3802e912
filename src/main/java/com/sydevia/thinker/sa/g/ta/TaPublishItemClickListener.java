/*
 * Opens the tapped published article: copies the adapter item's fields into ArticleShareParams,
 * looks up its counts by article id through ArticleRouter, and hands both to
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

class TaPublishItemClickListener implements AdapterView.OnItemClickListener {
    final TaPage page;

    TaPublishItemClickListener(TaPage page) {
        this.page = page;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long id) {
        ArticleItem item = page.publishAdapter.getArticle(position);
        // A null item from the adapter opens nothing.
        if (item != null) {
            // An item counts as video only with a non-empty video url; for example a video whose
            // url is "" is treated as an image, so videoUrl becomes null and mediaDesc comes from
            // the image.
            boolean isVideo = item.video != null && item.video.url != null && item.video.url.length() > 0;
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
            // videoId is copied whenever a video object exists, even when its url is empty and
            // isVideo is false; with no video object it is 0.
            params.videoId = item.video == null ? 0 : item.video.id;
            // 这个时候点击一定不是来自评论小视窗
            params.fromCommentWindow = false;
            params.tag = item.tag;
            params.url = item.url;
            params.category = item.category;
            ArticleCounts counts =
                    ArticleRouter.instance.findCounts(item.id);
            AppContextHolder.instance.openArticle(page.getContext(), params, counts);
        }
    }
}
