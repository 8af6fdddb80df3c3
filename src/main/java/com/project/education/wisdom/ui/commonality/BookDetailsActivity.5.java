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

    @BindView(R.id.comment_layout_img_collection)
    ImageView commentLayoutImgCollection;//收藏
    @BindView(R.id.comment_layout_img_bookrack)
    ImageView commentLayoutImgBookRack;//加入书架
    @BindView(R.id.book_details_loading)
    LoadingLayout loadingLayout;
    @BindView(R.id.book_details_simple_name)
    TextView bookDetailsName;//标题
    @BindView(R.id.book_details_simple_iv)//封面
            ImageView bookDetailsPhoto;
    @BindView(R.id.book_details_simple_browseNumber_tv)//浏览量
            TextView bookDetailsBrowseNumberTv;
    @BindView(R.id.book_details_simple_share_tv)//分享
            TextView bookDetailsShareTv;
    @BindView(R.id.book_details_simple_countcollection_tv)//收藏
            TextView bookDetailsCountCollectionTv;
    @BindView(R.id.book_details_simple_author)//作者
            TextView bookDetailsAuthor;
    @BindView(R.id.book_details_simple_content)//(内容)
            TextView bookDetailsContentTv;
    @BindView(R.id.book_details_simple_cost_tv)//(价格)
            TextView bookDetailsCostTv;
    @BindView(R.id.book_details_simple_content_tv)//(展开更多)
            TextView mContentTv;
    @BindView(R.id.book_details_simple_content_linear)
    LinearLayout mContentLinear;
    @BindView(R.id.book_details_simple_content_iv)
    ImageView mContentIv;
    @BindView(R.id.book_entity_details_simple_cost_tv)//(实体书籍价格)
            TextView entityBookCostTv;


    private Activity activity;

    private String bookRack = "";//是否加入书架
    private String bookName = "";//书籍名字
    private String bookContent = "";//书籍简介
    private String userId = "";
    private String feedId = "";
    private String isPaint = "";//是否原创绘本
    private String collectionId = "";//收藏ID
    private String shoucang = "";//是否收藏
    private String isCollection = "";//是否收藏
    private String catelogType = "";//书籍类型
    private String firstPhoto = "";//封面
    private String author = "";//作者
    private String browseNumber = "";//浏览量
    private String countCollection = "";//收藏
    private String id = "";


    private String price = "";//价格
    private String entityPrice = "";//实体书籍价格
    private String discount = "";//折扣
    private String entityDiscount = "";//实体书籍折扣
    private String mBookId = "";//书籍ID
    private DecimalFormat df;
    private String isBookCollection = "";//是否加入书架
    private String haveVideo;
    private String bookNumber;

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
                loadingLayout.showError();
            }
        });

    }
}
