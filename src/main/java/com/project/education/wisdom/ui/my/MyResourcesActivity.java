/*
 * Two-page screen: a TabLayout with two tabs sits over a ViewPager holding two fragments. Tab i is
 * shown with fragment i, because both lists are filled in the same order. The activity listens to
 * both widgets and keeps them in step. Picking a tab moves the pager, and swiping the pager
 * selects the matching tab.
 */
package com.project.education.wisdom.ui.my;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.ViewPageAdapter;
import com.project.education.wisdom.fragment.resource.ResourceBookFragment;
import com.project.education.wisdom.fragment.resource.ResourceVideoFragment;
import com.project.education.wisdom.ui.commonality.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 已购资源
 */
public class MyResourcesActivity extends BaseActivity implements ViewPager.OnPageChangeListener, TabLayout.OnTabSelectedListener {


    @BindView(R.id.my_resource_tablayout)
        TabLayout myResourceTablayout;
    @BindView(R.id.my_resource_viewPage)
        ViewPager myResourceViewPage;
    private ViewPageAdapter adapter;
    private List<Fragment> fragments;
    /**
     * Looked up with findViewById rather than bound, so it must exist in the layout set in
     * onCreate.
     */
    private TextView tv_title;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_resources);
        // Binding must come before initView, which uses the bound tab layout and pager.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tv_title = findViewById(R.id.title_context);
        tv_title.setText("已购资源");
        fragments = new ArrayList<>();
        // Book fragment at index 0 and video fragment at index 1, matching the order the tabs are
        // added below.
        fragments.add(new ResourceBookFragment());
        fragments.add(new ResourceVideoFragment());
        myResourceTablayout.addTab(myResourceTablayout.newTab().setText("书籍"));
        myResourceTablayout.addTab(myResourceTablayout.newTab().setText("视频"));
        adapter = new ViewPageAdapter(getSupportFragmentManager(),fragments);
        myResourceViewPage.setAdapter(adapter);
        // With a limit equal to the page count (2), neither fragment's page is dropped from the
        // pager when the other is shown.
        myResourceViewPage.setOffscreenPageLimit(fragments.size());
        myResourceViewPage.addOnPageChangeListener(this);
        myResourceTablayout.setOnTabSelectedListener(this);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The tab's position is used directly as the pager index. This relies on tabs and
        // fragments sharing order.
        myResourceViewPage.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Selecting the tab fires onTabSelected, which then asks the pager for the page it is
        // already showing.
        myResourceTablayout.getTabAt(position).select();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
