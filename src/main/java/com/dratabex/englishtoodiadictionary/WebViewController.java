/*
 * Loads each URL the WebView would navigate to inside that same WebView and reports it handled.
 */
package com.dratabex.englishtoodiadictionary;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebViewController extends WebViewClient {

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        webView.loadUrl(url);
        return true;
    }

}
