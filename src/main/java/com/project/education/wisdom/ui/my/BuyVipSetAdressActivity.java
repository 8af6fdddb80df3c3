/*
 * Checkout screen for buying a VIP membership, which pays for it through Alipay or WeChat. On
 * start it reads the VIP terms from the launching intent and the user id from shared preferences,
 * then loads the user's saved addresses and shows the first one. The user may pick another address
 * through SelectAddressActivity, which updates the shared address fields. Paying is allowed only
 * once an address is set. It then creates a VIP order on the server (http_dredge), asks the server
 * for a payment string for that order (http_pay), and hands that string to the chosen SDK.
 * Alipay's outcome comes back through mHandler, and WeChat's through PayManager's global callback.
 * On success both paths open MemberActivity and close this screen.
 */
package com.project.education.wisdom.ui.my;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.AbsAdapter;
import com.project.education.wisdom.alipay.PayResult;
import com.project.education.wisdom.bean.JavaBean;
import com.project.education.wisdom.utils.DefaultShared;
import com.project.education.wisdom.utils.GlidLoad;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.utils.PayManager;
import com.project.education.wisdom.utils.StatusBarCompat;
import com.project.education.wisdom.utils.StringUtil;
import com.project.education.wisdom.utils.ToastUtils;
import com.project.education.wisdom.view.InnerListview;
import com.project.education.wisdom.view.PayTypeSheetDialog;
import com.project.education.wisdom.wxutil.WxConstants;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BuyVipSetAdressActivity extends AppCompatActivity {


    @BindView(R.id.topup_ll_back)
    LinearLayout topupLlBack;
    @BindView(R.id.close_ll_address)
    RelativeLayout closeLlAddress;
    @BindView(R.id.close_tv_yunfei)
    TextView closeTvYunfei;
    @BindView(R.id.close_tv_shop_num)
    TextView closeTvShopNum;
    @BindView(R.id.close_tv_my_jifen)
    TextView closeTvMyJifen;
    @BindView(R.id.close_tv_zhibi)
    TextView closeTvZhibi;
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
    @BindView(R.id.close_tv_address_xiugai)
    TextView mBJDZTv;

    /**
     * Read once in onCreate from the stored "id" preference, and sent as "userInfo.id" both when
     * loading addresses and when creating the order.
     */
    private String userId = "";
    /**
     * Set by the first loaded address or by the address picker. The order request sends only the
     * address text, not this id.
     */
    private String addressId = "";
    /**
     * Filled from intent extras in onCreate and forwarded unchanged in the order request; a
     * missing extra leaves the field null.
     */
    private String vipMouth = "";
    private String vipDays = "";
    private String payMoney = "";
    private String preferentialActivity = "";
    /**
     * Gates payment: it stays empty until an address is loaded or picked. Its text is what the
     * order request sends as "address".
     */
    String address = "";
    /**
     * Only the initial address load sets name and phone; a picked address replaces the displayed
     * name but not these fields.
     */
    private String name = "";
    private String phone = "";

    private Intent intent;
    private List<JavaBean> datas;
    private AbsAdapter<JavaBean> adapter;
    PayReq req;
    IWXAPI msgApi;
    /**
     * The what-code that tags Alipay results posted from the payment thread to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.showSuccessToasty(BuyVipSetAdressActivity.this, "支付成功");
                        // Success returns RESULT_OK to the caller and replaces this screen with
                        // MemberActivity.
                        setResult(RESULT_OK);
                        Intent intent = new Intent(BuyVipSetAdressActivity.this,MemberActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        // “8000”代表支付结果还在等待确认
                        if (TextUtils.equals(resultStatus, "8000")) {
                            // Pending confirmation leaves the result and the screen unchanged, so
                            // the user stays here.
                            ToastUtils.showSuccessToasty(BuyVipSetAdressActivity.this, "支付结果确认中");

                        } else {
                            // 其他值视为支付失败，6001 为用户取消
                            setResult(RESULT_CANCELED);
                            if (TextUtils.equals(resultStatus, "6001")) {
                                ToastUtils.showSuccessToasty(BuyVipSetAdressActivity.this, "交易已取消");
                            } else {
                                ToastUtils.showErrorToasty(BuyVipSetAdressActivity.this, "支付失败");
                            }

                        }
                    }
                    break;
                }

                default:
                    break;
            }
        }
    };


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cloose);
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorWhite));
        // Binding must come before initView and initAddress, because both touch bound views.
        ButterKnife.bind(this);
        // The same API object later sends the WeChat PayReq in http_pay.
        msgApi = WXAPIFactory.createWXAPI(this, WxConstants.APP_ID);
        userId = DefaultShared.getStringValue(this, "id", "");
        vipMouth = getIntent().getStringExtra("vipMouth");
        vipDays= getIntent().getStringExtra("vipDays");
        payMoney= getIntent().getStringExtra("payMoney");
        preferentialActivity = getIntent().getStringExtra("preferentialActivity");
        initView();
        initAddress();
    }

    /**
     * The adapter draws each JavaBean row. Field 1 is the item name, 2 is an image path appended
     * to the server base, 3 is a points value shown with a "积分" suffix, and 4 is a quantity shown
     * as "x" plus the value, e.g. "x2".
     */
    private void initView() {
        datas = new ArrayList<>();
        adapter = new AbsAdapter<JavaBean>(this, datas, R.layout.close_item) {
            @Override
            public void showData(ViewHolder vHolder, final JavaBean data, int position) {
                ImageView imageView = (ImageView) vHolder.getView(R.id.close_img_book);
                TextView tv_name = (TextView) vHolder.getView(R.id.close_tv_name);
                TextView tv_jifen = (TextView) vHolder.getView(R.id.close_tv_jifen);
                TextView tv_num = (TextView) vHolder.getView(R.id.close_item_tv_num);
                GlidLoad.SetImagView_book(BuyVipSetAdressActivity.this, "http://203.0.113.4:8585/" + data.getJavabean2(), imageView);
                tv_name.setText(data.getJavabean1());
                tv_jifen.setText(data.getJavabean3() + "积分");
                tv_num.setText("x" + data.getJavabean4());

            }
        };
        closeListview.setAdapter(adapter);
    }

    /**
     * Asks for one page of up to 99 addresses, but uses only the entry at index 0.
     */
    private void initAddress() {
        Map<String, Object> map = new HashMap<>();
        map.put("pageIndex", 1);
        map.put("pageSize", 99);
        map.put("userInfo.id", userId);
        new OkHttpUtil(this).post("http://api.example/app/commodity/listUserAddressInfo", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String data) throws JSONException {
                JSONObject jsonObject = new JSONObject(data);
                JSONArray jsonArray = jsonObject.getJSONArray("result");
                // With no saved address the header becomes a centred "没有地址 / 点击添加" prompt. address
                // stays empty, so the pay button only shows the select-address error.
                if (jsonArray.length() == 0) {
                    mBJDZTv.setVisibility(View.GONE);
                    closeLlAddress.setGravity(Gravity.CENTER);
                    closeTvAddressName.setTextColor(ContextCompat.getColor(BuyVipSetAdressActivity.this, R.color.colorTheme));
                    closeTvAddressName.setTextSize(13f);
                    closeTvAddressName.setText("没有地址");
                    closeTvAddressDetails.setTextColor(ContextCompat.getColor(BuyVipSetAdressActivity.this, R.color.colorTextNorm));
                    closeTvAddressDetails.setTextSize(12f);
                    closeTvAddressDetails.setText("点击添加");

                } else {
                    mBJDZTv.setVisibility(View.GONE);
                    JSONObject json_data = jsonArray.getJSONObject(0);
                    addressId = json_data.getString("id");
                    name = json_data.getString("name");
                    phone = json_data.getString("phone");
                    // Province, city, area and street are joined with no separator, e.g. "省" + "市"
                    // + "区" + "路1号" becomes "省市区路1号".
                    address = json_data.getString("province") + json_data.getString("city") + json_data.getString("area") + json_data.getString("address");
                    closeLlAddress.setGravity(Gravity.CENTER_VERTICAL);
                    closeTvAddressName.setTextColor(ContextCompat.getColor(BuyVipSetAdressActivity.this, R.color.colorText));
                    closeTvAddressName.setTextSize(12f);
                    closeTvAddressName.setText("收货人：" + name + phone);
                    closeTvAddressDetails.setTextColor(ContextCompat.getColor(BuyVipSetAdressActivity.this, R.color.colorText));
                    closeTvAddressDetails.setTextSize(12f);
                    closeTvAddressDetails.setText("收货地址：" + address);

                }
            }

            // On a failed request the header keeps its layout default and address stays empty.
            @Override
            public void onError(String msg) {

            }
        });
    }


    @OnClick({R.id.topup_ll_back, R.id.close_ll_address, R.id.close_tv_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.topup_ll_back:
                finish();
                break;
            case R.id.close_ll_address:
                // The "select" type is passed to the picker. Its answer is read in
                // onActivityResult under request code 1001.
                intent = new Intent(BuyVipSetAdressActivity.this, SelectAddressActivity.class);
                intent.putExtra("type", "select");
                startActivityForResult(intent, 1001);
                break;
            case R.id.close_tv_pay:
                // StringUtil.isNull(address) decides whether an address has been chosen. Otherwise
                // the user is told to pick one first.
                if (!StringUtil.isNull(address)) {
                    final PayTypeSheetDialog dialog = new PayTypeSheetDialog(BuyVipSetAdressActivity.this);
                    dialog.popup(new PayTypeSheetDialog.PayTypeSelectListener() {
                        @Override
                        public void onSelectWechat() {
                            // The pay-type codes sent to the server are "2" for WeChat and "1" for
                            // Alipay. http_pay branches on the same values.
                            http_dredge("2");
                        }

                        @Override
                        public void onSelectAlipay() {
                            http_dredge("1");
                        }
                    });
                } else {
                    ToastUtils.showErrorToasty(BuyVipSetAdressActivity.this, "请先选择收货地址");

                }


                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker signals a choice with result code 1002 rather than RESULT_OK, and in that
        // case data is read without a null check. The picked name is shown as-is, without the
        // "name + phone" form used by the initial load.
        if (requestCode == 1001 && resultCode == 1002) {
            closeTvAddressName.setTextColor(ContextCompat.getColor(this, R.color.colorText));
            closeTvAddressDetails.setTextColor(ContextCompat.getColor(this, R.color.colorText));
            closeTvAddressName.setText("收货人：" + data.getStringExtra("name"));
            address = data.getStringExtra("address");
            closeTvAddressDetails.setText("收货地址：" + address);
            addressId = data.getStringExtra("addressId");
            closeLlAddress.setGravity(Gravity.CENTER_VERTICAL);
        }
    }


    /**
     * First step of payment: creates a VIP order from the intent terms, the user id and the
     * address text. It then passes the new order id from result.id, together with the chosen pay
     * type, to http_pay.
     */
    private void http_dredge(final String payType) {
        Map<String, Object> map = new HashMap<>();
        map.put("vipMouth", vipMouth);
        map.put("preferentialActivity", preferentialActivity);
        map.put("payMoney", payMoney);
        map.put("vipDays", vipDays);
        map.put("userInfo.id", userId);
        map.put("address", address);
        new OkHttpUtil(this).post("http://api.example/app/order/addVipOrderInfo", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                JSONObject jsonObject = new JSONObject(data);
                String id=jsonObject.getJSONObject("result").getString("id");
                http_pay(id, payType);

            }

            @Override
            public void onError(String msg) {

            }
        });
    }


    /**
     * Second step: requests the payment payload for an order. "type" is always "2" here, and
     * "Paytype" carries the channel chosen in the sheet.
     */
    private void http_pay(String id, final String paytype) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("type", "2");
        map.put("Paytype", paytype);
        new OkHttpUtil(this).post("http://api.example/payment/getOrderStr", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                Log.e("调取支付返回", "==========" + data );
                // For Alipay, result.result holds the order string that pay() passes to PayTask.
                if (paytype.equals("1")) {
                    JSONObject json = new JSONObject(data);
                    JSONObject json_result = json.getJSONObject("result");
                    pay(json_result.getString("result"));
                } else {
                    // For WeChat the server's JSON keys map onto PayReq fields: "package" goes to
                    // packageValue and "timestamp" to timeStamp. The request is then sent through
                    // msgApi.
                    req = new PayReq();
                    JSONObject json = new JSONObject(data);
                    JSONObject wxsign = json.getJSONObject("result");
                    String appid = wxsign.getString("appid");
                    String timestamp = wxsign.getString("timestamp");
                    String wxpackage = wxsign.getString("package");
                    String sign = wxsign.getString("sign");
                    String noncestr = wxsign.getString("noncestr");
                    String partnerid = wxsign.getString("partnerid");
                    String prepayid = wxsign.getString("prepayid");

                    req.appId  = appid;
                    req.partnerId = partnerid;
                    req.prepayId = prepayid;
                    req.packageValue = wxpackage;
                    req.nonceStr = noncestr;
                    req.timeStamp = timestamp;
                    req.sign = sign;
                    msgApi.sendReq(req);
                    // The WeChat result arrives outside this screen, so success is handled through
                    // a callback stored globally in PayManager. Each payment attempt replaces the
                    // previous callback.
                    PayManager.setGlobalCallback(new PayManager.PayCallback() {
                        @Override
                        public void onPaySuccess() {
                            setResult(RESULT_OK);
                            startActivity(new Intent(BuyVipSetAdressActivity.this, MemberActivity.class));
                            finish();
                        }
                    });

                }
            }

            @Override
            public void onError(String msg) {

            }
        });


    }

    /**
     * 支付宝
     */
    public void pay(String payInfo) {
        final String payInfos = payInfo;   // 订单信息
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(BuyVipSetAdressActivity.this);
                String result = alipay.pay(payInfos, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

}
