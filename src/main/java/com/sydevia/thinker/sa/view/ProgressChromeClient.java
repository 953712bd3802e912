/*
 * Shows and advances ProgressWebView's progress bar as the page reports load progress, and hides
 * the bar once loading reaches 100.
 */
package com.sydevia.thinker.sa.view;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Drives ProgressWebView's bar: shown while the page loads, hidden at 100%.
 */
class ProgressChromeClient extends WebChromeClient {
    final ProgressWebView webView;

    ProgressChromeClient(ProgressWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Any value of 100 or more counts as done. The next report below 100 makes the bar visible
        // again.
        if (newProgress >= 100) {
            // Uses the progressBar of the stored ProgressWebView, not the WebView argument the
            // framework passes in.
            webView.progressBar.setVisibility(View.GONE);
        } else {
            webView.progressBar.setVisibility(View.VISIBLE);
            webView.progressBar.setProgress(newProgress);
        }
        super.onProgressChanged(view, newProgress);
    }
}
