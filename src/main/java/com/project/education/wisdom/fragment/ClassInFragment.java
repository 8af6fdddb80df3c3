/*
 * Shows a horizontal grid of ten school-stage menu entries and a paged list of courseware items
 * fetched from the server by POST. `initView` must run before `initData`, because the fetch
 * callback appends to `datas` and notifies `adapter`, and both are created in `initView`. The
 * list, its adapter, the fetch callback and the click handler all share `datas`. The `page`
 * counter is reset to 1 by refresh and retry and raised by load-more. Tapping a row first records
 * a browse through a separate GET, then opens a book or a video detail screen depending on the
 * item's type.
 */
package com.project.education.wisdom.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.AbsAdapter;
import com.project.education.wisdom.adapter.AbsReAdapter;
import com.project.education.wisdom.bean.JavaBean;
import com.project.education.wisdom.bean.MenuBean;
import com.project.education.wisdom.ui.classin.DelayActivity;
import com.project.education.wisdom.ui.commonality.BookDetailsActivity;
import com.project.education.wisdom.ui.my.ShopActivity;
import com.project.education.wisdom.ui.politics.VideoDetailsActivity;
import com.project.education.wisdom.utils.GlidLoad;
import com.project.education.wisdom.utils.LazyFragment;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.view.InnerListview;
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

