/*
 * Shows one of three server-hosted HTML pages in a WebView, chosen by the webType extra, with a
 * matching title. The WebView is set up to fit the page to its width, with JavaScript enabled,
 * before the page is loaded.
 */
package com.project.education.wisdom.ui.my;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.project.education.wisdom.R;
import com.project.education.wisdom.ui.commonality.BaseActivity;

public class FanXianRulesActivity extends BaseActivity {

    @BindView(R.id.agreement_webview)
    WebView agreementWebview;
    private TextView tv_title;
    private String webType = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fanxianrulesment);
        ButterKnife.bind(this);
        webType = getIntent().getStringExtra("webType");
        initView();
    }

    private void initView() {
        tv_title = findViewById(R.id.title_context);
        // Wide viewport together with overview mode scales the page to the WebView width, and
        // single-column layout reflows text into one column.
        agreementWebview.getSettings().setUseWideViewPort(true);
        agreementWebview.getSettings().setLoadWithOverviewMode(true);
        agreementWebview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        agreementWebview.getSettings().setJavaScriptEnabled(true);
        // Each setWebViewClient call replaces the previous client, so the anonymous client below
        // is the one in effect; its overrides defer to the default behaviour.
        agreementWebview.setWebViewClient(new WebViewClient());
        agreementWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String s, Bitmap bitmap) {
                super.onPageStarted(view, s, bitmap);
            }

            @Override
            public void onPageFinished(WebView view, String s) {
                super.onPageFinished(view, s);
            }
        });
        // String.valueOf turns a missing extra into the text null, which matches no case. In that
        // case nothing loads and the title keeps its layout value.
        switch (String.valueOf(webType)) {
            case "FanXianRules":
                tv_title.setText("活动规则说明");
                agreementWebview.loadUrl("http://app.example/html/activities.html");
                break;
            case "FanXianQuestion":
                tv_title.setText("常见问题");
                agreementWebview.loadUrl("http://app.example/html/commonProblem.html");
                break;
            case "TiXianRules":
                tv_title.setText("提现规则说明");
                agreementWebview.loadUrl("http://app.example/html/moneyOutRule.html");
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed when the screen closes, which releases its page and resources.
        agreementWebview.destroy();
        agreementWebview.removeAllViews();
    }

}
