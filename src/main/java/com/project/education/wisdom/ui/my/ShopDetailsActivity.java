/*
 * Shows one commodity using fields passed in the launching Intent: title, points, price, send
 * type, specification and a JSON array of banner image paths. It also loads the commodity's detail
 * page into a WebView by its id. initView builds all of this and runs both in onCreate and in
 * every onResume, so labels, banner and web page are rebuilt each time the screen comes back. The
 * cart, add-to-cart and exchange buttons send the user to login when no user id is stored.
 * Otherwise they open the cart, post an add-to-cart request, or pass a one-item order JSON to
 * CloseAnAccountActivity.
 */
package com.project.education.wisdom.ui.my;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.project.education.wisdom.R;
import com.project.education.wisdom.ui.commonality.LoginActivity;
import com.project.education.wisdom.utils.DefaultShared;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.utils.StatusBarCompat;
import com.project.education.wisdom.utils.StringUtil;
import com.project.education.wisdom.utils.ToastUtils;
import com.project.education.wisdom.utils.banner.Banner;
import com.project.education.wisdom.utils.banner.GlideImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopDetailsActivity extends AppCompatActivity {

    /**
     * Replaced by a new list on every initView, so banner images do not pile up across resumes.
     */
    private List<String> urls;
    /**
     * The "id" extra is reused for the detail-page query, the add-to-cart request and the exchange
     * order.
     */
    private String id = "";
    private String bannerPhoto = "";
    private Intent intent;
    /**
     * Reloaded in each initView, so a login finished in LoginActivity takes effect when this
     * screen resumes.
     */
    private String userId = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopdetails);
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorWhite));
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also follows onCreate, so initView runs twice on first launch and the detail
        // page is requested both times.
        initView();
    }

    private void initView() {

        urls = new ArrayList<>();
        id = getIntent().getStringExtra("id");
        userId = DefaultShared.getStringValue(this, "id", "");
        shopDetailsTvTitle.setText(getIntent().getStringExtra("title"));
        // String concatenation turns a missing extra into the text "null" in front of the unit.
        shopDetailsTvJifen.setText(getIntent().getStringExtra("integral") + "积分");
        // Only a send type of exactly "1" shows free shipping. Any other value, and a missing
        // extra, shows the self-paid text, and "1".equals cannot throw on null.
        if ("1".equals(getIntent().getStringExtra("sendType"))) {
            shopDetailsTvPrice.setText("市场参考价：" + getIntent().getStringExtra("commodityPrice") + "元   运费：包邮");
        } else {
            shopDetailsTvPrice.setText("市场参考价：" + getIntent().getStringExtra("commodityPrice") + "元   运费：自费");
        }
        shopDetailsTvNum.setText("规格参数：" + getIntent().getStringExtra("specification"));
        bannerPhoto = getIntent().getStringExtra("bannerPhoto");
        // The extra must be a JSON array of relative paths, and each one is prefixed with the
        // image server base. For example, ["a.jpg","b.jpg"] gives two banner URLs. A malformed
        // string is only logged, which leaves urls empty.
        try {
            JSONArray jsonArray = new JSONArray(bannerPhoto);
            for (int i = 0; i < jsonArray.length(); i++) {
                String banner = "http://203.0.113.4:8585/" + jsonArray.get(i).toString();
                urls.add(banner);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The banner is restarted with the freshly built list on every initView.
        shopDetailsBanner.setImages(urls)
                .setBannerStyle(1)
                .setImageLoader(new GlideImageLoader())
                .start();
        shopDetailsWebview.getSettings().setJavaScriptEnabled(true);
        shopDetailsWebview.getSettings().setUseWideViewPort(true); //将图片调整到适合webview的大小
        shopDetailsWebview.getSettings().setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        shopDetailsWebview.getSettings().setJavaScriptEnabled(true);//允许webview对javaScript支持
        shopDetailsWebview.getSettings().setUseWideViewPort(true);//将图片调整到适合webview的大小
        shopDetailsWebview.setWebViewClient(new WebViewClient() {// webview监听
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link is loaded in this same WebView, and returning true stops the system
                // from handing the URL to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only a main-frame failure swaps the page for the error text, so a failing image
                // or script leaves the page visible. This overload is called only on API 23 and
                // later.
                if (request.isForMainFrame()) {
                    shopDetailsWebview.setVisibility(View.GONE);
                    shopDetailsNeterror.setVisibility(View.VISIBLE);
                }
            }
        });
        shopDetailsWebview.setWebChromeClient(new WebChromeClient() { // 监听
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {

                return super.onJsAlert(view, url, message, result);
            }
        });
        // Resets the visibility before each load, so an error shown by an earlier load does not
        // stay on screen after a resume.
        shopDetailsWebview.setVisibility(View.VISIBLE);
        shopDetailsNeterror.setVisibility(View.GONE);
        shopDetailsWebview.loadUrl("http://shop-api.example/app/commodity/findCommodityInfoDetail?id=" + id);
    }

    @OnClick({R.id.shop_details_ll_back, R.id.shop_details_img_car, R.id.shop_details_tv_jiaru,
            R.id.shop_details_tv_duihuan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.shop_details_ll_back:
                finish();
                break;
            case R.id.shop_details_img_car:
                // All three purchase-related buttons use the user id read in the last initView and
                // send the same "Where" value to login.
                if (StringUtil.isNull(userId)) {
                    intent = new Intent(this, LoginActivity.class);
                    intent.putExtra("Where", "shopDetails");
                    startActivity(intent);
                } else {
                    intent = new Intent(this, ShoppingCartActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.shop_details_tv_jiaru:
                if (StringUtil.isNull(userId)) {
                    intent = new Intent(this, LoginActivity.class);
                    intent.putExtra("Where", "shopDetails");
                    startActivity(intent);
                } else {
                    // 加入购物车
                    http_addCar();
                }
                break;
            case R.id.shop_details_tv_duihuan:
                if (StringUtil.isNull(userId)) {
                    intent = new Intent(this, LoginActivity.class);
                    intent.putExtra("Where", "shopDetails");
                    startActivity(intent);
                } else {
                    // 立即兑换
                    try {
                        // Builds {"commodityInfoBackDTOList":[{"commodityNumber":"1","id":id}]},
                        // which is a single item with quantity one, and passes it as a string
                        // extra for checkout.
                        JSONObject json_data = new JSONObject();
                        JSONArray jsonArray = new JSONArray();
                        JSONObject jsoninfo = new JSONObject();
                        jsoninfo.put("commodityNumber", "1");
                        jsoninfo.put("id", id);
                        jsonArray.put(jsoninfo);
                        json_data.put("commodityInfoBackDTOList", jsonArray);
                        intent = new Intent(this, CloseAnAccountActivity.class);
                        intent.putExtra("data", json_data.toString());
                        startActivity(intent);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    /**
     * Posts the commodity id, the user id and a quantity of 1 as form fields with dotted names.
     * Only success is reported, through a toast. The start and error callbacks are empty.
     */
    private void http_addCar() {
        Map<String, Object> map = new HashMap<>();
        map.put("commodityInfo.id", id);
        map.put("userInfo.id", userId);
        map.put("commodityNumber", 1);
        new OkHttpUtil(this).post("http://shop-api.example/app/commodity/addShoppingCartInfo",
                map, new OkHttpUtil.HttpCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String data) throws JSONException {
                        ToastUtils.showSuccessToasty(ShopDetailsActivity.this, "加入购物车成功");
                    }

                    @Override
                    public void onError(String msg) {

                    }
                });
    }

    @BindView(R.id.shop_details_ll_back)
    LinearLayout shopDetailsLlBack;
    @BindView(R.id.shop_details_img_car)
    ImageView shopDetailsImgCar;
    @BindView(R.id.shop_details_banner)
    Banner shopDetailsBanner;
    @BindView(R.id.shop_details_tv_title)
    TextView shopDetailsTvTitle;
    @BindView(R.id.shop_details_tv_jifen)
    TextView shopDetailsTvJifen;
    @BindView(R.id.shop_details_tv_diyong)
    TextView shopDetailsTvDiyong;
    @BindView(R.id.shop_details_tv_price)
    TextView shopDetailsTvPrice;
    @BindView(R.id.shop_details_tv_num)
    TextView shopDetailsTvNum;
    @BindView(R.id.shop_details_tv_jiaru)
    TextView shopDetailsTvJiaru;
    @BindView(R.id.shop_details_tv_duihuan)
    TextView shopDetailsTvDuihuan;
    @BindView(R.id.shop_details_webview)
    WebView shopDetailsWebview;
    @BindView(R.id.shop_details_neterror)
    TextView shopDetailsNeterror;
}
