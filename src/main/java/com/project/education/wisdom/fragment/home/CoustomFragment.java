/*
 * Shows one column's information list as a paged, pull-to-refresh RecyclerView whose row layout
 * and click destination depend on the type argument. onCreateViewLazy binds the views and calls
 * initView. initView reads the type and id arguments, builds the shared datas list and an adapter
 * over it, and registers the refresh, load-more and retry listeners. Each of those listeners, and
 * every lazy resume, goes through initData, which posts a 15-row page request for the column and
 * appends the parsed rows to datas. The page field is shared by load-more, refresh, retry and the
 * error callback, which rolls it back when a later page fails.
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

public class CoustomFragment extends LazyFragment {
    @BindView(R.id.refresh_class_recycleview)
    RecyclerView refreshClassRecycleview;
    @BindView(R.id.refresh_class_refreshLayout)
    SmartRefreshLayout refreshClassRefreshLayout;
    @BindView(R.id.refresh_class_loadinglayout)
    LoadingLayout refreshClassLoadinglayout;

    /**
     * Backing list for the adapter. The same instance is read by every row renderer and click
     * handler, so it is cleared in place and never replaced.
     */
    private List<JavaBean> datas;
    private AbsReAdapter<JavaBean> adapter;
    /**
     * Index of the last page requested. It starts at 1, and resume, refresh and retry set it back
     * to 1.
     */
    private int page = 1;
    /**
     * Column content type taken from the arguments. It picks the row layout and the click
     * destination for the whole list.
     */
    private String type="";
    private String id="";

    public CoustomFragment() {
        // Required empty public constructor
    }

    /**
     * Stores type and id in the arguments bundle, which initView reads back. A fragment made with
     * the empty constructor has no arguments bundle for initView to read.
     */
    public static CoustomFragment newInstance(String type,String id) {
        CoustomFragment fragment = new CoustomFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putString("id", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // The content view must exist before ButterKnife binds against the root view, and initView
        // needs the bound views, so these three steps must stay in this order.
        setContentView(R.layout.refresh_class_recycleview);
        ButterKnife.bind(this, getRootView());
        initView();
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        // Every lazy resume reloads page 1 from scratch, so the rows present on return are only
        // the first 15. The page field is reset here, so a later load-more continues from page 2.
        datas.clear();
        adapter.notifyDataSetChanged();
        page = 1;
        initData(1);
    }

    /**
     * The parameter page shadows the field. That lets the callbacks compare the page this request
     * asked for with the field's current value.
     */
    private void initData(int page) {
        // Request body: the column id from the arguments, isRecommend 0, a page size of 15 and the
        // 1-based page index.
        Map<String, Object> map = new HashMap<>();
        map.put("columnInfo.id",id);
        map.put("isRecommend",0);
        map.put("pageSize",15);
        map.put("pageIndex",page);
        new OkHttpUtil(getActivity()).post("http://api.example/app/information/listInformationInfo", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                JSONObject jsonObject = new JSONObject(data);
                JSONArray jsonArray = jsonObject.getJSONArray("result");
                // Rows are appended, never replaced. Callers that want a fresh list must clear
                // datas first, as refresh, resume and retry do.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject json_array = jsonArray.getJSONObject(i);
                    // Each row's own type chooses which fields are copied. Rows whose type is not
                    // "1" to "4" are skipped, but they still count toward the array length checked
                    // below. These locals shadow the type and id fields.
                    String type = json_array.getString("type");
                    Log.e("type","============"+type);
                    String id = json_array.getString("id");
                    // Slot mapping used by the renderers and click handlers: 1 is the id, 2 the
                    // title, 3 createTime, 4 the photo path, 5 the browse count and 6 the video
                    // URL (video rows only).
                    JavaBean javaBean = new JavaBean();
                    if ("1".equals(type)) {  //视频：1
                        String title = json_array.getString("title"); //标题
                        String time = json_array.getString("createTime"); //时间
                        String imgUrl = json_array.getString("photo");//图片
                        String videoUrl = json_array.getString("videoUrl");//视频地址
                        String browseNumber = json_array.getString("browseNumber");//浏览量
                        javaBean.setJavabean1(id);
                        javaBean.setJavabean2(title);
                        javaBean.setJavabean3(time);
                        javaBean.setJavabean4(imgUrl);
                        javaBean.setJavabean5(browseNumber);
                        javaBean.setJavabean6(videoUrl);
                        datas.add(javaBean);
                    } else if ("2".equals(type)) {  //图文：2
                        String title = json_array.getString("title"); //标题
                        String time = json_array.getString("createTime"); //时间
                        String imgUrl = json_array.getString("photo");//图片地址
                        String browseNumber = json_array.getString("browseNumber");//浏览量
                        javaBean.setJavabean1(id);
                        javaBean.setJavabean2(title);
                        javaBean.setJavabean3(time);
                        javaBean.setJavabean4(imgUrl);
                        javaBean.setJavabean5(browseNumber);
                        datas.add(javaBean);
                    } else if ("3".equals(type)) { //活动：3
                        String title = json_array.getString("title"); //标题
                        String time = json_array.getString("createTime"); //时间
                        String imgUrls = json_array.getString("photo");//图片地址
                        String browseNumber = json_array.getString("browseNumber");//浏览量
                        javaBean.setJavabean1(id);
                        javaBean.setJavabean2(title);
                        javaBean.setJavabean3(time);
                        javaBean.setJavabean4(imgUrls);
                        javaBean.setJavabean5(browseNumber);
                        datas.add(javaBean);
                    } else if ("4".equals(type)) { //图集：4
                        String title = json_array.getString("title"); //标题
                        String time = json_array.getString("createTime"); //时间
                        String imgUrl = json_array.getString("photo");//图片
                        String browseNumber = json_array.getString("browseNumber");//浏览量
                        javaBean.setJavabean1(id);
                        javaBean.setJavabean2(title);
                        javaBean.setJavabean3(time);
                        javaBean.setJavabean4(imgUrl);
                        javaBean.setJavabean5(browseNumber);
                        datas.add(javaBean);
                    }
                }
                // An empty first page shows the empty state, and an empty later page leaves the
                // view as it is. Any non-empty array shows content, even when none of its rows had
                // a known type.
                if (jsonArray.length() == 0) {
                    if (page == 1) {
                        refreshClassLoadinglayout.showEmpty();
                    }
                } else {
                    refreshClassLoadinglayout.showContent();
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String msg) {
                // A failed first page shows the error view with its retry button. For a later
                // page, the field is moved back one only if it still equals the requested page, so
                // the next load-more asks for that page again. For example, if page 3 fails while
                // the field is 3, the field becomes 2 and the next pull requests 3. If a refresh
                // has reset the field to 1 in the meantime, the field is left alone.
                if (page == 1) {
                    refreshClassLoadinglayout.showError();
                } else if (CoustomFragment.this.page == page) {
                    CoustomFragment.this.page = page - 1;
                }
            }
        });
    }

    private void  initView(){

        // These values come from newInstance and stay fixed for the fragment's lifetime.
        type=getArguments().getString("type");
        id=getArguments().getString("id");

        refreshClassRecycleview.setLayoutManager(new LinearLayoutManager(getActivity()));
        refreshClassRecycleview.setHasFixedSize(true);
        datas = new ArrayList<>();

        // "1" to "3" have their own rows; "4" and any other type use the picture row.
        if ("1".equals(type)){
            adapter = new AbsReAdapter<JavaBean>(refreshClassRecycleview, datas, R.layout.home_video_item) {
                @Override
                public void showData(ViewHolder vHolder, JavaBean data, int position, boolean isScrolling) {
                    // Video rows render only the title and the cover image. Time and browse count
                    // are stored in the bean but not shown.
                    ImageView imageView = vHolder.getView(R.id.home_video_item_img_bg);
                    TextView textView = vHolder.getView(R.id.home_video_item_tv_title);
                    textView.setText(data.getJavabean2());
                    Log.e("图片地址","============http://cdn.example/"+data.getJavabean4());
                    GlidLoad.SetImagView_long(getActivity(),"http://cdn.example/"+data.getJavabean4(),imageView);

                }
            };
        } else if ("2".equals(type)){
            adapter = new AbsReAdapter<JavaBean>(refreshClassRecycleview, datas, R.layout.home_local_item) {
                @Override
                public void showData(ViewHolder vHolder, JavaBean data, int position, boolean isScrolling) {
                    ImageView imageView = vHolder.getView(R.id.home_loacl_item_img);
                    TextView tv_title = vHolder.getView(R.id.home_loacl_item_tv_title);
                    TextView tv_time = vHolder.getView(R.id.home_loacl_item_tv_time);
                    TextView tv_num = vHolder.getView(R.id.home_loacl_item_tv_num);
                    tv_title.setText(data.getJavabean2());
                    tv_time.setText(data.getJavabean3());
                    tv_num.setText(data.getJavabean5()+"次");
                    // Every stored photo path is relative and gets the CDN host prepended before
                    // it is loaded.
                    GlidLoad.SetImagView(getActivity(),"http://cdn.example/"+data.getJavabean4(),imageView);

                }
            };

        } else if ("3".equals(type)){
            adapter = new AbsReAdapter<JavaBean>(refreshClassRecycleview, datas, R.layout.item_home_hosport) {
                @Override
                public void showData(ViewHolder vHolder, JavaBean data, int position, boolean isScrolling) {
                       //标题
                    TextView tv_title = vHolder.getView(R.id.item_home_hosport_tv_title);
                       //时间
                    TextView tv_time = vHolder.getView(R.id.item_home_hosport_tv_time);
                       //浏览量
                    TextView tv_num = vHolder.getView(R.id.item_home_hosport_tv_num);
                       //图片集合
                    GridView gridView = vHolder.getView(R.id.item_home_hosport_gridview);
                    List<String> imgUrls=new ArrayList<>();
                    // The activity photo field holds comma-separated paths, and each path becomes
                    // one grid cell. For example, "a.jpg,b.jpg" gives two images.
                    String [] strs= data.getJavabean4().split(",");
                    for (int i = 0, len = strs.length; i < len; i++) {
                        imgUrls.add(strs[i]);
                    }
                    // position of the list item that owns these images
                    final int itemPosition = position;
                       //图片适配器
                    AbsAdapter<String> adapter_img=new AbsAdapter<String>(getActivity(),imgUrls,R.layout.item_image) {
                        @Override
                        public void showData(ViewHolder vHolder, final String data, final int position) {
                            ImageView imageView= (ImageView) vHolder.getView(R.id.item_image);
                              //设置图片数据
                            GlidLoad.SetImagView(getActivity(),"http://cdn.example/"+data,imageView);
                            //设置点击跳转
                            imageView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent =new Intent(getActivity(), NewsDetailsActivity.class);
                                    // datas is read when the user clicks, so the handler gets
                                    // whatever item the list holds at itemPosition at that moment.
                                    intent.putExtra("id",datas.get(itemPosition).getJavabean1());
                                    intent.putExtra("title",datas.get(itemPosition).getJavabean2());
                                    startActivity(intent);
                                }
                            });
                        }
                    };
                    gridView.setAdapter(adapter_img);
                    //加值
                    tv_title.setText(data.getJavabean2());
                    tv_time.setText(data.getJavabean3());
                    tv_num.setText(data.getJavabean5()+"次");
                }
            };

        } else {
            // Row layout for type "4" and for any unknown type. It shows the title, the time and
            // one image.
            adapter = new AbsReAdapter<JavaBean>(refreshClassRecycleview, datas, R.layout.home_picture_item) {
                @Override
                public void showData(ViewHolder vHolder, JavaBean data, int position, boolean isScrolling) {
                    ImageView imageView =vHolder.getView(R.id.home_picture_item_img);

                    TextView tv_title=vHolder.getView(R.id.home_picture_item_tv_title);
                    TextView tv_time=vHolder.getView(R.id.home_picture_item_tv_time);
                    tv_title.setText(data.getJavabean2());
                    tv_time.setText(data.getJavabean3());
                    GlidLoad.SetImagView_long(getActivity(),"http://cdn.example/"+data.getJavabean4(),imageView);


                }
            };
        }
        refreshClassRecycleview.setAdapter(adapter);
        adapter.setOnItemClickListener(new AbsReAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The fragment's type decides the destination, not the row's own type. A type
                // outside "1" to "4" gets the picture row but no click action. Types "2" and "3"
                // both open NewsDetailsActivity with the id and the title.
                if( "1".equals(type)){ //视频：1
                    Intent intent = new Intent(getActivity(), VideoDetailsActivity.class);
                    intent.putExtra("videoId",datas.get(position).getJavabean1());
                    intent.putExtra("videoType","1");
                    intent.putExtra("whereComeFrom","InformationInfoDetail");
                    startActivity(intent);
                } else if ("2".equals(type)){ //图文：2
                    Intent intent = new Intent(getActivity(), NewsDetailsActivity.class);
                    intent.putExtra("id",datas.get(position).getJavabean1());
                    intent.putExtra("title",datas.get(position).getJavabean2());
                    startActivity(intent);
                } else if ("3".equals(type)){ //活动：3
                    Intent intent = new Intent(getActivity(), NewsDetailsActivity.class);
                    intent.putExtra("id",datas.get(position).getJavabean1());
                    intent.putExtra("title",datas.get(position).getJavabean2());
                    startActivity(intent);
                } else if ("4".equals(type)){ //图集：4
                    Intent intent = new Intent(getActivity(), ImagePagerActivity.class);
                    // A picture-set row passes only its item id as photo_id, and
                    // ImagePagerActivity opens from that id.
                    intent.putExtra("photo_id",datas.get(position).getJavabean1());
                    intent.putExtra("TYPE","1");
                    startActivity(intent);
                }
            }
        });
        //下拉刷新
        refreshClassRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clearing and notifying before the request removes the old rows at once, so the
                // fresh first page is not appended after them.
                datas.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                initData(page);
                // Ends the refresh animation after 2000 ms, whenever or whether the request
                // returns.
                refreshlayout.finishRefresh(2000);
            }
        });

        //上拉加载
        refreshClassRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is incremented before the request, and a failed load rolls it back.
                page++;
                initData(page);
                // Like refresh, this closes the loading indicator on a fixed delay and not on the
                // response.
                refreshlayout.finishLoadMore(2000);
            }
        });

        //点击重试
        refreshClassLoadinglayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry is reached from the error view shown after a failed first page. It
                // restarts from page 1 and shows the loading view until the response switches the
                // state.
                refreshClassLoadinglayout.showLoading();
                datas.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                initData(1);
            }
        });
    }

    //添加浏览量
    private void intaddBrowseNumber(final String id, final String type) {

        // Sends a GET that reports a view of the item with the given id and browse type, both
        // concatenated into the query string. The response is only logged, and errors are ignored.
        new OkHttpUtil(getActivity()).get("http://api.example/app/information/addBrowseNumber?id=" + id + "&browseType=" + type, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
               Log.e("添加浏览量","============"+data);
            }

            @Override
            public void onError(String msg) {

            }
        });
    }
}
