/*
 * Shows the details page of one tutoring book: title, author, cover, blurb, counters, prices and a
 * comment list, plus buttons to read, buy, favourite, shelve, comment and share. Loading is a
 * chain of requests. initUserInfo fetches isVip, then initUserBuyRecordInfo fetches paymentStatus,
 * then initBookDetails fills the page. Each step goes on to the next even when its own request
 * fails, so the page still loads. The string fields hold the server's flags ("0"/"1") and are read
 * by the click handlers and updateBuyStatusUi. The comment list reloads on every onResume and
 * after each action that changes the page.
 */
package com.project.education.wisdom.ui.jiaofuLibrary;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.AbsAdapter;
import com.project.education.wisdom.bean.JavaBean;
import com.project.education.wisdom.ui.WisdomApplication;
import com.project.education.wisdom.ui.classout.ReadOutFirstPhotoActivity;
import com.project.education.wisdom.ui.classout.StudyImageActivity;
import com.project.education.wisdom.ui.my.BuyEntityBookActivity;
import com.project.education.wisdom.ui.my.MemberActivity;
import com.project.education.wisdom.ui.politics.MoreCommentActivity;
import com.project.education.wisdom.utils.DefaultShared;
import com.project.education.wisdom.utils.DensityUtil;
import com.project.education.wisdom.utils.GlidLoad;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.utils.PayManager;
import com.project.education.wisdom.utils.ToastUtils;
import com.project.education.wisdom.view.CircleImageView;
import com.project.education.wisdom.view.CustomRelativeLayout;
import com.project.education.wisdom.view.InnerListview;
import com.project.education.wisdom.view.PayTypeSheetDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import es.dmoral.toasty.Toasty;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Needs the intent extras "bookId", "bookType" and "feedId". feedId picks the courseware whose
 * details are loaded. bookId keys the comments, favourites, bookshelf entry and section list.
 */
public class TutorBookDetailsActivity extends AppCompatActivity {
    private static final int SDK_PAY_FLAG = 1;
    @BindView(R.id.book_details_simple_name)
    TextView bookDetailsName;
    @BindView(R.id.book_details_simple_author)
    TextView bookDetailsAuthor;
    @BindView(R.id.book_details_simple_share_tv)
    TextView bookDetailsShareTv;
    @BindView(R.id.book_details_simple_iv)
    ImageView bookDetailsPhoto;
    @BindView(R.id.book_details_simple_content)
    TextView bookDetailsContentTv;
    @BindView(R.id.book_details_simple_browseNumber_tv)
    TextView bookDetailsBrowseNumberTv;
    @BindView(R.id.book_details_simple_cost_tv)
    TextView bookDetailsCostTv;
    @BindView(R.id.book_details_simple_countcollection_tv)
    TextView bookDetailsCountCollectionTv;
    @BindView(R.id.book_details_readbook_tv)
    TextView bookDetailsReadbookTv;
    @BindView(R.id.book_entity_details_simple_cost_tv)
    TextView entityBookCostTv;
    @BindView(R.id.book_details_ll_top)
    CustomRelativeLayout bookDetailsLlTop;
    @BindView(R.id.book_details_tv_comment_num)
    TextView bookDetailsTvCommentNum;
    @BindView(R.id.book_details_listview)    //评论列表
            InnerListview bookDetailsListview;
    @BindView(R.id.book_details_ll_bottom)  //底部评论框等
            LinearLayout bookDetailsLlBottom;
    @BindView(R.id.comment_layout_img_praise)
    ImageView commentLayoutImgPraise;
    @BindView(R.id.comment_layout_img_collection)
    ImageView commentLayoutImgCollection;
    @BindView(R.id.comment_layout_img_bookrack)
    ImageView commentLayoutImgBookRack;
    @BindView(R.id.comment_layout_img_share)
    ImageView commentLayoutImgShare;
    @BindView(R.id.comment_layout_edittext)
    EditText commentLayoutEdittext;//评论输入框
    @BindView(R.id.book_details_simple_buyvip_tv)
    TextView buyVipTv;
    @BindView(R.id.book_details_vip_logo)
    ImageView vipLogo;

