/*
 * Lists authors in a vertical RecyclerView, ten per page, appending each response to the shared
 * datas list that the adapter renders. onCreate locks portrait, styles the status bar, builds the
 * views and loads page 1. Refresh, load-more and retry all call initData again, and its callback
 * parses the JSON inline into JavaBean objects. It then switches the LoadingLayout between empty,
 * content and error and notifies the adapter. Tapping an author opens MingJiaListActivity with
 * that author's name and id.
 */
package com.project.education.wisdom.ui.mingjiaLibrary;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.AbsReAdapter;
import com.project.education.wisdom.bean.JavaBean;
import com.project.education.wisdom.utils.GlidLoad;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.utils.StatusBarUtils;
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

/**
 * title:名家举要
 */
public class MingJiaActivity extends AppCompatActivity {
    private RelativeLayout mMingJiaTitleRl;
    private LinearLayout mBack;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView mRecycleView;
    private LoadingLayout loadingLayout;
    private RelativeLayout mSearchRl;
    private AbsReAdapter<JavaBean> adapter;
    private List<JavaBean> datas;
    /**
     * One-based page counter; refresh and retry reset it to 1, and load-more advances it.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ming_jia);
        ButterKnife.bind(this);


        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//强制手机竖屏
        //设置状态栏透明
        StatusBarUtils.setStatusBarTranslucent(this);
        //修改状态栏字体颜色
        StatusBarUtils.StatusBarLightMode(this);
        StatusBarUtils.setStatusBarTextColor(this);
        //状态栏设置颜色
        StatusBarUtils.setStatusBarColor(this, R.color.read_start_btn_normal);
        mMingJiaTitleRl = findViewById(R.id.mingjia_title_rl);
        // marginStatus receives the title layout, so it must come after that view is found.
        StatusBarUtils.marginStatus(this, mMingJiaTitleRl);

        // initView must come before initData, because the response callback uses loadingLayout and
        // adapter, which initView creates.
        initView();
        initData(page);
    }

    private void initData(int page) {
        // The page parameter shadows the field, so the empty check in the callback uses the page
        // actually requested.
        new OkHttpUtil(this).get("http://api.example/app/consulateInfo/listAuthorColumnInfo?&pageIndex=" + page + "&pageSize=10", new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) {
                // Starts empty so that a response without a "result" array counts as zero items
                // instead of failing.
                JSONArray jsonArray = new JSONArray();
                try {
                    jsonArray = new JSONObject(data).getJSONArray("result");
                    // Copies id, authorName, photo, lifeCycle, introduction and
                    // representativeWorks as strings and ranking as an int. A missing key or a
                    // non-numeric ranking throws and stops parsing the rest of this page, keeping
                    // the authors already added.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject json_array = jsonArray.getJSONObject(i);
                        JavaBean javaBean = new JavaBean();
                        javaBean.setJavabean1(json_array.getString("id"));//作者id
                        javaBean.setJavabean2(json_array.getString("authorName"));//作者姓名
                        javaBean.setJavabean3(json_array.getString("photo"));//作者头像
                        javaBean.setJavabean4(json_array.getString("lifeCycle"));//生平简历
                        javaBean.setJavabean5(json_array.getString("introduction"));//作者简介
                        javaBean.setJavabean6(json_array.getString("representativeWorks"));//代表作品
                        javaBean.setJavabean21(json_array.getInt("ranking"));//作者排序
                        datas.add(javaBean);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Page 1 with no authors shows the empty state, e.g. after a retry. A later empty
                // page leaves the current list visible.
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
                if (page > 1) {
                    MingJiaActivity.this.page = page - 1;
                }
                loadingLayout.showError();
            }
        });
    }

    private void initView() {
        smartRefreshLayout = findViewById(R.id.mingjialibrary_refreshLayout);
        loadingLayout = findViewById(R.id.mingjialibrary_loadinglayout);
        mBack = findViewById(R.id.title_left);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mSearchRl = findViewById(R.id.mingjia_search_rl);
        mSearchRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MingJiaActivity.this, SearchPeriodicalActivcity.class));
            }
        });
        mRecycleView = findViewById(R.id.mingjia_recycleview);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        // Tells the RecyclerView that adapter changes never change its own size, so it can skip
        // relaying itself out on updates.
        mRecycleView.setHasFixedSize(true);
        datas = new ArrayList<>();
        adapter = new AbsReAdapter<JavaBean>(mRecycleView, datas, R.layout.mingjia_recycleview_item) {
            @Override
            public void showData(ViewHolder vHolder, JavaBean data, int position, boolean isScrolling) {
                //头像
                ImageView headPhoto = (ImageView) vHolder.getView(R.id.mingjia_recycleview_item_photo);
                GlidLoad.CircleImageAuthor(MingJiaActivity.this, "http://media.example/" + data.getJavabean3(), headPhoto);
                //姓名
                TextView name = (TextView) vHolder.getView(R.id.mingjia_recycleview_item_name);
                name.setText(data.getJavabean2());
                //生平简历
                TextView life = (TextView) vHolder.getView(R.id.mingjia_recycleview_item_life);
                // The life-cycle text is always shown wrapped in parentheses.
                life.setText("(" + data.getJavabean4() + ")");
                //排名
                ImageView paiming = (ImageView) vHolder.getView(R.id.mingjia_recycleview_item_paiming);
                // Only ranks 1 to 3 get a badge image. Every other rank must set GONE explicitly,
                // because reused holders would otherwise keep a badge from an earlier row.
                switch (data.getJavabean21()) {
                    case 1:
                        paiming.setVisibility(View.VISIBLE);
                        paiming.setImageResource(R.mipmap.zuozhepaiming1);
                        break;
                    case 2:
                        paiming.setVisibility(View.VISIBLE);
                        paiming.setImageResource(R.mipmap.zuozhepaiming2);
                        break;
                    case 3:
                        paiming.setVisibility(View.VISIBLE);
                        paiming.setImageResource(R.mipmap.zuozhepaiming3);
                        break;
                    default:
                        paiming.setVisibility(View.GONE);
                        break;
                }
                //简介
                TextView jianjie = (TextView) vHolder.getView(R.id.mingjia_recycleview_item_jianjie);
                jianjie.setText(data.getJavabean5());
                //代表作
                TextView daibiaozuo = (TextView) vHolder.getView(R.id.mingjia_recycleview_item_daibiaozuo);
                daibiaozuo.setText(data.getJavabean6());
            }
        };
        mRecycleView.setAdapter(adapter);
        adapter.setOnItemClickListener(new AbsReAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The list screen receives the author's name and id from the tapped row.
                Intent intent = new Intent(MingJiaActivity.this, MingJiaListActivity.class);
                intent.putExtra("authorName", datas.get(position).getJavabean2());
                intent.putExtra("id", datas.get(position).getJavabean1());

                startActivity(intent);

            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh clears the list and reloads page 1; the header closes after two seconds
                // whatever the request's outcome.
                datas.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                initData(page);
                refreshlayout.finishRefresh(2000);
            }
        });
        //上拉加载
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more asks for the next page and appends its authors to the existing list.
                page = page + 1;
                initData(page);
                refreshlayout.finishLoadMore(2000);

            }
        });

        //重试监听
        loadingLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry shows the loading state, clears the list and requests page 1 directly.
                loadingLayout.showLoading();//显示正在加载
                datas.clear();
                page = 1;
                initData(1);

            }
        });
    }
}
