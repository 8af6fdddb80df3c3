/*
 * Builds the collection screen: five fragments are created in a fixed order and handed, with five
 * tab labels, to setPages. setPages links a TabLayout and a ViewPager so that selecting either one
 * moves the other. Pages and labels are paired only by index, so both lists must stay the same
 * length and in the same order. setPages is static and package-private and keeps no state of its
 * own: the activity, both widgets and the pages all come in as arguments.
 */
package com.project.education.wisdom.ui.my;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.ViewPageAdapter;
import com.project.education.wisdom.fragment.collect.CollectAudioFragment;
import com.project.education.wisdom.fragment.collect.CollectBookFragment;
import com.project.education.wisdom.fragment.collect.CollectFragment;
import com.project.education.wisdom.fragment.collect.CollectPictureFragment;
import com.project.education.wisdom.fragment.collect.CollectVideoFragment;
import com.project.education.wisdom.ui.commonality.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏: the five collection lists (news, books, audio, pictures, videos) as tabs over a pager.
 */
public class MyCollectActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collect);
        ((TextView) findViewById(R.id.title_context)).setText("我的收藏");
        // Fragment i becomes the page behind the i-th label passed below.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new CollectFragment());
        fragments.add(new CollectBookFragment());
        fragments.add(new CollectAudioFragment());
        fragments.add(new CollectPictureFragment());
        fragments.add(new CollectVideoFragment());
        setPages(this, (TabLayout) findViewById(R.id.my_collect_tablayout), (ViewPager) findViewById(R.id.my_collect_viewPage),
                fragments, "资讯", "书籍", "音频", "图片", "视频");
    }

    /**
     * One tab per fragment, in the same order, with tab and page kept in step both ways.
     */
    static void setPages(AppCompatActivity activity, final TabLayout tabLayout, final ViewPager viewPager,
                         List<Fragment> fragments, String... names) {
        // Tabs are added before any listener is attached, so the automatic selection of the first
        // tab does not move the pager.
        for (String name : names) {
            tabLayout.addTab(tabLayout.newTab().setText(name));
        }
        // The pages are managed by the activity's own support FragmentManager.
        viewPager.setAdapter(new ViewPageAdapter(activity.getSupportFragmentManager(), fragments));
        // The limit equals the page count, 5 here, so every page stays alive once it is created
        // and switching tabs never rebuilds one.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // A swipe selects tab i, which calls setCurrentItem(i) on the page already shown;
                // that fires no new page change, so the two listeners do not loop.
                tabLayout.getTabAt(position).select();
            }
        });
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab position i opens page i, which is correct only while the names and fragments
                // line up.
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            // A second tap on the current tab does nothing.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }
}
