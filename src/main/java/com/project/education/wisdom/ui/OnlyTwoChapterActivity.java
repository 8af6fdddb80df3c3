/*
 * Shows the paywall that follows a free trial: a book read by chapters (type "1"), a book read by
 * pages (type "2") or a video (type "3"), chosen by the onlyReadType extra, with its price and buy
 * and membership buttons. onCreate copies the intent extras into fields, and initView sets the
 * per-type wording and the click handlers that read those fields later. A logged-in buyer gets a
 * dialog where points, at 100 points per yuan, can lower the cash price. If points cover the whole
 * price, http_jifen_order posts a points-only order. Otherwise PayManager is called with this
 * activity as its PayCallback, and onPaySuccess runs when payment succeeds. Each way of finishing
 * (payment, membership result, points order, finish) sends books back to BookDetailsActivity and
 * returns RESULT_OK to the caller for videos.
 */
package com.project.education.wisdom.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.project.education.wisdom.R;
import com.project.education.wisdom.ui.commonality.BookDetailsActivity;
import com.project.education.wisdom.ui.commonality.LoginActivity;
import com.project.education.wisdom.ui.my.MemberActivity;
import com.project.education.wisdom.utils.AppLog;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.utils.PayManager;
import com.project.education.wisdom.utils.StatusBarUtils;
import com.project.education.wisdom.utils.StringUtil;
import com.project.education.wisdom.utils.ToastUtils;
import com.project.education.wisdom.view.AmountView;
import com.project.education.wisdom.view.PayTypeSheetDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements PayManager.PayCallback so that the PayManager calls made from the pay sheet can
 * report success back here. All state lives in fields, because the click listeners read it long
 * after onCreate returns.
 */
public class OnlyTwoChapterActivity extends AppCompatActivity implements PayManager.PayCallback {
    private LinearLayout mBack, mBg;
    private RelativeLayout mTitle;
    private TextView mInfoTv1, mInfoTv2, mInfoTv3, mPriceTv, mBuyTv, mBuyVipTv;
    /**
     * Kept as the raw extra strings: price is parsed with Float.parseFloat each time it is needed,
     * and discount is passed unparsed to PayManager and to the points order.
     */
    private String price = "", discount = "";
    private String mBookId = "";
    private String bookName = "";
    private String userId = "";
    /**
     * Selects the content kind in every switch: "1" and "2" use mBookId and bookName, "3" uses
     * videoId and videoName, and any other value takes each switch's default branch.
     */
    private String onlyReadType = "";
    private String feedId = "";
    private String videoId = "";
    private String videoName = "";
    private String whereComeFrom = "";
    /**
     * The user's points balance as text; the buy dialog divides it by 100 to get whole yuan of
     * credit.
     */
    private String integral = "";
    /**
     * Mirrors the title bar's visibility, 0 hidden and 1 shown, so each background tap can flip
     * it.
     */
    private int titleIsShow = 0;
    private String mBookNumber = "";
    private String videoType = "";
    /**
     * Whole-yuan amount still to be paid in cash after points. It is set to the truncated price
     * when the dialog opens, lowered by the amount listener, and read by the pay button to choose
     * between a points-only order and a cash payment.
     */
    private int mJiFenCostInt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_only_two_chapter);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
