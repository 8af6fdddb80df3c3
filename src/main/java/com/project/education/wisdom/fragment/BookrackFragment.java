/*
 * Shows the user's bookshelf as a 3-column grid filled from the collection list endpoint in a
 * single request of up to 99 entries. onViewCreated finds the views, reads the user id, wires the
 * listeners and starts the first load. Each load appends to datas, so pull-to-refresh and error
 * retry clear the list before calling initData again. loadGeneration lets only the newest request
 * update the screen. Tapping a card opens the book details screen, and separate helpers build a
 * delete confirmation dialog and post the removal of bookshelf ids.
 */
package com.project.education.wisdom.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.MineRadioAdapter;
import com.project.education.wisdom.bean.MyLiveList;
import com.project.education.wisdom.ui.commonality.BookDetailsActivity;
import com.project.education.wisdom.utils.DefaultShared;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.utils.StringUtil;
import com.project.education.wisdom.utils.ToastUtils;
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

public class BookrackFragment extends Fragment implements MineRadioAdapter.OnItemClickListener {

    /**
     * These views are looked up in onViewCreated, so they are null before that point.
     */
    RecyclerView bookrackRecycleview;
    SmartRefreshLayout bookrackRefreshLayout;
    LoadingLayout bookrackLoadinglayout;
    ImageView bookrackImgDelete;

    private GridLayoutManager gridLayoutManager;
    private MineRadioAdapter mRadioAdapter = null;
    private int mEditMode = MYLIVE_MODE_CHECK;					//是否是编辑模式  0：查看，1：删除
    private LinearLayout ll_left;
    private boolean isSelectAll = false;		//判断是全选还是全不选
    private boolean editorStatus = false;        //底部弹出的状态
    private List<MyLiveList> datas;
    /**
     * Used as the item count in the multi-item delete confirmation text.
     */
    private int index = 0;						//点击后的索引值
    private List<Fragment> fragments;

    /******  删除 ******/
    private List<String> ids = new ArrayList<>();
    private String feedId = "";
    private static final int MYLIVE_MODE_CHECK = 0;//查看模式
    private static final int MYLIVE_MODE_EDIT = 1;//编辑模式
    MyLiveList myLiveList = new MyLiveList();
    String userId = "";
    /**
     * Incremented for each load. A callback acts only if its captured value still matches, so
     * responses from older requests are dropped.
     */
    private int loadGeneration = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_bookrack, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read before initData, because the request sends it as userInfo.id.
        userId = DefaultShared.getStringValue(getContext(),"id","");
        bookrackRecycleview = view.findViewById(R.id.bookrack_recycleview);
        bookrackRefreshLayout = view.findViewById(R.id.bookrack_refreshLayout);
        bookrackLoadinglayout = view.findViewById(R.id.bookrack_loadinglayout);

