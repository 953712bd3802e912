/*
 * WebView subclass that adds nothing. Its code and XML constructors let layouts name it, and
 * settings and clients are left to the caller.
 */
package com.sydevia.thinker.sa.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView of WebViewActivity (the activity sets its own clients and progress bar).
 */
public class MWebView extends WebView {
    public MWebView(Context context) {
        super(context);
    }

    public MWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
