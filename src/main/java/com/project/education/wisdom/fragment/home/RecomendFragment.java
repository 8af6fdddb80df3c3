/*
 * Shows a paged, pull-to-refresh list of recommended items fetched from the information list
 * endpoint, each drawn as a video, article, picture-text or gallery card. onCreateViewLazy binds
 * the views and runs initView, which builds the list, its adapter and the click, refresh,
 * load-more and retry listeners. Resume, refresh and retry clear the list and call initData for
 * page 1, while load-more asks for the next page. initData parses the JSON result into JavaBean
 * rows appended to the shared datas list, switches the loading layout between its empty, content
 * and error views, and rolls the page counter back when a later page fails. Clicking a row posts a
 * browse count and opens the detail screen for that row's type.
 */
package com.project.education.wisdom.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.AbsAdapter;
import com.project.education.wisdom.adapter.AbsReAdapter;
import com.project.education.wisdom.bean.JavaBean;
import com.project.education.wisdom.ui.bigphoto.ImagePagerActivity;
import com.project.education.wisdom.ui.politics.NewsDetailsActivity;
import com.project.education.wisdom.ui.politics.VideoDetailsActivity;
import com.project.education.wisdom.utils.GlidLoad;
import com.project.education.wisdom.utils.LazyFragment;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.view.LoadingLayout;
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

public class RecomendFragment extends LazyFragment
{

    /**
     * Last page requested, starting at 1; load-more raises it before the request and onError may
     * step it back.
     */
    private int page =1;

    /**
     * Rows shown by the list, appended by initData in server order and emptied on resume, refresh
     * and retry; created in initView, so it must not be touched before onCreateViewLazy runs.
     */
    private List<JavaBean> datas;

    private AbsReAdapter<JavaBean> adapter;

    @BindView(R.id.refresh_class_recycleview)
    RecyclerView refreshClassRecycleview;

    @BindView(R.id.refresh_class_refreshLayout)
    SmartRefreshLayout refreshClassRefreshLayout;

