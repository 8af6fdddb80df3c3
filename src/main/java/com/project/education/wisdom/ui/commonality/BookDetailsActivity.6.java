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

    /*主题*/
    @BindView(R.id.book_details_simple_name)
    TextView bookDetailsName;

    /*主题照片*/
    @BindView(R.id.book_details_simple_iv)
    ImageView bookDetailsPhoto;

    /*展开*/
    @BindView(R.id.book_details_simple_content_linear)
    LinearLayout mContentLinear;
    /*内容*/
    @BindView(R.id.book_details_simple_content_tv)
    TextView mContentTv;
    @BindView(R.id.book_details_simple_content_iv)
    ImageView mContentIv;
    @BindView(R.id.book_details_simple_content)
    TextView bookDetailsContentTv;

    /*单本课本价格*/
    @BindView(R.id.book_details_simple_cost_tv)
    TextView bookDetailsCostTv;
    /*分享数*/
    @BindView(R.id.book_details_simple_share_tv)
    TextView bookDetailsShareTv;
    /*浏览量*/
    @BindView(R.id.book_details_simple_browseNumber_tv)
    TextView bookDetailsBrowseNumberTv;

    /*互动评论*/
    @BindView(R.id.comment_layout_img_bookrack)
    ImageView commentLayoutImgBookRack;
    @BindView(R.id.comment_layout_img_collection)
    ImageView commentLayoutImgCollection;

    /*实体书*/
    @BindView(R.id.book_entity_details_simple_cost_tv)
    TextView entityBookCostTv;
    /*作者*/
    @BindView(R.id.book_details_simple_author)
    TextView bookDetailsAuthor;
    /*收藏量*/
    @BindView(R.id.book_details_simple_countcollection_tv)
    TextView bookDetailsCountCollectionTv;
    @BindView(R.id.book_details_loading)
    LoadingLayout loadingLayout;
    /*书架，分享，收藏*/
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
    /*请求回来的result里面的id*/
    private String id = "";
    /*请求过来的电子书价格*/
    private String price = "";
    /*请求过来的实体书价格*/
    private String entityPrice = "";
    private String discount = "";
    private String entityDiscount = "";
    private String mBookId = "";
    private String isBookCollection = "";
    private Activity activity;
    private DecimalFormat df;
    //是否有视频
    private String haveVideo;
    private String bookNumber;
    //教材栏目id
    private String columnId;

    /*初始化教材图书馆*/
    private void initJiaoCaiLiarary() {
        new OkHttpUtil(this).get("http://api.example/app/consulateInfo/findTeachMaterialInfo?id=" + feedId + "&userId=" + userId, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
                loadingLayout.showLoading();
            }

            @Override
            public void onSuccess(String data) throws JSONException {
                if (data.equals("-1")) {
                    loadingLayout.showError();
                    return;
                }
                JSONObject json = new JSONObject(data);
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
                if (!StringUtil.isNull(json_result.getString("countCollection"))) {
                    if (Integer.parseInt(json_result.getString("countCollection")) < 1000) {
                        countCollection = String.valueOf(((Integer.parseInt(json_result.getString("countCollection")) + 1024) * 3));
                    } else {
                        countCollection = json_result.getString("countCollection");
                    }
                }
                bookDetailsCountCollectionTv.setText(countCollection);
                /*是否加入书架*/
                isBookCollection = json_result.getString("isBookCollection");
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

                //教材栏目id
                JSONObject json_columnInfo = json_result.getJSONObject("teachMaterialColumnInfo");
                columnId = json_columnInfo.getString("id");

                JSONObject json_book = json_result.getJSONObject("bookInfo");

                /*浏览的数量*/
                Log.e("浏览量", "===========" + browseNumber);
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
                if (null != author && !author.equals("")) {
                    bookDetailsAuthor.setText("作者： " + author);
                }

                /*  是不是原创绘本*/
                isPaint = json_book.optString("isPaint");
                Log.e("是不是原创绘本", "===========" + isPaint);

                /*  书的简介*/
                bookContent = json_book.getString("content");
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
                if (haveVideo.equals("1")) {
                    bookNumber = json_book.getString("bookNumber");
                    findVideoBuyBookNumber(bookNumber);

                }

                /*实体书  价格*/
                entityPrice = json_book.getString("entityPrice");
                entityBookCostTv.setText("¥" + entityPrice + "元购买实体书");
                Log.e("实体书籍价格", "===========" + entityPrice);

                /*电子书籍  价格*/
                price = df.format(new BigDecimal(json_book.getString("price")));
                bookDetailsCostTv.setText("¥" + price + "元购买电子书");
                Log.e("书籍价格", "===========" + price);


                updateBuyStatusUi();

                /*书籍图片*/
                if (activity != null && !activity.isDestroyed()) {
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

                        startToRead();
                    }
                });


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
