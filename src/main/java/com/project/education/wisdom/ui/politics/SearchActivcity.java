/*
 * Implements a title search over information items, showing results page by page in a list with
 * pull-to-refresh and load-more. The submitted query goes into searchContent, and initData posts
 * it with a page index. Each response is parsed and appended to the datas list, which the adapter
 * renders, so callers clear datas and reset page before asking for a fresh first page. Tapping a
 * result reports a browse hit through a GET request, then opens a detail screen chosen by the
 * item's type. initView must run after ButterKnife.bind, because it configures the bound views and
 * creates the list and adapter that the callbacks share.
 */
package com.project.education.wisdom.ui.politics;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.AbsReAdapter;
import com.project.education.wisdom.bean.JavaBean;
import com.project.education.wisdom.ui.bigphoto.ImagePagerActivity;
import com.project.education.wisdom.utils.GlidLoad;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.utils.StatusBarCompat;
import com.project.education.wisdom.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchActivcity extends AppCompatActivity {
    @BindView(R.id.search_img_back)
    ImageView searchImgBack;
    @BindView(R.id.search_tv_search)
    TextView searchTvSearch;
    @BindView(R.id.search_edittext)
    EditText searchEdittext;
    @BindView(R.id.search_recycleview)
    RecyclerView searchRecycleview;
    /**
     * Renders datas directly, so any change to datas needs a notify call before it shows.
     */
    private AbsReAdapter<JavaBean> adapter;
    /**
     * Shared backing list: the search button and refresh clear it, and initData only appends to
     * it.
     */
    private List<JavaBean> datas;
    /**
     * Last requested page, starting at 1; load-more increments it before each request.
     */
    private int page = 1;
    /**
     * Counts first-page requests, so replies to requests made before the latest one are ignored.
     */
    private int requestId = 0;
    /**
     * Last submitted query. Refresh and load-more reuse it, so a pull before any search sends an
     * empty title.
     */
    private String searchContent = "";
    @BindView(R.id.search_refreshLayout)
    SmartRefreshLayout searchRefreshLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Binding has to come before initView, which reads the bound views; called earlier they
        // would still be null.
        ButterKnife.bind(this);
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorAccent));
        initView();
    }

    /**
     * Posts a form with blank column and recommend filters, pageSize 15, the given pageIndex and
     * the current query. For example, page 2 requests items 16–30, which land after the first 15
     * already in datas.
     */
    private void initData(int page) {
        if (page == 1) {
            requestId++;
        }
        final int request = requestId;
        Map<String, Object> map = new HashMap<>();
        map.put("columnInfo.id", "");
        map.put("isRecommend", "");
        map.put("pageSize", 15);
        map.put("pageIndex", page);
        map.put("title", searchContent);
        new OkHttpUtil(this).post("http://api.example/app/information/listInformationInfo",
                map, new OkHttpUtil.HttpCallback() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(String data) throws JSONException {
                        Log.e("搜索返回", "=======" + data);
                        if (request != requestId) {
                            return;
                        }
                        JSONObject jsonobject = new JSONObject(data);
                        // Each element of result becomes a JavaBean: id to Javabean1, title to 2,
                        // photo to 3, createTime to 4, type to 5. getString throws JSONException
                        // when a key is absent, ending the loop with earlier items already added.
                        JSONArray jsonArray = jsonobject.getJSONArray("result");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject json_array = jsonArray.getJSONObject(i);
                            JavaBean javaBean = new JavaBean();
                            javaBean.setJavabean1(json_array.getString("id"));
                            javaBean.setJavabean2(json_array.getString("title"));
                            javaBean.setJavabean3(json_array.getString("photo"));
                            javaBean.setJavabean4(json_array.getString("createTime"));
                            javaBean.setJavabean5(json_array.getString("type"));

                            datas.add(javaBean);
                        }
                        // An empty page raises the "no more results" toast, both for a search with
                        // no hits and for load-more past the last page.
                        if (jsonArray.length() == 0) {
                            ToastUtils.showSuccessToasty(SearchActivcity.this, "没有更多的搜索结果");
                        }
                        // A single notify after the loop redraws the list once per page rather
                        // than once per item.
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(String msg) {
                        if (SearchActivcity.this.page > 1) {
                            SearchActivcity.this.page -= 1;
                        }
                    }
                });

    }

    private void initView() {
        searchRecycleview.setLayoutManager(new LinearLayoutManager(this));
        searchRecycleview.setHasFixedSize(true);
        datas = new ArrayList<>();
        // Each row uses home_local_item. The count view is hidden, and title, first image and
        // creation time are filled from the bean.
        adapter = new AbsReAdapter<JavaBean>(searchRecycleview, datas, R.layout.home_local_item) {
            @Override
            public void showData(ViewHolder vHolder, JavaBean data, int position, boolean isScrolling) {
                ImageView imageView = (ImageView) vHolder.getView(R.id.home_loacl_item_img);
                TextView tv_title = (TextView) vHolder.getView(R.id.home_loacl_item_tv_title);
                TextView tv_time = (TextView) vHolder.getView(R.id.home_loacl_item_tv_time);
                TextView tv_click = (TextView) vHolder.getView(R.id.home_loacl_item_tv_num);
                tv_click.setVisibility(View.GONE);
                tv_title.setText(data.getJavabean2());
                // The photo field can list several comma-separated names, and only the first is
                // loaded. For example, "a.jpg,b.jpg" loads the image host plus "a.jpg".
                String[] strs = data.getJavabean3().split(",");
                GlidLoad.SetImagView(SearchActivcity.this, "http://images.example/" + strs[0], imageView);
                tv_time.setText(data.getJavabean4());

            }
        };
        searchRecycleview.setAdapter(adapter);
        adapter.setOnItemClickListener(new AbsReAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The browse hit is sent with browseType "1" before navigation, and its reply is
                // only logged.
                intaddBrowseNumber(datas.get(position).getJavabean1(), "1");
                String type = datas.get(position).getJavabean5();
                // Type "1" opens video details with fixed type and origin extras. Types "2" and
                // "3" both open news details with id and title. Type "4" opens the image pager.
                // Any other type opens nothing, though the browse hit was already sent.
                if ("1".equals(type)) {
                    Intent intent = new Intent(SearchActivcity.this, VideoDetailsActivity.class);
                    intent.putExtra("videoId", datas.get(position).getJavabean1());
                    intent.putExtra("videoType", "1");
                    intent.putExtra("whereComeFrom", "InformationInfoDetail");
                    startActivity(intent);
                } else if ("2".equals(type)) {
                    Intent intent = new Intent(SearchActivcity.this, NewsDetailsActivity.class);
                    intent.putExtra("id", datas.get(position).getJavabean1());
                    intent.putExtra("title", datas.get(position).getJavabean2());
                    startActivity(intent);
                } else if ("3".equals(type)) {
                    Intent intent = new Intent(SearchActivcity.this, NewsDetailsActivity.class);
                    intent.putExtra("id", datas.get(position).getJavabean1());
                    intent.putExtra("title", datas.get(position).getJavabean2());
                    startActivity(intent);
                } else if ("4".equals(type)) {
                    Intent intent = new Intent(SearchActivcity.this, ImagePagerActivity.class);
                    intent.putExtra("photo_id", datas.get(position).getJavabean1());
                    intent.putExtra("TYPE", "1");
                    startActivity(intent);
                }
            }
        });
        searchRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clearing before reloading page 1 keeps refreshed results from stacking on the
                // old ones. finishRefresh(2000) ends the indicator after a fixed delay, not when
                // the reply arrives.
                datas.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                initData(page);
                refreshlayout.finishRefresh(2000);
            }
        });
        searchRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The increment happens before the request, so page always matches the most
                // recently requested page.
                page++;
                initData(page);
                refreshlayout.finishLoadMore(2000);
            }
        });
    }

    @OnClick({R.id.search_img_back, R.id.search_tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_img_back:
                finish();
                break;
            case R.id.search_tv_search:
                // Stores the trimmed text so later refreshes reuse it. Blank input shows an error
                // toast and leaves the current list unchanged.
                String content = searchEdittext.getText().toString().trim();
                if (!TextUtils.isEmpty(content)) {
                    searchContent = content;
                    datas.clear();
                    adapter.notifyDataSetChanged();
                    page = 1;
                    initData(page);
                } else {
                    ToastUtils.showErrorToasty(SearchActivcity.this, "搜索内容不能为空");
                }
                break;
        }
    }

    //添加浏览量
    private void intaddBrowseNumber(String id, String type) {
        // The id and type are joined into the query string exactly as passed.
        new OkHttpUtil(SearchActivcity.this).get("http://api.example/app/information/addBrowseNumber?id=" +
                id + "&browseType=" + type, new OkHttpUtil.HttpCallback() {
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


}
