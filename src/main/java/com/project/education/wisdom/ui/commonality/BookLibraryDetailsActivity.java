/*
 * Shows one library book's detail page: cover, name, author, a summary that expands on tap,
 * counters, prices, purchase and reading buttons, and a reader-comment list with an input box.
 * Loading is a chain of requests in fixed order: the user's VIP flag, then whether this user
 * bought the book, then the book details, whose success fills the UI, calls updateBuyStatusUi and
 * fetches the first catalog section. Each of the first two steps moves on to the next even when
 * its request fails. The comment list loads on its own, on every onResume and after posting a
 * comment or toggling collection or bookshelf. Fields written by these callbacks, such as isVip,
 * paymentStatus, price, catelogType, mBookId and section_defautId, are what the click handlers
 * read later.
 */
package com.project.education.wisdom.ui.commonality;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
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

public class BookLibraryDetailsActivity extends AppCompatActivity{

    @BindView(R.id.comment_layout_img_collection)
    ImageView mImgCollection;
    @BindView(R.id.comment_layout_img_praise)
    ImageView mImgPraise;
    @BindView(R.id.comment_layout_img_bookrack)
    ImageView mImgBookRack;
    @BindView(R.id.comment_layout_img_share)
    ImageView mImgShare;
    @BindView(R.id.comment_layout_edittext)
    EditText mEditText;
    @BindView(R.id.book_details_listview)
    InnerListview mListview;

    @BindView(R.id.book_details_simple_name)
     TextView bookDetailsName;

     @BindView(R.id.book_details_simple_share_tv)
     TextView bookDetailsShareTv;

     @BindView(R.id.book_details_simple_countcollection_tv)
     TextView bookDetailsCountCollectionTv;

     @BindView(R.id.book_details_simple_browseNumber_tv)
     TextView bookDetailsBrowseNumberTv;

     @BindView(R.id.book_details_simple_iv)
     ImageView bookDetailsPhoto;

     @BindView(R.id.book_details_simple_content)
     TextView bookDetailsContentTv;

     @BindView(R.id.book_details_readbook_tv)
     TextView bookDetailsReadbookTv;

     @BindView(R.id.book_details_simple_cost_tv)
     TextView bookDetailsCostTv;

     @BindView(R.id.book_entity_details_simple_cost_tv)
     TextView entityBookCostTv;

     @BindView(R.id.book_details_tv_comment_num)
     TextView bookDetailsTvCommentNum;

     @BindView(R.id.book_details_simple_author)
     TextView bookDetailsAuthor;

     @BindView(R.id.book_details_ll_top)
     CustomRelativeLayout bookDetailsLlTop;

     @BindView(R.id.book_details_ll_bottom)
     LinearLayout bookDetailsLlBottom;

     @BindView(R.id.book_details_simple_buyvip_tv)
     TextView buyVipTv;

     @BindView(R.id.book_details_vip_logo)
     ImageView vipLogo;

    /**
     * Reused by several click branches to hold the Intent being launched; nothing reads it after
     * the launch.
     */
    private Intent intent;
    /**
     * Request codes for startActivityForResult; onActivityResult reruns the loading chain for
     * either one, whatever the result code.
     */
    private static final int REQUEST_BUY_VIP = 1;
    private static final int REQUEST_BUY_ENTITY_BOOK = 2;

    /**
     * bookId and feedId come from the launching Intent and are null if the extra is absent. bookId
     * keys the comment, collection, bookshelf, catalog and purchase-record requests, while feedId
     * keys the detail lookup. isVip stays "" until the user-info request succeeds, so checks
     * against "0" and "1" both fail until then.
     */
    private String bookId = "",bookType="",bookName="",bookContent="",userId="",isVip="",feedId = "",isPaint = "";
    /**
     * shoucang holds the addType that http_collection sends: "1" when the book is not collected,
     * so a tap adds it, and "2" when it is, so a tap removes it. collectionId is the
     * collection-row id from the last detail load, sent as ids.
     */
    private String collectionId="", shoucang = "", isCollection = "";// 收藏id，是否收藏 1为收藏 0为没有收藏
    private String catelogType="";
    /**
     * bookRack uses the same "1" add and "2" remove scheme as shoucang and is derived from
     * isBookCollection.
     */
    private String isBookCollection = "", bookRack = ""; // 1为加入书架 0为没有加入书架

