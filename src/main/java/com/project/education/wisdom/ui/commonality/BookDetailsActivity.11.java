package com.project.education.wisdom.ui.commonality;

import android.app.Activity;
import android.graphics.Paint;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.AbsAdapter;
import com.project.education.wisdom.bean.JavaBean;
import com.project.education.wisdom.utils.DensityUtil;
import com.project.education.wisdom.utils.GlidLoad;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.utils.StringUtil;
import com.project.education.wisdom.view.LoadingLayout;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@RequiresApi(api = 21)
public class BookDetailsActivity extends AppCompatActivity {
    @BindView(R.id.book_details_simple_share_tv)
    TextView bookDetailsShareTv;
    @BindView(R.id.book_details_simple_cost_tv)
    TextView bookDetailsCostTv;
    @BindView(R.id.book_details_simple_countcollection_tv)
    TextView bookDetailsCountCollectionTv;
    @BindView(R.id.book_details_simple_author)
    TextView bookDetailsAuthor;
    @BindView(R.id.book_details_simple_name)
    TextView bookDetailsName;
    @BindView(R.id.book_details_simple_browseNumber_tv)
    TextView bookDetailsBrowseNumberTv;
    @BindView(R.id.book_details_simple_content)
    TextView bookDetailsContentTv;
    @BindView(R.id.book_details_simple_iv)
    ImageView bookDetailsPhoto;
    @BindView(R.id.book_details_tv_comment_num)
    TextView bookDetailsTvCommentNum;
    @BindView(R.id.comment_layout_img_collection)
    ImageView commentLayoutImgCollection;
    @BindView(R.id.comment_layout_img_bookrack)
    ImageView commentLayoutImgBookRack;
    @BindView(R.id.book_entity_details_simple_cost_tv)
    TextView entityBookCostTv;
    @BindView(R.id.book_details_simple_content_tv)
    TextView mContentTv;
    @BindView(R.id.book_details_simple_content_iv)
    ImageView mContentIv;
    @BindView(R.id.book_details_simple_content_linear)
    LinearLayout mContentLinear;
    @BindView(R.id.book_details_loading)
    LoadingLayout loadingLayout;
    private AbsAdapter<JavaBean> adapter;
    private List<JavaBean> datas;
    private String bookId = "";
    private String bookRack = "";
    private String bookName = "";
    private String bookContent = "";
    private String userId = "";
    private String feedId = "";
    private String shoucang = "";
    private String catelogType = "";
    private String firstPhoto = "";
    private String author = "";
    private String browseNumber = "";
    private String price = "";
    private String entityPrice = "";
    private String isPaint = "";
    private String collectionId = "";
    private String isCollection = "";
    private String countCollection = "";
    private String id = "";
    private String mBookId = "";
    private String isBookCollection = "";
    private DecimalFormat df;
    private Activity activity;
    private String discount = "";
    private String entityDiscount = "";
    private String haveVideo;
    private String bookNumber;
    private String columnId;

    /**
     * Read the course-related details for the entered page
     */
    private void initHomeDetails() {
        new OkHttpUtil(this).get("http://api.example/app/qualityEducationInfo/findQualityEducationInfo?id=" + feedId +
                "&userId=" + userId, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
                loadingLayout.showLoading();
            }

            @Override
            public void onSuccess(String data) throws JSONException {
                if (data.equals("-1")) {
                    loadingLayout.showError();
                }
                JSONObject json = new JSONObject(data);
                JSONObject json_result = json.getJSONObject("result");//承载最外层result中的数据

                collectionId = json_result.getString("collectionId");
                Log.e("JOSN中result返回的收藏ID", "===========" + collectionId);
                id = json_result.getString("id");
                Log.e("JOSN中result返回的ID", "===========" + id);
                isCollection = json_result.getString("isCollection");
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
                bookDetailsShareTv.setText(String.valueOf(1774));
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

                JSONObject json_columnInfo = json_result.getJSONObject("qualityEducationColumnInfo");
                columnId = json_columnInfo.getString("id");
                JSONObject json_book = json_result.getJSONObject("bookInfo");
                haveVideo = json_book.getString("isVideo");
                if (haveVideo.equals("1")) {
                    //表示有视频可以播放
                    bookNumber = json_book.getString("bookNumber");
                    findVideoBuyBookNumber(bookNumber);
                }
                Log.e("浏览量", "===========" + browseNumber);
                if (Integer.parseInt(json_book.getString("browseNumber")) < 1000) {
                    browseNumber = String.valueOf((Integer.parseInt(json_book.getString("browseNumber")) + 128) * 10);
                } else {
                    browseNumber = json_book.getString("browseNumber");
                }
                bookDetailsBrowseNumberTv.setText(browseNumber);
                mBookId = json_book.getString("id");
                Log.e("mBookId", "===========" + mBookId);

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
                    bookDetailsContentTv.setTag(false); // 默认关闭
                    mContentLinear.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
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
                entityPrice = json_book.getString("entityPrice");
                entityBookCostTv.setText("¥" + entityPrice + "元购买实体书");
                Log.e("实体书籍价格", "===========" + entityPrice);
                price = df.format(new BigDecimal(json_book.getString("price")));// 将json解析出来的字符串进行转换为BigDecimal
                bookDetailsCostTv.setText("¥" + price + "元购买电子书");
                Log.e("书籍价格", "===========" + price);

                updateBuyStatusUi();

                if (activity != null) {
                    if (!activity.isDestroyed()) {
                        GlidLoad.SetImagView_book(BookDetailsActivity.this, "http://media.example/"
                                + json_book.getString("firstPhoto"), bookDetailsPhoto);
                    }
                }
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

    private void showBookDetails(TextView detailTextView, String text) {
        /**
         * 设置文字状态
         */
        Paint paint = new Paint();
        paint.setTextSize(DensityUtil.sp2px(this, 13.0F));
        float oneWordLength = paint.measureText("龙");
        float totalWordLength = detailTextView.getMeasuredWidth();
        int onlyShowWordCount = (int) (totalWordLength / oneWordLength * 2.5);

        String showText = "";
        if (text.length() > onlyShowWordCount) {
            showText = text.substring(0, onlyShowWordCount);
            showText += "…";
        } else {
            showText = text;
        }
        detailTextView.setText("简介：" + showText);
    }

    /**
     * 评论列表
     */
    private void initComment() {
        Map<String, Object> map2 = new HashMap<>();
        map2.put("pageIndex", 1);
        map2.put("pageSize", 15);//每页条数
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
                String total = json_result.getString("total");
                bookDetailsTvCommentNum.setText("读后感（" + total + "）");
                JSONArray jsonArray = json_result.getJSONArray("list");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject json_array = jsonArray.getJSONObject(i);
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
                        datas.add(javaBean);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String msg) {

            }

        });
    }

}