    @BindView(R.id.refresh_class_loadinglayout)
    LoadingLayout refreshClassLoadinglayout;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.refresh_class_recycleview);
        // Binding must come after setContentView because the views are looked up in the root view
        // it inflates; initView then relies on the bound fields.
        ButterKnife.bind(this, getRootView());

        initView();
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        // datas and adapter are created in initView, so this depends on onCreateViewLazy having
        // run first; the list is emptied and redrawn before page 1 is reloaded so old rows do not
        // sit beside the new ones.
        datas.clear();
        adapter.notifyDataSetChanged();
        page = 1;
        refreshClassLoadinglayout.showLoading();
        initData(1);
    }

    /**
     * Requests one page of recommended items, 15 per page with isRecommend set to 1, and appends
     * the parsed rows to datas; the parameter is the page this call asked for, which can differ
     * from the field by the time the callback runs.
     */
    private void initData(final int page)
    {
        Map<String, Object> map = new HashMap<>();
        map.put("columnInfo.id","");
        map.put("isRecommend",1);
        map.put("pageSize", 15);
        map.put("pageIndex", page);
        new OkHttpUtil(getActivity()).post("http://api.edu-app.example/app/information/listInformationInfo", map, new OkHttpUtil.HttpCallback()
        {
            @Override
            public void onStart()
            {
            }

            @Override
            public void onSuccess(String data) throws JSONException {
                    // getString throws JSONException for any missing key, so an item lacking one
                    // of the fields read here stops parsing of the rest of the page, while rows
                    // already added stay in the list.
                    JSONArray jsonArray = new JSONObject(data).getJSONArray("result");

                for(int i=0;i<jsonArray.length();i++)
                {
                    JSONObject json_array = jsonArray.getJSONObject(i);
                    String type = json_array.getString("type");
                    Log.e("photo","========"+json_array.getString("photo"));
                    String id = json_array.getString("id");
                    // Bean fields hold 1 id, 2 title, 3 createTime, 4 photo, 5 type, 6
                    // browseNumber, and 7 videoUrl for videos only; items whose type is not 1 to 4
                    // are dropped.
                    JavaBean javaBean = new JavaBean();
                    //类型  1 视频  2 文章  3  文图  4 图集
                    if("1".equals(type))
                    {
                        javaBean.setJavabean1(id);
                        String title = json_array.getString("title");
                        String time = json_array.getString("createTime");
                        String imgUrl= json_array.getString("photo");
                        String videoUrl = json_array.getString("videoUrl");
                        String browseNumber = json_array.getString("browseNumber");

                        Log.e("推荐视频地址","===========http://media.edu-app.example/"+videoUrl);

                        javaBean.setJavabean1(id);
                        javaBean.setJavabean2(title);
                        javaBean.setJavabean3(time);
                        javaBean.setJavabean4(imgUrl);
                        javaBean.setJavabean5(type);
                        javaBean.setJavabean6(browseNumber);
                        javaBean.setJavabean7(videoUrl);
                        datas.add(javaBean);

                    }else
                    if("2".equals(type))
                    {
                        String title = json_array.getString("title");
                        String time = json_array.getString("createTime");
                        String imgUrl= json_array.getString("photo");
                        String browseNumber = json_array.getString("browseNumber");
                        javaBean.setJavabean1(id);
                        javaBean.setJavabean2(title);
                        javaBean.setJavabean3(time);
                        javaBean.setJavabean4(imgUrl);
                        javaBean.setJavabean5(type);
                        javaBean.setJavabean6(browseNumber);
                        datas.add(javaBean);
                    }else
                    if("3".equals(type))
                    {
                        String title = json_array.getString("title");
                        String time = json_array.getString("createTime");
                        String imgUrls= json_array.getString("photo");
                        String browseNumber = json_array.getString("browseNumber");
                        javaBean.setJavabean1(id);
                        javaBean.setJavabean2(title);
                        javaBean.setJavabean3(time);
                        javaBean.setJavabean4(imgUrls);
                        javaBean.setJavabean5(type);
                        javaBean.setJavabean6(browseNumber);
                        datas.add(javaBean);
                    }else
                    if("4".equals(type))
                    {
                        String title = json_array.getString("title");
                        String time = json_array.getString("createTime");
                        String imgUrl= json_array.getString("photo");
                        String browseNumber = json_array.getString("browseNumber");
                        javaBean.setJavabean1(id);
                        javaBean.setJavabean2(title);
                        javaBean.setJavabean3(time);
                        javaBean.setJavabean4(imgUrl);
                        javaBean.setJavabean5(type);
                        javaBean.setJavabean6(browseNumber);
                        datas.add(javaBean);
                    }

                }
                // An empty page 1 shows the empty view; an empty later page means there are no
                // more items and leaves the current view as it is. Example: 12 items on page 1 and
                // then 0 on page 2 keep the 12 rows showing.
                if(jsonArray.length() == 0)
                {
                    if(page ==1)
                    {
                        refreshClassLoadinglayout.showEmpty();
                    }
                }else
                {
                    refreshClassLoadinglayout.showContent();
                }

                // The adapter is notified once, after the whole page is appended, rather than once
                // per item.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String msg)
            {
                // A failure on page 1 swaps the list for the error view, whose retry listener
                // restarts at page 1. For a later page the counter is rolled back only if no newer
                // request has moved it: if page 3 fails while the field is still 3, it becomes 2,
                // so the next load-more asks for page 3 again.
                if (page == 1) {
                    refreshClassLoadinglayout.showError();
                } else if (RecomendFragment.this.page == page) {
                    RecomendFragment.this.page = page - 1;
                }
            }
        });
    }

    private void initView()
    {
        refreshClassRecycleview.setLayoutManager(new LinearLayoutManager(getActivity()));
        refreshClassRecycleview.setHasFixedSize(true);
        datas = new ArrayList<JavaBean>();
        // Each row inflates one layout holding four sections, and showData makes one visible by
        // type: gallery (4) uses section 01, video (1) section 02, picture-text (3) section 03 and
        // article (2) section 04. Each of these branches sets all four visibilities because a
        // recycled row keeps the state of the item it showed before.
        adapter = new AbsReAdapter<JavaBean>(refreshClassRecycleview,datas,R.layout.home_recomend_item) {
            @Override
            public void showData(ViewHolder vHolder, JavaBean data, int position, boolean isScrolling)
            {
                LinearLayout ll_item_01 = (LinearLayout) vHolder.getView(R.id.home_recomend_item_01);
                TextView item_01_tv_title = (TextView) vHolder.getView(R.id.home_recomend_item_01_tv_title);
                ImageView item_01_img = (ImageView) vHolder.getView(R.id.home_recomend_item_01_img);

                LinearLayout ll_item_02 = (LinearLayout) vHolder.getView(R.id.home_recomend_item_02);
                TextView item_02_tv_title = (TextView) vHolder.getView(R.id.home_recomend_item_02_tv_title);
                ImageView item_02_img = (ImageView) vHolder.getView(R.id.home_recomend_item_02_img);

                LinearLayout ll_item_03 = (LinearLayout) vHolder.getView(R.id.home_recomend_item_03);
                TextView item_03_tv_title = (TextView) vHolder.getView(R.id.home_recomend_item_03_tv_title);
                GridView item_03_gridview = (GridView) vHolder.getView(R.id.home_recomend_item_03_gridview);

                LinearLayout ll_item_04 = (LinearLayout) vHolder.getView(R.id.home_recomend_item_04);
                TextView item_04_tv_title = (TextView) vHolder.getView(R.id.home_recomend_item_04_tv_title);
                TextView item_04_tv_time = (TextView) vHolder.getView(R.id.home_recomend_item_04_tv_time);
                TextView item_04_tv_num = (TextView) vHolder.getView(R.id.home_recomend_item_04_tv_num);
                ImageView item_04_img = (ImageView) vHolder.getView(R.id.home_recomend_item_04_img);

                //类型  1 视频  2 文章  3  文图  4 图集
                String TYPE = data.getJavabean5();

                if("1".equals(TYPE))
                {
                    ll_item_01.setVisibility(View.GONE);
                    ll_item_02.setVisibility(View.VISIBLE);
                    ll_item_03.setVisibility(View.GONE);
                    ll_item_04.setVisibility(View.GONE);

                    item_02_tv_title.setText(data.getJavabean2());
                    // The stored photo value is joined to the media host to form the image URL;
                    // the same prefix is used for every image in this adapter.
                    GlidLoad.SetImagView_long(getActivity(),"http://media.edu-app.example/"+data.getJavabean4(),item_02_img);
                }else if("2".equals(TYPE))
                {
                    ll_item_01.setVisibility(View.GONE);
                    ll_item_02.setVisibility(View.GONE);
                    ll_item_03.setVisibility(View.GONE);
                    ll_item_04.setVisibility(View.VISIBLE);
                    item_04_tv_num.setText(data.getJavabean6()+"次");
                    item_04_tv_title.setText(data.getJavabean2());
                    item_04_tv_time.setText(data.getJavabean3());
                    GlidLoad.SetImagView(getActivity(),"http://media.edu-app.example/"+data.getJavabean4(),item_04_img);

                }else if("3".equals(TYPE))
                {
                    ll_item_01.setVisibility(View.GONE);
                    ll_item_02.setVisibility(View.GONE);
                    ll_item_03.setVisibility(View.VISIBLE);
                    ll_item_04.setVisibility(View.GONE);
                    item_03_tv_title.setText(data.getJavabean2());

                    // photo holds a comma-separated list of image paths
                    List<String> img_url = new ArrayList<>();
                    // Example: "a.jpg,b.jpg" gives two grid cells loading the media host followed
                    // by a.jpg and by b.jpg; a value without commas gives a single cell.
                    String[] strs = data.getJavabean4().split(",");
                    final  int len = strs.length;
                    for (int i=0;i<len;i++)
                    {
                        img_url.add(strs[i]);
                    }
                    // A new grid adapter is built on each bind, so a recycled row shows only the
                    // current item's images.
                    AbsAdapter<String> img_adapter = new AbsAdapter<String>(getActivity(),img_url,R.layout.item_image) {
                        @Override
                        public void showData(ViewHolder vHolder, String data, int position)
                        {
                            ImageView imageView = (ImageView) vHolder.getView(R.id.item_image);
                            GlidLoad.SetImagView(getActivity(),"http://media.edu-app.example/"+data,imageView);
                        }
                    };
                    item_03_gridview.setAdapter(img_adapter);

                }else if("4".equals(TYPE))
                {
                    ll_item_01.setVisibility(View.VISIBLE);
                    ll_item_02.setVisibility(View.GONE);
                    ll_item_03.setVisibility(View.GONE);
                    ll_item_04.setVisibility(View.GONE);

                    item_01_tv_title.setText(data.getJavabean2());
                    GlidLoad.SetImagView_long(getActivity(),"http://media.edu-app.example/"+data.getJavabean4(),item_01_img);
                }
            }
        };
        refreshClassRecycleview.setAdapter(adapter);

        adapter.setOnItemClickListener(new AbsReAdapter.OnItemClickListener()
        {
            @Override
            public void onItemClick(View view, int position)
            {
                //加浏览量
                intaddBrowseNumber(datas.get(position).getJavabean1(),"1");
                // The browse-count request above is sent with browseType "1" whatever the type,
                // and navigation does not wait for its reply. The target screen and extras then
                // depend on the type, with articles (2) and picture-text (3) both opening
                // NewsDetailsActivity with id and title.
                String type  = datas.get(position).getJavabean5();
                if("1".equals(type))
                {
                    Intent intent = new Intent(getActivity(), VideoDetailsActivity.class);
                    intent.putExtra("videoId",datas.get(position).getJavabean1());
                    intent.putExtra("videoType","1");
                    intent.putExtra("whereComeFrom","InformationInfoDetail");
                    startActivity(intent);
                }else if("2".equals(type))
                {
                    Intent intent = new Intent(getActivity(), NewsDetailsActivity.class);
                    intent.putExtra("id",datas.get(position).getJavabean1());
                    intent.putExtra("title",datas.get(position).getJavabean2());
                    startActivity(intent);
                }else if("3".equals(type))
                {
                    Intent intent = new Intent(getActivity(), NewsDetailsActivity.class);
                    intent.putExtra("id",datas.get(position).getJavabean1());
                    intent.putExtra("title",datas.get(position).getJavabean2());
                    startActivity(intent);
                }else if("4".equals(type))
                {
                    Intent intent = new Intent(getActivity(), ImagePagerActivity.class);
                    intent.putExtra("photo_id",datas.get(position).getJavabean1());
                    intent.putExtra("TYPE","1");
                    startActivity(intent);
                }
            }
        });

        refreshClassRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout)
            {
                datas.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                initData(page);
                // The header closes after a fixed 2000 ms delay whether or not the request has
                // returned; new rows appear whenever onSuccess runs.
                refreshlayout.finishRefresh(2000);
            }
        });

        refreshClassRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout)
            {
                // The page advances before the request, and a failed load rolls it back.
                page = page +1;
                initData(page);
                // As with refresh, the footer closes after a fixed 2000 ms delay that does not
                // depend on the response.
                refreshlayout.finishLoadMore(2000);
            }
        });
        refreshClassLoadinglayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry restarts at page 1 like refresh, but keeps the loading view up until
                // onSuccess or onError replaces it.
                refreshClassLoadinglayout.showLoading();
                datas.clear();
                page = 1;
                initData(1);
            }
        });
    }

    /**
     * Reports one view of an item with a GET carrying id and browseType in the query string; the
     * reply is only logged and failures are ignored.
     */
    private void intaddBrowseNumber(String id,final String type)
    {
        new OkHttpUtil(getActivity()).get("http://api.edu-app.example/app/information/addBrowseNumber?id="+id+"&browseType="+type, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException
            {
                Log.e("添加浏览量","============"+data);
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

}
