/*
 * Shows a checkout screen for buying one physical book. It reads the price, discount, book id,
 * name and cover path from the launching Intent, shows them as a one-row list with a subtotal, and
 * fetches the user's saved addresses to fill the delivery block. The user id comes from shared
 * preferences and is sent both in the address request and in the payment parameters. Paying needs
 * an address id, which is set either by the address fetch or by the address picker's result. A
 * confirm dialog, then a payment-type sheet, lead to PayManager, which reports back through
 * onPaySuccess, and that ends the screen with RESULT_OK.
 */
package com.project.education.wisdom.ui.my;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.AbsAdapter;
import com.project.education.wisdom.bean.JavaBean;
import com.project.education.wisdom.utils.DefaultShared;
import com.project.education.wisdom.utils.GlidLoad;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.utils.PayManager;
import com.project.education.wisdom.utils.StatusBarCompat;
import com.project.education.wisdom.utils.ToastUtils;
import com.project.education.wisdom.view.InnerListview;
import com.project.education.wisdom.view.PayMentDialog;
import com.project.education.wisdom.view.PayTypeSheetDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements PayManager.PayCallback so that payEntityBook can pass this activity as the receiver
 * of the payment outcome.
 */
public class BuyEntityBookActivity extends AppCompatActivity implements PayManager.PayCallback{

    /**
     * ButterKnife.bind in onCreate fills these views. closeTvYunfei and closeTvShopNum are bound
     * but never written in this class, so they keep whatever text the layout gives them.
     */
    @BindView(R.id.topup_ll_back)
    LinearLayout topupLlBack;
    @BindView(R.id.close_ll_address)
    LinearLayout closeLlAddress;
    @BindView(R.id.close_tv_yunfei)
    TextView closeTvYunfei;
    @BindView(R.id.close_tv_shop_num)
    TextView closeTvShopNum;
    @BindView(R.id.close_tv_pay)
    TextView closeTvPay;
    @BindView(R.id.close_tv_address_name)
    TextView closeTvAddressName;
    @BindView(R.id.close_tv_address_details)
    TextView closeTvAddressDetails;
    @BindView(R.id.close_listview)
    InnerListview closeListview;
    @BindView(R.id.close_tv_xiaoji)
    TextView closeTvXiaoji;

    /**
     * Reused for each screen launched from here; it holds no state that later code reads.
     */
    private Intent intent;
    private JSONObject json_datas;
    private JSONArray array_order;
    private int num_begin = 0;
    private int num_next = 0;
    private int num_end = 0;
    private String userId;
    /**
     * The delivery address id. It stays null until initAddress finds an address or the picker
     * returns one, and the pay button refuses to go on while it is empty.
     */
    private String addressId;
    private AbsAdapter<JavaBean> adapter;
    /**
     * Backs the list adapter and always holds exactly one row, the book being bought.
     */
    private List<JavaBean> datas;

