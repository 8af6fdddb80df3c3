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

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class BookDetailsActivity extends AppCompatActivity {

    @BindView(R.id.book_details_loading)
    LoadingLayout loadingLayout;

    @BindView(R.id.comment_layout_img_bookrack)
    ImageView commentLayoutImgBookRack;//书架

    @BindView(R.id.comment_layout_img_collection)
    ImageView commentLayoutImgCollection;

    @BindView(R.id.book_details_simple_iv)
    ImageView bookDetailsPhoto;

    @BindView(R.id.book_details_simple_content_linear)
    LinearLayout mContentLinear;

    @BindView(R.id.book_details_simple_content_tv)
    TextView mContentTv;

    @BindView(R.id.book_details_simple_content_iv)
    ImageView mContentIv;


    @BindView(R.id.book_details_simple_browseNumber_tv)
    TextView bookDetailsBrowseNumberTv;

    @BindView(R.id.book_details_simple_share_tv)
    TextView bookDetailsShareTv;

    @BindView(R.id.book_details_simple_countcollection_tv)
    TextView bookDetailsCountCollectionTv;

    @BindView(R.id.book_details_simple_name)
    TextView bookDetailsName;

    @BindView(R.id.book_details_simple_cost_tv)
    TextView bookDetailsCostTv;

    @BindView(R.id.book_details_simple_author)
    TextView bookDetailsAuthor;

    @BindView(R.id.book_details_simple_content)
    TextView bookDetailsContentTv;

    @BindView(R.id.book_entity_details_simple_cost_tv)
    TextView entityBookCostTv;

    private Activity activity;
    private String bookRack = "";//书架
    private String bookName = "";//书籍名字
    private String bookContent = "";//书籍简介
    private String userId = "";//用户ID
    private String feedId = "";
    private String isPaint = "";//是否原创
    private String collectionId = "";
    private String shoucang = "";
    private String isCollection = "";
    private String catelogType = "";//书籍类型
    private String firstPhoto = "";//封面图片
    private String author = "";//作者
    private String browseNumber = "";//浏览量
    private String countCollection = "";//收藏数
    private String id = "";
    private String price = "";
    private String entityPrice = "";
    private String discount = "";
    private String entityDiscount = "";
    private String mBookId = "";//书籍ID
    private String isBookCollection = "";

    private DecimalFormat df;
    private String haveVideo;
    private String bookNumber;
    private String columnId;

    /**
     * 获取书籍信息
     */
    private void initReadBookDetails() {
        OkHttpUtil mOkHttpUtil = new OkHttpUtil(this);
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

}
