/*
 * Shows the signed-in user's books in a grid, fetched page by page from a server list endpoint.
 * When the lazy view is created, the layout is bound and initView reads the stored user id, builds
 * the grid adapter and wires the refresh, load-more and retry listeners. Those listeners and each
 * lazy resume all call initData. initData posts the page request, and its callback appends parsed
 * rows to the shared datas list and switches the loading layout between content, empty and error.
 * The page field holds the last requested page and is stepped back when a later page fails.
 */
package com.project.education.wisdom.fragment.resource;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.AbsAdapter;
import com.project.education.wisdom.bean.JavaBean;
import com.project.education.wisdom.ui.commonality.BookDetailsActivity;
import com.project.education.wisdom.utils.DefaultShared;
import com.project.education.wisdom.utils.GlidLoad;
import com.project.education.wisdom.utils.LazyFragment;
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

public class ResourceBookFragment extends LazyFragment {

    /**
     * Backing list shared by the adapter and the click handler; grid positions index straight into
     * it, so its order is the order shown.
     */
    private List<JavaBean> datas = new ArrayList<>();
    private AbsAdapter<JavaBean> adapter;
    private String userId = "";
    private String feedId = "";
    /**
     * Last page number requested, 1-based: reset to 1 by resume, refresh and retry, and raised by
     * load-more.
     */
    private int page = 1;

    @BindView(R.id.fg_collect_book_gridview)
    GridView fgCollectBookGridview;
    @BindView(R.id.fg_collect_book_refreshLayout)
    SmartRefreshLayout fgCollectBookRefreshLayout;
    @BindView(R.id.fg_collect_book_loadinglayout)
    LoadingLayout fgCollectBookLoadinglayout;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fg_collcet_book);
        // Binding has to run before initView, because initView uses the bound grid and layouts at
        // once.
        ButterKnife.bind(this, getRootView());
        initView();
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        // Every lazy resume empties the list and reloads from page 1, so returning to the fragment
        // shows a fresh first page; this relies on the adapter that initView has already built.
        datas.clear();
        adapter.notifyDataSetChanged();
        page = 1;
        initData(1);
    }

    /**
     * The parameter shadows the field, so the callbacks can compare the page this request asked
     * for with the page currently tracked.
     */
    private void initData(final int page) {
        Map<String, Object> map = new HashMap<>();
        // Each request asks for 15 rows of the given 1-based page for the stored user id, and an
        // empty id is sent as it is.
        map.put("pageSize", 15);
        map.put("pageIndex", page);
        map.put("userInfo.id", userId);
        new OkHttpUtil(getActivity()).post("http://api.eduapp.example/app/UserBookInfo/listUserBookInfo", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {

                Log.e("data", "===========" + data);
                // A body of exactly "-1" counts as failure: the error view is shown and datas is
                // left as it was.
                if ("-1".equals(data)) {
                    fgCollectBookLoadinglayout.showError();
                } else {
                    JSONObject jo = new JSONObject(data);
                    JSONArray jsonArray = jo.getJSONArray("result");
                    if (jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject json_array = jsonArray.getJSONObject(i);
                            JavaBean javaBean = new JavaBean();
                            String bookInfo = json_array.getString("bookInfo");
                            // Rows without a usable bookInfo value are only logged and skipped, so
                            // a page can add fewer than 15 items.
                            if (!json_array.isNull("bookInfo") && bookInfo != null && !bookInfo.equals("")) {
                                JSONObject json_book = json_array.getJSONObject("bookInfo");

                                // javabean1 to javabean4 take the nested object's id, name, photo
                                // and createTime, and javabean6 takes the outer row's id; the
                                // adapter reads 2 and 3 and the click handler reads 1.
                                javaBean.setJavabean1(json_book.getString("id"));
                                Log.e("资源书籍的id", "===========" + json_book.getString("id"));
                                javaBean.setJavabean2(json_book.getString("name"));
                                Log.e("资源书籍的name", "===========" + json_book.getString("name"));
                                javaBean.setJavabean3(json_book.getString("photo"));

                                Log.e("资源书籍的photo", "===========" + json_book.getString("photo"));
                                javaBean.setJavabean4(json_book.getString("createTime"));

                                Log.e("资源书籍的createTime", "===========" + json_book.getString("createTime"));
                                javaBean.setJavabean6(json_array.getString("id"));
                                Log.e("资源id", "===========" + json_array.getString("id"));
                                datas.add(javaBean);

                            } else {
                                Log.e("bookInfo", "===========为空或空串");
                            }

                        }
                    }
                    Log.e("jsonArray.length()", "===========" + jsonArray.length());
                    // The view state follows the raw result count, not the number of rows kept: an
                    // empty first page shows the empty view, an empty later page changes nothing,
                    // and any non-empty page shows content.
                    if (jsonArray.length() == 0) {
                        Log.e("page", "===========" + page);
                        if (page == 1) {
                            fgCollectBookLoadinglayout.showEmpty();
                        }
                    } else {
                        fgCollectBookLoadinglayout.showContent();
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(String msg) {

                Log.e("onError", "===========" + msg);
                // A first-page failure shows the error view. On later pages the field is stepped
                // back so the next load-more asks for the same page again: page 3 fails, the field
                // becomes 2, and the next pull requests 3. If a refresh has already reset the
                // field to 1, the check fails and the field stays 1.
                if (page == 1) {
                    fgCollectBookLoadinglayout.showError();
                } else if (ResourceBookFragment.this.page == page) {
                    ResourceBookFragment.this.page = page - 1;
                }
            }
        });
    }

    private void initView() {
        // The user id is read once, from shared preferences under key "id", with empty as the
        // default.
        userId = DefaultShared.getStringValue(getActivity(), "id", "");
        Log.e("userId", "===========" + userId);
        adapter = new AbsAdapter<JavaBean>(getActivity(), datas, R.layout.fg_class_out_item) {

            @Override
            public void showData(ViewHolder vHolder, JavaBean data, int position) {
                ImageView imageView = vHolder.getView(R.id.fg_class_out_item_img);
                TextView tv_name = vHolder.getView(R.id.fg_class_out_item_tv_name);
                tv_name.setText(data.getJavabean2());
                // The cover URL is the media host followed by the stored photo path; 3f and 40 are
                // passed unchanged to the loader.
                GlidLoad.loadPortraitBookCover(getActivity(), "http://media.eduapp.example/" + data.getJavabean3(), imageView, 3f, 40);
            }
        };
        fgCollectBookGridview.setAdapter(adapter);
        fgCollectBookGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(getActivity(), BookDetailsActivity.class);
                // Both extras carry javabean1, the id taken from the nested object.
                intent.putExtra("bookId", datas.get(i).getJavabean1());
                intent.putExtra("feedId", datas.get(i).getJavabean1());
                intent.putExtra("whereComeFrom", "SEARCHHOME");//从首页进行搜索的类型
                startActivity(intent);
            }
        });
        // 下拉刷新
        fgCollectBookRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                datas.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                initData(1);
                // The refresh indicator is closed after 2000 ms whether or not the request has
                // returned.
                refreshlayout.finishRefresh(2000);
            }
        });

        // 上拉加载
        fgCollectBookRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The field is raised before the request so that onError can step it back if this
                // page fails.
                page++;
                initData(page);
                refreshlayout.finishLoadMore(2000);
            }
        });
        // 加载失败重试listener
        fgCollectBookLoadinglayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry starts again from page 1 and shows the loading state until the callback
                // picks content, empty or error.
                datas.clear();
                page = 1;
                initData(page);
                fgCollectBookLoadinglayout.showLoading();
            }
        });
    }
}
