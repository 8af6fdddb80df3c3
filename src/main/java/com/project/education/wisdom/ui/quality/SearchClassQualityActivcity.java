/*
 * Runs a keyword search over quality-education videos and books and shows the results in two
 * stacked lists. Tapping search, pulling to refresh or loading more each call initData. initData
 * fires two independent POST requests that share the current page number and the stored search
 * text. Each response appends its parsed items to its own list and redraws that list's adapter.
 * Tapping an item first reports a browse count, then opens the matching detail screen. The lists,
 * adapters and page counter are shared state, so initView must run before any request is issued.
 */
package com.project.education.wisdom.ui.quality;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.AbsReAdapter;
import com.project.education.wisdom.bean.JavaBean;
import com.project.education.wisdom.ui.commonality.BookDetailsActivity;
import com.project.education.wisdom.ui.politics.VideoDetailsActivity;
import com.project.education.wisdom.utils.DensityUtil;
import com.project.education.wisdom.utils.FullyLinearLayoutManager;
import com.project.education.wisdom.utils.GlidLoad;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.utils.StatusBarCompat;
import com.project.education.wisdom.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//素质教育搜索界面
public class SearchClassQualityActivcity extends AppCompatActivity {

    /**
     * ButterKnife fills these view fields during ButterKnife.bind in onCreate; they are null
     * before that call.
     */
    @BindView(R.id.search_edittext)
    EditText searchEdittext;
    @BindView(R.id.search_recycleview_video)
    RecyclerView searchRecycleviewVideo;
    @BindView(R.id.search_recycleview_book)
    RecyclerView searchRecycleviewBook;
    @BindView(R.id.search_refreshLayout)
    SmartRefreshLayout searchRefreshLayout;
    @BindView(R.id.search_img_back)
    ImageView searchImgBack;
    @BindView(R.id.search_tv_search)
    TextView searchTvSearch;
    @BindView(R.id.search_video_tv)
    TextView videoText;
    @BindView(R.id.search_video_view)
    View videoLine;
    @BindView(R.id.search_book_tv)
    TextView bookText;
    @BindView(R.id.search_book_view)
    View bookLine;
    /**
     * Backing lists for the two adapters. The adapters render these same instances, so the lists
     * are cleared and appended in place and never reassigned after initView.
     */
    private List<JavaBean> videoDatas;
    private AbsReAdapter<JavaBean> videoAdapter;
    private List<JavaBean> bookDatas;
    private AbsReAdapter<JavaBean> bookAdapter;
    /**
     * One-based page index sent as pageIndex for both requests. It is reset to 1 on a new search
     * or refresh and incremented on load-more.
     */
    private int page = 1;
    /**
     * Incremented whenever a search or refresh starts over at page 1, so answers to requests
     * issued before that are dropped.
     */
    private int requestSeq = 0;
    /**
     * Last submitted search text. It stays empty until the search button is pressed with non-blank
     * input, so a pull-to-refresh before that sends an empty name.
     */
    private String searchContent = "";
    /**
     * Formats prices to two decimals so any spelling of zero ("0", "0.0") compares equal to
     * "0.00"; for example "12.5" becomes "12.50" and shows the paid logo.
     */
    private DecimalFormat df = new DecimalFormat("#0.00");

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_homefragment);
        // Binding must come before initView, which dereferences the bound views.
        ButterKnife.bind(this);
        //设置状态栏
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(SearchClassQualityActivcity.this, R.color.colorTheme));
        initView();
    }

    /**
     * The parameter shadows the page field, and both requests use the value passed in. The two
     * calls are not ordered against each other, so their responses may arrive in either order.
     */
    private void initData(final int page) {
        if (page == 1) {
            requestSeq++;
        }
        final int seq = requestSeq;
        Map<String, Object> map = new HashMap<>();
        //视频
        map.put("pageSize", 12);
        map.put("pageIndex", page);
        map.put("name", searchContent);
        new OkHttpUtil(SearchClassQualityActivcity.this).post("http://api.example/app/qualityEducationInfo/listVideoInfo", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                Log.e("素质教育搜索Video返回", "=======" + data);
                if (seq != requestSeq) {
                    return;
                }
                // Items are appended rather than replaced, so paging accumulates; callers clear
                // the list first when starting over. A missing key makes getString throw
                // JSONException, which leaves the items parsed so far in the list without a
                // redraw.
                JSONArray jsonArray = new JSONObject(data).getJSONArray("result");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject json_array = jsonArray.getJSONObject(i);
                    JavaBean javaBean = new JavaBean();
                    javaBean.setJavabean1(json_array.getString("id"));
                    javaBean.setJavabean2(json_array.getString("name"));
                    javaBean.setJavabean3(json_array.getString("photo"));
                    javaBean.setJavabean5(json_array.getString("videoUrl"));
                    javaBean.setJavabean9(json_array.getString("price"));
                    videoDatas.add(javaBean);
                }
                Log.e("Video length", "=======" + jsonArray.length());
                // An empty page, whether the first or a later one, shows the "no more" toast for
                // that list only.
                if (jsonArray.length() == 0) {
                    ToastUtils.showSuccessToasty(SearchClassQualityActivcity.this, "没有更多的视频搜索结果");
                }
                videoAdapter.notifyDataSetChanged();

                if (videoDatas.size() > 0) {
                    videoText.setVisibility(View.VISIBLE);
                    videoLine.setVisibility(View.VISIBLE);
                } else {
                    videoText.setVisibility(View.GONE);
                    videoLine.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(String msg) {
            }
        });

        Map<String, Object> bookMap = new HashMap<>();
        //书籍
        bookMap.put("pageSize", 12);
        bookMap.put("pageIndex", page);
        bookMap.put("name", searchContent);
        new OkHttpUtil(SearchClassQualityActivcity.this).post("http://api.example/app/qualityEducationInfo/listBookInfo", bookMap, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                Log.e("素质教育搜索Book返回", "=======" + data);
                if (seq != requestSeq) {
                    return;
                }
                // Parsed the same way as videos, except "content" goes into field 4 and no video
                // URL is kept.
                JSONArray jsonArray = new JSONObject(data).getJSONArray("result");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject json_array = jsonArray.getJSONObject(i);
                    JavaBean javaBean = new JavaBean();
                    javaBean.setJavabean1(json_array.getString("id"));
                    javaBean.setJavabean2(json_array.getString("name"));
                    javaBean.setJavabean3(json_array.getString("photo"));
                    javaBean.setJavabean4(json_array.getString("content"));
                    javaBean.setJavabean9(json_array.getString("price"));
                    bookDatas.add(javaBean);
                }
                Log.e("Book length", "=======" + jsonArray.length());
                if (jsonArray.length() == 0) {
                    ToastUtils.showSuccessToasty(SearchClassQualityActivcity.this, "没有更多的书籍搜索结果");
                }
                bookAdapter.notifyDataSetChanged();

                // Each answer shows or hides its own section's header, so the order in which the
                // two answers arrive does not matter.
                if (bookDatas.size() > 0) {
                    bookText.setVisibility(View.VISIBLE);
                    bookLine.setVisibility(View.VISIBLE);
                } else {
                    bookText.setVisibility(View.GONE);
                    bookLine.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(String msg) {
            }
        });

    }

    /**
     * Sets up both lists, their item rendering and click handling, and the refresh and load-more
     * listeners. It must run once before initData, whose callbacks append to videoDatas and
     * bookDatas.
     */
    private void initView() {
        //设置视频的RecycleView属性
        searchRecycleviewVideo.setLayoutManager(new FullyLinearLayoutManager(SearchClassQualityActivcity.this));
        // With nested scrolling off, the list does not take part in nested scroll dispatch with
        // its parent.
        searchRecycleviewVideo.setNestedScrollingEnabled(false);
        videoDatas = new ArrayList<>();
        videoAdapter = new AbsReAdapter<JavaBean>(searchRecycleviewVideo, videoDatas, R.layout.search_homefragment_recycle_video) {
            @Override
            public void showData(AbsReAdapter.ViewHolder vHolder, JavaBean data, int position, boolean isScrolling) {
                TextView tv_02 = (TextView) vHolder.getView(R.id.education_item_02_tv_title);
                ImageView img_02 = (ImageView) vHolder.getView(R.id.education_item_item_02_img);
                //付费人群
                ImageView vipLogoIv = (ImageView) vHolder.getView(R.id.education_item_viplogo_iv);

                LinearLayout linearLayout = (LinearLayout) vHolder.getView(R.id.education_item_ll);
                // Background and text color are set on every bind because item views are recycled.
                linearLayout.setBackgroundResource(R.color.white);
                tv_02.setTextColor(ContextCompat.getColor(SearchClassQualityActivcity.this, R.color.colorText));
                tv_02.setText(data.getJavabean2());
                GlidLoad.SetImagView_long(SearchClassQualityActivcity.this, "http://media.example/" + data.getJavabean3(), img_02);

                // If getJavabean9 is not numeric, BigDecimal throws; the exception is printed and
                // the logo is hidden.
                try {
                    String videoPrice = df.format(new BigDecimal(data.getJavabean9()));
                    if (videoPrice.equals("0.00")) {
                        vipLogoIv.setVisibility(View.GONE);
                    } else {
                        //付费标记宽度
                        int width = DensityUtil.getScreenWidthAndHeight(SearchClassQualityActivcity.this)[0];
                        int itemwidth = (int) ((width - DensityUtil.dip2px(SearchClassQualityActivcity.this, 40.0F)) / 3.0F);
                        int logoWidth = itemwidth / 3;
                        //付费人群标记宽高比例
                        int logoHeight = (int) (logoWidth * 0.4);
                        ViewGroup.LayoutParams layoutParams = vipLogoIv.getLayoutParams();
                        layoutParams.height = logoHeight;
                        layoutParams.width = logoWidth;
                        vipLogoIv.setLayoutParams(layoutParams);
                        vipLogoIv.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    vipLogoIv.setVisibility(View.GONE);
                }
            }
        };
        searchRecycleviewVideo.setAdapter(videoAdapter);
        videoAdapter.setOnItemClickListener(new AbsReAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //添加浏览量
                intaddBrowseNumber(videoDatas.get(position).getJavabean1(), "4");
                Intent intent = new Intent(SearchClassQualityActivcity.this, VideoDetailsActivity.class);
                intent.putExtra("videoId", videoDatas.get(position).getJavabean1());
                // The "4" passed here is the same value sent as browseType in the call above.
                intent.putExtra("videoType", "4");
                intent.putExtra("whereComeFrom", "SEARCHHOME");
                startActivity(intent);
            }
        });

        //展示书籍信息
        searchRecycleviewBook.setLayoutManager(new FullyLinearLayoutManager(SearchClassQualityActivcity.this));
        searchRecycleviewBook.setNestedScrollingEnabled(false);
        bookDatas = new ArrayList<>();
        bookAdapter = new AbsReAdapter<JavaBean>(searchRecycleviewBook, bookDatas, R.layout.search_homefragment_recycle_book) {
            @Override
            public void showData(AbsReAdapter.ViewHolder vHolder, JavaBean data, int position, boolean isScrolling) {
                TextView bookName = (TextView) vHolder.getView(R.id.homefragment_recycle_book_name);
                TextView bookContent = (TextView) vHolder.getView(R.id.homefragment_recycle_book_content);
                ImageView bookPhoto = (ImageView)  vHolder.getView(R.id.homefragment_recycle_book_iv);
                ImageView vipLogoIv = (ImageView)  vHolder.getView(R.id.homefragment_recycle_book_vip_logo);

                bookName.setText(data.getJavabean2());
                bookContent.setText(data.getJavabean4());
                GlidLoad.SetImagView_book(SearchClassQualityActivcity.this, "http://media.example/" + data.getJavabean3(), bookPhoto);

                try {
                    // Uses the same two-decimal zero check as the video list, but the book logo
                    // keeps its layout size and only its visibility changes.
                    String videoPrice = df.format(new BigDecimal(data.getJavabean9()));
                    if (videoPrice.equals("0.00")) {
                        vipLogoIv.setVisibility(View.GONE);
                    } else {
                        vipLogoIv.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    vipLogoIv.setVisibility(View.GONE);
                }
            }
        };
        searchRecycleviewBook.setAdapter(bookAdapter);
        bookAdapter.setOnItemClickListener(new AbsReAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //添加浏览量
                intaddBrowseNumber(bookDatas.get(position).getJavabean1(), "3");
                Intent intent = new Intent(SearchClassQualityActivcity.this, BookDetailsActivity.class);
                intent.putExtra("bookId", bookDatas.get(position).getJavabean1());
                // bookId and feedId both receive the same id.
                intent.putExtra("feedId", bookDatas.get(position).getJavabean1());
                intent.putExtra("whereComeFrom", "SEARCHHOME");
                startActivity(intent);
            }
        });

        //SmartReFreshLayout 刷新布局
        searchRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clears both lists and resets to page 1 before requesting. The indicator closes
                // after a fixed 2000 ms rather than when the responses arrive.
                videoDatas.clear();
                bookDatas.clear();
                videoAdapter.notifyDataSetChanged();
                bookAdapter.notifyDataSetChanged();
                page = 1;
                initData(page);
                refreshlayout.finishRefresh(2000);
            }
        });
        searchRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page advances for both lists together, even if one of them already returned
                // an empty page.
                page = page + 1;
                initData(page);
                refreshlayout.finishLoadMore(2000);
            }
        });
    }

    //添加浏览量的方法
    private void intaddBrowseNumber(String id, String browseType) {
        // Sends a GET with id and browseType appended as query parameters; the response is only
        // logged and errors are ignored.
        new OkHttpUtil(SearchClassQualityActivcity.this).get("http://api.example/app/information/addBrowseNumber" + "?id=" + id + "&browseType=" + browseType,
                new OkHttpUtil.HttpCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String data) throws JSONException {
                        Log.e("添加浏览量", "============" + data);
                    }

                    @Override
                    public void onError(String msg) {
                    }
                });
    }

    /**
     * Both views route through this handler via the binding class, which dispatches on view id.
     */
    @OnClick({R.id.search_img_back, R.id.search_tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_img_back:
                finish();
                break;
            case R.id.search_tv_search:
                // trim() makes whitespace-only input count as empty, so it shows the toast and
                // leaves the lists untouched.
                String content = searchEdittext.getText().toString().trim();
                if (!TextUtils.isEmpty(content)) {
                    searchContent = content;
                    // The lists are cleared at once and the adapters are notified right away.
                    videoDatas.clear();
                    bookDatas.clear();
                    videoAdapter.notifyDataSetChanged();
                    bookAdapter.notifyDataSetChanged();
                    //新的搜索从第一页开始
                    page = 1;
                    initData(page);
                } else {
                    ToastUtils.showSuccessToasty(SearchClassQualityActivcity.this, "搜索内容不能为空");
                }
                break;
        }
    }
}
