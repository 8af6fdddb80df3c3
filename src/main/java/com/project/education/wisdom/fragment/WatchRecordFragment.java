/*
 * Shows one user's paged viewing records of a given type, opens a book or video screen on tap and
 * deletes a record on long press. onCreateViewLazy binds views and runs initView, which reads the
 * user id and type and wires the adapter, refresh, load-more, retry and click handlers. Every
 * resume clears the list and reloads page 1. initData posts the user id, type and page, and turns
 * each JSON record into a JavaBean appended to datas, which the adapter renders. All handlers
 * share the page field.
 */
package com.project.education.wisdom.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.AbsReAdapter;
import com.project.education.wisdom.bean.JavaBean;
import com.project.education.wisdom.ui.commonality.BookDetailsActivity;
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

public class WatchRecordFragment extends LazyFragment {

    /**
     * The list the adapter renders. It is created in initView and every load appends to it, so
     * each path that reloads page 1 clears it first.
     */
    private List<JavaBean> datas;
    private AbsReAdapter<JavaBean> adapter;
    /**
     * The last page requested, counting from 1. Load-more raises it, and the response handlers
     * lower it again on failure or an empty page.
     */
    private int page = 1;
    /**
     * Read from the shared preference "id" in initView. It stays "" when nothing is stored and is
     * sent as it is.
     */
    private String userId = "";
    /**
     * Record type from the fragment arguments. It filters the request, and when it is "1" it
     * changes the row image and the click behaviour.
     */
    private String type = "";

    @BindView(R.id.refresh_class_loadinglayout)
    LoadingLayout refreshClassLoadinglayout;
    @BindView(R.id.refresh_class_refreshLayout)
    SmartRefreshLayout refreshClassRefreshLayout;
    @BindView(R.id.refresh_class_recycleview)
    RecyclerView refreshClassRecycleview;

