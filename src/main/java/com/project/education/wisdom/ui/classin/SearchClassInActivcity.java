/*
 * Search screen for course material: the typed text is posted with a page index and page size to a
 * list endpoint, and each returned item becomes a JavaBean shown by a RecyclerView adapter. Items
 * of type "1" are books and items of type "2" are videos. Each type fills different bean slots,
 * uses a different row layout and opens a different details screen. The search button,
 * pull-to-refresh and load-more all go through initData, sharing the datas list, the page counter
 * and the last submitted query. Tapping an item first reports a view through intaddBrowseNumber
 * and then starts the matching details activity.
 */
package com.project.education.wisdom.ui.classin;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.AbsReAdapter;
import com.project.education.wisdom.bean.JavaBean;
import com.project.education.wisdom.ui.commonality.BookDetailsActivity;
import com.project.education.wisdom.ui.politics.VideoDetailsActivity;
import com.project.education.wisdom.utils.GlidLoad;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.utils.StatusBarCompat;
import com.project.education.wisdom.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchClassInActivcity extends AppCompatActivity
{
    @BindView(R.id.search_img_back)
    ImageView searchImgBack;
    @BindView(R.id.search_edittext)
    EditText searchEdittext;
    @BindView(R.id.search_tv_search)
    TextView searchTvSearch;
    @BindView(R.id.search_recycleview)
    RecyclerView searchRecycleview;
    @BindView(R.id.search_refreshLayout)
    SmartRefreshLayout searchRefreshLayout;
    /**
     * Built over datas, so every change to datas must be followed by notifyDataSetChanged.
     */
    private AbsReAdapter<JavaBean> adapter;
    private List<JavaBean> datas;
    /**
     * Index of the most recently requested page, starting at 1; it is incremented before load-more
     * requests and rolled back on their failure.
     */
    private int page = 1;
    /**
     * Trimmed query, set only when the search button is pressed with non-empty text; refresh and
     * load-more reuse it, so a pull-to-refresh before any search sends an empty name.
     */
    private String searchContent="";
//    -----------------------------分割线以上定义

    @Override

    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        //设置状态栏颜色
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorAccent));
        initView();
    }


    /**
     * The page argument is final and captured by the callback, so onError can compare it with the
     * page field as it is when the reply arrives.
     */
    private void initData(final int page)
    {
        Map<String, Object> map = new HashMap<>();
        // Requests 15 items per page with the 1-based page index and the current query as "name".
        map.put("pageSize", 15);
        map.put("pageIndex", page);
        map.put("name", searchContent);
        OkHttpUtil okHttpUtil = new OkHttpUtil(this);
        okHttpUtil.post("http://api.app-host.example/app/readClass/listCoursewareInfo", map, new OkHttpUtil.HttpCallback()
        {
            @Override
            public void onStart()
            {
            }

            @Override
            public void onSuccess(String data) throws JSONException
            {
                Log.e("学习搜索返回", "=======" + data);
                // Expects an object with a "result" array; a missing key throws JSONException out
                // of onSuccess.
                JSONObject json = new JSONObject(data);
                JSONArray jsonArray = json.getJSONArray("result");
                for (int i = 0; i < jsonArray.length(); i++)
                {
                    JSONObject json_array = jsonArray.getJSONObject(i);
                    //1为书籍，2位视频
                    String type = json_array.getString("type");
                    // Bean slots: 1 outer item id, 2 type, 3 name, 4 content, 5 photo path, 6
                    // inner book or video id, 7 video URL (video only).
                    JavaBean javaBean = new JavaBean();
                    javaBean.setJavabean1(json_array.getString("id"));
                    Log.e("外层id", "=======" + json_array.getString("id"));
                    //类型
                    javaBean.setJavabean2(type);
                    //标题
                    javaBean.setJavabean3(json_array.getString("name"));
                    //内容
                    javaBean.setJavabean4(json_array.getString("content"));

//底层里面的内容

                    if ("1".equals(type))
                    {
                        // Books take their photo and inner id from the nested "bookInfo" object.
                        JSONObject json_book = json_array.getJSONObject("bookInfo");
                        //图片
                        javaBean.setJavabean5(json_book.getString("photo"));
                        //书籍id
                        javaBean.setJavabean6(json_book.getString("id"));
                    } else if ("2".equals(type))
                    {
                        // Videos take photo, inner id and "videoUrl" from "videoInfo"; for any
                        // type other than "1" or "2" slots 5 to 7 stay unset.
                        JSONObject json_video = json_array.getJSONObject("videoInfo");
                        //图片
                        javaBean.setJavabean5(json_video.getString("photo"));
                        javaBean.setJavabean6(json_video.getString("id"));
                        Log.e("内层id", "=======" + json_video.getString("id"));
                        //视频地址
                        javaBean.setJavabean7(json_video.getString("videoUrl"));
                    }
                    // Results are appended, so pages accumulate until a refresh or a new search
                    // clears the list.
                    datas.add(javaBean);
                }
                // An empty page shows a toast, but the page counter keeps its incremented value.
                if (jsonArray.length() == 0)
                {
                    ToastUtils.show(SearchClassInActivcity.this, "没有更多的搜索结果");
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String msg)
            {
                // Rolls the counter back only for a failed page above 1 that is still the latest
                // requested page: load-more moves page from 3 to 4, the request for 4 fails, and
                // page returns to 3 so the next load-more asks for 4 again.
                if (page > 1 && SearchClassInActivcity.this.page == page)
                {
                    SearchClassInActivcity.this.page = page - 1;
                }
                ToastUtils.show(SearchClassInActivcity.this, msg);
            }
        });
    }

    private void initView()
    {
        //设置列表布局
        searchRecycleview.setLayoutManager(new LinearLayoutManager(this));
        //设置高度固定，提高效率
        searchRecycleview.setHasFixedSize(true);

        datas = new ArrayList<>();
        // Every row uses fg_class_in_item, which holds one block per item type; showData shows one
        // block and hides the other.
        adapter = new AbsReAdapter<JavaBean>(searchRecycleview, datas, R.layout.fg_class_in_item)
        {

            @Override
            public void showData(ViewHolder vHolder, JavaBean data, int position, boolean isScrolling)
            {
                LinearLayout ll_item01 = (LinearLayout) vHolder.getView(R.id.fg_class_in_item_01);
                ImageView item01_img = (ImageView) vHolder.getView(R.id.fg_class_in_item_img);
                TextView item01_tv_title = (TextView) vHolder.getView(R.id.fg_class_in_item_tv_title);
                RelativeLayout rl_item02 = (RelativeLayout) vHolder.getView(R.id.fg_class_in_item_02);
                ImageView item02_img = (ImageView) vHolder.getView(R.id.fg_class_in_item_02_img);
                TextView item02_tv_title = (TextView) vHolder.getView(R.id.fg_class_in_item_02_tv_title);
                TextView item02_tv_content = (TextView) vHolder.getView(R.id.fg_class_in_item_02_tv_content);
                // Type "2" shows the video block and "1" shows the book block; the image URL is
                // the media host prefix plus slot 5. For other types neither visibility call runs.
                if ("2".equals(data.getJavabean2()))
                {
                    //视频
                    ll_item01.setVisibility(View.VISIBLE);
                    rl_item02.setVisibility(View.GONE);
                    item01_tv_title.setText(data.getJavabean3());
                    GlidLoad.SetImagView_long(SearchClassInActivcity.this, "http://media.app-host.example/" + data.getJavabean5(), item01_img);
                } else if ("1".equals(data.getJavabean2()))
                {
                    //书籍
                    ll_item01.setVisibility(View.GONE);
                    rl_item02.setVisibility(View.VISIBLE);
                    item02_tv_title.setText(data.getJavabean3());
                    item02_tv_content.setText(data.getJavabean4());
                    GlidLoad.SetImagView_book(SearchClassInActivcity.this, "http://media.app-host.example/" + data.getJavabean5(), item02_img);
                }
            }
        };
        //绑定适配器
        searchRecycleview.setAdapter(adapter);
        //Item点击监听
        adapter.setOnItemClickListener(new AbsReAdapter.OnItemClickListener()
        {
            @Override
            public void onItemClick(View view, int position)
            {
                // A view is reported for every tap with the outer id and browseType "2", whatever
                // the item type.
                Log.e("没有实体类id","======="+datas.get(position).getJavabean1());
                intaddBrowseNumber(datas.get(position).getJavabean1(), "2");
                // Type "1" opens book details; every other type, unknown ones included, opens
                // video details with slot 6 as the video id.
                if ("1".equals(datas.get(position).getJavabean2()))
                {
                    //书籍
                    Intent intent = new Intent(SearchClassInActivcity.this, BookDetailsActivity.class);
                    intent.putExtra("bookId", datas.get(position).getJavabean6());
                    intent.putExtra("feedId", datas.get(position).getJavabean1());
                    intent.putExtra("whereComeFrom", "JFLIBRARY");
                    startActivity(intent);
                } else
                {
                    //视频
                    Intent intent = new Intent(SearchClassInActivcity.this, VideoDetailsActivity.class);
                    intent.putExtra("videoId", datas.get(position).getJavabean6());
                    intent.putExtra("Id", datas.get(position).getJavabean1());
                    intent.putExtra("videoType", "2");
                    intent.putExtra("whereComeFrom", "HOME");
                    startActivity(intent);
                }
            }
        });

        searchRefreshLayout.setOnRefreshListener(new OnRefreshListener()
        {
            @Override
            public void onRefresh(RefreshLayout refreshlayout)
            {
                // Refresh empties the list, resets to page 1 and repeats the current query.
                datas.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                initData(page);
                // The indicator is told to finish after 2000 ms right after the request is sent,
                // so its end does not depend on when the response arrives.
                refreshlayout.finishRefresh(2000);
            }
        });
        searchRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener()
        {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout)
            {
                // The page is advanced before the request; onError undoes this if that request
                // fails.
                page++;
                initData(page);
                // As with refresh, the load-more indicator ends on a fixed 2000 ms delay, not on
                // the response.
                refreshlayout.finishLoadMore(2000);
            }
        });
    }

    @OnClick({R.id.search_img_back, R.id.search_tv_search})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.search_img_back:
                finish();
                break;
            case R.id.search_tv_search:
                //搜索
                searchContent = searchEdittext.getText().toString().trim();
                // Empty or whitespace-only input is rejected with a toast and leaves the current
                // list alone.
                if (!TextUtils.isEmpty(searchContent))
                {
                    // A new search clears old results and starts again from page 1 with the new
                    // query.
                    datas.clear();
                    adapter.notifyDataSetChanged();
                    page = 1;
                    initData(page);
                } else
                {
                    ToastUtils.show(SearchClassInActivcity.this, "搜索内容不能为空");
                }

                break;
        }
    }

    /***
     * 上传添加浏览量
     * @param feedId
     * @param type
     */
    private void intaddBrowseNumber(String feedId, String type)
    {
        // Sends the item id and browse type as query parameters; the reply or error is only
        // logged, and item navigation does not wait for it.
        OkHttpUtil okHttpUtil = new OkHttpUtil(this);
        okHttpUtil.get("http://api.app-host.example/app/information/addBrowseNumber?id=" + feedId + "&browseType=" + type, new OkHttpUtil.HttpCallback()
        {
            @Override
            public void onStart()
            {

            }

            @Override
            public void onSuccess(String data) throws JSONException
            {
                Log.e("添加浏览量", "============" + data);
            }

            @Override
            public void onError(String msg)
            {
                Log.e("添加浏览量错误", "==========" + msg);
            }
        });
    }
}
