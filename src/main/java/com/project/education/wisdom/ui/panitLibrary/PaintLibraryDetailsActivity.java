/*
 * Shows the detail page for one picture-book item, filled from three requests run as a chain. The
 * chain loads the user's VIP flag, then the purchase record, then the item details, and each step
 * starts from the previous one's success or error callback. That order means userId, isVip and
 * paymentStatus are set before the details arrive and updateBuyStatusUi decides which buy buttons
 * show. The comment list is reloaded on every resume and after each action that changes server
 * state. Buttons start reading, pay by WeChat or Alipay, buy a printed copy, toggle favourite or
 * shelf, or share; a purchase or a VIP signup re-runs the whole chain.
 */
package com.project.education.wisdom.ui.panitLibrary;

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
 * 获取的参数有：
 * bookId：书本的id
 * bookName：书本的名字
 * catelogType：书本的类型
 * bookContent：书本的描述
 * author：作者
 * price：原价
 * entityPrice：实体书原价
 * discount：电子书折扣
 * entityDiscount：实体书折扣
 * section_defautId：书本第一篇文章的默认ID
 * mBookId：从后台获得的书本的id
 * bookType：由上一界面传递而来的书本的类型
 */

public class PaintLibraryDetailsActivity extends AppCompatActivity {
    /**
     * Formats the e-book price with two decimals, so "0" becomes "0.00" and "12.5" becomes
     * "12.50". The free-book checks compare against the literal "0.00" and depend on this format.
     */
    private DecimalFormat df = new DecimalFormat("#0.00");

    @BindView(R.id.book_details_listview)
    InnerListview bookDetailsListview;
    @BindView(R.id.book_details_ll_top)
    CustomRelativeLayout bookDetailsLlTop;
    @BindView(R.id.book_details_ll_bottom)
    LinearLayout bookDetailsLlBottom;
    @BindView(R.id.comment_layout_edittext)
    EditText commentLayoutEdittext;
    @BindView(R.id.comment_layout_img_praise)
    ImageView commentLayoutImgPraise;
    @BindView(R.id.comment_layout_img_collection)
    ImageView commentLayoutImgCollection;
    @BindView(R.id.comment_layout_img_bookrack)
    ImageView commentLayoutImgBookRack;
    @BindView(R.id.comment_layout_img_share)
    ImageView commentLayoutImgShare;
    @BindView(R.id.book_details_readbook_tv)
    TextView bookDetailsReadbookTv;
    /**
     * Kept so the details callback can skip the cover image load once the activity has been
     * destroyed.
     */
    private Activity activity;

    /**
     * Reused for each navigation started from onViewClicked; it only holds the most recently built
     * Intent.
     */
    private Intent intent;

    @BindView(R.id.book_details_vip_logo)
    ImageView vipLogo;

    /**
     * 封面图片名字，作者，价格，折扣，收藏数量，内容，评论内容，浏览数量
     */

    @BindView(R.id.book_details_simple_iv)
    ImageView bookDetailsPhoto;
    @BindView(R.id.book_details_simple_name)
    TextView bookDetailsName;
    @BindView(R.id.book_details_simple_author)
    TextView bookDetailsAuthor;
    @BindView(R.id.book_details_simple_cost_tv)
    TextView bookDetailsCostTv;
    @BindView(R.id.book_details_simple_countcollection_tv)
    TextView bookDetailsCountCollectionTv;
    @BindView(R.id.book_details_simple_content)
    TextView bookDetailsContentTv;
    @BindView(R.id.book_details_tv_comment_num)
    TextView bookDetailsTvCommentNum;
    @BindView(R.id.book_details_simple_browseNumber_tv)
    TextView bookDetailsBrowseNumberTv;
    @BindView(R.id.book_details_simple_buyvip_tv)
    TextView buyVipTv;
    @BindView(R.id.book_entity_details_simple_cost_tv)
    TextView entityBookCostTv;