        initView();
        initData();
    }

    /**
     * Appends to datas without clearing it, so every caller clears the list first to avoid
     * duplicates.
     */
    private void initData(){
        Map<String, Object> map = new HashMap<>();
        map.put("pageIndex", "1");
        map.put("pageSize", "99");
        map.put("userInfo.id", userId);

        OkHttpUtil okHttpUtil = new OkHttpUtil(getContext());
        // For example, two quick refreshes capture generations 1 and 2. If the first response
        // arrives late, 1 != 2 and it is ignored, so only one copy of the shelf is added.
        final int generation = ++loadGeneration;
        okHttpUtil.post("http://service.example/app/userBookCollectionInfo/listUserBookCollectionInfo", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String data) throws JSONException {
                if (generation != loadGeneration) return;
                // A body of "-1" is treated as a failed load and shows the error view without
                // parsing.
                if (data.equals("-1")) {
                    bookrackLoadinglayout.showError();
                } else {
                    JSONArray jsonArray = new JSONObject(data).getJSONArray("result");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject json_array = jsonArray.getJSONObject(i);
                        myLiveList = new MyLiveList();
                        String bookInfo = json_array.getString("bookInfo");
                        // Entries whose bookInfo is null or empty are skipped. The card then takes
                        // its id, name, price and photo from bookInfo, and the bookrack id and
                        // class type from the outer entry.
                        if (!json_array.isNull("bookInfo") && bookInfo != null && !bookInfo.equals("")) {
                            JSONObject json_bookInfo = json_array.getJSONObject("bookInfo");
                            myLiveList.setId(json_bookInfo.getString("id"));
                            myLiveList.setName(json_bookInfo.getString("name"));
                            myLiveList.setPrice(json_bookInfo.getString("price"));
                            myLiveList.setUrl(json_bookInfo.getString("photo"));
                            myLiveList.setBookrackId(json_array.getString("id"));
                            myLiveList.setClassType(json_array.getString("classType"));
                            datas.add(myLiveList);
                        }
                    }
                    // The empty view depends on the raw array length, not on how many entries
                    // passed the bookInfo check.
                    if (jsonArray.length() == 0) {
                        bookrackLoadinglayout.showEmpty();
                    } else {
                        bookrackLoadinglayout.showContent();
                    }
                    mRadioAdapter.notifyAdapter(datas, false);
                }
            }

            @Override
            public void onError(String msg) {
                bookrackLoadinglayout.showError();
            }
        });
    }

    private void initView() {
        // Three columns, so the 99 entries requested fit in 33 rows.
        gridLayoutManager = new GridLayoutManager(getContext(), 3);
        bookrackRecycleview.setLayoutManager(gridLayoutManager);//创建布局管理
        datas = new ArrayList<>();
        mRadioAdapter = new MineRadioAdapter(getContext());
        bookrackRecycleview.setAdapter(mRadioAdapter);
        mRadioAdapter.setOnItemClickListener(this);


        bookrackLoadinglayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches to the loading view and clears the old rows before reloading, so the
                // retry result is not appended to stale data.
                bookrackLoadinglayout.showLoading();
                datas.clear();
                initData();
            }
        });

        bookrackRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clears and notifies first so the grid empties at once while the new request
                // runs.
                datas.clear();
                mRadioAdapter.notifyDataSetChanged();
                initData();
                // SmartRefreshLayout ends the refresh animation after 2000 ms, whether or not the
                // response has arrived.
                refreshlayout.finishRefresh(2000);
            }
        });
        bookrackRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Everything arrives in one 99-entry request, so load-more only closes its
                // indicator after 2000 ms.
                refreshlayout.finishLoadMore(2000);
            }
        });

        bookrackLoadinglayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bookrackLoadinglayout.showLoading();
                datas.clear();
                initData();
            }
        });
    }

    //条目的点击事件的回调
    @Override
    public void onItemClickListener(int pos, List<MyLiveList> myLiveList) {

            Intent intent = new Intent(getContext(), BookDetailsActivity.class);
            // pos indexes the fragment's own datas, not the list the adapter passes in.
            intent.putExtra("bookId", datas.get(pos).getId());
            intent.putExtra("feedId", datas.get(pos).getId());
            intent.putExtra("whereComeFrom", "SEARCHHOME");
            startActivity(intent);

    }

    /**
     * type 0 asks about one entry, and any other value asks about index entries. For example,
     * index 3 gives a message about 3 items.
     */
    private void deleteVideo(int type) {
        AlertDialog builder = new AlertDialog.Builder(getContext()).create();
        builder.show();
        // The custom layout can only be set once the dialog is shown and has a window, so the
        // method stops if there is none.
        if (builder.getWindow() == null) return;
        builder.getWindow().setContentView(R.layout.pop_user);
        TextView msg = builder.findViewById(R.id.tv_msg);
        Button cancle = builder.findViewById(R.id.btn_cancle);
        Button sure = builder.findViewById(R.id.btn_sure);
        // These views come from pop_user, and the method stops if any id is missing there.
        if (msg == null || cancle == null || sure == null) return;
        if (type == 0) {
            msg.setText("删除后不可恢复，是否删除该条目？");
        } else {
            msg.setText("删除后不可恢复，是否删除这" + index + "个条目？");
        }
    }

    private void http_delete(String bookrackIds) {
        Log.e("ids.toString()", "========" + ids.toString());
        Log.e("bookrackIds", "========" + bookrackIds);
        // The request is sent only when StringUtil.isNull reports false for the joined ids.
        if (!StringUtil.isNull(bookrackIds)) {
            Map<String, Object> map = new HashMap<>();
            map.put("ids", bookrackIds);
            map.put("userInfo.id", userId);
            Log.e("bookrackIds", "========" + bookrackIds);
            OkHttpUtil okHttp = new OkHttpUtil(getContext());
            okHttp.post("http://service.example/app/userBookCollectionInfo/deleteUserBookCollectionInfo", map, new OkHttpUtil.HttpCallback() {

                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(String data) throws JSONException {
                    // The local list is not changed here, so the empty view appears only if the
                    // rows were removed from datas before the request.
                    ids.clear();
                    Log.e("gggg", "onSuccess: " + data);
                    if (datas.size() == 0) {
                        bookrackLoadinglayout.showEmpty();
                    }
                    ToastUtils.showSuccessToasty(getContext(), "删除成功");
                }

                @Override
                public void onError(String msg) {

                }
            });
        }
    }
}
