/*
 * Shows a paged list of books for one column, whose id arrives as the "id" intent extra, and opens
 * a book's details when a row is tapped. onCreate binds the views, initView builds the adapter and
 * the refresh, load-more and retry listeners, and then initData fetches page 1. Each response
 * appends parsed JavaBean items to the shared datas list that the adapter renders. Pull-to-refresh
 * clears datas and resets page to 1, and load-more increments page. A tap first sends a
 * browse-count request, then starts BookDetailsActivity.
 */
package com.project.education.wisdom.ui.classout;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.AbsReAdapter;
import com.project.education.wisdom.bean.JavaBean;
import com.project.education.wisdom.ui.commonality.BaseActivity;
import com.project.education.wisdom.ui.commonality.BookDetailsActivity;
import com.project.education.wisdom.utils.GlidLoad;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.view.LoadingLayout;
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

/*
书目列表
 */
public class ReadListActivity extends BaseActivity {
    @BindView(R.id.refresh_class_recycleview)
    RecyclerView refreshClassRecycleview;
    @BindView(R.id.refresh_class_refreshLayout)
    SmartRefreshLayout refreshClassRefreshLayout;
    @BindView(R.id.refresh_class_loadinglayout)
    LoadingLayout refreshClassLoadinglayout;
    /**
     * Created in initView, so initData must not run before initView or its callback has no adapter
     * to notify.
     */
    private AbsReAdapter<JavaBean> adapter;


    /**
     * Backing list shared by the adapter and the click handler; adapter positions index directly
     * into it.
     */
    private List<JavaBean> datas;
    /**
     * Current 1-based page, sent as pageIndex; load-more advances it and refresh resets it.
     */
    private int page = 1;
    private TextView tv_title;
    private String id = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.refresh_class_recycleview);
        ButterKnife.bind(this);
        // initView must come first: it reads the id extra and creates datas and the adapter that
        // the request callback uses.
        initView();
        initData(page);
    }

    /**
     * Requests one page of 15 items and appends the results. It never clears datas itself, so a
     * caller that wants a fresh list clears it first, as onRefresh does.
     */
    private void initData(int page) {
        Map<String, Object> map = new HashMap<>();
        // The column id read from the intent in initView; getStringExtra gives null if the extra
        // was not supplied.
        map.put("outsideColumnInfo.id", id);
        map.put("pageIndex", page);
        map.put("pageSize", 15);
        OkHttpUtil okHttpUtil = new OkHttpUtil(this);
        okHttpUtil.post("http://api.reading-school.example/app/outside/listOutsideInfo", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                // Each element carries an "id" plus a nested "bookInfo" object with name and
                // photo; any missing key throws JSONException out of onSuccess.
                JSONArray jsonArray = new JSONObject(data).getJSONArray("result");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject json_array = jsonArray.getJSONObject(i);
                    JSONObject json_book = json_array.getJSONObject("bookInfo");
                    JavaBean javaBean = new JavaBean();
                    // javabean1 holds the item id, javabean2 the book name, javabean3 the photo
                    // path, which gets the media host prefixed when the row is shown, and
                    // javabean4 the book id.
                    javaBean.setJavabean1(json_array.getString("id"));
                    javaBean.setJavabean4(json_book.getString("id"));
                    javaBean.setJavabean2(json_book.getString("name"));
                    javaBean.setJavabean3(json_book.getString("photo"));
                    datas.add(javaBean);
                }
                // Here page is this method's parameter, not the field. An empty page 1 means the
                // column has no books, so the empty state is shown. An empty later page means
                // load-more reached the end, and the current content stays visible.
                if (jsonArray.length() == 0) {
                    if (page == 1) {
                        refreshClassLoadinglayout.showEmpty();
                    }
                } else {
                    refreshClassLoadinglayout.showContent();
                }
                // Rebinds all rows, since items were appended to the end of datas.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String msg) {
                // Any failure swaps the list for the error view, whose retry listener reloads page
                // 1.
                refreshClassLoadinglayout.showError();
            }
        });
    }

    private void initView() {
        tv_title = findViewById(R.id.title_context);
        tv_title.setText("读书列表");
        id = getIntent().getStringExtra("id");
        // Starts in the content state; the loading state is shown only when retry is pressed.
        refreshClassLoadinglayout.showContent();

        refreshClassRecycleview.setLayoutManager(new LinearLayoutManager(this));
        refreshClassRecycleview.setHasFixedSize(true);
        datas = new ArrayList<>();
        // Each row shows javabean2 as its title and loads its cover from javabean3, prefixed with
        // the media host.
        adapter = new AbsReAdapter<JavaBean>(refreshClassRecycleview, datas, R.layout.readlist_item) {
            @Override
            public void showData(ViewHolder vHolder, JavaBean data, int position, boolean isScrolling) {
                TextView tv_title = (TextView) vHolder.getView(R.id.readlist_item_tv_title);
                TextView tv_content = (TextView) vHolder.getView(R.id.readlist_item_tv_content);
                ImageView imageView = (ImageView) vHolder.getView(R.id.readlist_item_img);
                tv_title.setText(data.getJavabean2());
                GlidLoad.SetImagView_book(ReadListActivity.this, "http://media.reading-school.example/" + data.getJavabean3(), imageView);
            }
        };
        refreshClassRecycleview.setAdapter(adapter);
        adapter.setOnItemClickListener(new AbsReAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                //书目详情
                intaddBrowseNumber(datas.get(position).getJavabean1(), "3");//浏览量
                // The browse-count call above does not wait for its reply, so the details screen
                // opens at once with the tapped row's book id and item id.
                Intent intent = new Intent(ReadListActivity.this, BookDetailsActivity.class);
                intent.putExtra("bookId", datas.get(position).getJavabean4());
                intent.putExtra("feedId", datas.get(position).getJavabean1());
                intent.putExtra("whereComeFrom", "READBOOK");
                startActivity(intent);

            }
        });


        refreshClassRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                // Clearing before reloading makes page 1 replace the list rather than duplicate
                // it.
                datas.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                initData(page);
                // The refresh indicator closes after a fixed delay, not when the response arrives.
                refreshlayout.finishRefresh(2000);

            }
        });
        refreshClassRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshlayout) {
                // Advance first so the request asks for the next page; its results are appended
                // after the existing items.
                page++;
                initData(page);
                refreshlayout.finishLoadMore(2000);
            }
        });
        refreshClassLoadinglayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshClassLoadinglayout.showLoading();
                // Retry reloads from page 1, so the list is cleared and the page field reset
                // first.
                datas.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                initData(page);
            }
        });
    }

    /**
     * Sends a GET that records a view of the given id under the given browseType; the list click
     * passes "3". The reply is only logged, and errors are ignored.
     */
    private void intaddBrowseNumber(String id, String type) {
        String finalUrl = "http://api.reading-school.example/app/information/addBrowseNumber?id=" + id + "&browseType=" + type;
        OkHttpUtil okHttpUtil = new OkHttpUtil(this);
        okHttpUtil.get(finalUrl, new OkHttpUtil.HttpCallback() {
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
