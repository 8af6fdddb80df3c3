package com.project.education.wisdom.ui.commonality;

import android.app.Activity;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.project.education.wisdom.R;
import com.project.education.wisdom.utils.GlidLoad;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.utils.StringUtil;
import com.project.education.wisdom.view.LoadingLayout;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 作用：详情页面
 */
@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class BookDetailsActivity extends AppCompatActivity {


    private String browseNumber = "";
    @BindView(R.id.comment_layout_img_bookrack)
    ImageView commentLayoutImgBookRack;
    @BindView(R.id.comment_layout_img_collection)
    ImageView commentLayoutImgCollection;
    private String bookRack = "";
    @BindView(R.id.book_details_loading)
    LoadingLayout loadingLayout;
    @BindView(R.id.book_details_simple_iv)
    ImageView bookDetailsPhoto;
    @BindView(R.id.book_details_simple_name)
    TextView bookDetailsName;
    @BindView(R.id.book_details_simple_author)
    TextView bookDetailsAuthor;
    @BindView(R.id.book_details_simple_content)
    TextView bookDetailsContentTv;
    @BindView(R.id.book_entity_details_simple_cost_tv)
    TextView entityBookCostTv;
    @BindView(R.id.book_details_simple_cost_tv)
    TextView bookDetailsCostTv;
    @BindView(R.id.book_details_simple_browseNumber_tv)
    TextView bookDetailsBrowseNumberTv;
    @BindView(R.id.book_details_simple_countcollection_tv)
    TextView bookDetailsCountCollectionTv;
    @BindView(R.id.book_details_simple_share_tv)
    TextView bookDetailsShareTv;

    @BindView(R.id.book_details_simple_content_linear)
    LinearLayout mContentLinear;
    @BindView(R.id.book_details_simple_content_tv)
    TextView mContentTv;
    @BindView(R.id.book_details_simple_content_iv)
    ImageView mContentIv;
    private String bookName = "";
    private String bookContent = "";
    private String userId = "";
    private String feedId = "";
    private String isPaint = "";
    private String collectionId = "";
    private String shoucang = "";
    private String isCollection = "";
    private String catelogType = "";
    private Activity activity;
    private String firstPhoto = "";
    private String author = "";
    private String countCollection = "";
    private String id = "";
    private String price = "";
    private String entityPrice = "";
    private String discount = "";
    private String entityDiscount = "";
    private String mBookId = "";
    private String isBookCollection = "";
    private DecimalFormat df;
    private String haveVideo;
    private String bookNumber;


    /**
     * 获取体优品详情信息
     */
    private void initPeriodicalBoutiqueDetails() {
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
                loadingLayout.showError();
            }
        });
    }
}
