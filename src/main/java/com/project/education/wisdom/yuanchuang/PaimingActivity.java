/*
 * Shows an author ranking screen: the current user's own ranking summary at the top and a paged
 * list of ranked authors below. onCreate reads the stored user id, wires the list, refresh and
 * retry listeners, then sends two POST requests. One fills the header views from the user's info;
 * the other loads page 1 of the list. Each list page is appended to rankRows, the same list
 * PaimingAdapter draws from. Pull-to-refresh clears it and resets page to 1, load-more advances
 * page, and LoadingLayout switches between content, empty and error states based on each response.
 */
package com.project.education.wisdom.yuanchuang;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.PaimingAdapter;
import com.project.education.wisdom.bean.JavaBean;
import com.project.education.wisdom.utils.DefaultShared;
import com.project.education.wisdom.utils.GlidLoad;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.utils.StatusBarCompat;
import com.project.education.wisdom.view.CircleImageView;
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

public class PaimingActivity extends AppCompatActivity {
    /**
     * These view fields are null until ButterKnife.bind runs in onCreate, so nothing may touch
     * them before that call.
     */
    @BindView(R.id.ranking_return)
    ImageView fg_return;
    //头像
    @BindView(R.id.ranking_writer_photo)
    CircleImageView writer_photo;
    //作者姓名
    @BindView(R.id.ranking_writer_name)
    TextView writer_name;
    //排名
    @BindView(R.id.ranking_writer_ranking_number)
    TextView writer_ranking_number;
    //点赞数
    @BindView(R.id.ranking_writer_like_number)
    TextView writer_like_number;
    //  作品数
    @BindView(R.id.ranking_works_number)
    TextView works_number;
    @BindView(R.id.ranking_works_fans)
    TextView works_fans;
    @BindView(R.id.ranking_works_attention)
    TextView works_attention;
    @BindView(R.id.ranking_writer_ranking)
    ImageView writer_ranking;
    @BindView(R.id.ranking_recycle)
    RecyclerView ranking_recycle;
    @BindView(R.id.ranking_loading_layout)
    LoadingLayout ranking_loading_layout;
    @BindView(R.id.ranking_refreshLayout)
    SmartRefreshLayout ranking_RefreshLayout;
    /**
     * The adapter holds the rankRows instance itself, so rows change on screen only by mutating that
     * list and then calling notifyDataSetChanged.
     */
    private PaimingAdapter adapter;
    /**
     * Stays empty when no "id" is stored, and is then sent as-is in the info request.
     */
    private String userId = "";
    private List<JavaBean> rankRows = new ArrayList<>();
    /**
     * Last list page requested, counted from 1; refresh resets it to 1 and load-more adds 1.
     */
    private int page=1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.yuangchuang_paimingactivity);
        // Binding looks the ids up in the content view, so it has to come after setContentView.
        ButterKnife.bind(this);
        StatusBarCompat.translucentStatusBar(this);
        userId = DefaultShared.getStringValue(this, "id", "");
        // The adapter and listeners must exist before the requests start, because their callbacks
        // use adapter and ranking_loading_layout.
        initView();
        initData();
        initRankList(page);
    }


    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        ranking_recycle.setLayoutManager(layoutManager);
        adapter = new PaimingAdapter(rankRows, this);
        ranking_recycle.setAdapter(adapter);
        ranking_RefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Old rows are cleared first, because the success callback always appends; without
                // this, page 1 would be added after the rows already shown.
                rankRows.clear();
                page = 1;
                initRankList(1);
                // Closes the refresh header 2000 ms later, whether or not the request has
                // finished.
                refreshlayout.finishRefresh(2000);
            }
        });
        ranking_RefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // For example, after the first load page is 1, so the first load-more requests
                // page 2, which is rows 21 to 40 at 20 per page.
                page = page + 1;
                initRankList(page);
                refreshlayout.finishLoadMore(2000);
            }
        });
        ranking_loading_layout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-requests whatever page was last asked for, then shows the loading state until
                // the callback replaces it.
                initRankList(page);
                ranking_loading_layout.showLoading();
            }
        });
    }

    private void initData() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", userId);
        new OkHttpUtil(this).post("http://api.example/app/bookCircle/authorRankInfo", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                Log.e("课外阅读栏目2", "=============" + data);
                JSONObject object = new JSONObject(data);
                // The reply must hold a "result" object; getString throws JSONException on a
                // missing key, and the header fields after it are then left unset.
                JSONObject json_result = object.getJSONObject("result");
                writer_name.setText(json_result.getString("nickName"));
                // The photo value is a relative path joined to a fixed host prefix and loaded as a
                // circular image.
                GlidLoad.CircleImage(PaimingActivity.this, "http://files.example/" + json_result.getString("photo"), writer_photo);
                writer_ranking_number.setText(json_result.getString("rank"));
                writer_like_number.setText(json_result.getString("thumbs"));
                works_fans.setText(json_result.getString("fans"));
                works_attention.setText(json_result.getString("follow"));
                works_number.setText(json_result.getString("articleNum"));
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    /**
     * The parameter hides the field, so the callback's empty-page check uses the page this request
     * was made for.
     */
    private void initRankList(final int page) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageIndex", page);
        map.put("pageSize", 20);
        new OkHttpUtil(this).post("http://api.example/app/bookCircle/authorRankListInfo", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                Log.e("课外阅读栏目3", "=============" + data);
                JSONObject object = new JSONObject(data);
                JSONArray json_result = object.getJSONArray("result");
                // Each element becomes a JavaBean holding position, photo, nickname and works
                // count in fields 1 to 4, appended after any rows already loaded.
                if (json_result.length()>0){
                for (int i = 0; i < json_result.length(); i++) {
                    JSONObject json_array = json_result.getJSONObject(i);
                    JavaBean bean = new JavaBean();
                    bean.setJavabean1(json_array.getString("positions"));
                    Log.e("阅读栏目1", "=============" + json_array.getString("positions"));
                    bean.setJavabean2(json_array.getString("photo"));
                    Log.e("阅读栏目2", "=============" + json_array.getString("photo"));
                    bean.setJavabean3(json_array.getString("nickName"));
                    Log.e("阅读栏目3", "=============" + json_array.getString("nickName"));
                    bean.setJavabean4(json_array.getString("worksNum"));
                    Log.e("阅读栏目4", "=============" + json_array.getString("worksNum"));
                    rankRows.add(bean);
                    Log.e("阅读栏目5", "=============" + rankRows.size());
                 }
                }
                // An empty page 1 shows the empty view, while an empty later page leaves the state
                // unchanged as the end of the list. Any non-empty page shows content.
                if (json_result.length()==0){
                    Log.e("page","==========="+page);
                    if(page == 1){
                        ranking_loading_layout.showEmpty();
                      }
                }else{
                    ranking_loading_layout.showContent();
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String msg) {
                // The error view's retry listener, set in initView, requests the same page again.
                ranking_loading_layout.showError();
            }
        });
    }

    /**
     * Item decoration that adds space on the left, right and bottom of every row, and on top of
     * the first row only.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = space;
            outRect.right = space;
            outRect.bottom = space;
            // Only position 0 gets a top inset, so the gap between rows is one bottom inset rather
            // than two.
            if (parent.getChildPosition(view) == 0) {
                outRect.top = space;

            }
        }
    }
}
