/*
 * Shows the bundled agreement.html page in a WebView under a fixed title. Tapping the agree button
 * returns result code 1002 to the caller and closes the screen.
 */
package com.project.education.wisdom.ui.my;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.project.education.wisdom.R;
import com.project.education.wisdom.ui.commonality.BaseActivity;
import com.project.education.wisdom.ui.commonality.LoginActivity;

public class UserAgreementActivity extends BaseActivity {

    @BindView(R.id.agree_tv_agree)
    TextView agreeTvAgree;
    @BindView(R.id.agreement_webview)
    WebView agreementWebview;

    private TextView tv_title;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_useragreement);
        ButterKnife.bind(this);
        initView();
    }

    @SuppressLint("JavascriptInterface")
    private void initView() {
        // The title view is found with plain findViewById in the layout set in onCreate, not
        // through BindView.
        tv_title = findViewById(R.id.title_context);
        tv_title.setText("APP用户使用协议书");
        // Wide viewport together with overview mode scales the page to fit the screen width.
        agreementWebview.getSettings().setUseWideViewPort(true);
        agreementWebview.getSettings().setLoadWithOverviewMode(true);
        agreementWebview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        agreementWebview.getSettings().setJavaScriptEnabled(true);
        // Exposes this activity to page script under the name "Android"; this only works because
        // JavaScript is enabled just above.
        agreementWebview.addJavascriptInterface(this, "Android");
        agreementWebview.setWebViewClient(new WebViewClient());
        agreementWebview.loadUrl("file:///android_asset/agreement.html");
        // Replaces the plain client set earlier. The overrides only call super, so links keep
        // loading inside the WebView instead of an external browser.
        agreementWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the WebView's resources when the screen is destroyed.
        agreementWebview.destroy();
        agreementWebview.removeAllViews();
    }

    @OnClick(R.id.agree_tv_agree)
    public void onViewClicked() {
        Intent intent = new Intent(this, LoginActivity.class);
        // The caller receives result code 1002; the intent carries no extras.
        setResult(1002, intent);
        finish();
    }
}
