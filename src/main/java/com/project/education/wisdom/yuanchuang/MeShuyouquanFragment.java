/*
 * Shows a paged, pull-to-refresh list of posts fetched from a remote service for the stored user
 * id. Each page of twenty results is parsed into JavaBean objects, including nested comment and
 * photo lists. These are appended to datas, which the adapter holds and is notified about after
 * each response. The page field tracks the last page requested: refresh resets it to 1 and clears
 * the list, load-more increments it, and retry requests it again. LoadingLayout is switched
 * between its loading, empty, error and content states according to the response.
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

/**
 * SmartRefreshLayout:智能刷新控件
 * @Description: 书友圈界面
 */
public class MeShuyouquanFragment extends Fragment {
    private SmartRefreshLayout original_RefreshLayout;
    private RecyclerView original_recycle;
    private ShuyouquanAdapter adapter;
    private LoadingLayout original_loading_layout;
    private String userId = "";
    /**
     * Shared with ShuyouquanAdapter, which is built over this same list, so adding items here and
     * calling notifyDataSetChanged updates the screen.
     */
    private List<JavaBean> datas = new ArrayList<>();
    /**
     * One-based number of the most recently requested page.
     */
    private int page = 1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.me_shuyouquan_fragment, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        original_loading_layout = view.findViewById(R.id.me_shuyouquan_fragment_loading_layout);//初始化加载中界面
        original_RefreshLayout = view.findViewById(R.id.me_shuyouquan_fragment_refreshLayout);//初始化上拉下拉控件
        original_recycle = view.findViewById(R.id.me_shuyouquan_fragment_recycle);//初始化RecycleView
        // The fragment's fields can outlive its view, so the list and page are reset before the
        // first load to avoid listing old items twice.
        datas.clear();
        page = 1;
        initView();
        initData(page);
    }

    private void initView() {
        userId = DefaultShared.getStringValue(getActivity(), "id", "");
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        original_recycle.setLayoutManager(layoutManager);
        adapter = new ShuyouquanAdapter(datas, getActivity());
        original_recycle.setAdapter(adapter);
        original_RefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clearing and notifying before the request empties the screen at once; new items
                // arrive with the response.
                datas.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                initData(1);
                // The header closes after a fixed two seconds, whenever the request itself
                // finishes.
                refreshlayout.finishRefresh(2000);
            }
        });
        original_RefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Incremented before the request and not rolled back if it fails or returns
                // nothing, so a retry or the next load-more uses the new number.
                page++;
                initData(page);
                refreshlayout.finishLoadMore(2000);
            }
        });
        original_loading_layout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries with the current page value, which after a failed load-more is the page
                // that failed.
                initData(page);
                original_loading_layout.showLoading();
            }
        });
    }

    /**
     * The page parameter shadows the field; the empty check below uses the value passed in.
     */
    private void initData(final int page) {
        Map<String, Object> map = new HashMap<>();
        // Each request asks for twenty items; type and userInfo.id are sent unchanged on every
        // page.
        map.put("pageIndex", page);
        map.put("pageSize", 20);
        map.put("type", 2);
        map.put("userInfo.id", userId);
        new OkHttpUtil(getActivity()).post("http://sdxx.example/app/bookCircle/bookCircleHomePage", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String data) throws JSONException {
                Log.e("书友圈", "=============" + data);
                JSONObject json_json = new JSONObject(data);
                JSONArray jsonArray = json_json.getJSONArray("result");
                if (jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject json_array = jsonArray.getJSONObject(i);
                        JavaBean javaBean = new JavaBean();
                        // getString throws JSONException when a key is absent, so each of these
                        // keys must be present; only isFollow uses optString and yields an empty
                        // string when missing.
                        javaBean.setJavabean1(json_array.getString("bookCircleContent"));
                        javaBean.setJavabean2(json_array.getString("createTime"));
                        javaBean.setJavabean3(json_array.getString("id"));
                        javaBean.setJavabean8(json_array.getString("isChoice"));
                        javaBean.setJavabean9(json_array.getString("isThumbs"));
                        javaBean.setJavabean11(json_array.optString("isFollow"));//是否已关注作者
                        List<JavaBean> feedList = new ArrayList<>();
                        JSONArray array_recommend3 = json_array.getJSONArray("commentInfoList");
                        for (int j1 = 0; j1 < array_recommend3.length(); j1++) {
                            JSONObject json_home2 = array_recommend3.getJSONObject(j1);
                            JavaBean home_bean2 = new JavaBean();
                            home_bean2.setJavabean12(json_home2.getString("content"));
                            // A commenter's name is read through bookCircleInfo.userInfo.nickName
                            // inside each comment entry.
                            home_bean2.setJavabean13(json_home2.getJSONObject("bookCircleInfo").getJSONObject("userInfo").getString("nickName"));
                            feedList.add(home_bean2);
                        }
                        javaBean.setList2(feedList);
                        List<JavaBean> feedList2 = new ArrayList<>();
                        JSONArray array_recommend = json_array.getJSONArray("photoList");
                        for (int j = 0; j < array_recommend.length(); j++) {
                            JSONObject json_home = array_recommend.getJSONObject(j);
                            JavaBean home_bean = new JavaBean();
                            home_bean.setJavabean4(json_home.getString("photo"));
                            feedList2.add(home_bean);
                        }
                        javaBean.setList1(feedList2);
                        JSONObject array_recommend2 = json_array.getJSONObject("userInfo");
                        javaBean.setJavabean5(array_recommend2.getString("photo"));
                        javaBean.setJavabean6(array_recommend2.getString("nickName"));
                        javaBean.setJavabean10(array_recommend2.getString("id"));//作者id
                        datas.add(javaBean);
                    }
                }
                // An empty result shows the empty state only on page 1; for example, an empty page
                // 3 leaves the earlier items and the current state as they are.
                if (jsonArray.length() == 0) {
                    Log.e("page", "===========" + page);
                    if (page == 1) {
                        original_loading_layout.showEmpty();
                    }
                } else {
                    original_loading_layout.showContent();
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String msg) {
                // Any request error switches to the error state, even when items from earlier
                // pages are already in the list.
                original_loading_layout.showError();
            }
        });
    }


}
