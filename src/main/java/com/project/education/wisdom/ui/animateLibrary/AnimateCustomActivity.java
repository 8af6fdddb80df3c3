/*
 * Shows a grid of animation columns fetched from a paged server endpoint, and opens the matching
 * list screen when a column is tapped. initView builds the adapter over the shared datas list,
 * fills it from a saved copy of the last response if one exists, then always requests page 1
 * again. Both the cached text and the network response go through parseAnimateCustomActivityJson,
 * which appends to datas, switches the LoadingLayout between empty, content and error states, and
 * refreshes the grid. A successful response is written back to the same cache name, so the next
 * launch can show it before the request finishes.
 */
package com.project.education.wisdom.ui.animateLibrary;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.AbsAdapter;
import com.project.education.wisdom.bean.JavaBean;
import com.project.education.wisdom.utils.GlidLoad;
import com.project.education.wisdom.utils.JsonSaveUtils;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.utils.StatusBarUtils;
import com.project.education.wisdom.view.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AnimateCustomActivity extends AppCompatActivity {

    @BindView(R.id.animate_custom_loadinglayout)
    LoadingLayout animLoadinglayout;
    @BindView(R.id.animate_custom_titlelayout)
    RelativeLayout animCustomTitleLayout;
    private GridView animateGrid;
    private RelativeLayout backIv;

    private AbsAdapter<JavaBean> adapter;
    private List<JavaBean> datas;

    /**
     * Nothing in this class reassigns page, so it stays 1 and every request and empty-state check
     * uses the first page.
     */
    private int page = 1 ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_animate_custom2);
        ButterKnife.bind(this);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //全透状态栏
        StatusBarUtils.setStatusBarTranslucent(this);
        //字体变黑色
        StatusBarUtils.StatusBarLightMode(this);
        //状态栏字体颜色
        StatusBarUtils.setStatusBarTextColor(this);
        //设置状态栏背景颜色
        StatusBarUtils.setStatusBarColor(this, R.color.read_start_btn_normal);
        StatusBarUtils.marginStatus(this, animCustomTitleLayout);

        initView();
    }

    /**
     * Must run after ButterKnife.bind, because it calls animLoadinglayout, which is only set once
     * binding has run.
     */
    private void initView() {
        animateGrid = findViewById(R.id.animate_custom_gridview);
        backIv = findViewById(R.id.animate_custom_back_iv);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        datas=new ArrayList<>();
        // The adapter holds the same list object as datas, so the parser's adds and clears show up
        // after notifyDataSetChanged without building a new adapter.
        adapter = new AbsAdapter<JavaBean>(this, datas, R.layout.animate_custom_item) {
            @Override
            public void showData(AbsAdapter.ViewHolder vHolder, JavaBean data, int position) {
                ImageView imageView = (ImageView) vHolder.getView(R.id.fg_class_out_item_img);
                TextView tv_name = (TextView) vHolder.getView(R.id.fg_class_out_item_tv_name);
                tv_name.setText(data.getJavabean2());
                GlidLoad.loadPortraitCircleCover(context,"http://oss.example/"+data.getJavabean3(),imageView,3.0F,80);
            }
        };
        animateGrid.setAdapter(adapter);

        //点击事件
        animateGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // javabean1 (the column id) and javabean2 (its name) become the "animBtnId" and
                // "title" extras that AnimateListActivity reads in onCreate to pick its list and
                // set its header.
                Intent intent = new Intent(AnimateCustomActivity.this, AnimateListActivity.class);
                intent.putExtra("animBtnId",datas.get(i).getJavabean1());
                Log.e("intent传出的animBtnId","==========="+datas.get(i).getJavabean1());
                intent.putExtra("title",datas.get(i).getJavabean2());
                startActivity(intent);
            }
        });

        // The cache name matches the one onSuccess saves under, so a saved response fills the grid
        // before the network request is made.
        if (JsonSaveUtils.fileIsExists(this,"AnimateCustomActivity")) {
            String fileJson = JsonSaveUtils.readTextFile(this,"AnimateCustomActivity");
            Log.e("本地读取的json =======",   "fileJson的值" + fileJson);
            // The cached columns stay listed until the fresh page 1 replaces them.
            parseAnimateCustomActivityJson(fileJson);
            initData(page);
        } else {
            initData(page);
        }
        //加载失败点击重试
        animLoadinglayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loading view is shown first and the list cleared so the retried page 1
                // replaces whatever was there instead of adding to it.
                animLoadinglayout.showLoading();
                datas.clear();
                initData(1);
            }
        });

    }

    /**
     * Requests 12 columns per page; for page 1 the query ends "pageIndex=1&pageSize=12". The
     * callback either caches and parses the body or, when nothing is listed, shows the error view.
     */
    private void initData(int page) {

        new OkHttpUtil(this).get("http://api.example/app/consulateInfo/findAllComicColumnInfo?&pageIndex=" + page + "&pageSize=12",
                new OkHttpUtil.HttpCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String data) throws JSONException {
                        // The raw body is saved before parsing, so it is cached even if parsing
                        // then fails partway.
                        JsonSaveUtils.saveToSDCard(AnimateCustomActivity.this, "AnimateCustomActivity", data);
                        // The parser appends, so the list is emptied first; the fresh page then
                        // replaces, not sits on top of, the cached entries.
                        datas.clear();
                        parseAnimateCustomActivityJson(data);
                    }

                    @Override
                    public void onError(String msg) {
                        // Switches to the error view only when nothing is listed, so cached
                        // columns stay shown; its retry listener set in initView starts a new
                        // page 1 request.
                        if (datas.isEmpty()) {
                            animLoadinglayout.showError();
                        }
                    }
                });
    }

    /**
     * Turns each "result" entry into a JavaBean and appends it; for
     * {"result":[{"id":"7","name":"Cats","photo":"a.png"}]} it adds javabean1 "7", javabean2
     * "Cats", javabean3 "a.png". A missing key or bad JSON is caught, and any entries added before
     * the failure stay in the list.
     */
    private void parseAnimateCustomActivityJson(String data) {
        // Starts as an empty array so that, if the body cannot be read as an object with "result",
        // the length check below sees 0 and takes the empty branch.
        JSONArray jsonArray = new JSONArray();
        try {
            jsonArray = new JSONObject(data).getJSONArray("result");
            Log.e("dddd",""+jsonArray.length());
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject json_array = jsonArray.getJSONObject(i);
                JavaBean javaBean =new JavaBean();
                javaBean.setJavabean1(json_array.getString("id"));
                javaBean.setJavabean2(json_array.getString("name"));
                javaBean.setJavabean3(json_array.getString("photo"));
                datas.add(javaBean);
                Log.e("fffff",""+datas.size());

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //加载状态
        if(jsonArray.length()==0){
            Log.e("page","==========="+page);
            if(page==1){
                animLoadinglayout.showEmpty();
            }
        }else{
            animLoadinglayout.showContent();
        }

        // Runs in every case, including after a parse failure, so the grid always matches the
        // current contents of datas.
        adapter.notifyDataSetChanged();
    }


}
