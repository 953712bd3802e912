/*
 * Fills one JtDetail page with an article. The header comes from the share values passed in or,
 * for a page built from an id, from the brief in the detail response, which readBrief copies into
 * share and counts. onShown starts a single load, either GET_CONTENT_DETAIL or the url in the web
 * view, and onResponse lays out the body in server order, with each image view fetching its own
 * bytes. Image names are gathered in body order so a tap can open ImageActivity at that image, and
 * the comment panel gets the same share and counts objects.
 */
package com.sydevia.thinker.sa.g.clicks;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.protobuf.DynamicMessage;
import com.shared.lib.proto.FileType;
import com.sydevia.thinker.proto.FeedRequestType;
import com.sydevia.thinker.sa.R;
import com.sydevia.thinker.sa.activity.ImageActivity;
import com.sydevia.thinker.sa.activity.JtDetail;
import com.sydevia.thinker.sa.callback.PageCallback;
import com.sydevia.thinker.sa.interact.ImageRequest;
import com.sydevia.thinker.sa.model.ArticleShareParams;
import com.sydevia.thinker.sa.model.ArticleCounts;
import com.sydevia.thinker.sa.net.ServerRequest;
import com.sydevia.thinker.sa.net.Wire;
import com.sydevia.thinker.sa.ui.DetailPage;
import com.sydevia.thinker.sa.util.DisplayUtil;
import com.sydevia.thinker.sa.util.TimeUtil;

import java.util.ArrayList;

/**
 * The article reader: title, author, time and the parsed body (text and images from the file
 * server), or the article's url in a web view when it was not parsed. Built from the extras
 * JtDetail read or, by id, from GET_CONTENT_DETAIL.
 */
public class ArticleDetailPage extends DetailPage {
	final JtDetail detail;
	final ArticleShareParams share;
	final ArticleCounts counts;
	/**
	 * True for the id constructor: the header waits for the response, and the detail request is
	 * sent whatever haveParse holds.
	 */
	private final boolean loadById;
	/**
	 * Set by the first onShown, so showing the page again starts no second load.
	 */
	private boolean loaded = false;
	/**
	 * Names of the body images in order, handed to ImageActivity.
	 */
	final ArrayList<String> images = new ArrayList<String>();

	private TextView titleView, authorView, timeView, commentView;
	private ScrollView scrollView;
	private LinearLayout bodyView;
	private WebView webView;
	private ProgressBar loadingView;

	/**
	 * Only the id is known here; counts start fresh, and the rest of share waits for readBrief.
	 */
	public ArticleDetailPage(long contentId, JtDetail detail) {
		this.detail = detail;
		this.activity = detail;
		this.share = new ArticleShareParams();
		this.share.id = contentId;
		this.counts = new ArticleCounts();
		this.loadById = true;
	}

	public ArticleDetailPage(ArticleShareParams share, ArticleCounts counts, JtDetail detail) {
		this.detail = detail;
		this.activity = detail;
		this.share = share;
		this.counts = counts;
		this.loadById = false;
	}