    private Intent intent;
    /**
     * Set from the intent in onCreate, so it is null if the extra is missing. It is sent as the
     * comment, favourite and bookshelf key. It differs from mBookId, which the details response
     * supplies.
     */
    private String bookId = "";
    private String bookType = "";
    private String bookName = "";
    private String bookContent = "";
    private String userId = "";
    /**
     * Stays "" until the user-info request succeeds. The read check and updateBuyStatusUi test it
     * with equals("1"), so an empty value counts as not VIP.
     */
    private String isVip = "";
    private String feedId = "";
    private String isPaint = "";
    private String collectionId = "";
    /**
     * Holds the addType sent by http_collection. initBookDetails sets it to "1" when the book is
     * not yet a favourite and "2" when it already is, so one tap toggles the state.
     */
    private String shoucang = "";
    private String isCollection = "";
    private String catelogType = "";
    private String isBookCollection = "";
    /**
     * The same toggle code for the bookshelf: "1" means not on the shelf yet (add), "2" means
     * already on it (remove). http_addbookrack sends it as addType.
     */
    private String bookRack = "";
    /**
     * The id of the first catalogue entry returned by initSection. It is passed as section_id when
     * a non-type-1 book opens in StudyImageActivity, and stays "" until that request succeeds.
     */
    private String section_defautId = "";

    private String firstPhoto = "";
    private String author = "";
    private String id = "";
    /**
     * Holds the price formatted by df, so a server value of "0" becomes "0.00". The free-book
     * checks compare against that exact string. Before details load it is "", which counts as not
     * free.
     */
    private String price = "";
    private String entityPrice = "";
    private String countCollection = "";
    private String browseNumber = "";
    /**
     * "1" once the purchase-record request reports the book as bought. It stays "" if that request
     * fails.
     */
    private String paymentStatus = "";
    private String recordsType = "";
    private String discount = "";
    private String entityDiscount = "";

    private Activity activity;
    /**
     * The bookInfo id from the details response. It is used for purchases, browse records and the
     * study reader, while the comment and favourite calls use bookId instead.
     */
    private String mBookId = "";
    private int page = 1;
    private AbsAdapter<JavaBean> adapter;
    /**
     * The backing list of the comment adapter, created in initView. initComment only appends to
     * it, so every caller clears it first to avoid duplicate rows.
     */
    private List<JavaBean> datas;
    /**
     * Starting value shown as the share count. It goes up by one on each successful share and is
     * never sent to the server.
     */
    private int mShareNumber = 1685;