    /**
     * bookId：图书的id，由上一界面传递而来
     * bookType：图书的类型，由上一界面传递而来
     * bookName：图书的名字
     * bookContent：图书的简介
     * userId：个人的id，由个人信息中获得
     * IsVip：是不是会员，由个人信息中获得
     * feedId：由上一界面传递而来
     * collectionId：由JSON的result中获得
     * shoucang：收藏状态，若本身收藏，则为2，若初次收藏，则为1
     * isCollection：从JSON的result中返回的数据
     * catelogType：从JSON中返回的数据
     * isBookCollection：从JSON中返回的数据
     * bookRack：书架状态，若已收藏，则为2，收藏则为1
     * section_defautId：默认的第一篇文章的id
     * firstPhoto：图书封面图片
     * author：作者
     * id：图书的id
     * price：图书电子书的价格
     * entityPrice：图书实体书价格
     * countCollection：图书收藏数量
     * browseNumber：图书浏览数量
     */
    private String bookId = "";
    private String bookType = "";
    private String bookName = "";
    private String bookContent = "";
    private String userId = "";
    /**
     * Set from the user refresh: "1" counts as a member and "0" as a non-member. If that request
     * fails it stays empty, so neither check matches: reading stays locked unless the book is free
     * or bought, and a VIP button click takes its hide branch.
     */
    private String isVip = "";
    private String feedId = "";
    private String isPaint = "";
    /**
     * Returned with the details and sent as ids when the favourite is toggled.
     */
    private String collectionId = "";
    /**
     * Sent as addType when toggling the favourite: "1" while the item is not collected, "2" while
     * it is. It stays empty until a details response brings isCollection "0" or "1".
     */
    private String shoucang = "";
    private String isCollection = "";
    private String catelogType = "";
    private String isBookCollection = "";
    /**
     * Sent as addType for the shelf toggle: "1" adds and "2" removes, chosen from isBookCollection
     * in the last details response.
     */
    private String bookRack = "";
    /**
     * Id of the first catalog entry, filled by initSection. Until that request returns it is
     * empty, and StudyImageActivity then receives an empty section_id.
     */
    private String section_defautId = "";
    private String firstPhoto = "";
    private String author = "";
    private String id = "";
    /**
     * Holds df's output, for example "0.00" for a free book, so the string comparisons elsewhere
     * work.
     */
    private String price = "";
    private String entityPrice = "";
    private String countCollection = "";
    private String browseNumber = "";
    /**
     * Only "1" counts as bought, both for the reading gate and for hiding the e-book price button.
     * A failed record request leaves the previous value in place.
     */
    private String paymentStatus = "";
    private String recordsType = "";
    private String discount = "";
    private String entityDiscount = "";

    /**
     * Backing list of the comment adapter. initComment only appends, so every caller clears it
     * first to keep rows from repeating.
     */
    private List<JavaBean> datas;
    private AbsAdapter<JavaBean> adapter;
    /**
     * initSection checks this so only the first item of the first page becomes section_defautId;
     * it is reset to 1 after a shelf change.
     */
    private int page = 1;

    private BottomSheetDialog mBottomSheetDialog;

    /**
     * 从后台获得的书本的id
     */
    private String mBookId = "";
    /**
     * Request codes matched in onActivityResult; both trigger a full reload of user, purchase and
     * book data.
     */
    private static final int REQUEST_BUY_VIP = 0x001;
    private static final int REQUEST_BUY_ENTITY_BOOK = 0x002;

