/*
 * Runs the checkout screen for buying goods with points. onCreate reads the stored user id and
 * sets up the goods list, then starts two independent requests: one sends the order JSON from the
 * "data" extra and receives the goods, the total points needed and the user's own points; the
 * other fetches the first delivery address. The pay button goes on only after these have filled
 * addressId, json_datas, totalIntegral and integral. It shows a confirmation dialog and then a
 * dialog where the user chooses how much of the price points should cover. If nothing is left to
 * pay, the order is created and settled on the server; otherwise json_datas is completed and
 * passed to PayManager for external payment.
 */
package com.project.education.wisdom.ui.my;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.project.education.wisdom.utils.StringUtil;
import com.project.education.wisdom.utils.ToastUtils;
import com.project.education.wisdom.view.AmountView;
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
 * 我的-> 结算
 */
public class CloseAnAccountActivity extends AppCompatActivity {


    @BindView(R.id.close_listview)
    InnerListview closeListview;
    @BindView(R.id.close_tv_address_name)
    TextView closeTvAddressName;
    @BindView(R.id.close_tv_address_details)
    TextView closeTvAddressDetails;
    @BindView(R.id.close_ll_address)
    RelativeLayout closeLlAddress;
    @BindView(R.id.close_tv_pay)
    TextView closeTvPay;
    @BindView(R.id.close_tv_shop_num)
    TextView closeTvShopNum;
    @BindView(R.id.close_tv_xiaoji)
    TextView closeTvXiaoji;
    @BindView(R.id.close_tv_yunfei)
    TextView closeTvYunfei;
    @BindView(R.id.topup_ll_back)
    LinearLayout topupLlBack;
    @BindView(R.id.close_tv_my_jifen)
    TextView closeTvMyJifen;//我的积分

    private Intent intent;
    private AbsAdapter<JavaBean> adapter;
    /**
     * Backing list shared with the adapter; initInfo's response fills it in place, and
     * notifyDataSetChanged then shows the new rows.
     */
    private List<JavaBean> datas;
    /**
     * Read from shared preferences under "id"; if nothing was stored, the empty string is sent as
     * it is in every request.
     */
    private String userId = "";//用户Id
    /**
     * Empty until the address list returns an entry or SelectAddressActivity returns one; the pay
     * button refuses to continue while it is empty.
     */
    private String addressId = "";//地址id
    /**
     * Total points the order needs, kept as server text; dividing it by 100 gives the price shown
     * with ¥ in the cost dialog.
     */
    private String totalIntegral = "";//总积分
    private String commodityPrice = "";//商品价格
    /**
     * The user's own points as returned by the server; an empty value blocks the pay button, and
     * the value later caps how much can be deducted.
     */
    private String integral = "";//积分

    //商品数量
    private int num_begin = 0;
    private int num_next = 0;
    /**
     * Running sum of every item's commodityNumber, shown as the item count in the summary line.
     */
    private int num_end = 0;

    /**
     * Created fresh in initInfo's response and null until then, which the pay button treats as
     * "still loading"; the pay paths later add user, address, money and order id to it.
     */
    private JSONObject json_datas;//确定订单上传json
    /**
     * One entry per ordered item, each holding commodityNumber and commodityInfo.id, built in the
     * same loop that fills datas.
     */
    private JSONArray array_order;//order的jsonArray

    @BindView(R.id.close_tv_zhibi)
    TextView closeTvZhibi;

