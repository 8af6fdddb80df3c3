/*
 * Builds a screen with a banner, four entry buttons and a paged feed of book circle posts.
 * onViewCreated finds the views, wires the entries to onClick and sets up the list in initView,
 * then issues the banner and first feed requests without waiting on either. Feed pages are parsed
 * into JavaBean rows, with comments in list2 and photos in list1, and appended to datas, which
 * ShuyouquanAdapter renders. The page field is shared by the refresh, load-more and retry
 * listeners. Two entries need a logged-in user id and otherwise open the login screen; the other
 * two only show a toast.
 */
package com.project.education.wisdom.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.ShuyouquanAdapter;
import com.project.education.wisdom.bean.JavaBean;
import com.project.education.wisdom.ui.commonality.LoginActivity;
import com.project.education.wisdom.utils.DefaultShared;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.utils.StringUtil;
import com.project.education.wisdom.utils.ToastUtils;
import com.project.education.wisdom.utils.banner.Banner;
import com.project.education.wisdom.utils.banner.GlideImageLoader;
import com.project.education.wisdom.utils.banner.OnBannerListener;
import com.project.education.wisdom.view.LoadingLayout;
import com.project.education.wisdom.yuanchuang.PaimingActivity;
import com.project.education.wisdom.yuanchuang.ShuyouquanActivity;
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

public class PoliticsFragment extends Fragment implements View.OnClickListener {
    private SwipeRefreshLayout swipRefresh;
    private Banner banner;
    private LinearLayout linearLayout1,linearLayout2,linearLayout3,linearLayout4;
    private RecyclerView original_recycle;
    private SmartRefreshLayout original_RefreshLayout;
    private LoadingLayout original_loading_layout;
    /**
     * Logged-in user id, empty when none is stored. It is read in initView and again on every
     * click.
     */
    private String userId="";

    /**
     * Feed rows shown by the adapter; responses append to it, and only refresh clears it.
     */
    private List<JavaBean> datas=new ArrayList<>();
    private ShuyouquanAdapter adapter;
    /**
     * Last requested feed page, starting at 1. Load-more moves it forward, and it moves back when
     * a later page is empty or fails.
     */
    private int page=1;
    /**
     * Banner ids, in the same order as urls.
     */
    private List<String> bannerNames=new ArrayList<>();
    /**
     * Full image addresses handed to the banner.
     */
    private List<String> urls=new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so layout parameters on the XML root are not applied.
        View view = inflater.inflate(R.layout.fragment_yuanchuang, null);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        linearLayout1 = view.findViewById(R.id.yuanchuang_paiming);
        linearLayout2 = view.findViewById(R.id.yuanchuang_xiezuo);
        linearLayout3 = view.findViewById(R.id.yuanchuang_shuyouquan);
        linearLayout4 = view.findViewById(R.id.yuanchuang_banquan);
        banner = view.findViewById(R.id.yuanchuang_banner);

        original_loading_layout=view.findViewById(R.id.original_loading_layout);
        original_RefreshLayout=view.findViewById(R.id.original_refreshLayout);
        original_recycle=view.findViewById(R.id.original_recycle);

        linearLayout1.setOnClickListener(this);
        linearLayout2.setOnClickListener(this);
        linearLayout3.setOnClickListener(this);
        linearLayout4.setOnClickListener(this);

        //初始化列表和监听，需在加载数据之前调用
        initView();