	@Override
	protected View createView() {
		View view = DisplayUtil.inflate(detail, R.layout.page_article);
		titleView = (TextView) view.findViewById(R.id.article_title);
		authorView = (TextView) view.findViewById(R.id.article_author);
		timeView = (TextView) view.findViewById(R.id.article_time);
		commentView = (TextView) view.findViewById(R.id.article_comment);
		scrollView = (ScrollView) view.findViewById(R.id.article_scroll);
		bodyView = (LinearLayout) view.findViewById(R.id.article_body);
		webView = (WebView) view.findViewById(R.id.article_web);
		loadingView = (ProgressBar) view.findViewById(R.id.article_loading);
		commentView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				detail.openPage(new ListPanel(share, detail, null, false, counts));
			}
		});
		// An id-built page has nothing to show yet; onResponse shows the header after readBrief.
		if (!loadById) {
			showHeader();
		}
		return view;
	}

	/**
	 * The article is the first page of its JtDetail and comes in with the activity, so it has no
	 * enter animation of its own.
	 */
	@Override
	public boolean hasEnterAnimation() {
		return false;
	}

	@Override
	public void onShown() {
		if (loaded) {
			return;
		}
		loaded = true;
		// A parsed article needs its body items from the server; an unparsed one built from extras
		// opens its url at once, with no request.
		if (loadById || share.haveParse) {
			loadingView.setVisibility(View.VISIBLE);
			new ServerRequest(FeedRequestType.GET_CONTENT_DETAIL, requestListener).set("cid", share.id).send(share.id);
		} else {
			showWeb();
		}
	}

	@Override
	protected void onResponse(long id, int errCode, FeedRequestType type, Object result) {
		loadingView.setVisibility(View.GONE);
		// Any nonzero errCode is handled like an empty answer.
		DynamicMessage answer = errCode == 0 ? (DynamicMessage) result : null;
		if (answer == null) {
			// The url is the fallback when share has one; otherwise the failure text becomes the
			// body.
			if (share.url != null && share.url.length() > 0) {
				showWeb();
			} else {
				addText(detail.getString(R.string.article_load_failed));
			}
			return;
		}
		DynamicMessage brief = Wire.msg(answer, "briefContent");
		// Only an id-built page takes its fields from the response; a page built from extras keeps
		// what it was given.
		if (loadById && brief != null) {
			readBrief(brief);
			showHeader();
		}
		// Read after readBrief, so an id-built page goes by the server's flag.
		if (share.haveParse) {
			// The article's own image heads its body.
			DynamicMessage head = brief == null ? null : Wire.msg(brief, "image");
			// The response's image, with its size, comes first. A name from extras alone is added
			// with 0 sizes, so its height wraps its content.
			if (head != null) {
				addImage((String) Wire.get(head, "name"), (Integer) Wire.get(head, "width"), (Integer) Wire.get(head, "height"));
			} else if (share.imgName != null && share.imgName.length() > 0) {
				addImage(share.imgName, 0, 0);
			}
			// Each item becomes an image when it names one, and text otherwise; an item with
			// neither adds nothing.
			for (Object o : Wire.list(answer, "item")) {
				DynamicMessage item = (DynamicMessage) o;
				DynamicMessage image = Wire.msg(item, "image");
				String name = image == null ? null : (String) Wire.get(image, "name");
				if (name != null && name.length() > 0) {
					addImage(name, (Integer) Wire.get(image, "width"), (Integer) Wire.get(image, "height"));
				} else {
					addText((String) Wire.get(item, "text"));
				}
			}
		} else {
			showWeb();
		}
	}

	/**
	 * Writes into share and counts in place; when publishUser or count is missing, those fields
	 * keep their earlier values.
	 */
	private void readBrief(DynamicMessage brief) {
		share.title = (String) Wire.get(brief, "title");
		share.url = (String) Wire.get(brief, "url");
		share.desc = (String) Wire.get(brief, "desc");
		share.haveParse = (Boolean) Wire.get(brief, "haveParse");
		share.time = (Long) Wire.get(brief, "publishTime");
		DynamicMessage user = Wire.msg(brief, "publishUser");
		if (user != null) {
			share.publishUid = (Long) Wire.get(user, "uid");
			share.publishUser = (String) Wire.get(user, "nickName");
			share.userHeader = (String) Wire.get(user, "header");
		}
		DynamicMessage count = Wire.msg(brief, "count");
		if (count != null) {
			counts.commCount = (Integer) Wire.get(count, "commentCount");
			counts.upCount = (Integer) Wire.get(count, "upCount");
			counts.upStatus = (Boolean) Wire.get(count, "upStatus");
			counts.downCount = (Integer) Wire.get(count, "downCount");
			counts.downStatus = (Boolean) Wire.get(count, "downStatus");
			counts.shareCount = (Integer) Wire.get(count, "shareCount");
		}
	}

	private void showHeader() {
		titleView.setText(share.title);
		authorView.setText(share.publishUser);
		// A time of 0 or less shows as an empty string.
		timeView.setText(share.time > 0 ? TimeUtil.format(share.time) : "");
		commentView.setText(detail.getString(R.string.article_comment_count, counts.commCount));
	}

	private void showWeb() {
		scrollView.setVisibility(View.GONE);
		webView.setVisibility(View.VISIBLE);
		// Setting a WebViewClient keeps tapped links loading in this view instead of in another
		// app.
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(share.url);
	}

	private void addText(String text) {
		if (text == null || text.length() == 0) {
			return;
		}
		TextView view = new TextView(detail);
		view.setText(text);
		// fontSize 0, 1, 2: small, middle, large
		view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15 + 2 * AppGlobals.instance.fontSize);
		view.setTextColor(0xff333333);
		view.setPadding(0, DisplayUtil.dpToPx(detail, 6), 0, DisplayUtil.dpToPx(detail, 6));
		bodyView.addView(view);
	}

	/**
	 * Adds an image as wide as the body, its height from the image's size; a tap opens the image
	 * viewer on it.
	 */
	private void addImage(String name, int width, int height) {
		if (name == null || name.length() == 0) {
			return;
		}
		// Taken before the add, so the first image is 0; this is the position openImages gives it
		// and the id that prepare gets.
		final int index = images.size();
		images.add(name);
		ImageView view = new ImageView(detail);
		view.setScaleType(ImageView.ScaleType.FIT_CENTER);
		int w = AppGlobals.instance.screenWidth - DisplayUtil.dpToPx(detail, 30);
		// Height keeps the aspect ratio in integer math: with w at 1000 and a 1600 x 900 image,
		// 1000 * 900 / 1600 = 562 px. A zero size leaves the height as wrap-content.
		int h = width > 0 && height > 0 ? w * height / width : ViewGroup.LayoutParams.WRAP_CONTENT;
		// Width is MATCH_PARENT; w serves only to compute the height.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h);
		params.topMargin = params.bottomMargin = DisplayUtil.dpToPx(detail, 6);
		bodyView.addView(view, params);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openImages(index);
			}
		});
		// Each view gets its own loader, so a result lands in its view whatever order the results
		// arrive in.
		ImageRequest request = new ImageRequest(detail, new BodyImageLoader(view), FileType.FT_IMG);
		request.prepare(index, name, 2);
		request.start(share.id);
	}

	/**
	 * Puts a fetched body image into its view.
	 */
	static class BodyImageLoader implements PageCallback {
		final ImageView view;

		BodyImageLoader(ImageView view) {
			this.view = view;
		}

		@Override
		public void onPageResult(long id, long rssid, int errCode, byte[] data) {
			// On failure the view stays empty at its laid-out size.
			if (errCode == 0 && data != null) {
				view.setImageBitmap(BitmapFactory.decodeByteArray(data, 0, data.length));
			}
		}
	}

	/**
	 * Builds the parallel arrays sent to ImageActivity: for three images, id and subid are 0, 1, 2
	 * and every rssid is share.id, matching what addImage gave prepare and start.
	 */
	void openImages(int index) {
		int size = images.size();
		long[] ids = new long[size];
		long[] rssids = new long[size];
		int[] subids = new int[size];
		for (int i = 0; i < size; i++) {
			ids[i] = i;
			rssids[i] = share.id;
			subids[i] = i;
		}
		Bundle bundle = new Bundle();
		bundle.putInt("size", size);
		bundle.putLongArray("id", ids);
		bundle.putLongArray("rssid", rssids);
		bundle.putIntArray("subid", subids);
		bundle.putStringArray("name", images.toArray(new String[size]));
		bundle.putInt("index", index);
		Intent intent = new Intent(detail, ImageActivity.class);
		intent.putExtras(bundle);
		detail.startActivity(intent);
	}

	@Override
	public void release() {
		super.release();
		// webView is still null when release comes before createView.
		if (webView != null) {
			webView.stopLoading();
		}
	}
}
