/*
 * Shows one product's details and lets the user add a chosen variant to the cart or buy it at
 * once. onCreate calls initData, which fetches one page of products of a fixed class and turns
 * each result into a JavaBean in datas. Only after that request succeeds does initView fill the
 * texts, banner and web page from the last entry. The click handler opens a variant picker built
 * from every entry in datas. The picked id is held in the id field until the dialog closes, and is
 * either posted to the cart by http_addCar or passed as JSON to CloseAnAccountActivity.
 */
package com.project.education.wisdom.ui.my;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.PadTypeChooseAdapter;
import com.project.education.wisdom.bean.JavaBean;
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

public class PADShopDetailsActivity extends AppCompatActivity {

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
    /**
     * Full image URLs for the banner, rebuilt in initView from the bannerPhoto JSON array.
     */
    private List<String> urls;
    /**
     * A single Intent field, replaced for each screen this activity launches.
     */
    private Intent intent;
    /**
     * Names shown in the picker. It is cleared and refilled from datas each time a dialog opens,
     * so repeated taps do not pile up duplicates.
     */
    private List<String> listName = new ArrayList<>();
    /**
     * Holds the adapter of the most recently opened picker; both confirm handlers read the
     * selection through this field.
     */
    private PadTypeChooseAdapter padChooseNameAdapter;
    /**
     * The selected variant id. It is set when a confirm button is pressed and reset to empty
     * whenever a picker dialog is dismissed.
     */
    private String id = "";
    private String bannerPhoto = "";
    /**
     * The user id stored under DefaultShared key "id", empty if absent. It is read only when
     * initView runs, that is, after the list request succeeds.
     */
    private String userId = "";
    /**
     * One entry per product, in response order. Javabean1 to Javabean9 hold id, name, photo,
     * bannerPhoto, title, integral, commodityPrice, specification and sendType.
     */
    private List<JavaBean> datas = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopdetails);
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorWhite));
        ButterKnife.bind(this);
        initData();
    }

    /**
     * Posts the product class id with page 1 and page size 12. The screen stays empty until
     * onSuccess calls initView, and onError does nothing, so a failed request leaves it unfilled.
     */
    private void initData() {
        Map<String, Object> map = new HashMap<>();
        map.put("commodityClass.id", "2c913a796a592795016a85d413fc01b9");
        map.put("pageIndex", 1);
        map.put("pageSize", 12);
        new OkHttpUtil(this).post("http://shop.wisdom.example/app/commodity/listCommodityInfo", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                JSONObject json = new JSONObject(data);
                // 拿到JSONArray数组
                JSONArray jsonArray = json.getJSONArray("result");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject json_array = jsonArray.getJSONObject(i);
                    JavaBean javaBean = new JavaBean();
                    // Each getString throws JSONException when its key is absent, which ends
                    // onSuccess before initView runs. Entries parsed before the failure stay in
                    // datas.
                    javaBean.setJavabean1(json_array.getString("id"));
                    javaBean.setJavabean2(json_array.getString("name"));
                    javaBean.setJavabean3(json_array.getString("photo"));
                    javaBean.setJavabean4(json_array.getString("bannerPhoto"));
                    javaBean.setJavabean5(json_array.getString("title"));
                    javaBean.setJavabean6(json_array.getString("integral"));
                    javaBean.setJavabean7(json_array.getString("commodityPrice"));
                    javaBean.setJavabean8(json_array.getString("specification"));
                    javaBean.setJavabean9(json_array.getString("sendType"));
                    datas.add(javaBean);
                }
                // This is the only call to initView, so the views are filled only after datas is
                // populated; an empty answer leaves them unfilled.
                if (!datas.isEmpty()) {
                    initView();
                }
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    /**
     * Requires datas to be non-empty, since every shown value comes from its last entry. For
     * example, a sendType of "1" with commodityPrice "99" shows a market reference price of 99
     * yuan with free shipping; any other sendType shows shipping paid by the buyer.
     */
    private void initView() {
        urls = new ArrayList<>();
        userId = DefaultShared.getStringValue(this, "id", "");
        shopDetailsTvTitle.setText(datas.get(datas.size() - 1).getJavabean5());
        shopDetailsTvJifen.setText(datas.get(datas.size() - 1).getJavabean6() + "积分");
        if ("1".equals(datas.get(datas.size() - 1).getJavabean9())) {
            shopDetailsTvPrice.setText("市场参考价：" + datas.get(datas.size() - 1).getJavabean7() + "元   运费：包邮");
        } else {
            shopDetailsTvPrice.setText("市场参考价：" + datas.get(datas.size() - 1).getJavabean7() + "元   运费：自费");
        }
        shopDetailsTvNum.setText("规格参数：" + datas.get(datas.size() - 1).getJavabean8());
        // bannerPhoto is itself a JSON array string. Each element is appended to a fixed server
        // base, so an entry "a.jpg" becomes that base followed by "a.jpg".
        bannerPhoto = datas.get(datas.size() - 1).getJavabean4();
        try {
            JSONArray jsonArray = new JSONArray(bannerPhoto);
            for (int i = 0; i < jsonArray.length(); i++) {
                String url = "http://203.0.113.10:8585/" + jsonArray.get(i).toString();
                urls.add(url);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        shopDetailsBanner.setImages(urls)
                .setBannerStyle(1)//设置显示样式
                .setImageLoader(new GlideImageLoader())
                .start();

        // Turns on JavaScript, plus a wide viewport with overview mode so the detail page is
        // scaled to the screen width.
        shopDetailsWebview.getSettings().setJavaScriptEnabled(true);
        shopDetailsWebview.getSettings().setUseWideViewPort(true);
        shopDetailsWebview.getSettings().setLoadWithOverviewMode(true);
        shopDetailsWebview.getSettings().setJavaScriptEnabled(true);
        shopDetailsWebview.getSettings().setUseWideViewPort(true);
        shopDetailsWebview.setWebViewClient(new WebViewClient() {
            // Every link the page follows is loaded in this same WebView; returning true tells the
            // WebView that this code has handled the load.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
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

            // This overload fires for failed sub-resources as well as for the main page; only a
            // failed page hides the page and shows the error text. Nothing in this class makes
            // the WebView visible again.
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (request.isForMainFrame()) {
                    shopDetailsWebview.setVisibility(View.GONE);
                    shopDetailsNeterror.setVisibility(View.VISIBLE);
                }
            }
        });
        shopDetailsWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }
        });
        // The detail page is requested with the id of the same last entry whose values are shown
        // above.
        shopDetailsWebview.loadUrl("http://shop.wisdom.example/app/commodity/findCommodityInfoDetail?id=" + datas.get(datas.size() - 1).getJavabean1());

    }

    /**
     * Handles the four clickable views. Both purchase buttons open the same picker layout and
     * differ only in the button label and the confirm action.
     */
    @RequiresApi(api = 21)
    @OnClick({R.id.shop_details_ll_back, R.id.shop_details_img_car, R.id.shop_details_tv_jiaru, R.id.shop_details_tv_duihuan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.shop_details_ll_back:
                finish();
                break;
            case R.id.shop_details_img_car:
                intent = new Intent(PADShopDetailsActivity.this, ShoppingCartActivity.class);
                startActivity(intent);
                break;
            // Add-to-cart flow: pick a variant, then confirm to post it to the cart.
            case R.id.shop_details_tv_jiaru:
                final View padAddDialog = LayoutInflater.from(this).inflate(R.layout.dialog_pad_choose, null);
                final AlertDialog.Builder padAddDialogBuilder = new AlertDialog.Builder(this);
                ListView list = padAddDialog.findViewById(R.id.dialog_pad_choose_pay_list);
                listName.clear();
                for (int i = 0; i < datas.size(); i++) {
                    listName.add(datas.get(i).getJavabean2());
                }
                // The adapter gets both the names and datas. Confirm later asks it for the chosen
                // variant through getSelectedId.
                padChooseNameAdapter = new PadTypeChooseAdapter(listName, datas, this);
                list.setAdapter(padChooseNameAdapter);
                list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        // Marks the tapped row and redraws the list so the selection shows.
                        padChooseNameAdapter.setSelected(i);
                        padChooseNameAdapter.notifyDataSetChanged();
                    }
                });
                TextView payPadAdd = padAddDialog.findViewById(R.id.dialog_pad_choose_pay);
                RelativeLayout payPadAddRl = padAddDialog.findViewById(R.id.dialog_pad_choose_pay_rl);
                payPadAdd.setText("加入购物车");
                padAddDialogBuilder.setView(padAddDialog);//自定义的布局文件和UI类中定义好的元素显示出来
                final Dialog dialog = padAddDialogBuilder.show();
                // Closing the dialog by any path clears id, so a choice never carries over to the
                // next dialog.
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        id = "";
                    }
                });
                payPadAddRl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        id = padChooseNameAdapter.getSelectedId();
                        // When StringUtil.isNull finds no selection, the dialog stays open and a
                        // prompt asks for a PAD version.
                        if (StringUtil.isNull(id)) {
                            ToastUtils.showSuccessToasty(PADShopDetailsActivity.this, "请选择PAD版本");
                        } else {
                            // http_addCar copies id into its request before dismiss runs. The
                            // dismiss listener is what clears id, so this order must stay.
                            http_addCar();
                            dialog.dismiss();
                        }
                    }
                });
                break;
            // Buy-now flow: the same picker, but confirming opens the checkout screen instead of
            // posting to the cart.
            case R.id.shop_details_tv_duihuan:
                final View padDialog = LayoutInflater.from(this).inflate(R.layout.dialog_pad_choose, null);
                final AlertDialog.Builder builder = new AlertDialog.Builder(this);
                ListView list1 = padDialog.findViewById(R.id.dialog_pad_choose_pay_list);
                listName.clear();
                for (int i = 0; i < datas.size(); i++) {
                    listName.add(datas.get(i).getJavabean2());
                }
                padChooseNameAdapter = new PadTypeChooseAdapter(listName, datas, this);
                list1.setAdapter(padChooseNameAdapter);
                TextView payPad = padDialog.findViewById(R.id.dialog_pad_choose_pay);
                RelativeLayout payPadRl = padDialog.findViewById(R.id.dialog_pad_choose_pay_rl);
                payPad.setText("立即购买");
                builder.setView(padDialog);//自定义的布局文件和UI类中定义好的元素显示出来
                final Dialog dialog1 = builder.show();
                dialog1.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        id = "";
                    }
                });
                list1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        padChooseNameAdapter.setSelected(i);
                        padChooseNameAdapter.notifyDataSetChanged();
                    }
                });
                payPadRl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        id = padChooseNameAdapter.getSelectedId();
                        if (StringUtil.isNull(id)) {
                            ToastUtils.showSuccessToasty(PADShopDetailsActivity.this, "请选择PAD版本");
                        } else {
                            try {
                                // For a picked id "x" the payload is
                                // {"commodityInfoBackDTOList":[{"commodityNumber":"1","id":"x"}]},
                                // passed as the "data" extra. The quantity is always one and is
                                // sent as a string here.
                                JSONObject json_data = new JSONObject();
                                JSONArray jsonArray = new JSONArray();
                                JSONObject jsoninfo = new JSONObject();
                                jsoninfo.put("commodityNumber", "1");
                                jsoninfo.put("id", id);
                                jsonArray.put(jsoninfo);
                                json_data.put("commodityInfoBackDTOList", jsonArray);
                                intent = new Intent(PADShopDetailsActivity.this, CloseAnAccountActivity.class);
                                intent.putExtra("data", json_data.toString());
                                startActivity(intent);
                            } catch (JSONException e) {
                                // On a JSON error no screen is started, but the dialog is still
                                // dismissed below.
                                e.printStackTrace();
                            }
                            dialog1.dismiss();
                        }
                    }
                });
                break;
        }

    }

    /**
     * Posts the chosen id, userId and a quantity of 1 to the cart endpoint. The success toast
     * shows for any response that reaches onSuccess, without reading its body, and errors are
     * silent.
     */
    private void http_addCar() {
        Map<String, Object> map = new HashMap<>();
        map.put("commodityInfo.id", id);
        map.put("userInfo.id", userId);
        map.put("commodityNumber", 1);
        new OkHttpUtil(this).post("http://shop.wisdom.example/app/commodity/addShoppingCartInfo", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                ToastUtils.showSuccessToasty(PADShopDetailsActivity.this, "加入购物车成功");
            }

            @Override
            public void onError(String msg) {

            }
        });
    }
}
