/*
 * Runs the top-up screen: it loads recharge options from the server into a grid, lets the user
 * pick one or type a custom whole amount, and pays through Alipay or WeChat. The fields money,
 * rechargeId and type are shared state, written by the first loaded item, grid taps, the
 * custom-amount watcher and the method buttons, and read when the pay button is pressed. Paying is
 * a chain of steps: getPayId creates an order, http_pay fetches payment data for that order, and
 * then either pay runs the Alipay PayTask on a worker thread and reports back through mHandler, or
 * a PayReq goes to the WeChat API. onResume reloads the balance each time the screen returns to
 * the foreground.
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
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.TopupSelectionAdapter;
import com.project.education.wisdom.alipay.H5PayDemoActivity;
import com.project.education.wisdom.alipay.PayResult;
import com.project.education.wisdom.bean.JavaBean;
import com.project.education.wisdom.utils.DefaultShared;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.utils.PayManager;
import com.project.education.wisdom.utils.StatusBarCompat;
import com.project.education.wisdom.utils.StringUtil;
import com.project.education.wisdom.utils.ToastUtils;
import com.project.education.wisdom.wxutil.WxConstants;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TopUpActivity extends AppCompatActivity {
    @BindView(R.id.topup_ll_back)
    LinearLayout topupLlBack;
    @BindView(R.id.topup_tv_yue)
    TextView topupTvYue;
    @BindView(R.id.topup_et_custom)
    EditText topupEtCustom;
    @BindView(R.id.topup_img_zfb_select)
    ImageView topupImgZfbSelect;
    @BindView(R.id.topup_ll_zfb)
    LinearLayout topupLlZfb;
    @BindView(R.id.topup_img_wx_select)
    ImageView topupImgWxSelect;
    @BindView(R.id.topup_ll_wx)
    LinearLayout topupLlWx;
    @BindView(R.id.topup_tv_pay)
    TextView topupTvPay;
    @BindView(R.id.topup_gridview)
    GridView topupGridview;
    @BindView(R.id.topup_tv_give)
    TextView topupTvGive;
    @BindView(R.id.topup_ll)
    LinearLayout topupLl;
    private TopupSelectionAdapter adapter;
    private List<JavaBean> datas;
    /**
     * Sent as paymentMoney. It is set from the first loaded item, from a grid tap, or from
     * digit-only custom text, and reset to "" on every custom-text change.
     */
    private String money = "";//支付金额
    /**
     * Only onViewClicked changes this. The default "1" means a fresh screen pays with Alipay.
     */
    private String type = "1";//支付方式（1支付宝2微信）
    /**
     * The user ID read from DefaultShared in initView and sent as userInfo.id.
     */
    private String id = "";//用户ID
    /**
     * Stays "" when a custom amount is typed, so the order is then sent with an empty
     * rechargeGiveInfo.id.
     */
    private String rechargeId = "";//充值项ID
    /**
     * Replaced with a new request for every WeChat payment in http_pay.
     */
    PayReq req;
    IWXAPI msgApi;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topup);
        // Created before any payment so that http_pay can call sendReq on it.
        msgApi = WXAPIFactory.createWXAPI(this, WxConstants.APP_ID);
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorWhite));
        // Must come after setContentView and before initView, because initView uses the bound
        // views.
        ButterKnife.bind(this);
        // initView must run first: initData's callback appends to datas and notifies adapter, and
        // both are created there.
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        // Runs on every resume, including a return from a payment app, so the balance label tracks
        // the server value.
        super.onResume();
        String userID = DefaultShared.getStringValue(this, "id", "");
        OkHttpUtil okHttpUtil = new OkHttpUtil(this);
        okHttpUtil.get("http://edu.example/app/user/refreshUserInfo?id=" + userID, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                JSONObject json_root = new JSONObject(data);
                JSONObject json_result = json_root.getJSONObject("result");
                // This local shadows the field money, so the balance is only shown and never
                // changes the amount to pay.
                String money = json_result.getString("money");
                // For example, a value of "25.00" displays as "¥25.00".
                topupTvYue.setText("¥" + money);
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    private void initData() {
        Map<String, Object> map = new HashMap<>();
        map.put("pageIndex", 1);
        // Asks for a single page of up to 99 options; the grid shows only what this page returns.
        map.put("pageSize", 99);
        OkHttpUtil okHttpUtil = new OkHttpUtil(this);
        okHttpUtil.post("http://edu.example/app/order/findAllRechargeGiveInfo", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                JSONObject json_root = new JSONObject(data);
                JSONArray jsonArray = json_root.getJSONArray("result");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject json_array = jsonArray.getJSONObject(i);
                    // Mapping used by the rest of the class: javabean1 is the option id, javabean2
                    // rechargeMoney (coins), javabean3 money (price paid), javabean4 couponInfo,
                    // javabean5 giveIntegral.
                    JavaBean javaBean = new JavaBean();
                    // Local id shadows the user-ID field, which therefore keeps its value.
                    String id = json_array.getString("id");
                    javaBean.setJavabean1(id);
                    String rechargeMoney = json_array.getString("rechargeMoney");
                    javaBean.setJavabean2(rechargeMoney);
                    String money = json_array.getString("money");
                    javaBean.setJavabean3(money);
                    String couponInfo = json_array.getString("couponInfo");
                    javaBean.setJavabean4(couponInfo);
                    String giveIntegral = json_array.getString("giveIntegral");
                    javaBean.setJavabean5(giveIntegral);
                    // The first option is preselected to match adapter.setSelect(0), so Pay works
                    // without any tap.
                    if (i == 0) {
                        // TopUpActivity.this is needed here because the local money hides the
                        // field.
                        TopUpActivity.this.money = json_array.getString("money");
                        rechargeId = json_array.getString("id");
                        topupTvGive.setText("购买当前数量获得" + rechargeMoney + "智慧币,赠送" + giveIntegral + "积分");
                    }
                    datas.add(javaBean);
                }
                // Refreshes the grid once, after all items have been added.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    private void initView() {
        id = DefaultShared.getStringValue(this, "id", "");
        datas = new ArrayList<>();
        adapter = new TopupSelectionAdapter(this, datas);
        topupGridview.setAdapter(adapter);
        // Selected before the data arrives; the highlight appears once item 0 has loaded.
        adapter.setSelect(0);
        topupGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clearing the text fires the TextWatcher, which blanks money and rechargeId and
                // deselects. It must come first, so that the assignments below win.
                topupEtCustom.setText("");
                topupEtCustom.setCursorVisible(false);
                topupLl.setFocusable(true);
                topupLl.setFocusableInTouchMode(true);
                adapter.setSelect(position);
                adapter.notifyDataSetChanged();
                // rechargeId and money come from the tapped item, so the next Pay sends this
                // option's id and price.
                rechargeId = datas.get(position).getJavabean1();
                money = datas.get(position).getJavabean3();
                String zhibi = datas.get(position).getJavabean2();
                String giveIntegral = datas.get(position).getJavabean5();
                topupTvGive.setText("购买当前数量" + zhibi + "智慧币,赠送" + giveIntegral + "积分");
            }
        });
        topupEtCustom.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Also fires for the programmatic clear on a grid tap. Any edit drops the grid
                // choice, so a stale option is never paid.
                money = "";
                rechargeId = "";
                adapter.setSelect(-1);
                adapter.notifyDataSetChanged();
                // Shows the cursor again, since a grid tap hid it.
                topupEtCustom.setCursorVisible(true);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only non-empty, digits-only text becomes the amount. For text such as "12.5",
                // money keeps the "" set in onTextChanged.
                if (!StringUtil.isNull(s.toString()) && TextUtils.isDigitsOnly(s)) {
                    money = s.toString();
                    // Points are ten times the amount, so "50" shows 500. BigInteger handles long
                    // digit strings that would overflow an int.
                    BigInteger qian = new BigInteger(money).multiply(BigInteger.TEN);
                    topupTvGive.setText("购买当前数量获得" + money + "智慧币,赠送" + qian + "积分");
                }
                android.util.Log.e("输入完后结果", "===" + s.toString());
            }
        });
    }

    @OnClick({R.id.topup_ll_back, R.id.topup_ll_zfb, R.id.topup_ll_wx, R.id.topup_tv_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.topup_ll_back:
                finish();
                break;
            case R.id.topup_ll_wx:
                type = "2";
                // The two icons are swapped so that only the chosen method shows as selected.
                topupImgZfbSelect.setImageResource(R.mipmap.topup_wxz);
                topupImgWxSelect.setImageResource(R.mipmap.topup_wx_xz);
                break;
            case R.id.topup_ll_zfb:
                type = "1";
                topupImgZfbSelect.setImageResource(R.mipmap.topup_zfb_xz);
                topupImgWxSelect.setImageResource(R.mipmap.topup_wxz);
                break;
            case R.id.topup_tv_pay:
                // The chosen method is passed through getPayId unchanged so that http_pay can
                // branch on it.
                if ("1".equals(type)) {
                    getPayId("1");
                } else if ("2".equals(type)) {
                    getPayId("2");
                }
                break;
        }
    }

    /**
     * 第一步：获取本地系统的订单ID
     */
    private void getPayId(String str) {
        // Sends the current money, rechargeId and user id. On success the new order's result.id
        // goes to http_pay; on failure the server message appears in an error toast.
        Map<String, Object> map = new HashMap<>();
        map.put("paymentMoney", money);
        map.put("rechargeGiveInfo.id", rechargeId);
        map.put("userInfo.id", id);
        OkHttpUtil okHttpUtil = new OkHttpUtil(this);
        okHttpUtil.post("http://edu.example/app/order/addRechargeOrderInfo", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                JSONObject json_root = new JSONObject(data);
                JSONObject json_result = json_root.getJSONObject("result");
                // This id is the new order's ID, not the user ID.
                String id = json_result.getString("id");
                http_pay(id, str);
            }

            @Override
            public void onError(String msg) {
                ToastUtils.showErrorToasty(TopUpActivity.this, msg);
            }
        });
    }

    /**
     * 第二步：调微信和支付宝支付接口，将整段返回字符串拿去支付
     */
    private void http_pay(String id, final String paytype) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        // type is always "1" from this screen; Paytype carries the chosen method.
        map.put("type", "1");
        map.put("Paytype", paytype);
        OkHttpUtil okHttpUtil = new OkHttpUtil(this);
        okHttpUtil.post("http://edu.example/payment/getOrderStr", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                Log.e("调取支付返回", "==========" + data);
                // For Alipay, result.result is the order string passed whole to pay.
                if (paytype.equals("1")) {
                    JSONObject json_root = new JSONObject(data);
                    JSONObject json_result = json_root.getJSONObject("result");
                    String result = json_result.getString("result");
                    pay(result);
                } else {
                    // For WeChat, each field of the result object is copied into the matching
                    // PayReq field.
                    req = new PayReq();
                    JSONObject wxsign = new JSONObject(data).getJSONObject("result");
                    String appid = wxsign.getString("appid");
                    String timestamp = wxsign.getString("timestamp");
                    String wxpackage = wxsign.getString("package");
                    String sign = wxsign.getString("sign");
                    String noncestr = wxsign.getString("noncestr");
                    String partnerid = wxsign.getString("partnerid");
                    String prepayid = wxsign.getString("prepayid");
                    req.appId = appid;
                    req.partnerId = partnerid;
                    req.prepayId = prepayid;
                    req.packageValue = wxpackage;
                    req.nonceStr = noncestr;
                    req.timeStamp = timestamp;
                    req.sign = sign;
                    // The outcome is not read here; WeChat success is handled only by the callback
                    // registered next.
                    msgApi.sendReq(req);
                    // Mirrors the Alipay success path: it opens PaySuccessActivity with type
                    // "topup" and closes this screen.
                    PayManager.setGlobalCallback(new PayManager.PayCallback() {
                        @Override
                        public void onPaySuccess() {
                            Intent intent = new Intent(TopUpActivity.this, PaySuccessActivity.class);
                            intent.putExtra("type", "topup");
                            startActivity(intent);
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
     * The what value that marks a message as an Alipay result for mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the raw string that PayTask.pay returned on the worker thread.
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Intent intent = new Intent(TopUpActivity.this, PaySuccessActivity.class);
                        intent.putExtra("type", "topup");
                        startActivity(intent);
                        finish();
                    } else {
                        // "8000"代表支付结果还在等待确认
                        if (TextUtils.equals(resultStatus, "8000")) {
                            ToastUtils.showSuccessToasty(TopUpActivity.this, "支付结果确认中");
                        } else if (TextUtils.equals(resultStatus, "6001")) {
                            ToastUtils.showSuccessToasty(TopUpActivity.this, "交易已取消");
                        } else {
                            ToastUtils.showErrorToasty(TopUpActivity.this, "支付失败");
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Runs the Alipay flow on a new thread, because PayTask.pay blocks until that flow returns.
     */
    public void pay(final String payInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(TopUpActivity.this);
                String result = alipay.pay(payInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // Hands the result back to the main thread through mHandler.
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 打开H5支付页面
     */
    public void h5Pay(View v) {
        // Opens H5PayDemoActivity with the page to load passed in the "url" extra.
        Intent intent = new Intent(this, H5PayDemoActivity.class);
        Bundle extras = new Bundle();
        String url = "http://m.taobao.com";
        extras.putString("url", url);
        intent.putExtras(extras);
        startActivity(intent);

    }
}
