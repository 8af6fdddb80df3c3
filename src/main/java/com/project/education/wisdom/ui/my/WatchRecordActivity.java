/*
 * Shows the reading records by reusing the collection screen's layout with a different title. It
 * builds two record fragments and hands them, with matching tab labels, to
 * MyCollectActivity.setPages, which links the tabs to the pager.
 */
package com.project.education.wisdom.ui.my;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.project.education.wisdom.R;
import com.project.education.wisdom.fragment.NewWatchRecordFragment;
import com.project.education.wisdom.ui.commonality.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 阅读记录: the read books and the watched videos, one NewWatchRecordFragment per record type
 * ("1" books, "2" videos), as tabs over a pager.
 */
public class WatchRecordActivity extends BaseActivity {

    @BindView(R.id.my_collect_tablayout)
    TabLayout myCollectTablayout;
    @BindView(R.id.my_collect_viewPage)
    ViewPager myCollectViewPage;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The collection layout is reused, which is why the bound views carry my_collect ids.
        setContentView(R.layout.activity_my_collect);
        // Binding must follow setContentView, or the views cannot be found.
        ButterKnife.bind(this);
        ((TextView) findViewById(R.id.title_context)).setText("阅读记录");
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(NewWatchRecordFragment.newInstance("1"));
        fragments.add(NewWatchRecordFragment.newInstance("2"));
        // Labels pair with fragments by position: the first fragment shows under "书籍", the second
        // under "视频".
        MyCollectActivity.setPages(this, myCollectTablayout, myCollectViewPage, fragments, "书籍", "视频");
    }
}
