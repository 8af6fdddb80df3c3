/*
 * Shows the current user's collected videos as a paged list. Resume, pull-to-refresh, retry and a
 * successful removal each clear the list and request page 1, while load-more requests the next
 * page and appends to it. initData posts the query and parses each result into a JavaBean in the
 * shared datas list, which the adapter renders. The page field tracks the last requested page.
 * Tapping an item records a view and opens the video detail screen, and a long press offers to
 * remove the item from the collection.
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//收藏视频
public class CollectVideoFragment extends LazyFragment {
    @BindView(R.id.refresh_class_recycleview)
    RecyclerView refreshClassRecycleview;
    @BindView(R.id.refresh_class_refreshLayout)
    SmartRefreshLayout refreshClassRefreshLayout;
    @BindView(R.id.refresh_class_loadinglayout)
    LoadingLayout refreshClassLoadinglayout;
    private AbsReAdapter<JavaBean> adapter;
    private List<JavaBean> datas;
    /**
     * Read from the shared preferences key "id" in initView and stays empty until then; it is sent
     * as userInfo.id on both the list and the delete requests.
     */
    private String userId = "";
    /**
     * Last page requested: reset to 1 whenever the list is rebuilt, raised by load-more, and
     * stepped back by one when a later page fails.
     */
    private int page = 1;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.refresh_class_recycleview);
        // Binding has to come before initView, which uses the bound views straight away.
        ButterKnife.bind(this, getRootView());
        initView();
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        // datas and adapter are created in initView, so this relies on onCreateViewLazy having run
        // first; clearing before the reload keeps page 1 from being appended after the items
        // already shown.
        datas.clear();
        adapter.notifyDataSetChanged();
        page = 1;
        initData(1);
    }

    //网络请求
    private void initData(int page) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", "2");//类型：视频
        map.put("pageSize", 15);
        map.put("pageIndex", page);
        map.put("userInfo.id", userId);
        new OkHttpUtil(getActivity()).post("http://api.example/app/userCollectionInfo/listUserCollectionInfo", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String data) throws JSONException {
                Log.e("data", "===========" + data);
                // The body "-1" is treated as a failure and shows the error view without parsing;
                // any other body must be JSON with a result array, or the JSONException propagates
                // out of onSuccess.
                if ("-1".equals(data)) {
                    refreshClassLoadinglayout.showError();
                } else {
                    JSONObject json = new JSONObject(data);
                    JSONArray jsonArray = json.getJSONArray("result");
                    Log.e("jsonArray.length()", "===========" + jsonArray.length());
                    if (jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject json_array = jsonArray.getJSONObject(i);
                            JavaBean javaBean = new JavaBean();
                            String bookInfo = json_array.optString("videoInfo");
                            // Entries without a videoInfo value are skipped. A missing field
                            // inside one is caught for that entry alone, so one bad entry is
                            // dropped without stopping the rest, and because the bean is added
                            // last, a partly filled bean never reaches the list.
                            if (bookInfo != null && !bookInfo.equals("")) {
                                try {
                                    JSONObject json_book = json_array.getJSONObject("videoInfo");
                                    javaBean.setJavabean1(json_book.getString("id"));//收藏视频的id
                                    Log.e("收藏视频的id", "===========" + json_book.getString("id"));
                                    javaBean.setJavabean2(json_book.getString("name"));//视频的name
                                    Log.e("收藏视频的name", "===========" + json_book.getString("name"));
                                    javaBean.setJavabean3(json_book.getString("photo"));//视频的photo
                                    Log.e("收藏视频的photo", "===========" + json_book.getString("photo"));
                                    javaBean.setJavabean4(json_book.getString("createTime"));//视频的createTime
                                    Log.e("收藏视频的createTime", "===========" + json_book.getString("createTime"));
                                    javaBean.setJavabean6(json_array.getString("id"));//收藏的id
                                    Log.e("收藏id", "===========" + json_array.getString("id"));
                                    javaBean.setJavabean5(json_array.getString("classType"));//classType
                                    Log.e("收藏classType", "===========" + json_array.getString("classType"));
                                    datas.add(javaBean);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                        }
                    }
                    // Inside the callback, page is the initData parameter, the page this request
                    // asked for. An empty page 1 shows the empty view; an empty later page leaves
                    // the current view as it is, so paging past the end just adds nothing.
                    if (jsonArray.length() == 0) {
                        Log.e("page", "===========" + page);
                        if (page == 1) {//第一页没有数据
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
                // A failed first page shows the error view. A failed later page rolls the field
                // back only if no newer request has moved it, so the next load-more asks for the
                // same page again; for example, a failed page 3 sets the field to 2, and the next
                // load-more requests 3.
                if (page == 1) {
                    refreshClassLoadinglayout.showError();
                } else if (CollectVideoFragment.this.page == page) {
                    CollectVideoFragment.this.page = page - 1;
                }
            }
        });
    }

    private void initView() {
        userId = DefaultShared.getStringValue(getActivity(), "id", "");
        refreshClassRecycleview.setLayoutManager(new LinearLayoutManager(getActivity()));
        refreshClassRecycleview.setHasFixedSize(true);
        // This list instance is given to the adapter and never replaced; the other methods clear
        // it or append to it and then call notifyDataSetChanged.
        datas = new ArrayList<>();
        adapter = new AbsReAdapter<JavaBean>(refreshClassRecycleview, datas, R.layout.home_video_item) {
            @Override
            public void showData(ViewHolder vHolder, JavaBean data, int position, boolean isScrolling) {
                ImageView imageView = (ImageView) vHolder.getView(R.id.home_video_item_img_bg);
                TextView textView = (TextView) vHolder.getView(R.id.home_video_item_tv_title);
                textView.setText(data.getJavabean2());
                // The stored photo value is a path that is appended to the media host to form the
                // image URL.
                GlidLoad.SetImagView_long(getActivity(), "http://media.example/" + data.getJavabean3(),
                        imageView);
            }
        };
        refreshClassRecycleview.setAdapter(adapter);
        adapter.setOnItemClickListener(new AbsReAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //添加浏览量
                intaddBrowseNumber(datas.get(position).getJavabean1(),"4");
                // The detail screen gets the video id (Javabean1) and its classType (Javabean5),
                // not the id of the collection record.
                Intent intent = new Intent(getActivity(), VideoDetailsActivity.class);
                intent.putExtra("videoId", datas.get(position).getJavabean1());
                intent.putExtra("videoType", datas.get(position).getJavabean5());//classType
                intent.putExtra("whereComeFrom", "SEARCHHOME");
                startActivity(intent);
            }
        });
        adapter.setOnItemLongListener(new AbsReAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View view, int position) {
                // The list entry is read with datas.get(position) only when the user confirms, and
                // removal uses the collection record id (Javabean6) rather than the video id.
                new CommomDialog(getActivity(), R.style.My_Dialog_Style, "确定要取消收藏吗？", "0", new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            dialog.dismiss();
                            //删除收藏的数据
                            http_delete(datas.get(position).getJavabean6());
                        }
                    }
                }).setTitle("取消收藏").show();
            }
        });
        //刷新重新加载
        refreshClassRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clearing first keeps the fresh page 1 from being appended after the old items.
                datas.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                initData(page);
                // The indicator closes after a fixed 2000 ms, whenever the request actually
                // finishes.
                refreshlayout.finishRefresh(2000);
            }
        });
        //加载更多
        refreshClassRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            //加载更多回调
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The field is advanced before the request so that onError can compare against it
                // and undo the step.
                page++;
                initData(page);
                refreshlayout.finishLoadMore(2000);
            }
        });
        //重试加载
        refreshClassLoadinglayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loading view is shown first; initData later replaces it with the content,
                // empty or error view.
                refreshClassLoadinglayout.showLoading();
                datas.clear();
                page = 1;
                //请求网络数据
                initData(1);
            }
        });
    }

    /**
     * 增加浏览量
     *
     * @param id         视频id
     * @param browseType 浏览类型
     */
    private void intaddBrowseNumber(String id, String browseType) {
        // Parameters are joined into the query string as they are. The response is only logged and
        // failures are ignored, so opening the details never waits on this call.
        new OkHttpUtil(getActivity()).get("http://api.example/app/information/addBrowseNumber" + "?id=" + id + "&browseType=" + browseType, new OkHttpUtil.HttpCallback() {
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
     * 取消收藏
     *
     * @param ids 收藏的id
     */
    private void http_delete(String ids) {
        Map<String, Object> map = new HashMap<>();
        map.put("ids", ids);
        map.put("addType", "2");//2 表示删除
        map.put("userInfo.id", userId);
        // Any success callback, whatever its body, counts as removed: a toast is shown and the
        // list is rebuilt from page 1 so that positions match the server again.
        new OkHttpUtil(getActivity()).post("http://api.example/app/userCollectionInfo/addUserCollectionInfo", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String data) throws JSONException {
                ToastUtils.showSuccessToasty(CollectVideoFragment.this.getActivity(), "取消成功");
                datas.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                initData(1);
            }

            @Override
            public void onError(String msg) {
                ToastUtils.showErrorToasty(CollectVideoFragment.this.getActivity(), "取消失败");
            }
        });
    }
}
