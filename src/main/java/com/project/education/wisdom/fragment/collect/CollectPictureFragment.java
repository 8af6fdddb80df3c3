/*
 * Shows the current user's collected pictures (request type "4") as a paged list. Tapping an item
 * opens it in the image pager, and a long press offers removal. The views and handlers are wired
 * once when the view is created. Each lazy resume, refresh, retry or removal clears datas, resets
 * page to 1 and requests page 1 again, while load-more appends later pages. Each parsed JavaBean
 * keeps the picture entry id, its name, the atlas photo path and the collection record id in slots
 * 1 to 4.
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 对应的界面：收藏的图片界面
 */
public class CollectPictureFragment extends LazyFragment {
    @BindView(R.id.refresh_class_recycleview)
    RecyclerView refreshClassRecycleview;
    @BindView(R.id.refresh_class_refreshLayout)
    SmartRefreshLayout refreshClassRefreshLayout;
    @BindView(R.id.refresh_class_loadinglayout)
    LoadingLayout refreshClassLoadinglayout;

    /**
     * The adapter shares this list, so every change must be followed by notifyDataSetChanged.
     */
    private List<JavaBean> datas;
    private AbsReAdapter<JavaBean> adapter;
    private String userId = "";
    /**
     * Load-more raises this counter, and onError rolls it back when a later page fails.
     */
    private int page = 1;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.refresh_class_recycleview);
        // Binding must come before initView, which uses the bound views.
        ButterKnife.bind(this, getRootView());
        initView();
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        // This needs datas and adapter from initView, and reloads from page 1 on each lazy resume.
        datas.clear();
        adapter.notifyDataSetChanged();
        page = 1;
        initData(1);
    }

    /**
     * Requests 15 picture collections of type "4" for the stored user id and appends them to
     * datas. The parameter shadows the page field, so the callbacks judge by the requested page.
     */
    private void initData(final int page) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", "4");
        map.put("pageSize", 15);
        map.put("pageIndex", page);
        map.put("userInfo.id", userId);
        new OkHttpUtil(getActivity()).post("http://api.example/app/userCollectionInfo/listUserCollectionInfo", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                // A reply of "-1" shows the error view without touching the list.
                if ("-1".equals(data)) {
                    refreshClassLoadinglayout.showError();
                } else {
                    JSONArray jsonArray = new JSONObject(data).getJSONArray("result");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject json_array = jsonArray.getJSONObject(i);
                        JavaBean javaBean = new JavaBean();
                        // The picture's id and name come from homeEducationInfo and its photo from
                        // the nested atlasInfo, while the outer entry id is the collection record
                        // id. A missing key throws JSONException.
                        JSONObject json_info = json_array.getJSONObject("homeEducationInfo");
                        javaBean.setJavabean1(json_info.getString("id"));
                        javaBean.setJavabean2(json_info.getString("name"));
                        JSONObject json_atlas = json_info.getJSONObject("atlasInfo");
                        javaBean.setJavabean3(json_atlas.getString("photo"));
                        javaBean.setJavabean4(json_array.getString("id"));
                        datas.add(javaBean);
                    }
                    // The empty view appears only when page 1 is empty. An empty later page keeps
                    // what is shown.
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
                // For a later page the counter goes back only if no newer request has changed it.
                // For example, a failed page 3 resets page to 2, and the next load-more asks for 3
                // again.
                if (page == 1) {
                    refreshClassLoadinglayout.showError();
                } else if (CollectPictureFragment.this.page == page) {
                    CollectPictureFragment.this.page = page - 1;
                }
            }
        });
    }


    private void initView() {
        //获取用户ID
        userId = DefaultShared.getStringValue(getActivity(), "id", "");
        refreshClassRecycleview.setLayoutManager(new LinearLayoutManager(getActivity()));
        refreshClassRecycleview.setHasFixedSize(true);
        datas = new ArrayList<>();
        adapter = new AbsReAdapter<JavaBean>(refreshClassRecycleview, datas, R.layout.delay_item) {
            @Override
            public void showData(ViewHolder vHolder, JavaBean data, int position, boolean isScrolling) {
                ImageView imageView = vHolder.getView(R.id.delay_item_img);
                TextView textView = vHolder.getView(R.id.delay_item_tv_name);
                textView.setText(data.getJavabean2());
                // The atlas photo path is used whole, with no comma split, after the media prefix.
                GlidLoad.SetImagView_long(getActivity(), "http://media.example/" + data.getJavabean3(), imageView);

            }
        };
        refreshClassRecycleview.setAdapter(adapter);
        //点击事件
        adapter.setOnItemClickListener(new AbsReAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The browse count is posted with browseType "4" before the pager opens with TYPE
                // "4". The count reply is only logged.
                intaddBrowseNumber(datas.get(position).getJavabean1(), "4");
                Intent intent2 = new Intent(getActivity(), ImagePagerActivity.class);
                intent2.putExtra("photo_id", datas.get(position).getJavabean1());
                intent2.putExtra("TYPE", "4");
                startActivity(intent2);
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
                                    // Removal runs only on confirm and sends the collection record
                                    // id from slot 4.
                                    http_delete(datas.get(position).getJavabean4());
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
                initData(1);
                // The header closes after a fixed 2000 ms, not when the reply arrives.
                refreshlayout.finishRefresh(2000);
            }
        });
        refreshClassRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The counter is raised before the request, and onError undoes this on failure.
                page++;
                initData(page);
                refreshlayout.finishLoadMore(2000);
            }
        });
        //加载重试
        refreshClassLoadinglayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datas.clear();
                page = 1;
                initData(1);
                // The loading view is shown after the reload is started. The list was cleared
                // without notifying the adapter, and the loading view covers it until the reply
                // arrives.
                refreshClassLoadinglayout.showLoading();
            }
        });

    }

    /**
     * 取消收藏
     */
    private void http_delete(String ids) {
        // Posts the collection record id to the add-collection endpoint with addType "2". Success
        // reloads the list from page 1 so rows match the server.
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
                // Failure only shows a toast, and the list stays as it was.
                ToastUtils.showErrorToasty(getActivity(), "取消失败");
            }
        });
    }

    /**
     * 添加浏览量
     */
    private void intaddBrowseNumber(String id, String domainType) {
        // The reply is only logged and errors are ignored, so navigation never waits on this call.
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
