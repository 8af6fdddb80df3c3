/*
 * Shows a paged list of courseware for one grade/subject id in a RecyclerView. The list is fetched
 * 15 rows at a time from a POST endpoint. initData sends the request. On success the raw JSON is
 * saved with JsonSaveUtils, and parseDelayFragmentJson appends JavaBean rows to the shared datas
 * list that the adapter renders. Pull-to-refresh and the LoadingLayout retry both clear the list
 * and restart at page 1, while load-more advances the page field. Rows of type "1" are books and
 * rows of type "2" are videos; tapping a row opens BookDetailsActivity or VideoDetailsActivity to
 * match.
 */
package com.project.education.wisdom.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.AbsReAdapter;
import com.project.education.wisdom.bean.JavaBean;
import com.project.education.wisdom.ui.commonality.BookDetailsActivity;
import com.project.education.wisdom.ui.politics.VideoDetailsActivity;
import com.project.education.wisdom.utils.GlidLoad;
import com.project.education.wisdom.utils.JsonSaveUtils;
import com.project.education.wisdom.utils.LazyFragment;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.view.LoadingLayout;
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

/**
 * Builds its views in onCreateViewLazy, which LazyFragment calls in place of the usual
 * onCreateView.
 */
public class DelayFragment extends LazyFragment {

    @BindView(R.id.refresh_class_recycleview)
    RecyclerView refreshClassRecycleview;
    @BindView(R.id.refresh_class_refreshLayout)
    SmartRefreshLayout refreshClassRefreshLayout;
    @BindView(R.id.refresh_class_loadinglayout)
    LoadingLayout refreshClassLoadinglayout;

