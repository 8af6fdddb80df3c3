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

/*
 * Book details screen. Loads a book's details and its related periodical
 * information over HTTP, fills the views with the results, and wires the
 * cover and content click handlers.
 */
@RequiresApi(
        api = Build.VERSION_CODES.LOLLIPOP
)
public class BookDetailsActivity extends AppCompatActivity {
    private Activity activity;
    @BindView(R.id.book_details_simple_iv)
    ImageView bookDetailsPhoto;
    @BindView(R.id.book_details_simple_name)
    TextView bookDetailsName;
    @BindView(R.id.book_details_simple_author)
    TextView bookDetailsAuthor;
    @BindView(R.id.book_details_simple_countcollection_tv)
    TextView bookDetailsCountCollectionTv;
    @BindView(R.id.book_details_simple_browseNumber_tv)
    TextView bookDetailsBrowseNumberTv;
    @BindView(R.id.book_details_simple_share_tv)
    TextView bookDetailsShareTv;
    @BindView(R.id.book_details_simple_content)
    TextView bookDetailsContentTv;
    @BindView(R.id.book_details_simple_cost_tv)
    TextView bookDetailsCostTv;
    @BindView(R.id.book_entity_details_simple_cost_tv)
    TextView entityBookCostTv;
    @BindView(R.id.comment_layout_img_collection)
    ImageView commentLayoutImgCollection;
    @BindView(R.id.comment_layout_img_bookrack)
    ImageView commentLayoutImgBookRack;
    @BindView(R.id.book_details_loading)
    LoadingLayout loadingLayout;
    @BindView(R.id.book_details_simple_content_tv)
    TextView mContentTv;
    @BindView(R.id.book_details_simple_content_iv)
    ImageView mContentIv;
    @BindView(R.id.book_details_simple_content_linear)
    LinearLayout mContentLinear;
    private String bookRack = "";
    private String bookName = "";
    private String bookContent = "";
    private String userId = "";
    private String feedId = "";
    private String isPaint = "";
    private String collectionId = "";
    private String shoucang = "";
    private String isCollection = "";
    private String catelogType = "";
    private String firstPhoto = "";
    private String author = "";
    private String browseNumber = "";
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
    private String columnId;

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
                BookDetailsActivity.this.entityDiscount = json_book.getString("entityDiscount");
                BookDetailsActivity.this.discount = json_book.getString("discount");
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

            public void onError(String msg) {
                BookDetailsActivity.this.loadingLayout.showError();
            }
        });
    }
}
