/*
 * Shows the user's orders as five swipeable pages, one per order status, with a tab strip kept in
 * step with the pager. initView creates the tabs and one OrderFragment per tab in the same order,
 * so tab index i always pairs with fragment index i. The page-change and tab-select listeners then
 * mirror each other's selection in both directions.
 */
package com.project.education.wisdom.ui.my;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.ViewPageAdapter;
import com.project.education.wisdom.fragment.OrderFragment;
import com.project.education.wisdom.utils.StatusBarCompat;

import java.util.ArrayList;
import java.util.List;

/*
 * 订单
 */
public class OrderActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener, TabLayout.OnTabSelectedListener {

    @BindView(R.id.order_tablayout)
    TabLayout orderTablayout;
    @BindView(R.id.order_viewPage)
    ViewPager orderViewPage;

    private List<Fragment> fragments;
    private ViewPageAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        ButterKnife.bind(this);
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.read_start_btn_normal));
        initView();
    }

    private void initView() {
        fragments = new ArrayList<>();

        orderTablayout.addTab(orderTablayout.newTab().setText("全部订单"));
        orderTablayout.addTab(orderTablayout.newTab().setText("待付款"));
        orderTablayout.addTab(orderTablayout.newTab().setText("待发货"));
        orderTablayout.addTab(orderTablayout.newTab().setText("待收货"));
        orderTablayout.addTab(orderTablayout.newTab().setText("已完成"));

        // Each fragment gets a status code that matches its tab: the empty string for all orders,
        // then "1" to "4" for pending payment, pending shipment, pending receipt and completed.
        // The listeners match tabs and pages by index only, so adding or reordering a tab needs
        // the same change here.
        fragments.add(OrderFragment.newInstance(""));
        fragments.add(OrderFragment.newInstance("1"));
        fragments.add(OrderFragment.newInstance("2"));
        fragments.add(OrderFragment.newInstance("3"));
        fragments.add(OrderFragment.newInstance("4"));

        adapter = new ViewPageAdapter(getSupportFragmentManager(), fragments);
        orderViewPage.setAdapter(adapter);//为ViewPager加载适配器
        // The limit is five, which covers every page, so all fragments stay created and switching
        // tabs never rebuilds one.
        orderViewPage.setOffscreenPageLimit(fragments.size());//设置ViewPage允许预加载的页面数
        orderViewPage.addOnPageChangeListener(this);//为ViewPager绑定页面滑动监听器


        orderTablayout.setOnTabSelectedListener(this);//为TabLayout添加点击监听器
    }

    /**
     * The top-bar return button closes this activity.
     */
    @OnClick(R.id.topbar_return)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Swiping selects the matching tab. That fires onTabSelected, whose setCurrentItem targets the
     * page already shown, so the pager ignores it and the two listeners do not loop.
     */
    @Override
    public void onPageSelected(int position) {
        orderTablayout.getTabAt(position).select();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * A tab tap moves the pager. The pager's onPageSelected then selects this same tab again, and
     * that call lands in the empty onTabReselected.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        orderViewPage.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
