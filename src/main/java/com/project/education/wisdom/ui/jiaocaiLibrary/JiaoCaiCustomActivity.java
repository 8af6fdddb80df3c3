/*
 * Shows a grid of textbook categories loaded from the server 12 per request, and opens
 * JiaoCaiListActivity for the one tapped. initView binds the grid to an adapter over the shared
 * datas list, then initData requests page 1. On success the JSON result array is parsed into
 * JavaBean items (id, name, photo), which are appended to that list. The loading layout then shows
 * content or empty, and the adapter is refreshed. Retry clears the list and repeats the first
 * request.
 */
package com.project.education.wisdom.ui.jiaocaiLibrary;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.JiaoCaiColumnAdapter;
import com.project.education.wisdom.bean.JavaBean;
import com.project.education.wisdom.ui.commonality.BaseActivity;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.view.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JiaoCaiCustomActivity extends BaseActivity {
    private JiaoCaiColumnAdapter 	adapter;
    LoadingLayout animLoadinglayout;//占位图
    private GridView animateGrid;
    private LinearLayout backIv;//返回
    /**
     * Never changes from 1 in this code; the parse step reads it to decide whether an empty reply
     * means the whole screen is empty.
     */
    private int page=1;
    /**
     * The adapter holds this same list, so it must be changed in place (add, clear) and followed
     * by notifyDataSetChanged, not replaced.
     */
    private List<JavaBean> datas=new ArrayList<JavaBean>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jiaocai_custom);
        initView();//初始化控件
        // initView must run first, because the parse step uses the adapter and loading layout it
        // sets up.
        initData(page);//首页书籍数据
    }

    private void initView() {
        animateGrid = findViewById(R.id.jiaocai_custom_gridview);

        animLoadinglayout= findViewById(R.id.paint_custom_loadinglayout);//占位图
        TextView tv_title= findViewById(R.id.title_context);
        String title=getIntent().getStringExtra("title");
        tv_title.setText(title);
        //返回
        backIv= findViewById(R.id.title_left);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        adapter = new JiaoCaiColumnAdapter(datas,JiaoCaiCustomActivity.this);
        Log.e("intent传出的paintBtnId1",	"==========="+datas);
        animateGrid.setAdapter(adapter);
        Log.e("intent传出的paintBtnId5",	"===========11111");


        animateGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Grid position i indexes datas directly because the adapter is built on the same
                // list; the id goes out as jiaoCaiBtnId and the name as title.
                Intent intent = new Intent(JiaoCaiCustomActivity.this,JiaoCaiListActivity.class);
                intent.putExtra("jiaoCaiBtnId", datas.get(i).getJavabean1());
                Log.e("intent传出的paintBtnId",	"==========="+datas.get(i).getJavabean1());
                intent.putExtra("title", datas.get(i).getJavabean2());
                startActivity(intent);

            }
        });
        //无网络的时候刷新加载
        animLoadinglayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animLoadinglayout.showLoading();
                // Clearing first keeps the reloaded items from being appended after the old ones.
                datas.clear();
                initData(1);
            }
        });
    }
    //获得固定分类相关的数据
    private void initData(int page) {

        // The argument shadows the page field and only sets pageIndex in the query; pageSize is
        // fixed at 12.
        new OkHttpUtil(this).get("http://api.example/app/consulateInfo/findAllTeachMaterialColumnInfo?&pageIndex="+page+"&pageSize=12", new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                // JSON errors are caught inside the parse method, so none propagate through this
                // callback's throws clause.
                parseJiaoCaiCustomActivityJson(data);

            }

            @Override
            public void onError(String msg) {
                animLoadinglayout.showError();
            }
        });
    }

    //Json数据解析
    private void parseJiaoCaiCustomActivityJson(String data) {
        Log.e("intent传出的paintBtnId6",	"==========="+datas.size());
        // Starts empty; a reply with no result array is shown as an error by the catch below.
        JSONArray jsonArray=new JSONArray();
        try {
            jsonArray = new JSONObject(data).getJSONArray("result");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject json_array;
                json_array = jsonArray.getJSONObject(i);
                JavaBean javaBean = new JavaBean();
                javaBean.setJavabean1(json_array.getString("id"));
                Log.e("intent传出的paintBtnId6",	"==========="+datas.size());

                javaBean.setJavabean2(json_array.getString("name"));
                Log.e("intent传出的paintBtnId6",	"==========="+datas.size());
                javaBean.setJavabean3(json_array.getString("photo"));
                Log.e("intent传出的paintBtnId6",	"==========="+datas.size());
                datas.add(javaBean);

            }
            Log.e("intent传出的paintBtnId6",  "===========" + datas.size());
        }catch (JSONException e1) {
            e1.printStackTrace();
            animLoadinglayout.showError();
            adapter.notifyDataSetChanged();
            return;
        }
        // If parsing fails, the error state is shown instead. An empty reply for a page other than 1
        // leaves the loading layout as it was.
        if(jsonArray.length()==0){//数据为空，显示占位图
            Log.e("page" , "==========="+page) ;
            if(page==1){//第一页没有数据，显示空状态
                animLoadinglayout.showEmpty();
            }
        }else{
            animLoadinglayout.showContent();
        }
        adapter.notifyDataSetChanged();
    }


}
