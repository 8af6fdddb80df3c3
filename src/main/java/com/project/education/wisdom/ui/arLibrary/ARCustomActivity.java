/*
 * Shows a grid of columns, each with a name and a cover image, fetched as the first page of ten
 * from a list endpoint. onCreate binds views, then initView creates the shared list and its
 * adapter and wires the back and item clicks, and only then initData requests the page. The
 * network callback appends parsed items to that same list and refreshes the adapter. Tapping an
 * item opens AnimateListActivity with the item's id and name as extras.
 */
package com.project.education.wisdom.ui.arLibrary;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.AbsAdapter;
import com.project.education.wisdom.bean.JavaBean;
import com.project.education.wisdom.ui.animateLibrary.AnimateListActivity;
import com.project.education.wisdom.utils.GlidLoad;
import com.project.education.wisdom.utils.OkHttpUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ARCustomActivity extends AppCompatActivity {

    private GridView animateGrid;
    private ImageView backIv;

    /**
     * Renders datas through the fg_class_out_item row layout; it only sees appended items after
     * notifyDataSetChanged.
     */
    private AbsAdapter<JavaBean> adapter;
    /**
     * Shared between the adapter, the click handler and the network callback; list positions map
     * one-to-one to grid positions.
     */
    private List<JavaBean> datas;
    /**
     * Never changed in this class, so every request asks for page 1.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_animate_custom);
        ButterKnife.bind(this);
        initView();
        // Must follow initView, because the response callback writes into datas and adapter, which
        // initView creates.
        initData(page);
    }

    private void initView() {
        animateGrid = findViewById(R.id.animate_custom_gridview);
        backIv = findViewById(R.id.animate_custom_back_iv);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The adapter keeps this list rather than a copy of its contents, which is why the
        // callback adds to datas directly and then only calls notifyDataSetChanged.
        datas = new ArrayList<>();
        adapter = new AbsAdapter<JavaBean>(this, datas, R.layout.fg_class_out_item) {
            @Override
            public void showData(ViewHolder vHolder, JavaBean data, int position) {

                ImageView imageView = (ImageView) vHolder.getView(R.id.fg_class_out_item_img);
                TextView tv_name = (TextView) vHolder.getView(R.id.fg_class_out_item_tv_name);
                tv_name.setText(data.getJavabean2());
                // The image path from the response is relative, so it is appended to the media
                // host; an item whose photo is "a.png" loads from the host followed by "a.png".
                GlidLoad.loadPortraitSquareCover(context, "http://media.example/" + data.getJavabean3(), imageView, 3.0F, 40);
            }
        };
        animateGrid.setAdapter(adapter);
        animateGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(ARCustomActivity.this, AnimateListActivity.class);
                // The click position indexes datas directly, which holds because datas is the
                // adapter's own backing list.
                intent.putExtra("animBtnId", datas.get(i).getJavabean1());
                Log.e("intent传出的animBtnId", "===========" + datas.get(i).getJavabean1());
                intent.putExtra("title", datas.get(i).getJavabean2());
                startActivity(intent);
            }
        });
    }

    private void initData(int page) {
        // The page number and a fixed page size of 10 go into the query string; the response
        // arrives later through the callback below.
        new OkHttpUtil(this).get("http://api.example/app/consulateInfo/findAllComicColumnInfo?&pageIndex=" + page + "&pageSize=10", new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                JSONObject json = new JSONObject(data);
                // getJSONArray throws JSONException if "result" is missing or not an array, and
                // onSuccess passes that exception back to OkHttpUtil.
                JSONArray jsonArray = json.getJSONArray("result");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject json_array = jsonArray.getJSONObject(i);

                    JavaBean javaBean = new JavaBean();
                    javaBean.setJavabean1(json_array.getString("id"));
                    //科目名称
                    javaBean.setJavabean2(json_array.getString("name"));
                    //科目展示图
                    javaBean.setJavabean3(json_array.getString("photo"));
                    // Items are appended, so calling initData again would add to the grid rather
                    // than replace it.
                    datas.add(javaBean);
                }
                // An empty page changes nothing on screen; it is only logged.
                if (jsonArray.length() == 0) {
                    Log.e("page", "===========" + page);
                }
                adapter.notifyDataSetChanged();
            }

            // Failures are ignored, so the grid stays as it was and no error is shown.
            @Override
            public void onError(String msg) {
            }
        });
    }
}
