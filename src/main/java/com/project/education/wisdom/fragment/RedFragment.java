/*
 * Shows the user's collected books in a RecyclerView, with five entries that open related screens.
 * onViewCreated binds the views, initView wires the adapter and the refresh and retry listeners,
 * and initData posts the collection request and appends each parsed MyLiveList to datas, the list
 * the adapter reads. Refresh and retry clear datas before reloading so records are not added
 * twice, and LoadingLayout switches between content, empty and error states from the response.
 */
package com.project.education.wisdom.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.ReadFragmentAdapter;
import com.project.education.wisdom.bean.MyLiveList;
import com.project.education.wisdom.ui.commonality.BookDetailsActivity;
import com.project.education.wisdom.ui.my.BookrackActivity;
import com.project.education.wisdom.ui.my.MyCollectActivity;
import com.project.education.wisdom.ui.my.MyResourcesActivity;
import com.project.education.wisdom.ui.my.StatisticsInfoActivity;
import com.project.education.wisdom.ui.my.WatchRecordActivity;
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
 * 我的收藏
 */
public class RedFragment extends Fragment implements View.OnClickListener {

    private RecyclerView recyclerView;
    private ReadFragmentAdapter adapter;
    /**
     * Reassigned for every parsed record, so after a load it holds the last record built.
     */
    MyLiveList myLiveList = new MyLiveList();
    /**
     * The same list instance is given to the adapter, so adding to it and calling
     * notifyDataSetChanged is how the view updates.
     */
    private List<MyLiveList> datas = new ArrayList<>();
    String userId = "";
    private Intent intent;
    private LinearLayout watchRecordTab;
    private LinearLayout bookrackTab;
    private LinearLayout reservedTab;
    private LinearLayout collectTab;
    private TextView textView;

    SmartRefreshLayout bookrackRefreshLayout;
    LoadingLayout bookrackLoadinglayout;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ButterKnife.bind(getActivity());
        // With a null parent the root's layout parameters from the XML are not applied.
        View view = inflater.inflate(R.layout.fragment_class_out, null);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bookrackTab = view.findViewById(R.id.read_tab_class_book);
        watchRecordTab = view.findViewById(R.id.read_tab_class_record);
        collectTab = view.findViewById(R.id.read_tab_class_collect);
        reservedTab = view.findViewById(R.id.read_tab_class_reserved);
        textView = view.findViewById(R.id.shuju);
        recyclerView = view.findViewById(R.id.book_fragment_container);
        bookrackRefreshLayout = view.findViewById(R.id.readfragment_bookrack_refreshLayout);
        bookrackLoadinglayout = view.findViewById(R.id.readfragment_bookrack_loadinglayout);
        bookrackTab.setOnClickListener(this);
        watchRecordTab.setOnClickListener(this);
        collectTab.setOnClickListener(this);
        reservedTab.setOnClickListener(this);
        textView.setOnClickListener(this);
        // initView must run first, since the request callback uses the adapter, the loading layout
        // and userId set there.
        initView();
        initData();
    }

    private void initView() {
        userId = DefaultShared.getStringValue(getActivity(),"id","");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new ReadFragmentAdapter(datas, getActivity());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new ReadFragmentAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int pos, List<MyLiveList> myLiveList) {
                Intent intent = new Intent(getActivity(),BookDetailsActivity.class);
                // Both extras carry the same book id, and pos indexes datas rather than the list
                // passed to the listener.
                intent.putExtra("bookId",datas.get(pos).getId());
                intent.putExtra("feedId",datas.get(pos).getId());
                intent.putExtra("whereComeFrom","SEARCHHOME");
                startActivity(intent);
            }
        });
        bookrackRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            /**
             * 刷新
             */
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //刷新
                datas.clear();
                // The list is emptied before the reload; finishRefresh(2000) closes the header
                // after 2000 ms whatever the request result.
                adapter.notifyDataSetChanged();
                initData();
                refreshlayout.finishRefresh(2000);
            }
        });

        // No further page is requested, because initData already asks for up to 99 records; the
        // footer just closes after 2000 ms.
        bookrackRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            /**
             * 加载更多
             */
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                //加载更多
                refreshlayout.finishLoadMore(2000);
            }
        });
        /**
         * 网络异常后 重试
         */
        bookrackLoadinglayout.setRetryListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                // Retry shows the loading state, then clears and reloads like a refresh.
                bookrackLoadinglayout.showLoading();
                datas.clear();
                initData();
            }
        });
    }
    /**
     * Requests page 1 with a page size of 99, so at most 99 collection records are shown.
     */
    private void initData() {
        Map<String, Object> map = new HashMap<>();
        map.put("pageIndex", "1");
        map.put("pageSize", "99");
        map.put("userInfo.id", userId);
        OkHttpUtil okHttpUtil = new OkHttpUtil(getActivity());
        okHttpUtil.post("http://edu-api.example/app/userBookCollectionInfo/listUserBookCollectionInfo", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                JSONObject jsonObject = new JSONObject(data);
                JSONArray jsonArray = jsonObject.getJSONArray("result");
                for (int i =0;i<jsonArray.length();i++) {
                    jsonObject = jsonArray.getJSONObject(i);
                    myLiveList = new MyLiveList();
                    // getString throws if the key is absent, and a JSON null reads as the text
                    // "null", so the isNull test is what skips those; records with a null or empty
                    // bookInfo are left out.
                    String bookInfo = jsonObject.getString("bookInfo");
                    if (bookInfo==null || bookInfo.equals("") || jsonObject.isNull("bookInfo")){
                        continue;
                    } else {
                        JSONObject json_bookInfo = jsonObject.getJSONObject("bookInfo");
                        myLiveList.setId(json_bookInfo.getString("id"));
                        myLiveList.setName(json_bookInfo.getString("name"));
                        myLiveList.setPrice(json_bookInfo.getString("price"));
                        myLiveList.setUrl(json_bookInfo.getString("photo"));
                        // The outer record's id is kept separately from the nested book id that
                        // item clicks use.
                        myLiveList.setBookrackId(jsonObject.getString("id"));
                        myLiveList.setClassType(jsonObject.getString("classType"));
                        datas.add(myLiveList);
                    }
                }
                // The empty state is decided by the raw array length, so a response whose records
                // were all skipped still shows the content view with no rows.
                if (jsonArray.length()==0){
                    bookrackLoadinglayout.showEmpty();
                }else{
                    bookrackLoadinglayout.showContent();
                }
                //刷新列表
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String msg) {
                bookrackLoadinglayout.showError();
            }
        });
    }

    /**
     * Each entry opens its own screen; the intent field is simply reused for each launch.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //书架
            case R.id.read_tab_class_book:
                intent = new Intent(getActivity(), BookrackActivity.class);
                startActivity(intent);
                break;
            //观看记录
            case R.id.read_tab_class_record:
                intent = new Intent(getActivity(), WatchRecordActivity.class);
                startActivity(intent);
                break;
            //我的收藏
            case R.id.read_tab_class_collect:
                intent = new Intent(getActivity(), MyCollectActivity.class);
                startActivity(intent);
                break;
            //我的资源
            case R.id.read_tab_class_reserved:
                intent = new Intent(getActivity(), MyResourcesActivity.class);
                startActivity(intent);
                break;
            //学习数据
            case R.id.shuju:
                intent = new Intent(getActivity(), StatisticsInfoActivity.class);
                startActivity(intent);
                break;
        }


    }
}
