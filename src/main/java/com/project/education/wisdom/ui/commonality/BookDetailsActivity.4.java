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

    private Activity activity;                                    //承载Activity
    @BindView(R.id.book_details_loading)
    LoadingLayout loadingLayout;
    @BindView(R.id.book_details_simple_iv)
    ImageView bookDetailsPhoto;                                   //图片
    @BindView(R.id.book_details_simple_cost_tv)
    TextView bookDetailsCostTv;                                   //电子书价格
    @BindView(R.id.book_entity_details_simple_cost_tv)
    TextView entityBookCostTv;                                    //实体书价格
    @BindView(R.id.book_details_simple_name)
    TextView bookDetailsName;                                     //名称
    @BindView(R.id.book_details_simple_author)
    TextView bookDetailsAuthor;                                   //作者
    @BindView(R.id.book_details_simple_browseNumber_tv)
    TextView bookDetailsBrowseNumberTv;                           //浏览量
    @BindView(R.id.book_details_simple_countcollection_tv)
    TextView bookDetailsCountCollectionTv;                        //收藏数
    @BindView(R.id.book_details_simple_share_tv)
    TextView bookDetailsShareTv;                                  //分享数
    @BindView(R.id.book_details_simple_content)
    TextView bookDetailsContentTv;                                //内容
    @BindView(R.id.book_details_simple_content_linear)//内容布局
            LinearLayout mContentLinear;
    @BindView(R.id.book_details_simple_content_tv)//内容是否收回标识
            TextView mContentTv;
    @BindView(R.id.book_details_simple_content_iv)//内容展开，箭头动画
            ImageView mContentIv;
    @BindView(R.id.comment_layout_img_collection)
    ImageView commentLayoutImgCollection;                         //收藏
    @BindView(R.id.comment_layout_img_bookrack)
    ImageView commentLayoutImgBookRack;                           //书架
    private DecimalFormat df;                                     //价格格式
    private String haveVideo;                                     //该书是否有关联视频
    private String bookNumber;                                    //针对该书关联视频去相关购买的标识码
    private String columnId;                                      //作者栏目ID
    private String bookId = "";                                     //书籍Id
    private String bookRack = "";                                   //标识加入书架状态
    private String bookName = "";                                   //书籍名字
    private String bookContent = "";                                //书籍简介
    private String userId = "";                                     //用户Id
    private String feedId = "";                                     //作者栏目传递的Id
    private String isPaint = "";                                     //是不是原创绘本
    private String collectionId = "";                               //收藏ID
    private String shoucang = "";                                   //标识收藏状态
    private String isCollection = "";                               //标识收藏状态
    private String catelogType = "";                                //标识电子书类型
    private String firstPhoto = "";                                      //封面图片
    private String author = "";                                        //作者
    private String browseNumber = "";                                  //浏览量
    private String countCollection = "";                               //收藏量
    private String id = "";                                         //Id
    private String price = "";                                         //价格
    private String entityPrice = "";                                   //实体书价格
    private String discount = "";                                      //折扣率
    private String entityDiscount = "";                                //实体书折扣率
    private String mBookId = "";                                       //电子书的Id
    private String isBookCollection = "";                            //标识是否加入书架

    /**
     * 作者栏目书籍详情数据加载
     */
    private void initMingJiaLibraryDetails() {
        new OkHttpUtil(BookDetailsActivity.this).get("http://api.sample-edu.example/app/consulateInfo/findAuthorInfo?id=" + feedId + "&userId=" + userId, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
                loadingLayout.showLoading();
            }

            @Override
            public void onSuccess(String data) throws JSONException {
                if (data.equals("-1")) {
                    loadingLayout.showError();
                }

                JSONObject json_all = new JSONObject(data);
                JSONObject json_result = json_all.getJSONObject("result");

                collectionId = json_result.getString("collectionId");
                Log.e("JOSN中result返回的收藏ID", "===========" + collectionId);
                id = json_result.getString("id");
                isCollection = json_result.getString("isCollection");   //是否收藏
                Log.e("JOSN中result返回的是否收藏", "===========" + isCollection);
                Log.e("JOSN中countCollection", "===========" + json_result.getString("countCollection"));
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


                JSONObject json_columnInfo = json_result.getJSONObject("authorColumnInfo");
                columnId = json_columnInfo.getString("id");

                JSONObject json_book = json_result.getJSONObject("bookInfo");

                Log.e("浏览量", "===========" + browseNumber);
                if (Integer.parseInt(json_book.getString("browseNumber")) < 1000) {
                    browseNumber = String.valueOf((Integer.parseInt(json_book.getString("browseNumber")) + 128) * 10);
                } else {
                    browseNumber = json_book.getString("browseNumber");
                }
                bookDetailsBrowseNumberTv.setText(browseNumber);
                bookDetailsShareTv.setText(String.valueOf(1774));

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
                author = json_book.getString("author");
                Log.e("作者名字", "===========" + author);
                if (author != null && !author.equals("")) {
                    bookDetailsAuthor.setText("作者： " + author);
                }

                isPaint = json_book.optString("isPaint");
                Log.e("是不是原创绘本", "===========" + isPaint);
                bookContent = json_book.getString("content");
                if (bookContent != null && !bookContent.equals("")) {
                    bookDetailsContentTv.setVisibility(View.VISIBLE);
                    showBookDetails(bookDetailsContentTv, bookContent);

                    //Tag记录简介是否已展开
                    bookDetailsContentTv.setTag(false);
                    mContentLinear.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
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
                    bookDetailsContentTv.setVisibility(View.GONE);
                }

                haveVideo = json_book.getString("isVideo");//该书是否有关联视频
                if (haveVideo.equals("1")) {
                    bookNumber = json_book.getString("bookNumber");
                    findVideoBuyBookNumber(bookNumber);
                }

                entityPrice = json_book.getString("entityPrice");
                entityBookCostTv.setText("¥" + entityPrice + "元购买实体书");
                Log.e("实体书籍价格", "===========" + entityPrice);

                price = df.format(new BigDecimal(json_book.getString("price")));
                bookDetailsCostTv.setText("¥" + price + "元购买电子书");
                Log.e("书籍价格", "===========" + price);

                updateBuyStatusUi();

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
                if (!(StringUtil.isNull(json_result.toString()))) {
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

    /**
     * 电子书书籍详情数据加载
     */
    private void initHomeSearchHome() {
        new OkHttpUtil(BookDetailsActivity.this).get("http://api.sample-edu.example/app//readClass/findBookInfo?id=" + bookId + "&userId=" + userId, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
                loadingLayout.showLoading();
            }

            @Override
            public void onSuccess(String data) throws JSONException {
                if (data.equals("-1")) {
                    loadingLayout.showError();
                }
                JSONObject json_all = new JSONObject(data);
                JSONObject json_result = json_all.getJSONObject("result");

                collectionId = json_result.getString("collectionId");
                Log.e("JOSN中result返回的收藏ID", "===========" + collectionId);
                id = json_result.getString("id");
                Log.e("JOSN中result id", "===========" + id);
                isCollection = json_result.getString("isCollection");   //是否收藏
                Log.e("JOSN中result返回的是否收藏", "===========" + isCollection);
                Log.e("JOSN中countCollection", "===========" + json_result.getString("countCollection"));
                if (!StringUtil.isNull(json_result.getString("countCollection"))) {
                    if (Integer.parseInt(json_result.getString("countCollection")) < 1000) {
                        countCollection = String.valueOf((Integer.parseInt(json_result.getString("countCollection")) + 1024) * 3);
                    } else {
                        countCollection = json_result.getString("countCollection");
                    }
                }
                bookDetailsCountCollectionTv.setText(countCollection);

                if (Integer.parseInt(json_result.getString("browseNumber")) < 1000) {
                    browseNumber = String.valueOf((Integer.parseInt(json_result.getString("browseNumber")) + 128) * 10);
                } else {
                    browseNumber = json_result.getString("browseNumber");
                }
                Log.e("浏览量", "===========" + json_result.getString("browseNumber"));
                bookDetailsBrowseNumberTv.setText(browseNumber);
                bookDetailsShareTv.setText(String.valueOf(1774));
                if (json_result.optString("isBookCollection") != null) {
                    isBookCollection = json_result.getString("isBookCollection");   //是否加入书架
                    Log.e("JOSN中result返回的是否加入书架", "===========" + isBookCollection);
                }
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
                mBookId = json_result.getString("id");
                Log.e("mBookId", "===========" + mBookId);
                //内置阅读逻辑
                initSection(1);
                firstPhoto = json_result.getString("firstPhoto");
                Log.e("封面图片", "===========" + firstPhoto);
                entityDiscount = json_result.getString("entityDiscount");
                discount = json_result.getString("discount");
                catelogType = json_result.getString("catelogType");
                Log.e("书籍类型", "===========" + catelogType);
                bookName = json_result.getString("name");
                Log.e("书籍名字", "===========" + bookName);
                bookDetailsName.setText(bookName);
                author = json_result.getString("author");
                Log.e("作者名字", "===========" + author);
                if (author != null && !author.equals("")) {
                    bookDetailsAuthor.setText("作者： " + author);
                }
                isPaint = json_result.optString("isPaint");
                Log.e("是不是原创绘本", "===========" + isPaint);

                bookContent = json_result.getString("content");
                if (bookContent != null && !bookContent.equals("")) {
                    mContentLinear.setVisibility(View.VISIBLE);
                    bookDetailsContentTv.setVisibility(View.VISIBLE);
                    showBookDetails(bookDetailsContentTv, bookContent);
                    //Tag记录简介是否已展开
                    bookDetailsContentTv.setTag(false);
                    mContentLinear.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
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

                haveVideo = json_result.getString("isVideo");//该书是否有关联视频
                if (haveVideo.equals("1")) {
                    bookNumber = json_result.getString("bookNumber");
                    findVideoBuyBookNumber(bookNumber);
                }

                entityPrice = json_result.getString("entityPrice");
                entityBookCostTv.setText("¥" + entityPrice + "元购买实体书");
                Log.e("实体书籍价格", "===========" + entityPrice);

                price = df.format(new BigDecimal(json_result.getString("price")));
                bookDetailsCostTv.setText("¥" + price + "元购买电子书");
                Log.e("书籍价格", "===========" + price);

                updateBuyStatusUi();
                if (activity != null && !activity.isDestroyed()) {
                    GlidLoad.SetImagView_book(BookDetailsActivity.this, "http://media.sample-edu.example/" + json_result.getString("photo"), bookDetailsPhoto);
                }
                bookDetailsPhoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!(StringUtil.isNull(userId))) { //判断是否登录
                            addUserRecordsInfo(mBookId);
                        }
                        startToRead();
                    }
                });
                if (!(StringUtil.isNull(json_result.toString()))) {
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
