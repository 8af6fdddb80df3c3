/*
 * Shows a refreshable, paged list of videos in one column, chosen by an id and a title passed in
 * the starting intent. initView creates the shared list and adapter and wires item taps,
 * pull-to-refresh, load-more and retry. All of these call initData with the field page, and its
 * callback appends parsed items to the list and switches the loading layout between content, empty
 * and error. Tapping an item first reports a view count, then opens AnimateLibraryDetailActivity
 * with the item's video id and detail id.
 */
package com.project.education.wisdom.ui.arLibrary;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.AbsAdapter;
import com.project.education.wisdom.bean.JavaBean;
import com.project.education.wisdom.ui.animateLibrary.AnimateLibraryDetailActivity;
import com.project.education.wisdom.ui.commonality.BaseActivity;
import com.project.education.wisdom.utils.GlidLoad;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.view.InnerListview;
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

public class ARListActivity extends BaseActivity {

    @BindView(R.id.title_context) TextView tv_title;
    @BindView(R.id.education_webview) WebView educationWebview;
    @BindView(R.id.education_gridview) InnerListview educationGridview;
    @BindView(R.id.education_loadinglayout) LoadingLayout loadingLayout;
    @BindView(R.id.education_refreshLayout) SmartRefreshLayout refreshLayout;

    private AbsAdapter<JavaBean> adapter;
    /**
     * The adapter's backing list; refresh clears it, while load-more and retry add to it.
     */
    private List<JavaBean> datas;
    private String title = "";
    /**
     * Sent as the ComicColumnInfo.id filter on every page request; getStringExtra replaces this
     * empty default with null when the intent lacks "animBtnId".
     */
    private String btnId = "";
    /**
     * Holds the page most recently requested; refresh and retry reset it to 1, and load-more
     * increments it.
     */
    private int page = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_education);
        ButterKnife.bind(this);
        btnId = getIntent().getStringExtra("animBtnId");
        title = getIntent().getStringExtra("title");
        tv_title.setText(title);
        initView();
        // Runs after initView because the callback needs datas, adapter and loadingLayout to be
        // ready.
        initData(page);
    }

    private void initData(int page) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageIndex", page);
        // Fifteen items per request, so after refresh page 2 asks for items 16 to 30.
        map.put("pageSize", 15);
        //根据科目查询详情列表
        map.put("ComicColumnInfo.id", btnId);
        new OkHttpUtil(this).post("http://api.example/app/consulateInfo/listComicInfo?", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                JSONObject json = new JSONObject(data);
                JSONArray jsonArray = json.getJSONArray("result");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject json_array = jsonArray.getJSONObject(i);
                    // Read first because it decides which half of the row layout the adapter
                    // shows.
                    String type = json_array.getString("type");
                    JavaBean javaBean = new JavaBean();
                    //当前Id
                    javaBean.setJavabean1(json_array.getString("id"));
                    //当前类型
                    javaBean.setJavabean2(type);
                    //科目名称
                    javaBean.setJavabean3(json_array.getString("name"));
                    // Each item must contain a videoInfo object; if one item lacks it,
                    // getJSONObject throws and stops parsing after the items already added.
                    JSONObject json_video = json_array.getJSONObject("videoInfo");
                    //科目展示图
                    javaBean.setJavabean4(json_video.getString("photo"));
                    //科目视频url
                    javaBean.setJavabean5(json_video.getString("videoUrl"));
                    //科目视频Id
                    javaBean.setJavabean6(json_video.getString("id"));
                    //科目视频名称
                    javaBean.setJavabean7(json_video.getString("name"));
                    datas.add(javaBean);
                }
                // The page checked here is the method parameter, which is the page this request
                // was for, not the field's current value. If a later page comes back empty, the
                // items already shown stay visible and only the first page can switch to the empty
                // view.
                if (jsonArray.length() == 0) {
                    if (page == 1) {
                        //显示空页面
                        loadingLayout.showEmpty();
                    }
                } else {
                    loadingLayout.showContent();
                }
                // Called on every successful reply, including empty ones, so a refresh that
                // cleared datas always redraws the list.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String msg) {
                loadingLayout.showError();
            }
        });
    }

    private void initView() {
        datas = new ArrayList<>();
        // Each row holds two alternative layouts, and exactly one is visible at a time; both
        // display the video name (javabean7) and the cover image (javabean4).
        adapter = new AbsAdapter<JavaBean>(this, datas, R.layout.educaiton_item) {
            @Override
            public void showData(ViewHolder vHolder, JavaBean data, int position) {
                LinearLayout ll_01 = (LinearLayout) vHolder.getView(R.id.education_item_item_01);
                LinearLayout ll_02 = (LinearLayout) vHolder.getView(R.id.education_item_item_02);
                ImageView img_01 = (ImageView) vHolder.getView(R.id.education_item_item_01_img);
                TextView tv_01 = (TextView) vHolder.getView(R.id.education_item_item_01_tv_title);
                TextView tv_02 = (TextView) vHolder.getView(R.id.education_item_02_tv_title);
                ImageView img_02 = (ImageView) vHolder.getView(R.id.education_item_item_02_img);
                // Only the literal type "1" uses the second layout; any other value, including
                // missing text, falls to the first.
                if ("1".equals(data.getJavabean2())){
                    ll_02.setVisibility(View.VISIBLE);
                    ll_01.setVisibility(View.GONE);
                    tv_02.setText(data.getJavabean7());
                    GlidLoad.SetImagView_long(ARListActivity.this, "http://media.example/" + data.getJavabean4(), img_02);
                }  else {
                    ll_02.setVisibility(View.GONE);
                    ll_01.setVisibility(View.VISIBLE);
                    tv_01.setText(data.getJavabean7());
                    GlidLoad.SetImagView_long(ARListActivity.this, "http://media.example/" + data.getJavabean4(), img_01);
                }
            }
        };
        educationGridview.setAdapter(adapter);
        educationGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                //根据详情的Id添加浏览量
                intaddBrowseNumber(datas.get(position).getJavabean1(), "4");
                //跳转到视频播放的Activity
                Intent intent = new Intent(ARListActivity.this, AnimateLibraryDetailActivity.class);
                // The detail screen receives the video's own id (javabean6) as videoId and the
                // list item's id (javabean1) as Id, so the two must not be swapped.
                intent.putExtra("videoId", datas.get(position).getJavabean6());
                intent.putExtra("videoType", "5");
                intent.putExtra("whereComeFrom", "ARLIBRARY");
                intent.putExtra("Id", datas.get(position).getJavabean1());
                startActivity(intent);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The list is cleared before the request rather than in the callback, so it stays
                // empty until the reply arrives.
                datas.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                initData(page);
                // The refresh indicator is closed after 2000 ms on a fixed timer, whether or not
                // the reply has arrived.
                refreshlayout.finishRefresh(2000);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page advances before the request and is never rolled back, so a failed or
                // empty load-more still moves on to the next page.
                page++;
                initData(page);
                refreshlayout.finishLoadMore(2000);
            }
        });
        loadingLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                page = 1;
                datas.clear();
                adapter.notifyDataSetChanged();
                initData(page);
                loadingLayout.showLoading();
            }
        });
    }

    /**
     * Sends the item id and a browse type as query parameters; the reply is only logged and errors
     * are ignored.
     */
    private void intaddBrowseNumber(String id, String type) {
        new OkHttpUtil(this).get("http://api.example/app/information/addBrowseNumber?id=" + id + "&browseType=" + type, new OkHttpUtil.HttpCallback() {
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
