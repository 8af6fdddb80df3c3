/*
 * Activity that opens the "url" intent extra in a WebView with JavaScript enabled and closes
 * itself when the extra is missing; the title bar's left button finishes it.
 */
package com.project.education.wisdom.alipay;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.project.education.wisdom.R;

/**
 * The H5 pay page: opens the "url" of the extras in a WebView and keeps every link inside it.
 */
public class H5PayDemoActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h5pay);
        findViewById(R.id.title_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Bundle extras = getIntent().getExtras();
        String url = extras == null ? null : extras.getString("url");
        // Without a URL there is nothing to show, so the activity closes before the WebView is set
        // up.
        if (url == null) {
            finish();
            return;
        }
        WebView webView = findViewById(R.id.h5pay_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link is loaded in this same WebView, so navigation stays inside the page
                // instead of passing to an external browser.
                view.loadUrl(url);
                return true;
            }
        });
        webView.loadUrl(url);
    }
}
