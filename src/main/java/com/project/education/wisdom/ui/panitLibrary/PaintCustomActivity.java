/*
 * Shows a grid of picture-book categories. The grid is filled first from a cached copy of the last
 * server response, when one exists, and then from a fresh request. Both sources go through
 * parsePaintCustomActivityJson, which appends one JavaBean per result entry (id, name, photo path)
 * to the shared datas list and refreshes the adapter. Tapping a cell opens PanitListActivity with
 * that category's id and name.
 */
package com.project.education.wisdom.ui.panitLibrary;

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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.AbsAdapter;
import com.project.education.wisdom.bean.JavaBean;
import com.project.education.wisdom.utils.GlidLoad;
import com.project.education.wisdom.utils.JsonSaveUtils;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 数字绘本的目录主类页面
 */
public class PaintCustomActivity extends AppCompatActivity {


    @BindView(R.id.paint_custom_title_rl)
    RelativeLayout paintCustomTitleLL;

    private RelativeLayout backIv;

    private GridView animateGrid;

    /**
     * Backs the adapter and is indexed by grid position in the click listener, so its order is the
     * grid's order.
     */
    private List<JavaBean> datas;
    private AbsAdapter<JavaBean> adapter;
    /**
     * Not advanced anywhere in this class, so every request asks for page 1 with a pageSize of 10.
     */
    private int page = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_panit_custom);
        // Binding must come before marginStatus, which needs paintCustomTitleLL to be set.
        ButterKnife.bind(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        StatusBarUtils.setStatusBarTranslucent(this);
        StatusBarUtils.StatusBarLightMode(this);
        StatusBarUtils.setStatusBarTextColor(this);
        StatusBarUtils.marginStatus(this,paintCustomTitleLL);

        initView();


    }


    private void initView() {
        animateGrid = findViewById(R.id.paint_custom_gridview);
        backIv = findViewById(R.id.paint_custom_back_iv);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // Created before the adapter and before the cache read, because the adapter holds this
        // same list and the parser fills it.
        datas = new ArrayList<>();


        // adapter的数据 ->JSON请求的数据
        adapter = new AbsAdapter<JavaBean>(this, datas, R.layout.huiben_grid_item) {
            @Override
            public void showData(AbsAdapter.ViewHolder vHolder, JavaBean data, int position) {
                ImageView imageView = (ImageView) vHolder.getView(R.id.fg_class_out_item_img);
                // Each cell loads the media host followed by the item's photo path (Javabean3).
                GlidLoad.loadPortraitSquareCover(context, "http://media-store.example/"+data.getJavabean3(), imageView, 3.0f,65);
            }
        };
        animateGrid.setAdapter(adapter);
        animateGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(PaintCustomActivity.this, PanitListActivity.class);
                // The category id (Javabean1) goes under paintBtnId and its name (Javabean2) under
                // title.
                intent.putExtra("paintBtnId", datas.get(position).getJavabean1());//跟进id去请求传递id动画列表
                Log.e("intent传出的paintBtnId", "===========" + datas.get(position).getJavabean1());
                intent.putExtra("title", datas.get(position).getJavabean2());
                startActivity(intent);

            }
        });
        // With a cache, the grid shows stored data at once and the request then refreshes it.
        // Without one, the grid stays empty until the request succeeds.
        if (JsonSaveUtils.fileIsExists(this, "PaintCustomActivity")){
            String fileJson =JsonSaveUtils.readTextFile(this, "PaintCustomActivity");
            Log.e("本地读取的json =======", "fileJson的值" +fileJson);
            parsePaintCustomActivityJson(fileJson);
            initData(page);
        }else {
            initData(page);
        }
    }

    private void initData(final int page) {
        OkHttpUtil okHttpUtil = new OkHttpUtil(this);
        String url = "http://app-server.example/app/consulateInfo/findAllPaintColumnInfo?&pageIndex=" + page + "&pageSize=10";
        okHttpUtil.get(url, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {

                // The raw response is cached before it is parsed, so even a body that fails to
                // parse replaces the previous cache.
                JsonSaveUtils.saveToSDCard(PaintCustomActivity.this, "PaintCustomActivity", data);
                // Clearing first means cached items are replaced rather than duplicated. For
                // example, 3 cached items followed by a 5-item response leave exactly 5 in the
                // grid.
                datas.clear();
                parsePaintCustomActivityJson(data);
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    private void parsePaintCustomActivityJson(String data){
        JSONObject jsonObject;
        // Starts as an empty array so that the length check below still works when parsing fails
        // before result is read.
        JSONArray jsonArray = new JSONArray();
        try {
            jsonObject = new JSONObject(data);

            jsonArray = jsonObject.getJSONArray("result");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject json_array = jsonArray.getJSONObject(i);
                JavaBean javaBean = new JavaBean();
                javaBean.setJavabean1(json_array.getString("id"));
                javaBean.setJavabean2(json_array.getString("name"));
                javaBean.setJavabean3(json_array.getString("photo"));
                datas.add(javaBean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (jsonArray.length()==0){
            Log.e("page", "==========="+page);
        }
        // Called even after an error, so the grid shows whatever was added, or the cleared list.
        adapter.notifyDataSetChanged();
    }
}
