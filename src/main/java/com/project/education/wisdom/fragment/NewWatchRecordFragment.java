/*
 * Lists the user's viewing records page by page, with pull-to-refresh, load-more and long-press
 * delete. A type argument of "1" selects book records and "2" selects video records. initView
 * reads the user id and type once, builds the adapter over the shared datas list and wires every
 * listener. initData posts one page request and appends the parsed records to datas. Every full
 * reload first clears datas and resets page to 1. The page field is the shared cursor: load-more
 * raises it before the request, and the initData callbacks lower it when a later page fails or
 * returns no records. Tapping a row opens the book or video detail screen using that record's ids.
 */
package com.project.education.wisdom.fragment;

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

public class NewWatchRecordFragment extends LazyFragment {


    @BindView(R.id.refresh_class_recycleview)
    RecyclerView refreshClassRecycleview;
    @BindView(R.id.refresh_class_refreshLayout)
    SmartRefreshLayout refreshClassRefreshLayout;
    @BindView(R.id.refresh_class_loadinglayout)
    LoadingLayout refreshClassLoadinglayout;

    /**
     * This is the last page requested. It changes only through load-more, the reset paths (resume,
     * refresh, retry, delete) and the step-back in initData's callbacks.
     */
    private int page = 1;
    /**
     * This comes from the arguments. "1" fills the book fields and shows the book image, and "2"
     * fills the video fields. Any other value leaves each row with only its time and record id.
     */
    private String type = "";
    /**
     * This is read once in initView, and later resumes and requests reuse the same value.
     */
    private String userId="";

    private AbsReAdapter<JavaBean> adapter;
    /**
     * This is the adapter's backing list. It is only cleared and appended to, never replaced, so
     * the adapter always sees the same list object.
     */
    private List<JavaBean> datas;

