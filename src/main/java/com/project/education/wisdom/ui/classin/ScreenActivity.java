/*
 * Filter screen that sets its title, fills a ListView through ScreenAdapter with six blank
 * JavaBean rows, and requests the category list. initView runs first so the list is in place
 * before the request starts. The request callbacks only log the response body and do not change
 * the list.
 */
package com.project.education.wisdom.ui.classin;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.ScreenAdapter;
import com.project.education.wisdom.bean.JavaBean;
import com.project.education.wisdom.ui.commonality.BaseActivity;
import com.project.education.wisdom.utils.OkHttpUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 类的功能描述：   筛选 activity
 */

public class ScreenActivity extends BaseActivity {

    private TextView tv_title;
    @BindView(R.id.screen_listView)
    ListView screenListView;
    private ScreenAdapter adapter;
    /**
     * Shared with the adapter; the row count is whatever this list holds.
     */
    private List<JavaBean> datas;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen);
        ButterKnife.bind(this);
        initView();
        // The request starts after initView, and its callbacks leave the list and the title as
        // they are.
        initData();
    }

    private void initData() {
        OkHttpUtil okHttpUtil = new OkHttpUtil(this);
        okHttpUtil.get("http://api.app-host.example/app/readClass/findCategory", new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String data) throws JSONException {

                // The response body is written to the log only; nothing here parses it or updates
                // datas.
                Log.e("筛选返回", "=========" + data);
            }

            @Override
            public void onError(String msg) {
            }
        });

    }

    private void initView() {
        tv_title = findViewById(R.id.title_context);
        tv_title.setText("筛选");

        datas = new ArrayList<>();
        // Six empty JavaBean instances, so the list always shows exactly six rows.
        for (int i = 0; i < 6; i++) {
            datas.add(new JavaBean());
        }
        adapter = new ScreenAdapter(this, datas);
        screenListView.setAdapter(adapter);
    }
}