    /**
     * Taken from the incoming data's "id" when present, and sent back as "id" when the order is
     * submitted.
     */
    private String orderId = "";//订单Id


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_close);
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorWhite));
        ButterKnife.bind(this);

        // Read before initInfo and initAddress, since both put userId into their requests.
        userId = DefaultShared.getStringValue(this, "id", "");

        // Must run first: it creates datas and adapter, which initInfo's response later writes
        // into.
        initView();
        initInfo();
        initAddress();
    }

    @SuppressLint("SetTextI18n")
    private void initView() {
        datas = new ArrayList<>();
        // Each JavaBean carries the name in Javabean1, the photo path in Javabean2, points in
        // Javabean3 and the quantity in Javabean4, matching the loop in initInfo.
        adapter = new AbsAdapter<JavaBean>(this, datas, R.layout.close_item) {
            @Override
            public void showData(ViewHolder vHolder, JavaBean data, int position) {
                ImageView imageView = (ImageView) vHolder.getView(R.id.close_img_book);//书籍照片
                TextView tv_name = (TextView) vHolder.getView(R.id.close_tv_name);//书名
                TextView tv_jifen = (TextView) vHolder.getView(R.id.close_tv_jifen);//积分
                TextView tv_num = (TextView) vHolder.getView(R.id.close_item_tv_num);//礼品数量
                // The photo field holds a relative path, which is appended to a fixed server base
                // address to form the image URL.
                GlidLoad.SetImagView_book(CloseAnAccountActivity.this, "http://203.0.113.4:8585/" + data.getJavabean2(), imageView);
                tv_name.setText(data.getJavabean1());
                tv_jifen.setText(data.getJavabean3() + "积分");//积分
                tv_num.setText("x" + data.getJavabean4());//礼品数量
            }
        };
        closeListview.setAdapter(adapter);
    }

    //获取信息
    @SuppressLint("SetTextI18n")
    private void initInfo() {
        try {
            String data = getIntent().getStringExtra("data");//获取传来的参数
            // If the extra is not valid JSON, the JSONException is caught below and no request is
            // sent, so the list stays empty and the pay button keeps showing its loading message.
            JSONObject json_data = new JSONObject(data);
            //拿到订单Id
            if (json_data.has("id")) {
                orderId = json_data.getString("id");
            }
            //添加用户Id
            JSONObject jsonUser = new JSONObject();
            jsonUser.put("id", userId);
            // The incoming order fields are sent back as they are, with the user nested under
            // userInfoDTO.id.
            json_data.put("userInfoDTO", jsonUser);
            new OkHttpUtil(this).postJson(
                    "http://shop.example/app/commodity/findCommodityInfoAndUserInfo",
                    json_data.toString(),
                    new OkHttpUtil.HttpCallback() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(String data) throws JSONException {
                            // A missing key anywhere in this response throws JSONException out of
                            // onSuccess before the UI is updated.
                            JSONObject json_result = new JSONObject(data).getJSONObject("result");
                            //礼品数量和价格
                            totalIntegral = json_result.getString("totalIntegral");//拿到商品总积分
                            Log.e("总需积分", "==========" + totalIntegral);
                            JSONArray array_shop = json_result.getJSONArray("commodityInfoBackDTOList");
                            JSONObject json_shopInfo;

                            // A new object and array are built per response, so the pay paths
                            // always use the latest goods list.
                            json_datas = new JSONObject();
                            array_order = new JSONArray();


                            for (int i = 0; i < array_shop.length(); i++) {
                                json_shopInfo = array_shop.getJSONObject(i);
                                //拿到商品价格
                                commodityPrice = json_shopInfo.getString("commodityPrice");
                                Log.e("商品价格", "==========" + commodityPrice);

                                //处理order
                                JSONObject json_order = new JSONObject();
                                json_order.put("commodityNumber", json_shopInfo.getString("commodityNumber"));
                                JSONObject json_Info = new JSONObject();
                                json_Info.put("id", json_shopInfo.getString("id"));
                                json_order.put("commodityInfo", json_Info);
                                array_order.put(json_order);

                                //处理书籍详情、商品详情
                                JavaBean javaBean = new JavaBean();
                                // Example: items with commodityNumber 2 and 3 leave num_end at 5,
                                // shown as "共5件商品". A non-numeric value would throw
                                // NumberFormatException here.
                                num_begin = Integer.valueOf(json_shopInfo.getString("commodityNumber"));
                                num_end += num_begin;

                                javaBean.setJavabean1(json_shopInfo.getString("name"));
                                javaBean.setJavabean2(json_shopInfo.getString("photo"));
                                javaBean.setJavabean3(json_shopInfo.getString("integral"));
                                javaBean.setJavabean4(json_shopInfo.getString("commodityNumber"));
                                datas.add(javaBean);
                            }
                            // Notified once after the loop, so the list redraws with all items at
                            // once.
                            adapter.notifyDataSetChanged();
                            //保存用户信息
                            JSONObject json_user = json_result.getJSONObject("userInfoDTO");
                            // Together with totalIntegral and json_datas, setting this value is
                            // what unlocks the pay button.
                            integral = json_user.getString("integral");
                            //写入ui
                            closeTvMyJifen.setText("我的积分：" + integral);//我的积分

                            closeTvShopNum.setText("共" + num_end + "件商品，小计：");
                            closeTvXiaoji.setText(totalIntegral + "积分");
                        }

                        @Override
                        public void onError(String msg) {
                        }
                    }
            );
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //获取地址信息
    @SuppressLint({"SetTextI18n", "ResourceAsColor"})
    private void initAddress() {
        Map<String, Object> map = new HashMap<>();
        // Requests page 1 with up to 99 addresses, but only the first entry is used.
        map.put("pageIndex", 1);
        map.put("pageSize", 99);
        map.put("userInfo.id", userId);
        new OkHttpUtil(this).post(
                "http://shop.example/app/commodity/listUserAddressInfo",
                map,
                new OkHttpUtil.HttpCallback() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(String data) throws JSONException {
                        JSONArray jsonArray = new JSONObject(data).getJSONArray("result");
                        // With no address, the name and details views become a centred prompt to
                        // tap and add one, and addressId stays empty, so paying stays blocked.
                        if (jsonArray.length() == 0) {
                            mBJDZTv.setVisibility(View.GONE);
                            closeLlAddress.setGravity(Gravity.CENTER);
                            closeTvAddressName.setTextColor(ContextCompat.getColor(CloseAnAccountActivity.this, R.color.colorTheme));
                            closeTvAddressName.setTextSize(13);
                            closeTvAddressName.setText("没有地址");
                            closeTvAddressDetails.setTextColor(ContextCompat.getColor(CloseAnAccountActivity.this, R.color.colorTextNorm));
                            closeTvAddressDetails.setTextSize(12);
                            closeTvAddressDetails.setText("点击添加");
                        } else {
                            mBJDZTv.setVisibility(View.GONE);
                            // The first returned address becomes the default delivery address
                            // until the user picks another.
                            JSONObject json_data = jsonArray.getJSONObject(0);
                            //保存数据
                            addressId = json_data.getString("id");//拿到Id
                            // Name and phone are joined with no separator, and the four address
                            // parts are joined the same way.
                            String name = json_data.getString("name") + json_data.getString("phone");
                            String address = json_data.getString("province") + json_data.getString("city") + json_data.getString("area") + json_data.getString("address");
                            //写入ui
                            closeLlAddress.setGravity(Gravity.CENTER_VERTICAL);
                            closeTvAddressName.setTextColor(ContextCompat.getColor(CloseAnAccountActivity.this, R.color.colorText));
                            closeTvAddressName.setTextSize(12);
                            closeTvAddressName.setText("收货人：" + name);
                            closeTvAddressDetails.setTextColor(ContextCompat.getColor(CloseAnAccountActivity.this, R.color.colorText));
                            closeTvAddressDetails.setTextSize(12);
                            closeTvAddressDetails.setText("收货地址：" + address);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                    }
                }
        );
    }


    @OnClick({R.id.topup_ll_back, R.id.close_tv_pay, R.id.close_ll_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close_ll_address:
                intent = new Intent(this, SelectAddressActivity.class);
                intent.putExtra("type", "select");   //表示由确定页进入下一页的标记
                // Request code 1001 is matched in onActivityResult, together with result code
                // 1002.
                startActivityForResult(intent, 1001);
                break;
            case R.id.topup_ll_back:
                CloseAnAccountActivity.this.finish();
                break;
            case R.id.close_tv_pay:

                //==============积分抵扣相关=====================
                //判断地址是否为空
                if (TextUtils.isEmpty(addressId)) {
                    ToastUtils.showErrorToasty(CloseAnAccountActivity.this, "地址不能为空");
                    return;
                }
                //订单信息未加载完成
                if (json_datas == null || TextUtils.isEmpty(totalIntegral) || TextUtils.isEmpty(integral)) {
                    ToastUtils.showErrorToasty(CloseAnAccountActivity.this, "订单信息加载中，请稍后");
                    return;
                }

                final PayMentDialog payMentDialog = new PayMentDialog(this, "支付确认",
                        "确定支付此订单吗？", "确认", new PayMentDialog.PayMentCallback() {
                    @Override
                    public void commit(Dialog dialog) {
                        // The confirmation dialog closes before the cost dialog is built, so only
                        // one of them is visible at a time.
                        dialog.dismiss();
                        View view = LayoutInflater.from(CloseAnAccountActivity.this).inflate(R.layout.dialog_integral_cost, null);
                        AlertDialog.Builder builder = new AlertDialog.Builder(CloseAnAccountActivity.this);
                        final TextView waitPay = view.findViewById(R.id.dialog_integra_cost_waitpay_tv);
                        TextView myIntegral = view.findViewById(R.id.dialog_integral_cost_myintegral);
                        final AmountView amountView = view.findViewById(R.id.dialog_integral_cost_amount);
                        TextView payTv = view.findViewById(R.id.dialog_integral_cost_pay);
                        // Stored in mCostDialog so onDestroy can close it if it is still open.
                        final android.app.AlertDialog alertDialog = builder.create();
                        mCostDialog = alertDialog;
                        alertDialog.show();
                        // The custom layout is set on the dialog's window after show(), and a
                        // transparent background lets the layout draw its own edges.
                        alertDialog.getWindow().setContentView(view);
                        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
                        myIntegral.setText("我的积分:" + integral);
                        // The cast applies before the division, so the text is truncated then
                        // integer-divided by 100: 2550 points shows ¥25.
                        waitPay.setText("¥" + (int) Float.parseFloat(totalIntegral) / 100);

                        //可抵扣金额：积分折算的钱与待付金额中的较小者
                        double myIntegralWorth = Math.floor(Float.parseFloat(integral) / 100);
                        String myIntegralWorthStr = Double.toString(myIntegralWorth);
                        Log.e("我的积分等于的钱int", "==========" + (int) Float.parseFloat(myIntegralWorthStr));
                        // The stepper's maximum is the smaller of the points' worth and the price.
                        // With worth 19 and totalIntegral 2500, the maximum is 19; with worth 40,
                        // it is 25.
                        if (Float.parseFloat(myIntegralWorthStr) < Float.parseFloat(totalIntegral) / 100) {
                            amountView.setGoods_storage((int) Float.parseFloat(myIntegralWorthStr));
                        } else {
                            amountView.setGoods_storage((int) Float.parseFloat(totalIntegral) / 100);
                        }
                        // Before the stepper is touched, the amount due is the full price in whole
                        // units: 2550 points give 25.
                        mJiFenCostInt = (int) (Float.parseFloat(totalIntegral) / 100);
                        Log.e("没点框积分抵扣后价格", "==========" + mJiFenCostInt);

                        amountView.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
                            @Override
                            public void onAmountChange(View view, int amount) {
                                // Each change is computed from the full price, not from the
                                // previous value: price 25 with amount 19 leaves 6 to pay.
                                mJiFenCostInt = (int) (Float.parseFloat(totalIntegral) / 100 - amount);
                                Log.e("点框积分抵扣后的价格int", "==========" + mJiFenCostInt);

                                if (mJiFenCostInt <= 0) {//判断金额是否为0
                                    waitPay.setText("¥0");
                                }
                                String jiFenCostStr = String.valueOf(mJiFenCostInt);
                                waitPay.setText("¥" + jiFenCostStr);
                            }
                        });
                        //支付
                        payTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // When points cover the whole price, http_order creates the order
                                // and http_pay settles it, with no external payment.
                                if (mJiFenCostInt <= 0) {//待付金额为0时直接生成订单
                                    http_order();
                                } else {
                                    final PayManager manager = new PayManager(CloseAnAccountActivity.this);
                                    PayTypeSheetDialog sheetDialog = new PayTypeSheetDialog(CloseAnAccountActivity.this);

                                    //==============================处理用户信息和订单信息======================================
                                    try {
                                        //===============处理订单信息=============
                                        json_datas.put("buyRecordsType", 4);
                                        json_datas.put("orderCommodityInfoList", array_order);
                                        json_datas.put("userInfo.id", userId);
                                        //添加用户信息
                                        JSONObject userInfo = new JSONObject();
                                        userInfo.put("id", userId);
                                        json_datas.put("userInfo", userInfo);

                                        //收货地址
                                        JSONObject userAddressInfo = new JSONObject();
                                        userAddressInfo.put("id", addressId);
                                        json_datas.put("userAddressInfo", userAddressInfo);
                                        json_datas.put("money", mJiFenCostInt);
                                        json_datas.put("id", orderId);

                                        // The two payment-type choices pass "2" or "1" to
                                        // payBuyCommodity; only a reported success reaches
                                        // BuyCommodityCallback.
                                        sheetDialog.popup(new PayTypeSheetDialog.PayTypeSelectListener() {

                                            @Override
                                            public void onSelectWechat() {
                                                manager.payBuyCommodity("2", json_datas.toString(), new BuyCommodityCallback());
                                            }

                                            @Override
                                            public void onSelectAlipay() {
                                                manager.payBuyCommodity("1", json_datas.toString(), new BuyCommodityCallback());
                                            }
                                        });

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });
                    }
                });
                payMentDialog.show();
                break;
        }
    }

    /***
     * 生成订单
     */
    private void http_order() {
        try {
            // Builds the same order fields as the external-payment path from the shared json_datas
            // and array_order, posts them, and then settles the new order through http_pay.
            json_datas.put("orderCommodityInfoList", array_order);
            json_datas.put("userInfo.id", userId);

            //添加用户Id
            JSONObject userInfo = new JSONObject();
            userInfo.put("id", userId);
            json_datas.put("userInfo", userInfo);

            // On this path mJiFenCostInt is zero or below, because the pay click calls this only
            // in that case.
            json_datas.put("money", mJiFenCostInt);

            JSONObject userAddressInfo = new JSONObject();

            userAddressInfo.put("id", addressId);

            json_datas.put("userAddressInfo", userAddressInfo);
            json_datas.put("id", orderId);
            new OkHttpUtil(CloseAnAccountActivity.this).postJson(
                    "http://shop.example/app/commodity/addCommodityOrderInfo",
                    json_datas.toString(),
                    new OkHttpUtil.HttpCallback() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(String data) throws JSONException {
                            JSONObject json_result = new JSONObject(data).getJSONObject("result");
                            //拿到订单id并支付
                            http_pay(json_result.getString("id"));
                        }

                        @Override
                        public void onError(String msg) {
                        }
                    }
            );
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 支付
     *
     * @param id 订单Id
     */
    private void http_pay(String id) {
        // Settles the order with a GET. A body of exactly "-1" is treated as a failure and any
        // other body as success.
        new OkHttpUtil(CloseAnAccountActivity.this).get(
                "http://shop.example/app/commodity/payCommodityOrderInfo?id=" + id,
                new OkHttpUtil.HttpCallback() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(String data) throws JSONException {
                        if ("-1".equals(data)) {//-1是积分不足的意思
                            ToastUtils.showErrorToasty(CloseAnAccountActivity.this, "付款失败，积分不足");
                        } else {
                            ToastUtils.showSuccessToasty(CloseAnAccountActivity.this, "付款成功");
                            Intent intent = new Intent(CloseAnAccountActivity.this, PaySuccessActivity.class);
                            intent.putExtra("type", "shop");   //表示礼品订单状态的标记
                            // On success, the app opens PaySuccessActivity tagged "shop" and
                            // closes this screen, so Back does not return to a paid checkout.
                            startActivity(intent);
                            CloseAnAccountActivity.this.finish();
                        }
                    }

                    @Override
                    public void onError(String msg) {
                    }
                }
        );
    }

    /**
     * 支付回调
     */
    class BuyCommodityCallback implements PayManager.PayCallback {
        @Override
        public void onPaySuccess() {
            // The same exit as http_pay's success branch, reached after an external payment
            // reports success.
            Intent intent = new Intent(CloseAnAccountActivity.this, PaySuccessActivity.class);
            intent.putExtra("type", "shop");   //表示礼品订单状态的标记
            startActivity(intent);
            CloseAnAccountActivity.this.finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1002 from the address picker is handled; any other result keeps the
        // current address.
        if (requestCode == 1001 && resultCode == 1002) {
            closeTvAddressName.setTextColor(ContextCompat.getColor(this, R.color.colorText));
            closeTvAddressDetails.setTextColor(ContextCompat.getColor(this, R.color.colorText));
            closeTvAddressName.setText("收货人：" + data.getStringExtra("name"));
            closeTvAddressDetails.setText("收货地址：" + data.getStringExtra("address"));
            // This replacement is the addressId the pay paths will send.
            addressId = data.getStringExtra("addressId");
            closeLlAddress.setGravity(Gravity.CENTER_VERTICAL);
        }
    }


    /**
     * Hidden in both branches of initAddress once the address list has loaded.
     */
    @BindView(R.id.close_tv_address_xiugai)
    TextView mBJDZTv;//修改地址

    /**
     * Amount left to pay in whole units after the points deduction. It is set when the cost dialog
     * opens and on each stepper change, then read by the pay click and http_order.
     */
    private int mJiFenCostInt;

    private AlertDialog mCostDialog;

    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy avoids a leaked-window error when the activity closes
        // with the cost dialog still open.
        if (mCostDialog != null && mCostDialog.isShowing()) {
            mCostDialog.dismiss();
        }
        super.onDestroy();
    }


}
