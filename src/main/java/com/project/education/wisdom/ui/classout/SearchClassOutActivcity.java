/*
 * Searches outside-reading books by name and lists the results in a RecyclerView, 15 per page. The
 * search button and pull-to-refresh both clear the list, reset page to 1 and call initData.
 * Load-more increments page and appends the next page. Tapping a result sends a browse-count
 * request and opens BookDetailsActivity with the book id and the entry's own id. searchContent
 * keeps the last submitted query, so refresh and load-more repeat that query rather than the text
 * currently in the box.
 */
package com.project.education.wisdom.ui.classout;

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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.AbsReAdapter;
import com.project.education.wisdom.bean.JavaBean;
import com.project.education.wisdom.ui.commonality.BookDetailsActivity;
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

public class SearchClassOutActivcity extends AppCompatActivity {

    @BindView(R.id.search_img_back)
    ImageView searchImgBack;
    @BindView(R.id.search_tv_search)
    TextView searchTvSearch;
    @BindView(R.id.search_recycleview)
    RecyclerView searchRecycleview;
    @BindView(R.id.search_edittext)
    EditText searchEdittext;

    /**
     * Entries hold the entry id in javabean14, book id in javabean1, name in javabean2, photo path
     * in javabean3, content in javabean4 and price in javabean9.
     */
    private List<JavaBean> datas;
    private AbsReAdapter<JavaBean> adapter;
    @BindView(R.id.search_refreshLayout)
    SmartRefreshLayout searchRefreshLayout;

    /**
     * 1-based index of the most recently requested page; onError can roll it back.
     */
    private int page = 1;
    private String searchContent = "";
    /**
     * Two decimals, so a price of 0.004 formats as "0.00" and hides the VIP logo, while 0.01
     * formats as "0.01" and shows it.
     */
    private DecimalFormat df = new DecimalFormat("#0.00");//设置保留位数

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorTheme));
        initView();
    }

    @OnClick({R.id.search_img_back, R.id.search_tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_img_back:
                this.finish();
                break;
            case R.id.search_tv_search:
                // Trimmed, so input of only spaces counts as empty and just shows the toast.
                searchContent = searchEdittext.getText().toString().trim();
                if (!TextUtils.isEmpty(searchContent)) {
                    // Cleared before the request because initData only appends.
                    datas.clear();
                    adapter.notifyDataSetChanged();
                    page = 1;
                    initData(page);
                } else {
                    ToastUtils.show(this, "搜索内容不能为空");
                }
                break;
        }
    }

    /**
     * The parameter shadows the field; the request uses the value passed in.
     */
    private void initData(int page) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageSize", 15);
        map.put("pageIndex", page);
        map.put("name", searchContent);
        new OkHttpUtil(this).post("http://app-server.example/app/outside/listOutsideInfo", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                Log.e("读书搜索返回", "=======" + data);
                JSONObject json_object = new JSONObject(data);
                JSONArray jsonArray = json_object.getJSONArray("result");
                // Results are appended; callers clear the list when a fresh search is wanted.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject json_array = jsonArray.getJSONObject(i);
                    JSONObject json_book = json_array.getJSONObject("bookInfo");
                    JavaBean javaBean = new JavaBean();
                    javaBean.setJavabean14(json_array.getString("id"));
                    javaBean.setJavabean1(json_book.getString("id"));
                    javaBean.setJavabean2(json_book.getString("name"));
                    javaBean.setJavabean3(json_book.getString("photo"));
                    javaBean.setJavabean4(json_book.getString("content"));
                    javaBean.setJavabean9(json_book.getString("price"));
                    datas.add(javaBean);
                }
                // An empty page only shows a toast; page keeps its incremented value.
                if(jsonArray.length() == 0){
                    ToastUtils.show(SearchClassOutActivcity.this, "没有更多的搜索结果");
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String msg) {
                // Rolls back only a page above 1 that is still the latest requested. For example,
                // load-more raises page from 2 to 3, request 3 fails, and page returns to 2, so
                // the next load-more asks for 3 again.
                if (page > 1 && SearchClassOutActivcity.this.page == page) {
                    SearchClassOutActivcity.this.page--;
                }
                ToastUtils.show(SearchClassOutActivcity.this, "网络请求失败");
            }
        });
    }

    private void initView() {
        searchRecycleview.setLayoutManager(new LinearLayoutManager(this));
        searchRecycleview.setHasFixedSize(true);
        datas = new ArrayList<>();
        adapter = new AbsReAdapter<JavaBean>(searchRecycleview, datas, R.layout.fg_class_in_item) {
            @Override
            public void showData(ViewHolder vHolder, JavaBean data, int position, boolean isScrolling) {
                LinearLayout ll_item01 = vHolder.getView(R.id.fg_class_in_item_01);
                RelativeLayout rl_item02 = vHolder.getView(R.id.fg_class_in_item_02);
                ImageView item02_img = vHolder.getView(R.id.fg_class_in_item_02_img);
                TextView item02_tv_title = vHolder.getView(R.id.fg_class_in_item_02_tv_title);
                TextView item02_tv_content = vHolder.getView(R.id.fg_class_in_item_02_tv_content);
                ImageView vipLog = vHolder.getView(R.id.fg_class_in_item_viplogo2);
                // The row layout has two variants; search results always use the second.
                ll_item01.setVisibility(View.GONE);
                rl_item02.setVisibility(View.VISIBLE);
                if (df.format(new BigDecimal(data.getJavabean9())).equals("0.00")) {
                    vipLog.setVisibility(View.GONE);
                } else {
                    vipLog.setVisibility(View.VISIBLE);
                }
                item02_tv_title.setText(data.getJavabean2());
                item02_tv_content.setText(data.getJavabean4());
                // The image URL is the image host plus the photo path from the entry.
                GlidLoad.SetImagView_book(SearchClassOutActivcity.this, "http://image-store.example/" + data.getJavabean3(), item02_img);
            }
        };
        searchRecycleview.setAdapter(adapter);
        adapter.setOnItemClickListener(new AbsReAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The browse count is sent without waiting for its reply, and details open at
                // once.
                intaddBrowseNumber(datas.get(position).getJavabean1(), "3");
                Intent intent = new Intent(SearchClassOutActivcity.this, BookDetailsActivity.class);
                intent.putExtra("bookId", datas.get(position).getJavabean1());
                intent.putExtra("feedId", datas.get(position).getJavabean14());
                intent.putExtra("whereComeFrom", "SEARCHHOME");
                startActivity(intent);
            }
        });
        searchRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                datas.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                initData(page);
                // The refresh animation ends after 2000 ms whether or not the request has
                // finished.
                refreshlayout.finishRefresh(2000);
            }
        });
        searchRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Incremented before the request so initData asks for the next page; onError may
                // undo it.
                page++;
                initData(page);
                refreshlayout.finishLoadMore(2000);
            }
        });
    }

    /**
     * GETs the browse-count endpoint with the id and browse type; both outcomes are only logged.
     */
    private void intaddBrowseNumber(String id, String type) {
        new OkHttpUtil(this).get("http://app-server.example/app/information/addBrowseNumber?id=" + id + "&browseType=" + type, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) {
                Log.e("添加浏览量", "============" + data);

            }

            @Override
            public void onError(String msg) {
                Log.e("添加浏览量错误", "==========" + msg);

            }
        });
    }
}
