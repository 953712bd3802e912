/*
 * Holds one JtWebView reference, fixed when the holder is constructed.
 */
package com.sydevia.thinker.sa.view;

public class JtWebViewHolder
{
    final JtWebView webView;

    public JtWebViewHolder(JtWebView webView)
    {
        this.webView = webView;
    }
}
