/*
 * Shows one book's detail page: cover, title, author, counts, summary, prices, collection and
 * shelf icons, and a comment list. onResume starts the loads. For a signed-in user it refreshes
 * user info, then the purchase record, then the details; otherwise it loads the details directly.
 * The first comment page loads in both cases. The whereComeFrom extra picks one of several
 * loaders, and each parses its own response layout into the same shared string fields and views.
 * The read, points-payment, physical-book, share, collect and shelf handlers later read those
 * fields to build their requests and intents, and purchases, VIP sign-up and shelf or collection
 * changes reload the data afterwards.
 */
package com.project.education.wisdom.ui.commonality;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.project.education.wisdom.utils.StringUtil;
import com.project.education.wisdom.utils.ToastUtils;
import com.project.education.wisdom.utils.book.utils.SharedPreUtils;
import com.project.education.wisdom.view.AmountView;
import com.project.education.wisdom.view.CircleImageView;
import com.project.education.wisdom.view.CustomRelativeLayout;
import com.project.education.wisdom.view.InnerListview;
import com.project.education.wisdom.view.LoadingLayout;
import com.project.education.wisdom.view.PayTypeSheetDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Lollipop requirement covers the whole class, so every loader may call Activity.isDestroyed
 * without a version check. The view bindings and the shared string state used by the loaders,
 * click handlers and intents are declared at the end of the class.
 */