    private static final int REQUEST_BUY_VIP = 1;
    private static final int REQUEST_BUY_ENTITY_BOOK = 2;
    private BottomSheetDialog mBottomSheetDialog;
    /**
     * Always gives two decimals: "12.5" becomes "12.50" and "0" becomes "0.00".
     */
    private DecimalFormat df = new DecimalFormat("#0.00");
    /**
     * Callbacks from the share sheet opened by the share button. Only a successful share changes
     * the page; errors and cancels just show a toast.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param share_media 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }
        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Pre-increments, so with the starting value of 1685 the first successful share shows
            // 1686.
            bookDetailsShareTv.setText(String.valueOf(++mShareNumber));
        }
        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Shows the share error text to the user and logs it as well.
            Toasty.error(TutorBookDetailsActivity.this, t.getMessage(), Toast.LENGTH_LONG, false).show();
            Log.e("分享失败",String.valueOf(t.getMessage()));

        }
        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Log.e("分享失败","===============");
            ToastUtils.showSuccessToasty(TutorBookDetailsActivity.this, "分享取消");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_details_simple);
        // Must run right after setContentView so the @BindView fields exist before initData's
        // callbacks or initView touch them.
        ButterKnife.bind(this);
        activity = this;


        bookId = getIntent().getStringExtra("bookId");
        Log.e("从Intent中获得的bookId", "===========" + bookId);
        bookType = getIntent().getStringExtra("bookType");

        feedId = getIntent().getStringExtra("feedId");
        Log.e("从Intent中获得的feedid", "===========" + feedId);

        // Starts the asynchronous request chain. initView runs right after it, before any response
        // arrives, so the adapter and listeners are in place when data comes back.
        initData();
        initView();
    }

    private void initData() {
        // Fills in isVip first, then the chain goes on to the purchase record and the book
        // details. onActivityResult and a successful payment call this again to refresh all three.
        initUserInfo();

    }

    //我的购买记录（查询当前用户是否购买指定书籍）
    private void initUserBuyRecordInfo() {
        // Asks whether the user with userId has bought the book keyed by bookId. The result's
        // paymentStatus feeds the read check and the buy-button visibility.
        String address = "http://api.service.example/app/order/findUserBuyRecordsInfo" + "?" + "userInfo.id=" + userId + "&" + "buyRecordsId=" + bookId;
        new OkHttpUtil(this).get(address, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                JSONObject jsonObject = new JSONObject(data);
                JSONObject json_result = jsonObject.getJSONObject("result");
                paymentStatus = json_result.getString("paymentStatus");
                Log.e("是否购买", "========" + paymentStatus);

                // The details load only after paymentStatus is known, so updateBuyStatusUi inside
                // initBookDetails sees the current purchase state.
                initBookDetails();
            }

            @Override
            public void onError(String msg) {
                // On failure paymentStatus keeps its last value ("" on first load), and the
                // details still load so the page is not left blank.
                initBookDetails();
            }
        });
    }

    //检查是否是vip
    private void initUserInfo() {
        // The logged-in user id comes from shared preferences and is "" when none is stored. It is
        // reused by every later request and by the reader intents.
        userId = DefaultShared.getStringValue(this, "id", "");
        new OkHttpUtil(this).get("http://api.service.example/app/user/refreshUserInfo" + "?" + "id=" + userId, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                Log.e("个人信息返回", "========" + data);
                JSONObject jsonObject = new JSONObject(data);
                JSONObject json_result = jsonObject.getJSONObject("result");
                isVip = json_result.getString("isVip");
                Log.e("是不是会员", "========" + isVip);
                // 先查当前用户是否购买了标识bookId的书籍
                initUserBuyRecordInfo();
            }

            @Override
            public void onError(String msg) {
                // If the VIP lookup fails, isVip keeps its previous value and the chain still
                // continues.
                initUserBuyRecordInfo();
            }
        });
    }

    private void initView() {
        bookDetailsName.setText(bookName);
        datas = new ArrayList<>();
        // Each JavaBean row holds, in order, the comment id, the avatar path (relative to the
        // media host), the nickname, the creation time and the text. showData reads slots 2 to 5.
        adapter = new AbsAdapter<JavaBean>(this, datas, R.layout.item_comment) {
            @Override
            public void showData(ViewHolder vHolder, JavaBean data, int position) {
                CircleImageView cv_photo = vHolder.getView(R.id.item_comment_img_photo);
                TextView tv_name = vHolder.getView(R.id.item_comment_tv_name);
                TextView tv_time = vHolder.getView(R.id.item_comment_tv_time);
                TextView tv_content = vHolder.getView(R.id.item_comment_tv_content);

                GlidLoad.CircleImage(TutorBookDetailsActivity.this, "http://media.service.example/" + data.getJavabean2(), cv_photo);
                tv_name.setText(data.getJavabean3());
                tv_time.setText(data.getJavabean4());
                tv_content.setText(data.getJavabean5());
            }
        };
        bookDetailsListview.setAdapter(adapter);

        // Hooks the top container and the bottom comment bar to a layout listener kept by the
        // application class.
        WisdomApplication.addLayoutListener(bookDetailsLlTop, bookDetailsLlBottom);

        commentLayoutEdittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // Only the keyboard's send action is handled; any other action returns false so
                // the system handles it.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    //执行发送的动作
                    String content = commentLayoutEdittext.getText().toString().trim();
                    // Text is trimmed first, so input made only of spaces counts as empty and
                    // shows an error instead of being posted.
                    if (!TextUtils.isEmpty(content)) {
                        http_send(content);
                    } else {
                        ToastUtils.showErrorToasty(TutorBookDetailsActivity.this, "发送内容不能为空");

                    }
                    // Returning true consumes the send action even when the text was empty.
                    return true;
                }
                return false;
            }
        });
    }

    //初始化书籍的详细信息
    private void initBookDetails() {
        // Loads the details by feedId together with userId, so the response includes this user's
        // favourite and bookshelf flags along with the book info.
        String address = "http://api.service.example/app/readClass/findCoursewareInfo" + "?" + "id=" + feedId + "&" + "userId=" + userId;
        new OkHttpUtil(this).get(address, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                JSONObject jsonObject = new JSONObject(data);
                JSONObject json_result = jsonObject.getJSONObject("result");

                collectionId = json_result.getString("collectionId");
                Log.e("JOSN中result返回的收藏ID", "===========" + collectionId);

                id = json_result.getString("id");
                isCollection = json_result.getString("isCollection");
                Log.e("JOSN中result返回的是否收藏", "===========" + isCollection);
                Log.e("JOSN中countCollection", "===========" + json_result.getString("countCollection"));
                // Counts under 1000 are shown as (n + 1024) * 3; for example a server count of 5
                // is shown as 3087. Counts of 1000 or more are shown as they are. parseInt throws
                // if the value is not an integer.
                if (Integer.parseInt(json_result.getString("countCollection")) < 1000) {
                    countCollection = String.valueOf((Integer.parseInt(json_result.getString("countCollection")) + 1024) * 3);
                } else {
                    countCollection = json_result.getString("countCollection");
                }
                bookDetailsCountCollectionTv.setText(countCollection);
                isBookCollection = json_result.getString("isBookCollection");
                Log.e("JOSN中result返回的是否加入书架", "===========" + isBookCollection);

                // Sets the favourite icon and the next toggle code from the server flag. A value
                // other than "0" or "1" leaves both unchanged.
                if ("0".equals(isCollection)) {
                    commentLayoutImgCollection.setImageResource(R.mipmap.sc_wxz);
                    shoucang = "1";
                } else if ("1".equals(isCollection)) {
                    commentLayoutImgCollection.setImageResource(R.mipmap.sc_xz);
                    shoucang = "2";
                }
                if ("0".equals(isBookCollection)) {
                    commentLayoutImgBookRack.setImageResource(R.mipmap.sj_wxz);
                    bookRack = "1";

                } else if ("1".equals(isBookCollection)) {
                    commentLayoutImgBookRack.setImageResource(R.mipmap.sj_xz);
                    bookRack = "2";

                }

                //一些跟书本信息相关的字段
                JSONObject json_book = json_result.getJSONObject("bookInfo");

                Log.e("浏览量", "===========" + browseNumber);
                // Same display rule as the favourite count, but (n + 128) * 10; for example 20
                // views are shown as 1480.
                if (Integer.parseInt(json_book.getString("browseNumber")) < 1000) {
                    browseNumber = String.valueOf((Integer.parseInt(json_book.getString("browseNumber")) + 128) * 10);
                } else {
                    browseNumber = json_book.getString("browseNumber");
                }
                bookDetailsBrowseNumberTv.setText(browseNumber);
                bookDetailsShareTv.setText(String.valueOf(mShareNumber));
                mBookId = json_book.getString("id");
                Log.e("mBookId", "===========" + mBookId);
                // The section list is fetched again on every details reload, so section_defautId
                // is refreshed too.
                initSection(1);
                firstPhoto = json_book.getString("firstPhoto");
                Log.e("封面图片", "===========" + firstPhoto);
                entityDiscount = json_book.getString("entityDiscount");
                discount = json_book.getString("discount");

                catelogType = json_book.getString("catelogType");
                Log.e("书籍类型", "===========" + catelogType);
                bookName = json_book.getString("name");
                Log.e("书籍名字", "===========" + bookName);
                bookDetailsName.setText(bookName);
                author = json_book.getString("author");
                Log.e("作者名字", "===========" + author);
                // An empty author leaves the author view untouched instead of showing a bare
                // label.
                if (author == null || author.equals(""))
                    ;
                else {
                    bookDetailsAuthor.setText("作者： " + author);
                }
                // optString is used here, so a missing isPaint key gives "" instead of throwing
                // like the getString calls around it.
                isPaint = json_book.optString("isPaint");
                Log.e("是不是原创绘本", "===========" + isPaint);
                bookContent = json_book.getString("content");
                if (bookContent == null || bookContent.equals("")) {
                    bookDetailsContentTv.setVisibility(View.GONE);
                } else {
                    bookDetailsContentTv.setVisibility(View.VISIBLE);

                    // 文本简介
                    showBookDetails(bookDetailsContentTv, bookContent);
                    // 通过 TextView 的 tag 存储文本展开状态
                    bookDetailsContentTv.setTag(false);
                    bookDetailsContentTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Boolean isExpand = (Boolean) bookDetailsContentTv.getTag();
                            // When expanded, a tap collapses back to 3 lines with the shortened
                            // blurb. When collapsed, it shows the whole text with no line limit.
                            if (isExpand) {
                                bookDetailsContentTv.setMaxLines(3);
                                showBookDetails(bookDetailsContentTv, bookContent);
                            } else {
                                bookDetailsContentTv.setMaxLines(Integer.MAX_VALUE);
                                bookDetailsContentTv.setText("简介：" + bookContent);
                            }
                            bookDetailsContentTv.setTag(!isExpand);
                        }
                    });
                }

                entityPrice = json_book.getString("entityPrice");
                entityBookCostTv.setText("¥" + entityPrice + "元购买实体书");
                Log.e("实体书籍价格", "===========" + entityPrice);

                // Any value BigDecimal cannot parse throws NumberFormatException here, and the
                // buy-status update below is then skipped.
                price = df.format(new BigDecimal(json_book.getString("price")));
                bookDetailsCostTv.setText("¥" + price + "元购买电子书");
                Log.e("书籍价格", "===========" + price);

                // Runs after price, isVip and paymentStatus are all set, because it shows or hides
                // the buy buttons from them.
                updateBuyStatusUi();

                // The response can arrive after the user has left the page, so the image load is
                // skipped once the activity is destroyed.
                if (activity != null && !activity.isDestroyed()) {
                    GlidLoad.SetImagView_book(TutorBookDetailsActivity.this, "http://media.service.example/" + json_book.getString("firstPhoto"), bookDetailsPhoto);
                }
                bookDetailsPhoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the cover only posts a browse record for mBookId; it does not
                        // open the book.
                        addUserRecordsInfo(mBookId);
                    }
                });
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    // 展示书籍的详细内容
    private void showBookDetails(TextView detailTextView, String content) {
        int showWordCount;
        float textSize, showTextWidth;

        // 统计该TextView内能显示字的宽度（以汉字为准）
        Paint paint = new Paint();
        // The width of one CJK character at 13sp is measured and used as the unit for how many
        // characters fit.
        textSize = DensityUtil.sp2px(this, 13);
        paint.setTextSize(textSize);
        textSize = paint.measureText("龙");

        // 通过 TextView 能显示文本的总宽度和单个汉字所占宽度，统计出能显示多少汉字
        showTextWidth = detailTextView.getMeasuredWidth();
        // Allows about 2.5 widths' worth of characters. For example, a 1000px-wide view with 40px
        // characters gives 1000 / 40 * 2.5 = 62 characters before truncation.
        showWordCount = (int) (showTextWidth / textSize * 2.5);

        // 截取显示文本
        String suffix = "";
        // Only text longer than the limit is cut, and only then is an ellipsis added; shorter text
        // is shown whole.
        if (content.length() > showWordCount) {
            content = content.substring(0, showWordCount);
            suffix = "…";
        }
        detailTextView.setText("简介：" + content + suffix);
    }

    //初始化评论列表
    private void initComment() {
        Map<String, Object> map = new HashMap<>();
        // Always requests the first 15 comments; the total from the response is shown in the
        // heading, while only this page is listed.
        map.put("pageIndex", 1);
        map.put("pageSize", 15);
        map.put("commentId", bookId);
        new OkHttpUtil(this).post("http://api.service.example/app/userCommentInfo/listUserCommentInfo", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                Log.e("评论列表返回", "===========" + data);
                JSONObject jsonObject = new JSONObject(data);
                JSONObject json_result = jsonObject.getJSONObject("result");
                String total = json_result.getString("total");
                bookDetailsTvCommentNum.setText("读后感（" + total + "）");
                JSONArray jsonArray = json_result.getJSONArray("list");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject json_array = jsonArray.getJSONObject(i);
                    JSONObject json_user = json_array.getJSONObject("userInfo");
                    String name = json_user.getString("nickName");
                    String photo = json_user.getString("photo");
                    String createTime = json_array.getString("createTime");
                    String content = json_array.getString("content");
                    JavaBean javaBean = new JavaBean();
                    javaBean.setJavabean1(json_array.getString("commentId"));
                    javaBean.setJavabean2(photo);
                    javaBean.setJavabean3(name);
                    javaBean.setJavabean4(createTime);
                    javaBean.setJavabean5(content);
                    // Appends to the shared list, so the list must be cleared before this runs or
                    // rows will repeat.
                    datas.add(javaBean);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing before the reload keeps the list from doubling each time the user comes back
        // from another screen, such as the full comment page.
        datas.clear();
        initComment();
    }

    @OnClick({R.id.book_title_left, R.id.book_details_simple_buyvip_tv,   //返回/成为会员
            R.id.book_details_readbook_tv, R.id.book_details_simple_cost_tv, R.id.book_entity_details_simple_cost_tv,  //阅读/购买电子书/购买实体书
            R.id.comment_layout_img_share, R.id.comment_layout_img_bookrack, R.id.comment_layout_img_praise, R.id.comment_layout_img_collection,
            R.id.book_details_tv_more})                        //分享/书架/点赞/收藏/查看更多评论
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.book_title_left:
                finish();
                break;
            //阅读区
            case R.id.book_details_readbook_tv:
                //入口判断
                if (price.equals("0.00") || isVip.equals("1") || paymentStatus.equals("1")) {
                    startToRead();
                } else {
                    ToastUtils.showErrorToasty(TutorBookDetailsActivity.this, "您还未购买此书，请购买或成为VIP后阅读");
                }

                break;
            case R.id.book_details_simple_buyvip_tv:
                // Only a non-VIP ("0") opens the membership screen. Its result, whatever the
                // resultCode, re-runs initData in onActivityResult.
                if (isVip.equals("0")) {
                    buyVipTv.setVisibility(View.VISIBLE);
                    intent = new Intent(TutorBookDetailsActivity.this, MemberActivity.class);
                    startActivityForResult(intent, REQUEST_BUY_VIP);
                } else {
                    buyVipTv.setVisibility(View.GONE);
                }

                break;
            //购买区
            case R.id.book_details_simple_cost_tv:
                // Marks this as an e-book purchase. The entity-book branch uses "3" instead.
                recordsType = "1";
                PayManager manager = new PayManager(this);
                PayTypeSheetDialog dialog = new PayTypeSheetDialog(this);
                dialog.popup(new PayTypeSheetDialog.PayTypeSelectListener() {
                    @Override
                    public void onSelectWechat() {
                        // The first argument picks the payment channel: "2" for the WeChat choice
                        // and "1" for the Alipay choice. On success, BuyBookCallback reloads the
                        // page data.
                        manager.payBuyBook("2", price, discount, mBookId, bookName, userId, recordsType, new BuyBookCallback());
                    }

                    @Override
                    public void onSelectAlipay() {
                        manager.payBuyBook("1", price, discount, mBookId, bookName, userId, recordsType, new BuyBookCallback());
                    }
                });

                break;
            case R.id.book_entity_details_simple_cost_tv:
                recordsType = "3";
                // The physical-book purchase happens in its own screen, which gets the entity
                // price, discount, name, bookInfo id and cover. Returning from it reloads the
                // data.
                intent = new Intent(TutorBookDetailsActivity.this, BuyEntityBookActivity.class);
                intent.putExtra("entityPrice", entityPrice);
                intent.putExtra("entityDiscount", entityDiscount);
                intent.putExtra("bookName", bookName);
                intent.putExtra("bookId", mBookId);
                intent.putExtra("firstPhoto", firstPhoto);
                startActivityForResult(intent, REQUEST_BUY_ENTITY_BOOK);
                break;

            //下方评论和点赞以及收藏区
            case R.id.comment_layout_img_collection:
                http_collection();
                break;
            // Despite the praise icon, this tap opens the full comment screen, the same as the
            // "more" link.
            case R.id.comment_layout_img_praise:
                intent = new Intent(TutorBookDetailsActivity.this, MoreCommentActivity.class);
                intent.putExtra("commentId", bookId);
                startActivity(intent);
                break;
            case R.id.comment_layout_img_bookrack:
                http_addbookrack();
                break;
            case R.id.book_details_tv_more:
                intent = new Intent(TutorBookDetailsActivity.this, MoreCommentActivity.class);
                intent.putExtra("commentId", bookId);
                startActivity(intent);
                break;
            case R.id.comment_layout_img_share:

                // The share link and text are fixed and do not depend on this book. Results come
                // back through shareListener.
                UMWeb web = new UMWeb("http://api.service.example/app/appDownLoad");
                web.setTitle("K15星河学习");
                web.setDescription("K15星河学习app是一款集幼儿、小学、初中、高中、职业高中的课内外读物为一体的读书软件。");//描述
                new ShareAction(this).withMedia(web)
                        .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(shareListener).open();

                break;
        }
    }

    private void startToRead() {
        Intent intent;
        // Catalogue type "1" opens the cover-first reader keyed by bookId. Any other type opens
        // the image study reader at the first image of the default section, keyed by mBookId.
        if ("1".equals(catelogType)) {
            intent = new Intent(this, ReadOutFirstPhotoActivity.class);
            intent.putExtra("out_bookId", bookId);
            intent.putExtra("feedId", feedId);
            intent.putExtra("firstPhoto", firstPhoto);
            intent.putExtra("userId", userId);
            intent.putExtra("isVip", isVip);
            intent.putExtra("price", price);
            intent.putExtra("paymentStatus", paymentStatus);
            intent.putExtra("discount", discount);
            intent.putExtra("bookName", bookName);
            // Both readers get the same pricing and VIP extras, so they can apply their own access
            // checks. onlyReadType is "1" here and "2" in the other branch.
            intent.putExtra("onlyReadType", "1");
            intent.putExtra("whereComeFrom", "JFLIBRARY");
            startActivity(intent);

        } else {
            intent = new Intent(this, StudyImageActivity.class);
            intent.putExtra("image_index", 0);
            intent.putExtra("bookinfo_id", mBookId);
            intent.putExtra("section_id", section_defautId);
            intent.putExtra("feedId", feedId);
            intent.putExtra("userId", userId);
            intent.putExtra("isVip", isVip);
            intent.putExtra("price", price);
            intent.putExtra("paymentStatus", paymentStatus);
            intent.putExtra("discount", discount);
            intent.putExtra("bookName", bookName);
            intent.putExtra("onlyReadType", "2");
            intent.putExtra("whereComeFrom", "JFLIBRARY");
            startActivity(intent);
        }
    }

    //书籍章节列表
    private void initSection(final int i) {
        // Page index, size "5" and bookId go in the form body. Only the first entry is used, and
        // only to set the default section.
        Map<String, Object> map = new HashMap<>();
        map.put("bookInfo.id", bookId);
        map.put("pageIndex", i);
        map.put("pageSize", "5");
        new OkHttpUtil(this).post("http://api.service.example/app/readClass/listBookCatalogInfo", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                Log.e("课外阅读章节返回", "========" + data);
                JSONObject jsonObject = new JSONObject(data);
                JSONArray jsonArray = jsonObject.getJSONArray("result");

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject json_array = jsonArray.getJSONObject(i);
                    // Only the first entry of page 1 is kept as the default section; later entries
                    // are read but ignored.
                    if (page == 1 && i == 0) {
                        section_defautId = json_array.getString("id");
                        Log.e("section_defautId", "===========" + section_defautId);
                    }
                }
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    private void http_send(String content) {
        Map<String, Object> map = new HashMap<>();
        map.put("commentId", bookId);
        map.put("content", content);
        map.put("userInfo.id", userId);
        new OkHttpUtil(this).post("http://api.service.example/app/userCommentInfo/addUserCommentInfo", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                ToastUtils.showSuccessToasty(TutorBookDetailsActivity.this, "发送成功");
                // After a successful post the input is emptied and the list is rebuilt from page
                // 1, so the new comment appears if it is on that page.
                commentLayoutEdittext.setText("");
                datas.clear();
                initComment();

            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    private void http_collection() {
        Log.e("收藏方法中的shoucang", "===========" + shoucang);
        Log.e("收藏方法中的ids", "===========" + collectionId);
        Map<String, Object> map = new HashMap<>();
        map.put("type", 3);
        map.put("classType", 3);
        map.put("collectionId", bookId);
        map.put("userInfo.id", userId);
        // addType is "1" to add or "2" to remove, and ids carries the existing favourite id from
        // the details response.
        map.put("addType", shoucang);
        map.put("ids", collectionId);

        new OkHttpUtil(this).post("http://api.service.example/app/userCollectionInfo/addUserCollectionInfo", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                // shoucang still holds the value that was sent, so the toast matches the action
                // just done. The details reload then sets the opposite value for the next tap.
                if ("1".equals(shoucang)) {
                    ToastUtils.showSuccessToasty(TutorBookDetailsActivity.this, "收藏成功");
                } else {
                    ToastUtils.showSuccessToasty(TutorBookDetailsActivity.this, "取消收藏");
                }

                datas.clear();
                adapter.notifyDataSetChanged();
                // Reloading the details refreshes the favourite icon, counters and toggle codes.
                // The comment list is cleared and refetched at the same time.
                initBookDetails();
                initComment();
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    private void http_addbookrack() {
        Map<String, Object> map = new HashMap<>();
        map.put("classType", "1");
        map.put("collectionId", bookId);
        map.put("addType", bookRack);
        map.put("ids", bookId);
        // The user id is read again from shared preferences here instead of using the cached
        // userId field.
        map.put("userInfo.id", DefaultShared.getStringValue(this, "id", ""));
        new OkHttpUtil(this).post("http://api.service.example/app/userBookCollectionInfo/addUserBookCollectionInfo", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                if ("1".equals(bookRack)) {
                    ToastUtils.showSuccessToasty(TutorBookDetailsActivity.this, "加入书架");
                } else {
                    ToastUtils.showSuccessToasty(TutorBookDetailsActivity.this, "删除书架");
                }

                // Resets the page counter that initSection's default-section check compares
                // against, before the details reload calls initSection again.
                page = 1;
                datas.clear();
                adapter.notifyDataSetChanged();
                initBookDetails();
                initComment();

            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    //浏览量
    private void addUserRecordsInfo(String bookId) {
        // Posts a view record for the given book id. The response is ignored, and the shown browse
        // count is not updated until the next details load.
        Map<String, Object> map = new HashMap<>();
        map.put("type", "1");
        map.put("recordId", bookId);
        map.put("userInfo.id", userId);
        map.put("recordType", "1");
        new OkHttpUtil(this).post("http://api.service.example/app/UserRecordsInfo/addUserRecordsInfo", map, new OkHttpUtil.HttpCallback() {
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
        //分享回调
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

        // Both purchase flows re-run the whole load chain when their screen returns, whatever the
        // result code, so the VIP, purchase and button states are refreshed.
        switch (requestCode) {
            case REQUEST_BUY_VIP:
                initData();
                break;
            case REQUEST_BUY_ENTITY_BOOK:
                initData();
                break;
        }
    }

    /**
     * 购买按钮状态更新
     */
    private void updateBuyStatusUi(){
        // The become-VIP button shows only for non-VIP users. The e-book buy button hides once the
        // book is free, bought or covered by VIP.
        if(isVip.equals("1")){
            buyVipTv.setVisibility(View.GONE);
        }else{
            buyVipTv.setVisibility(View.VISIBLE);
        }

        if(isVip.equals("1") || price.equals("0.00") ||paymentStatus.equals("1")){
            bookDetailsCostTv.setVisibility(View.GONE);
        }else {
            bookDetailsCostTv.setVisibility(View.VISIBLE);
        }

        // The VIP badge shows for any book with a non-zero price, whatever the user's own status.
        if(price.equals(("0.00"))) {
            vipLogo.setVisibility(View.GONE);
        }else{
            vipLogo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Passed to PayManager for e-book purchases. Only success is handled: it re-runs initData so
     * paymentStatus and the buy buttons are updated.
     */
    class BuyBookCallback implements PayManager.PayCallback{

        @Override
        public void onPaySuccess() {
            initData();
        }
    }
}
