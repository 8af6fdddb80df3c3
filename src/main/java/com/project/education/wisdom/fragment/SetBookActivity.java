/*
 * Fetches the list of reading columns and builds one tab and one ClassOutCoustomFragment page per
 * column. ButterKnife binds the views after setContentView, initView links the ViewPager and
 * TabLayout in both directions, and initData issues the GET request. On success the tabs,
 * fragments and adapter are created; on error the LoadingLayout shows its error state and its
 * retry listener calls initData again.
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
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.ViewPageAdapter;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.view.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SetBookActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener, TabLayout.OnTabSelectedListener {
    @BindView(R.id.library_back2)
    RelativeLayout back;

    Unbinder unbinder;
    private List<Fragment> fragments;
    private ViewPageAdapter adapter;

    @BindView(R.id.fg_class_out_tablayout)
    TabLayout fgClassOutTablayout;
    @BindView(R.id.fg_class_out_viewPage)
    ViewPager fgClassOutViewPage;

    @BindView(R.id.fg_class_out_loadinglayout)
    LoadingLayout fgClassOutLoadinglayout;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_class_out2);
        // Binding comes after setContentView so the annotated fields can be found in the inflated
        // layout.
        ButterKnife.bind(this);
        // Listeners are attached before initData so they are in place when tabs and pages are
        // added.
        initView();

        initData();
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    private void initData() {
        OkHttpUtil okHttpUtil = new OkHttpUtil(this);
        okHttpUtil.get("http://edu-api.example/app/outside/listOutsideColumnInfo", new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String data) throws JSONException {
                Log.e("课外阅读栏目","============="+data);
                JSONObject jsonObject = new JSONObject(data);
                JSONArray jsonArray = jsonObject.getJSONArray("result");
                fragments = new ArrayList<>();
                for(int i=0;i<jsonArray.length();i++){
                    JSONObject json_result = jsonArray.getJSONObject(i);
                    String id = json_result.getString("id");
                    String name = json_result.getString("name");
                    // The column id goes to the page and the name to the tab, so the i-th tab
                    // matches the i-th page.
                    fragments.add(ClassOutCoustomFragment.newInstance(id));
                    fgClassOutTablayout.addTab(fgClassOutTablayout.newTab().setText(name));
                }
                adapter = new ViewPageAdapter(getSupportFragmentManager(), fragments);
                fgClassOutViewPage.setAdapter(adapter);
                //保留所有栏目页面
                fgClassOutViewPage.setOffscreenPageLimit(fragments.size());
                fgClassOutLoadinglayout.showContent();
            }

            @Override
            public void onError(String msg) {
                fgClassOutLoadinglayout.showError();
            }
        });
        /**
         * 网络异常后 重试
         */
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
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        // Keeps the tab in step with a swipe; it assumes a tab exists at every page position,
        // which holds since both are added in the same loop.
        fgClassOutTablayout.getTabAt(position).select();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Selecting the tab that is already current fires onTabReselected instead, so the two
        // listeners do not call each other in a loop.
        fgClassOutViewPage.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
