/*
 * Shows the signed-in user's videos in a vertical list, fetched page by page from a server list
 * endpoint. When the lazy view is created, the layout is bound and initView reads the stored user
 * id, creates the list and its adapter and wires the refresh, load-more and retry listeners. Those
 * listeners and each lazy resume all call initData. Its callback appends parsed rows to datas and
 * switches the loading layout between content, empty and error. The page field holds the last
 * requested page and is stepped back when a later page fails.
 */
package com.project.education.wisdom.fragment.resource;

import android.content.Intent;
import android.os.Bundle;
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
import com.project.education.wisdom.ui.politics.VideoDetailsActivity;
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

public class ResourceVideoFragment extends LazyFragment {

    /**
     * Created in initView rather than at declaration, so it is null until the view has been built.
     */
    private List<JavaBean> datas;
    @BindView(R.id.refresh_class_recycleview)
    RecyclerView refreshClassRecycleview;
    @BindView(R.id.refresh_class_refreshLayout)
    SmartRefreshLayout refreshClassRefreshLayout;
    @BindView(R.id.refresh_class_loadinglayout)
    LoadingLayout refreshClassLoadinglayout;

    private AbsReAdapter<JavaBean> adapter;
    private String userId = "";
    /**
     * Last page number requested, 1-based: reset to 1 by resume, refresh and retry, and raised by
     * load-more.
     */
    private int page = 1;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.refresh_class_recycleview);
        ButterKnife.bind(this, getRootView());
        initView();
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        datas.clear();
        // Each lazy resume clears the list and reloads page 1; this depends on datas and the
        // adapter that initView has already created.
        adapter.notifyDataSetChanged();
        page = 1;
        initData(1);
    }

    /**
     * The parameter shadows the field, so onError can tell whether a failed page is still the one
     * most recently requested.
     */
    private void initData(final int page) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageSize", 15);
        map.put("pageIndex", page);
        map.put("userInfo.id", userId);
        new OkHttpUtil(getActivity()).post("http://api.eduapp.example/app/UserVideoInfo/listUserVideoInfo", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {

                Log.e("data", "===========" + data);
                // A body of exactly "-1" counts as failure: the error view is shown and the list
                // is left unchanged.
                if ("-1".equals(data)) {
                    refreshClassLoadinglayout.showError();
                } else {
                    JSONObject jo = new JSONObject(data);
                    JSONArray jsonArray = jo.getJSONArray("result");
                    Log.e("jsonArray.length()", "===========" + jsonArray.length());
                    if (jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject json_array = jsonArray.getJSONObject(i);
                            JavaBean javaBean = new JavaBean();
                            String bookInfo = json_array.optString("videoInfo");
                            // optString gives "" for a missing key and optJSONObject gives null
                            // when the value is not an object, so only rows whose videoInfo is a
                            // JSON object are parsed and all others are skipped without a log.
                            if (bookInfo != null && !bookInfo.equals("") && json_array.optJSONObject("videoInfo") != null) {
                                final JSONObject json_book = json_array.getJSONObject("videoInfo");

                                javaBean.setJavabean1(json_book.getString("id"));
                                Log.e("资源视频的id", "===========" + json_book.getString("id"));
                                javaBean.setJavabean2(json_book.getString("name"));
                                Log.e("资源视频的name", "===========" + json_book.getString("name"));
                                javaBean.setJavabean3(json_book.getString("photo"));

                                Log.e("资源视频的photo", "===========" + json_book.getString("photo"));
                                javaBean.setJavabean4(json_book.getString("createTime"));
                                // Only type is optional here (missing gives ""); id, name, photo
                                // and createTime use getString, which throws JSONException out of
                                // onSuccess when a key is absent.
                                javaBean.setJavabean5(json_book.optString("type"));

                                Log.e("资源视频的createTime", "===========" + json_book.getString("createTime"));
                                javaBean.setJavabean6(json_array.getString("id"));
                                Log.e("资源id", "===========" + json_array.getString("id"));
                                datas.add(javaBean);
                            }
                        }
                    }

                    // The view state follows the raw result count rather than the rows kept: an
                    // empty first page shows the empty view, an empty later page leaves the view
                    // alone, and any non-empty page shows content.
                    if (jsonArray.length() == 0) {
                        Log.e("page", "===========" + page);
                        if (page == 1) {
                            refreshClassLoadinglayout.showEmpty();
                            Log.e("page", "===========showEmpty");
                        }
                    } else {
                        refreshClassLoadinglayout.showContent();
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(String msg) {

                // A first-page failure shows the error view. Otherwise, if no refresh has reset
                // the field, it is stepped back by one: loading page 4 fails, the field becomes 3,
                // and the next pull asks for 4 again.
                if (page == 1) {
                    refreshClassLoadinglayout.showError();
                } else if (ResourceVideoFragment.this.page == page) {
                    ResourceVideoFragment.this.page = page - 1;
                }
            }
        });
    }

    private void initView() {

        userId = DefaultShared.getStringValue(getActivity(), "id", "");

        // A linear manager gives a single vertical column; fixed size tells RecyclerView that item
        // changes do not resize the view itself.
        refreshClassRecycleview.setLayoutManager(new LinearLayoutManager(getActivity()));
        refreshClassRecycleview.setHasFixedSize(true);
        // The list has to exist before the adapter that wraps it is built.
        datas = new ArrayList<>();
        adapter = new AbsReAdapter<JavaBean>(refreshClassRecycleview, datas, R.layout.home_video_item) {

            @Override
            public void showData(ViewHolder vHolder, JavaBean item, int position, boolean isScrolling) {
                ImageView imageView = vHolder.getView(R.id.home_video_item_img_bg);
                TextView textView = vHolder.getView(R.id.home_video_item_tv_title);

                textView.setText(item.getJavabean2());

                // The thumbnail URL is the media host followed by the stored photo path.
                GlidLoad.SetImagView_long(getActivity(), "http://media.eduapp.example/" + item.getJavabean3(), imageView);
            }
        };
        refreshClassRecycleview.setAdapter(adapter);
        adapter.setOnItemClickListener(new AbsReAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent intent = new Intent(getActivity(), VideoDetailsActivity.class);
                // The detail screen gets the nested video id from javabean1 and its type from
                // javabean5, which is empty when the server sent no type.
                intent.putExtra("videoId", datas.get(position).getJavabean1());
                intent.putExtra("videoType", datas.get(position).getJavabean5());
                intent.putExtra("whereComeFrom", "SEARCHHOME");//从首页进行搜索的类型
                startActivity(intent);
            }
        });

        // 下拉刷新
        refreshClassRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                datas.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                initData(page);
                // The indicator closes after 2000 ms whether or not the request has finished.
                refreshlayout.finishRefresh(2000);
            }
        });

        // 上拉加载
        refreshClassRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Raised before the request so that onError can step it back if this page fails.
                page++;
                initData(page);
                refreshlayout.finishLoadMore(2000);
            }
        });
        // 加载失败重试listener
        refreshClassLoadinglayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loading state is shown first; the list is then cleared and page 1 is
                // requested again.
                refreshClassLoadinglayout.showLoading();
                datas.clear();
                page = 1;
                initData(1);
            }
        });
    }
}
