/*
 * Shows the current user's collected items of request type "1" as a paged list, where each item
 * can be opened or long-pressed to remove it. The views, adapter, click handlers and refresh
 * handlers are wired once when the view is created. Every lazy resume, pull-to-refresh, retry or
 * successful removal clears the shared datas list, resets page to 1 and calls initData; load-more
 * raises page and appends the next page. initData turns each result into a JavaBean whose six
 * slots hold item id, title, photo list, creation time, content type and collection record id, and
 * the adapter and click handlers read those slots back.
 */
package com.project.education.wisdom.fragment.collect;

import android.app.Dialog;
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
import com.project.education.wisdom.ui.bigphoto.ImagePagerActivity;
import com.project.education.wisdom.ui.politics.NewsDetailsActivity;
import com.project.education.wisdom.ui.politics.VideoDetailsActivity;
import com.project.education.wisdom.utils.DefaultShared;
import com.project.education.wisdom.utils.GlidLoad;
import com.project.education.wisdom.utils.LazyFragment;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.utils.ToastUtils;
import com.project.education.wisdom.view.CommomDialog;
import com.project.education.wisdom.view.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 对应的界面：收藏界面
 */
public class CollectFragment extends LazyFragment {
    /**
     * These three views are filled by ButterKnife.bind in onCreateViewLazy and are null before it
     * runs.
     */
    @BindView(R.id.refresh_class_recycleview)
    RecyclerView refreshClassRecycleview;
    @BindView(R.id.refresh_class_refreshLayout)
    SmartRefreshLayout refreshClassRefreshLayout;
    @BindView(R.id.refresh_class_loadinglayout)
    LoadingLayout refreshClassLoadinglayout;

    /**
     * The adapter holds this same list by reference, so every change to it must be followed by
     * notifyDataSetChanged.
     */
    private List<JavaBean> datas;
    private AbsReAdapter<JavaBean> adapter;
    private String userId = "";
    /**
     * Holds the last requested page, starting at 1. Load-more raises it before requesting, and a
     * failed later page rolls it back in onError.
     */
    private int page = 1;

