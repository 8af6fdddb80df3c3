/*
 * Shows one tab and one page for each subject of the grade passed in the launching intent, filling
 * a TabLayout and a ViewPager of DelayFragment pages from a JSON list. initView reads the intent
 * extras and wires the tab and page listeners. If a cached response exists for this grade it is
 * rendered at once, and then initData fetches fresh data. initData saves each successful response
 * under a key built from the grade before parsing it, so a later launch can render from that copy
 * first. parseDelayActivityJson rebuilds the tabs, the fragment list and the adapter on every
 * call, and the two listeners keep the selected tab and page in step.
 */
package com.project.education.wisdom.ui.classin;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.ViewPageAdapter;
import com.project.education.wisdom.fragment.DelayFragment;
import com.project.education.wisdom.ui.commonality.BaseActivity;
import com.project.education.wisdom.utils.JsonSaveUtils;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.view.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 按年级展示科目标签页的 activity
 */

public class DelayActivity extends BaseActivity implements TabLayout.OnTabSelectedListener, ViewPager.OnPageChangeListener
{

    /**
     * Holds one tab per subject, and tab i always belongs to fragment i because both are created
     * in the same loop iteration.
     */
    @BindView(R.id.delay_tablayout)
    TabLayout delayTablayout;
    @BindView(R.id.delay_viewPage)
    ViewPager delayViewPage;
    private ViewPageAdapter adapter;
    /**
     * Replaced with a new list on every parse, so pages from an earlier parse are not kept.
     */
    private List<Fragment> fragments;

    private TextView tv_title;
    private String title = "";
    @BindView(R.id.delay_fg_ll_loadinglayout)
    LoadingLayout delayFgLlLoadinglayout;
    /**
     * Grade value from the intent's "type" extra, used both in the request query and in the cache
     * key "DelayActivity" + type, and stays "" until initView runs.
     */
    private String type = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delay);
        ButterKnife.bind(this);
        // initView must run after ButterKnife.bind because it reads the bound tab layout, pager
        // and loading layout.
        initView();
    }

    private void initData()
    {
        OkHttpUtil okHttpUtil = new OkHttpUtil(this);
        // The grade is concatenated into the query string, so a missing "type" extra (null from
        // getStringExtra) is sent as the text "null".
        okHttpUtil.get("http://api.app-host.example/app/readClass/findGradeSubjectInfoByGrade?grade=" + type, new OkHttpUtil.HttpCallback()
        {
            @Override
            public void onStart()
            {
            }

            @Override
            public void onSuccess(String data) throws JSONException
            {
                Log.e("阶段", "=============" + data);
                // The raw response is saved before parsing, so the cache holds what the server
                // sent even when parsing then fails.
                JsonSaveUtils.saveToSDCard(DelayActivity.this, "DelayActivity" + type, data);
                parseDelayActivityJson(data);
            }

            @Override
            public void onError(String msg)
            {
                delayFgLlLoadinglayout.showError();
            }
        });
    }

    private void parseDelayActivityJson(String data)
    {
        try
        {
            // Expects an object whose "result" array holds items with string "id" and "subject";
            // any missing key throws JSONException and lands in the catch block.
            JSONObject json = new JSONObject(data);
            JSONArray jsonArray = json.getJSONArray("result");
            fragments = new ArrayList<>();
            // Clearing the tabs first matters because this method runs twice when a cache exists
            // (once for the cache, once for the network), and the second run would otherwise
            // append a duplicate set of tabs.
            delayTablayout.removeAllTabs();
            for (int i = 0; i < jsonArray.length(); i++)
            {
                JSONObject json_result = jsonArray.getJSONObject(i);
                String id = json_result.getString("id");
                String name = json_result.getString("subject");
                // The fragment receives the subject id, while the tab shows the subject name;
                // adding both in one pass keeps positions aligned, e.g. the third tab selects the
                // third fragment.
                fragments.add(DelayFragment.newInstance(id));
                delayTablayout.addTab(delayTablayout.newTab().setText(name));
            }
            //ViewPage和Fragment绑定，并且传递参数进入fragment
            adapter = new ViewPageAdapter(getSupportFragmentManager(), fragments);
            delayViewPage.setAdapter(adapter);
            // Setting the limit to the page count keeps every subject page alive; with 5 subjects
            // the limit is 5.
            delayViewPage.setOffscreenPageLimit(fragments.size());
            delayFgLlLoadinglayout.showContent();
        } catch (JSONException e)
        {
            e.printStackTrace();
            // A malformed cached file also ends here, but in the cache branch the network request
            // still follows and can replace the error view.
            delayFgLlLoadinglayout.showError();
        }

    }

    private void initView()
    {
        tv_title = findViewById(R.id.title_context);
        title = getIntent().getStringExtra("title");
        tv_title.setText(title);
        type = getIntent().getStringExtra("type");
        delayViewPage.addOnPageChangeListener(this);
        delayTablayout.setOnTabSelectedListener(this);

        // 先显示本地缓存，再请求最新数据
        if (JsonSaveUtils.fileIsExists(this, "DelayActivity" + type))
        {
            String fileJson = JsonSaveUtils.readTextFile(this, "DelayActivity" + type);
            Log.e("本地读取的json =======", "fileJson的值" + fileJson);
            parseDelayActivityJson(fileJson);
            initData();
        } else
        {
            initData();
        }
        delayFgLlLoadinglayout.setRetryListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Switches back to the loading view and repeats the request; only a successful
                // parse calls showContent.
                delayFgLlLoadinglayout.showLoading();
                initData();
            }
        });
    }


//    ---------------------------------------交互从这里开始--------------------------------------------------

    @Override
    public void onTabSelected(TabLayout.Tab tab)
    {
        // Tab to page direction of the two-way sync.
        delayViewPage.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab)
    {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab)
    {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {

    }

    @Override
    public void onPageSelected(int position)
    {
        // Page to tab direction; selecting the tab fires onTabSelected, which sets the pager to
        // the same position, so the loop stops there.
        delayTablayout.getTabAt(position).select();
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {

    }

}
