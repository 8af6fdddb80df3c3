/*
 * Lists a paged book-circle feed fetched with type 0 and the stored user id, in a RecyclerView
 * inside pull-to-refresh and a loading layout. After onViewCreated resets the list and page
 * counter, initView attaches the adapter and the refresh, load-more and retry listeners, all of
 * which call initData. initData posts one page request and, on success, builds a JavaBean per
 * result item, including its comments and photos, appends it to the shared datas list and
 * refreshes the adapter. The page counter and datas are read and changed by the listeners and the
 * response callback alike.
 */
package com.project.education.wisdom.yuanchuang;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.ShuyouquanAdapter;
import com.project.education.wisdom.bean.JavaBean;
import com.project.education.wisdom.utils.DefaultShared;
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

public class EntireShuyouquanFragment extends Fragment {
    private LoadingLayout original_loading_layout;

    private SmartRefreshLayout original_RefreshLayout;

    private RecyclerView original_recycle;

    /**
     * Built over datas in initView. Every later change to datas is followed by
     * notifyDataSetChanged on it.
     */
    private ShuyouquanAdapter adapter;

    private String userId="";

    /**
     * Grows by one entry per result item across pages, and is emptied only by refresh or view
     * creation.
     */
    private List<JavaBean> datas = new ArrayList<>();

    /**
     * Page last asked for: 1 after creation or refresh, plus one for each load-more.
     */
    private int page = 1;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.entirs_shuyouquan_fragment,null);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        original_loading_layout = view.findViewById(R.id.entirs_shuyouquan_fragment_loading_layout);
        original_RefreshLayout = view.findViewById(R.id.entirs_shuyouquan_fragment_refreshLayout);
        original_recycle = view.findViewById(R.id.entirs_shuyouquan_fragment_recycle);
        // The fragment's fields can survive the destruction of its view, so a new view begins
        // again from an empty list at page 1.
        datas.clear();
        page = 1;
        initView();
        initData(page);
    }
    private void initView(){
        // Loaded once per view creation. If no id was stored, the request sends an empty string
        // for userInfo.id.
        userId = DefaultShared.getStringValue(getActivity(),"id","");
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);//设置为垂直布局。
        original_recycle.setLayoutManager(layoutManager);//添加到RecyclerView控件中。
        adapter = new ShuyouquanAdapter(datas,getActivity());//创建适配器
        original_recycle.setAdapter(adapter);//将布局管理器和适配器添加到RecyclerView中。
        original_RefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The list is emptied and drawn empty before page 1 is requested again, and page 1
                // lets an empty reply show the empty view.
                datas.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                initData(page);
                // The header closes after a fixed 2000 ms delay, independent of when the response
                // arrives.
                refreshlayout.finishRefresh(2000);
            }
        });
        original_RefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Incremented before the request, so the first pull-up asks for pageIndex 2. A
                // failed request leaves it incremented, and retry repeats that page.
                page++;
                initData(page);
                refreshlayout.finishLoadMore(2000);
            }
        });
        original_loading_layout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeats the request for the page currently held, then puts the layout into its
                // loading view.
                initData(page);
                original_loading_layout.showLoading();
            }
        });

    }
    /**
     * The page parameter hides the field, so the callback uses the value sent with this request,
     * even if load-more or refresh changes the field meanwhile.
     */
    private void initData(final int page) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageIndex", page);
        // Each request asks for 20 items, with type 0 and the stored user id.
        map.put("pageSize", 20);
        map.put("type", 0);
        map.put("userInfo.id", userId);
        OkHttpUtil okHttpUtil = new OkHttpUtil(getActivity());
        okHttpUtil.post("http://api.example/app/bookCircle/bookCircleHomePage", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                // Logs the full raw response body before parsing.
                Log.e("书友圈","============="+data);
                // Required keys use get methods that throw JSONException when absent. isFollow is
                // read with optString and becomes an empty string if missing.
                JSONObject jsonObject = new JSONObject(data);
                //书友圈整体数据
                JSONArray jsonArray = jsonObject.getJSONArray("result");
                if (jsonArray.length()>0){
                    for (int i = 0;i<jsonArray.length();i++){
                        JSONObject json_array = jsonArray.getJSONObject(i);
                        JavaBean javaBean = new JavaBean();
                        javaBean.setJavabean1(json_array.getString("bookCircleContent"));
                        javaBean.setJavabean2(json_array.getString("createTime"));
                        javaBean.setJavabean3(json_array.getString("id"));
                        //是否精选
                        javaBean.setJavabean8(json_array.getString("isChoice"));
                        //是否已点赞
                        javaBean.setJavabean9(json_array.getString("isThumbs"));
                        javaBean.setJavabean11(json_array.optString("isFollow"));//是否已关注作者
                        //评论数组
                        List<JavaBean> feedList = new ArrayList<JavaBean>();
                        // Each comment adds its content and the nickName found under
                        // bookCircleInfo.userInfo. The list is stored as list2.
                        JSONArray array_recommend3 = json_array.getJSONArray("commentInfoList");
                        for (int l = 0; l < array_recommend3.length(); l++) {
                            JSONObject json_home2 = array_recommend3.getJSONObject(l);
                            JavaBean home_bean2 = new JavaBean();
                            home_bean2.setJavabean12(json_home2.getString("content"));
                            JSONObject array_recommend_home2 = json_home2.getJSONObject("bookCircleInfo");
                            JSONObject array_recommend_home3 = array_recommend_home2.getJSONObject("userInfo");
                            home_bean2.setJavabean13(array_recommend_home3.getString("nickName"));
                            feedList.add(home_bean2);
                        }
                        javaBean.setList2(feedList);
                        //书友圈图片列表数据
                        List<JavaBean> feedList2 = new ArrayList<JavaBean>();
                        // One JavaBean per photo entry is kept in response order and stored as
                        // list1.
                        JSONArray array_recommend = json_array.getJSONArray("photoList");
                        for (int j = 0; j < array_recommend.length(); j++) {
                            JSONObject json_home = array_recommend.getJSONObject(j);
                            JavaBean home_bean = new JavaBean();
                            home_bean.setJavabean4(json_home.getString("photo"));
                            feedList2.add(home_bean);
                        }
                        javaBean.setList1(feedList2);
                        // The author's photo, nickname and id are taken from the item's userInfo
                        // object.
                        JSONObject array_recommend2 = json_array.getJSONObject("userInfo");
                        javaBean.setJavabean5(array_recommend2.getString("photo"));
                        javaBean.setJavabean6(array_recommend2.getString("nickName"));
                        javaBean.setJavabean10(array_recommend2.getString("id"));//作者id
                        // Appending keeps earlier pages in place, so page 2 follows page 1 in the
                        // list.
                        datas.add(javaBean);
                    }
                }
                // An empty reply shows the empty view only on page 1. Empty later pages change
                // nothing, and any non-empty reply shows content.
                if (jsonArray.length() == 0) {
                    Log.e("page","==========="+page);
                    if (page == 1){
                        original_loading_layout.showEmpty();
                    }
                } else {
                    original_loading_layout.showContent();
                }
                // Always runs after parsing, so any appended items are drawn.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String msg) {
                // Shows the error view and keeps page and datas unchanged, so retry asks for the
                // same page again.
                original_loading_layout.showError();
            }

        });

    }


}
