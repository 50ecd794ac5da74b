package com.dratabex.englishtoodiadictionary;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

/**
 * Shows the about page for the extra "About" and the privacy page for "Privacy"; both ship in
 * assets.
 */
public class Webview extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);

        WebView webView = (WebView) findViewById(R.id.webview);
        webView.setWebViewClient(new WebViewController());
        String page = getIntent().hasExtra("Privacy") ? "privacy" : "about";
        webView.loadUrl("file:///android_asset/" + page + ".html");
    }
}
