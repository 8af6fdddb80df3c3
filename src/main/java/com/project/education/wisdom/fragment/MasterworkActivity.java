/*
 * Fetches the list of masterwork columns and shows one tab and one fragment page per column,
 * keeping the ViewPager and TabLayout selections in step. ButterKnife binds the views after
 * setContentView. initView then wires the pager, tab and back-button listeners before initData
 * starts the request. The loading layout shows content on success, or an error state that retries
 * on click.
 */
package com.project.education.wisdom.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.ViewPageAdapter;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.view.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MasterworkActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener, TabLayout.BaseOnTabSelectedListener{

    @BindView(R.id.fg_mastrwork_tablayout)
    TabLayout fgClassOutTablayout;            // 顶端Tabla布局
    @BindView(R.id.fg_mastrwork_viewPage)
    ViewPager fgClassOutViewPage;
    @BindView(R.id.fg_mastrwork_loadinglayout)
    LoadingLayout fgClassOutLoadinglayout;      // 正在加载的动画

    @BindView(R.id.master_image)
    ImageView master_image;
    /**
     * Rebuilt on each successful response; entry i matches the i-th tab added in the same loop.
     */
    private List<Fragment> fragments;           // fragment集合
    private ViewPageAdapter adapter;            // 适配器

    @Override
    public void onCreate( @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.masterwork_activity);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData() {
        new OkHttpUtil(this).get("http://api.example/app/masterworkInfo/listOutMasterworkColumnInfo", new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }
            @Override
            public void onSuccess(String data) throws JSONException {
                Log.e("课外阅读栏目","============="+data);
                JSONObject json = new JSONObject(data);
                JSONArray jsonArray = json.getJSONArray("result");
                fragments = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject json_result = jsonArray.getJSONObject(i);
                    String id = json_result.getString("id");
                    String name = json_result.getString("name");
                    // Fragment and tab are added in the same pass, so page i and tab i describe
                    // the same column id.
                    fragments.add(ClassOutCoustomFragment.newInstance(id));
                    fgClassOutTablayout.addTab(fgClassOutTablayout.newTab().setText(name));
                }
                adapter = new ViewPageAdapter(getSupportFragmentManager(), fragments);
                fgClassOutViewPage.setAdapter(adapter);
                // The limit equals the page count, so every column fragment stays alive while the
                // user swipes.
                fgClassOutViewPage.setOffscreenPageLimit(fragments.size());
                fgClassOutLoadinglayout.showContent();
            }

            @Override
            public void onError(String msg) {
                fgClassOutLoadinglayout.showError();
            }
        });
        // The retry listener is set again on each call; a retry shows the loader and repeats the
        // whole request.
        fgClassOutLoadinglayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fgClassOutLoadinglayout.showLoading();
                initData();
            }
        });
    }

    private void initView() {
        fgClassOutViewPage.addOnPageChangeListener(this);
        fgClassOutTablayout.setOnTabSelectedListener(this);
        master_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // A swipe selects the matching tab and onTabSelected moves the pager, so each control
        // keeps the other in step.
        fgClassOutTablayout.getTabAt(i).select();
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        fgClassOutViewPage.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
