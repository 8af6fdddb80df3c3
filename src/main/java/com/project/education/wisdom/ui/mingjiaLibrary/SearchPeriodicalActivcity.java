/*
 * Searches authors by name and lists them with a portrait, life span, ranking badge, introduction
 * and representative works. The search button stores the trimmed input in searchContent, clears
 * the list and calls initData for page 1. Pull-to-refresh and load-more reuse the stored
 * searchContent, so they repeat the last submitted query, not the text currently typed. initData
 * posts the query, parses the result array and appends each author to datas, which the
 * RecyclerView adapter shows. Tapping an author opens MingJiaListActivity for that author, and
 * nothing is fetched until the first search.
 */
package com.project.education.wisdom.ui.mingjiaLibrary;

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

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.AbsReAdapter;
import com.project.education.wisdom.bean.JavaBean;
import com.project.education.wisdom.utils.GlidLoad;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.utils.StatusBarCompat;
import com.project.education.wisdom.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchPeriodicalActivcity extends AppCompatActivity {

    private EditText searchEdittext;
    private RecyclerView searchRecycleview;

    private ImageView mBack;

    private List<JavaBean> datas;
    private AbsReAdapter<JavaBean> adapter;

    private int page = 1;
    private int listGeneration = 0;
    private String searchContent = "";
    private String feedId = "";

    private SmartRefreshLayout smartRefreshLayout;

    private DecimalFormat df = new DecimalFormat("#0.00");

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ming_jia_search);
        // ButterKnife.bind wires the @OnClick handler for the back and search views; without it
        // neither view responds.
        ButterKnife.bind(this);
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorTheme));
        initView();
    }

    private void initData(final int page) {
        //post 搜索
        final int generation = listGeneration;
        Map<String, Object> map = new HashMap<String, Object>();
        // Requests pages of 15 authors, filtered by the stored searchContent rather than the live
        // text field.
        map.put("pageSize", 15);
        map.put("pageIndex", page);
        map.put("authorName", searchContent);
        OkHttpUtil okHttpUtil = new OkHttpUtil(this);
        okHttpUtil.post("http://api.example/app/consulateInfo/listAuthorColumnInfo",
                map, new OkHttpUtil.HttpCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String data) {
                        Log.e("读书搜索返回", "=======" + data);
                        if (generation != listGeneration) {
                            return;
                        }
                        // Defaults to an empty array, so a parse failure still reaches the
                        // empty-result toast below.
                        JSONArray jsonArray = new JSONArray();
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            jsonArray = jsonObject.getJSONArray("result");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject json_array = jsonArray.getJSONObject(i);
                                JavaBean javaBean = new JavaBean();
                                javaBean.setJavabean1(json_array.getString("id"));
                                javaBean.setJavabean2(json_array.getString("authorName"));
                                javaBean.setJavabean3(json_array.getString("photo"));
                                javaBean.setJavabean4(json_array.getString("lifeCycle"));
                                javaBean.setJavabean5(json_array.getString("introduction"));
                                javaBean.setJavabean6(json_array.getString("representativeWorks"));
                                // Ranking is read with getInt, so a missing or non-integer ranking
                                // throws and ends the loop, keeping the authors already added.
                                javaBean.setJavabean21(json_array.getInt("ranking"));
                                datas.add(javaBean);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The toast appears for any empty page, including the first page of a
                        // search with no matches.
                        if (jsonArray.length() == 0) {
                            ToastUtils.show(SearchPeriodicalActivcity.this, "没有更多的搜索结果");
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(String msg) {
                        if (generation == listGeneration && page > 1
                                && SearchPeriodicalActivcity.this.page == page) {
                            SearchPeriodicalActivcity.this.page--;
                        }
                    }
                });
    }

    private void initView() {
        mBack = findViewById(R.id.search_img_back);
        searchEdittext = findViewById(R.id.search_edittext);
        smartRefreshLayout = findViewById(R.id.mingjialibrary_refreshLayout);
        searchRecycleview = findViewById(R.id.mingjia_recycleview);
        searchRecycleview.setLayoutManager(new LinearLayoutManager(this));
        // Tells the RecyclerView that item changes never alter its own size, so it can skip
        // re-measuring itself.
        searchRecycleview.setHasFixedSize(true);

        datas = new ArrayList<>();
        adapter = new AbsReAdapter<JavaBean>(searchRecycleview, datas, R.layout.mingjia_recycleview_item) {
            @Override
            public void showData(ViewHolder vHolder, JavaBean data, int position, boolean isScrolling) {
                ImageView photo = vHolder.getView(R.id.mingjia_recycleview_item_photo);
                GlidLoad.CircleImageAuthor(SearchPeriodicalActivcity.this, "http://cdn.example/" + data.getJavabean3(), photo);//作者头像

                TextView name = vHolder.getView(R.id.mingjia_recycleview_item_name);
                name.setText(data.getJavabean2());//作者名字

                TextView life = vHolder.getView(R.id.mingjia_recycleview_item_life);
                // The life span is wrapped in parentheses, e.g. "(1900-1980)" for a lifeCycle of
                // "1900-1980".
                life.setText("(" + data.getJavabean4() + ")");//生命周期

                ImageView paiming = vHolder.getView(R.id.mingjia_recycleview_item_paiming);
                // Rankings 1 to 3 show their badge image, while 0 and any other value hide the
                // badge. Every branch sets visibility, so a reused row never keeps a badge from an
                // earlier item.
                switch (data.getJavabean21()) {
                    case 0:
                        paiming.setVisibility(View.GONE);
                        break;
                    case 1:
                        paiming.setVisibility(View.VISIBLE);
                        paiming.setImageResource(R.mipmap.zuozhepaiming1);
                        break;
                    case 2:
                        paiming.setVisibility(View.VISIBLE);
                        paiming.setImageResource(R.mipmap.zuozhepaiming2);
                        break;
                    case 3:
                        paiming.setVisibility(View.VISIBLE);
                        paiming.setImageResource(R.mipmap.zuozhepaiming3);
                        break;
                    default:
                        paiming.setVisibility(View.GONE);
                        break;
                }

                TextView jianjie = vHolder.getView(R.id.mingjia_recycleview_item_jianjie);
                jianjie.setText(data.getJavabean5());//作者简介

                TextView daibiaozuo = vHolder.getView(R.id.mingjia_recycleview_item_daibiaozuo);
                daibiaozuo.setText(data.getJavabean6());//代表作品

            }
        };
        searchRecycleview.setAdapter(adapter);

        adapter.setOnItemClickListener(new AbsReAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // "authorName" and "id" are the extra keys MingJiaListActivity reads for its title
                // and author id.
                Intent intent = new Intent(SearchPeriodicalActivcity.this, MingJiaListActivity.class);
                intent.putExtra("authorName", datas.get(position).getJavabean2());
                intent.putExtra("id", datas.get(position).getJavabean1());
                startActivity(intent);
            }
        });

        //下拉刷新
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing and resetting to page 1 makes the refresh replace the list rather than
                // append to it.
                datas.clear();
                adapter.notifyDataSetChanged();
                listGeneration++;
                page = 1;
                initData(page);
                // Ends the animation after a fixed 2000 ms, independent of the request.
                refreshLayout.finishRefresh(2000);
            }
        });

        //上拉加载
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advances to the next page of the same stored query; results are appended.
                page++;
                initData(page);
                refreshLayout.finishLoadMore(2000);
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
                // The input is trimmed, so whitespace-only text counts as empty and is rejected
                // with a toast, leaving the current results untouched.
                String content = searchEdittext.getText().toString().trim();
                if (!TextUtils.isEmpty(content)) {
                    searchContent = content;
                    datas.clear();
                    adapter.notifyDataSetChanged();
                    listGeneration++;
                    page = 1;
                    initData(page);
                } else {
                    ToastUtils.show(this, "搜索内容不能为空");
                }
                break;
        }
    }
}
