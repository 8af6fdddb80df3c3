/*
 * Hosts a three-tab screen whose ViewPager pages show all posts, the user's own posts and followed
 * posts, with a close button and a publish button. initView reads the stored user id, builds
 * the fragments and tabs in matching order, and registers the activity with both widgets. A swipe
 * selects the tab at the same index and a tab tap moves the pager, keeping the two in step.
 * Publish opens FabiaoActivity when a user id is stored, and otherwise opens LoginActivity.
 */
package com.project.education.wisdom.yuanchuang;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.ViewPageAdapter;
import com.project.education.wisdom.ui.commonality.LoginActivity;
import com.project.education.wisdom.utils.DefaultShared;
import com.project.education.wisdom.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class ShuyouquanActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener, TabLayout.BaseOnTabSelectedListener {
    //我的资源
    private ViewPager myResourceViewPage;
    private TabLayout myResourceTablayout;
    /**
     * Fragment at index i belongs to tab i; the listeners below rely on the two lists having equal
     * length.
     */
    private List<Fragment> fragments;
    private ViewPageAdapter adapter;
    private ImageView imageView, imageView2;
    /**
     * Read in initView and read again on each publish tap.
     */
    private String userId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shuyouquan_activity);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        userId = DefaultShared.getStringValue(this, "id", "");
        myResourceTablayout = findViewById(R.id.shuyouquan_tablayout);
        myResourceViewPage = findViewById(R.id.shuyouquan_viewPage);
        imageView = findViewById(R.id.shuyouquan_cancel);
        imageView2 = findViewById(R.id.shuyouquan_fabu);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        imageView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                userId = DefaultShared.getStringValue(ShuyouquanActivity.this, "id", "");
                // Chooses by whether StringUtil.isNull treats the stored id as null.
                if (!StringUtil.isNull(userId)) {
                    Intent intent = new Intent(ShuyouquanActivity.this,FabiaoActivity.class);//发表
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(ShuyouquanActivity.this,LoginActivity.class);
                    // Tags this login launch with Where set to "fabiao".
                    intent.putExtra("Where", "fabiao");
                    startActivity(intent);
                }
            }
        });
        // The order here (all, mine, followed) must match the tab titles added below.
        fragments = new ArrayList<>();
        fragments.add(new EntireShuyouquanFragment());//全部
        fragments.add(new MeShuyouquanFragment());//我的
        fragments.add(new AttentionShuyouquanFragment());//关注
        //初始化title的顺序，大小必须和Fragment的数量一致
        myResourceTablayout.addTab(myResourceTablayout.newTab().setText("全部"));
        myResourceTablayout.addTab(myResourceTablayout.newTab().setText("我的"));
        myResourceTablayout.addTab(myResourceTablayout.newTab().setText("关注"));
        // The adapter serves the pages from this same fragment list.
        adapter = new ViewPageAdapter(getSupportFragmentManager(), fragments);
        myResourceViewPage.setAdapter(adapter);
        //第一步：给viewPager添加页面滑动监听
        myResourceViewPage.addOnPageChangeListener(this);
        //第二步：给TabLayout添加Tab选择监听
        myResourceTablayout.setOnTabSelectedListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // getTabAt uses the page index directly, which works only while tab and page counts match.
        myResourceTablayout.getTabAt(position).select();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Moving the pager fires onPageSelected, which selects the tab that is already selected;
        // that goes to the empty onTabReselected, so the two listeners do not loop.
        myResourceViewPage.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