    private static final int SDK_PAY_FLAG = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_book_details_simple);
        ButterKnife.bind(this);
        activity = this;
        // bookId keys comments, favourites, the shelf and the catalog request, and feedId selects
        // the detail record. Both come only from the launching Intent and are null if the extra is
        // absent.
        bookId = getIntent().getStringExtra("bookId");
        Log.e("从Intent中获得的bookId", "===========" + bookId);
        bookType = getIntent().getStringExtra("bookType");
        feedId = getIntent().getStringExtra("feedId");
        Log.e("从Intent中获得的feedid", "===========" + feedId);
        // initData only starts the request chain; initView then builds the list and adapter. datas
        // therefore exists before onResume, which always follows onCreate and clears it.
        initData();
        initView();
    }

    /**
     * 加载数据
     */
    private void initData() {
        // Starts the chain initUserInfo, then initUserBuyRecordInfo, then initBookDetails. It is
        // re-run after purchases and VIP signup to refresh every flag.
        initUserInfo();
    }

    /**
     * 查询购买记录
     */
    private void initUserBuyRecordInfo() {
        // Requests the purchase record for this user and bookId. Success and error both go on to
        // initBookDetails, so the page loads without a record; on error paymentStatus keeps its
        // old value.
        new OkHttpUtil(this).get("http://api.learning.example/app/order/findUserBuyRecordsInfo?"
                + "userInfo.id=" + userId
                + "&buyRecordsId=" + bookId

                , new OkHttpUtil.HttpCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String data) throws JSONException {
                        JSONObject json_result = new JSONObject(data).
                                getJSONObject("result");
                        // Stored before initBookDetails runs, because updateBuyStatusUi at the end
                        // of the details callback reads it.
                        paymentStatus = json_result.getString("paymentStatus");
                        Log.e("是否购买", "========" + paymentStatus);
                        initBookDetails();
                    }

                    @Override
                    public void onError(String msg) {
                        initBookDetails();
                    }
                });
    }

    private void initUserInfo() {
        // The user id is the value stored under "id" in DefaultShared; an empty string is sent
        // when nothing is stored.
        userId = DefaultShared.getStringValue(this, "id", "");
        new OkHttpUtil(this).get("http://api.learning.example/app/user/refreshUserInfo?"
                + "id=" + userId
                , new OkHttpUtil.HttpCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String data) throws JSONException {
                        Log.e("个人信息返回", "========" + data);
                        JSONObject json_result = new JSONObject(data).
                                getJSONObject("result");
                        isVip = json_result.getString("isVip");
                        Log.e("是不是会员", "========" + isVip);
                        // Chained here rather than run in parallel, so isVip is set before the
                        // details callback decides button visibility. The error path continues the
                        // chain as well.
                        initUserBuyRecordInfo();
                    }

                    @Override
                    public void onError(String msg) {
                        initUserBuyRecordInfo();
                    }
                });
    }

    private void initView() {
        // bookName is still empty at this point; initBookDetails sets the real name when its
        // response arrives.
        bookDetailsName.setText(bookName);

        datas = new ArrayList<>();
        // Each row shows the avatar (javabean2, a path appended to the media host), the nickname
        // (javabean3), the time (javabean4) and the text (javabean5). javabean1 holds the comment
        // id and is not displayed.
        adapter = new AbsAdapter<JavaBean>(this, datas, R.layout.item_comment) {
            @Override
            public void showData(ViewHolder vHolder, JavaBean data, int position) {
                CircleImageView cv_photo = (CircleImageView) vHolder.getView(R.id.item_comment_img_photo);
                TextView tv_name = (TextView) vHolder.getView(R.id.item_comment_tv_name);
                TextView tv_time = (TextView) vHolder.getView(R.id.item_comment_tv_time);
                TextView tv_content = (TextView) vHolder.getView(R.id.item_comment_tv_content);
                GlidLoad.CircleImage(PaintLibraryDetailsActivity.this,
                        "http://media.learning.example/" + data.getJavabean2(),
                        cv_photo);
                tv_name.setText(data.getJavabean3());
                tv_time.setText(data.getJavabean4());
                tv_content.setText(data.getJavabean5());
            }
        };
        bookDetailsListview.setAdapter(adapter);

        WisdomApplication.addLayoutListener(bookDetailsLlTop, bookDetailsLlBottom);

        commentLayoutEdittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // Only the Send action is consumed. Whitespace-only input trims to empty and is
                // rejected with a toast instead of being posted. Other actions return false so the
                // system handles them.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    String content = commentLayoutEdittext.getText().
                            toString().
                            trim();
                    if (!TextUtils.isEmpty(content)) {
                        http_send(content);
                    } else {
                        ToastUtils.showErrorToasty(PaintLibraryDetailsActivity.this, "发送内容不能为空");
                    }
                    return true;
                }
                return false;
            }
        });
    }
    private void initBookDetails() {
        // Loads the detail record by feedId for this user. Its result carries the favourite and
        // shelf state plus a nested bookInfo object with the book's own fields.
        new OkHttpUtil(this).get("http://api.learning.example/app/consulateInfo/findPaintInfo?"
                + "id=" + feedId
                + "&userId=" + userId
                , new OkHttpUtil.HttpCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String data) throws JSONException {
                        JSONObject json_result = new JSONObject(data).
                                getJSONObject("result");
                        collectionId = json_result.getString("collectionId");
                        Log.e("JOSN中result返回的收藏ID", "===========" + collectionId);
                        id = json_result.getString("id");
                        isCollection = json_result.getString("isCollection");
                        Log.e("JOSN中result返回的是否收藏", "===========" + isCollection);
                        Log.e("JOSN中countCollection", "===========" + json_result.getString("countCollection"));

                        // Counts under 1000 are shown as (count + 1024) * 3, so a raw 5 shows 3087
                        // and 0 shows 3072; counts of 1000 or more are shown as received.
                        if (Integer.parseInt(json_result.getString("countCollection")) < 1000) {
                            countCollection = String.valueOf(((Integer.parseInt(json_result.getString("countCollection")) + 1024) * 3));
                        } else {
                            countCollection = json_result.getString("countCollection");
                        }
                        bookDetailsCountCollectionTv.setText(countCollection);

                        isBookCollection = json_result.getString("isBookCollection");
                        Log.e("JOSN中result返回的是否加入书架", "===========" + isBookCollection);
                        // isCollection sets both the icon and the next toggle action. "0" means
                        // not collected, so the next tap adds (shoucang "1"); "1" means collected,
                        // so the next tap removes (shoucang "2"). Any other value leaves both
                        // unchanged.
                        if ("0".equals(isCollection)) {
                            commentLayoutImgCollection.setImageResource(R.mipmap.sc_wxz);
                            shoucang = "1";
                        } else if ("1".equals(isCollection)) {
                            commentLayoutImgCollection.setImageResource(R.mipmap.sc_xz);
                            shoucang = "2";
                        }
                        // The same mapping for the shelf: "0" shows the empty icon and makes the
                        // next tap add, and "1" shows the filled icon and makes it remove.
                        if ("0".equals(isBookCollection)) {
                            commentLayoutImgBookRack.setImageResource(R.mipmap.sj_wxz);
                            bookRack = "1";
                        } else if ("1".equals(isBookCollection)) {
                            commentLayoutImgBookRack.setImageResource(R.mipmap.sj_xz);
                            bookRack = "2";
                        }

                        JSONObject json_book = json_result.
                                getJSONObject("bookInfo");
                        /**
                         * 浏览量的判断
                         */
                        Log.e("浏览量", "===========" + browseNumber);
                        // Browse counts under 1000 become (count + 128) * 10, so 20 shows 1480 and
                        // 0 shows 1280; larger counts pass through unchanged.
                        if (Integer.parseInt(json_book.getString("browseNumber")) < 1000) {
                            browseNumber = String.valueOf(((Integer.parseInt(json_book.getString("browseNumber")) + 128) * 10));
                        } else {
                            browseNumber = json_book.getString("browseNumber");
                        }
                        bookDetailsBrowseNumberTv.setText(browseNumber);

                        // mBookId is the book id from bookInfo. It is used for purchases, the
                        // printed-copy screen, the reading record and StudyImageActivity, while
                        // bookId from the Intent keys comments, favourites, shelf and catalog.
                        mBookId = json_book.getString("id");
                        Log.e("mBookId", "===========" + mBookId);

                        // Fired before the remaining fields are read; it posts bookId, which is
                        // already set, and records the first section id on its own.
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
                        if (author != null && !author.equals("")) {
                            bookDetailsAuthor.setText("作者： " + author);
                        }
                        // optString gives an empty string when isPaint is absent, unlike the
                        // surrounding getString calls, which throw JSONException on a missing key.
                        isPaint = json_book.optString("isPaint");
                        Log.e("是不是原创绘本", "===========" + isPaint);
                        bookContent = json_book.getString("content");
                        if (bookContent != null && !bookContent.equals("")) {
                            bookDetailsContentTv.setVisibility(View.VISIBLE);

                            // The summary starts collapsed: showBookDetails cuts the text, and the
                            // Boolean tag records expanded as false for the click listener to read
                            // and flip.
                            showBookDetails(bookDetailsContentTv, bookContent);
                            bookDetailsContentTv.setTag(false);
                            bookDetailsContentTv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // If expanded, the view goes back to three lines and the cut
                                    // text; if collapsed, it gets unlimited lines and the full
                                    // summary. The tag is flipped after either branch.
                                    Boolean isExpand = (Boolean) bookDetailsContentTv.getTag();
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
                        } else {
                            bookDetailsContentTv.setVisibility(View.GONE);
                        }
                        // The printed-copy price is shown as received, while the e-book price goes
                        // through df so it matches the "0.00" checks.
                        entityPrice = json_book.getString("entityPrice");
                        entityBookCostTv.setText("¥" + entityPrice + "元购买实体书");
                        Log.e("实体书籍价格", "===========" + entityPrice);
                        // new BigDecimal throws NumberFormatException if price is not a decimal
                        // string.
                        price = df.format(new BigDecimal(json_book.getString("price")));
                        bookDetailsCostTv.setText("¥" + price + "元购买电子书");
                        Log.e("书籍价格", "===========" + price);

                        // Runs once price is set; isVip and paymentStatus were filled earlier in
                        // the chain.
                        updateBuyStatusUi();

                        // Skips the Glide load once the activity is destroyed, since the response
                        // can arrive after the user has left the page.
                        if (activity != null && !activity.isDestroyed()) {
                            GlidLoad.SetImagView_book(PaintLibraryDetailsActivity.this, "http://media.learning.example/" + json_book.getString("firstPhoto"), bookDetailsPhoto);
                        }
                        // Tapping the cover records a read of mBookId in the user's history; it
                        // does not open the reader.
                        bookDetailsPhoto.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                addUserRecordsInfo(mBookId);
                            }
                        });
                    }

                    @Override
                    public void onError(String msg) {

                    }
                });
    }
    /**
     * 显示书本详情（截断为约两行半，末尾加省略号）
     * @param detailTextView
     * @param content
     */
    private void showBookDetails(TextView detailTextView,String content) {
        // A measured width of 0 means the view has not been laid out yet. The method hands a call
        // to itself with the same content to DensityUtil.afterLayout and returns without setting
        // any text.
        if (detailTextView.getMeasuredWidth() == 0) { // not laid out yet: cut from its width once it is
            final String all = content;
            DensityUtil.afterLayout(detailTextView, () -> showBookDetails(detailTextView, all));
            return;
        }
        // Measures one CJK glyph at 13sp and fits 2.5 lines' worth. A 600px view with 40px glyphs
        // gives 600 / 40 * 2.5 = 37.5, truncated to 37 characters; a 50-character summary is then
        // cut to 37 plus an ellipsis, and a 30-character one is shown whole.
        Paint paint = new Paint();
        paint.setTextSize(DensityUtil.sp2px(this, 13));
        float singleWordLength = paint.measureText("龙");
        float tvLength = detailTextView.getMeasuredWidth();
        int showWordCount = (int) ((tvLength / singleWordLength) * 2.5);

        String suffix = "";
        if (content.length() > showWordCount) {
            content = content.substring(0, showWordCount);
            suffix = "…";
        }
        // The "简介：" prefix is added after counting, so the displayed line holds a few more
        // characters than showWordCount.
        detailTextView.setText("简介：" + content + suffix);
    }

    /**
     * Fetches only the first page of up to 15 comments for bookId, sets the header count from
     * total and appends the rows to datas.
     */
    private void initComment() {
        Map<String, Object> map = new HashMap<>();
        map.put("pageIndex", 1);
        map.put("pageSize", 15);
        map.put("commentId", bookId);
        new OkHttpUtil(this).post("http://api.learning.example/app/userCommentInfo/listUserCommentInfo",
                map,
                new OkHttpUtil.HttpCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String data) throws JSONException {
                        Log.e("评论列表返回", "===========" + data);
                        JSONObject json_result = new JSONObject(data).
                                getJSONObject("result");
                        String total = json_result.getString("total");
                        // total is the server's overall count and can exceed the at most 15 rows
                        // listed here; MoreCommentActivity shows the rest.
                        bookDetailsTvCommentNum.setText("读后感（" + total + "）");
                        JSONArray jsonArray = json_result.getJSONArray("list");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject json_array = jsonArray.getJSONObject(i);
                            JSONObject json_user = json_array.
                                    getJSONObject("userInfo");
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
        // Clearing before the reload keeps rows from doubling each time the user comes back, for
        // example after writing in MoreCommentActivity.
        datas.clear();
        initComment();
    }

    @OnClick({R.id.book_title_left, R.id.comment_layout_img_praise, R.id.comment_layout_img_collection,
            R.id.comment_layout_img_bookrack, R.id.comment_layout_img_share,R.id.book_details_readbook_tv,
            R.id.book_details_tv_more,R.id.book_details_simple_cost_tv,R.id.book_entity_details_simple_cost_tv,
            R.id.book_details_simple_buyvip_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.book_details_readbook_tv:
                // Reading is allowed for a free book, a member or a bought copy. Fields left empty
                // by a failed request match none of these.
                if (price.equals("0.00") || isVip.equals("1") || paymentStatus.equals("1")) {
                    startToRead();
                } else {
                    ToastUtils.showErrorToasty(this, "您还未购买此书，请购买或成为VIP后阅读");
                }
                break;
            case R.id.book_details_simple_buyvip_tv:
                // Only an explicit "0" opens the member screen. On return, onActivityResult
                // reloads everything, so the button hides once the user has become a member.
                if (isVip.equals("0")) {
                    buyVipTv.setVisibility(View.VISIBLE);
                    intent = new Intent(this, MemberActivity.class);
                    startActivityForResult(intent, REQUEST_BUY_VIP);
                } else {
                    buyVipTv.setVisibility(View.GONE);
                }
                break;
            case R.id.book_details_simple_cost_tv:
                /**
                 * 购买电子书的项目
                 * 价格由JSON中获得，所以是price
                 * 产品id就是mBookId
                 * 产品名称为bookName
                 * 产品折扣为discount
                 * recordsType为购买类型，1为电子书，3为实体书
                 */
                recordsType = "1";
                // The pay-type sheet passes "2" for WeChat and "1" for Alipay as the first
                // argument. Both calls send the formatted price, the e-book discount, mBookId and
                // recordsType "1", and BuyBookCallback reloads on success.
                final PayManager manager=new PayManager(this);
                PayTypeSheetDialog dialog = new PayTypeSheetDialog(this);
                dialog.popup(new PayTypeSheetDialog.PayTypeSelectListener() {
                    @Override
                    public void onSelectWechat() {
                        manager.payBuyBook("2",price,discount,mBookId,bookName,userId,recordsType,new BuyBookCallback());
                    }

                    @Override
                    public void onSelectAlipay() {
                        manager.payBuyBook("1",price,discount,mBookId,bookName,userId,recordsType,new BuyBookCallback());
                    }
                });
                break;
            case R.id.book_details_tv_more:
                intent = new Intent(this, MoreCommentActivity.class);
                intent.putExtra("commentId", bookId);
                startActivity(intent);
                break;
            // The printed copy is bought on a separate screen, which receives the raw entityPrice
            // and entityDiscount, mBookId and the cover path. Any return from it re-runs the load
            // chain.
            case R.id.book_entity_details_simple_cost_tv:
                /**
                 * 购买实体书的项目
                 * 价格由JSON中获得，所以是entityPrice
                 * 产品id就是mBookId
                 * 产品名称为bookName
                 * 产品折扣为entityDiscount
                 * recordsType为购买类型，1为电子书，3为实体书
                 */
                recordsType = "3";
                intent = new Intent(this,BuyEntityBookActivity.class);
                intent.putExtra("entityPrice",entityPrice);
                intent.putExtra("entityDiscount",entityDiscount);
                intent.putExtra("bookName",bookName);
                intent.putExtra("bookId",mBookId);
                intent.putExtra("firstPhoto",firstPhoto);
                startActivityForResult(intent,REQUEST_BUY_ENTITY_BOOK);
                break;
            case R.id.book_title_left:
                finish();
                break;
            // The praise icon opens the same full comment list as the more link.
            case R.id.comment_layout_img_praise:
                intent = new Intent(this, MoreCommentActivity.class);
                intent.putExtra("commentId", bookId);
                startActivity(intent);
                break;
            case R.id.comment_layout_img_collection:
                http_collection();
                break;
            case R.id.comment_layout_img_bookrack:
                http_addbookrack();
                break;
            case R.id.comment_layout_img_share:
                // Shares a fixed download page with a fixed title and description, not this book.
                // The panel offers QQ, WeChat, QZone and WeChat Moments and reports to
                // shareListener.
                UMWeb web = new UMWeb("http://api.learning.example/app/download");
                web.setTitle("悦读学习");//标题
                web.setDescription("悦读学习app是一款集幼儿、小学、初中、高中、职业高中的课内外读物为一体的读书软件。");//描述

                new ShareAction(this).withMedia(web)
                        .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(shareListener).open();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded first so the share SDK gets results from the apps it launched. Then both
        // purchase request codes run initData whatever the resultCode, including a cancel.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_BUY_VIP:
                initData();
                break;
            case REQUEST_BUY_ENTITY_BOOK:
                initData();
                break;
            default:
                break;
        }
    }

    /**
     * section_defautId是默认的第一篇文章，主要是为了到阅读界面实现无缝连接
     * mBookId是图书id，请参阅开头的描述
     */
    private void startToRead() {
        // catelogType "1" opens ReadOutFirstPhotoActivity keyed by the Intent bookId with
        // onlyReadType "1". Any other type opens StudyImageActivity at image 0 with mBookId and
        // the first section id, onlyReadType "2". Both readers receive the access flags.
        if ("1".equals(catelogType)) {
            Intent intent = new Intent(PaintLibraryDetailsActivity.this, ReadOutFirstPhotoActivity.class);
            intent.putExtra("out_bookId", bookId);
            intent.putExtra("feedId", feedId);
            intent.putExtra("firstPhoto", firstPhoto);
            intent.putExtra("userId", userId);
            intent.putExtra("isVip", isVip);
            intent.putExtra("price", price);
            intent.putExtra("paymentStatus", paymentStatus);
            intent.putExtra("discount", discount);
            intent.putExtra("bookName", bookName);
            intent.putExtra("onlyReadType", "1");
            intent.putExtra("whereComeFrom", "PAINTLIBRARY");
            startActivity(intent);
        } else {
            Intent intent = new Intent(PaintLibraryDetailsActivity.this, StudyImageActivity.class);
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
            intent.putExtra("whereComeFrom", "PAINTLIBRARY");
            startActivity(intent);
        }
    }

    /*加载章节，记录第一篇文章的id*/
    private void initSection(int pageIndex) {
        // Requests one page of the catalog for bookId; only its first entry is used here.
        Map<String, Object> map = new HashMap<>();
        map.put("bookInfo.id", bookId);
        map.put("pageIndex", pageIndex);
        map.put("pageSize", "5");
        new OkHttpUtil(this).post("http://api.learning.example/app/readClass/listBookCatalogInfo",
                map,
                new OkHttpUtil.HttpCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String data) throws JSONException {
                        Log.e("课外阅读章节返回", "========" + data);
                        JSONArray jsonArray = new JSONObject(data).
                                getJSONArray("result");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject json_array = jsonArray.getJSONObject(i);
                            // Only the first entry of the first page becomes section_defautId;
                            // later entries are walked over but ignored. An empty result leaves
                            // the field unchanged.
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

    /**
     * 发送评论
     */
    private void http_send(String content) {
        // Posts the comment under bookId for the current user. On success the input is emptied and
        // the list is rebuilt from page 1 so the new comment can appear. On failure nothing is
        // shown and the typed text stays.
        Map<String, Object> map = new HashMap<>();
        map.put("commentId", bookId);
        map.put("content", content);
        map.put("userInfo.id", userId);
        new OkHttpUtil(this).post("http://api.learning.example/app/userCommentInfo/addUserCommentInfo",
                map,
                new OkHttpUtil.HttpCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String data) throws JSONException {
                        ToastUtils.showSuccessToasty(PaintLibraryDetailsActivity.this, "发送成功");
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
        // type and classType are both 3 for this favourite. addType carries shoucang and ids
        // carries collectionId, so the request reflects the state read at the last details load.
        Map<String, Object> map = new HashMap<>();
        map.put("type", 3);
        map.put("classType", 3);
        map.put("collectionId", bookId);
        map.put("userInfo.id", userId);
        map.put("addType", shoucang);
        map.put("ids", collectionId);
        new OkHttpUtil(this).post("http://api.learning.example/app/userCollectionInfo/addUserCollectionInfo",
                map,
                new OkHttpUtil.HttpCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String data) throws JSONException {
                        // The toast follows the action just sent. The initBookDetails reload then
                        // reads the new isCollection and flips shoucang and the icon.
                        if ("1".equals(shoucang)) {
                            ToastUtils.showSuccessToasty(PaintLibraryDetailsActivity.this, "收藏成功");
                        } else {
                            ToastUtils.showSuccessToasty(PaintLibraryDetailsActivity.this, "取消收藏");
                        }
                        datas.clear();
                        adapter.notifyDataSetChanged();
                        initComment();
                        initBookDetails();
                    }

                    @Override
                    public void onError(String msg) {

                    }
                });
    }

    /**
     * 加入书架
     */
    private void http_addbookrack() {
        // Shelf toggle keyed by bookId with addType from bookRack. The user id is read again from
        // DefaultShared instead of from the userId field.
        Map<String, Object> map = new HashMap<>();
        map.put("classType", "1");
        map.put("collectionId", bookId);
        map.put("addType", bookRack);
        map.put("ids", bookId);
        map.put("userInfo.id", DefaultShared.getStringValue(PaintLibraryDetailsActivity.this, "id", ""));
        new OkHttpUtil(this).post("http://api.learning.example/app/userBookCollectionInfo/addUserBookCollectionInfo",
                map,
                new OkHttpUtil.HttpCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String data) throws JSONException {
                        if ("1".equals(bookRack)) {
                            ToastUtils.showSuccessToasty(PaintLibraryDetailsActivity.this, "加入书架");
                        } else {
                            ToastUtils.showSuccessToasty(PaintLibraryDetailsActivity.this, "删除书架");
                        }
                        // After the change, page is reset, the comment list is emptied and redrawn
                        // at once, and both comments and details reload so the shelf icon and
                        // bookRack match the server.
                        page = 1;
                        datas.clear();
                        adapter.notifyDataSetChanged();
                        initComment();
                        initBookDetails();
                    }

                    @Override
                    public void onError(String msg) {

                    }
                });
    }

    /**
     * 阅读记录到个人中心
     */
    private void addUserRecordsInfo(String bookId) {
        // The parameter hides the bookId field; the cover click passes mBookId here. The response
        // is ignored, so nothing changes on screen.
        Map<String, Object> map = new HashMap<>();
        map.put("type", "1");
        map.put("recordId", bookId);
        map.put("userInfo.id", userId);
        map.put("recordType", "1");
        new OkHttpUtil(this).post("http://api.learning.example/app/UserRecordsInfo/addUserRecordsInfo",
                map,
                new OkHttpUtil.HttpCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String data) throws JSONException {
                        /**
                         * 这里没什么返回的数据
                         */
                    }

                    @Override
                    public void onError(String msg) {

                    }
                });
    }

    /**
     * 友盟分享回调
     */
    private UMShareListener shareListener = new UMShareListener() {
        // onError shows the SDK's message in a long error toast, and onCancel shows a
        // success-style toast saying the share was cancelled. onStart and onResult do nothing.
        @Override
        public void onStart(com.umeng.socialize.bean.SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(com.umeng.socialize.bean.SHARE_MEDIA share_media) {

        }

        @Override
        public void onError(com.umeng.socialize.bean.SHARE_MEDIA share_media, Throwable throwable) {
            Toasty.error(PaintLibraryDetailsActivity.this, throwable.getMessage(), Toast.LENGTH_LONG, false).show();
            Log.e("分享失败", String.valueOf(throwable.getMessage()));
        }

        @Override
        public void onCancel(com.umeng.socialize.bean.SHARE_MEDIA share_media) {
            Log.e("分享失败", "===============");
            ToastUtils.showSuccessToasty(PaintLibraryDetailsActivity.this, "分享取消");
        }
    };


    /**
     * 购买完成
     */
    class BuyBookCallback implements PayManager.PayCallback {

        /**
         * A successful payment re-runs initData, so paymentStatus is refreshed from the server,
         * and with it the reading gate and the price button.
         */
        @Override
        public void onPaySuccess() {
            initData();
        }
    }

    /**
     * The VIP button hides only for members; the e-book price button hides for members, free books
     * and bought copies; the VIP logo hides only when the book is free. For example, a non-member
     * who bought a 9.90 book sees the VIP button and the logo but no price button.
     */
    private void updateBuyStatusUi() {

        if (isVip.equals("1")) {
            buyVipTv.setVisibility(View.GONE);
        } else

            buyVipTv.setVisibility(View.VISIBLE);


        if (isVip.equals("1") || price.equals("0.00") || paymentStatus.equals("1")) {
            bookDetailsCostTv.setVisibility(View.GONE);
        } else bookDetailsCostTv.setVisibility(View.VISIBLE);
        if (price.equals("0.00")) {
            vipLogo.setVisibility(View.GONE);
        } else {
            vipLogo.setVisibility(View.VISIBLE);
        }

    }
}