    private ArrayList<String> imgUrlList;
    private ArrayList<String> imgMList;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.refresh_class_recycleview);
        // Binding must come before initView, which uses the bound views at once.
        ButterKnife.bind(this, getRootView());
        initView();
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        // This needs datas and adapter, which initView creates. The list is rebuilt from page 1
        // each time the fragment is lazily resumed.
        datas.clear();
        adapter.notifyDataSetChanged();
        page = 1;
        initData(1);
    }

    /**
     * Posts a request for 15 items of collection type "1" for the stored user id and appends the
     * parsed rows to datas. The parameter shadows the page field, so the callbacks see the page
     * that was asked for even if the field has moved on since.
     */
    private void initData(final int page) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", "1");
        map.put("pageSize", 15);
        map.put("pageIndex", page);
        map.put("userInfo.id", userId);
        new OkHttpUtil(getActivity()).post("http://api.example/app/userCollectionInfo/listUserCollectionInfo", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                // A reply of "-1" shows the error view and leaves the list as it is.
                if ("-1".equals(data)) {
                    refreshClassLoadinglayout.showError();
                } else {
                    JSONObject json_all = new JSONObject(data);
                    JSONArray jsonArray = json_all.getJSONArray("result");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject json_array = jsonArray.getJSONObject(i);
                        // Each result entry nests the item under informationInfo, while the
                        // entry's own id is the collection record id that removal needs. A missing
                        // key throws JSONException out of onSuccess.
                        JSONObject json_info = json_array.getJSONObject("informationInfo");
                        String id = json_info.getString("id");
                        String title = json_info.getString("title");
                        String photo = json_info.getString("photo");
                        String time = json_info.getString("createTime");
                        String type = json_info.getString("type");
                        String collectId = json_array.getString("id");
                        JavaBean javaBean = new JavaBean();
                        javaBean.setJavabean1(id);
                        javaBean.setJavabean2(title);
                        javaBean.setJavabean3(photo);
                        javaBean.setJavabean4(time);
                        javaBean.setJavabean5(type);
                        javaBean.setJavabean6(collectId);
                        datas.add(javaBean);
                    }
                    // An empty reply shows the empty view only for page 1. An empty later page
                    // keeps the current content and leaves the page counter where load-more put
                    // it.
                    if (jsonArray.length() == 0) {
                        if (page == 1) {
                            refreshClassLoadinglayout.showEmpty();
                        }
                    } else {
                        refreshClassLoadinglayout.showContent();
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(String msg) {
                // A failed first page shows the error view with its retry action. For a later page
                // the counter is rolled back only if no newer request has moved it. For example,
                // load-more raises page from 2 to 3, the request fails, page returns to 2, and the
                // next load-more asks for 3 again.
                if (page == 1) {
                    refreshClassLoadinglayout.showError();
                } else if (CollectFragment.this.page == page) {
                    CollectFragment.this.page = page - 1;
                }
            }
        });
    }

    private void initView() {
        refreshClassRecycleview.setLayoutManager(new LinearLayoutManager(getActivity()));
        refreshClassRecycleview.setHasFixedSize(true);
        //获取用户ID
        userId = DefaultShared.getStringValue(Objects.requireNonNull(getActivity()), "id", "");
        datas = new ArrayList<>();
        adapter = new AbsReAdapter<JavaBean>(refreshClassRecycleview, datas, R.layout.home_local_item) {
            @Override
            public void showData(ViewHolder vHolder, JavaBean data, int position, boolean isScrolling) {
                ImageView imageView = vHolder.getView(R.id.home_loacl_item_img);
                TextView tv_title = vHolder.getView(R.id.home_loacl_item_tv_title);
                TextView tv_time = vHolder.getView(R.id.home_loacl_item_tv_time);
                TextView tv_num = vHolder.getView(R.id.home_loacl_item_tv_num);
                // The count view in the shared row layout is not used for collections.
                tv_num.setVisibility(View.GONE);
                tv_title.setText(data.getJavabean2());
                // The photo slot can hold several comma-separated paths and only the first is
                // shown. For example, "a.jpg,b.jpg" loads the media prefix plus "a.jpg".
                String[] strs = data.getJavabean3().split(",");
                GlidLoad.SetImagView(getActivity(), "http://media.example/" + strs[0], imageView);
                tv_time.setText(data.getJavabean4());
            }
        };
        refreshClassRecycleview.setAdapter(adapter);
        //点击事件
        adapter.setOnItemClickListener(new AbsReAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The browse count is posted before navigating, always with browseType "1"
                // whatever the content type. Its reply is only logged.
                intaddBrowseNumber(datas.get(position).getJavabean1(), "1");
                String type = datas.get(position).getJavabean5();
                // The content type picks the screen: 1 opens the video details, 2 and 3 the news
                // details with id and title, 4 the image pager. Any other value opens nothing.
                if ("1".equals(type)) {
                    Intent intent = new Intent(getActivity(), VideoDetailsActivity.class);
                    intent.putExtra("videoId", datas.get(position).getJavabean1());
                    intent.putExtra("videoType", "1");
                    intent.putExtra("whereComeFrom", "InformationInfoDetail"); //标记来自哪个界面
                    startActivity(intent);
                } else if ("2".equals(type)) {
                    Intent intent = new Intent(getActivity(), NewsDetailsActivity.class);
                    intent.putExtra("id", datas.get(position).getJavabean1());
                    intent.putExtra("title", datas.get(position).getJavabean2());
                    startActivity(intent);
                } else if ("3".equals(type)) {
                    Intent intent = new Intent(getActivity(), NewsDetailsActivity.class);
                    intent.putExtra("id", datas.get(position).getJavabean1());
                    intent.putExtra("title", datas.get(position).getJavabean2());
                    startActivity(intent);
                } else if ("4".equals(type)) {
                    Intent intent2 = new Intent(getActivity(), ImagePagerActivity.class);
                    intent2.putExtra("photo_id", datas.get(position).getJavabean1());
                    intent2.putExtra("TYPE", "1");
                    startActivity(intent2);
                }
            }
        });
        //长按取消收藏
        adapter.setOnItemLongListener(new AbsReAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View view, final int position) {
                new CommomDialog(getActivity(), R.style.My_Dialog_Style, "确定要取消收藏吗？", "0",
                        new CommomDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                if (confirm) {
                                    dialog.dismiss();
                                    // Removal runs only on confirm and uses the collection record
                                    // id in slot 6, not the item id.
                                    http_delete(datas.get(position).getJavabean6());
                                }
                            }
                        }).setTitle("取消收藏").show();
            }
        });
        //上拉加载，下拉刷新
        refreshClassRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                datas.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                initData(page);
                // The header closes after a fixed 2000 ms delay, not when the request completes.
                refreshlayout.finishRefresh(2000);
            }
        });
        refreshClassRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The counter is raised before requesting, so a failure has to roll it back, which
                // onError does.
                page++;
                initData(page);
                refreshlayout.finishLoadMore(2000);
            }
        });
        //加载重试
        refreshClassLoadinglayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loading view covers the list while page 1 is requested again.
                refreshClassLoadinglayout.showLoading();
                datas.clear();
                page = 1;
                initData(1);
            }
        });

    }

    /**
     * 取消收藏
     */

    private void http_delete(String ids) {
        // Posts the collection record id for this user to the add-collection endpoint with addType
        // "2". On success the whole list is reloaded from page 1 instead of dropping one row, so
        // the positions match the server again.
        Map<String, Object> map = new HashMap<>();
        map.put("ids", ids);
        map.put("addType", "2");
        map.put("userInfo.id", userId);
        new OkHttpUtil(getActivity()).post("http://api.example/app/userCollectionInfo/addUserCollectionInfo", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                ToastUtils.showSuccessToasty(getActivity(), "取消成功");
                datas.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                initData(1);
            }

            @Override
            public void onError(String msg) {
                // On failure only a toast is shown and the list is unchanged.
                ToastUtils.showErrorToasty(getActivity(), "取消失败");
            }
        });
    }

    /**
     * 添加浏览量
     */
    private void intaddBrowseNumber(String id, String domainType) {
        // The query is built by plain concatenation. Errors are ignored and the reply is only
        // logged, so this call never holds up navigation.
        new OkHttpUtil(getActivity()).get("http://api.example/app/information/addBrowseNumber" + "?id=" + id + "&browseType=" + domainType, new OkHttpUtil.HttpCallback() {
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