        // Both requests are asynchronous, so their callbacks may arrive in either order.
        initBanner();
        initData(page);
    }

    /**
     * Reads the user id and connects datas to the adapter. It must run before initData so the
     * response callback has a list and an adapter to fill.
     */
    private void initView() {
        userId = DefaultShared.getStringValue(getActivity(), "id", "");
        LinearLayoutManager layoutManager=new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        original_recycle.setLayoutManager(layoutManager);
        adapter=new ShuyouquanAdapter(datas,getActivity());
        original_recycle.setAdapter(adapter);
        original_RefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh clears the rows and restarts at page 1. finishRefresh(2000) ends the
                // animation after a fixed 2 s, independent of the response.
                datas.clear();
                adapter.notifyDataSetChanged();
                page=1;
                initData(1);
                refreshlayout.finishRefresh(2000);
            }
        });
        original_RefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Advances page before requesting it; the callbacks move it back if that page is
                // empty or fails.
                page++;
                initData(page);
                refreshlayout.finishLoadMore(2000);
            }
        });
        original_loading_layout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry asks again for the current page without clearing, so its results append to
                // any rows already present.
                initData(page);
                original_loading_layout.showLoading();
            }
        });
    }

    /*
     * 书友圈首页
     * */
    private void initData(int page) {
        // Requests 20 posts per page of type 1 for the current user.
        Map<String,Object> map=new HashMap<>();
        map.put("pageIndex",page);
        map.put("pageSize",20);
        map.put("type",1);
        map.put("userInfo.id",userId);
        new OkHttpUtil(getActivity()).post("http://api.example/app/bookCircle/bookCircleHomePage", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                Log.e("书友圈","============="+data);
                JSONObject json_all=new JSONObject(data);
                JSONArray jsonArray=json_all.getJSONArray("result");
                if (jsonArray.length()>0){
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject json_array=jsonArray.getJSONObject(i);
                        JavaBean javaBean=new JavaBean();
                        javaBean.setJavabean1(json_array.getString("bookCircleContent"));//内容
                        javaBean.setJavabean2(json_array.getString("createTime"));//创建时间
                        javaBean.setJavabean3(json_array.getString("id"));//id
                        // Flags are kept as the server's strings, not parsed into booleans.
                        javaBean.setJavabean8(json_array.getString("isChoice"));//是否精选
                        javaBean.setJavabean9(json_array.getString("isThumbs"));//是否点赞
                        // optString gives an empty string when isFollow is absent. The getString
                        // calls here throw JSONException instead, which stops parsing the rest of
                        // the response.
                        javaBean.setJavabean11(json_array.optString("isFollow"));//是否已关注作者
                        List<JavaBean> feedList=new ArrayList<>();
                        // Comments go to list2 (content in javabean12, commenter nickname in
                        // javabean13), and photos go to list1 (javabean4).
                        JSONArray array_recommend3=json_array.getJSONArray("commentInfoList");//评论
                        for (int j = 0; j <array_recommend3.length() ; j++) {
                            JSONObject json_home2=array_recommend3.getJSONObject(j);
                            JavaBean home_bean2=new JavaBean();
                            home_bean2.setJavabean12(json_home2.getString("content"));//评论内容
                            home_bean2.setJavabean13(json_home2.getJSONObject("userInfo").getString("nickName"));//评论人名字
                            feedList.add(home_bean2);
                        }
                        javaBean.setList2(feedList);
                        List<JavaBean> feedList2=new ArrayList<>();
                        JSONArray array_recommend=json_array.getJSONArray("photoList");//图片
                        for (int j = 0; j <array_recommend.length() ; j++) {
                            JSONObject json_home=array_recommend.getJSONObject(j);
                            JavaBean home_bean=new JavaBean();
                            home_bean.setJavabean4(json_home.getString("photo"));//图片
                            feedList2.add(home_bean);
                        }
                        javaBean.setList1(feedList2);
                        // The author's avatar, nickname and id come from the nested userInfo
                        // object.
                        JSONObject array_recommend2=json_array.getJSONObject("userInfo");//用户基本信息
                        javaBean.setJavabean5(array_recommend2.getString("photo"));//头像
                        javaBean.setJavabean6(array_recommend2.getString("nickName"));//昵称
                        javaBean.setJavabean10(array_recommend2.getString("id"));//id
                        datas.add(javaBean);
                    }
                }
                // Inside the callback, page is the requested page passed in, and the field is
                // reached through PoliticsFragment.this. An empty first page shows the empty view.
                // An empty later page rolls the field back, for example from 3 to 2, so the next
                // load-more asks for page 3 again.
                if (jsonArray.length()==0){
                    Log.e("page","==========="+page);
                    if (page==1){
                        original_loading_layout.showEmpty();
                    }else {
                        PoliticsFragment.this.page--;
                    }
                }else {
                    original_loading_layout.showContent();
                }
                adapter.notifyDataSetChanged();
            }
            @Override
            public void onError(String msg) {
                // A failed later page only rolls page back and shows no error view. The error
                // view, with its retry, appears only when the field is at 1.
                if (PoliticsFragment.this.page>1){
                    PoliticsFragment.this.page--;
                }else {
                    original_loading_layout.showError();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Re-reads the user id on each click, so a login made after the fragment was created is
        // seen.
        userId = DefaultShared.getStringValue(getActivity(), "id", "");
        switch (view.getId()) {
            case R.id.yuanchuang_xiezuo://写作
                // The writing entry only shows a not-yet-available toast.
                ToastUtils.showSuccessToasty(getActivity(), "该功能正在开发中，敬请期待");
                break;
            case R.id.yuanchuang_paiming://排名
                // Ranking needs a user id. Without one, the login screen opens with Where set to
                // "paiming".
                if (!StringUtil.isNull(userId)) {
                    Intent intent = new Intent(getContext(), PaimingActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    intent.putExtra("Where", "paiming");
                    startActivity(intent);
                }
                break;
            case R.id.yuanchuang_shuyouquan://书友圈
                // Same login gate as ranking, with Where set to "shuyouquan".
                if (!StringUtil.isNull(userId)) {
                    Intent intent3 = new Intent(getActivity(), ShuyouquanActivity.class);
                    startActivity(intent3);
                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    intent.putExtra("Where", "shuyouquan");
                    startActivity(intent);
                }
                break;
            case R.id.yuanchuang_banquan://版权
                ToastUtils.showSuccessToasty(getActivity(), "该功能正在开发中，敬请期待");
                break;
        }
    }
    /*
     * banner
     * */
    private void initBanner() {
        // Fetches banner entries of type 7, once each time the view is created.
        new OkHttpUtil(getActivity()).get("http://api.example/app/findAllBanner?type=7", new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject json_all=new JSONObject(data);
                    JSONArray jsonArray=json_all.getJSONArray("result");
                    for (int i = 0; i <jsonArray.length() ; i++) {
                        JSONObject json_array=jsonArray.getJSONObject(i);
                        // Each photo path is prefixed with a fixed asset host to form the image
                        // address.
                        urls.add("http://assets.example/"+json_array.getString("photo"));
                        bannerNames.add(json_array.getString("id"));
                    }

                    //设置图片集合
                    banner
                            .setImages(urls)
                            //设置banner样式
                            .setBannerStyle(1)
                            //设置图片加载器
                            .setImageLoader(new GlideImageLoader())
                            //banner设置方法全部调用完毕时最后调用
                            .start();

                    // Clicks on banner pages are accepted but do nothing.
                    banner.setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {
                        }
                    });
                } catch (Exception e) {
                    // Failures are only printed, and one before start() leaves the banner
                    // unstarted. Network errors are ignored in onError.
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(String msg) {
            }
        });
    }
}