    /**
     * Renders datas; each row inflates fg_class_in_item and shows one of its two sub-layouts,
     * chosen by the row's type.
     */
    private AbsReAdapter<JavaBean> adapter;
    /**
     * Backing list shared by the adapter, the JSON parser and the click listener; the adapter
     * positions index straight into it.
     */
    private List<JavaBean> datas;
    /**
     * Grade/subject id taken from the arguments; it is sent as "gradeSubjectInfo.id" and is part
     * of the cache file name.
     */
    private String id = "";
    /**
     * One-based page index; load-more raises it, and the parser and onError lower it again when a
     * later page is empty or fails.
     */
    private int page = 1;
    /**
     * Formats a book price to two decimals so showData can test it against "0.00".
     */
    private DecimalFormat df = new DecimalFormat("#0.00");
    /**
     * Puts the id into the arguments bundle under "id", which initView reads back with
     * getArguments().
     */
    public static DelayFragment newInstance(String id) {
        DelayFragment fg = new DelayFragment();
        Bundle data = new Bundle();
        data.putString("id", id);
        fg.setArguments(data);
        return fg;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.refresh_class_recycleview);
        ButterKnife.bind(this, getRootView());
        initView();
    }

    private void initView() {
        id = getArguments().getString("id");

        refreshClassRecycleview.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Fixed size lets the RecyclerView skip re-measuring itself when the adapter's contents
        // change.
        refreshClassRecycleview.setHasFixedSize(true);

        datas = new ArrayList<>();
        // showData binds one row; both sub-layouts live in the same item view, and the type
        // decides which one is visible.
        adapter = new AbsReAdapter<JavaBean>(refreshClassRecycleview, datas, R.layout.fg_class_in_item) {
            @Override
            public void showData(ViewHolder vHolder, JavaBean data, int position, boolean isScrolling) {
                LinearLayout ll_item01 = (LinearLayout) vHolder.getView(R.id.fg_class_in_item_01);
                ImageView item01_img = (ImageView) vHolder.getView(R.id.fg_class_in_item_img);
                TextView item01_tv_title = (TextView) vHolder.getView(R.id.fg_class_in_item_tv_title);

                RelativeLayout rl_item02 = (RelativeLayout) vHolder.getView(R.id.fg_class_in_item_02);
                ImageView item02_img = (ImageView) vHolder.getView(R.id.fg_class_in_item_02_img);
                TextView item02_tv_title = (TextView) vHolder.getView(R.id.fg_class_in_item_02_tv_title);
                TextView item02_tv_content = (TextView) vHolder.getView(R.id.fg_class_in_item_02_tv_content);

                ImageView vipLogoIv = (ImageView) vHolder.getView(R.id.fg_class_in_item_viplogo1);

                ImageView vipLogoIv2 = (ImageView) vHolder.getView(R.id.fg_class_in_item_viplogo2);

                try {
                    // A price that formats to "0.00" hides both VIP badges; e.g. "0.004" rounds to
                    // "0.00" and hides them, "0.005" shows them. Video rows never set this field,
                    // so BigDecimal throws here and the catch hides the badges.
                    if (df.format(new BigDecimal(data.getJavabean9())).equals("0.00")){
                        vipLogoIv.setVisibility(View.GONE);
                        vipLogoIv2.setVisibility(View.GONE);
                    }else {
                        vipLogoIv.setVisibility(View.VISIBLE);
                        vipLogoIv2.setVisibility(View.VISIBLE);
                    }
                }catch (Exception e){
                    vipLogoIv.setVisibility(View.GONE);
                    vipLogoIv2.setVisibility(View.GONE);
                    e.printStackTrace();
                }


                // Type "2" fills the first layout with the title and the video photo (javabean7);
                // type "1" fills the second with the name, content and book photo (javabean5).
                if ("2".equals(data.getJavabean2())) {
                    ll_item01.setVisibility(View.VISIBLE);
                    rl_item02.setVisibility(View.GONE);

                    item01_tv_title.setText(data.getJavabean3());
                    // The server sends relative image paths, so the media host is prefixed here.
                    GlidLoad.SetImagView_long(DelayFragment.this, "http://media.example/" + data.getJavabean7(), item01_img);
                } else if ("1".equals(data.getJavabean2())) {
                    ll_item01.setVisibility(View.GONE);
                    rl_item02.setVisibility(View.VISIBLE);

                    item02_tv_title.setText(data.getJavabean3());
                    item02_tv_content.setText(data.getJavabean4());
                    GlidLoad.SetImagView_book(DelayFragment.this, "http://media.example/" + data.getJavabean5(), item02_img);
                }
            }
        };
        refreshClassRecycleview.setAdapter(adapter);
        adapter.setOnItemClickListener(new AbsReAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The browse count is sent for the courseware item before navigating.
                intaddBrowseNumber(datas.get(position).getJavabean1(), "2");

                // Type "1" passes the book id (javabean6) and feed id to the book page; any other
                // type goes to the video page with the row id (javabean1) as both videoId and Id.
                if ("1".equals(datas.get(position).getJavabean2())) {
                    Intent intent = new Intent(getActivity(), BookDetailsActivity.class);
                    intent.putExtra("bookId", datas.get(position).getJavabean6());
                    intent.putExtra("feedId", datas.get(position).getJavabean1());
                    intent.putExtra("whereComeFrom", "JFLIBRARY");
                    startActivity(intent);
                } else  {
                    Intent intent = new Intent(getActivity(), VideoDetailsActivity.class);
                    intent.putExtra("videoId", datas.get(position).getJavabean1());
                    intent.putExtra("videoType", "2");
                    intent.putExtra("Id", datas.get(position).getJavabean1());
                    intent.putExtra("whereComeFrom", "HOME");
                    startActivity(intent);
                }
            }
        });

        // Requests the first page once, while the view is being set up.
        initData(page);
        // The list is cleared and the adapter notified before the request, so old rows vanish at
        // once; finishRefresh(2000) ends the animation after a fixed delay whatever the response.
        refreshClassRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                datas.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                initData(page);
                refreshlayout.finishRefresh(2000);
            }
        });
        // finishLoadMore(2000) ends the footer animation on a timer and does not wait for the
        // request to finish.
        refreshClassRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page counter is stepped back if the request fails or returns nothing, so
                // the next load-more asks for the same page again.
                page += 1;
                initData(page);
                refreshlayout.finishLoadMore(2000);
            }
        });

        // Retry shows the loading state and starts again from page 1; the adapter is notified once
        // the new data is parsed.
        refreshClassLoadinglayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshClassLoadinglayout.showLoading();
                datas.clear();
                page = 1;
                initData(1);
            }
        });
    }

    /**
     * The page parameter shadows the field: the request uses the parameter, but the parser and
     * onError read the field. Each caller passes either the field itself or 1 just after setting
     * the field to 1.
     */
    private void initData(int page) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageSize", 15);
        map.put("pageIndex", page);
        map.put("gradeSubjectInfo.id", id);
        new OkHttpUtil(getActivity()).post("http://api.example/app/readClass/listCoursewareInfo", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }
            @Override
            public void onSuccess(String data) throws JSONException {
                // The raw response is saved under "DelayFragment" plus the id, so each subject has
                // its own cache entry.
                JsonSaveUtils.saveToSDCard(getContext(), "DelayFragment"+id, data);

                parseDelayFragmentJson(data);
                adapter.notifyDataSetChanged();
            }
            @Override
            public void onError(String msg) {
                // Only pages past the first are stepped back; for example, a failed load-more from
                // 2 to 3 puts page back to 2.
                if (DelayFragment.this.page > 1) {
                    DelayFragment.this.page--;
                }
                refreshClassLoadinglayout.showError();
            }
        });
    }


    /**
     * Appends rows to datas and never clears it, so callers must clear the list first when they
     * start over. It also picks the empty or content state of the loading layout.
     */
    private void parseDelayFragmentJson(String data) {
        // Starting with an empty array means that if the response is not valid JSON, the length
        // check below treats it as an empty page.
        JSONArray jsonArray = new JSONArray();
        try {
            jsonArray = new JSONObject(data).getJSONArray("result");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject json_array = jsonArray.getJSONObject(i);
                //从result中获取的类型
                String type = json_array.getString("type");//资源类型

                JavaBean javaBean = new JavaBean();
                javaBean.setJavabean1(json_array.getString("id"));
                javaBean.setJavabean2(type);//资源类型
                javaBean.setJavabean3(json_array.getString("name"));
                javaBean.setJavabean4(json_array.getString("content"));

                // A video stores videoUrl in javabean6 and its photo in javabean7; a book stores
                // its photo in javabean5, its id in javabean6 and its price in javabean9, which
                // drives the VIP badges.
                if ("2".equals(type)) {
                    //type == 2  为视频课程
                    JSONObject json_video = json_array.getJSONObject("videoInfo");//视频对象
                    javaBean.setJavabean6(json_video.getString("videoUrl"));
                    javaBean.setJavabean7(json_video.getString("photo"));
                } else if ("1".equals(type)) {
                    JSONObject json_book = json_array.getJSONObject("bookInfo");
                    javaBean.setJavabean5(json_book.getString("photo"));//资源图片
                    javaBean.setJavabean6(json_book.getString("id"));  //资源id
                    javaBean.setJavabean9(json_book.getString("price"));//资源vip价格
                }
                datas.add(javaBean); //数据源
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // An empty first page shows the empty state. An empty later page leaves the existing rows
        // in place; for example, an empty page 3 sets page back to 2.
        if (jsonArray.length() == 0) {
            if (page == 1) {
                refreshClassLoadinglayout.showEmpty();
            } else {
                page--;
            }
        } else {
            // Any row in the result switches the loading layout to its content view.
            refreshClassLoadinglayout.showContent();
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Sends a GET with the id and browseType in the query string. The response is only logged and
     * errors are ignored, so navigation never waits on this call.
     */
    private void intaddBrowseNumber(String id, String type) {
        new OkHttpUtil(getActivity()).get("http://api.example/app/information/addBrowseNumber?id=" + id + "&browseType=" + type, new OkHttpUtil.HttpCallback() {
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