    /**
     * The type is kept in the arguments bundle so it survives fragment re-creation; initView reads
     * it back.
     */
    public static WatchRecordFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("type", type);
        WatchRecordFragment fragment = new WatchRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.refresh_class_recycleview);
        // Views must be bound before initView, because initView uses them at once.
        ButterKnife.bind(this, getRootView());
        initView();
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        // Depends on initView having created datas. Each resume discards the shown rows and
        // fetches page 1 again.
        datas.clear();
        page = 1;
        initData(1);
    }

    private void initView() {
        userId = DefaultShared.getStringValue(getActivity(), "id", "");
        type = getArguments().getString("type");
        refreshClassRecycleview.setLayoutManager(new LinearLayoutManager(getActivity()));
        refreshClassRecycleview.setHasFixedSize(true);
        datas = new ArrayList<>();
        adapter = new AbsReAdapter<JavaBean>(refreshClassRecycleview, datas, R.layout.watchrecord_item) {

            @Override
            public void showData(ViewHolder vHolder, JavaBean data, int position, boolean isScrolling) {
                ImageView imageView = vHolder.getView(R.id.watch_record_item_img);
                ImageView img_book = vHolder.getView(R.id.watch_record_item_img_book);
                TextView tv_title = vHolder.getView(R.id.watch_record_item_tv_title);
                TextView tv_time = vHolder.getView(R.id.watch_record_item_tv_time);
                TextView tv_num = vHolder.getView(R.id.watch_record_item_tv_num);
                // For type "1" the book-cover image view is used, and every other type uses the
                // other image view. javabean4 is the photo path from the list response, appended
                // to a fixed host.
                if ("1".equals(type)) {
                    imageView.setVisibility(View.GONE);
                    img_book.setVisibility(View.VISIBLE);
                    GlidLoad.SetImagView(getActivity(),
                            "http://media.example/" + data.getJavabean4(), img_book);
                } else {
                    imageView.setVisibility(View.VISIBLE);
                    img_book.setVisibility(View.GONE);
                    GlidLoad.SetImagView(getActivity(),
                            "http://media.example/" + data.getJavabean4(), imageView);
                }
                // The count view is hidden on every row. The title shows the content name and the
                // time shows the record's createTime.
                tv_num.setVisibility(View.GONE);
                tv_title.setText(data.getJavabean2());
                tv_time.setText(data.getJavabean3());
            }
        };
        refreshClassRecycleview.setAdapter(adapter);
        adapter.setOnItemClickListener(new AbsReAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // For type "1" a record with a book id opens book details; a courseware video,
                // which has none, opens the video screen like the other types.
                if ("1".equals(type) && datas.get(position).getJavabean6() != null) {
                    // Books from coursewareInfo carry marker "2" and books from outsideInfo carry
                    // "3". Both open book details with the book id, and the content id as feedId.
                    // Any other marker does nothing.
                    if ("2".equals(datas.get(position).getJavabean5())) {
                        Intent intent = new Intent(getActivity(), BookDetailsActivity.class);
                        intent.putExtra("bookId", datas.get(position).getJavabean6());
                        intent.putExtra("feedId", datas.get(position).getJavabean1());
                        intent.putExtra("whereComeFrom", "whereComeFrom");
                        startActivity(intent);
                    } else if ("3".equals(datas.get(position).getJavabean5())) {
                        Intent intent = new Intent(getActivity(), BookDetailsActivity.class);
                        intent.putExtra("bookId", datas.get(position).getJavabean6());
                        intent.putExtra("feedId", datas.get(position).getJavabean1());
                        intent.putExtra("whereComeFrom","whereComeFrom");
                        startActivity(intent);
                    }
                } else {
                    // Otherwise the content id and marker go to the video screen. For example, a
                    // type "3" record arrives with videoType "4".
                    Intent intent = new Intent(getActivity(), VideoDetailsActivity.class);
                    intent.putExtra("videoId", datas.get(position).getJavabean1());
                    intent.putExtra("videoType", datas.get(position).getJavabean5());
                    intent.putExtra("whereComeFrom", "HOME");
                    startActivity(intent);
                }
            }
        });
        adapter.setOnItemLongListener(new AbsReAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View v, int position) {
                // Nothing is deleted unless the dialog reports confirm. Cancelling leaves the list
                // as it is.
                new CommomDialog(getActivity(), R.style.My_Dialog_Style,
                        "确定要删除该记录吗？", "0",
                        new CommomDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                if (confirm) {
                                    dialog.dismiss();
                                    // Deletes by javabean7, which holds the record id taken from
                                    // the list response.
                                    http_delete(datas.get(position).getJavabean7());
                                }
                            }
                        }).setTitle("取消收藏").show();
            }
        });
        refreshClassRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The list is emptied and redrawn before the request, so no old rows remain while
                // it runs. finishRefresh(2000) closes the header after two seconds, whatever the
                // request's outcome.
                datas.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                initData(page);
                refreshlayout.finishRefresh(2000);
            }
        });
        refreshClassRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // page is raised before the request and rolled back on error or an empty page, so
                // a failed load-more asks for that page again on the next try.
                page++;
                initData(page);
                // finishLoadMore(2000) also ends the footer animation on a timer, not on the
                // response.
                refreshlayout.finishLoadMore(2000);
            }
        });

        refreshClassLoadinglayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry view shows after a failed load. Retry starts again from page 1 with an
                // empty list.
                refreshClassLoadinglayout.showLoading();
                datas.clear();
                page = 1;
                initData(1);
            }
        });
    }

    /**
     * Posts the record id to the delete endpoint. On success the whole list reloads from page 1
     * instead of dropping one row; on failure only an error toast appears.
     */
    private void http_delete(String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        new OkHttpUtil(getActivity())
                .post("http://api.example/app/UserRecordsInfo/deleteUserRecordsInfo", map, new OkHttpUtil.HttpCallback() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(String data) throws JSONException {
                        ToastUtils.showSuccessToasty(getActivity(), "删除成功");
                        datas.clear();
                        page = 1;
                        initData(1);
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtils.showErrorToasty(getActivity(), "删除失败");
                    }
                });
    }

    /**
     * 历史数据
     */
    private void initData(final int page) {
        // Asks for 15 records per page. pageIndex is the page argument, counting from 1 as every
        // caller does.
        Map<String, Object> map = new HashMap<>();
        map.put("userInfo.id", userId);
        map.put("recordType", type);
        map.put("pageSize", 15);
        map.put("pageIndex", page);
        new OkHttpUtil(getActivity())
                .post("http://api.example/app/UserRecordsInfo/listUserRecordsInfo", map, new OkHttpUtil.HttpCallback() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(String data) throws JSONException {
                        // getJSONArray and getString throw JSONException when a key is missing.
                        // That stops the loop with the earlier records already added to datas and
                        // without notifying the adapter.
                        JSONObject json = new JSONObject(data);
                        JSONArray jsonArray = json.getJSONArray("result");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject json_array = jsonArray.getJSONObject(i);
                            // This local type is the record's own kind and hides the type field.
                            // It chooses which nested object holds the content.
                            String type = json_array.getString("type");
                            JavaBean javaBean = new JavaBean();
                            javaBean.setJavabean3(json_array.getString("createTime"));
                            if ("1".equals(type)) {
                                JSONObject json_info = json_array.getJSONObject("coursewareInfo");
                                javaBean.setJavabean1(json_info.getString("id"));
                                javaBean.setJavabean2(json_info.getString("name"));
                                String vbtype = json_info.getString("type");
                                if ("1".equals(vbtype)) {
                                    JSONObject json_book = json_info.getJSONObject("bookInfo");
                                    javaBean.setJavabean4(json_book.getString("photo"));
                                    javaBean.setJavabean6(json_book.getString("id"));
                                    // Both coursewareInfo branches set marker "2" (the video
                                    // screen's type for courseware); only books set javabean6,
                                    // the book id.
                                    javaBean.setJavabean5("2");
                                } else {
                                    javaBean.setJavabean4(json_info.getJSONObject("videoInfo").getString("photo"));
                                    javaBean.setJavabean5("2");
                                }
                            } else if ("2".equals(type)) {
                                // Outside-library records always carry a book, so javabean6 is set
                                // and the marker is "3".
                                JSONObject json_info = json_array.getJSONObject("outsideInfo");
                                javaBean.setJavabean1(json_info.getString("id"));
                                javaBean.setJavabean2(json_info.getString("name"));
                                javaBean.setJavabean4(json_info.getJSONObject("bookInfo").getString("photo"));
                                javaBean.setJavabean6(json_info.getJSONObject("bookInfo").getString("id"));
                                javaBean.setJavabean5("3");
                            } else if ("3".equals(type)) {
                                // Home-education records get marker "4" and no book id, so a tap
                                // always opens the video screen.
                                JSONObject json_info = json_array.getJSONObject("homeEducationInfo");
                                javaBean.setJavabean1(json_info.getString("id"));
                                javaBean.setJavabean2(json_info.getString("name"));
                                javaBean.setJavabean4(json_info.getJSONObject("videoInfo").getString("photo"));
                                javaBean.setJavabean5("4");
                            }
                            // javabean7 holds the record id, whichever branch ran.
                            javaBean.setJavabean7(json_array.getString("id"));
                            // A record whose type is not 1, 2 or 3 is still added, with only
                            // createTime and the record id set.
                            datas.add(javaBean);
                        }
                        // Here page is the parameter, the page that was asked for, and the field
                        // is changed through WatchRecordFragment.this. For example, a load-more of
                        // page 3 that returns nothing sets the field back to 2 and leaves the list
                        // as it was. An empty page 1 shows the empty state.
                        if (jsonArray.length() == 0) {
                            if (page == 1) {
                                refreshClassLoadinglayout.showEmpty();
                            } else {
                                WatchRecordFragment.this.page--;
                            }
                        } else {
                            refreshClassLoadinglayout.showContent();
                        }
                        // Runs in every success case, including an empty page, so a cleared list
                        // is still redrawn.
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(String msg) {
                        // A failed page 1 keeps the field at 1. Any failure, even on load-more,
                        // swaps the list for the error layout, whose retry reloads from page 1.
                        if (WatchRecordFragment.this.page > 1) {
                            WatchRecordFragment.this.page--;
                        }
                        refreshClassLoadinglayout.showError();
                    }
                });
    }
}
