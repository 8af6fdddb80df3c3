/*
 * Shows a paged grid of audio columns fetched from the server, 15 per page, and opens
 * AudioDetailActivity with the tapped column's name and id. onCreate reads the title extra, builds
 * the views and adapter, then requests page 1. Each response is parsed into JavaBean rows and
 * appended to the shared datas list, which the grid adapter renders. Pull-to-refresh and the retry
 * button clear datas and restart at page 1, while load-more increments page and appends.
 */
package com.project.education.wisdom.ui.audioLibrary;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.AbsAdapter;
import com.project.education.wisdom.bean.JavaBean;
import com.project.education.wisdom.ui.commonality.BaseActivity;
import com.project.education.wisdom.utils.GlidLoad;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.view.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AudioActivity extends BaseActivity {
    private SmartRefreshLayout smartRefreshLayout;
    private LinearLayout mBackLinear;
    private TextView mTitleTv;
    private GridView audioGrid;
    /**
     * Number of the last page requested; refresh and retry reset it to 1.
     */
    private int page = 1;
    private LoadingLayout loadingLayout;
    private AbsAdapter<JavaBean> adapter;
    /**
     * Shared by reference with the grid adapter, so changes appear only after
     * notifyDataSetChanged.
     */
    private List<JavaBean> datas = new ArrayList<>();
    private String title = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio);
        // Must be read before initView, which copies title into the header.
        title = getIntent().getStringExtra("title");
        initView();
        initData(page);
    }
    /**
     * The parameter shadows the field, so the callback checks the page this request was made for,
     * not whatever page holds when the response arrives.
     */
    private void initData(final int page) {
        //请求音频栏目列表
        OkHttpUtil okHttpUtil = new OkHttpUtil(this);
        okHttpUtil.get("http://api.eduapp.example/app/consulateInfo/findAllAudioColumnInfo?&pageIndex="+page+"&pageSize=15", new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                // Each item maps id, name and photo to javabean1..3. A missing key throws
                // JSONException out of onSuccess.
                JSONArray jsonArray = new JSONObject(data).getJSONArray("result");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject json_array = jsonArray.getJSONObject(i);
                    JavaBean javaBean = new JavaBean();
                    javaBean.setJavabean1(json_array.getString("id"));
                    javaBean.setJavabean2(json_array.getString("name"));
                    javaBean.setJavabean3(json_array.getString("photo"));
                    datas.add(javaBean);
                }
                //判断列表返回内容
                if (jsonArray.length() == 0) {
                    if (page == 1) {
                        loadingLayout.showEmpty();
                    }
                } else {
                    loadingLayout.showContent();
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String msg) {
                loadingLayout.showError();
            }
        });
    }


    private void initView() {
        smartRefreshLayout = findViewById(R.id.audiolibrary_refreshLayout);
        loadingLayout = findViewById(R.id.audiolibrary_loadinglayout);
        mBackLinear = findViewById(R.id.title_left);
        mBackLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTitleTv = findViewById(R.id.title_context);
        mTitleTv.setText(title);
        audioGrid = findViewById(R.id.audio_custom_gridview);
        adapter = new AbsAdapter<JavaBean>(AudioActivity.this, datas, R.layout.audio_grid_item) {
            @Override
            public void showData(ViewHolder vHolder, JavaBean data, int position) {
                ImageView imageView = (ImageView) vHolder.getView(R.id.audio_grid_item_iv);
                // The photo path from javabean3 is joined to the media host base.
                GlidLoad.loadPortraitBookCover(context, "http://media.eduapp.example/" + data.getJavabean3(), imageView, 3, 50);
            }
        };
        audioGrid.setAdapter(adapter);
        audioGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(AudioActivity.this, AudioDetailActivity.class);
                // position indexes datas directly, which matches the grid because the adapter
                // renders this same list.
                intent.putExtra("title", datas.get(position).getJavabean2());
                intent.putExtra("id", datas.get(position).getJavabean1());
                //测试log
                Log.e("intent传出的audioBtnId", "===========" +datas.get(position).getJavabean1());
                startActivity(intent);
            }
        });
        //下拉刷新
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Emptying the list before the request clears the grid at once, so page 1 replaces
                // the old rows instead of duplicating them.
                datas.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                initData(page);
                // The refresh spinner closes after a fixed 2000 ms, not when the request
                // completes.
                refreshlayout.finishRefresh(2000);
            }
        });
        //上啦加载更多
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page number is raised before the request, and its rows are appended after
                // the existing ones in onSuccess.
                page += 1;
                initData(page);
                refreshlayout.finishLoadMore(2000);
            }
        });

        loadingLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loading view stays up until onSuccess or onError swaps in content, empty or
                // error.
                loadingLayout.showLoading();
                datas.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                initData(page);
            }
        });
    }

}