@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class BookDetailsActivity extends AppCompatActivity {
    /**
     * Request code for the member screen. onActivityResult matches it and reloads user info and
     * details, so a VIP purchase made there shows up in the buttons on return.
     */
    private final static int REQUEST_BUY_VIP = 1;
    /**
     * Request code for the physical-book screen. onActivityResult handles it the same way, so any
     * return from that screen restarts the user-info chain.
     */
    private static final int REQUEST_BUY_ENTITY_BOOK = 2;

    /**
     * Formats the e-book price with exactly two decimals, so "5" becomes "5.00" and "0" becomes
     * "0.00". updateBuyStatusUi tests for the exact text "0.00", so changing this pattern changes
     * which books count as free.
     */
    private DecimalFormat df = new DecimalFormat("#0.00");
    /**
     * Whole yuan still to pay in the points dialog. It starts at the truncated price when the
     * dialog opens and is recomputed on each picker change. Its value decides whether the pay
     * button exchanges points outright or opens the payment sheet.
     */
    private int mJiFenCostInt;
    /**
     * Shared by several click branches that build an intent and start it at once; it carries
     * nothing from one tap to the next.
     */
    private Intent intent;

    /**
     * Picks the loader in initBookDetails and is forwarded to both readers. It is kept non-null
     * because a switch on a null String throws NullPointerException.
     */
    private String whereComeFrom = "";

    /**
     * Filled by findVideoBuyBookNumber and passed to the course reader. It stays "" while that
     * lookup has not answered or when the book has no video.
     */
    private String videoId = "";

    /**
     * Set only by the loaders that read a column object from their response. The others leave the
     * previous value, and both readers then receive that value.
     */
    private String columnId = "";

    /**
     * The user's points as text from refreshUserInfo. The points dialog parses it with
     * Float.parseFloat, so it must hold a number by then. It stays "" until user info has loaded.
     */
    private String integral = "";

    private static final int SDK_PAY_FLAG = 1;


    /**
     * Binds the views, fixes the star rating, reads the extras and prepares the views. No request
     * starts here, because onResume always follows onCreate and loads the user info, details and
     * comments.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_details_simple);
        // ButterKnife.bind fills every @BindView field, so it must run before initView or any
        // other code that reads one of them.
        ButterKnife.bind(this);

        //评分随机数只生成一次，之后从本地读取
        if (SharedPreUtils.getInstance().getInt("starInt", 0) != 0) {
            starInt = SharedPreUtils.getInstance().getInt("starInt", 0);
        } else {
            // nextInt(1, 100) yields 1 to 99 and never 0, so the stored value always passes the
            // non-zero test on later starts. The key is fixed, so every book shows the same stored
            // rating.
            starInt = ThreadLocalRandom.current().nextInt(1, 100);
            SharedPreUtils.getInstance().putInt("starInt", starInt);
        }
        Log.e("SP get starInt", "===========" + SharedPreUtils.getInstance().getInt("starInt", 0));
        Log.e("starInt", "===========" + starInt);

        // Kept so the response handlers can check isDestroyed before loading a cover into a screen
        // that has already closed.
        activity = this;
        // getStringExtra gives null when the extra is missing, and that replaces the "" default.
        // bookId keys the comment list, the sections, sharing, the shelf, collecting and the
        // search loader.
        bookId = getIntent().getStringExtra("bookId");
        Log.e("从Intent中获得的bookId", "===========" + bookId);
        bookType = getIntent().getStringExtra("bookType");
        // feedId is the id sent by every loader except the search one, and it is passed on to both
        // readers.
        feedId = getIntent().getStringExtra("feedId");
        Log.e("从Intent中获得的feedId", "===========" + feedId);
        whereComeFrom = getIntent().getStringExtra("whereComeFrom");
        // Only whereComeFrom is normalised. bookId and feedId may stay null, and then they appear
        // as the text "null" when joined into query strings.
        if (whereComeFrom == null) whereComeFrom = "";
        Log.e("Intent中获得的whereComeFrom", "===========" + whereComeFrom);
        // An empty userId means no one is signed in; most actions then open the login screen
        // instead.
        userId = DefaultShared.getStringValue(this, "id", "");
        // initView creates datas and the adapter, which onResume clears and fills, so it has to
        // run here before the first onResume.
        initView();
    }

    /**
     * Runs on every return to the screen, including right after onCreate and after onRestart, so
     * the details and comments are fetched again each time.
     */
    @Override
    protected void onResume() {
        Log.e("书籍详情onResume", "===========onResume");
        super.onResume();
        // Read again because the user may have signed in on the login screen that this activity
        // opened.
        userId = DefaultShared.getStringValue(this, "id", "");
        Log.e("bookdetials userId", "===========" + userId);
        // initComment appends to datas, so clearing first keeps comments from piling up across
        // resumes.
        datas.clear();
        //已登录先刷新用户信息，未登录直接加载详情
        if (!StringUtil.isNull(userId)) {
            // For a signed-in user the steps run in order: user info, then purchase record, then
            // details, each started from the previous step's callback.
            initData();
        } else {
            initBookDetails();
        }
        // The comment list loads alongside the details chain and does not wait for it.
        initComment();
    }

    /**
     * Entry point of the signed-in chain. The remaining steps run from callbacks, and both the
     * success and error paths end in initBookDetails.
     */
    private void initData() {
        initUserInfo();
    }

    /**
     * Asks whether this user bought bookId, then moves on to the details from both the success and
     * the error callback.
     */
    private void initUserBuyRecordInfo() {
        new OkHttpUtil(this)
                .get("http://edu-api.example/app/order/findUserBuyRecordsInfo?userInfo.id=" + userId + "&buyRecordsId=" + bookId, new OkHttpUtil.HttpCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String data) throws JSONException {
                        JSONObject json = new JSONObject(data);
                        JSONObject json_result = json.getJSONObject("result");
                        // getString throws when paymentStatus is missing, so the details call
                        // below is reached only for a complete response.
                        paymentStatus = json_result.getString("paymentStatus");
                        Log.e("是否购买", "========" + paymentStatus);
                        // Details load only after paymentStatus is stored, because
                        // updateBuyStatusUi in every loader reads it.
                        initBookDetails();
                    }

                    @Override
                    public void onError(String msg) {
                        // A failed lookup still loads the details. paymentStatus keeps its last
                        // value, "" on the first load, which shows the free-trial state unless the
                        // user is VIP or the book is free.
                        initBookDetails();
                    }
                });
    }

    /**
     * First step of the chain. It refreshes isVip and integral for userId, then chains to the
     * purchase lookup.
     */
    private void initUserInfo() {
        new OkHttpUtil(this)
                .get("http://edu-api.example/app/user/refreshUserInfo?id=" + userId, new OkHttpUtil.HttpCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String data) throws JSONException {
                        Log.e("个人信息返回", "========" + data);
                        JSONObject json = new JSONObject(data);
                        JSONObject json_result = json.getJSONObject("result");
                        // isVip is compared with "1" in updateBuyStatusUi and passed to both
                        // readers.
                        isVip = json_result.getString("isVip");
                        Log.e("是不是会员", "========" + isVip);

                        //我的积分
                        integral = json_result.getString("integral");
                        Log.e("我的积分", "========" + integral);
                        // The purchase lookup starts only after isVip and integral are stored.
                        initUserBuyRecordInfo();
                    }

                    @Override
                    public void onError(String msg) {
                        // On failure the purchase lookup is skipped, and the details load with the
                        // previous isVip, integral and paymentStatus.
                        initBookDetails();
                    }
                });
    }

    /**
     * Prepares the parts that need no server data: the comment adapter, the comment box, the star
     * rating and the VIP button.
     */
    private void initView() {
        // bookName is still "" on first creation, so the title stays empty until a loader sets it.
        bookDetailsName.setText(bookName);
        datas = new ArrayList<>();
        // The JavaBean slots are positional: slot 2 holds the avatar path, 3 the nickname, 4 the
        // time and 5 the text. Slot 1 holds the commentId and is not shown.
        adapter = new AbsAdapter<JavaBean>(this, datas, R.layout.item_comment) {
            @Override
            public void showData(ViewHolder vHolder, JavaBean data, int position) {
                CircleImageView cv_photo = vHolder.getView(R.id.item_comment_img_photo);
                TextView tv_name = vHolder.getView(R.id.item_comment_tv_name);
                TextView tv_time = vHolder.getView(R.id.item_comment_tv_time);
                TextView tv_content = vHolder.getView(R.id.item_comment_tv_content);
                // The stored photo is a relative path and is joined to the asset host here.
                GlidLoad.CircleImage(BookDetailsActivity.this,
                        "http://edu-assets.example/" + data.getJavabean2(), cv_photo);
                tv_name.setText(data.getJavabean3());
                tv_time.setText(data.getJavabean4());
                tv_content.setText(data.getJavabean5());
            }
        };
        // Comments reach the list only through datas, filled and announced with
        // notifyDataSetChanged in initComment.
        bookDetailsListview.setAdapter(adapter);

        WisdomApplication.addLayoutListener(bookDetailsLlTop, bookDetailsLlBottom);

        commentLayoutEdittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {

                // For a signed-out user, any editor action opens the login screen and nothing is
                // sent.
                if (!StringUtil.isNull(userId)) {
                    // 4 is EditorInfo.IME_ACTION_SEND. Other actions fall through to return false,
                    // so the default handling runs.
                    if (actionId == 4) {
                        String content = commentLayoutEdittext.getText().toString().trim();
                        if (!TextUtils.isEmpty(content)) {
                            // Only trimmed, non-empty text is posted, so "  hi " is sent as "hi".
                            // Blank input shows an error toast instead.
                            http_send(content);
                        } else {
                            ToastUtils.showErrorToasty(BookDetailsActivity.this, "发送内容不能为空");
                        }
                        // Returning true consumes the send action whether the text was sent or
                        // rejected.
                        return true;
                    }
                } else {
                    Intent intent = new Intent(BookDetailsActivity.this, LoginActivity.class);
                    intent.putExtra("Where", "bookDetails");
                    startActivity(intent);
                }
                return false;
            }
        });

        // With starInt from 1 to 99, values 1 to 79 give the plain icon and "8.0", and values 80
        // to 99 give the selected icon and "10.0". So 20 of the 99 possible values show the full
        // score.
        if (starInt < 80) {
            star_5.setImageResource(R.mipmap.sc_wxz);
            starTv.setText("8.0");
        } else {
            star_5.setImageResource(R.mipmap.sc_xz);
            starTv.setText("10.0");
        }
        // isVip is still "" here on first creation, so the button starts hidden. updateBuyStatusUi
        // later shows it for any value other than "1".
        if (isVip.equals("0")) {
            buyVipTv.setVisibility(View.VISIBLE);
        } else {
            buyVipTv.setVisibility(View.GONE);
        }
    }

    //进入详情页方式
    private void initBookDetails() {
        Log.e("whereComeFrom", "========" + whereComeFrom);
        // Each source has its own endpoint and JSON layout, but every loader fills the same fields
        // and views. Any other value, including "", uses the book endpoint keyed by bookId.
        switch (whereComeFrom) {
            case "RecommendDialog":
                initRecommendDialogDetails();
                break;
            case "HOME":
                initHomeDetails();
                break;
            case "READBOOK":
                initReadBookDetails();
                break;
            case "LIBRARY":
                initLibraryDetails();
                break;
            case "PAINTLIBRARY":
                initPaintLibraryDetails();
                break;
            case "JCLIBRARY":
                initJiaoCaiLiarary();
                break;
            case "JFLIBRARY":
                initJiaoFuLibrary();
                break;
            case "SEARCHHOME":
                initHomeSearchHome();
                break;
            case "MINGJIALIBRARY":
                initMingJiaLibraryDetails();
                break;
            case "PERIODICALLIBRARY":
                initPeriodicalLibraryDetails();
                break;
            case "BOUTIQUE":
                initPeriodicalBoutiqueDetails();
                break;
            default:
                initHomeSearchHome();
                break;
        }
    }

    /**
     * Looks up the video tied to a book number. The result is read only when the course reader
     * opens, so a tap before this answers passes the earlier videoId and URL.
     */
    private void findVideoBuyBookNumber(String bookNumber) {
        new OkHttpUtil(this)
                .get("http://edu-api.example/app/readClass/findVideoInfoByBookNumber?bookNumber=" + bookNumber + "&userId=" + userId, new OkHttpUtil.HttpCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String data) throws JSONException {
                        JSONObject json = new JSONObject(data);
                        JSONObject json_result = json.getJSONObject("result");
                        // optString gives "" for a missing key, so a result without videoUrl or id
                        // clears the old values instead of throwing.
                        bookWithVideoUrl = json_result.optString("videoUrl");
                        videoId = json_result.optString("id");
                    }

                    // Failures are ignored, and bookWithVideoUrl and videoId keep their previous
                    // values.
                    @Override
                    public void onError(String msg) {

                    }
                });
    }

    /**
     * 获取推荐书籍的详情
     */
    private void initRecommendDialogDetails() {
        // Details for a recommended book, keyed by feedId, with the book fields nested under
        // "bookInfo". This loader sets no columnId, so the previous value is what the readers
        // receive.
        OkHttpUtil okHttpUtil = new OkHttpUtil(this);
        String url = "http://api-server.example/app/recommendBook/findRecommendBookInfo";
        // feedId and userId are appended without URL encoding.
        url = url + "?id=" + feedId + "&userId=" + userId;
        okHttpUtil.get(url, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
                // The loading state stays until showContent, showEmpty or showError runs in a
                // callback.
                loadingLayout.showLoading();
            }

            @Override
            public void onSuccess(String data) throws JSONException {
                // The "-1" branch shows the error state without returning. new JSONObject("-1")
                // then throws JSONException, and the remaining lines are skipped.
                if (data.equals("-1")) {
                    loadingLayout.showError();
                }
                JSONObject json = new JSONObject(data);
                JSONObject json_result = json.getJSONObject("result");
                // collectionId is later sent as "ids" when the collection icon is tapped.
                collectionId = json_result.getString("collectionId");
                Log.e("JOSN中result返回的收藏ID", "===========" + collectionId);

                id = json_result.getString("id");

                isCollection = json_result.getString("isCollection");
                Log.e("JOSN中result返回的是否收藏", "===========" + isCollection);

                Log.e("JOSN中countCollection", "===========" + json_result.getString("countCollection"));
                // Counts under 1000 are shown as (n + 1024) * 3, so 250 shows as 3822. From 1000
                // up, the server value is shown as it is.
                if (!StringUtil.isNull(json_result.getString("countCollection"))) {
                    if (Integer.parseInt(json_result.getString("countCollection")) < 1000) {
                        countCollection = String.valueOf((Integer.parseInt(json_result.getString("countCollection")) + 1024) * 3);
                    } else {
                        countCollection = json_result.getString("countCollection");
                    }
                }

                // If countCollection was empty, the field keeps its previous text, "" on the first
                // load.
                bookDetailsCountCollectionTv.setText(countCollection);

                isBookCollection = json_result.getString("isBookCollection");
                Log.e("JOSN中result返回的是否加入书架", "===========" + isBookCollection);
                // shoucang and bookRack hold the add type for the next tap: "1" when the item is
                // not yet collected or shelved, "2" when it is. Other server values leave them
                // unchanged.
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
                // From here the book fields come from the nested "bookInfo" object. A missing one
                // throws and stops the rest of the parsing.
                JSONObject json_book = json_result.getJSONObject("bookInfo");
                //判断是否有配套视频
                haveVideo = json_book.getString("isVideo");
                // Only a book with isVideo "1" reads bookNumber and starts the video lookup, which
                // runs alongside the rest of this callback.
                if (haveVideo.equals("1")) {
                    bookNumber = json_book.getString("bookNumber");
                    findVideoBuyBookNumber(bookNumber);
                }

                // Logged before reassignment, so this prints the value from the previous load.
                Log.e("浏览量", "===========" + browseNumber);
                // Browse counts under 1000 are shown as (n + 128) * 10, so 42 shows as 1700. From
                // 1000 up, the value is shown as received. An empty or non-numeric value throws
                // NumberFormatException.
                if (Integer.parseInt(json_book.getString("browseNumber")) < 1000) {
                    browseNumber = String.valueOf((Integer.parseInt(json_book.getString("browseNumber")) + 128) * 10);
                } else {
                    browseNumber = json_book.getString("browseNumber");
                }
                bookDetailsBrowseNumberTv.setText(browseNumber);
                // The share count text is fixed at 1774 on every load, which matches the starting
                // value of mShareNumber.
                bookDetailsShareTv.setText(String.valueOf(1774));
                // mBookId is the id inside bookInfo. The reading record, the course reader, the
                // payment sheet and the physical-book screen use it, while comments, sections and
                // sharing use bookId.
                mBookId = json_book.getString("id");
                Log.e("mBookId", "===========" + mBookId);
                // initSection posts bookId rather than mBookId and sets section_defautId from its
                // own response, independent of the parsing below.
                initSection(1);
                // firstPhoto is reused for the share thumbnail and both reader intents.
                firstPhoto = json_book.getString("firstPhoto");
                Log.e("封面图片", "===========" + firstPhoto);
                // entityDiscount goes to the physical-book screen, and discount goes to the
                // payment sheet and the reader intents.
                entityDiscount = json_book.getString("entityDiscount");
                discount = json_book.getString("discount");
                // catelogType picks the reader in startToRead and is part of the share link.
                catelogType = json_book.getString("catelogType");
                Log.e("书籍类型", "===========" + catelogType);
                bookName = json_book.getString("name");
                Log.e("书籍名字", "===========" + bookName);
                bookDetailsName.setText(bookName);
                author = json_book.getString("author");
                Log.e("作者名字", "===========" + author);
                // getString turns a JSON null into the text "null", which passes this check and is
                // shown.
                if (author != null && !author.equals("")) {
                    bookDetailsAuthor.setText("作者： " + author);
                }
                isPaint = json_book.optString("isPaint");
                Log.e("是不是原创绘本", "===========" + isPaint);
                bookContent = json_book.getString("content");
                // The summary starts cut to about two and a half lines by showBookDetails, and the
                // false tag marks it as collapsed.
                if (!StringUtil.isNull(bookContent)) {
                    mContentLinear.setVisibility(View.VISIBLE);
                    bookDetailsContentTv.setVisibility(View.VISIBLE);
                    showBookDetails(bookDetailsContentTv, bookContent);
                    bookDetailsContentTv.setTag(false);
                    mContentLinear.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The tag must be the Boolean set above; a missing tag would make the
                            // unboxing in the if throw NullPointerException.
                            final Boolean isExpand = (Boolean) bookDetailsContentTv.getTag();
                            if (isExpand) {
                                mContentTv.setText("展开");
                                mContentIv.animate().rotation(0).setDuration(200);
                                bookDetailsContentTv.setMaxLines(3);
                                showBookDetails(bookDetailsContentTv, bookContent);
                            } else {
                                mContentTv.setText("收回");
                                mContentIv.animate().rotation(180).setDuration(200);
                                // Integer.MAX_VALUE lifts the line limit, so the full text set
                                // next is not cut off.
                                bookDetailsContentTv.setMaxLines(Integer.MAX_VALUE);
                                bookDetailsContentTv.setText("简介：" + bookContent);
                            }
                            // Flipping the tag makes each tap alternate between the collapsed and
                            // expanded branches.
                            bookDetailsContentTv.setTag(!isExpand);
                        }
                    });
                } else {
                    // With no summary, both the toggle row and the text are hidden, and no click
                    // handler is set.
                    mContentLinear.setVisibility(View.GONE);
                    bookDetailsContentTv.setVisibility(View.GONE);
                }

                // The physical-book price is shown exactly as received, without df.
                entityPrice = json_book.getString("entityPrice");
                entityBookCostTv.setText("¥" + entityPrice + "元购买实体书");
                Log.e("实体书籍价格", "===========" + entityPrice);

                // A price of "12.5" is shown as "12.50", and "0" becomes "0.00", which
                // updateBuyStatusUi treats as free. A non-numeric price throws
                // NumberFormatException.
                price = df.format(new BigDecimal(json_book.getString("price")));
                bookDetailsCostTv.setText("¥" + price + "元购买电子书");
                Log.e("书籍价格", "===========" + price);

                // Runs only after price is set, because it compares price with "0.00".
                updateBuyStatusUi();
                // The response can arrive after the screen has closed, so the cover is loaded only
                // while the activity is alive.
                if (activity != null) {
                    if (!activity.isDestroyed()) {
                        //调用加载图片
                       GlidLoad.SetImagView_book(BookDetailsActivity.this, "http://media-bucket.example/" + json_book.getString("firstPhoto"), bookDetailsPhoto);
                    }
                }
                // Tapping the cover records a read for signed-in users and opens the reader for
                // everyone.
                bookDetailsPhoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!StringUtil.isNull(userId)) {
                            addUserRecordsInfo(mBookId);
                        }
                        startToRead();
                    }
                });
                // The text of a parsed object is at least "{}", so this branch normally shows the
                // content.
                if (!StringUtil.isNull(json_result.toString())) {
                    loadingLayout.showContent();
                } else {
                    loadingLayout.showEmpty();
                }
            }

            @Override
            public void onError(String msg) {
                // A failed request shows the error state and leaves every field as it was.
                loadingLayout.showError();
            }
        });
    }

    /**
     * Fetches the periodical entry for feedId and userId, then fills every view from the "result"
     * object. Both ids are appended to the query string unencoded, so they must already be
     * URL-safe. All view updates happen inside the callback, so this assumes OkHttpUtil delivers
     * onSuccess on the UI thread.
     */
    private void initPeriodicalLibraryDetails() {
        new OkHttpUtil(this).get("http://api.example/app/consulateInfo/findPeriodicalInfo?id="+this.feedId+"&userId="+this.userId, new OkHttpUtil.HttpCallback() {
            public void onStart() {
                BookDetailsActivity.this.loadingLayout.showLoading();
            }

            public void onSuccess(String data) throws JSONException {
                // A "-1" body shows the error state but does not return, so parsing continues. new
                // JSONObject("-1") then throws JSONException, and whatever OkHttpUtil does with
                // that exception decides the final screen state.
                if (data.equals("-1")) {
                    BookDetailsActivity.this.loadingLayout.showError();
                }

                JSONObject json = new JSONObject(data);
                JSONObject json_result = json.getJSONObject("result");
                BookDetailsActivity.this.collectionId = json_result.getString("collectionId");
                Log.e("JOSN中result返回的收藏ID", "===========" + BookDetailsActivity.this.collectionId);
                BookDetailsActivity.this.id = json_result.getString("id");
                BookDetailsActivity.this.isCollection = json_result.getString("isCollection");
                Log.e("JOSN中result返回的是否收藏", "===========" + BookDetailsActivity.this.isCollection);
                Log.e("JOSN中countCollection", "===========" + json_result.getString("countCollection"));
                // When countCollection is null or empty, the field keeps its previous value ("" on
                // first load), and that value is still written to the view below.
                if(!StringUtil.isNull(json_result.getString("countCollection"))) {
                    // Counts below 1000 are shown as (n + 1024) * 3, so 0 shows as 3072 and 999 as
                    // 6069. Counts of 1000 or more are shown as sent. The displayed number
                    // therefore jumps down at the boundary: 999 shows as 6069, but 1000 shows as
                    // 1000. Integer.parseInt throws NumberFormatException on non-numeric text.
                    if (Integer.parseInt(json_result.getString("countCollection")) < 1000) {
                        BookDetailsActivity.this.countCollection = String.valueOf((Integer.parseInt(json_result.getString("countCollection")) + 1024) * 3);
                    } else {
                        BookDetailsActivity.this.countCollection = json_result.getString("countCollection");
                    }
                }
                BookDetailsActivity.this.bookDetailsCountCollectionTv.setText(BookDetailsActivity.this.countCollection);
                BookDetailsActivity.this.isBookCollection = json_result.getString("isBookCollection");
                Log.e("JOSN中result返回的是否加入书架", "===========" + BookDetailsActivity.this.isBookCollection);
                // shoucang and bookRack stay "" for any value other than "0" or "1". In that case
                // the icon is left unchanged.
                if ("0".equals(BookDetailsActivity.this.isCollection)) {
                    BookDetailsActivity.this.commentLayoutImgCollection.setImageResource(R.mipmap.sc_wxz);
                    BookDetailsActivity.this.shoucang = "1";
                } else if ("1".equals(BookDetailsActivity.this.isCollection)) {
                    BookDetailsActivity.this.commentLayoutImgCollection.setImageResource(R.mipmap.sc_xz);
                    BookDetailsActivity.this.shoucang = "2";
                }

                if ("0".equals(BookDetailsActivity.this.isBookCollection)) {
                    BookDetailsActivity.this.commentLayoutImgBookRack.setImageResource(R.mipmap.sj_wxz);
                    BookDetailsActivity.this.bookRack = "1";
                } else if ("1".equals(BookDetailsActivity.this.isBookCollection)) {
                    BookDetailsActivity.this.commentLayoutImgBookRack.setImageResource(R.mipmap.sj_xz);
                    BookDetailsActivity.this.bookRack = "2";
                }

                JSONObject json_columnInfo = json_result.getJSONObject("periodicalColumnInfo");
                // columnId comes from periodicalColumnInfo here. getJSONObject throws if that
                // object is missing, so the book fields after it are never read.
                BookDetailsActivity.this.columnId = json_columnInfo.getString("id");

                JSONObject json_book = json_result.getJSONObject("bookInfo");

                BookDetailsActivity.this.haveVideo = json_book.getString("isVideo");

                // Only books with isVideo "1" need bookNumber. The video purchase lookup is
                // started here, before the rest of the book fields are read.
                if(BookDetailsActivity.this.haveVideo.equals("1")){
                    BookDetailsActivity.this.bookNumber = json_book.getString("bookNumber");
                    BookDetailsActivity.this.findVideoBuyBookNumber(BookDetailsActivity.this.bookNumber);
                }

                // This logs the previous browseNumber, not the one about to be computed.
                Log.e("浏览量", "===========" + BookDetailsActivity.this.browseNumber);
                // Counts below 1000 are shown as (n + 128) * 10, so 0 shows as 1280 and 999 as
                // 11270. Counts of 1000 or more are shown as sent. Unlike countCollection there is
                // no empty check here, so an empty value throws NumberFormatException.
                if (Integer.parseInt(json_book.getString("browseNumber")) < 1000) {
                    BookDetailsActivity.this.browseNumber = String.valueOf((Integer.parseInt(json_book.getString("browseNumber")) + 128) * 10);
                } else {
                    BookDetailsActivity.this.browseNumber = json_book.getString("browseNumber");
                }

                BookDetailsActivity.this.bookDetailsBrowseNumberTv.setText(BookDetailsActivity.this.browseNumber);
                // The share count is always the fixed value 1774. It does not come from the
                // response.
                BookDetailsActivity.this.bookDetailsShareTv.setText(String.valueOf(1774));
                BookDetailsActivity.this.mBookId = json_book.getString("id");
                Log.e("mBookId", "===========" + BookDetailsActivity.this.mBookId);
                // mBookId must be assigned before this call and before the cover click handler
                // below uses it.
                BookDetailsActivity.this.initSection(1);
                BookDetailsActivity.this.firstPhoto = json_book.getString("firstPhoto");
                Log.e("封面图片", "===========" + BookDetailsActivity.this.firstPhoto);
                // entityDiscount goes to the physical-book screen; discount goes to the payment
                // sheet and both readers.
                BookDetailsActivity.this.entityDiscount = json_book.getString("entityDiscount");
                BookDetailsActivity.this.discount = json_book.getString("discount");
                // catelogType decides which reader startToRead opens and is also part of the share
                // link.
                BookDetailsActivity.this.catelogType = json_book.getString("catelogType");
                Log.e("书籍类型", "===========" + BookDetailsActivity.this.catelogType);
                BookDetailsActivity.this.bookName = json_book.getString("name");
                Log.e("书籍名字", "===========" + BookDetailsActivity.this.bookName);
                BookDetailsActivity.this.bookDetailsName.setText(BookDetailsActivity.this.bookName);
                BookDetailsActivity.this.author = json_book.getString("author");
                Log.e("作者名字", "===========" + BookDetailsActivity.this.author);
                // getString returns the JSON text, so a JSON null arrives as "null" and is
                // displayed. Only an empty author leaves the view untouched.
                if (BookDetailsActivity.this.author != null && !BookDetailsActivity.this.author.equals("")) {
                    BookDetailsActivity.this.bookDetailsAuthor.setText("作者： " + BookDetailsActivity.this.author);
                }

                // optString, unlike the getString calls around it, does not throw when isPaint is
                // absent; it yields "" instead.
                BookDetailsActivity.this.isPaint = json_book.optString("isPaint");
                Log.e("是不是原创绘本", "===========" + BookDetailsActivity.this.isPaint);
                BookDetailsActivity.this.bookContent = json_book.getString("content");
                if (!StringUtil.isNull(BookDetailsActivity.this.bookContent)) {
                    BookDetailsActivity.this.mContentLinear.setVisibility(View.VISIBLE);
                    BookDetailsActivity.this.bookDetailsContentTv.setVisibility(View.VISIBLE);
                    BookDetailsActivity.this.showBookDetails(BookDetailsActivity.this.bookDetailsContentTv, BookDetailsActivity.this.bookContent);
                    // The tag holds the expanded flag, and it must be a Boolean. The click handler
                    // unboxes it, so a missing tag would throw NullPointerException.
                    BookDetailsActivity.this.bookDetailsContentTv.setTag(false);
                    BookDetailsActivity.this.mContentLinear.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            Boolean isExpand = (Boolean)BookDetailsActivity.this.bookDetailsContentTv.getTag();
                            // When expanded, this collapses back to 3 lines and re-renders through
                            // showBookDetails. When collapsed, it removes the line limit
                            // (Integer.MAX_VALUE) and shows the full text with its prefix. The
                            // arrow icon rotates 180 degrees to match.
                            if (isExpand) {
                                BookDetailsActivity.this.mContentTv.setText("展开");
                                BookDetailsActivity.this.mContentIv.animate().rotation(0.0F).setDuration(200L);
                                BookDetailsActivity.this.bookDetailsContentTv.setMaxLines(3);
                                BookDetailsActivity.this.showBookDetails(BookDetailsActivity.this.bookDetailsContentTv, BookDetailsActivity.this.bookContent);
                            } else {
                                BookDetailsActivity.this.mContentTv.setText("收回");
                                BookDetailsActivity.this.mContentIv.animate().rotation(180.0F).setDuration(200L);
                                BookDetailsActivity.this.bookDetailsContentTv.setMaxLines(2147483647);
                                BookDetailsActivity.this.bookDetailsContentTv.setText("简介：" + BookDetailsActivity.this.bookContent);
                            }

                            BookDetailsActivity.this.bookDetailsContentTv.setTag(!isExpand);
                        }
                    });
                } else {
                    BookDetailsActivity.this.mContentLinear.setVisibility(View.GONE);
                    BookDetailsActivity.this.bookDetailsContentTv.setVisibility(View.GONE);
                }

                BookDetailsActivity.this.entityPrice = json_book.getString("entityPrice");
                BookDetailsActivity.this.entityBookCostTv.setText("¥" + BookDetailsActivity.this.entityPrice + "元购买实体书");
                Log.e("实体书籍价格", "===========" + BookDetailsActivity.this.entityPrice);
                // BigDecimal keeps the price exact before formatting. df must be set before this
                // response arrives, otherwise this line throws NullPointerException. A non-numeric
                // price throws NumberFormatException. entityPrice above is shown unformatted.
                BookDetailsActivity.this.price = BookDetailsActivity.this.df.format(new BigDecimal(json_book.getString("price")));
                BookDetailsActivity.this.bookDetailsCostTv.setText("¥" + BookDetailsActivity.this.price + "元购买电子书");
                Log.e("书籍价格", "===========" + BookDetailsActivity.this.price);
                BookDetailsActivity.this.updateBuyStatusUi();
                // Glide-style loads into a destroyed Activity fail, so the cover loads only while
                // the activity is alive. The load is also skipped if activity was never set.
                if (BookDetailsActivity.this.activity != null && !BookDetailsActivity.this.activity.isDestroyed()) {
                    GlidLoad.SetImagView_book(BookDetailsActivity.this, "http://images.example/" + json_book.getString("firstPhoto"), BookDetailsActivity.this.bookDetailsPhoto);
                }

                BookDetailsActivity.this.bookDetailsPhoto.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // A reading record is added only for a signed-in user. Reading starts
                        // either way.
                        if (!StringUtil.isNull(BookDetailsActivity.this.userId)) {
                            BookDetailsActivity.this.addUserRecordsInfo(BookDetailsActivity.this.mBookId);
                        }

                        BookDetailsActivity.this.startToRead();
                    }
                });
                // json_result.toString() is at least "{}" for any parsed object, so this branch
                // always shows content, and the empty state is not reached from here.
                if (!StringUtil.isNull(json_result.toString())) {
                    BookDetailsActivity.this.loadingLayout.showContent();
                } else {
                    BookDetailsActivity.this.loadingLayout.showEmpty();
                }

            }

            // A failed request shows the error state, and the fields from the previous load stay
            // in place.
            public void onError(String msg) {
                BookDetailsActivity.this.loadingLayout.showError();
            }
        });
    }

    /**
     * 作者栏目书籍详情数据加载
     */
    private void initMingJiaLibraryDetails() {
        // Author-column details keyed by feedId, with the book fields under "bookInfo" and the
        // column id under "authorColumnInfo". Query values are not URL encoded.
        new OkHttpUtil(BookDetailsActivity.this).get("http://api.sample-edu.example/app/consulateInfo/findAuthorInfo?id=" + feedId + "&userId=" + userId, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
                loadingLayout.showLoading();
            }

            @Override
            public void onSuccess(String data) throws JSONException {
                // "-1" shows the error state but does not return, so the parse below then throws
                // JSONException.
                if (data.equals("-1")) {
                    loadingLayout.showError();
                }

                JSONObject json_all = new JSONObject(data);
                JSONObject json_result = json_all.getJSONObject("result");

                // collectionId is sent as "ids" by http_collection when the collection icon is
                // tapped.
                collectionId = json_result.getString("collectionId");
                Log.e("JOSN中result返回的收藏ID", "===========" + collectionId);
                id = json_result.getString("id");
                isCollection = json_result.getString("isCollection");   //是否收藏
                Log.e("JOSN中result返回的是否收藏", "===========" + isCollection);
                Log.e("JOSN中countCollection", "===========" + json_result.getString("countCollection"));
                // Counts under 1000 are shown as (n + 1024) * 3, so 100 shows as 3372. Counts of
                // 1000 and above are shown as sent.
                if (!StringUtil.isNull(json_result.getString("countCollection"))) {
                    if (Integer.parseInt(json_result.getString("countCollection")) < 1000) {
                        countCollection = String.valueOf((Integer.parseInt(json_result.getString("countCollection")) + 1024) * 3);
                    } else {
                        countCollection = json_result.getString("countCollection");
                    }
                }
                bookDetailsCountCollectionTv.setText(countCollection);
                isBookCollection = json_result.getString("isBookCollection");   //是否加入书架
                Log.e("JOSN中result返回的是否加入书架", "===========" + isBookCollection);
                // In shoucang and bookRack, "1" means the next tap adds and "2" means it removes.
                // Unknown server values leave both the icon and the state unchanged.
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


                // getJSONObject throws when authorColumnInfo is missing, which stops the parsing
                // before any book field is read.
                JSONObject json_columnInfo = json_result.getJSONObject("authorColumnInfo");
                columnId = json_columnInfo.getString("id");

                JSONObject json_book = json_result.getJSONObject("bookInfo");

                // Logs the value from the previous load, before the new count is computed.
                Log.e("浏览量", "===========" + browseNumber);
                // Under 1000 the count becomes (n + 128) * 10, so 5 shows as 1330. There is no
                // empty check, so "" throws NumberFormatException.
                if (Integer.parseInt(json_book.getString("browseNumber")) < 1000) {
                    browseNumber = String.valueOf((Integer.parseInt(json_book.getString("browseNumber")) + 128) * 10);
                } else {
                    browseNumber = json_book.getString("browseNumber");
                }
                bookDetailsBrowseNumberTv.setText(browseNumber);
                // Fixed share count, equal to the starting value of mShareNumber.
                bookDetailsShareTv.setText(String.valueOf(1774));

                // mBookId is the book's own id, used by the reading record, the course reader, the
                // payment sheet and the physical-book screen.
                mBookId = json_book.getString("id");
                Log.e("mBookId", "===========" + mBookId);
                //内置阅读逻辑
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
                // A JSON null comes back from getString as "null" and is displayed.
                author = json_book.getString("author");
                Log.e("作者名字", "===========" + author);
                if (author != null && !author.equals("")) {
                    bookDetailsAuthor.setText("作者： " + author);
                }

                // optString, unlike the getString calls around it, returns "" for a missing key.
                isPaint = json_book.optString("isPaint");
                Log.e("是不是原创绘本", "===========" + isPaint);
                bookContent = json_book.getString("content");
                // This loader sets only the text view's visibility. The toggle row keeps whatever
                // visibility it already had.
                if (bookContent != null && !bookContent.equals("")) {
                    bookDetailsContentTv.setVisibility(View.VISIBLE);
                    showBookDetails(bookDetailsContentTv, bookContent);

                    //Tag记录简介是否已展开
                    bookDetailsContentTv.setTag(false);
                    // This toggle changes only the line limit and the text; the label and the
                    // arrow icon are not updated.
                    mContentLinear.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The Boolean tag set just above must be present, or unboxing it
                            // throws NullPointerException.
                            Boolean isExpand = (Boolean) bookDetailsContentTv.getTag();
                            if (isExpand) {
                                //全部回收
                                bookDetailsContentTv.setMaxLines(3);
                                showBookDetails(bookDetailsContentTv, bookContent);
                            } else {
                                //全部展开
                                bookDetailsContentTv.setMaxLines(Integer.MAX_VALUE);
                                bookDetailsContentTv.setText("简介：" + bookContent);
                            }
                            bookDetailsContentTv.setTag(!isExpand);
                        }
                    });
                } else {
                    // When there is no summary, only the text view is hidden, and no click handler
                    // is attached.
                    bookDetailsContentTv.setVisibility(View.GONE);
                }

                // Here isVideo is read after the summary, so a missing isVideo stops parsing with
                // the summary already on screen.
                haveVideo = json_book.getString("isVideo");//该书是否有关联视频
                if (haveVideo.equals("1")) {
                    bookNumber = json_book.getString("bookNumber");
                    findVideoBuyBookNumber(bookNumber);
                }

                // entityPrice is shown as received, without df.
                entityPrice = json_book.getString("entityPrice");
                entityBookCostTv.setText("¥" + entityPrice + "元购买实体书");
                Log.e("实体书籍价格", "===========" + entityPrice);

                // "8" becomes "8.00", and "0" becomes "0.00", which updateBuyStatusUi treats as
                // free.
                price = df.format(new BigDecimal(json_book.getString("price")));
                bookDetailsCostTv.setText("¥" + price + "元购买电子书");
                Log.e("书籍价格", "===========" + price);

                // Runs after price is set because it compares price with "0.00".
                updateBuyStatusUi();

                // Skips the cover load once the screen is destroyed, since the response can come
                // back late.
                if (activity != null && !activity.isDestroyed()) {
                    GlidLoad.SetImagView_book(BookDetailsActivity.this, "http://media.sample-edu.example/" + json_book.getString("firstPhoto"), bookDetailsPhoto);
                }
                bookDetailsPhoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //userId为空说明没有登录
                        if (!(StringUtil.isNull(userId))) {//判断是否登录
                            addUserRecordsInfo(mBookId);
                        }
                        startToRead();
                    }
                });
                // A parsed object's text is at least "{}", so content is normally shown.
                if (!(StringUtil.isNull(json_result.toString()))) {
                    loadingLayout.showContent();
                } else {
                    loadingLayout.showEmpty();
                }
            }

            @Override
            public void onError(String msg) {
                // A failed request shows the error state, and the fields keep their previous
                // values.
                loadingLayout.showError();
            }
        });
    }

    /**
     * 电子书书籍详情数据加载
     */
    private void initHomeSearchHome() {
        // Book details keyed by bookId rather than feedId. The fields sit directly under "result",
        // with no nested bookInfo or column object, so columnId is not changed.
        new OkHttpUtil(BookDetailsActivity.this).get("http://api.sample-edu.example/app//readClass/findBookInfo?id=" + bookId + "&userId=" + userId, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
                loadingLayout.showLoading();
            }

            @Override
            public void onSuccess(String data) throws JSONException {
                // "-1" shows the error state and then throws in the parse below, since this branch
                // does not return.
                if (data.equals("-1")) {
                    loadingLayout.showError();
                }
                JSONObject json_all = new JSONObject(data);
                JSONObject json_result = json_all.getJSONObject("result");

                collectionId = json_result.getString("collectionId");
                Log.e("JOSN中result返回的收藏ID", "===========" + collectionId);
                // In this response, id and mBookId both come from the same "id" key.
                id = json_result.getString("id");
                Log.e("JOSN中result id", "===========" + id);
                isCollection = json_result.getString("isCollection");   //是否收藏
                Log.e("JOSN中result返回的是否收藏", "===========" + isCollection);
                Log.e("JOSN中countCollection", "===========" + json_result.getString("countCollection"));
                // Under 1000 the collection count shows as (n + 1024) * 3, so 10 becomes 3102.
                if (!StringUtil.isNull(json_result.getString("countCollection"))) {
                    if (Integer.parseInt(json_result.getString("countCollection")) < 1000) {
                        countCollection = String.valueOf((Integer.parseInt(json_result.getString("countCollection")) + 1024) * 3);
                    } else {
                        countCollection = json_result.getString("countCollection");
                    }
                }
                bookDetailsCountCollectionTv.setText(countCollection);

                // The browse count is read from result itself here, so 300 shows as (300 + 128) *
                // 10 = 4280. An empty value throws NumberFormatException.
                if (Integer.parseInt(json_result.getString("browseNumber")) < 1000) {
                    browseNumber = String.valueOf((Integer.parseInt(json_result.getString("browseNumber")) + 128) * 10);
                } else {
                    browseNumber = json_result.getString("browseNumber");
                }
                Log.e("浏览量", "===========" + json_result.getString("browseNumber"));
                bookDetailsBrowseNumberTv.setText(browseNumber);
                bookDetailsShareTv.setText(String.valueOf(1774));
                // isBookCollection is optional here. When the key is absent, the previous value
                // stays and decides the shelf icon below.
                if (json_result.has("isBookCollection")) {
                    isBookCollection = json_result.getString("isBookCollection");   //是否加入书架
                    Log.e("JOSN中result返回的是否加入书架", "===========" + isBookCollection);
                }
                // For both collecting and the shelf, "1" means the next tap adds and "2" means it
                // removes.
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
                // mBookId is set before initSection, though initSection itself posts bookId.
                mBookId = json_result.getString("id");
                Log.e("mBookId", "===========" + mBookId);
                //内置阅读逻辑
                initSection(1);
                // firstPhoto is stored for sharing and the readers, but the cover below loads the
                // "photo" key instead.
                firstPhoto = json_result.getString("firstPhoto");
                Log.e("封面图片", "===========" + firstPhoto);
                entityDiscount = json_result.getString("entityDiscount");
                discount = json_result.getString("discount");
                catelogType = json_result.getString("catelogType");
                Log.e("书籍类型", "===========" + catelogType);
                bookName = json_result.getString("name");
                Log.e("书籍名字", "===========" + bookName);
                bookDetailsName.setText(bookName);
                // A JSON null author appears as the text "null".
                author = json_result.getString("author");
                Log.e("作者名字", "===========" + author);
                if (author != null && !author.equals("")) {
                    bookDetailsAuthor.setText("作者： " + author);
                }
                isPaint = json_result.optString("isPaint");
                Log.e("是不是原创绘本", "===========" + isPaint);

                bookContent = json_result.getString("content");
                // The summary starts collapsed, through showBookDetails and a false tag.
                if (bookContent != null && !bookContent.equals("")) {
                    mContentLinear.setVisibility(View.VISIBLE);
                    bookDetailsContentTv.setVisibility(View.VISIBLE);
                    showBookDetails(bookDetailsContentTv, bookContent);
                    //Tag记录简介是否已展开
                    bookDetailsContentTv.setTag(false);
                    mContentLinear.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The tag must be set before the first tap, since unboxing a missing
                            // tag throws NullPointerException.
                            Boolean isExpand = (Boolean) bookDetailsContentTv.getTag();
                            if (isExpand) {
                                //全部回收
                                mContentTv.setText("展开");
                                mContentIv.animate().rotation(0).setDuration(200L);
                                bookDetailsContentTv.setMaxLines(3);
                                showBookDetails(bookDetailsContentTv, bookContent);
                            } else {
                                //全部展开
                                mContentTv.setText("收回");
                                mContentIv.animate().rotation(180).setDuration(200L);
                                bookDetailsContentTv.setMaxLines(Integer.MAX_VALUE);
                                bookDetailsContentTv.setText("简介：" + bookContent);
                            }
                            bookDetailsContentTv.setTag(!isExpand);
                        }
                    });
                } else {
                    mContentLinear.setVisibility(View.GONE);
                    bookDetailsContentTv.setVisibility(View.GONE);
                }

                // Only isVideo "1" reads bookNumber and starts the video lookup.
                haveVideo = json_result.getString("isVideo");//该书是否有关联视频
                if (haveVideo.equals("1")) {
                    bookNumber = json_result.getString("bookNumber");
                    findVideoBuyBookNumber(bookNumber);
                }

                // entityPrice is displayed without formatting.
                entityPrice = json_result.getString("entityPrice");
                entityBookCostTv.setText("¥" + entityPrice + "元购买实体书");
                Log.e("实体书籍价格", "===========" + entityPrice);

                // "3.5" is shown as "3.50". A non-numeric price throws NumberFormatException.
                price = df.format(new BigDecimal(json_result.getString("price")));
                bookDetailsCostTv.setText("¥" + price + "元购买电子书");
                Log.e("书籍价格", "===========" + price);

                // Called after price is set, so the free test sees the new value.
                updateBuyStatusUi();
                if (activity != null && !activity.isDestroyed()) {
                    // This loader takes the cover from the "photo" key, unlike the loaders that
                    // use "firstPhoto".
                    GlidLoad.SetImagView_book(BookDetailsActivity.this, "http://media.sample-edu.example/" + json_result.getString("photo"), bookDetailsPhoto);
                }
                // The reading record is added only for a signed-in user; reading opens either way.
                bookDetailsPhoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!(StringUtil.isNull(userId))) { //判断是否登录
                            addUserRecordsInfo(mBookId);
                        }
                        startToRead();
                    }
                });
                // The content state is the branch normally taken, since a parsed object prints as
                // at least "{}".
                if (!(StringUtil.isNull(json_result.toString()))) {
                    loadingLayout.showContent();
                } else {
                    loadingLayout.showEmpty();
                }
            }

            @Override
            public void onError(String msg) {
                // A failed request shows the error state and leaves the previous fields.
                loadingLayout.showError();
            }
        });
    }

    private void initJiaoFuLibrary() {
        // Loads the courseware details for feedId and userId, then fills every view on the page.
        // Both values go into the query string as they are, with no URL encoding.
        new OkHttpUtil(BookDetailsActivity.this).get("http://api.example/app/readClass/findCoursewareInfo?id=" + feedId + "&userId=" + userId, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
                loadingLayout.showLoading();

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                // The "-1" check shows the error view but does not return. Parsing still runs on
                // "-1", and getJSONObject("result") then throws JSONException.
                if (data.equals("-1")) {
                    loadingLayout.showError();
                }
                JSONObject jsonObject = new JSONObject(data);
                JSONObject json_result = jsonObject.getJSONObject("result");
                collectionId = json_result.getString("collectionId");//收藏ID
                Log.e("JOSN中result返回的收藏ID", "===========" + collectionId);
                id = json_result.getString("id");
                isCollection = json_result.getString("isCollection");//0=未收藏 1=已收藏
                Log.e("JOSN中result返回的是否收藏", "===========" + isCollection);
                //收藏量不足1000时显示(收藏量+1024)*3
                Log.e("JOSN中countCollection", "===========" + json_result.getString("countCollection"));
                if (!StringUtil.isNull(json_result.getString("countCollection"))) {
                    // A count under 1000 is shown as (count + 1024) * 3, so 5 shows as 3087.
                    // Counts of 1000 or more are shown as they are. A count that isn't a number
                    // makes parseInt throw NumberFormatException, which is not a JSONException.
                    if (Integer.parseInt(json_result.getString("countCollection")) < 1000) {
                        countCollection = String.valueOf((Integer.parseInt(json_result.getString("countCollection")) + 1024) * 3);
                    } else {
                        countCollection = json_result.getString("countCollection");
                    }
                }
                // If countCollection is null or empty, the previous value is kept, and that is ""
                // on the first load.
                bookDetailsCountCollectionTv.setText(countCollection);
                isBookCollection = json_result.getString("isBookCollection");
               /*
                * JOSON中 isBookCollection 1=已加入 0=未加入 书架
                * */
                Log.e("JOSN中result返回的是否加入书架", "===========" + isBookCollection);
                // The next action is held in shoucang as a code, so "1" means collect and "2"
                // means uncollect. Any value of isCollection other than "0" or "1" leaves both the
                // icon and shoucang unchanged.
                if ("0".equals(isCollection)) {
                    commentLayoutImgCollection.setImageResource(R.mipmap.sc_wxz);
                    shoucang = "1";//将它的未收藏变成收藏
                } else if ("1".equals(isCollection)) {
                    commentLayoutImgCollection.setImageResource(R.mipmap.sc_xz);
                    shoucang = "2";//将它的已收藏变成未收藏
                }
                // bookRack follows the same scheme for the bookshelf, with "1" meaning add and "2"
                // meaning remove.
                if ("0".equals(isBookCollection)) {
                    commentLayoutImgBookRack.setImageResource(R.mipmap.sj_wxz);
                    bookRack = "1";//将它的未收藏变成收藏
                } else if ("1".equals(isBookCollection)) {
                    commentLayoutImgBookRack.setImageResource(R.mipmap.sj_xz);
                    bookRack = "2";//将它的已收藏变成未收藏
                }
                // The book fields come from the nested "bookInfo" object. This response is not
                // read for a column id, so columnId keeps its previous value.
                JSONObject json_book = json_result.getJSONObject("bookInfo");
                // This logs the browseNumber field from before it is reassigned below, not the new
                // value from the server.
                Log.e("浏览量", "===========" + browseNumber);
                //浏览量不足1000时显示(浏览量+128)*10
                if (Integer.parseInt(json_book.getString("browseNumber")) < 1000) {
                    browseNumber = String.valueOf((Integer.parseInt(json_book.getString("browseNumber")) + 128) * 10);
                } else {
                    browseNumber = json_book.getString("browseNumber");
                }

                bookDetailsBrowseNumberTv.setText(browseNumber);//浏览量
                // The share count is the fixed number 1774 and does not come from the response.
                bookDetailsShareTv.setText(String.valueOf(1774));
                mBookId = json_book.getString("id");
                Log.e("mBookId", "===========" + mBookId);
                // initSection runs once mBookId is set and before the remaining fields are parsed.
                // Any of those fields can still throw after this point.
                initSection(1);
                firstPhoto = json_book.getString("firstPhoto");//封面
                Log.e("封面图片", "===========" + firstPhoto);
                entityDiscount = json_book.getString("entityDiscount");//实体书籍折扣
                discount =json_book.getString("discount");//电子书籍折扣

                catelogType = json_book.getString("catelogType");//获取书籍类型
                Log.e("书籍类型", "===========" + catelogType);

                bookName = json_book.getString("name");//书名
                Log.e("书籍名字", "===========" + bookName);
                bookDetailsName.setText(bookName);
                author = json_book.getString("author");//获取书籍作者
                Log.e("作者名字", "===========" + author);
                if (author != null && !author.equals("")) {
                    bookDetailsAuthor.setText("作者： " + author);
                }
                // optString returns "" when isPaint is missing. The getString calls around it
                // throw instead.
                isPaint = json_book.optString("isPaint");//是否为原创绘本
                Log.e("是不是原创绘本", "===========" + isPaint);
                bookContent = json_book.getString("content");//简介
                if (bookContent != null && !bookContent.equals("")) {
                    mContentLinear.setVisibility(View.VISIBLE);
                    bookDetailsContentTv.setVisibility(View.VISIBLE);
                    showBookDetails(bookDetailsContentTv, bookContent);

                    /**
                     * 标记简介是否已展开
                     */
                    bookDetailsContentTv.setTag(false);
                    mContentLinear.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The tag is cast to the primitive boolean, which still unboxes, so it
                            // needs the tag set above.
                            boolean isExpand = (boolean) bookDetailsContentTv.getTag();
                            // Collapsing goes back to 3 lines and re-applies showBookDetails.
                            // Expanding removes the line limit and sets the full text with the
                            // same "简介：" prefix.
                            if (isExpand) {
                                mContentTv.setText("展开");
                                mContentIv.animate().rotation(0).setDuration(200);
                                bookDetailsContentTv.setMaxLines(3);
                                showBookDetails(bookDetailsContentTv, bookContent);
                            } else {
                                mContentTv.setText("收回");
                                mContentIv.animate().rotation(180).setDuration(200);
                                bookDetailsContentTv.setMaxLines(Integer.MAX_VALUE);
                                bookDetailsContentTv.setText("简介："+bookContent);
                            }
                            bookDetailsContentTv.setTag(!isExpand);
                        }
                    });
                } else {
                    mContentLinear.setVisibility(View.GONE);
                    bookDetailsContentTv.setVisibility(View.GONE);

                }

                haveVideo = json_book.getString("isVideo");
                // bookNumber is only fetched and looked up for video books. For other books it
                // stays null.
                if (haveVideo.equals("1")) {   //haveVideo("1" 是视频) （"0" 不是视频）
                    bookNumber = json_book.getString("bookNumber");
                    findVideoBuyBookNumber(bookNumber);
                }

                entityPrice = json_book.getString("entityPrice");//实体书籍价格
                entityBookCostTv.setText("¥" + entityPrice + "元购买实体书");
                Log.e("实体书籍价格", "===========" + entityPrice);
                // The price goes through BigDecimal and df. df must already be set up, or this
                // throws NullPointerException. A value that isn't a number throws
                // NumberFormatException. entityPrice is shown raw.
                price = df.format(new BigDecimal(json_book.getString("price")));//价格
                bookDetailsCostTv.setText("¥" + price + "元购买电子书");
                Log.e("书籍价格", "===========" + price);

                //更新购买状态
                updateBuyStatusUi();

                // Glide is only called while activity is non-null and not destroyed. isDestroyed
                // is the reason the class needs API level 17 or higher.
                if (activity != null && !activity.isDestroyed()) {
                    GlidLoad.SetImagView_book(BookDetailsActivity.this, "http://media.example/" + json_book.getString("firstPhoto"), bookDetailsPhoto);
                }
                bookDetailsPhoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A reading record is added only when a userId exists. Reading starts
                        // either way.
                        if (!StringUtil.isNull(userId)){
                            addUserRecordsInfo(mBookId);
                        }
                        startToRead();
                    }
                });
                // json_result.toString() always returns at least "{}", so the content view is the
                // branch taken here.
                if (!StringUtil.isNull(json_result.toString())) {
                    loadingLayout.showContent();
                } else {
                    loadingLayout.showEmpty();
                }

            }

            @Override
            public void onError(String msg) {
                // A failed request shows the error state, and the previous fields remain.
                loadingLayout.showError();
            }
        });

    }

    /*初始化教材图书馆*/
    private void initJiaoCaiLiarary() {
        // Textbook-column details keyed by feedId. The column id comes from
        // "teachMaterialColumnInfo" and the book fields from "bookInfo". Query values are not URL
        // encoded.
        new OkHttpUtil(this).get("http://api.example/app/consulateInfo/findTeachMaterialInfo?id=" + feedId + "&userId=" + userId, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
                loadingLayout.showLoading();
            }

            @Override
            public void onSuccess(String data) throws JSONException {
                if (data.equals("-1")) {
                    loadingLayout.showError();
                    // Returning here keeps "-1" away from the JSON parser, so the error state
                    // stays on screen.
                    return;
                }
                JSONObject json = new JSONObject(data);
                // Every getString below throws JSONException on a missing key, which ends the
                // callback with the views filled only up to that point.
                JSONObject json_result = json.getJSONObject("result");
                /*收藏ID*/
                collectionId = json_result.getString("collectionId");
                Log.e("JOSN中result返回的收藏ID", "===========" + collectionId);
                /*result的id*/
                id = json_result.getString("id");
                /*是否收藏*/
                isCollection = json_result.getString("isCollection");
                Log.e("JOSN中result返回的是否收藏", "===========" + isCollection);
                /*收藏量*/
                Log.e("JOSN中countCollection", "===========" + json_result.getString("countCollection"));
                // Under 1000 the count shows as (n + 1024) * 3, so 0 becomes 3072. Larger counts
                // pass through unchanged.
                if (!StringUtil.isNull(json_result.getString("countCollection"))) {
                    if (Integer.parseInt(json_result.getString("countCollection")) < 1000) {
                        countCollection = String.valueOf(((Integer.parseInt(json_result.getString("countCollection")) + 1024) * 3));
                    } else {
                        countCollection = json_result.getString("countCollection");
                    }
                }
                // An empty count keeps the previous text, "" on the first load.
                bookDetailsCountCollectionTv.setText(countCollection);
                /*是否加入书架*/
                isBookCollection = json_result.getString("isBookCollection");
                Log.e("JOSN中result返回的是否加入书架", "===========" + isBookCollection);
                // "1" means the next tap adds and "2" means it removes. Other values leave the
                // icon and the state unchanged.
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

                //教材栏目id
                JSONObject json_columnInfo = json_result.getJSONObject("teachMaterialColumnInfo");
                // This textbook column id is forwarded to both readers by startToRead.
                columnId = json_columnInfo.getString("id");

                JSONObject json_book = json_result.getJSONObject("bookInfo");

                /*浏览的数量*/
                Log.e("浏览量", "===========" + browseNumber);
                // (n + 128) * 10 applies under 1000, so 999 shows as 11270 while 1000 shows as
                // 1000.
                if (Integer.parseInt(json_book.getString("browseNumber")) < 1000) {
                    browseNumber = String.valueOf(((Integer.parseInt(json_book.getString("browseNumber")) + 128) * 10));
                } else {
                    browseNumber = json_book.getString("browseNumber");
                }
                bookDetailsBrowseNumberTv.setText(browseNumber);
                /*分享的数量*/
                bookDetailsShareTv.setText(String.valueOf(1774));
                /*书的id*/
                mBookId = json_book.getString("id");
                Log.e("mBookId", "===========" + mBookId);
                // initSection uses bookId, not the mBookId just read.
                initSection(1);
                /* 封面图片*/
                firstPhoto = json_book.getString("firstPhoto");
                Log.e("封面图片", "===========" + firstPhoto);
                /*实体书  当前折扣*/
                entityDiscount = json_book.getString("entityDiscount");
                /*电子书  当前折扣*/
                discount = json_book.getString("discount");

                /*  书籍类型*/
                catelogType = json_book.getString("catelogType");
                Log.e("书籍类型", "===========" + catelogType);
                /* 书籍名字*/
                bookName = json_book.getString("name");
                Log.e("书籍名字", "===========" + bookName);
                bookDetailsName.setText(bookName);
                /* 作者名字*/
                author = json_book.getString("author");
                Log.e("作者名字", "===========" + author);
                // getString gives "null" for a JSON null, which passes this check and is
                // displayed.
                if (null != author && !author.equals("")) {
                    bookDetailsAuthor.setText("作者： " + author);
                }

                /*  是不是原创绘本*/
                isPaint = json_book.optString("isPaint");
                Log.e("是不是原创绘本", "===========" + isPaint);

                /*  书的简介*/
                bookContent = json_book.getString("content");
                // getString never returns null, so only the empty check changes the outcome here.
                if (null != bookContent && !bookContent.equals("")) {
                    mContentLinear.setVisibility(View.VISIBLE);
                    bookDetailsContentTv.setVisibility(View.VISIBLE);
                    showBookDetails(bookDetailsContentTv, bookContent);
                    //刚进来为关闭状态，对应值为false
                    bookDetailsContentTv.setTag(false);
                    //设置展开与收起的点击事件
                    mContentLinear.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The tag set above must be present, because it is unboxed in the if.
                            Boolean isExpand = (Boolean) bookDetailsContentTv.getTag();
                            if (isExpand) { //处于展开状态
                                mContentTv.setText("展开");
                                mContentIv.animate().rotation(0).setDuration(200);
                                bookDetailsContentTv.setMaxLines(3);
                                showBookDetails(bookDetailsContentTv, bookContent);
                            } else {//处于折叠状态
                                mContentTv.setText("收回");
                                mContentIv.animate().rotation(180).setDuration(200);
                                bookDetailsContentTv.setMaxLines(Integer.MAX_VALUE);
                                bookDetailsContentTv.setText("简介：" + bookContent);
                            }
                            //设置当前的状态，和之前展开的状态相反
                            bookDetailsContentTv.setTag(!isExpand);
                        }
                    });

                } else {
                    mContentLinear.setVisibility(View.GONE);
                    bookDetailsContentTv.setVisibility(View.GONE);
                }


                //判断是否有视频，有做相应显示！！
                haveVideo = json_book.getString("isVideo");
                // Only isVideo "1" reads bookNumber and starts the video lookup.
                if (haveVideo.equals("1")) {
                    bookNumber = json_book.getString("bookNumber");
                    findVideoBuyBookNumber(bookNumber);

                }

                /*实体书  价格*/
                entityPrice = json_book.getString("entityPrice");
                // The physical-book price is displayed as received.
                entityBookCostTv.setText("¥" + entityPrice + "元购买实体书");
                Log.e("实体书籍价格", "===========" + entityPrice);

                /*电子书籍  价格*/
                price = df.format(new BigDecimal(json_book.getString("price")));
                // Shows the df-formatted price, so "20" is displayed as "20.00".
                bookDetailsCostTv.setText("¥" + price + "元购买电子书");
                Log.e("书籍价格", "===========" + price);


                // Runs after price is set because it tests for "0.00".
                updateBuyStatusUi();

                /*书籍图片*/
                if (activity != null && !activity.isDestroyed()) {
                    // The cover loads only while the activity exists and is not destroyed.
                    GlidLoad.SetImagView_book(BookDetailsActivity.this, "http://images.example/" + json_book.getString("firstPhoto"), bookDetailsPhoto);
                }

                /*设置图片的点击事件*/
                bookDetailsPhoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        /*有无登陆*/
                        if (!StringUtil.isNull(userId)) {
                            //阅读记录
                            addUserRecordsInfo(mBookId);
                        }

                        // startToRead picks the reader from catelogType, which was set above.
                        startToRead();
                    }
                });


                // The content state is normally shown, since a parsed object prints as at least
                // "{}".
                if (!StringUtil.isNull(json_result.toString())) {
                    loadingLayout.showContent();
                } else {
                    loadingLayout.showEmpty();
                }
            }

            @Override
            public void onError(String msg) {

                // A failed request shows the error state, and the previous fields remain.
                loadingLayout.showError();
            }

        });
    }

    /**
     * 请求绘本详情
     */
    private void initPaintLibraryDetails() {
        // Picture-book details keyed by feedId, with the column id under "paintColumnInfo" and the
        // book fields under "bookInfo". Query values are not URL encoded.
        new OkHttpUtil(this).get("http://api.example/app/consulateInfo/findPaintInfo?id=" + feedId+"&userId="+userId, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
                loadingLayout.showLoading();
            }

            @Override
            public void onSuccess(String data) throws JSONException {
                // showError does not return: parsing continues, and "-1" is not a JSON object, so
                // new JSONObject throws JSONException right after.
                if (data.equals("-1")) {
                    loadingLayout.showError();
                }
                JSONObject object = new JSONObject(data);
                JSONObject json_result = object.getJSONObject("result");
                collectionId = json_result.getString("collectionId");
                Log.e("JOSN中result返回的收藏ID", "===========" + collectionId);
                id = json_result.getString("id");
                isCollection = json_result.getString("isCollection");
                Log.e("JOSN中result返回的是否收藏", "===========" + isCollection);
                Log.e("JOSN中countCollection", "===========" + json_result.getString("countCollection"));
                if (!StringUtil.isNull(json_result.getString("countCollection"))) {
                    // Counts under 1000 are shown inflated, not as returned: a server value of 5
                    // is displayed as (5 + 1024) * 3 = 3087. Values of 1000 or more pass through
                    // unchanged. A non-numeric value throws NumberFormatException out of
                    // onSuccess.
                    if (Integer.parseInt(json_result.getString("countCollection")) < 1000) {
                        countCollection = String.valueOf((Integer.parseInt(json_result.getString("countCollection")) + 1024) * 3);
                    } else {
                        countCollection = json_result.getString("countCollection");
                    }
                }
                bookDetailsCountCollectionTv.setText(countCollection);

                isBookCollection = json_result.getString("isBookCollection");
                Log.e("JOSN中result返回的是否加入书架", "===========" + isBookCollection);

                if ("0".equals(isCollection)) {
                    commentLayoutImgCollection.setImageResource(R.mipmap.sc_wxz);
                    // shoucang and bookRack use "1" for not set and "2" for set, while the server
                    // flags use "0" and "1". Any other server value leaves both the icon and the
                    // stored state unchanged.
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

                // getJSONObject throws when paintColumnInfo is missing, so no book field is read
                // in that case.
                JSONObject json_columnInfo = json_result.getJSONObject("paintColumnInfo");
                columnId = json_columnInfo.getString("id");


                JSONObject json_book = json_result.getJSONObject("bookInfo");

                // This logs the field before it is reassigned below, so it prints the previous
                // value ("" on the first load), not the server's.
                Log.e("浏览量", "===========" + browseNumber);
                // Same display rule as the collection count, with different constants: a server
                // value of 20 is shown as (20 + 128) * 10 = 1480. Unlike the collection count
                // there is no empty check here, so an empty browseNumber throws
                // NumberFormatException.
                if (Integer.parseInt(json_book.getString("browseNumber")) < 1000) {
                    browseNumber = String.valueOf((Integer.parseInt(json_book.getString("browseNumber")) + 128) * 10);
                } else {
                    browseNumber = json_book.getString("browseNumber");
                }
                bookDetailsBrowseNumberTv.setText(browseNumber);
                // The share count is a fixed 1774 and does not depend on the response.
                bookDetailsShareTv.setText(String.valueOf(1774));


                mBookId = json_book.getString("id");
                Log.e("mBookId", "===========" + mBookId);

                // initSection runs before the remaining book fields are read; only mBookId is set
                // at this point.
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

                // optString returns "" when isPaint is absent. The other fields use getString and
                // abort the whole callback if missing.
                isPaint = json_book.optString("isPaint");
                Log.e("是不是原创绘本", "===========" + isPaint);

                bookContent = json_book.getString("content");
                //书籍简介的展开与收起
                if (bookContent != null && !bookContent.equals("")) {
                    mContentLinear.setVisibility(View.VISIBLE);
                    bookDetailsContentTv.setVisibility(View.VISIBLE);
                    showBookDetails(bookDetailsContentTv, bookContent);
                    // The tag holds whether the summary is expanded and starts false (collapsed).
                    // The click handler casts it to Boolean, so it must be set before the listener
                    // can fire.
                    bookDetailsContentTv.setTag(false);
                    mContentLinear.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Boolean tag = (Boolean) bookDetailsContentTv.getTag();
                            if (tag) {
                                //是打开状态
                                mContentTv.setText("展开");
                                mContentIv.animate().rotation(0).setDuration(200);
                                bookDetailsContentTv.setMaxLines(3);
                                // On collapse the text is rebuilt through showBookDetails, like
                                // the first display, instead of the "简介：" prefix used when
                                // expanded.
                                showBookDetails(bookDetailsContentTv, bookContent);

                            } else {
                                mContentTv.setText("收回");
                                mContentIv.animate().rotation(180).setDuration(200);
                                // Integer.MAX_VALUE removes the line limit, showing the whole
                                // summary. Collapsing goes back to 3 lines.
                                bookDetailsContentTv.setMaxLines(Integer.MAX_VALUE);
                                bookDetailsContentTv.setText("简介：" + bookContent);
                            }
                            bookDetailsContentTv.setTag(!tag);
                        }
                    });

                } else {
                    mContentLinear.setVisibility(View.GONE);
                    bookDetailsContentTv.setVisibility(View.GONE);
                }

                haveVideo = json_book.getString("isVideo");
                // A missing isVideo key makes getString throw. A null JSON value would be read as
                // a non-"1" string, so no video lookup happens.
                if (haveVideo.equals("1")) {//拥有视频,找到这个书籍的这个书籍的编号，然后进行寻找。
                    bookNumber = json_book.getString("bookNumber");
                    findVideoBuyBookNumber(bookNumber);
                }


                //实体图书价格
                entityPrice = json_book.getString("entityPrice");
                entityBookCostTv.setText("¥" + entityPrice + "元购买实体书");
                Log.e("实体书籍价格", "===========" + entityPrice);


                // The price string is parsed as BigDecimal so df formats it without floating-point
                // error. df must already be initialised before this callback runs, or this line
                // throws NullPointerException. entityPrice, by contrast, is shown exactly as
                // received.
                price = df.format(new BigDecimal(json_book.getString("price")));
                bookDetailsCostTv.setText("¥" + price + "元购买电子书");
                Log.e("书籍价格", "===========" + price);
                // The buy-status UI is refreshed only after price is set, so it sees the new
                // value.
                updateBuyStatusUi();

                // Glide loading is skipped once the activity is destroyed, because the response
                // can arrive after the screen closes. It is also skipped if the activity field is
                // null.
                if (activity != null && !activity.isDestroyed()) {
                    GlidLoad.SetImagView_book(BookDetailsActivity.this, "http://images.example/" + json_book.getString("firstPhoto"), bookDetailsPhoto);
                }

                //封面图片监听
                bookDetailsPhoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //登录用户添加记录
                        if (!StringUtil.isNull(userId)) {
                            // The reading record is added only for logged-in users. Reading itself
                            // is allowed for everyone.
                            addUserRecordsInfo(mBookId);
                        }
                        startToRead();
                    }
                });

                // json_result.toString() is at least "{}" for a parsed object, so this branch
                // normally shows the content.
                if (!StringUtil.isNull(json_result.toString())) {
                    loadingLayout.showContent();
                } else {
                    loadingLayout.showEmpty();
                }
            }

            @Override
            public void onError(String msg) {
                // A failed request shows the error state and leaves the previous fields.
                loadingLayout.showError();
            }
        });
    }

    /**
     * 获取书籍信息
     */
    private void initReadBookDetails() {
        OkHttpUtil mOkHttpUtil = new OkHttpUtil(this);
        // Outside-reading details keyed by feedId, with the column id under "outsideColumnInfo"
        // and the book fields under "bookInfo".
        mOkHttpUtil.get("http://api.example/app/outside/findOutsideInfo?id=" + feedId + "&userId=" + userId, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
                loadingLayout.showLoading();
            }

            @Override
            public void onSuccess(String data) throws JSONException {
                // The server answers "-1" on failure; show the error view and skip parsing.
                if (data.equals("-1")) {
                    loadingLayout.showError();
                    return;
                }
                JSONObject json = new JSONObject(data);
                // getJSONObject and getString throw JSONException when a key is missing, so any
                // absent field ends parsing at that point and leaves the loading view up.
                JSONObject json_result = json.getJSONObject("result");
                collectionId = json_result.getString("collectionId");
                Log.e("JOSN中result返回的收藏ID", "===========" + collectionId);
                id = json_result.getString("id");
                Log.e("JOSN中result返回的ID", "===========" + id);
                isCollection = json_result.getString("isCollection");
                Log.e("JOSN中result返回的是否收藏", "===========" + isCollection);
                Log.e("JOSN中countCollection", "===========" + json_result.getString("countCollection"));
                // When countCollection is null or empty, countCollection keeps its previous value,
                // initially "", and that is what the view shows.
                if (!StringUtil.isNull(json_result.getString("countCollection"))) {
                    // Counts below 1000 are displayed as (n + 1024) * 3: 0 shows 3072, 10 shows
                    // 3102, 999 shows 6069. From 1000 up the raw value is shown, so 1000 displays
                    // lower than 999. A non-numeric value throws NumberFormatException.
                    if (Integer.parseInt(json_result.getString("countCollection")) < 1000) {
                        countCollection = String.valueOf((Integer.parseInt(json_result.getString("countCollection")) + 1024) * 3);
                    } else {
                        countCollection = json_result.getString("countCollection");
                    }
                }
                bookDetailsCountCollectionTv.setText(countCollection);
                isBookCollection = json_result.getString("isBookCollection");
                Log.e("JOSN中result返回的是否加入书架", "===========" + isBookCollection);
                // shoucang becomes "1" when not collected and "2" when collected. Any other
                // isCollection value leaves both the icon and shoucang unchanged.
                if ("0".equals(isCollection)) {
                    commentLayoutImgCollection.setImageResource(R.mipmap.sc_wxz);
                    shoucang = "1";
                } else if ("1".equals(isCollection)) {
                    commentLayoutImgCollection.setImageResource(R.mipmap.sc_xz);
                    shoucang = "2";
                }
                // bookRack follows the same rule as shoucang: "1" when not on the shelf and "2"
                // when on it.
                if ("0".equals(isBookCollection)) {
                    commentLayoutImgBookRack.setImageResource(R.mipmap.sj_wxz);
                    bookRack = "1";
                } else if ("1".equals(isBookCollection)) {
                    commentLayoutImgBookRack.setImageResource(R.mipmap.sj_xz);
                    bookRack = "2";
                }
                JSONObject json_columnInfo = json_result.getJSONObject("outsideColumnInfo");
                columnId=json_columnInfo.getString("id");
                JSONObject json_book = json_result.getJSONObject("bookInfo");
                // This logs the value left from before, because browseNumber is only parsed below.
                Log.e("浏览量", "===========" + browseNumber);
                // Views below 1000 are displayed as (n + 128) * 10: 0 shows 1280, 999 shows 11270.
                // From 1000 up the raw value is shown. The field must parse as an int.
                if (Integer.parseInt(json_book.getString("browseNumber")) < 1000) {
                    browseNumber = String.valueOf((Integer.parseInt(json_book.getString("browseNumber")) + 128) * 10);
                } else {
                    browseNumber = json_book.getString("browseNumber");
                }
                bookDetailsBrowseNumberTv.setText(browseNumber);

                // The share count does not come from the response; it is always 1213 + 561 = 1774.
                bookDetailsShareTv.setText(String.valueOf((Integer.parseInt("1213") + 561)));
                // optString gives "" for a missing id instead of throwing, and that "" then
                // reaches the course reader and the payment sheet.
                mBookId = json_book.optString("id");
                Log.e("mBookId", "===========" + mBookId);

                // initSection runs before the cover, name, prices and content fields below are
                // read.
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
                // The author line is only set when a name is present, so otherwise the view keeps
                // its layout text.
                if (author != null && !author.equals("")) {
                    bookDetailsAuthor.setText("作者： " + author);
                }
                isPaint = json_book.optString("isPaint");
                Log.e("是不是原创绘本", "===========" + isPaint);
                bookContent = json_book.getString("content");

                if (bookContent != null && !bookContent.equals("")) {
                    mContentLinear.setVisibility(View.VISIBLE);
                    bookDetailsContentTv.setVisibility(View.VISIBLE);

                    showBookDetails(bookDetailsContentTv, bookContent);
                    // The tag holds the expanded flag and starts as false. It must be set before
                    // the click listener unboxes it, because a null tag would throw when unboxed.
                    bookDetailsContentTv.setTag(false);
                    mContentLinear.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Boolean isExpand = (Boolean) bookDetailsContentTv.getTag();
                            // When expanded, collapse back to 3 lines and restore the short text;
                            // otherwise lift the line limit and show the full text with its
                            // prefix.
                            if (isExpand) {
                                mContentTv.setText("展开");
                                mContentIv.animate().rotation(0).setDuration(200);
                                bookDetailsContentTv.setMaxLines(3);
                                showBookDetails(bookDetailsContentTv, bookContent);
                            } else {
                                mContentTv.setText("收回");
                                mContentIv.animate().rotation(180).setDuration(200);
                                bookDetailsContentTv.setMaxLines(Integer.MAX_VALUE);
                                bookDetailsContentTv.setText("简介：" + bookContent);
                            }
                            // Flip the flag so the next tap takes the other branch.
                            bookDetailsContentTv.setTag(!isExpand);

                        }
                    });
                } else {
                    // With no content, the whole section is hidden and no click listener is
                    // attached.
                    mContentLinear.setVisibility(View.GONE);
                    bookDetailsContentTv.setVisibility(View.GONE);

                }

                haveVideo = json_book.getString("isVideo");
                // bookNumber is read, and the video lookup made, only when isVideo is exactly "1".
                if (haveVideo.equals("1")) {//为1表示有关联视频书
                    bookNumber = json_book.getString("bookNumber");
                    findVideoBuyBookNumber(bookNumber);
                }
                entityPrice = json_book.getString("entityPrice");
                entityBookCostTv.setText("¥" + entityPrice + "元购买实体书");
                Log.e("实体书籍价格", "===========" + entityPrice);
                // The price string must be a decimal number or BigDecimal throws
                // NumberFormatException. df must already be set, because it is only declared in
                // this class.
                BigDecimal bigDecimal=new BigDecimal(json_book.getString("price"));
                price = df.format(bigDecimal);
                bookDetailsCostTv.setText("¥" + price + "元购买电子书");
                Log.e("书籍价格", "===========" + price);
                updateBuyStatusUi();
                // The cover is loaded only when activity is non-null and not destroyed, so a
                // callback arriving after the screen closes does not load into it.
                if (!(activity == null || activity.isDestroyed())) {
                    GlidLoad.SetImagView_book(BookDetailsActivity.this, "http://images.example/" + json_book.getString("firstPhoto"), bookDetailsPhoto);
                }

                // Tapping the cover opens the reader.
                bookDetailsPhoto.setOnClickListener(new View.OnClickListener() {
                    // This loader's cover tap opens the reader without adding a reading record.
                    @Override
                    public void onClick(View v) {
                        startToRead();
                    }
                });
                // The loading view switches to content only after every field above has been
                // parsed.
                if (!StringUtil.isNull(json_result.toString())) {//判断返回的信息是否为空
                    loadingLayout.showContent();
                } else {
                    loadingLayout.showEmpty();
                }
            }

            @Override
            public void onError(String msg) {
                // Request failures show the same error view as the "-1" response.
                loadingLayout.showError();
            }
        });
    }

	private void initLibraryDetails() {
		// Library details keyed by feedId, with the column id under "libraryColumnInfo" and the
		// book fields under "bookInfo". Query values are not URL encoded.
		OkHttpUtil mOkHttpUtil = new OkHttpUtil(this);
		String url = "http://api.example/app/libraryInfo/findLibraryInfo?id=" + feedId + "&userId=" + userId;
		mOkHttpUtil.get(url, new OkHttpUtil.HttpCallback() {
			@Override
			public void onStart() {
				loadingLayout.showLoading();
			}

			@Override
			public void onSuccess(String data) throws JSONException {
				// "-1" shows the error state without returning, so the parse below then throws
				// JSONException.
				if (data.equals("-1")) {
					loadingLayout.showError();
				}
				JSONObject jsonObject = new JSONObject(data);
				JSONObject json_result = jsonObject.getJSONObject("result");
				// collectionId is sent as "ids" by http_collection.
				collectionId = json_result.getString("collectionId");
				Log.e("JOSN中result返回的收藏ID", "===========" + collectionId);
				id = json_result.getString("id");
				isCollection = json_result.getString("isCollection");
				Log.e("JOSN中result返回的是否收藏", "===========" + isCollection);
				Log.e("JOSN中countCollection", "===========" + json_result.getString("countCollection"));
				// Under 1000 the count shows as (n + 1024) * 3, so 500 becomes 4572. From 1000 up
				// it is shown as sent.
				if (!StringUtil.isNull(json_result.getString("countCollection"))) {
					if (Integer.parseInt(json_result.getString("countCollection")) < 1000) {
						countCollection = String.valueOf((Integer.parseInt(json_result.getString("countCollection")) + 1024) * 3);
					} else {
						countCollection = json_result.getString("countCollection");
					}
				}
				// An empty count keeps the previous text, "" on the first load.
				bookDetailsCountCollectionTv.setText(countCollection);
				isBookCollection = json_result.getString("isBookCollection");
				Log.e("JOSN中result返回的是否加入书架", "===========" + isBookCollection);
				// shoucang takes "1" when not collected and "2" when collected; other values leave
				// it unchanged.
				if ("0".equals(isCollection)) {
					//没有收藏
					commentLayoutImgCollection.setImageResource(R.mipmap.sc_wxz);
					shoucang = "1"; //表示收藏
				} else if ("1".equals(isCollection)) {
					commentLayoutImgCollection.setImageResource(R.mipmap.sc_xz);
					shoucang = "2"; //表示取消收藏
				}

				//判断是否加入了书架
				if ("0".equals(isBookCollection)) {
					//没有加入书架
					commentLayoutImgBookRack.setImageResource(R.mipmap.sj_wxz);
					bookRack = "1"; //表示加入书籍
				} else if ("1".equals(isBookCollection)) {
					commentLayoutImgBookRack.setImageResource(R.mipmap.sj_xz);
					bookRack = "2"; //表示移除书籍
				}
				// getJSONObject throws when libraryColumnInfo is missing, so the book fields are
				// never read.
				JSONObject json_columnInfo = json_result.getJSONObject("libraryColumnInfo");
				columnId = json_columnInfo.getString("id");
				JSONObject json_book = json_result.getJSONObject("bookInfo");
				// Logs the value from the previous load, before reassignment.
				Log.e("浏览量", "===========" + browseNumber);
				// Under 1000 the browse count becomes (n + 128) * 10, so 64 shows as 1920. A
				// non-numeric value throws NumberFormatException.
				if (Integer.parseInt(json_book.getString("browseNumber"))<1000){
					browseNumber =String.valueOf(( Integer.parseInt(json_book.getString("browseNumber"))+128)*10);
				}else{
					browseNumber = json_book.getString("browseNumber");
				}

				bookDetailsBrowseNumberTv.setText(browseNumber);
				// Fixed share count, equal to the starting value of mShareNumber.
				bookDetailsShareTv.setText(String.valueOf(1774));
				// mBookId is the book's own id, used by the reading record, the course reader, the
				// payment sheet and the physical-book screen.
				mBookId = json_book.getString("id");
				Log.e("mBookId", "===========" + mBookId);

				//加载页数
				initSection(1);

				firstPhoto = json_book.getString("firstPhoto");
				Log.e("封面图片", "===========" + firstPhoto);
				entityDiscount = json_book.getString("entityDiscount");
				discount = json_book.getString("discount");
				catelogType = json_book.getString("catelogType"); //书籍类型
				Log.e("书籍类型", "===========" + catelogType);
				bookName = json_book.getString("name");
				Log.e("书籍名字", "===========" + bookName);
				bookDetailsName.setText(bookName);
				// A JSON null author arrives as "null" and is displayed.
				author = json_book.getString("author");
				Log.e("作者名字", "===========" + author);
				if (author != null && !author.equals("")) {
					bookDetailsAuthor.setText("作者： " + author);
				}

				// optString returns "" for a missing isPaint, while the getString calls throw.
				isPaint = json_book.optString("isPaint");
				Log.e("是不是原创绘本", "===========" + isPaint);

				bookContent = json_book.getString("content");
				// The summary starts collapsed, through showBookDetails and a false tag.
				if (bookContent != null && !bookContent.equals("")) {
					mContentLinear.setVisibility(View.VISIBLE);
					bookDetailsContentTv.setVisibility(View.VISIBLE);
					showBookDetails(bookDetailsContentTv, bookContent);
					bookDetailsContentTv.setTag(false);
					mContentLinear.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// The Boolean tag must be set before this runs, or unboxing throws
							// NullPointerException.
							Boolean isExpand = (Boolean) bookDetailsContentTv.getTag();
							if (isExpand) {
								mContentTv.setText("展开");
								mContentIv.animate().rotation(0).setDuration(200);
								bookDetailsContentTv.setMaxLines(3);

								showBookDetails(bookDetailsContentTv, bookContent);
							} else {
								mContentTv.setText("收回");
								mContentIv.animate().rotation(180).setDuration(200);
								bookDetailsContentTv.setMaxLines(Integer.MAX_VALUE);
								bookDetailsContentTv.setText("简介：" + bookContent);
							}
							// The flipped tag sends the next tap to the other branch.
							bookDetailsContentTv.setTag(!isExpand);
						}
					});
				} else {
					mContentLinear.setVisibility(View.GONE);
					bookDetailsContentTv.setVisibility(View.GONE);
				}

				// 有视频时按书号查询视频购买信息
				haveVideo = json_book.getString("isVideo");
				// Only isVideo "1" reads bookNumber and starts the video lookup.
				if (haveVideo.equals("1")){
					bookNumber = json_book.getString("bookNumber");
					findVideoBuyBookNumber(bookNumber);
				}

				entityPrice = json_book.getString("entityPrice");
				// entityPrice is shown without formatting.
				entityBookCostTv.setText("¥" + entityPrice + "元购买实体书");

				Log.e("实体书籍价格", "===========" + entityPrice);

				// "9.9" becomes "9.90"; a non-numeric price throws NumberFormatException.
				price =df.format(new BigDecimal(json_book.getString("price")));
				bookDetailsCostTv.setText("¥" + price + "元购买电子书");
				Log.e("书籍价格", "===========" + price);

				// Runs after price is set because it compares price with "0.00".
				updateBuyStatusUi();

				//书籍封面展示
				if (null != activity && !activity.isDestroyed()) {
					// The cover is skipped once the screen is destroyed, since the response can
					// arrive late.
					GlidLoad.SetImagView_book(BookDetailsActivity.this,
							"http://media.example/" + json_book.getString("firstPhoto"), bookDetailsPhoto);
				}
				// The lambda reads userId and mBookId when tapped, so it uses whatever the latest
				// load stored.
				bookDetailsPhoto.setOnClickListener(v -> {
					//添加阅读记录
					if (!StringUtil.isNull(userId)) {
						addUserRecordsInfo(mBookId);
					}
					//跳转到阅读详情页面
					startToRead();
				});
//				采集数据成功，有内容的话，隐藏加载中效果
				if (!StringUtil.isNull(json_result.toString())) {
					// A parsed object prints as at least "{}", so content is normally shown.
					loadingLayout.showContent();
				} else {
					loadingLayout.showEmpty();
				}
			}

			@Override
			public void onError(String msg) {
				// A failed request shows the error state, and the previous fields remain.
				loadingLayout.showError();
			}


		});
	}

    /**
     * 获取体优品详情信息
     */
    private void initPeriodicalBoutiqueDetails() {
        // Logs collectionId before the request starts, so this prints the value from the previous
        // load.
        Log.e("JOSNffff", "===========" + collectionId);
        // Fetches the item by feedId and userId; every view below is filled only from this
        // response, and onStart shows the loading state before it arrives.
        new OkHttpUtil(BookDetailsActivity.this).get("http://api.example/app/articleInfo/qualityArticleDetail" + ("?id=" + feedId + "&userId=" + userId), new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
                loadingLayout.showLoading();
            }

            @Override
            public void onSuccess(String data) throws JSONException {
                // The string "-1" is treated as a failed request, so the error state is shown and
                // nothing is parsed.
                if (data.equals("-1")) {
                    loadingLayout.showError();
                    return;
                }
                // Every field read with getString must be present, or a JSONException ends
                // onSuccess partway, leaving the views filled up to that point.
                JSONObject json_result = new JSONObject(data).getJSONObject("result");
                collectionId = json_result.getString("collectionId");
                Log.e("JOSN中result返回的收藏ID", "===========" + collectionId);
                id = json_result.getString("id");
                Log.e("JOSN中result返回的ID", "===========" + id);
                isCollection = json_result.getString("isCollection");
                Log.e("JOSN中result返回的是否收藏", "===========" + isCollection);
                Log.e("JOSN中countCollection", "===========" + json_result.getString("countCollection"));
                // Counts under 1000 are shown as (n + 1024) * 3, so 0 shows 3072 and 999 shows
                // 6069. Counts of 1000 or more are shown unchanged. A null or empty value leaves
                // the previous text in place.
                if (!StringUtil.isNull(json_result.getString("countCollection"))) {
                    // parseInt throws NumberFormatException on non-numeric text, which is not a
                    // JSONException.
                    if (Integer.parseInt(json_result.getString("countCollection")) < 1000) {
                        countCollection = String.valueOf((Integer.parseInt(json_result.getString("countCollection")) + 1024) * 3);
                    } else {
                        countCollection = json_result.getString("countCollection");
                    }
                }
                bookDetailsCountCollectionTv.setText(countCollection);
                // The share count is the constant 1774 whatever the response holds.
                bookDetailsShareTv.setText(String.valueOf(1774));
                isBookCollection = json_result.getString("isBookCollection");
                Log.e("JOSN中result返回的是否加入书架", "===========" + isBookCollection);
                // shoucang and bookRack record the state as "1" (not yet added) or "2" (already
                // added). Any value other than "0" or "1" leaves both the icon and the flag as
                // they were.
                if ("0".equals(isCollection)) {
                    commentLayoutImgCollection.setImageResource(R.mipmap.sc_wxz);
                    shoucang = "1";
                } else if ("1".equals(isCollection)) {
                    commentLayoutImgCollection.setImageResource(R.mipmap.sc_xz);
                    shoucang = "2";
                }
                Log.e("888888888", "===========" + isCollection);


                if ("0".equals(isBookCollection)) {
                    commentLayoutImgBookRack.setImageResource(R.mipmap.sj_wxz);
                    bookRack = "1";
                } else if ("1".equals(isBookCollection)) {
                    commentLayoutImgBookRack.setImageResource(R.mipmap.sj_xz);
                    bookRack = "2";
                }
                Log.e("dddd", "===========" + isBookCollection);

                // No column object is read from this response, so columnId keeps its previous
                // value.
                JSONObject json_book = json_result.getJSONObject("bookInfo");
                haveVideo = json_book.getString("isVideo");
                Log.e("33333", "===========" + haveVideo);
                // Only books marked as video look up their bookNumber. Otherwise bookNumber keeps
                // its earlier value, which may be null.
                if (haveVideo.equals("1")) {
                    bookNumber = json_book.getString("bookNumber");
                    Log.e("44444", "===========" + bookNumber);
                    findVideoBuyBookNumber(bookNumber);
                }

                // Browse counts under 1000 become (n + 128) * 10, so 0 shows 1280 and 999 shows
                // 11270. Counts of 1000 or more are shown unchanged, and a non-numeric value
                // throws.
                if (Integer.parseInt(json_book.getString("browseNumber")) < 1000) {
                    browseNumber = String.valueOf((Integer.parseInt(json_book.getString("browseNumber")) + 128) * 10);
                } else {
                    browseNumber = json_book.getString("browseNumber");
                }
                Log.e("5555", "===========" + bookNumber);

                bookDetailsBrowseNumberTv.setText(browseNumber);

                mBookId = json_book.getString("id");
                Log.e("mBookId", "===========" + mBookId);

                // This runs before the remaining book fields below are read.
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
                // optString is used here, so a missing isPaint gives an empty string instead of
                // throwing.
                isPaint = json_book.optString("isPaint");
                Log.e("是不是原创绘本", "===========" + isPaint);
                bookContent = json_book.getString("content");
                if (bookContent != null && !bookContent.equals("")) {
                    mContentLinear.setVisibility(View.VISIBLE);
                    bookDetailsContentTv.setVisibility(View.VISIBLE);
                    showBookDetails(bookDetailsContentTv, bookContent);
                    //处理展开显示逻辑
                    bookDetailsContentTv.setTag(false);

                    mContentLinear.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Boolean isExpand = (Boolean) bookDetailsContentTv.getTag();
                            // When collapsing, the text returns to the 3-line limit and is
                            // rendered through showBookDetails. When expanding, the line limit is
                            // lifted and the prefixed full text is set directly.
                            if (isExpand) {
                                mContentTv.setText("展开");
                                mContentIv.animate().rotation(0).setDuration(200);
                                bookDetailsContentTv.setMaxLines(3);
                                showBookDetails(bookDetailsContentTv, bookContent);
                            } else {
                                mContentTv.setText("收回");
                                mContentIv.animate().rotation(180).setDuration(200);
                                bookDetailsContentTv.setMaxLines(Integer.MAX_VALUE);
                                bookDetailsContentTv.setText("简介：" + bookContent);
                            }
                            bookDetailsContentTv.setTag(!isExpand);
                        }
                    });

                } else {
                    mContentLinear.setVisibility(View.GONE);
                    bookDetailsContentTv.setVisibility(View.GONE);
                }
                entityPrice = json_book.getString("entityPrice");
                // The physical-book price is shown as received, while the e-book price below is
                // passed through df.
                entityBookCostTv.setText("¥" + entityPrice + "元购买实体书");
                Log.e("实体书籍价格", "===========" + entityPrice);
                // BigDecimal keeps the decimal text exact before formatting. This needs df to be
                // set up before any response arrives, or it fails with a NullPointerException.
                price = df.format(new BigDecimal(json_book.getString("price")));
                bookDetailsCostTv.setText("¥" + price + "元购买电子书");
                Log.e("书籍价格", "===========" + price);

                updateBuyStatusUi();

                // Image loading is skipped once the activity is destroyed, because the callback
                // can arrive after the screen has closed.
                if (activity != null && !activity.isDestroyed()) {
                    // The cover comes from the "photo" key, while firstPhoto is stored for sharing
                    // and the readers.
                    GlidLoad.SetImagView_book(BookDetailsActivity.this, "http://media.example/" + json_book.getString("photo"), bookDetailsPhoto);
                }

                bookDetailsPhoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 登陆状态下添加用户阅读记录
                        if (!StringUtil.isNull(userId)) {
                            // A reading record is added only for a logged-in user. Reading starts
                            // either way.
                            addUserRecordsInfo(mBookId);
                        }
                        startToRead();
                    }
                });

                // json_result is never null at this point, so the empty branch is reached only if
                // StringUtil.isNull treats its text as empty.
                if (!StringUtil.isNull(json_result.toString())) {
                    loadingLayout.showContent();
                } else {
                    loadingLayout.showEmpty();
                }
            }

            @Override
            public void onError(String msg) {
                // A failed request shows the error state, and the previous fields remain.
                loadingLayout.showError();
            }
        });
    }

    /**
     * Read the course-related details for the entered page
     */
    private void initHomeDetails() {
        // Quality-education details keyed by feedId, with the column id under
        // "qualityEducationColumnInfo" and the book fields under "bookInfo".
        new OkHttpUtil(this).get("http://api.example/app/qualityEducationInfo/findQualityEducationInfo?id=" + feedId +
                "&userId=" + userId, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
                loadingLayout.showLoading();
            }

            @Override
            public void onSuccess(String data) throws JSONException {
                // "-1" shows the error state without returning, so the parse below then throws
                // JSONException.
                if (data.equals("-1")) {
                    loadingLayout.showError();
                }
                JSONObject json = new JSONObject(data);
                JSONObject json_result = json.getJSONObject("result");//承载最外层result中的数据

                // collectionId is sent as "ids" by http_collection.
                collectionId = json_result.getString("collectionId");
                Log.e("JOSN中result返回的收藏ID", "===========" + collectionId);
                id = json_result.getString("id");
                Log.e("JOSN中result返回的ID", "===========" + id);
                isCollection = json_result.getString("isCollection");
                Log.e("JOSN中result返回的是否收藏", "===========" + isCollection);
                Log.e("JOSN中countCollection", "===========" + json_result.getString("countCollection"));
                // Under 1000 the count shows as (n + 1024) * 3, so 3 becomes 3081.
                if (!StringUtil.isNull(json_result.getString("countCollection"))) {
                    if (Integer.parseInt(json_result.getString("countCollection")) < 1000) {
                        countCollection = String.valueOf((Integer.parseInt(json_result.getString("countCollection")) + 1024) * 3);
                    } else {
                        countCollection = json_result.getString("countCollection");
                    }
                }
                bookDetailsCountCollectionTv.setText(countCollection);
                // The share count is fixed at 1774, matching mShareNumber's starting value.
                bookDetailsShareTv.setText(String.valueOf(1774));
                isBookCollection = json_result.getString("isBookCollection");
                Log.e("JOSN中result返回的是否加入书架", "===========" + isBookCollection);
                // "1" means the next tap adds and "2" means it removes; other values leave the
                // icon and the state unchanged.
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

                // getJSONObject throws when the column object is missing, so no book field is
                // read.
                JSONObject json_columnInfo = json_result.getJSONObject("qualityEducationColumnInfo");
                columnId = json_columnInfo.getString("id");
                JSONObject json_book = json_result.getJSONObject("bookInfo");
                // Here the video flag is read before the browse count, so the video lookup can
                // start even if parsing fails later.
                haveVideo = json_book.getString("isVideo");
                if (haveVideo.equals("1")) {
                    //表示有视频可以播放
                    bookNumber = json_book.getString("bookNumber");
                    findVideoBuyBookNumber(bookNumber);
                }
                // Logs the previous browseNumber, before the new one is computed.
                Log.e("浏览量", "===========" + browseNumber);
                // Under 1000 the count becomes (n + 128) * 10, so 872 shows as 10000 while 1000
                // shows as 1000.
                if (Integer.parseInt(json_book.getString("browseNumber")) < 1000) {
                    browseNumber = String.valueOf((Integer.parseInt(json_book.getString("browseNumber")) + 128) * 10);
                } else {
                    browseNumber = json_book.getString("browseNumber");
                }
                bookDetailsBrowseNumberTv.setText(browseNumber);
                // mBookId is the book's own id, used by the reading record, the course reader, the
                // payment sheet and the physical-book screen.
                mBookId = json_book.getString("id");
                Log.e("mBookId", "===========" + mBookId);

                // initSection posts bookId and sets section_defautId from its own response.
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
                //获得后台返回的作者信息
                author = json_book.getString("author");
                Log.e("作者名字", "===========" + author);

                // A JSON null author arrives as "null" and is displayed.
                if (author != null && !author.equals("")) {
                    bookDetailsAuthor.setText("作者： " + author);
                }
                // optString returns "" when isPaint is missing instead of throwing.
                isPaint = json_book.optString("isPaint");
                Log.e("是不是原创绘本", "===========" + isPaint);
                bookContent = json_book.getString("content");
                // The summary starts collapsed, through showBookDetails and a false tag.
                if (bookContent != null && !bookContent.equals("")) {
                    mContentLinear.setVisibility(View.VISIBLE);
                    bookDetailsContentTv.setVisibility(View.VISIBLE);
                    showBookDetails(bookDetailsContentTv, bookContent);
                    bookDetailsContentTv.setTag(false); // 默认关闭
                    mContentLinear.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The tag set above must be present, since the if unboxes it.
                            Boolean isExpand = (Boolean) bookDetailsContentTv.getTag();
                            if (isExpand) {
                                mContentTv.setText("展开");
                                mContentIv.animate().rotation(0).setDuration(200);
                                bookDetailsContentTv.setMaxLines(3);
                                showBookDetails(bookDetailsContentTv, bookContent);

                            } else {
                                mContentTv.setText("收回");
                                mContentIv.animate().rotation(180).setDuration(200);
                                bookDetailsContentTv.setMaxLines(Integer.MAX_VALUE);
                                bookDetailsContentTv.setText("简介：" + bookContent);

                            }
                            bookDetailsContentTv.setTag(!isExpand);
                        }
                    });
                } else {
                    mContentLinear.setVisibility(View.GONE);
                    bookDetailsContentTv.setVisibility(View.GONE);
                }
                // entityPrice is shown as received.
                entityPrice = json_book.getString("entityPrice");
                entityBookCostTv.setText("¥" + entityPrice + "元购买实体书");
                Log.e("实体书籍价格", "===========" + entityPrice);
                price = df.format(new BigDecimal(json_book.getString("price")));// 将json解析出来的字符串进行转换为BigDecimal
                // The price shows with two decimals, so "15" appears as "15.00".
                bookDetailsCostTv.setText("¥" + price + "元购买电子书");
                Log.e("书籍价格", "===========" + price);

                // Runs after price is set because it tests for "0.00".
                updateBuyStatusUi();

                // The cover loads only while the activity exists and is not destroyed.
                if (activity != null) {
                    if (!activity.isDestroyed()) {
                        GlidLoad.SetImagView_book(BookDetailsActivity.this, "http://media.example/"
                                + json_book.getString("firstPhoto"), bookDetailsPhoto);
                    }
                }
                // Only signed-in users get a reading record; everyone reaches the reader.
                bookDetailsPhoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!StringUtil.isNull(userId)) {
                            // 最近阅读
                            addUserRecordsInfo(mBookId);
                        }
                        startToRead();
                    }
                });
                // A parsed object prints as at least "{}", so content is normally shown.
                if (!StringUtil.isNull(json_result.toString())) {
                    loadingLayout.showContent();
                } else {
                    loadingLayout.showEmpty();
                }
            }

            @Override
            public void onError(String msg) {
                // A failed request shows the error state, and the previous fields remain.
                loadingLayout.showError();
            }
        });
    }

    /**
     * Cuts the summary to about two and a half lines of full-width characters and adds the summary
     * prefix. It waits for layout first, because the cut depends on the view's measured width.
     */
    private void showBookDetails(TextView detailTextView, String text) {
        if (detailTextView.getMeasuredWidth() == 0) { // not laid out yet: cut from its width once it is
            DensityUtil.afterLayout(detailTextView, () -> showBookDetails(detailTextView, text));
            return;
        }
        /**
         * 设置文字状态
         */
        Paint paint = new Paint();
        // The sample paint uses 13sp, so the estimate assumes the text view uses that size; a
        // different size changes how many characters really fit.
        paint.setTextSize(DensityUtil.sp2px(this, 13.0F));
        // One full-width character sets the unit width. Narrower characters, such as Latin
        // letters, make the cut shorter than two and a half real lines.
        float oneWordLength = paint.measureText("龙");
        float totalWordLength = detailTextView.getMeasuredWidth();
        // A width of 1000px with a character width of 40px gives 1000 / 40 * 2.5 = 62.5, cast down
        // to 62 characters.
        int onlyShowWordCount = (int) (totalWordLength / oneWordLength * 2.5);

        String showText = "";
        // Text longer than the limit is cut there and ends in an ellipsis, so 100 characters with
        // a limit of 62 become 62 plus "…". Shorter text is shown whole.
        if (text.length() > onlyShowWordCount) {
            showText = text.substring(0, onlyShowWordCount);
            showText += "…";
        } else {
            showText = text;
        }
        // The same prefix is added in each expand branch, so both states begin the same way.
        detailTextView.setText("简介：" + showText);
    }

    /**
     * 评论列表
     */
    private void initComment() {
        // Fetches the first 15 comments for bookId and appends them to datas. Callers clear datas
        // first, since this method never does.
        Map<String, Object> map2 = new HashMap<>();
        map2.put("pageIndex", 1);
        map2.put("pageSize", 15);//每页条数
        // The list is keyed by bookId, the same key http_send posts under, so a new comment
        // appears here after reload.
        map2.put("commentId", bookId);
        new OkHttpUtil(this).post("http://api.example/app/userCommentInfo/listUserCommentInfo", map2, new OkHttpUtil.HttpCallback() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                Log.e("评论列表返回", "===========" + data);
                JSONObject json = new JSONObject(data);
                JSONObject json_result = json.getJSONObject("result");//承载最外层result中的数据
                // total is the server's count and can be larger than the 15 entries shown.
                String total = json_result.getString("total");
                bookDetailsTvCommentNum.setText("读后感（" + total + "）");
                JSONArray jsonArray = json_result.getJSONArray("list");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject json_array = jsonArray.getJSONObject(i);
                    // Each entry is parsed on its own, so one with a missing field is skipped and
                    // the others still appear.
                    try {
                        JSONObject json_user = json_array.getJSONObject("userInfo");
                        String nickName = json_user.getString("nickName");
                        String userPhoto = json_user.getString("photo");
                        String createTime = json_array.getString("createTime");
                        String content = json_array.getString("content");

                        JavaBean javaBean = new JavaBean();
                        javaBean.setJavabean1(json_array.getString("commentId"));
                        javaBean.setJavabean2(userPhoto);
                        javaBean.setJavabean3(nickName);
                        javaBean.setJavabean4(createTime);
                        javaBean.setJavabean5(content);
                        // Entries are appended in server order.
                        datas.add(javaBean);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The adapter is told of the change once, after the whole page is added.
                adapter.notifyDataSetChanged();
            }

            // Failures leave the list as it was, which is empty right after a clear.
            @Override
            public void onError(String msg) {

            }

        });
    }

    // 开始阅读 开通VIP 积分抵扣等点击事件处理
    @OnClick({R.id.book_details_readbook_tv, R.id.book_details_simple_buyvip_tv, R.id.book_details_simple_cost_tv,
            R.id.book_entity_details_simple_cost_tv, R.id.book_title_left, R.id.comment_layout_img_share,
            R.id.comment_layout_img_praise, R.id.comment_layout_img_collection, R.id.comment_layout_img_bookrack,
            R.id.book_details_tv_more})
    public void onViewClicked(View view) {
        // One handler serves every bound button, and each case reads the fields the last details
        // load left behind.
        switch (view.getId()) {
            case R.id.book_title_left:// 返回 finish
                BookDetailsActivity.this.finish();
                break;
            case R.id.book_details_readbook_tv:    // 开始阅读
                startToRead();
                break;
            case R.id.book_details_simple_buyvip_tv:    //开通VIP功能
                // The member screen is opened for a result, so its return triggers a reload in
                // onActivityResult.
                intent = new Intent(BookDetailsActivity.this, MemberActivity.class);
                startActivityForResult(intent, REQUEST_BUY_VIP);
                break;
            case R.id.book_details_tv_more:// 更多评论类方法
                // The more-comments screen uses bookId as its key, the same key as the list here.
                intent = new Intent(BookDetailsActivity.this, MoreCommentActivity.class);
                intent.putExtra("commentId", bookId);
                startActivity(intent);
                break;

            case R.id.book_details_simple_cost_tv:    // 积分支付
                // Point payment needs a signed-in user; with no userId the login screen opens
                // instead, tagged so it knows it came from book details.
                if(!StringUtil.isNull(userId)){
                    // view1 is inflated without a parent because it becomes the dialog window's
                    // content below.
                    View view1 = LayoutInflater.from(BookDetailsActivity.this).inflate(R.layout.dialog_integral_cost, null);
                    AlertDialog.Builder integralCostDialog = new AlertDialog.Builder(BookDetailsActivity.this);
                    final TextView waitPay = view1.findViewById(R.id.dialog_integra_cost_waitpay_tv);
                    TextView myIntegral = view1.findViewById(R.id.dialog_integral_cost_myintegral);
                    AmountView amountView = view1.findViewById(R.id.dialog_integral_cost_amount);
                    TextView payTv = view1.findViewById(R.id.dialog_integral_cost_pay);
                    final AlertDialog alertDialog = integralCostDialog.create();
                    alertDialog.show();
                    alertDialog.getWindow().setContentView(view1);
                    // A transparent background lets the custom layout show without the default
                    // dialog frame.
                    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
                    // integral is "" until user info has loaded.
                    myIntegral.setText("我的积分:" + integral);
                    // price and integral are parsed with Float.parseFloat, so an empty or
                    // non-numeric value throws NumberFormatException here and in the steps below.
                    waitPay.setText("¥" + ((int) (Float.parseFloat(price))) + "元");

                    // 每100积分抵1元
                    double aDouble = Float.parseFloat(integral) / 100;
                    // Math.floor keeps only whole yuan, so 250 points give 2.5 and then 2.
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
                            // reloaded once it has answered.
                            if (mJiFenCostInt <= 0) {//积分已抵扣全部价格
                                http_jifen_order();
                                // The dialog closes right after the exchange request starts; the
                                // reload follows the server's answer.
                                alertDialog.dismiss();
                            } else {

                                // The points dialog closes before the payment sheet opens.
                                alertDialog.dismiss();
                                // manager is shared by both channel callbacks of the sheet.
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
                // The physical-book screen receives entityPrice unformatted, as the server sent
                // it.
                intent.putExtra("entityPrice", entityPrice);
                intent.putExtra("entityDiscount", entityDiscount);
                intent.putExtra("bookName", bookName);
                intent.putExtra("bookId", mBookId);
                intent.putExtra("firstPhoto", firstPhoto);
                startActivityForResult(intent, REQUEST_BUY_ENTITY_BOOK);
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
                // Both a user and a bookId are required, because the comment screen is keyed by
                // bookId.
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
                // Collecting needs both a user and a bookId, since http_collection posts bookId.
                if(!StringUtil.isNull(userId)&&!StringUtil.isNull(bookId)){
                    http_collection();
                }else {
                    Intent intent2 = new Intent(BookDetailsActivity.this, LoginActivity.class);
                    intent2.putExtra("Where","bookDetails");
                    startActivity(intent2);
                }
                break;
            case R.id.comment_layout_img_bookrack:    //收藏加入书架
                // Only a signed-in user is required here; bookId is not checked.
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
        // Posts a full points exchange for bookId, not mBookId, together with the user, the book
        // name and recordsType.
        Map<String, Object> params = new HashMap<>();
        params.put("bookInfo.Id", bookId);//书籍id
        // This is the all-points exchange, so the price sent is 0 and the points entered pay the
        // whole cost.
        params.put("bookInfo.price", 0);//书籍价格
        params.put("bookInfo.discount", discount);//(discount)输入的积分
        params.put("userInfo.id", userId);//（userId）个人资料id
        params.put("buyRecordsName", bookName);//名称
        params.put("buyRecordsType", recordsType);//类型（1为积分支付）
        // The result is reported by toast, and the details then reload.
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
                // initData runs after any answer, "-1" included, so the buttons and labels
                // refresh.
                initData();
            }

            // On failure nothing reloads and no message is shown.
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
            // section_defautId is "" until initSection has answered, so an early tap passes an
            // empty section.
            intent.putExtra("section_id", section_defautId);
            intent.putExtra("feedId", feedId);
            intent.putExtra("firstPhoto", firstPhoto);
            intent.putExtra("userId", userId);
            intent.putExtra("isVip", isVip);
            intent.putExtra("bookNumber", bookNumber);
            intent.putExtra("isVideo", haveVideo);
            // bookWithVideoUrl and videoId stay "" until the video lookup answers.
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
        // onResume always runs after onRestart, so a return from another screen starts the user
        // chain twice and loads the comments once.
        Log.e("书籍详情onRestart","===========onRestart");
        super.onRestart();
        // Cleared here as well as in onResume, so both clears happen before the comment reload
        // fills the list.
        datas.clear();
        initData();
    }

    /**
     * 初始化课程
     */
    private void initSection(int index) {
        // Fetches five catalogue entries for bookId on the given page and keeps the first entry's
        // id as the default section for the course reader.
        Map<String, Object> params = new HashMap<>();
        params.put("bookInfo.Id", bookId);
        params.put("pageIndex", index);
        // pageSize is sent as the text "5", while initComment sends numbers.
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
                    // page is only ever set to 1, so the first entry of each response becomes the
                    // default section; later entries are read but not stored.
                    if (page == 1 && i == 0) {
                        String section_id = json_array.getString("id");
                        section_defautId = section_id;
                        Log.e("section_defautId", "===========" + section_defautId);
                    }
                }
            }

            // On failure the previous default section stays.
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
        params.put("commentId", bookId);// the key the comment list reads
        params.put("content", addComment);
        params.put("userInfo.id", userId);//userInfo.id 用户Id
        new OkHttpUtil(BookDetailsActivity.this).post("http://api.example/app/userCommentInfo/addUserCommentInfo", params, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String data) throws JSONException {
                // The success toast shows for any answer; the response text is not checked.
                ToastUtils.showSuccessToasty(BookDetailsActivity.this, "发送成功");
                commentLayoutEdittext.setText("");
                datas.clear();
                // Comments reload from page 1 into the cleared list.
                initComment();
            }

            // On failure the typed text stays in the box.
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
        // Both collectionId and ids carry bookId.
        params.put("classType", "1");
        params.put("collectionId", bookId);
        // bookRack is "1" or "2" from the last load; before any load it is "", and that is what is
        // sent.
        params.put("addType", bookRack);
        params.put("ids", bookId);
        // The user id is read again from preferences rather than taken from the userId field.
        params.put("userInfo.id", DefaultShared.getStringValue(BookDetailsActivity.this, "id", ""));
        new OkHttpUtil(BookDetailsActivity.this).post("http://api.example/app/userBookCollectionInfo/addUserBookCollectionInfo", params, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String data) throws JSONException {
                // The toast follows bookRack as it was when tapped; the reload below then sets it
                // for the next tap.
                if ("1".equals(bookRack)) {
                    ToastUtils.showSuccessToasty(BookDetailsActivity.this, "加入书架");
                } else {
                    ToastUtils.showSuccessToasty(BookDetailsActivity.this, "删除书架");
                }
                // After a shelf change, the course page resets to 1 and the details reload, so the
                // shelf state and default section are fetched again.
                page = 1;
                datas.clear();
                // initBookDetails reloads without refreshing user info or purchase state.
                initBookDetails();
                initComment();
            }

            // On failure the icon and bookRack stay as they were.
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
        // Posts a collect or uncollect for bookId. addType is shoucang from the last load.
        Map<String, Object> params = new HashMap<>();
        params.put("type", 3);//只传数字3
        params.put("classType", 3);
        params.put("collectionId", bookId);//书籍id
        params.put("userInfo.id", userId);
        params.put("addType", shoucang);
        // ids is the collectionId returned by the last load, "" before any load.
        params.put("ids", collectionId);
        new OkHttpUtil(BookDetailsActivity.this).post("http://api.example/app/userCollectionInfo/addUserCollectionInfo", params, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String data) throws JSONException {
                // The toast follows shoucang as it was when tapped; the reload below sets it for
                // the next tap.
                if ("1".equals(shoucang)) {
                    ToastUtils.showSuccessToasty(BookDetailsActivity.this, "收藏成功");
                } else {
                    ToastUtils.showSuccessToasty(BookDetailsActivity.this, "取消收藏");
                }
                // Details and comments are both reloaded so the favourite icon and the list match
                // the server.
                datas.clear();
                // initBookDetails reloads without refreshing user info or purchase state.
                initBookDetails();
                initComment();
            }

            // On failure the icon and shoucang stay unchanged.
            @Override
            public void onError(String msg) {
            }
        });
    }

    /**
     * 阅读记录添加
     */
    private void addUserRecordsInfo(String bookId) {
        // The parameter shadows the bookId field. Every caller passes mBookId, so the record uses
        // the book's own id.
        Map<String, Object> params = new HashMap<>();
        params.put("type", "1");
        params.put("recordId", bookId);//书籍id
        params.put("userInfo.id", userId);
        params.put("recordType", "1");
        new OkHttpUtil(BookDetailsActivity.this).post("http://api.example/app/UserRecordsInfo/addUserRecordsInfo", params, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }

            // The answer is ignored; recording a read has no effect on the screen.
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
     * The buttons are shown from string flags. isVip "1" hides the VIP button. VIP, a price of
     * exactly "0.00", or paymentStatus "1" hides point payment and shows full reading; otherwise
     * the read button offers a free trial. The VIP badge shows for any price other than "0.00".
     */
    private void updateBuyStatusUi() {
        // isVip is "" when signed out or before user info loads, so the VIP button shows in those
        // cases.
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

        // The VIP badge follows only the price and ignores whether the user is VIP.
        if (price.equals("0.00")) {//免费
            vipLogo.setVisibility(View.GONE);
        } else {
            vipLogo.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        // Pending requests are not cancelled here; the loaders guard only the cover load with
        // isDestroyed.
        super.onDestroy();
    }

    /**
     * Reloads the details after a successful payment so the buy buttons and read label show the
     * new purchase status.
     */
    class BuyBookCallback implements PayManager.PayCallback {

        @Override
        public void onPaySuccess() {
            // initData restarts the chain, so paymentStatus is refreshed before the details and
            // buttons reload.
            initData();
        }
    }


    @BindView(R.id.book_details_simple_iv)
    ImageView bookDetailsPhoto;
    @BindView(R.id.book_details_vip_logo)
    ImageView vipLogo;
    @BindView(R.id.book_details_simple_name)
    TextView bookDetailsName;
    @BindView(R.id.book_details_simple_author)
    TextView bookDetailsAuthor;
    @BindView(R.id.book_details_simple_browseNumber_tv)
    TextView bookDetailsBrowseNumberTv;
    @BindView(R.id.book_details_simple_cost_tv)
    TextView bookDetailsCostTv;
    @BindView(R.id.book_entity_details_simple_cost_tv)
    TextView entityBookCostTv;
    @BindView(R.id.book_details_simple_content)
    TextView bookDetailsContentTv;
    @BindView(R.id.book_details_simple_countcollection_tv)
    TextView bookDetailsCountCollectionTv;
    @BindView(R.id.book_details_simple_share_tv)
    TextView bookDetailsShareTv;
    @BindView(R.id.book_details_readbook_tv)
    TextView bookDetailsReadbookTv;
    /**
     * Its visibility is set first by initView and then by every updateBuyStatusUi call.
     */
    @BindView(R.id.book_details_simple_buyvip_tv)
    TextView buyVipTv;
    /**
     * Every details loader drives this through loading, then content, empty or error.
     */
    @BindView(R.id.book_details_loading)
        LoadingLayout loadingLayout;

    @BindView(R.id.book_details_simple_content_iv)
    ImageView mContentIv;
    /**
     * The summary toggle row; each load with a summary replaces its click handler.
     */
    @BindView(R.id.book_details_simple_content_linear)
    LinearLayout mContentLinear;
    @BindView(R.id.book_details_simple_content_tv)
    TextView mContentTv;

    @BindView(R.id.book_details_ll_top)
    CustomRelativeLayout bookDetailsLlTop;
    @BindView(R.id.book_details_ll_bottom)
    LinearLayout bookDetailsLlBottom;

    @BindView(R.id.book_details_tv_comment_num)
    TextView bookDetailsTvCommentNum;

    @BindView(R.id.star_tv)
    TextView starTv;

    @BindView(R.id.book_details_listview)
    InnerListview bookDetailsListview;

    @BindView(R.id.comment_layout_edittext)
    EditText commentLayoutEdittext;

    @BindView(R.id.comment_layout_img_collection)
    ImageView commentLayoutImgCollection;
    @BindView(R.id.comment_layout_img_praise)
    ImageView commentLayoutImgPraise;
    @BindView(R.id.comment_layout_img_share)
    ImageView commentLayoutImgShare;
    @BindView(R.id.comment_layout_img_bookrack)
    ImageView commentLayoutImgBookRack;


    @BindView(R.id.star_4)
    ImageView star_4;
    @BindView(R.id.star_5)
    ImageView star_5;

    /**
     * Set in onCreate and checked by the loaders before loading a cover.
     */
    private Activity activity;
    private AbsAdapter<JavaBean> adapter;
    /**
     * Created in initView and handed to the adapter. It is cleared by onResume, onRestart,
     * http_send, http_addbookrack and http_collection, and filled only by initComment.
     */
    private List<JavaBean> datas;

    /**
     * From the intent extra. It keys comments, sections, sharing, the shelf, collecting and the
     * search loader.
     */
    private String bookId = "";
    /**
     * "1" or "2" after a load, or "" before one; http_addbookrack sends it as addType.
     */
    private String bookRack = "";
    private String bookType = "";
    private String bookName = "";
    private String bookContent = "";
    private String userId = "";
    private String isVip = "";
    private String feedId = "";
    private String isPaint = "";

    private String collectionId = "";
    /**
     * Same scheme as bookRack, sent by http_collection as addType.
     */
    private String shoucang = "";
    private String isCollection = "";
    private String catelogType = "";
    /**
     * First catalogue entry's id from initSection, passed to the course reader.
     */
    private String section_defautId = "";

    private String firstPhoto = "";
    private String author = "";
    private String browseNumber = "";
    private String countCollection = "";
    private String id = "";
    /**
     * "" until a loader formats it. The points dialog parses it with Float.parseFloat, so opening
     * the dialog before it is set throws NumberFormatException.
     */
    private String price = "";
    private String entityPrice = "";
    /**
     * "1" hides the points payment and shows the full-reading label in updateBuyStatusUi. It is ""
     * until the purchase lookup answers.
     */
    private String paymentStatus = "";
    /**
     * Set to "1" by the points payment and "3" by the physical-book purchase, and sent with the
     * order.
     */
    private String recordsType = "";
    private String discount = "";
    private String entityDiscount = "";

    /**
     * The book's own id from the response, as opposed to bookId from the intent.
     */
    private String mBookId = "";
    private String isBookCollection = "";
    /**
     * "1" when the book has a video; the course reader receives it as isVideo.
     */
    private String haveVideo = "";
    private String bookNumber = "";

    private String bookWithVideoUrl = "";


    /**
     * Only ever 1; initSection stores a default section only while it is 1.
     */
    private int page = 1;

    /**
     * Stored rating seed, from 1 to 99, read once in onCreate.
     */
    private int starInt;

    /**
     * Starts at the same 1774 the loaders display, and each successful share increments it.
     */
    private int mShareNumber = 1774;

    /**
     * Receives the share result from the panel opened in onViewClicked.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Pre-increment shows the new count, so the first share shows 1775. Loaders reset the
            // text to 1774 while this counter keeps counting, so after a reload the next share
            // jumps, for example from 1774 to 1776.
            bookDetailsShareTv.setText(String.valueOf(++mShareNumber));
            ToastUtils.showSuccessToasty(BookDetailsActivity.this, "分享成功");
            // Signed-in users also get a points request for sharing; its answer is ignored.
            if (!StringUtil.isNull(userId)) {
                new OkHttpUtil(BookDetailsActivity.this).get("http://edu-api.example/app/userIntegralOrderInfo/addIntegralOrderInfo?id=" + userId, new OkHttpUtil.HttpCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String data) {

                    }

                    @Override
                    public void onError(String msg) {

                    }
                });
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // String.valueOf turns a null message into "null", so the log call gets a non-null
            // message.
            Log.e("分享失败", String.valueOf(t.getMessage()));
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Log.e("分享取消", "===============");
            // A cancelled share shows its message with the same success-style toast.
            ToastUtils.showSuccessToasty(BookDetailsActivity.this, "分享取消");
        }
    };

}
