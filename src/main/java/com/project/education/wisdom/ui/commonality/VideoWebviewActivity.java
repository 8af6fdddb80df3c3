/*
 * Shows in-app the web page whose address arrives in the "url" extra, with a back control that
 * closes the screen and a title bar that follows the page's title. onCreate wires the WebView and
 * loads the address, back presses step through the page history first, and onDestroy releases the
 * WebView.
 */
package com.project.education.wisdom.ui.commonality;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.project.education.wisdom.R;

/**
 * 在应用内打开扫码得到的网页（extra url）
 */
public class VideoWebviewActivity extends AppCompatActivity {
    /**
     * Shared by onCreate, which creates and loads it, by onBackPressed and by onDestroy, so the
     * last two rely on onCreate having run.
     */
    private WebView webView;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_webview);
        // Final because the anonymous chrome client below captures it to write each reported page
        // title.
        final TextView titleTv = findViewById(R.id.video_webview_title);
        findViewById(R.id.video_webview_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        webView = findViewById(R.id.video_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing the
        // address to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                titleTv.setText(title);
            }
        });
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        // Walks the page history back one step per press and only leaves the screen once there is
        // no history left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Destroyed before super.onDestroy so the WebView releases its resources while the
        // activity is still being torn down.
        webView.destroy();
        super.onDestroy();
    }
}
