package com.project.education.wisdom.ui.commonality;

import android.app.Activity;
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

@RequiresApi(api = 21)
public class BookDetailsActivity extends AppCompatActivity {

    private Activity activity;
    @BindView(R.id.book_details_loading)
    LoadingLayout loadingLayout;
    @BindView(R.id.book_details_simple_author)
    TextView bookDetailsAuthor;
    @BindView(R.id.comment_layout_img_collection)
    ImageView commentLayoutImgCollection;
    @BindView(R.id.comment_layout_img_bookrack)
    ImageView commentLayoutImgBookRack;
    @BindView(R.id.book_details_simple_share_tv)
    TextView bookDetailsShareTv;
    @BindView(R.id.book_details_simple_cost_tv)
    TextView bookDetailsCostTv;
    @BindView(R.id.book_entity_details_simple_cost_tv)
    TextView entityBookCostTv;

    @BindView(R.id.book_details_simple_countcollection_tv)
    TextView bookDetailsCountCollectionTv;
    @BindView(R.id.book_details_simple_browseNumber_tv)
    TextView bookDetailsBrowseNumberTv;

    @BindView(R.id.book_details_simple_name)
    TextView bookDetailsName;
    @BindView(R.id.book_details_simple_iv)
    ImageView bookDetailsPhoto;
    //简介的Linear
    @BindView(R.id.book_details_simple_content_linear)
    LinearLayout mContentLinear;
    @BindView(R.id.book_details_simple_content_tv)
    TextView mContentTv;
    @BindView(R.id.book_details_simple_content_iv)
    ImageView mContentIv;


    @BindView(R.id.book_details_simple_content)
    TextView bookDetailsContentTv;
    private String bookRack = "";
    private String bookName = "";  //书籍名字
    private String bookContent = ""; //书籍简介
    private String userId = "";  //用户ID
    private String feedId = "";
    private String isPaint = "";  //是不是原创书籍
    private String collectionId = "";
    private String shoucang = "";  //2是收藏
    private String isCollection = "";  //是否收藏：否0，是1
    private String catelogType = "";  //书籍类型
    private String firstPhoto = "";  //封面图片
    private String author = "";
    private String browseNumber = "";  //浏览数量
    private String countCollection = "";  //收藏数量
    private String id = "";
    private String price = "";   //书籍价格
    private String entityPrice = "";   //实体书籍价格
    private String discount = "";  //折扣
    private String entityDiscount = "";  //实体折扣

    private String mBookId = "";  //书籍ID
    private String isBookCollection = "";

    private DecimalFormat df;
    private String haveVideo;//是否含有视频
    private String bookNumber;//书籍编号
    private String columnId;




    /**
     * 请求绘本详情
     */
    private void initPaintLibraryDetails() {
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
                loadingLayout.showError();
            }
        });
    }

}
