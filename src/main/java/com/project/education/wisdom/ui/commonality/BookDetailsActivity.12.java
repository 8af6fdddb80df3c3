package com.project.education.wisdom.ui.commonality;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.education.wisdom.R;
import com.project.education.wisdom.bean.JavaBean;
import com.project.education.wisdom.ui.classout.ReadOutFirstPhotoActivity;
import com.project.education.wisdom.ui.classout.StudyImageActivity;
import com.project.education.wisdom.ui.my.BuyEntityBookActivity;
import com.project.education.wisdom.ui.my.MemberActivity;
import com.project.education.wisdom.ui.politics.MoreCommentActivity;
import com.project.education.wisdom.utils.DefaultShared;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.utils.PayManager;
import com.project.education.wisdom.utils.StringUtil;
import com.project.education.wisdom.utils.ToastUtils;
import com.project.education.wisdom.view.AmountView;
import com.project.education.wisdom.view.PayTypeSheetDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class BookDetailsActivity extends AppCompatActivity {

    // VIP标识
    @BindView(R.id.book_details_vip_logo)
    ImageView vipLogo;
    // 开始阅读
    @BindView(R.id.book_details_readbook_tv)
    TextView bookDetailsReadbookTv;
    // 开通VIP
    @BindView(R.id.book_details_simple_buyvip_tv)
    TextView buyVipTv;
    // 积分抵扣
    @BindView(R.id.book_details_simple_cost_tv)
    TextView bookDetailsCostTv;
    // 输入框
    @BindView(R.id.comment_layout_edittext)
    EditText commentLayoutEdittext;

    private List<JavaBean> datas;//书籍详情列表
    private Intent intent;
    private String bookId = "";//书籍id
    private String bookRack = "";//收藏加入书架
    private String bookName = "";//书籍名称
    private String bookContent = "";//书籍简介
    private String userId = "";//用户id
    private String isVip = "";//是否开通VIP
    private String feedId = "";//feedId
    private String collectionId = "";//默认收藏id
    private String shoucang = "";//收藏
    private String catelogType = "";//1:纯图 2：图片+课程
    private String section_defautId = "";//课程默认第一章节Id
    private String firstPhoto = "";//书籍封面
    private String id = "";
    private String price = "";//书籍价格
    private String entityPrice = "";//实体书价格
    private String paymentStatus = "";//已支付订单的状态
    private String recordsType = "";//购买的类型（1为积分支付，3为实体书支付）
    private String discount = "";//购买时使用的积分
    private String entityDiscount = "";//购买时使用的积分
    private int mJiFenCostInt;
    private String mBookId = "";//书籍id
    private int page = 1;//课程page
    private String whereComeFrom;
    private String haveVideo;
    private String bookNumber;
    private String bookWithVideoUrl;
    private String videoId;
    private String columnId;
    private String integral;
    // umeng分享回调
    private UMShareListener shareListener;

    // 开始阅读 开通VIP 积分抵扣等点击事件处理
    @OnClick({R.id.book_details_readbook_tv, R.id.book_details_simple_buyvip_tv, R.id.book_details_simple_cost_tv,
            R.id.book_entity_details_simple_cost_tv, R.id.book_title_left, R.id.comment_layout_img_share,
            R.id.comment_layout_img_praise, R.id.comment_layout_img_collection, R.id.comment_layout_img_bookrack,
            R.id.book_details_tv_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.book_title_left:// 返回 finish
                BookDetailsActivity.this.finish();
                break;
            case R.id.book_details_readbook_tv:    // 开始阅读
                startToRead();
                break;
            case R.id.book_details_simple_buyvip_tv:    //开通VIP功能
                intent = new Intent(BookDetailsActivity.this, MemberActivity.class);
                startActivityForResult(intent, 1);
                break;
            case R.id.book_details_tv_more:// 更多评论类方法
                intent = new Intent(BookDetailsActivity.this, MoreCommentActivity.class);
                intent.putExtra("commentId", bookId);
                startActivity(intent);
                break;

            case R.id.book_details_simple_cost_tv:    // 积分支付
                // Point payment needs a signed-in user; with no userId the login screen opens
                // instead, tagged so it knows it came from book details.
                if(!StringUtil.isNull(userId)){
                    View view1 = LayoutInflater.from(BookDetailsActivity.this).inflate(R.layout.dialog_integral_cost, null);
                    AlertDialog.Builder integralCostDialog = new AlertDialog.Builder(BookDetailsActivity.this);
                    final TextView waitPay = (TextView) view1.findViewById(R.id.dialog_integra_cost_waitpay_tv);
                    TextView myIntegral = (TextView) view1.findViewById(R.id.dialog_integral_cost_myintegral);
                    AmountView amountView = (AmountView) view1.findViewById(R.id.dialog_integral_cost_amount);
                    TextView payTv = (TextView) view1.findViewById(R.id.dialog_integral_cost_pay);
                    final AlertDialog alertDialog = integralCostDialog.create();
                    alertDialog.show();
                    alertDialog.getWindow().setContentView(view1);
                    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
                    myIntegral.setText("我的积分:" + integral);
                    // price and integral are parsed with Float.parseFloat, so an empty or
                    // non-numeric value throws NumberFormatException here and in the steps below.
                    waitPay.setText("¥" + ((int) (Float.parseFloat(price))) + "元");

                    // 每100积分抵1元
                    double aDouble = Float.parseFloat(integral) / 100;
                    double floor = Math.floor(aDouble);

                    String s = Double.toString(floor);
                    double v = Float.parseFloat(Double.toString(floor));
                    int i = (int) v;


                    Log.e("我的积分等于的钱int", "==========" + i);
                    // The amount picker's ceiling is the smaller of the whole yuan the points
                    // cover and the book price. For example, 2 yuan of points on a 5 yuan book
                    // caps at 2, while 900 points on the same book caps at 5, so the deduction
                    // never exceeds the price.
                    if (Float.parseFloat(Double.toString(floor)) < Float.parseFloat(price)) {
                        amountView.setGoods_storage((int) Float.parseFloat(Double.toString(floor)));//取最大值
                    } else {
                        amountView.setGoods_storage(((int) Float.parseFloat(price)));//取最大值，
                    }


                    // Until the picker is touched, nothing is deducted, so the amount to pay
                    // starts at the full price truncated to whole yuan.
                    mJiFenCostInt = ((int) Float.parseFloat(price));
                    Log.e("最大输入", "==========" + amountView);
                    Log.e("没点框积分抵扣后价格", "==========" + mJiFenCostInt);
                    amountView.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
                        @Override
                        public void onAmountChange(View view, final int amount) {
                            // The listener recomputes the payable amount from the full price on
                            // every change. For example, a price of 5.00 with 2 chosen gives 3.
                            mJiFenCostInt = (int) (Float.parseFloat(price) - amount);
                            Log.e("点框积分抵扣后的价格int", "==========" + mJiFenCostInt);
                            if (mJiFenCostInt <= 0) {
                                waitPay.setText("¥" + 0);
                            }
                            waitPay.setText("¥" + mJiFenCostInt + "元");
                        }
                    });

                    payTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            recordsType = "1";//积分兑换
                            // When points cover the whole price, no payment channel is shown; the
                            // exchange request goes straight to the server and the details are
                            // reloaded.
                            if (mJiFenCostInt <= 0) {//积分已抵扣全部价格
                                http_jifen_order();
                                alertDialog.dismiss();
                                initData();
                            } else {

                                alertDialog.dismiss();
                                final PayManager manager = new PayManager(BookDetailsActivity.this);
                                PayTypeSheetDialog dialog = new PayTypeSheetDialog(BookDetailsActivity.this);
                                dialog.popup(new PayTypeSheetDialog.PayTypeSelectListener() {
                                    @Override
                                    public void onSelectWechat() {
                                        // The first argument picks the channel, "2" here and "1"
                                        // for Alipay. The amount sent is the yuan left after the
                                        // point deduction, not the book price.
                                        manager.payBuyBook("2", String.valueOf(mJiFenCostInt), discount, mBookId, bookName,
                                                userId, recordsType, new BuyBookCallback());
                                    }

                                    @Override
                                    public void onSelectAlipay() {
                                        manager.payBuyBook("1", String.valueOf(mJiFenCostInt), discount, mBookId, bookName,
                                                userId, recordsType, new BuyBookCallback());
                                    }
                                });
                            }
                        }
                    });
                 }else {
                    Intent intent2 = new Intent(BookDetailsActivity.this, LoginActivity.class);
                    intent2.putExtra("Where","bookDetails");
                    startActivity(intent2);
                }
                break;

            case R.id.book_entity_details_simple_cost_tv:    //实体书 购买
                // recordsType "3" marks a physical-book purchase. Result code 2 brings this screen
                // back to reload its details.
                recordsType = "3";//实体书购买
                intent = new Intent(BookDetailsActivity.this, BuyEntityBookActivity.class);
                intent.putExtra("entityPrice", entityPrice);
                intent.putExtra("entityDiscount", entityDiscount);
                intent.putExtra("bookName", bookName);
                intent.putExtra("bookId", mBookId);
                intent.putExtra("firstPhoto", firstPhoto);
                startActivityForResult(intent,2);
                break;
            case R.id.comment_layout_img_share:    //分享
                // Sharing is only offered once the book id is known; with no bookId this branch
                // opens the login screen instead.
                if(!StringUtil.isNull(bookId)){
                    // Uri.encode leaves the listed characters as they are, so the URL's scheme,
                    // path, query separators and '=' survive while anything else in bookId or
                    // catelogType gets percent-encoded.
                    UMWeb web = new UMWeb((Uri.encode("http://api.example/html/new_share_file.html?id="+
                            bookId+"&type="+catelogType, ":/-![].,%?&=")));//分享的url
                    Log.e("分享出的bookId", "==========="+bookId+"  catelogType==="+catelogType);
                    web.setTitle(bookName);//标题
                    web.setDescription(bookContent);//描述
                    UMImage umImagewxpyq = new UMImage(BookDetailsActivity.this, "http://images.example/" + firstPhoto);//分享缩略图
                    // The thumbnail is sent as PNG whatever format the cover image has.
                    umImagewxpyq.compressFormat = Bitmap.CompressFormat.PNG;//设置缩略图格式
                    web.setThumb(umImagewxpyq);  //缩略图
                    // shareListener gets the share result; the share SDK also needs
                    // onActivityResult to be forwarded to it.
                    new ShareAction(BookDetailsActivity.this).withMedia(web).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QQ,
                            SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(shareListener).open();//分享开头
                }else {
                    Intent intent2 = new Intent(BookDetailsActivity.this, LoginActivity.class);
                    intent2.putExtra("Where","bookDetails");
                    startActivity(intent2);
                }
                break;
            case R.id.comment_layout_img_praise:    //评论
                if(!StringUtil.isNull(userId)&&!StringUtil.isNull(bookId)){
                    intent = new Intent(BookDetailsActivity.this, MoreCommentActivity.class);
                    intent.putExtra("commentId", bookId);
                    startActivity(intent);
                }else {
                    Intent intent2 = new Intent(BookDetailsActivity.this, LoginActivity.class);
                    intent2.putExtra("Where","bookDetails");
                    startActivity(intent2);
                }
                break;
            case R.id.comment_layout_img_collection:    //收藏
                if(!StringUtil.isNull(userId)&&!StringUtil.isNull(bookId)){
                    http_collection();
                }else {
                    Intent intent2 = new Intent(BookDetailsActivity.this, LoginActivity.class);
                    intent2.putExtra("Where","bookDetails");
                    startActivity(intent2);
                }
                break;
            case R.id.comment_layout_img_bookrack:    //收藏加入书架
                if(!StringUtil.isNull(userId)){
                    http_addbookrack();
                }else {
                    Intent intent2 = new Intent(BookDetailsActivity.this, LoginActivity.class);
                    intent2.putExtra("Where","bookDetails");
                    startActivity(intent2);
                }
                break;

        }
    }

    /**
     * 积分兑换
     */
    private void http_jifen_order() {
        Map<String, Object> params = new HashMap<>();
        params.put("bookInfo.Id", bookId);//书籍id
        // This is the all-points exchange, so the price sent is 0 and the points entered pay the
        // whole cost.
        params.put("bookInfo.price", 0);//书籍价格
        params.put("bookInfo.discount", discount);//(discount)输入的积分
        params.put("userInfo.id", userId);//（userId）个人资料id
        params.put("buyRecordsName", bookName);//名称
        params.put("buyRecordsType", recordsType);//类型（1为积分支付）
        new OkHttpUtil(BookDetailsActivity.this).post("http://api.example/app/order/allIntegralExchange", params, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String data) throws JSONException {
                // A response of "-1" is skipped with no toast; any other response must be JSON
                // with a "result" string, or a JSONException is thrown.
                if (!data.equals("-1")) {
                    JSONObject object = new JSONObject(data);
                    String result = object.getString("result");
                    ToastUtils.showSuccessToasty(BookDetailsActivity.this, result);
                }
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    /**
    *
    * 开始阅读
    * */
    private void startToRead() {

        // catelogType "1" means a picture-only book, read from its cover page with bookId. Every
        // other value opens the course reader at image 0 and the default first section, and uses
        // mBookId instead.
        if("1".equals(catelogType)){
            Intent intent = new Intent(BookDetailsActivity.this, ReadOutFirstPhotoActivity.class);
            intent.putExtra("out_bookId", bookId);
            intent.putExtra("feedId", feedId);
            intent.putExtra("firstPhoto", firstPhoto);
            intent.putExtra("userId", userId);
            intent.putExtra("isVip", isVip);
            intent.putExtra("price", price);
            intent.putExtra("paymentStatus", paymentStatus);
            intent.putExtra("discount", discount);
            intent.putExtra("bookName", bookName);
            // onlyReadType tells the reader which branch it came from: "1" for picture-only, "2"
            // for picture plus course.
            intent.putExtra("onlyReadType", "1");
            intent.putExtra("whereComeFrom", whereComeFrom);
            intent.putExtra("columnId", columnId);
            intent.putExtra("integral", integral);
            startActivity(intent);

        }else {
            Intent intent = new Intent(BookDetailsActivity.this, StudyImageActivity.class);
            intent.putExtra("image_index", 0);
            intent.putExtra("bookinfo_id", mBookId);
            intent.putExtra("section_id", section_defautId);
            intent.putExtra("feedId", feedId);
            intent.putExtra("firstPhoto", firstPhoto);
            intent.putExtra("userId", userId);
            intent.putExtra("isVip", isVip);
            intent.putExtra("bookNumber", bookNumber);
            intent.putExtra("isVideo", haveVideo);
            intent.putExtra("bookWithVideoUrl", bookWithVideoUrl);
            intent.putExtra("price", price);
            intent.putExtra("paymentStatus",paymentStatus);
            intent.putExtra("discount",discount);//discount购买时使用的积分
            intent.putExtra("bookName", bookName);
            intent.putExtra("videoId",videoId);
            intent.putExtra("onlyReadType", "2");
            intent.putExtra("whereComeFrom",whereComeFrom);
            intent.putExtra("columnId",columnId);
            intent.putExtra("integral",integral);
            startActivity(intent);
        }
    }

    @Override
    protected void onRestart() {
        Log.e("书籍详情onRestart","===========onRestart");
        super.onRestart();
        datas.clear();
        initData();
    }
    /**
     * 初始化课程
     */
    private void initSection(int index) {
        Map<String, Object> params = new HashMap<>();
        params.put("bookInfo.Id", bookId);
        params.put("pageIndex", index);
        params.put("pageSize", "5");
        new OkHttpUtil(BookDetailsActivity.this).post("http://api.example/app/readClass/listBookCatalogInfo", params, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String data) throws JSONException {
                Log.e("课外阅读章节返回", "========" + data);
                JSONObject jsonObject = new JSONObject(data);
                // A response with no "result" array throws JSONException, and section_defautId
                // stays as it was.
                JSONArray jsonArray = jsonObject.getJSONArray("result");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject json_array = jsonArray.getJSONObject(i);
                    if (page == 1 && i == 0) {
                        String section_id = json_array.getString("id");
                        section_defautId = section_id;
                        Log.e("section_defautId", "===========" + section_defautId);
                    }
                }
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    /**
     * Posts a comment on the book. On success the input is cleared and the list is cleared before
     * comments reload, so nothing shows twice.
     */
    private void http_send(String addComment) {
        Map<String, Object> params = new HashMap<>();
        params.put("commentId", mBookId);
        params.put("content", addComment);
        params.put("userInfo.id", userId);//userInfo.id 用户Id
        new OkHttpUtil(BookDetailsActivity.this).post("http://api.example/app/userCommentInfo/addUserCommentInfo", params, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String data) throws JSONException {
                ToastUtils.showSuccessToasty(BookDetailsActivity.this, "发送成功");
                commentLayoutEdittext.setText("");
                datas.clear();
                initComment();
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    /**
     * 加入书架
     * addType 1:加入书架 其他：删除书架
     */
    private void http_addbookrack() {
        Map<String, Object> params = new HashMap<>();
        params.put("classType", "1");
        params.put("collectionId", bookId);
        params.put("addType", bookRack);
        params.put("ids", bookId);
        params.put("userInfo.id", DefaultShared.getStringValue(BookDetailsActivity.this, "id", ""));
        new OkHttpUtil(BookDetailsActivity.this).post("http://api.example/app/userBookCollectionInfo/addUserBookCollectionInfo", params, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String data) throws JSONException {
                if ("1".equals(bookRack)) {
                    ToastUtils.showSuccessToasty(BookDetailsActivity.this, "加入书架");
                } else {
                    ToastUtils.showSuccessToasty(BookDetailsActivity.this, "删除书架");
                }
                // After a shelf change, the course page resets to 1 and the details reload, so the
                // shelf state and default section are fetched again.
                page = 1;
                datas.clear();
                initBookDetails();
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    /**
     * 收藏
     * addType 1:加入收藏 其他：取消收藏
     */
    private void http_collection() {
        Log.e("收藏方法中的shoucang", "===========" + shoucang);
        Log.e("收藏方法中的ids", "===========" + collectionId);
        Map<String, Object> params = new HashMap<>();
        params.put("type", 3);//只传数字3
        params.put("classType", 3);
        params.put("collectionId", bookId);//书籍id
        params.put("userInfo.id", userId);
        params.put("addType", shoucang);
        params.put("ids", collectionId);
        new OkHttpUtil(BookDetailsActivity.this).post("http://api.example/app/userCollectionInfo/addUserCollectionInfo", params, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String data) throws JSONException {
                if ("1".equals(shoucang)) {
                    ToastUtils.showSuccessToasty(BookDetailsActivity.this, "收藏成功");
                } else {
                    ToastUtils.showSuccessToasty(BookDetailsActivity.this, "取消收藏");
                }
                // Details and comments are both reloaded so the favourite icon and the list match
                // the server.
                datas.clear();
                initBookDetails();
                initComment();
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    /**
     * 阅读记录添加
     */
    private void addUserRecordsInfo(String bookId) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", "1");
        params.put("recordId", bookId);//书籍id
        params.put("userInfo.id", userId);
        params.put("recordType", "1");
        new OkHttpUtil(BookDetailsActivity.this).post("http://api.example/app/UserRecordsInfo/addUserRecordsInfo", params, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String data) throws JSONException {

            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share SDK needs this forwarded call to finish share flows that return through an
        // activity result.
        UMShareAPI.get(BookDetailsActivity.this).onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request 1 is the VIP screen and request 2 is the physical-book purchase. Both reload
            // the details whatever the result code, so a cancelled screen also triggers a refresh.
            case 1:
                 initData();
            break;
            case 2:
                initData();

                break;
            default:
            break;
        }
    }
    /**
     * The buttons are shown from string flags. isVip "1" hides the VIP button. VIP, a price of
     * exactly "0.00", or paymentStatus "1" hides point payment and shows full reading; otherwise
     * the read button offers a free trial. The VIP badge shows for any price other than "0.00".
     */
    private void updateBuyStatusUi() {
        if (isVip.equals("1")) {               //如果 是VIP
            buyVipTv.setVisibility(View.GONE);
        } else {                      //如果 不是VIP
            buyVipTv.setVisibility(View.VISIBLE);
        }

        //是VIP、书籍免费或支付状态为1时，隐藏积分支付
        if (isVip.equals("1") || price.equals("0.00") || paymentStatus.equals("1")) {
            bookDetailsCostTv.setVisibility(View.GONE);
            bookDetailsReadbookTv.setText("开始阅读");
        } else {
            bookDetailsCostTv.setVisibility(View.VISIBLE);
            bookDetailsReadbookTv.setText("免费试读");
        }

        if (price.equals("0.00")) {//免费
            vipLogo.setVisibility(View.GONE);
        } else {
            vipLogo.setVisibility(View.VISIBLE);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    /**
     * Reloads the details after a successful payment so the buy buttons and read label show the
     * new purchase status.
     */
    class BuyBookCallback implements PayManager.PayCallback {

        @Override
        public void onPaySuccess() {
            initData();
        }
    }
}