    /**
     * section_defautId is the id of the first catalog entry from initSection. It stays "" until
     * that request returns and is passed on to StudyImageActivity.
     */
    private String section_defautId = "", firstPhoto = "", author = "";

    private String countCollection = "";//点赞数
    private String browseNumber = "";//浏览数
    private String id = "";//书籍或报纸的id
    /**
     * mBookId comes from result.bookInfo.id, while id comes from result.id. mBookId is the id used
     * for purchases, cover-tap records and the image reader.
     */
    private String mBookId = "";//书籍或者报纸的id
    /**
     * Only compared with 1 in initSection, and reset to 1 after a bookshelf change.
     */
    private int page = 1;
    /**
     * Backs the comment adapter. initComment appends to it, so each caller clears it first to keep
     * rows from being duplicated.
     */
    private List<JavaBean> datas;
    private AbsAdapter<JavaBean> adapter;

    private static final int SDK_PAY_FLAG = 1;
    /**
     * Starts at 1024 and lives only in this Activity instance. A successful share increments it,
     * and each detail refresh displays its current value.
     */
    private int mShareNumber = 1024;

    /**
     * Prices are formatted with two decimals, so a free book always reads "0.00", the exact string
     * the read and buy checks compare with. For example, "0" becomes "0.00" and "12.5" becomes
     * "12.50".
     */
    private DecimalFormat df = new DecimalFormat("#0.00");

    private String price = "";//书籍价格
    private String entityPrice = "";//实体书价格
    /**
     * Keeps its previous value, "" at first, if the purchase-record request fails; the checks
     * treat anything but "1" as not bought.
     */
    private String paymentStatus = "";//1为已经购买
    /**
     * Set to "1" for an e-book purchase, which passes it to payBuyBook, and to "3" before the
     * physical-book screen opens.
     */
    private String recordsType = "";
    private String discount = "";
    private String entityDiscount = "";

