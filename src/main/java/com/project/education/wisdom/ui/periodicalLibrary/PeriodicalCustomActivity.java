/*
 * Shows the periodical columns in a grid, fetched twelve at a time from the column list service,
 * and opens PeriodicalListActivity for the tapped column. On start it first parses a saved copy of
 * the first page, if there is one, and then requests page 1. Each successful page-1 reply
 * overwrites that copy. Cached and network JSON both go through parseJiaoCaiCustomActivityJson,
 * which appends to the shared datas list behind the adapter. The page field holds the last page
 * asked for and is shared by refresh, load-more, retry and the reply handlers.
 */
package com.project.education.wisdom.ui.periodicalLibrary;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.AbsAdapter;
import com.project.education.wisdom.bean.JavaBean;
import com.project.education.wisdom.ui.commonality.BaseActivity;
import com.project.education.wisdom.utils.GlidLoad;
import com.project.education.wisdom.utils.JsonSaveUtils;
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

/**
 * Description : 期刊自定义栏目页面
 */
public class PeriodicalCustomActivity extends BaseActivity {

    /**
     * Both bound views are set by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.paint_custom_refreshLayout)
    SmartRefreshLayout animRefreshLayout;
    @BindView(R.id.paint_custom_loadinglayout)
    LoadingLayout animLoadinglayout;

    private LinearLayout backIv;                   //标题栏返回键
    private GridView animateGrid;                //显示的GridView
    /**
     * Last page number requested; it starts at 1, and refresh and retry both set it back to 1.
     */
    private int page = 1;
    /**
     * Backing list of the adapter; it is changed in place and never reassigned here, so the
     * adapter always sees the same list.
     */
    private List<JavaBean> datas = new ArrayList<JavaBean>();    //声明javabean对象的集合
    private AbsAdapter<JavaBean> adapter;         //自定义的适配器

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jiaocai_custom);
        // Binding has to follow setContentView, because the bindings look up their views in the
        // window's content.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {

        //标题栏 显示标题
        TextView tv_title = findViewById(R.id.title_context);
        String title = getIntent().getStringExtra("title");
        tv_title.setText(title);
        //返回键
        backIv = findViewById(R.id.title_left);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        animateGrid = findViewById(R.id.jiaocai_custom_gridview);

        //适配器
        adapter = new AbsAdapter<JavaBean>(this, datas, R.layout.fg_class_out_item) {
            @Override
            public void showData(ViewHolder vHolder, JavaBean data, int position) {
                ImageView imageView = (ImageView) vHolder.getView(R.id.fg_class_out_item_img);
                TextView tv_name = (TextView) vHolder.getView(R.id.fg_class_out_item_tv_name);
                ImageView vipLogoIv = (ImageView) vHolder.getView(R.id.fg_class_out_item_viplogo);
                vipLogoIv.setVisibility(View.GONE);        //隐藏vip标志
                tv_name.setText(data.getJavabean2());
                GlidLoad.loadPortraitBookCover(context, "http://media.example/" + data.getJavabean3(), imageView, 3.0f, 40);
            }
        };

        datas.clear();
        animateGrid.setAdapter(adapter);

        // The column id goes out as PeriodicalBtnId and the name as title, which are the two
        // extras PeriodicalListActivity reads in onCreate.
        animateGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                //栏目页面
                Intent intent = new Intent(PeriodicalCustomActivity.this, PeriodicalListActivity.class);
                //把点击条目的栏目id传给按钮活动
                intent.putExtra("PeriodicalBtnId", datas.get(position).getJavabean1());
                //打印intent传出的paintBtnId
                Log.e("intent传出的paintBtnId", "===========" + datas.get(position).getJavabean1());
                //把点击按钮的名称传给按钮活动
                intent.putExtra("title", datas.get(position).getJavabean2());
                startActivity(intent);

            }
        });


        //判断文件是否存在
        if (JsonSaveUtils.fileIsExists(PeriodicalCustomActivity.this, "PeriodicalCustomActivity")) {
            //文件存在

            String fileJson = JsonSaveUtils.readTextFile(PeriodicalCustomActivity.this, "PeriodicalCustomActivity");
            // The cached copy fills the grid until the first page comes back and replaces it.
            Log.e("本地读取的json =======", "fileJson的值" + fileJson);
            // The cache is parsed while page is still 1, so an empty saved copy shows the empty
            // view until the network reply arrives.
            parseJiaoCaiCustomActivityJson(fileJson);
            initData(page);
        } else {
            //文件不存在
            //网络请求数据
            initData(page);
        }

        animRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                datas.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                initData(page);
                // finishRefresh(2000) ends the pull animation after a fixed 2000 ms delay, whether
                // or not the request has answered.
                refreshlayout.finishRefresh(2000);
            }
        });

        animRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // page is raised before the request; a failed load lowers it again, while an empty
                // load still moves on to the next page number.
                page++;
                initData(page);
                // As with refresh, the load-more animation ends after 2000 ms, whatever happens to
                // the request.
                refreshlayout.finishLoadMore(2000);
            }
        });

        //重试按钮
        animLoadinglayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loading view is shown first; it is replaced by content, empty or error once
                // the page-1 reply is handled.
                animLoadinglayout.showLoading();
                datas.clear();
                // Retry always starts again from page 1.
                page = 1;
                initData(1);
            }
        });

    }

    /**
     * 获取网络数据
     *
     * @param pageNo 页码
     */
    private void initData(final int pageNo) {
        OkHttpUtil okhttpHelper = new OkHttpUtil(this);
        okhttpHelper.get("http://api.example/app/consulateInfo/findAllPeriodicalColumnInfo?&pageIndex=" + pageNo + "&pageSize=12", new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String data) throws JSONException {
                // Drops a reply for a page above the current one. For example, a page-3 reply that
                // arrives after a refresh has reset page to 1 is not appended to the new list.
                if (pageNo > page) {
                    return;
                }
                // Only the first page is cached; it replaces the items shown so far, so the
                // network result replaces, not doubles, the cached items.
                if (pageNo == 1) {
                    JsonSaveUtils.saveToSDCard(PeriodicalCustomActivity.this, "PeriodicalCustomActivity", data);
                    datas.clear();
                }
                parseJiaoCaiCustomActivityJson(data);
            }

            @Override
            public void onError(String msg) {
                // page is lowered only when this failed request is still the latest one and is
                // past page 1. If page 3 fails while page is 3, page becomes 2, so the next
                // load-more asks for page 3 again.
                if (pageNo == page && page > 1) {
                    page--;
                }
                animLoadinglayout.showError();
            }

        });
    }

    private void parseJiaoCaiCustomActivityJson(String data) {
        // Starts as an empty array, so malformed JSON or a missing result key is handled like an
        // empty reply once the exception is logged.
        JSONArray jsonArray = new JSONArray();
        try {
            JSONObject jsonObject = new JSONObject(data);
            //获取jsonArray数组
            jsonArray = jsonObject.getJSONArray("result");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject json_array = jsonArray.getJSONObject(i);

                //存入javabean中
                JavaBean javaBean = new JavaBean();
                // Each entry needs id, name and photo. A missing key throws and ends the loop, but
                // entries added before it stay in datas.
                javaBean.setJavabean1(json_array.getString("id"));
                javaBean.setJavabean2(json_array.getString("name"));
                javaBean.setJavabean3(json_array.getString("photo"));
                datas.add(javaBean);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (jsonArray.length() == 0) {
            //数据为空
            Log.e("page", "===========" + page);
            // An empty later page leaves the current content on screen; only an empty first page
            // shows the empty view.
            if (page == 1) {
                animLoadinglayout.showEmpty();
            }
        } else {
            animLoadinglayout.showContent();
        }

        // Runs on every path, including after a parse failure, so the grid always reflects what is
        // now in datas.
        adapter.notifyDataSetChanged();
    }

}
