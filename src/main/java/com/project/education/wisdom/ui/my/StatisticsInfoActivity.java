/*
 * Shows two tabbed reading-statistics sections on a portrait screen, each a TabLayout paired with
 * a ViewPager of fragments. initView builds the first section from three fixed tabs whose pages
 * get the arguments 1, 2 and 3. initData fills the second section from a server response, with one
 * tab and one fragment for each entry in its "result" array. Views are bound with ButterKnife
 * before anything reads them, and the stored user id is the only part of the request that varies.
 * In both sections, page and tab listeners keep the selected tab and the visible page at the same
 * index.
 */
package com.project.education.wisdom.ui.my;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.ViewPageAdapter;
import com.project.education.wisdom.fragment.staticsinfo.AppReadInterestFragment;
import com.project.education.wisdom.fragment.staticsinfo.AppReadTimeFragment;
import com.project.education.wisdom.utils.DefaultShared;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.utils.StatusBarUtils;
import com.project.education.wisdom.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StatisticsInfoActivity extends AppCompatActivity {

    @BindView(R.id.padinfo_title_rl)
    RelativeLayout mPadInfoTitleRelative;
    @BindView(R.id.title_left)
    LinearLayout mPadInfoTitleBack;
    @BindView(R.id.padinfo_readtime_tablayout)
    TabLayout mReadTimeTabLayout;
    @BindView(R.id.padinfo_interest_tablayout)
    TabLayout mReadInterestTabLayout;
    @BindView(R.id.padinfo_readtime_viewPage)
    ViewPager mReadTimeViewPage;
    @BindView(R.id.padinfo_interest_viewPage)
    ViewPager mReadInterestViewPage;
    /**
     * Pages of the fixed section; page i belongs to tab i of mReadTimeTabLayout because both are
     * added in the same order.
     */
    private List<Fragment> fragmentsPie;
    /**
     * Pages of the server-driven section, appended in the response callback in step with the tabs
     * of mReadInterestTabLayout.
     */
    private List<Fragment> fragmentsBar;
    private ViewPageAdapter pieViewPageAdapter;
    private ViewPageAdapter barViewPageAdapter;
    /**
     * User id read in onCreate and sent as userInfo.id in the statistics query.
     */
    private String userId = "";


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statisticsinfo);
        // Binding must come before the status-bar calls and initView, because they read the bound
        // view fields, which would otherwise still be null.
        ButterKnife.bind(this);
        // Both lists are created here because initView and the response callback add to them.
        fragmentsPie = new ArrayList<>();
        fragmentsBar = new ArrayList<>();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        StatusBarUtils.setStatusBarTranslucent(this);
        StatusBarUtils.StatusBarLightMode(this);
        StatusBarUtils.setStatusBarTextColor(this);
        StatusBarUtils.setStatusBarColor(this, R.color.colorTheme);
        // Uses the bound title bar, so it depends on the binding above.
        StatusBarUtils.marginStatus(this, mPadInfoTitleRelative);
        userId = DefaultShared.getStringValue(this, "id", "");

        // initView sets the interest tab mode and both pairs of sync listeners; initData then
        // requests the entries that fill the interest section.
        initView();
        initData();
    }

    private void initData() {
        OkHttpUtil http = new OkHttpUtil(this);
        // Requests reading records for the stored user with timeInterval 3. The reply is parsed as
        // a JSON object whose "result" array holds objects with a "name" string.
        String getUrl = "http://api.education.example/app/ReadingRecordInfo/findReadingRecordInfoByUserId?userInfo.id=" + userId + "&timeInterval=" + 3;
        http.get(getUrl, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String data) throws JSONException {
                String result = data;
                JSONObject object = new JSONObject(result);
                JSONArray array = object.getJSONArray("result");
                // Each entry yields one fragment and one tab with the same name, so fragment i and
                // tab i always line up. For example, a two-entry array gives two tabs and a
                // two-page adapter, and an empty array leaves both empty.
                for (int i = 0; i < array.length(); i++) {
                    JSONObject jsonObject = array.getJSONObject(i);
                    String name = jsonObject.getString("name");
                    fragmentsBar.add(AppReadInterestFragment.newInstance(name));
                    mReadInterestTabLayout.addTab(mReadInterestTabLayout.newTab().setText(name));
                }
                // The adapter is built only after the loop, so it receives the complete list.
                barViewPageAdapter = new ViewPageAdapter(getSupportFragmentManager(), fragmentsBar);
                mReadInterestViewPage.setAdapter(barViewPageAdapter);
                // Setting the limit to the page count keeps every page's fragment alive once
                // created, instead of recreating it when it is swiped away.
                mReadInterestViewPage.setOffscreenPageLimit(fragmentsBar.size());
            }

            @Override
            public void onError(String msg) {
                Log.e("onError", "=============onError");
                ToastUtils.showErrorToasty(StatisticsInfoActivity.this, msg);
            }
        });
    }

    private void initView() {
        mPadInfoTitleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsInfoActivity.this.finish();
            }
        });

        // The three pages receive 1, 2 and 3 in the same order as the three tabs added below, so
        // page i belongs to tab i.
        fragmentsPie.add(AppReadTimeFragment.newInstance(1));
        fragmentsPie.add(AppReadTimeFragment.newInstance(2));
        fragmentsPie.add(AppReadTimeFragment.newInstance(3));
        mReadTimeTabLayout.addTab(mReadTimeTabLayout.newTab().setText("每天"));
        mReadTimeTabLayout.addTab(mReadTimeTabLayout.newTab().setText("每周"));
        mReadTimeTabLayout.addTab(mReadTimeTabLayout.newTab().setText("每月"));
        // Fixed mode spreads the three tabs across the width; the interest strip scrolls because
        // its tab count depends on the response.
        mReadTimeTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mReadInterestTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        pieViewPageAdapter = new ViewPageAdapter(getSupportFragmentManager(), fragmentsPie);
        mReadTimeViewPage.setAdapter(pieViewPageAdapter);
        mReadTimeViewPage.setOffscreenPageLimit(fragmentsPie.size());
        // Swiping selects the tab at the new page index; getTabAt(i) finds a tab because tabs and
        // pages have the same count.
        mReadTimeViewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                mReadTimeTabLayout.getTabAt(i).select();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Tapping a tab, or tapping the selected one again, moves the pager to that tab's index.
        mReadTimeTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mReadTimeViewPage.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                mReadTimeViewPage.setCurrentItem(tab.getPosition());
            }
        });

        // Same page-to-tab sync for the interest section; it relies on the callback having added
        // as many tabs as pages.
        mReadInterestViewPage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                mReadInterestTabLayout.getTabAt(i).select();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Tab-to-page sync for the interest section, including reselection.
        mReadInterestTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mReadInterestViewPage.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                mReadInterestViewPage.setCurrentItem(tab.getPosition());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