    /**
     * Used in the detail callback to check isDestroyed before loading the cover.
     */
    private Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_details_simple);
        // Binding must follow setContentView so the @BindView fields and the @OnClick handler
        // attach to the inflated views.
        ButterKnife.bind(this);
        activity = this;

        bookId = getIntent().getStringExtra("bookId");
        Log.e("从Intent中获得的bookId","==========="+bookId);

        bookType = getIntent().getStringExtra("bookType");
        feedId = getIntent().getStringExtra("feedId");
        Log.e("从Intent中获得的feedid","==========="+feedId);

        // initData starts the request chain. initView then creates datas and the adapter, which
        // must exist before onResume clears datas and calls initComment.
        initData();
        initView();
    }


    private void initData(){
        // Single entry point to the loading chain. It is rerun after a VIP purchase, a
        // physical-book purchase or a successful e-book payment.
        initUserInfo();
    }

    /**
     * Second step of the chain: asks whether userId has a purchase record for bookId. It continues
     * to initBookDetails on success and on error alike.
     */
    private void initUserBuyRecordInfo() {
        OkHttpUtil okUtils = new OkHttpUtil(this);
        okUtils.get("http://api.example/app/order/findUserBuyRecordsInfo?userInfo.id="+userId +"&buyRecordsId="+bookId , new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String data) throws JSONException {
                // If the result or paymentStatus is missing, JSONException is thrown here and
                // initBookDetails is never reached.
                JSONObject json = new JSONObject(data);
                JSONObject json_result = json.getJSONObject("result");
                paymentStatus = json_result.getString("paymentStatus");
                Log.e("是否购买","========"+paymentStatus);

                initBookDetails();
            }

            @Override
            public void onError(String msg) {
                initBookDetails();
            }
        });
    }

    /**
     * First step of the chain: reads the stored user id, which is "" when none is saved, and
     * refreshes the VIP flag. It then hands on to initUserBuyRecordInfo on success or failure.
     */
    private void initUserInfo() {
        userId = DefaultShared.getStringValue(this, "id", "");

        OkHttpUtil okUtils = new OkHttpUtil(this);
        okUtils.get("http://api.example/app/user/refreshUserInfo?id="+userId, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String data) throws JSONException {
                Log.e("个人信息返回","========"+data);

                JSONObject json = new JSONObject(data);
                JSONObject json_result = json.getJSONObject("result");
                // The buy-VIP button compares this with "0"; the read check and updateBuyStatusUi
                // compare it with "1".
                isVip = json_result.getString("isVip");//是否为会员 1为会员
                Log.e("是不是会员","========"+isVip);

                initUserBuyRecordInfo();
            }
            @Override
            public void onError(String msg) {
                initUserBuyRecordInfo();
            }
        });
    }

    /**
     * Builds the comment list adapter over datas and handles the send key of the comment box.
     */
    private void initView() {
        bookDetailsName.setText(bookName);

        datas = new ArrayList<>();
        // Each row reads the JavaBean slots filled by initComment. Slot 2 is the avatar path,
        // prefixed here with the media host; slot 3 is the nickname, slot 4 the creation time and
        // slot 5 the comment text.
        adapter = new AbsAdapter<JavaBean>(this, datas, R.layout.item_comment) {

            @Override
            public void showData(ViewHolder vHolder, JavaBean data, int position) {
                CircleImageView cv_photo = (CircleImageView) vHolder.getView(R.id.item_comment_img_photo);
                TextView tv_name = (TextView) vHolder.getView(R.id.item_comment_tv_name);
                TextView tv_time = (TextView) vHolder.getView(R.id.item_comment_tv_time);
                TextView tv_content = (TextView) vHolder.getView(R.id.item_comment_tv_content);
                GlidLoad.CircleImage(BookLibraryDetailsActivity.this, "http://media.example/"+data.getJavabean2(), cv_photo);
                tv_name.setText(data.getJavabean3());
                tv_time.setText(data.getJavabean4());
                tv_content.setText(data.getJavabean5());
            }
        };

        mListview.setAdapter(adapter);

        // 用来实现自定义控件的上移（EditText）
        WisdomApplication.addLayoutListener(bookDetailsLlTop, bookDetailsLlBottom);

        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {//发送事件
                // Only the IME send action is handled, and it is consumed by returning true. Other
                // actions return false so the editor keeps its default behaviour. Blank or
                // whitespace-only text shows a toast and sends nothing.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    String content = mEditText.getText().toString().trim();
                    if(!TextUtils.isEmpty(content)) {
                        http_send(content);
                    } else {
                        ToastUtils.show(BookLibraryDetailsActivity.this, "发送内容不能为空");
                    }
                    return true;
                }
                return false;
            }
        });


    }

    /**
     * Third step of the chain: loads the library entry for feedId and this user and fills every
     * view that depends on it. It reads isVip and paymentStatus through updateBuyStatusUi, so it
     * must run after the first two steps. It is also rerun after collection and bookshelf toggles
     * to refresh counts and icons.
     */
    private void initBookDetails() {
        OkHttpUtil okUtils = new OkHttpUtil(this);
        okUtils.get("http://api.example/app/libraryInfo/findLibraryInfo?id="+feedId+ "&userId=" + userId, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String data) throws JSONException {
                JSONObject json = new JSONObject(data);
                JSONObject json_result = json.getJSONObject("result");
                // 通过本方法完成点赞等数字刷新
                collectionId = json_result.getString("collectionId");//相关的收藏表ID
                Log.e("JOSN中result返回的收藏ID","==========="+ collectionId);

                id=json_result.getString("id");
                isCollection = json_result.getString("isCollection");//是否收藏 1为收藏 0为没有收藏
                Log.e("JOSN中result返回的是否收藏","==========="+isCollection);
                Log.e("JOSN中countCollection","==========="+json_result.getString("countCollection"));
                // 小于1000时显示放大后的数值
                if(Integer.parseInt(json_result.getString("countCollection")) < 1000){
                    countCollection = String.valueOf((Integer.parseInt(json_result.getString("countCollection")) + 1024) * 3);
                }else {
                    countCollection = json_result.getString("countCollection");
                }
                bookDetailsCountCollectionTv.setText(countCollection);


                isBookCollection = json_result.getString("isBookCollection");//是否加入书架 1为加入书架 0为没有加入书架
                Log.e("JOSN中result返回的是否加入书架","==========="+ isBookCollection);

                // A value other than "0" or "1" leaves both the icon and shoucang as they were.
                if ("0".equals(isCollection)) {// 未收藏--显示未收藏图标
                    mImgCollection.setImageResource(R.mipmap.sc_wxz);
                    shoucang = "1";//未收藏--点击后变成收藏状态
                } else if ("1".equals(isCollection)) {// 已收藏--显示已收藏图标
                    mImgCollection.setImageResource(R.mipmap.sc_xz);
                    shoucang = "2";
                }

                // Sets the shelf icon and sets bookRack to "1" (the next tap adds the book) or "2"
                // (the next tap removes it).
                if("0".equals(isBookCollection)) {
                    mImgBookRack.setImageResource(R.mipmap.sj_wxz);
                    bookRack = "1";
                }else if("1".equals(isBookCollection)) {
                    mImgBookRack.setImageResource(R.mipmap.sj_xz);
                    bookRack = "2";
                }

                JSONObject json_book = json_result.getJSONObject("bookInfo");

                // 小于1000时显示放大后的数值
                Log.e("浏览量","==========="+browseNumber);
                // Browse counts below 1000 display as (n + 128) * 10, so 5 shows as 1330 and 999
                // as 11270. Larger counts are shown unchanged. The log just above prints the value
                // from before this update.
                if(Integer.parseInt(json_book.getString("browseNumber")) < 1000){
                    browseNumber=String.valueOf((Integer.parseInt(json_book.getString("browseNumber"))+128)*10);
                }else {
                    browseNumber = json_book.getString("browseNumber");//浏览量
                }
                bookDetailsBrowseNumberTv.setText(browseNumber);

                // The share count is not read from the response. It shows mShareNumber, which only
                // shareListener changes.
                bookDetailsShareTv.setText(String.valueOf(mShareNumber));//分享次数
                mBookId = json_book.getString("id");
                Log.e("mBookId", "===========" + mBookId);

                // Fetched here so section_defautId is ready for the image reader. The request is
                // keyed by the Intent's bookId, not by mBookId.
                initSection(1);

                firstPhoto = json_book.getString("firstPhoto");
                Log.e("封面图片", "===========" + firstPhoto);

                entityDiscount = json_book.getString("entityDiscount");
                discount = json_book.getString("discount");

                catelogType = json_book.getString("catelogType");
                Log.e("书籍类型", "===========" + catelogType);

                bookName = json_book.getString("name");// 书籍名字
                Log.e("书籍名字", "===========" + bookName);

                bookDetailsName.setText(bookName);

                author = json_book.getString("author");//作者名字
                Log.e("作者名字", "===========" + author);
                if(author!= null && !author.equals("")){
                    bookDetailsAuthor.setText("作者： " + author);
                }

                // optString gives "" when isPaint is absent. The getString calls around it instead
                // throw JSONException, which ends the rest of this callback.
                isPaint = json_book.optString("isPaint");
                Log.e("是不是原创绘本", "===========" + isPaint);

                bookContent= json_book.getString("content");// 简述内容
                // An empty or missing summary hides the TextView. Otherwise the collapsed form
                // needs the view's width, so showBookDetails may wait until layout.
                if(bookContent != null && !bookContent.equals("")){
                    bookDetailsContentTv.setVisibility(View.VISIBLE);

                    showBookDetails(bookDetailsContentTv, bookContent);

                    // The tag records the expanded state. It is set to false before the listener
                    // is attached, so the cast in onClick always finds a Boolean.
                    bookDetailsContentTv.setTag(false);

                    /**
                     * 展示全部简介
                     */
                    bookDetailsContentTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Boolean isExpand = (Boolean) bookDetailsContentTv.getTag();
                            // When expanded, a tap goes back to three lines and the cut text. When
                            // collapsed, a tap lifts the line limit and shows the full summary,
                            // with the same prefix.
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
                }else {
                    bookDetailsContentTv.setVisibility(View.GONE);
                }

                entityPrice = json_book.getString("entityPrice");//实体书价格
                // The physical-book price is shown as returned, while the e-book price below is
                // reformatted.
                entityBookCostTv.setText("¥" + entityPrice+"元购买实体书");
                Log.e("实体书籍价格", "===========" + entityPrice);


                // new BigDecimal throws NumberFormatException for a non-numeric price. Rounding to
                // two places uses DecimalFormat's default HALF_EVEN mode.
                price = df.format(new BigDecimal(json_book.getString("price")));//格式化金额
                bookDetailsCostTv.setText("¥" + price+"元购买电子书");
                Log.e("书籍价格", "===========" + price);

                /**
                 * 用于刷新页面按钮状态
                 */
                updateBuyStatusUi();

                // The response can arrive after the screen is closed, so the cover is loaded only
                // while the Activity is not destroyed.
                if (activity != null && !activity.isDestroyed()) {
                    GlidLoad.SetImagView_book(BookLibraryDetailsActivity.this, "http://media.example/" + json_book.getString("firstPhoto"), bookDetailsPhoto);
                }

                /**
                 * 用于记录封面点击跳转记录
                 */
                bookDetailsPhoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the cover records a browse of mBookId; the response is ignored.
                        addUserRecordsInfo(mBookId);
                    }
                });

            }
            @Override
            public void onError(String msg) {

            }
        });
    }


    //自定义显示逻辑
    private void showBookDetails(TextView detailTextView,String content){
        if (detailTextView.getMeasuredWidth() == 0) { // not laid out yet: cut from its width once it is
            final String all = content;
            DensityUtil.afterLayout(detailTextView, () -> showBookDetails(detailTextView, all));
            return;
        }

        // Character width is estimated from one CJK glyph at 13sp. This does not depend on the
        // TextView's own text size.
        Paint paint = new Paint();

        paint.setTextSize(DensityUtil.sp2px(this, 13));

        //一个字占用的宽度
        float singleWordLength=paint.measureText("龙");
        //自定义，获取TextView获取可以显示多少字
        float tvLength=detailTextView.getMeasuredWidth();
        // Allows about two and a half lines of such glyphs. For a 1000px view and a 40px glyph,
        // 1000 / 40 * 2.5 = 62.5, which is cast down to 62 characters.
        int showWordCount= (int) ((tvLength/singleWordLength)*2.5);

        String finalContent=content;

        // Longer content is cut to showWordCount characters and gets an ellipsis; shorter content
        // is shown whole. For example, 100 characters with a limit of 62 show 62 characters plus
        // "…".
        if(content.length()>showWordCount){
            content=content.substring(0,showWordCount);

            finalContent=content+"…";

        }
        detailTextView.setText("简介："+ finalContent);
    }

    /**
     * Fetches only the first page of 15 comments for bookId, shows the total in the header and
     * appends the rows to datas. Every caller clears datas first.
     */
    private void initComment() {
        Map<String, Object> map = new HashMap<>();
        map.put("pageIndex", 1);
        map.put("pageSize", 15);
        // http_send posts new comments under this same commentId key, so a sent comment appears in
        // the next reload.
        map.put("commentId", bookId);

        OkHttpUtil okUtils = new OkHttpUtil(this);
        okUtils.post("http://api.example/app/userCommentInfo/listUserCommentInfo", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String data) throws JSONException {
                Log.e("评论列表返回","==========="+data);

                JSONObject json = new JSONObject(data);
                JSONObject json_result = json.getJSONObject("result");

                // total is the server's count and can exceed the 15 rows shown; the "more" and
                // praise buttons open the full list.
                String total = json_result.getString("total");// 总数
                bookDetailsTvCommentNum.setText("读后感（"+total+"）");

                JSONArray jsonArray = json_result.getJSONArray("list");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject json_array = jsonArray.getJSONObject(i);

                    JSONObject json_user = json_array.getJSONObject("userInfo");
                    String name = json_user.getString("nickName");// 用户名
                    String photo = json_user.getString("photo");// 头像
                    String createTime = json_array.getString("createTime");// 发表时间
                    String content = json_array.getString("content");// 评论内容

                    JavaBean javaBean = new JavaBean();
                    javaBean.setJavabean1(json_array.getString("commentId"));
                    javaBean.setJavabean2(photo);
                    javaBean.setJavabean3(name);
                    javaBean.setJavabean4(createTime);
                    javaBean.setJavabean5(content);
                    datas.add(javaBean);
                }
                // The adapter is notified once, after all rows of this page are added.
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
        // Clearing first keeps rows from being appended twice each time the screen returns to the
        // foreground, for example from MoreCommentActivity.
        datas.clear();
        initComment();
    }

    /**
     * A single handler for all bound buttons, chosen by view id.
     */
    @OnClick({R.id.book_title_left, R.id.comment_layout_img_bookrack, R.id.comment_layout_img_collection, R.id.comment_layout_img_praise, R.id.comment_layout_img_share, R.id.book_details_tv_more, R.id.book_details_simple_buyvip_tv, R.id.book_details_readbook_tv ,R.id.book_details_simple_cost_tv,R.id.book_entity_details_simple_cost_tv})

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.book_title_left:
                finish();
                break;

            case R.id.comment_layout_img_share:
                // The shared link is the fixed download page, not this book. The outcome is
                // reported to shareListener.
                UMWeb web = new UMWeb("http://api.example/app/downLoad");
                web.setTitle("乐读学习");//标题
                web.setDescription("乐读学习app是一款集幼儿、小学、初中、高中、职业高中的课内外读物为一体的读书软件。");//描述
                new ShareAction(BookLibraryDetailsActivity.this)
                        .withMedia(web)
                        .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(shareListener).open();
                break;
            case R.id.book_details_tv_more:
                intent = new Intent(this, MoreCommentActivity.class);
                intent.putExtra("commentId", bookId);
                startActivity(intent);
                break;

            case R.id.comment_layout_img_collection:
                http_collection();
                break;

            // The praise icon opens the same full comment list as the "more" button.
            case R.id.comment_layout_img_praise:
                intent = new Intent(this, MoreCommentActivity.class);
                intent.putExtra("commentId", bookId);
                startActivity(intent);
                break;

            case R.id.comment_layout_img_bookrack:
                http_addbookrack();
                break;
            case R.id.book_details_simple_buyvip_tv:
                // Only an isVip of "0" opens the membership screen. "1", or the still-unset "",
                // hides the button instead.
                if (isVip.equals("0")){
                    buyVipTv.setVisibility(View.VISIBLE);
                    intent = new Intent(this, MemberActivity.class);
                    startActivityForResult(intent, REQUEST_BUY_VIP);
                }else {
                    buyVipTv.setVisibility(View.GONE);
                }
                break;
            case R.id.book_details_readbook_tv:
                // Reading is allowed for a free book, a VIP or a recorded purchase. This is the
                // same condition that hides the e-book buy button in updateBuyStatusUi.
                if (price.equals("0.00") || isVip.equals("1") || paymentStatus.equals("1")) {
                    startToRead();
                } else {
                    ToastUtils.showErrorToasty(this, "您还未购买此书，请购买或成为VIP后阅读");
                }
                break;
            case R.id.book_details_simple_cost_tv:// 购买电子书
                recordsType = "1";

                // The dialog passes "2" to payBuyBook for the WeChat choice and "1" for Alipay.
                // BuyBookCallback reruns the loading chain once payment succeeds.
                PayManager manager = new PayManager(this);
                PayTypeSheetDialog dialog = new PayTypeSheetDialog(this);
                dialog.popup(new PayTypeSheetDialog.PayTypeSelectListener() {
                    @Override
                    public void onSelectWechat() {
                        manager.payBuyBook("2", price, discount, mBookId, bookName, userId, recordsType, new BuyBookCallback());
                    }

                    @Override
                    public void onSelectAlipay() {
                        manager.payBuyBook("1", price, discount, mBookId, bookName, userId, recordsType, new BuyBookCallback());
                    }
                });
                break;
            case R.id.book_entity_details_simple_cost_tv://购买实体书

                // The physical purchase happens in BuyEntityBookActivity, which gets price,
                // discount, name, mBookId and cover. Its return triggers a reload through
                // REQUEST_BUY_ENTITY_BOOK.
                recordsType = "3";
                intent = new Intent(this, BuyEntityBookActivity.class);
                intent.putExtra("entityPrice", entityPrice);
                intent.putExtra("entityDiscount", entityDiscount);
                intent.putExtra("bookName", bookName);
                intent.putExtra("bookId", mBookId);
                intent.putExtra("firstPhoto", firstPhoto);
                startActivityForResult(intent, REQUEST_BUY_ENTITY_BOOK);

                break;
        }
    }

    /**
     * 按书籍类型打开阅读页面
     */
    private void startToRead(){
        // catelogType "1" opens the cover-first reader with the Intent's bookId and feedId. Any
        // other value opens the image reader at index 0 of the first section, whose id is still ""
        // if initSection has not returned.
        if ("1".equals(catelogType)) {
            Intent intent = new Intent(BookLibraryDetailsActivity.this, ReadOutFirstPhotoActivity.class);

            intent.putExtra("out_bookId", bookId);
            intent.putExtra("feedId", feedId);
            intent.putExtra("firstPhoto", firstPhoto);
            intent.putExtra("userId", userId);//用于记录时上传的UserId

            startActivity(intent);
        } else {
            Intent intent = new Intent(BookLibraryDetailsActivity.this, StudyImageActivity.class);

            intent.putExtra("image_index", 0);
            intent.putExtra("bookinfo_id", mBookId);
            intent.putExtra("section_id", section_defautId);// 章节默认取第一个ID

            startActivity(intent);
        }
    }

    /**
     * Lists catalog entries of bookId with a page size of "5" and keeps only the first entry's id
     * while page is 1. An empty result leaves section_defautId unchanged.
     */
    private void initSection(int pageIndex) {
        Map<String, Object> map = new HashMap<>();
        map.put("bookInfo.Id", bookId);
        map.put("pageIndex", pageIndex);
        map.put("pageSize", "5");

        OkHttpUtil okUtils = new OkHttpUtil(this);
        okUtils.post("http://api.example/app/readClass/listBookCatalogInfo", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String data) throws JSONException {
                Log.e("课外阅读章节返回", "========" + data);
                JSONObject json = new JSONObject(data);
                JSONArray jsonArray = json.getJSONArray("result");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject json_array = jsonArray.getJSONObject(i);
                    if (page == 1) {
                        if (i == 0) {//获取第一条数据
                            section_defautId = json_array.getString("id");
                            Log.e("section_defautId", "===========" + section_defautId);
                        }
                    }
                }

            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    /**
     * Posts a comment as userId. On success it empties the box and reloads the list so the new
     * comment shows. Failures show nothing.
     */
    private void http_send(String content) {
        Map<String, Object> map = new HashMap<>();
        map.put("commentId", bookId);// the key the comment list reads
        map.put("content", content);
        map.put("userInfo.id", userId);

        OkHttpUtil okUtils = new OkHttpUtil(this);
        okUtils.post("http://api.example/app/userCommentInfo/addUserCommentInfo", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String data) throws JSONException {
                ToastUtils.showSuccessToasty(BookLibraryDetailsActivity.this, "发送成功");
                mEditText.setText("");
                datas.clear();
                initComment();
            }
            @Override
            public void onError(String msg) {

            }

        });
    }

    /**
     * 收藏：addType=1，取消收藏：addType=2
     */
    private void http_collection() {

        Log.e("收藏方法中的shoucang", "===========" + shoucang);
        Log.e("收藏方法中的ids", "===========" + collectionId);

        Map<String, Object> map = new HashMap<>();
        map.put("type", 3);
        map.put("classType", 3);
        map.put("collectionId", bookId);
        map.put("userInfo.id", userId);
        // addType is taken from shoucang, and ids is the collection-row id from the last detail
        // load.
        map.put("addType", shoucang);
        map.put("ids", collectionId);

        OkHttpUtil okUtils = new OkHttpUtil(this);
        okUtils.post("http://api.example/app/userCollectionInfo/addUserCollectionInfo", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String data) throws JSONException {
                // shoucang still holds the value that was sent, so the toast matches the action.
                // initBookDetails then recomputes it for the next tap.
                if ("1".equals(shoucang)) {
                    ToastUtils.showSuccessToasty(BookLibraryDetailsActivity.this, "收藏成功");
                } else {
                    ToastUtils.showSuccessToasty(BookLibraryDetailsActivity.this, "取消收藏");
                }

                // Comments are reloaded along with the details; datas is cleared first so rows are
                // not duplicated.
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
        // Follows the pattern of http_collection, with bookRack as addType. The user id is read
        // from storage again here, and ids is bookId.
        Map<String, Object> map = new HashMap<>();
        map.put("classType", "1");
        map.put("collectionId", bookId);
        map.put("addType", bookRack);
        map.put("ids", bookId);
        map.put("userInfo.id", DefaultShared.getStringValue(this, "id", ""));

        OkHttpUtil okUtils = new OkHttpUtil(this);
        okUtils.post("http://api.example/app/userBookCollectionInfo/addUserBookCollectionInfo", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String data) throws JSONException {
                if ("1".equals(bookRack)) {
                    ToastUtils.showSuccessToasty(BookLibraryDetailsActivity.this, "加入书架");
                } else {
                    ToastUtils.showSuccessToasty(BookLibraryDetailsActivity.this, "删除书架");
                }

                // page goes back to 1 before the reload, so initSection's check for the first page
                // holds.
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
     * 用来记录该用户浏览的数据
     * @param bookId
     */
    private void addUserRecordsInfo(String bookId){
        // Sends one browse record for the given book id as userId; success and failure are both
        // ignored.
        Map<String, Object> map = new HashMap<>();
        map.put("type", "1");
        map.put("recordId", bookId);
        map.put("userInfo.id", userId);
        map.put("recordType", "1");

        new OkHttpUtil(this).post("http://api.example/app/UserRecordsInfo/addUserRecordsInfo", map, new OkHttpUtil.HttpCallback() {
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

    /**
     * 分享
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {//开始分享
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {//分享成功
            // Pre-increment updates the count before it is shown, so the first successful share
            // displays 1025.
            bookDetailsShareTv.setText(String.valueOf(++mShareNumber));
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {//分享失败
            Toasty.error(BookLibraryDetailsActivity.this, throwable.getMessage(), Toast.LENGTH_LONG, false).show();
            // String.valueOf keeps the log call working when the throwable has no message.
            Log.e("分享失败",String.valueOf(throwable.getMessage()));
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {//分享取消
            Log.e("分享失败","===============");
            ToastUtils.showSuccessToasty(BookLibraryDetailsActivity.this, "分享取消");
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result lets the share SDK finish a share begun from this screen and
        // report it to shareListener.
        UMShareAPI.get(BookLibraryDetailsActivity.this).onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // Both request codes reload regardless of resultCode, so a cancelled purchase also
            // refetches.
            case REQUEST_BUY_VIP:
                initData();
                break;
            case REQUEST_BUY_ENTITY_BOOK:
                initData();
                break;
        }
    }

    /**
     * 更新状态 UI
     */
    private void updateBuyStatusUi() {
        // The buy-VIP button shows for anyone not marked "1", including while isVip is still "".
        if (isVip.equals("1")){
            buyVipTv.setVisibility(View.GONE);
        } else {
            buyVipTv.setVisibility(View.VISIBLE);
        }

        // The e-book buy button hides once reading is allowed, using the same three conditions as
        // the read button.
        if (isVip.equals("1") || price.equals("0.00") || paymentStatus.equals("1")) {
            bookDetailsCostTv.setVisibility(View.GONE);
        } else {
            bookDetailsCostTv.setVisibility(View.VISIBLE);
        }

        // The VIP badge appears only for books whose formatted price is not "0.00".
        if (price.equals("0.00")) {
            vipLogo.setVisibility(View.GONE);
        } else {
            vipLogo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Payment success reruns the whole chain so paymentStatus, the buy button and the read check
     * pick up the purchase.
     */
    class BuyBookCallback implements PayManager.PayCallback {
        @Override
        public void onPaySuccess() {
            initData();
        }
    }

}