public class ClassInFragment extends LazyFragment {
    @BindView(R.id.fg_class_in_recycleview)
    InnerListview fgClassInRecycleview;
    @BindView(R.id.fg_class_in_refreshLayout)
    SmartRefreshLayout fgClassInRefreshLayout;
    @BindView(R.id.fg_class_in_loadinglayout)
    LoadingLayout fgClassInLoadinglayout;
    @BindView(R.id.fg_class_in_menu_recycleview)
    RecyclerView fgClassInMenuRecycleview;
    @BindView(R.id.fg_class_in_title_shop)
    TextView fgClassInTitleShop;
    @BindView(R.id.class_in_back_iv)
    ImageView classInBackIv;
    private List<String> urls;
    private AbsAdapter<JavaBean> adapter;
    private List<JavaBean> datas;
    /**
     * Parallel to `menu_icons` and indexed together in `initView`, so both arrays must keep the
     * same length and order; the click switch also assumes this order for positions 0 to 9.
     */
    private String[] menu_names = {"幼儿园", "幼小衔接", "小学", "小考", "初中", "中考", "高中", "高考", "职高", "就业指导"};
    private int[] menu_icons = {R.mipmap.icon_youeryuan, R.mipmap.icon_youxiaoxianjie, R.mipmap.icon_xiaoxue, R.mipmap.icon_xiaokao,
            R.mipmap.icon_zhongxue, R.mipmap.zhongkao, R.mipmap.icon_gaozhong, R.mipmap.icon_gaokao, R.mipmap.icon_zhigao, R.mipmap.icon_jiuyezhidao};
    /**
     * One-based page index sent as `pageIndex`; refresh and retry set it back to 1, and load-more
     * raises it by one before each request.
     */
    private int page = 1;
    private String userId = "";
    /**
     * Used as scratch space while parsing, so after a fetch it holds the `videoInfo` id of the
     * last parsed item.
     */
    private String bookId = "";

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_class_in);
        ButterKnife.bind(this, getRootView());
        initView();
        // Loads the first page only after `initView` has created `datas` and `adapter`, which the
        // response callback needs.
        initData(page);
    }

    /**
     * Requests one page of 15 items of type "2" and appends the parsed items to `datas` without
     * clearing it, so callers must clear the list before asking for page 1 again; the `page`
     * parameter shadows the field, so the empty check below reads the requested page.
     */
    private void initData(int page) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageSize", 15);
        map.put("pageIndex", page);
        map.put("type", "2");
        new OkHttpUtil(getActivity()).post("http://api.example/app/readClass/listCoursewareInfo", map, new OkHttpUtil.HttpCallback() {

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String data) throws JSONException {

                JSONObject json = new JSONObject(data);
                // Each entry is mapped into `JavaBean` slots: 1 is the entry id, 2 its type, 3 its
                // name, 4 its content, 5 its photo path and 6 the id opened on click.
                JSONArray jsonArray = json.getJSONArray("result");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject json_array = jsonArray.getJSONObject(i);
                    String type = json_array.getString("type");
                    String feedId = json_array.getString("id");
                    JavaBean javaBean = new JavaBean();
                    javaBean.setJavabean1(feedId);
                    javaBean.setJavabean2(type);
                    JSONObject json_book = json_array.getJSONObject("videoInfo");
                    // Slot 6 starts as the `videoInfo` id, which the video path relies on; book
                    // entries overwrite it below.
                    bookId = json_book.getString("id");
                    javaBean.setJavabean6(bookId);
                    javaBean.setJavabean3(json_array.getString("name"));
                    javaBean.setJavabean4(json_array.getString("content"));

                    // The same `videoInfo` object is read again here, so the thumbnail path comes
                    // from `videoInfo` for both book and video entries.
                    JSONObject json_video = json_array.getJSONObject("videoInfo");

                    javaBean.setJavabean5(json_video.getString("photo"));
                    // a book courseware opens its book: the click handler reads Javabean6 as "bookId"
                    if ("1".equals(type)) {
                        javaBean.setJavabean6(json_array.getJSONObject("bookInfo").getString("id"));
                    }
                    datas.add(javaBean);
                }
                // An empty first page shows the empty state, while an empty later page leaves the
                // current view as it is, which is how the end of the list shows up; any non-empty
                // page switches to content.
                if(jsonArray.length()==0){
                    if(page==1){
                        fgClassInLoadinglayout.showEmpty();
                    }
                }else{
                    fgClassInLoadinglayout.showContent();
                }

                adapter.notifyDataSetChanged();

            }

            @Override
            public void onError(String msg) {
                // The error view's retry listener, set in `initView`, reloads from page 1.
                fgClassInLoadinglayout.showError();
            }
        });
    }

    private void initView() {

        classInBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        // 菜单
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        // In horizontal orientation the span count of 2 sets the number of rows, so the ten
        // entries form 2 rows of 5 columns that scroll sideways.
        gridLayoutManager.setOrientation(GridLayoutManager.HORIZONTAL);

        fgClassInMenuRecycleview.setHasFixedSize(true);
        fgClassInMenuRecycleview.setLayoutManager(gridLayoutManager);
        List<MenuBean> menuBeanList = new ArrayList<>();
        for (int i = 0; i < menu_names.length; i++) {
            MenuBean menuBean = new MenuBean();
            menuBean.setIcon(menu_icons[i]);
            menuBean.setName(menu_names[i]);
            menuBeanList.add(menuBean);
        }
        AbsReAdapter<MenuBean> menu_adapter = new AbsReAdapter<MenuBean>(fgClassInMenuRecycleview, menuBeanList,
                R.layout.classin_menu_item) {
            @Override
            public void showData(ViewHolder vHolder, MenuBean data, int position,boolean isScrolling) {
                ImageView imageView = vHolder.getView(R.id.classin_menu_item_image);
                TextView textView = vHolder.getView(R.id.classin_menu_item_text);
                imageView.setImageResource(data.getIcon());
                textView.setText(data.getName());
            }
        };


        fgClassInMenuRecycleview.setAdapter(menu_adapter);

        menu_adapter.setOnItemClickListener(new AbsReAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), DelayActivity.class);

                // Each position sends the title shown for that cell and a type code to
                // `DelayActivity`; the titles are repeated here as literals, so renaming an entry
                // in `menu_names` means changing the matching case too.
                switch (position) {

                    case 0:
                        intent.putExtra("title", "幼儿园");
                        intent.putExtra("type", "4");
                        startActivity(intent);
                        break;

                    case 1:
                        intent.putExtra("title", "幼小衔接");
                        intent.putExtra("type", "6");
                        startActivity(intent);
                        break;
                    case 2:
                        intent.putExtra("title", "小学");
                        intent.putExtra("type", "1");
                        startActivity(intent);
                        break;

                    case 3:
                        intent.putExtra("title", "小考");
                        intent.putExtra("type", "7");
                        startActivity(intent);
                        break;
                    case 4:
                        intent.putExtra("title", "初中");
                        intent.putExtra("type", "2");
                        startActivity(intent);
                        break;
                    case 5:
                        intent.putExtra("title", "中考");
                        intent.putExtra("type", "8");
                        startActivity(intent);
                        break;
                    case 6:
                        intent.putExtra("title", "高中");
                        intent.putExtra("type", "3");
                        startActivity(intent);
                        break;

                    case 7:
                        intent.putExtra("title", "高考");
                        intent.putExtra("type", "9");
                        startActivity(intent);
                        break;
                    case 8:
                        intent.putExtra("title", "职高");
                        intent.putExtra("type", "5");
                        startActivity(intent);
                        break;
                    case 9:
                        intent.putExtra("title", "就业指导");
                        intent.putExtra("type", "10");
                        startActivity(intent);
                        break;
                }
            }
        });
        // ListView
        datas = new ArrayList<>();
        adapter = new AbsAdapter<JavaBean>(getActivity(), datas, R.layout.fg_class_in_item) {
            @Override
            public void showData(final ViewHolder vHolder, JavaBean data, int position) {
                LinearLayout ll_item01 = vHolder.getView(R.id.fg_class_in_item_01);
                ImageView item01_img = vHolder.getView(R.id.fg_class_in_item_img);
                TextView item01_tv_title = vHolder.getView(R.id.fg_class_in_item_tv_title);

                RelativeLayout rl_item02 = vHolder.getView(R.id.fg_class_in_item_02);
                ImageView item02_img = vHolder.getView(R.id.fg_class_in_item_02_img);

                TextView item02_tv_title = vHolder.getView(R.id.fg_class_in_item_02_tv_title);
                TextView item02_tv_content = vHolder.getView(R.id.fg_class_in_item_02_tv_content);

                if ("2".equals(data.getJavabean2())) {
                    ll_item01.setVisibility(View.VISIBLE);
                    rl_item02.setVisibility(View.GONE);
                    item01_tv_title.setText(data.getJavabean3());
                    // The stored photo path is relative, so it is prefixed with the image host
                    // before loading.
                    GlidLoad.SetImagView_long(getActivity(), "http://img.example/" + data.getJavabean5(), item01_img);
                } else if ("1".equals(data.getJavabean2())) {
                    ll_item01.setVisibility(View.GONE);
                    rl_item02.setVisibility(View.VISIBLE);
                    item02_tv_title.setText(data.getJavabean3());
                    item02_tv_content.setText(data.getJavabean4());
                    GlidLoad.SetImagView_book(getActivity(), "http://img.example/" + data.getJavabean5(), item02_img);
                }

            }
        };

        fgClassInRecycleview.setAdapter(adapter);
        fgClassInRecycleview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The browse is recorded before navigation with browse type "2" for every row; its
                // result is only logged, so navigation does not wait for it.
                intaddBrowseNumber(datas.get(position).getJavabean1(), "2");
                if ("1".equals(datas.get(position).getJavabean2())) {
                    Intent intent = new Intent(getActivity(), BookDetailsActivity.class);
                    intent.putExtra("bookId", datas.get(position).getJavabean6());
                    // Both `bookType` and `feedId` receive the entry id (slot 1), while `bookId`
                    // receives slot 6.
                    intent.putExtra("bookType", datas.get(position).getJavabean1());
                    intent.putExtra("feedId", datas.get(position).getJavabean1());
                    intent.putExtra("whereComeFrom", "JFLIBRARY");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), VideoDetailsActivity.class);
                    // Video rows pass the entry id as both `videoId` and `Id`, with a fixed
                    // `videoType` of "2".
                    intent.putExtra("videoId", datas.get(position).getJavabean1());
                    intent.putExtra("videoType", "2");
                    intent.putExtra("Id", datas.get(position).getJavabean1());
                    intent.putExtra("whereComeFrom", "HOME");
                    startActivity(intent);

                }
            }
        });

        fgClassInRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clearing before the reload matters because `initData` only appends.
                datas.clear();
                page = 1;
                initData(page);
                // The spinner is closed after a fixed 2000 ms delay rather than when the response
                // arrives.
                refreshlayout.finishRefresh(2000);
            }
        });

        fgClassInRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page number is raised before the request, so the next load-more continues
                // from the new value.
                page += 1;
                initData(page);
                // As with refresh, the footer closes on a fixed 2000 ms delay, independent of the
                // request.
                refreshlayout.finishLoadMore(2000);
            }
        });

        fgClassInLoadinglayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the loading state, then repeats the refresh steps, so a retry after an
                // error starts again from page 1.
                fgClassInLoadinglayout.showLoading();
                datas.clear();
                page = 1;
                initData(1);
            }
        });

    }

    /**
     * 添加浏览
     */

    private void intaddBrowseNumber(String id, String type) {
        // The id and type are joined into the query string as given; success and failure are only
        // written to the log.
        new OkHttpUtil(getActivity()).get("http://api.example/app/information/addBrowseNumber?id=" + id + "&browseType=" + type, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String data) throws JSONException {
                Log.e("添加浏览量", "============" + data);
            }

            @Override
            public void onError(String msg) {
                Log.e("添加浏览量错误", "==========" + msg);
            }
        });
    }


    /**
     * Opens the shop screen; this is wired through the binding class, which attaches a debouncing
     * click listener to the title view.
     */
    @OnClick(R.id.fg_class_in_title_shop)
    public void onViewClicked() {
        Intent intent = new Intent(getActivity(), ShopActivity.class);
        startActivity(intent);
    }

}