// 设置透明状态栏
        StatusBarUtils.setStatusBarTranslucent(OnlyTwoChapterActivity.this);
        StatusBarUtils.StatusBarLightMode(OnlyTwoChapterActivity.this);
        StatusBarUtils.setStatusBarTextColor(OnlyTwoChapterActivity.this);
        onlyReadType = getIntent().getStringExtra("onlyReadType");
        // A caller without onlyReadType gets the "not found" message instead of a crash.
        if (onlyReadType == null) onlyReadType = "";
        // Types "1" and "2" read the same book extras and "3" reads the video extras, so the
        // fields of the other kind keep their "" default.
        if (onlyReadType.equals("1")) {
            mBookId = getIntent().getStringExtra("mBookId");
            bookName = getIntent().getStringExtra("bookName");
        }
        if (onlyReadType.equals("2")) {
            mBookId = getIntent().getStringExtra("mBookId");
            bookName = getIntent().getStringExtra("bookName");
        }
        if (onlyReadType.equals("3")) {
            videoId = getIntent().getStringExtra("videoId");
            videoName = getIntent().getStringExtra("videoName");
            videoType = getIntent().getStringExtra("videoType");
            mBookNumber = getIntent().getStringExtra("bookNumber");
            Log.e("试看获得的图编", "===========" + mBookNumber);
        }
        // These extras are read for every type; getStringExtra returns null for a missing extra,
        // and that null replaces the field's "" default.
        integral = getIntent().getStringExtra("integral");
        Log.e("试读拿到的integral", "======" + integral);

        price = getIntent().getStringExtra("price");
        discount = getIntent().getStringExtra("discount");
        feedId = getIntent().getStringExtra("feedId");
        userId = getIntent().getStringExtra("userId");
        whereComeFrom = getIntent().getStringExtra("whereComeFrom");
        // Must run after the fields are filled, since the texts and listeners it builds are made
        // from them.
        initView();
    }

    /**
     * Binds the views, writes the per-type wording, and installs the background, back, buy and
     * membership click handlers.
     */
    private void initView() {
        mInfoTv1 = findViewById(R.id.onlyread_info1_tv);
        mInfoTv2 = findViewById(R.id.onlyread_info2_tv);
        mInfoTv3 = findViewById(R.id.onlyread_info3_tv);
        mPriceTv = findViewById(R.id.onlyread_price_tv);
        mBuyTv = findViewById(R.id.onlyread_buybook_tv);
        mBuyVipTv = findViewById(R.id.onlyread_buyvip_tv);
        mBack = findViewById(R.id.onlyread_back_ll);
        mBg = findViewById(R.id.onlyread_bg_ll);
        mTitle = findViewById(R.id.onlyread_title_rl);

        // Tapping anywhere on the background shows or hides the title bar, which holds the back
        // button.
        mBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (titleIsShow == 0) {
                    mTitle.setVisibility(View.VISIBLE);
                    titleIsShow = 1;
                } else {
                    mTitle.setVisibility(View.GONE);
                    titleIsShow = 0;
                }
            }
        });
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The price is shown exactly as received, so "30" is displayed as "30 元".
        mPriceTv.setText(price + " 元");
        // Picks the trial wording: first two chapters, first ten pages, or first 15 seconds of
        // video. An unknown type only shows a "not found" toast and leaves the screen open with
        // the layout's own text.
        switch (onlyReadType) {
            case "1":

                mInfoTv1.setText("免费试看只包含前两章");
                mInfoTv2.setText("需要购买后阅读!");
                mInfoTv3.setText("感谢您对正版阅读的支持!");
                mBuyTv.setText("购买本书");
                mBuyVipTv.setText("成为会员免费阅读 >");
                break;
            case "2":

                mInfoTv1.setText("免费试看只包含前十页");
                mInfoTv2.setText("需要购买后阅读!");
                mInfoTv3.setText("感谢您对正版阅读的支持!");
                mBuyTv.setText("购买本书");
                mBuyVipTv.setText("成为会员免费阅读 >");
                break;
            case "3":
                mInfoTv1.setText("免费试看只包含前15秒");
                mInfoTv2.setText("需要购买后观看!");
                mInfoTv3.setText("感谢您对正版观看的支持!");
                mBuyTv.setText("购买本视频");
                mBuyVipTv.setText("成为会员免费观看 >");
                break;
            default:
                ToastUtils.showErrorToasty(OnlyTwoChapterActivity.this, "未找到该资源");
                break;
        }
        // Buy flow: logged-in users get the points dialog, everyone else is sent to log in.
        mBuyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user counts as logged in only when StringUtil.isNull does not report userId
                // as null.
                if (!StringUtil.isNull(userId)) {
                    LayoutInflater factory = LayoutInflater.from(OnlyTwoChapterActivity.this);//提示框
                    View view = factory.inflate(R.layout.dialog_integral_cost, null);
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(OnlyTwoChapterActivity.this);
                    final TextView waitPay = view.findViewById(R.id.dialog_integra_cost_waitpay_tv);
                    final TextView myIntegral = view.findViewById(R.id.dialog_integral_cost_myintegral);
                    final AmountView amountView = view.findViewById(R.id.dialog_integral_cost_amount);
                    final TextView payTv = view.findViewById(R.id.dialog_integral_cost_pay);
                    final AlertDialog alertDialog = dialogBuilder.create();
                    alertDialog.show();
                    alertDialog.getWindow().setContentView(view);  //自定义布局应该在这里添加，要在dialog.show()的后面
                    // ColorDrawable(0) is a fully transparent colour, so only the custom layout's
                    // own background is visible.
                    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    myIntegral.setText("我的积分:" + integral);
                    // The amount due is shown truncated to whole yuan, so price "29.9" is
                    // displayed as "¥29元".
                    waitPay.setText("¥" + (int) Float.parseFloat(price) + "元");
                    // Points become whole yuan of credit at 100 points per yuan, rounded down; for
                    // example, 250 points give 2.0.
                    double myIntegralWorth = Math.floor(Float.parseFloat(integral) / 100);
                    Double.toString(myIntegralWorth);
                    Log.e("我的积分等于的钱int", "==========" + (int) Float.parseFloat(Double.toString(myIntegralWorth)));
                    // setGoods_storage receives the smaller of the points credit and the truncated
                    // price. With 250 points and price "30" it gets 2; with 5000 points it gets
                    // 30.
                    if (Float.parseFloat(Double.toString(myIntegralWorth)) < Float.parseFloat(price)) {
                        amountView.setGoods_storage((int) Float.parseFloat(Double.toString(myIntegralWorth)));

                    } else {
                        amountView.setGoods_storage((int) Float.parseFloat(price));
                    }
                    // Before the amount changes, no points are deducted, so the cash amount starts
                    // at the truncated price, 30 for "30".
                    mJiFenCostInt = (int) Float.parseFloat(price);

                    Log.e("最大输入", "==========" + (int) Float.parseFloat(price));
                    Log.e("没点框积分抵扣后价格", "==========" + mJiFenCostInt);
                    // Recomputes the cash amount as the price minus the chosen points amount:
                    // price "30" with amount 2 gives 28, shown as "¥28元". This happens only when
                    // the price is above 1; otherwise mJiFenCostInt stays at the truncated price.
                    amountView.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
                        @Override
                        public void onAmountChange(View view, int amount) {
                            if (Float.parseFloat(price) > 1) {
                                mJiFenCostInt = (int) (Float.parseFloat(price) - amount);
                                Log.e("点框积分抵扣后的价格int", "==========" + mJiFenCostInt);
                                if (mJiFenCostInt <= 0) {
                                    waitPay.setText("¥" + "0");
                                }
                                waitPay.setText("¥" + mJiFenCostInt + "元");
                            }
                        }
                    });
                    payTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Zero or less means the chosen points cover the whole price; for
                            // example, price "30" with amount 30 gives 0, so no cash payment sheet
                            // is opened.
                            if (mJiFenCostInt <= 0) {
                                // 积分已抵扣全部价格，直接下积分订单
                                http_jifen_order();
                                alertDialog.dismiss();
                                return;
                            } else {
                                // The points dialog is closed before the payment-type sheet pops
                                // up, so the two are never shown together.
                                alertDialog.dismiss();
                                // A new PayManager is made for each payment. It is final so the
                                // sheet's anonymous listener can use it, and the activity is
                                // passed as the callback that receives onPaySuccess.
                                final PayManager manager = new PayManager(OnlyTwoChapterActivity.this);
                                PayTypeSheetDialog payTypeSheetDialog = new PayTypeSheetDialog(OnlyTwoChapterActivity.this);
                                // Both choices send the cash amount left after points, not the
                                // listed price. The first argument is "2" for WeChat and "1" for
                                // Alipay, and the seventh is "1" for books and "2" for videos, the
                                // same split as buyRecordsType in http_jifen_order.
                                payTypeSheetDialog.popup(new PayTypeSheetDialog.PayTypeSelectListener() {
                                    @Override
                                    public void onSelectWechat() {
                                        //微信支付
                                        switch (onlyReadType) {
                                            case "1":
                                                // Types "1" and "2" make the same book purchase
                                                // call.
                                                manager.payBuyBook("2", String.valueOf(mJiFenCostInt), discount, mBookId, bookName, userId, "1", OnlyTwoChapterActivity.this);
                                                break;
                                            case "2":
                                                manager.payBuyBook("2", String.valueOf(mJiFenCostInt), discount, mBookId, bookName, userId, "1", OnlyTwoChapterActivity.this);
                                                break;
                                            case "3":
                                                manager.payBuyVideo("2", String.valueOf(mJiFenCostInt), discount, videoId, videoName, userId, "2", OnlyTwoChapterActivity.this);
                                                break;
                                            default:
                                                ToastUtils.showErrorToasty(OnlyTwoChapterActivity.this, "未知的支付类型");
                                                break;
                                        }
                                    }

                                    // Same calls as the WeChat branch, but with "1" as the
                                    // payment-channel argument.
                                    @Override
                                    public void onSelectAlipay() {
                                        //支付宝支付
                                        switch (onlyReadType) {
                                            case "1":
                                                manager.payBuyBook("1", String.valueOf(mJiFenCostInt), discount, mBookId, bookName, userId, "1", OnlyTwoChapterActivity.this);
                                                break;
                                            case "2":
                                                manager.payBuyBook("1", String.valueOf(mJiFenCostInt), discount, mBookId, bookName, userId, "1", OnlyTwoChapterActivity.this);
                                                break;
                                            case "3":
                                                manager.payBuyVideo("1", String.valueOf(mJiFenCostInt), discount, videoId, videoName, userId, "2", OnlyTwoChapterActivity.this);
                                                break;
                                            default:
                                                ToastUtils.showErrorToasty(OnlyTwoChapterActivity.this, "未知的支付类型");
                                                break;
                                        }
                                    }
                                });
                            }
                        }
                    });
                } else {
                    // The login screen gets every field that identifies the item and its price,
                    // tagged with Where "testRead"; userId and integral are not passed on.
                    Intent toLoginIntent = new Intent(OnlyTwoChapterActivity.this, LoginActivity.class);
                    toLoginIntent.putExtra("Where", "testRead");
                    toLoginIntent.putExtra("onlyReadType", onlyReadType);
                    toLoginIntent.putExtra("mBookId", mBookId);
                    toLoginIntent.putExtra("bookName", bookName);
                    toLoginIntent.putExtra("videoId", videoId);
                    toLoginIntent.putExtra("videoName", videoName);
                    toLoginIntent.putExtra("bookNumber", mBookNumber);
                    toLoginIntent.putExtra("price", price);
                    toLoginIntent.putExtra("discount", discount);
                    toLoginIntent.putExtra("feedId", feedId);
                    toLoginIntent.putExtra("videoType", videoType);
                    toLoginIntent.putExtra("whereComeFrom", whereComeFrom);
                    Log.e("试看传出的feedId", "===========" + feedId);
                    Log.e("试看传出的videoId", "===========" + videoId);
                    Log.e("试看传出的videoName", "===========" + videoName);
                    Log.e("试看传出的price", "===========" + price);
                    startActivity(toLoginIntent);
                }
            }
        });
        // Membership purchase is started for a result, so onActivityResult can unlock the content
        // when it returns RESULT_OK.
        mBuyVipTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //购买会员
                Intent buyVip = new Intent(OnlyTwoChapterActivity.this, MemberActivity.class);
                // Uses BUY_VIP as the request code, although onActivityResult checks only
                // resultCode.
                startActivityForResult(buyVip, OnlyTwoChapterActivity.BUY_VIP);
            }
        });
    }

    /**
     * Request code for the membership screen; it is the only activity this screen starts for a
     * result.
     */
    public static final int BUY_VIP = 1;

    /**
     * Called through PayManager.PayCallback once a WeChat or Alipay payment succeeds.
     */
    @Override
    public void onPaySuccess() {
        // 支付成功：书和画跳转详情页，视频返回上一页
        AppLog.debug(getClass(), "onlyReadType: %s", onlyReadType);
        // Books open BookDetailsActivity with FLAG_ACTIVITY_CLEAR_TOP, so an existing details
        // screen in the task is brought forward and the screens above it, this one included, are
        // removed. Videos hand RESULT_OK back to the caller and close.
        switch (onlyReadType) {
            case "1":
                Intent intentBook = new Intent(OnlyTwoChapterActivity.this, BookDetailsActivity.class);
                intentBook.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intentBook.putExtra("bookId", mBookId);
                intentBook.putExtra("feedId", feedId);
                intentBook.putExtra("whereComeFrom", whereComeFrom);
                startActivity(intentBook);
                break;
            case "2":
                Intent intentPaint = new Intent(OnlyTwoChapterActivity.this, BookDetailsActivity.class);
                intentPaint.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intentPaint.putExtra("bookId", mBookId);
                intentPaint.putExtra("feedId", feedId);
                intentPaint.putExtra("whereComeFrom", whereComeFrom);
                startActivity(intentPaint);
                break;
            case "3":
                setResult(RESULT_OK);
                finish();
                break;
            default:
                ToastUtils.showErrorToasty(OnlyTwoChapterActivity.this, "支付取消");
                break;
        }
    }

    /**
     * Runs when the membership screen returns; only RESULT_OK triggers the same routing as a
     * successful payment.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.e("resultCode", "========" + resultCode);
        // Any RESULT_OK is treated as a finished membership purchase, because the membership
        // screen is the only one started for a result here.
        if (resultCode == RESULT_OK) {
            switch (onlyReadType) {
                case "1":
                    Intent intentBook = new Intent(OnlyTwoChapterActivity.this, BookDetailsActivity.class);
                    intentBook.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intentBook.putExtra("bookId", mBookId);
                    intentBook.putExtra("feedId", feedId);
                    intentBook.putExtra("whereComeFrom", whereComeFrom);
                    startActivity(intentBook);
                    break;
                case "2":
                    Intent intentPaint = new Intent(OnlyTwoChapterActivity.this, BookDetailsActivity.class);
                    intentPaint.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intentPaint.putExtra("bookId", mBookId);
                    intentPaint.putExtra("feedId", feedId);
                    intentPaint.putExtra("whereComeFrom", whereComeFrom);
                    startActivity(intentPaint);
                    break;
                case "3":
                    setResult(RESULT_OK);
                    finish();
                    break;
                default:
                    ToastUtils.showErrorToasty(OnlyTwoChapterActivity.this, "支付取消");
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Overridden so that every close, whether from the back button or a purchase flow, first
     * routes books back to their details screen.
     */
    @Override
    public void finish() {
        // 书和画关闭时回到详情页
        switch (onlyReadType) {
            case "1":
                Intent intentBook = new Intent(OnlyTwoChapterActivity.this, BookDetailsActivity.class);
                // Back to the details screen below (reopened with the new state), not a new copy on top.
                intentBook.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intentBook.putExtra("bookId", mBookId);
                intentBook.putExtra("feedId", feedId);
                intentBook.putExtra("whereComeFrom", whereComeFrom);
                startActivity(intentBook);
                break;
            case "2":
                Intent intentPaint = new Intent(OnlyTwoChapterActivity.this, BookDetailsActivity.class);
                intentPaint.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intentPaint.putExtra("bookId", mBookId);
                intentPaint.putExtra("feedId", feedId);
                intentPaint.putExtra("whereComeFrom", whereComeFrom);
                startActivity(intentPaint);
                break;
            // Videos open nothing here; the caller gets the result that was set, RESULT_OK after a
            // purchase, otherwise Android's default RESULT_CANCELED.
            case "3":
                break;
            // Unknown types still close, after a toast.
            default:
                ToastUtils.showErrorToasty(OnlyTwoChapterActivity.this, "支付取消");
                break;
        }

        // Always reached after the switch, so the activity closes in every case.
        super.finish();
    }

    /**
     * Posts an order paid fully with points. The item price is sent as 0 because the points cover
     * it, and on success it routes the user the same way onPaySuccess does.
     */
    private void http_jifen_order() {
        Map<String, Object> mapdata = new HashMap<>();

        // buyRecordsType：1为书本，2为视频
        switch (onlyReadType) {
            // Types "1" and "2" send the same book fields; unknown types also fall back to the
            // book fields with buyRecordsType 1.
            case "1":
                //传入参数书id
                mapdata.put("bookInfo.Id", mBookId);
                mapdata.put("buyRecordsType", 1);
                mapdata.put("bookInfo.price", 0);
                mapdata.put("bookInfo.discount", discount);
                mapdata.put("buyRecordsName", bookName);
                break;
            case "2":
                mapdata.put("bookInfo.Id", mBookId);
                mapdata.put("buyRecordsType", 1);
                mapdata.put("bookInfo.price", 0);
                mapdata.put("bookInfo.discount", discount);
                mapdata.put("buyRecordsName", bookName);
                break;
            case "3":
                mapdata.put("videoInfo.Id", videoId);
                mapdata.put("buyRecordsType", 2);
                mapdata.put("videoInfo.price", 0);
                mapdata.put("videoInfo.discount", discount);
                mapdata.put("buyRecordsName", videoName);
                break;
            default:
                mapdata.put("bookInfo.Id", mBookId);
                mapdata.put("buyRecordsType", 1);
                mapdata.put("bookInfo.price", 0);
                mapdata.put("bookInfo.discount", discount);
                mapdata.put("buyRecordsName", bookName);
                break;
        }
        // Added after the switch, so the user id goes with every order type.
        mapdata.put("userInfo.id", userId);
        // The result arrives through the HttpCallback; only onSuccess acts, and onStart and
        // onError do nothing.
        new OkHttpUtil(OnlyTwoChapterActivity.this).post("http://api.example/app/order/allIntegralExchange", mapdata, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String s)
                    throws JSONException {
                // A body of "-1" is treated as a failed order and nothing happens. Otherwise the
                // JSON "result" value is shown in a success toast as the order number.
                if (!s.equals("-1")) {
                    JSONObject jsons = new JSONObject(s);
                    String orderNo = jsons.getString("result");
                    ToastUtils.showSuccessToasty(OnlyTwoChapterActivity.this, orderNo);
                    AppLog.debug(getClass(), "onlyReadType: %s", onlyReadType);
                    // Same routing as onPaySuccess: books go back to details with CLEAR_TOP, and
                    // videos return RESULT_OK and close.
                    switch (onlyReadType) {
                        case "1":
                            Intent intentBook = new Intent(OnlyTwoChapterActivity.this, BookDetailsActivity.class);
                            intentBook.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intentBook.putExtra("bookId", mBookId);
                            intentBook.putExtra("feedId", feedId);
                            intentBook.putExtra("whereComeFrom", whereComeFrom);
                            startActivity(intentBook);
                            break;
                        case "2":
                            Intent intentPaint = new Intent(OnlyTwoChapterActivity.this, BookDetailsActivity.class);
                            intentPaint.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intentPaint.putExtra("bookId", mBookId);
                            intentPaint.putExtra("feedId", feedId);
                            intentPaint.putExtra("whereComeFrom", whereComeFrom);
                            startActivity(intentPaint);
                            break;
                        case "3":
                            setResult(RESULT_OK);
                            finish();
                            break;
                        default:
                            ToastUtils.showErrorToasty(OnlyTwoChapterActivity.this, "支付取消");
                            break;
                    }
                }
            }

            @Override
            public void onError(String s) {
            }
        });
    }
}
