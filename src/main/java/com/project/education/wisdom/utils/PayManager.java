/*
 * Runs an in-app purchase in two server round trips and then hands off to the Alipay or WeChat
 * SDK. Each public pay method stores its callback in mCallback and posts a purchase record, or a
 * commodity order as JSON. It reads result.id from the reply and asks getOrderStr for payment
 * data. Pay type "1" runs Alipay's PayTask on a new thread and reports back through mHandler on
 * the main looper. Any other type builds a WeChat PayReq, sends it, and copies mCallback into the
 * static sGlobalCallback. Because mCallback is a single field, only the most recent caller's
 * callback is notified.
 */
package com.project.education.wisdom.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.project.education.wisdom.alipay.PayResult;
import com.project.education.wisdom.wxutil.WxConstants;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PayManager {

    /**
     * Holds the values for payBuyBook1 and payBuyEntityBook. All types use userId, name,
     * recordsType and payType. E-books use itemId, price and discount. Entity books use bookId,
     * entityPrice, entityDiscount and firstPhoto.
     */
    public static class PayParam {
        public String bookId;
        public String name;
        public String recordsType;
        public String userId;
        public String payType;
        public String itemId;

        public String entityPrice;
        public String entityDiscount;

        public String discount;
        public String price;
        public String firstPhoto;

    }

    /**
     * The only message code mHandler acts on; payAliFinally posts the Alipay result string under
     * it.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * The order-string handlers compare the pay type with equals against this value; every other
     * value takes the WeChat branch.
     */
    public static final String PAY_TYPE_ALIPAY = "1";
    public static final String PAY_TYPE_WECHAT = "2";

    /**
     * Selectors for the record-building switches; they decide which bookInfo or videoInfo keys are
     * posted.
     */
    private static final int RES_TYPE_EBOOK = 1;
    private static final int RES_TYPE_VIDEO = 2;
    private static final int RES_TYPE_ENTITY_BOOK = 3;
    /**
     * Static so it outlives this manager instance: it is set after a WeChat request is sent, read
     * through getGlobalCallback and cleared by resetPayState.
     */
    private static PayCallback sGlobalCallback;

    private Context mContext;
    /**
     * Overwritten by every public pay method; both the Alipay handler and the WeChat hand-off use
     * whatever value was set last.
     */
    private PayCallback mCallback;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the raw result string returned by PayTask.pay, wrapped in
                    // PayResult so its resultStatus can be read.
                    PayResult payResult = new PayResult((String) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.showSuccessToasty(mContext, "支付成功");
                        // Only this status notifies the callback; pending, cancelled and failed
                        // results show a toast and nothing else.
                        if (mCallback != null) {
                            mCallback.onPaySuccess();
                        }
                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "8000")) {
                            // The pending and cancelled cases use the success-styled toast, while
                            // every other status falls through to the error toast.
                            ToastUtils.showSuccessToasty(mContext, "支付结果确认中");

                        } else if (TextUtils.equals(resultStatus, "6001")) {
                            ToastUtils.showSuccessToasty(mContext, "交易已取消");
                        } else {
                            ToastUtils.showErrorToasty(mContext, "支付失败");
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        };
    };
    private PayReq mPayReq;
    /**
     * Created once per manager with the app id from WxConstants and used for every WeChat request
     * this instance sends.
     */
    private final IWXAPI mWeixinApi;

    public static PayCallback getGlobalCallback() {
        return sGlobalCallback;
    }

    /**
     * For screens that send their own WeChat PayReq: WXPayEntryActivity reports success here.
     */
    public static void setGlobalCallback(PayCallback callback) {
        sGlobalCallback = callback;
    }

    /**
     * Clears the static callback, so getGlobalCallback returns null until the next WeChat request
     * is sent.
     */
    public static void resetPayState() {
        sGlobalCallback = null;
    }

    /**
     * The context must be an Activity for Alipay payments; with any other context, payAliFinally
     * does nothing.
     */
    public PayManager(Context context) {
        mContext = context;
        mWeixinApi = WXAPIFactory.createWXAPI(context, WxConstants.APP_ID);
    }

    /**
     * Passes price and discount as the e-book fields and null for the entity-book fields, which
     * the e-book branch of the switch never reads.
     */
    public void payBuyBook(String paytype, String price, String discount, String bookId, String bookName,
            String userId, String recordsType, PayCallback callback) {
        mCallback = callback;
        payBuyRecordsInfo(paytype, RES_TYPE_EBOOK, bookId, price, discount, null, null, bookName, null, userId,
                recordsType);
    }

    /**
     * Same flow as payBuyBook, except that the videoInfo keys are posted instead of the bookInfo
     * keys.
     */
    public void payBuyVideo(String paytype, String price, String discount, String videoId, String videoName,
            String userId, String recordsType, PayCallback callback) {
        mCallback = callback;
        payBuyRecordsInfo(paytype, RES_TYPE_VIDEO, videoId, price, discount, null, null, videoName, null, userId,
                recordsType);
    }

    /**
     * Unlike the other pay methods, the order body arrives as a ready-made JSON string, and a
     * different endpoint creates the order.
     */
    public void payBuyCommodity(String paytype, String uesrAndOrder, PayCallback callback) {
        mCallback = callback;
        payBuyCommodityRecordsInfo(paytype, uesrAndOrder);
    }


    /**
     * Entity-book variant: the item id is posted as bookInfo.id, and firstPhoto is sent along with
     * the entity price and discount.
     */
    public void payBuyEntityBook1(String paytape, String entityPrice, String entityDiscount, String bookId, String name,
            String firstPhoto, String userId, String recordsType, PayCallback callback) {
        mCallback = callback;
        payBuyRecordsInfo(paytape, RES_TYPE_ENTITY_BOOK, bookId, null, null, entityPrice, entityDiscount, name,
                firstPhoto, userId, recordsType);
    }

    /**
     * The pay type is read from payParam.payType rather than passed as a separate argument.
     */
    public void payBuyBook1(PayParam payParam, PayCallback callback) {
        mCallback = callback;
        payBuyRecordsInfo1(payParam, RES_TYPE_EBOOK);
    }

    public void payBuyEntityBook(PayParam payParam, PayCallback callback) {
        mCallback = callback;
        payBuyRecordsInfo1(payParam, RES_TYPE_ENTITY_BOOK);
    }

    /**
     * Mirrors payBuyRecordsInfo but takes its values from PayParam; the entity-book branch reads
     * its id from bookId, while the other branches use itemId.
     */
    private void payBuyRecordsInfo1(final PayParam param, int itemType) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userInfo.id", param.userId);
        map.put("buyRecordsName", param.name);
        map.put("buyRecordsType", param.recordsType);
        // Keys outside the chosen branch are absent from the form; an unknown itemType posts only
        // the three common keys.
        switch (itemType) {
            case RES_TYPE_EBOOK:
                map.put("bookInfo.price", param.price);
                map.put("bookInfo.id", param.itemId);
                map.put("bookInfo.discount", param.discount);
                break;
            case RES_TYPE_VIDEO:
                map.put("videoInfo.price", param.price);
                map.put("videoInfo.id", param.itemId);
                map.put("videoInfo.discount", param.discount);
                break;
            case RES_TYPE_ENTITY_BOOK:
                map.put("bookInfo.entityPrice", param.entityPrice);
                map.put("bookInfo.entityDiscount", param.entityDiscount);
                map.put("bookInfo.id", param.bookId);
                map.put("firstPhoto", param.firstPhoto);
                break;

            default:
                break;
        }
        new OkHttpUtil(mContext).post("http://api.wisdom-edu.example/app/order/addUserBuyRecordsInfo", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String data) throws JSONException {
                // Expects a reply of the form {result:{id:...}}; if either key is missing, a
                // JSONException is thrown out of this callback and no order-string request is
                // made.
                JSONObject json = new JSONObject(data);
                JSONObject json_result = json.getJSONObject("result");
                final String id = json_result.getString("id");
                // 统一下单接口
                payGetOrderStr(id, param.payType);
            }

            @Override
            public void onError(String msg) {
                // A failure ends the chain here; the pay callback is never invoked.
                ToastUtils.showErrorToasty(mContext, msg);
            }
        });
    }

    /**
     * Shared by the three String-argument pay methods; price fields the chosen branch does not use
     * arrive as null and are never read.
     */
    private void payBuyRecordsInfo(final String payType, int itemType, String itemId, String price, String discount,
            String entityPrice, String entityDiscount, String name, String firstPhoto, String userId,
            String recordsType) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userInfo.id", userId);
        map.put("buyRecordsName", name);
        map.put("buyRecordsType", recordsType);
        switch (itemType) {
            case RES_TYPE_EBOOK:
                map.put("bookInfo.price", price);
                map.put("bookInfo.id", itemId);
                map.put("bookInfo.discount", discount);
                break;
            case RES_TYPE_VIDEO:
                map.put("videoInfo.price", price);
                map.put("videoInfo.id", itemId);
                map.put("videoInfo.discount", discount);
                break;
            case RES_TYPE_ENTITY_BOOK:
                map.put("bookInfo.entityPrice", entityPrice);
                map.put("bookInfo.entityDiscount", entityDiscount);
                map.put("bookInfo.id", itemId);
                map.put("firstPhoto", firstPhoto);
                break;


            default:
                break;
        }
        new OkHttpUtil(mContext).post("http://api.wisdom-edu.example/app/order/addUserBuyRecordsInfo", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String data) throws JSONException {
                JSONObject json = new JSONObject(data);
                JSONObject json_result = json.getJSONObject("result");
                String id = json_result.getString("id");
                // 统一下单接口
                payGetOrderStr(id, payType);
            }

            @Override
            public void onError(String msg) {
                ToastUtils.showErrorToasty(mContext, msg);
            }
        });
    }

    /**
     * Posts userAndOrder as a raw JSON body; the returned id goes to payCommodityGetOrderStr,
     * which differs from payGetOrderStr only in sending type "1" instead of "3".
     */
    private void payBuyCommodityRecordsInfo(final String payType, String userAndOrder) {
        new OkHttpUtil(mContext).postJson("http://api.wisdom-edu.example/app/commodity/addCommodityOrderInfo", userAndOrder,
                new OkHttpUtil.HttpCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String data) throws JSONException {
                        JSONObject json = new JSONObject(data);
                        JSONObject json_result = json.getJSONObject("result");
                        String id = json_result.getString("id");
                        // 统一下单接口
                        payCommodityGetOrderStr(id, payType);
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtils.showErrorToasty(mContext, msg);
                    }
                });
    }

    /**
     * Requests payment data for a purchase record; paytype must be non-null, because the reply
     * handler calls equals on it.
     */
    private void payGetOrderStr(String id, final String paytype) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("id", id);
        map.put("type", "3");
        map.put("Paytype", paytype);
        new OkHttpUtil(mContext).post("http://api.wisdom-edu.example/payment/getOrderStr", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                JSONObject json = new JSONObject(data);
                JSONObject json_result = json.getJSONObject("result");
                if (paytype.equals(PAY_TYPE_ALIPAY)) {
                    // 支付宝
                    final String result = json_result.getString("result");

                    Log.e("调取支付返回", "==========" + data);
                    Log.e("result", "==========" + result);
                    payAliFinally(result);
                } else {
                    // 微信
                    Log.e("调取支付返回", "==========" + data);
                    mPayReq = new PayReq();
                    // All seven fields are read before sendReq is called, so if any one is missing
                    // a JSONException is thrown and no request is sent.
                    String appid = json_result.getString("appid");
                    String timestamp = json_result.getString("timestamp");
                    String wxpackage = json_result.getString("package");
                    String sign = json_result.getString("sign");
                    String noncestr = json_result.getString("noncestr");
                    String partnerid = json_result.getString("partnerid");
                    String prepayid = json_result.getString("prepayid");
                    mPayReq.appId = appid;
                    mPayReq.partnerId = partnerid;
                    mPayReq.prepayId = prepayid;
                    mPayReq.packageValue = wxpackage;
                    mPayReq.nonceStr = noncestr;
                    mPayReq.timeStamp = timestamp;
                    mPayReq.sign = sign;
                    mWeixinApi.sendReq(mPayReq);
                    // Published statically after sending, because the WeChat outcome does not come
                    // back through mHandler; the Alipay branch never sets this field.
                    sGlobalCallback = mCallback;
                }
            }

            @Override
            public void onError(String msg) {
                Log.e("getOrderStr失败", "==========" + msg);
                ToastUtils.showErrorToasty(mContext, msg);
            }
        });
    }

    /**
     * Commodity counterpart of payGetOrderStr; the reply handling is identical.
     */
    private void payCommodityGetOrderStr(String id, final String paytype) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("id", id);
        map.put("type", "1");
        map.put("Paytype", paytype);
        new OkHttpUtil(mContext).post("http://api.wisdom-edu.example/payment/getOrderStr", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                JSONObject json = new JSONObject(data);
                JSONObject json_result = json.getJSONObject("result");
                if (paytype.equals(PAY_TYPE_ALIPAY)) {
                    // 支付宝
                    final String result = json_result.getString("result");

                    Log.e("调取支付返回", "==========" + data);
                    Log.e("result", "==========" + result);
                    payAliFinally(result);
                } else {
                    // 微信
                    Log.e("调取支付返回", "==========" + data);
                    mPayReq = new PayReq();
                    String appid = json_result.getString("appid");
                    String timestamp = json_result.getString("timestamp");
                    String wxpackage = json_result.getString("package");
                    String sign = json_result.getString("sign");
                    String noncestr = json_result.getString("noncestr");
                    String partnerid = json_result.getString("partnerid");
                    String prepayid = json_result.getString("prepayid");
                    mPayReq.appId = appid;
                    mPayReq.partnerId = partnerid;
                    mPayReq.prepayId = prepayid;
                    mPayReq.packageValue = wxpackage;
                    mPayReq.nonceStr = noncestr;
                    mPayReq.timeStamp = timestamp;
                    mPayReq.sign = sign;
                    mWeixinApi.sendReq(mPayReq);
                    sGlobalCallback = mCallback;
                }
            }

            @Override
            public void onError(String msg) {
                Log.e("getOrderStr失败", "==========" + msg);
                ToastUtils.showErrorToasty(mContext, msg);
            }
        });
    }

    @SuppressLint("NewApi")
    private void payAliFinally(final String payInfo) {
        // With any context that is not an Activity, the method returns without a payment, a toast
        // or a callback.
        if (mContext instanceof Activity) {
            final Activity activity = (Activity) mContext;
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    PayTask alipay = new PayTask(activity);
                    // Runs on its own thread; the returned status string goes to mHandler instead
                    // of being handled here, so all UI work stays on the main thread.
                    String result = alipay.pay(payInfo, true);
                    Log.e("调用支付接口获取支付结果", "==========" + result);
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

    /**
     * Only success is reported; cancellations and failures appear as toasts alone.
     */
    public interface PayCallback {
        void onPaySuccess();
    }
}