    /**
     * These book details are copied from the launching Intent in onCreate and passed on unchanged
     * to PayManager. If an extra is missing from the Intent, getStringExtra returns null and that
     * null replaces the empty default.
     */
    private String entityPrice = "";//实体书籍价格
    private String bookId = "";
    private String bookName = "";
    private String entityDiscount = "";//实体书籍折扣
    private String bookFirstPhoto = "";
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_entity_book);
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorWhite));
        // Binding must come before initView and initAddress, because both write to the bound
        // views.
        ButterKnife.bind(this);
        // Falls back to an empty string when no id is stored, and that empty value is then sent in
        // the address request and the payment.
        userId = DefaultShared.getStringValue(this,"id","");
        entityPrice = getIntent().getStringExtra("entityPrice");
        Log.e("Intent中获得的实体书籍价格","==========="+entityPrice);
        entityDiscount = getIntent().getStringExtra("entityDiscount");
        Log.e("Intent中获得的实体书籍折扣","==========="+entityDiscount);
        bookId = getIntent().getStringExtra("bookId");
        Log.e("书籍id","==========="+bookId);
        bookName = getIntent().getStringExtra("bookName");
        Log.e("书籍bookname","==========="+bookName);
        bookFirstPhoto = getIntent().getStringExtra("firstPhoto");
        Log.e("书籍封面图","==========="+bookFirstPhoto);
        initView();
        initAddress();
    }
    /**
     * Builds a one-element list from the Intent values, with name in javabean1, price in javabean2
     * and cover path in javabean3, so the shared AbsAdapter row layout can show the book. The
     * subtotal shows the same price; for example, a price of "39.9" appears as "39.9元" in both
     * places.
     */
    private void initView() {
        closeTvXiaoji.setText(entityPrice + "元");
        datas = new ArrayList<>();
        JavaBean bean = new JavaBean();
        bean.setJavabean1(bookName);
        bean.setJavabean2(entityPrice);
        bean.setJavabean3(bookFirstPhoto);
        datas.add(bean);
        adapter = new AbsAdapter<JavaBean>(this, datas, R.layout.close_item) {
            @Override
            public void showData(ViewHolder vHolder, JavaBean data, int position) {
                ImageView imageView = (ImageView) vHolder.getView(R.id.close_img_book);
                TextView tv_name = (TextView) vHolder.getView(R.id.close_tv_name);
                TextView tv_jifen = (TextView) vHolder.getView(R.id.close_tv_jifen);

                // The cover value is a relative path, so a fixed host prefix is put in front of it
                // before it is handed to GlidLoad with the row's image view.
                GlidLoad.SetImagView_book(BuyEntityBookActivity.this,"http://media.example/"+data.getJavabean3(),imageView);
                tv_name.setText(data.getJavabean1());

                tv_jifen.setText(data.getJavabean2()+"元");
            }
        };
        closeListview.setAdapter(adapter);
    }
    /**
     * Asks for page 1 with up to 99 of the user's saved addresses and shows only the first one.
     * The request runs asynchronously, so the delivery block keeps its layout text until the reply
     * arrives.
     */
    private void initAddress() {
        Map<String, Object> params = new HashMap<>();
        params.put("pageIndex", 1);
        params.put("pageSize", 99);
        params.put("userInfo.id", userId);
        new OkHttpUtil(this).post("http://api.example/app/commodity/listUserAddressInfo", params, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                JSONObject json = new JSONObject(data);
                JSONArray array = json.getJSONArray("result");
                // With no addresses, the block turns into a centred prompt to add one. addressId
                // stays null, so payment stays blocked until the picker returns an address.
                if (array.length() == 0) {
                    closeLlAddress.setGravity(Gravity.CENTER);
                    closeTvAddressName.setTextColor(ContextCompat.getColor(BuyEntityBookActivity.this, R.color.colorTheme));
                    closeTvAddressName.setTextSize(13);
                    closeTvAddressName.setText("没有地址");
                    closeTvAddressDetails.setTextColor(ContextCompat.getColor(BuyEntityBookActivity.this, R.color.colorTextNorm));
                    closeTvAddressDetails.setTextSize(12);
                    closeTvAddressDetails.setText("点击添加");
                } else {
                    // The first entry is used as the default. The receiver line joins name and
                    // phone directly, and the address joins province, city, area and street with
                    // no separators; for example, "A", "B", "C", "D" gives "ABCD".
                    JSONObject json_data = array.getJSONObject(0);
                    addressId = json_data.getString("id");
                    String name = json_data.getString("name") + json_data.getString("phone");
                    String address = json_data.getString("province") +
                            json_data.getString("city") +
                            json_data.getString("area") + json_data.getString("address");

                    closeLlAddress.setGravity(Gravity.CENTER_VERTICAL);
                    closeTvAddressName.setTextColor(ContextCompat.getColor(BuyEntityBookActivity.this, R.color.colorText));
                    closeTvAddressName.setTextSize(12);
                    closeTvAddressName.setText("收货人：" + name);
                    closeTvAddressDetails.setTextColor(ContextCompat.getColor(BuyEntityBookActivity.this, R.color.colorText));
                    closeTvAddressDetails.setTextSize(12);
                    closeTvAddressDetails.setText("收货地址：" + address);
                }
            }

            // Failures are ignored: the block keeps its layout text and addressId stays null.
            @Override
            public void onError(String msg) {

            }
        });
    }
    /**
     * Handles the three clickable views that the binding class wires to this method.
     */
    @OnClick({R.id.close_ll_address, R.id.close_tv_pay, R.id.topup_ll_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close_ll_address:
                intent = new Intent(this, SelectAddressActivity.class);
                intent.putExtra("type", "select");
                // Request code 1001 is matched in onActivityResult, together with result code
                // 1002, to take the picked address.
                startActivityForResult(intent, 1001);
                break;
            case R.id.close_tv_pay:
                if (TextUtils.isEmpty(addressId)) {
                    ToastUtils.showErrorToasty(this, "地址不能为空");
                } else {
                    new PayMentDialog(this, "支付确认", "确定支付此订单吗？", "确认", new PayMentDialog.PayMentCallback() {
                        @Override
                        public void commit(Dialog dialog) {
                            // The confirm dialog only opens the payment-type sheet and then
                            // dismisses itself. The choice made in the sheet decides which
                            // PayManager pay type payEntityBook sends.
                            new PayTypeSheetDialog(BuyEntityBookActivity.this).popup(new PayTypeSheetDialog.PayTypeSelectListener() {
                                @Override
                                public void onSelectWechat() {
                                    payEntityBook(PayManager.PAY_TYPE_WECHAT);
                                }

                                @Override
                                public void onSelectAlipay() {
                                    payEntityBook(PayManager.PAY_TYPE_ALIPAY);
                                }
                            });
                            dialog.dismiss();
                        }
                    }).show();
                }
                break;

            case R.id.topup_ll_back:
                finish();
                break;
        }
    }

    /**
     * Packs the chosen pay type, the Intent values and the user id into a PayParam, then starts
     * the purchase with this activity as the callback, so success comes back through onPaySuccess.
     */
    private void payEntityBook(String payType) {
        PayManager manager = new PayManager(BuyEntityBookActivity.this);
        PayManager.PayParam param = new PayManager.PayParam();
        param.payType = payType;//支付方式
        param.entityPrice = entityPrice;//实体书籍价格
        param.entityDiscount = entityDiscount;//实体书籍的折扣
        param.bookId = bookId;
        param.name = bookName;
        param.firstPhoto = bookFirstPhoto;//封面图
        param.userId = userId;//用户id
        param.recordsType = "3";
        manager.payBuyEntityBook(param, BuyEntityBookActivity.this);
    }

    private void http_order() {
        try {
            json_datas.put("orderCommodityInfoList", array_order);
            json_datas.put("userInfo.id", userId);

            JSONObject json_userInfo = new JSONObject();
            json_userInfo.put("id", userId);
            json_datas.put("userInfo", json_userInfo);

            JSONObject json_userAddressInfo = new JSONObject();
            json_userAddressInfo.put("id", addressId);
            json_datas.put("userAddressInfo", json_userAddressInfo);

            new OkHttpUtil(this).postJson("http://api.example/app/commodity/addCommodityOrderInfo", json_datas.toString(), new OkHttpUtil.HttpCallback() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(String data) throws JSONException {
                    JSONObject json = new JSONObject(data);
                    JSONObject json_result = json.getJSONObject("result");
                    String id = json_result.getString("id");
                    http_pay(id);
                }

                @Override
                public void onError(String msg) {

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void http_pay(String id) {
        new OkHttpUtil(this).get("http://api.example/app/commodity/payCommodityOrderInfo" + "?id=" + id, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String data) throws JSONException {
                if ("-1".equals(data)) {
                    new PayMentDialog(BuyEntityBookActivity.this, "支付失败", "您的智慧币余额不足", "购买智币", new PayMentDialog.PayMentCallback() {
                        @Override
                        public void commit(Dialog dialog) {
                            dialog.dismiss();
                            intent = new Intent(BuyEntityBookActivity.this, TopUpActivity.class);
                            startActivity(intent);
                        }
                    }).show();
                } else {
                    ToastUtils.showSuccessToasty(BuyEntityBookActivity.this, "付款成功");
                    Intent intent = new Intent(BuyEntityBookActivity.this, PaySuccessActivity.class);
                    intent.putExtra("type", "shop");
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    /**
     * Only the picker's result is handled: request 1001 with result 1002. Its name, address and
     * addressId extras replace whatever initAddress showed, and the new addressId lets payment go
     * ahead.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001 && resultCode == 1002) {
            closeTvAddressName.setTextColor(ContextCompat.getColor(this, R.color.colorText));
            closeTvAddressDetails.setTextColor(ContextCompat.getColor(this, R.color.colorText));

            closeTvAddressName.setText("收货人：" + data.getStringExtra("name"));
            closeTvAddressDetails.setText("收货地址：" + data.getStringExtra("address"));
            addressId = data.getStringExtra("addressId");
            // Switches back from the centred placeholder layout used when there was no address.
            closeLlAddress.setGravity(Gravity.CENTER_VERTICAL);
        }
    }

    /**
     * Called through PayManager.PayCallback after a successful purchase. RESULT_OK tells the
     * launching screen the book was bought before this one closes.
     */
    @Override
    public void onPaySuccess() {
        //支付成功
        setResult(RESULT_OK);
        finish();
    }
}
