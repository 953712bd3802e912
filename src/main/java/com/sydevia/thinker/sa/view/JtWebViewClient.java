/*
 * Forwards page-finished and load-error events from the WebView to the owning JtWebView's listener
 * when one is set, and pushes each http or https URL that is navigated to onto that view's
 * urlStack.
 */
package com.sydevia.thinker.sa.view;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sydevia.thinker.sa.util.ErrorLogger;

class JtWebViewClient extends WebViewClient
{
    final JtWebView webView;

    JtWebViewClient(JtWebView webView)
    {
        this.webView = webView;
    }

    /**
     * 页面加载完成
     */
    @Override
    public void onPageFinished(WebView view, String url)
    {
        super.onPageFinished(view, url);
        if (webView.webViewListener != null)
            webView.webViewListener.onPageFinished(view, url);
    }

    /**
     * 页面加载出错
     */
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
    {
        if (webView.webViewListener != null)
            webView.webViewListener.onReceivedError(view, errorCode, description, failingUrl);
    }

    /**
     * 记录http/https地址,不拦截加载
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        ErrorLogger.log(new Object[]{"**********", url});
        String lowerUrl = url.toLowerCase();
        if (lowerUrl.startsWith("http://") || lowerUrl.startsWith("https://"))
        {
            webView.urlStack.push(url);
        }
        // Returning false lets the WebView load every URL itself, including non-http schemes.
        return false;
    }
}