    /**
     * The type travels in the arguments Bundle, and initView reads it back with getArguments().
     */
    public static NewWatchRecordFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("type", type);
        NewWatchRecordFragment fragment = new NewWatchRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.refresh_class_recycleview);
        ButterKnife.bind(this, getRootView());
        // initView configures the bound views, so it must run after ButterKnife.bind.
        initView();
    }

    /**
     * The list is cleared and page one is reloaded on every resume, so returning from a detail
     * screen shows fresh records. The page counter is reset here as well, so a later load-more
     * continues from page two.
     */
    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        datas.clear();
        page = 1;
        initData(1);
    }

    private void initView() {
        userId=DefaultShared.getStringValue(getActivity(),"id","");
        Log.e("userId","==========="+userId);
        type = getArguments().getString("type");
        refreshClassRecycleview.setLayoutManager(new LinearLayoutManager(getActivity()));
        refreshClassRecycleview.setHasFixedSize(true);
        datas = new ArrayList<>();
        // Each row shows one JavaBean: Javabean2 is the title, Javabean3 the creation time and
        // Javabean4 the photo path appended to the image host.
        adapter = new AbsReAdapter<JavaBean>(refreshClassRecycleview, datas, R.layout.watchrecord_item) {

            @Override
            public void showData(ViewHolder vHolder, JavaBean data, int position, boolean isScrolling) {

                ImageView imageView=vHolder.getView(R.id.watch_record_item_img);
                ImageView img_book=vHolder.getView(R.id.watch_record_item_img_book);
                TextView tv_title = vHolder.getView(R.id.watch_record_item_tv_title);
                TextView tv_time = vHolder.getView(R.id.watch_record_item_tv_time);
                TextView tv_num = vHolder.getView(R.id.watch_record_item_tv_num);
                // Exactly one of the two image views is made visible on every bind, so a recycled
                // row cannot keep the other type's image.
                if ("1".equals(type)){
                    imageView.setVisibility(View.GONE);
                    img_book.setVisibility(View.VISIBLE);
                    GlidLoad.SetImagView(getActivity(), "http://assets.example/"+data.getJavabean4(),img_book);
                }else {
                    imageView.setVisibility(View.VISIBLE);
                    img_book.setVisibility(View.GONE);
                    GlidLoad.SetImagView(getActivity(), "http://assets.example/"+data.getJavabean4(),imageView);
                }
                // The count view is hidden for every record.
                tv_num.setVisibility(View.GONE);
                tv_title.setText(data.getJavabean2());
                tv_time.setText(data.getJavabean3());
            }
        };
        refreshClassRecycleview.setAdapter(adapter);
        adapter.setOnItemClickListener(new AbsReAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The adapter is built over datas, so a click position indexes the same record
                // shown. Javabean1 is the book or video id, and Javabean6 is the record's own id.
                if ("1".equals(type)){
                    Intent intent = new Intent(getActivity(), BookDetailsActivity.class);
                    intent.putExtra("bookId", datas.get(position).getJavabean1());
                    intent.putExtra("feedId",datas.get(position).getJavabean6());
                    intent.putExtra("whereComeFrom","SEARCHHOME");
                    startActivity(intent);
                }else {
                    Intent intent=new Intent(getActivity(), VideoDetailsActivity.class);
                    intent.putExtra("videoId",datas.get(position).getJavabean1());
                    intent.putExtra("videoType",datas.get(position).getJavabean5());
                    intent.putExtra("whereComeFrom","SEARCHHOME");
                    startActivity(intent);
                }
            }
        });

        adapter.setOnItemLongListener(new AbsReAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View view, final int position) {
                new CommomDialog(getActivity(), R.style.My_Dialog_Style, "确定要删除该记录吗？", "0", new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            dialog.dismiss();
                            http_delete(datas.get(position).getJavabean6());
                        }
                    }
                }).setTitle("取消收藏").show();
            }
        });
        refreshClassRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing and notifying before the request empties the list at once.
                // finishRefresh(2000) closes the header after a fixed delay, not when the response
                // arrives.
                datas.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                initData(page);
                refreshLayout.finishRefresh(2000);
            }
        });

        refreshClassRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number is stepped back if the request fails or returns nothing, so
                // the next pull asks for the same page again.
                page++;
                // For example, at page 3 a pull requests page 4. If page 4 comes back empty, the
                // field drops back to 3, so the next pull asks for page 4 again.
                initData(page);
                refreshLayout.finishLoadMore(2000);
            }
        });

        refreshClassLoadinglayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This shows the loading state and then reloads from page one, like a
                // pull-to-refresh.
                refreshClassLoadinglayout.showLoading();
                datas.clear();
                page = 1;
                initData(1);
            }
        });
    }

    /**
     * After a successful delete, the whole list reloads from page one instead of removing the row
     * locally, so list positions match the server again. On failure, the list is left as it is.
     */
    private void http_delete(String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("id",id);
        OkHttpUtil okHttpUtil = new OkHttpUtil(getActivity());
        okHttpUtil.post("http://api.example/app/UserRecordsInfo/deleteUserRecordsInfo", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                ToastUtils.showSuccessToasty(getActivity(),"删除成功");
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
     * The parameter hides the page field, so the callbacks write NewWatchRecordFragment.this.page
     * to change the cursor. Each request asks for 15 records for the user and type.
     */
    private void initData(final int page) {
        Map<String, Object> map = new HashMap<>();
        map.put("userInfo.id",userId);
        map.put("recordType",type);
        map.put("pageSize",15);
        map.put("pageIndex",page);
        OkHttpUtil okHttpUtil = new OkHttpUtil(getActivity());
        okHttpUtil.post("http://api.example/app/UserRecordsInfo/listUserRecordsInfo", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }
            @Override
            public void onSuccess(String data) throws JSONException {
                // A missing key makes getJSONArray, getJSONObject or getString throw JSONException
                // out of onSuccess. Records parsed before that point stay in datas.
                JSONArray jsonArray=new JSONObject(data).getJSONArray("result");
                for (int i = 0; i < jsonArray.length() ; i++) {
                    JSONObject json_array=jsonArray.getJSONObject(i);
                    JavaBean javaBean=new JavaBean();
                    javaBean.setJavabean3(json_array.getString("createTime"));
                    // The record's own id goes in Javabean6. It is used by the delete call and
                    // passed as feedId for books.
                    javaBean.setJavabean6(json_array.getString("id"));
                    if ("1".equals(type)){
                        JSONObject json_book= json_array.getJSONObject("bookInfo");
                        javaBean.setJavabean1(json_book.getString("id"));
                        javaBean.setJavabean2(json_book.getString("name"));
                        javaBean.setJavabean4(json_book.getString("photo"));
                        javaBean.setJavabean9(json_book.getString("price"));
                    }
                    if ("2".equals(type)){
                        JSONObject json_video= json_array.getJSONObject("videoInfo");
                        javaBean.setJavabean1(json_video.getString("id"));
                        javaBean.setJavabean2(json_video.getString("name"));
                        javaBean.setJavabean4(json_video.getString("photo"));
                        javaBean.setJavabean5(json_video.getString("type"));
                        javaBean.setJavabean9(json_video.getString("price"));
                    }
                    datas.add(javaBean);
                }

                // An empty first page shows the empty state. An empty later page only steps the
                // cursor back, and the records already loaded stay visible.
                if (jsonArray.length() == 0) {
                    if (page == 1) {
                        refreshClassLoadinglayout.showEmpty();
                    } else {
                        NewWatchRecordFragment.this.page--;
                    }
                } else {
                    refreshClassLoadinglayout.showContent();
                }
                adapter.notifyDataSetChanged();
            }
            @Override
            public void onError(String msg) {
                // When page 1 fails, the cursor stays at 1, because there is no earlier page to
                // fall back to. The error state is shown whichever page failed.
                if (NewWatchRecordFragment.this.page > 1) {
                    NewWatchRecordFragment.this.page--;
                }
                refreshClassLoadinglayout.showError();
            }
        });
    }
}
