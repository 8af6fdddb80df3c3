/*
 * Shows the signed-in user's collected books in a three-column grid and lets the user select and
 * remove entries. initView wires the title bar, the adapter, pull-to-refresh and the retry
 * handlers, then initData posts the stored user id and fills the shared datas list that the
 * adapter shows. The right title text toggles between browse mode, where a tap opens
 * BookDetailsActivity, and edit mode, where item taps and the select-all text mark entries and
 * keep the index counter in step. Confirming the delete dialog removes the marked items from the
 * adapter's list, collects their ids and sends them in one request through http_delete.
 */
package com.project.education.wisdom.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.MineRadioAdapter;
import com.project.education.wisdom.bean.MyLiveList;
import com.project.education.wisdom.ui.commonality.BaseActivity;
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

public class BookrackActivity extends BaseActivity implements MineRadioAdapter.OnItemClickListener {
    /**
     * Mode values passed to MineRadioAdapter.setEditMode; updataEditMode flips between them.
     */
    private static final int MYLIVE_MODE_CHECK = 0;
    private static final int MYLIVE_MODE_EDIT = 1;
    @BindView(R.id.bookrack_recycleview)
    RecyclerView bookrackRecycleview;
    @BindView(R.id.bookrack_refreshLayout)
    SmartRefreshLayout bookrackRefreshLayout;
    @BindView(R.id.bookrack_loadinglayout)
    LoadingLayout bookrackLoadinglayout;
    @BindView(R.id.bookrack_img_delete)
    ImageView bookrackImgDelete;
    @BindView(R.id.bookrack_tv_delete)
    TextView bookrackTvDelete;
    @BindView(R.id.bookrack_ll_delete)
    LinearLayout bookrackLlDelete;
    @BindView(R.id.bookrack_tv_num)
    TextView bookrackTvNum;
    private GridLayoutManager gridLayoutManager;
    private MineRadioAdapter mRadioAdapter = null;
    /**
     * Kept in step with editorStatus, which is true only in edit mode; updataEditMode sets both
     * together.
     */
    private int mEditMode = MYLIVE_MODE_CHECK;
    private List<MyLiveList> datas;
    private boolean isSelectAll = false;
    private TextView tv_right;
    private boolean editorStatus = false;
    private TextView tv_title,tv_left;
    private LinearLayout ll_left;
    /**
     * Count of selected items, changed by item taps, selectAllMain and the delete confirmation; it
     * drives the counter text and the wording of the delete dialog.
     */
    private int index = 0;
    private List<Fragment> fragments;
    /**
     * Ids of the items removed by the last delete confirmation; cleared when the delete request
     * answers, whether it succeeds or fails.
     */
    private List<String> ids = new ArrayList<>();
    private String feedId = "";
    /**
     * Reassigned for each parsed record in initData, so after a load it holds the last record
     * built.
     */
    MyLiveList myLiveList = new MyLiveList();
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookrack);
        // Binding must happen before initView, which uses the bound views.
        ButterKnife.bind(this);
        initView();
        // initView creates datas and the adapter, so it must run first; the initData callback
        // appends to datas and notifies the adapter.
        initData();
    }

    String userId = "";

    /**
     * Asks for up to 99 collection records in a single page for the stored user id, then appends
     * each record that has book info to datas and hands the list to the adapter. It appends
     * without clearing, so every reload path clears datas first: retry, refresh and the
     * delete-error callback.
     */
    private void initData() {
        userId = DefaultShared.getStringValue(this, "id", "");
        Map<String, Object> map = new HashMap<>();
        map.put("pageIndex", "1");
        map.put("pageSize", "99");
        map.put("userInfo.id", userId);
        Log.e("vvvvv", "initData: "+userId );
        new OkHttpUtil(this).post("http://edu-app.example/app/userBookCollectionInfo/listUserBookCollectionInfo", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                // A "-1" result is handled like a failure: the error view is shown and the edit
                // entry is hidden.
                if (data.equals("-1")) {
                    bookrackLoadinglayout.showError();
                    tv_right.setVisibility(View.GONE);
                } else {
                    tv_right.setVisibility(View.VISIBLE);
                    JSONArray jsonArray = new JSONObject(data).getJSONArray("result");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject json_array = jsonArray.getJSONObject(i);
                        myLiveList = new MyLiveList();
                        String bookInfo = json_array.getString("bookInfo");
                        // Records without usable bookInfo are skipped; the isNull check catches a
                        // JSON null value, which the string checks alone would not.
                        if (bookInfo != null && !bookInfo.equals("") && !json_array.isNull("bookInfo")) {
                            JSONObject json_bookInfo = json_array.getJSONObject("bookInfo");
                            myLiveList.setId(json_bookInfo.getString("id"));
                            myLiveList.setName(json_bookInfo.getString("name"));
                            myLiveList.setPrice(json_bookInfo.getString("price"));
                            myLiveList.setUrl(json_bookInfo.getString("photo"));
                            // The collection record id is stored apart from the book id set above.
                            myLiveList.setBookrackId(json_array.getString("id"));
                            myLiveList.setClassType(json_array.getString("classType"));
                            datas.add(myLiveList);

                        }
                    }
                    // Emptiness is judged on the raw array length, not on how many records were
                    // added to datas.
                    if (jsonArray.length()==0){
                        bookrackLoadinglayout.showEmpty();
                        tv_right.setVisibility(View.GONE);
                    }else {
                        bookrackLoadinglayout.showContent();
                    }
                    mRadioAdapter.notifyAdapter(datas, false);
                }
            }

            @Override
            public void onError(String msg) {
                bookrackLoadinglayout.showError();
                tv_right.setVisibility(View.GONE);
            }
        });
    }


    private void initView() {
        tv_title = findViewById(R.id.title_context);
        tv_right = findViewById(R.id.tv_right);
        tv_left = findViewById(R.id.tv_left);
        ll_left = findViewById(R.id.title_left);
        tv_left.setText("全选");
        tv_title.setText("我的书架");
        tv_right.setText("编辑");
        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectAllMain();
            }
        });
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updataEditMode();
            }
        });
        // Three books per row.
        gridLayoutManager = new GridLayoutManager(this, 3);
        bookrackRecycleview.setLayoutManager(gridLayoutManager);
        datas = new ArrayList<>();
        mRadioAdapter = new MineRadioAdapter(this);
        bookrackRecycleview.setAdapter(mRadioAdapter);
        mRadioAdapter.setOnItemClickListener(this);
        bookrackLoadinglayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bookrackLoadinglayout.showLoading();
                datas.clear();
                initData();
            }
        });
        // Clearing and notifying before the request makes the old items disappear while it runs;
        // finishRefresh(2000) ends the spinner after a fixed delay, whether or not the request has
        // finished.
        bookrackRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                datas.clear();
                mRadioAdapter.notifyDataSetChanged();
                initData();
                refreshlayout.finishRefresh(2000);
            }
        });
        // Load-more only closes the footer, because all records arrive in the single page of 99.
        bookrackRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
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

    /**
     * 清空
     */
    private void clearAll() {
        // Resets the counter text, the select-all flag and its label, and greys the delete button
        // when edit mode is left.
        bookrackTvNum.setText("(0)");
        isSelectAll = false;
        tv_left.setText("全选");
        setBtnBackground(0);

    }

    /**
     * 更新编辑模式
     */
    private void updataEditMode() {
        // Each call flips the mode, so the same text acts as both "edit" and "cancel".
        mEditMode = (mEditMode == MYLIVE_MODE_CHECK) ? MYLIVE_MODE_EDIT : MYLIVE_MODE_CHECK;

        if (mEditMode == MYLIVE_MODE_EDIT) {
            tv_right.setText("取消");
            bookrackLlDelete.setVisibility(View.VISIBLE);
            ll_left.setVisibility(View.GONE);
            tv_left.setVisibility(View.VISIBLE);
            editorStatus = true;
        } else {
            tv_right.setText("编辑");
            bookrackLlDelete.setVisibility(View.GONE);
            editorStatus = false;
            ll_left.setVisibility(View.VISIBLE);
            tv_left.setVisibility(View.GONE);
            // Leaving edit mode also resets the select-all display.
            clearAll();
        }
        // The adapter learns the new mode only after the title bar and delete bar have been
        // updated.
        mRadioAdapter.setEditMode(mEditMode);
    }


    /**
     * A size of 0 greys the delete icon and text and hides the count; any other size uses the
     * theme colour and shows "(size)", e.g. 3 gives "(3)".
     */
    private void setBtnBackground(int size) {
        if (size != 0) {
            bookrackTvDelete.setTextColor(ContextCompat.getColor(this, R.color.colorTheme));
            bookrackImgDelete.setImageResource(R.mipmap.shujia_shanchu_xz);
            bookrackTvNum.setVisibility(View.VISIBLE);
            bookrackTvNum.setText("(" + size + ")");
        } else {
            bookrackTvDelete.setTextColor(ContextCompat.getColor(this, R.color.colorTextNorm));
            bookrackImgDelete.setImageResource(R.mipmap.shujia_shanchu_wxz);
            bookrackTvNum.setVisibility(View.GONE);
            bookrackTvNum.setText("(" + size + ")");
        }

    }


    @OnClick(R.id.bookrack_ll_delete)
    public void onViewClicked() {
        deleteVideo();
    }

    /**
     * 判断是否为编辑，然后把选中的条目记录下来。并且全选在最后要转为取消
     *
     * @param pos
     * @param myLiveList
     */
    @Override
    public void onItemClickListener(int pos, List<MyLiveList> myLiveList) {
        // In edit mode a tap toggles that item. Selecting increments index, and when index reaches
        // the list size the label turns to cancel-select-all; e.g. with 3 items, the third
        // selection makes index 3. Any deselection clears the select-all state.
        if (editorStatus) {
            MyLiveList myLive = myLiveList.get(pos);
            if (!myLive.isSelect()) {
                index++;
                myLive.setSelect(true);
                if (index == myLiveList.size()) {
                    isSelectAll = true;
                    tv_left.setText("取消全选");
                }
            } else {
                myLive.setSelect(false);
                index--;
                isSelectAll = false;
                tv_left.setText("全选");
            }
            setBtnBackground(index);
            bookrackTvNum.setText("(" + index + ")");
            //更新ui
            mRadioAdapter.notifyDataSetChanged();
        } else {
            Intent intent = new Intent(this, BookDetailsActivity.class);
            // Both extras carry the book id; the lookup uses pos on datas, while the edit branch
            // above uses the list passed in from the adapter.
            intent.putExtra("bookId", datas.get(pos).getId());
            intent.putExtra("feedId", datas.get(pos).getId());
            intent.putExtra("whereComeFrom", "SEARCHHOME");
            startActivity(intent);
        }


    }

    /**
     * 提醒用户是否将数据删除
     */
    private void deleteVideo() {
        // The dialog is shown before its window content is replaced with the custom layout, and
        // the method returns early if the window or any of the three views is missing.
        final AlertDialog builder = new AlertDialog.Builder(this).create();
        builder.show();
        if (builder.getWindow() == null) return;
        builder.getWindow().setContentView(R.layout.pop_user);
        TextView msg = builder.findViewById(R.id.tv_msg);
        Button cancle = builder.findViewById(R.id.btn_cancle);
        Button sure = builder.findViewById(R.id.btn_sure);
        if (msg == null || cancle == null || sure == null) return;
        // One selected item gets the singular wording; any other count is inserted into the
        // message.
        if (index == 1) {
            msg.setText("删除后不可恢复，是否删除该条目？");
        } else {
            msg.setText("删除后不可恢复，是否删除这" + index + "个条目？");
        }

        cancle.setOnClickListener(v -> {
            builder.dismiss();
        });
        sure.setOnClickListener(v -> {
            //删除逻辑
            int i = mRadioAdapter.getMyLiveList().size();
            int j = 0;
            // Walks from the end so removing an item does not shift the items not yet visited;
            // e.g. with 4 items and positions 1 and 3 selected, i=4 removes position 3, then i=2
            // removes position 1.
            while (i > j) {
                MyLiveList myLive = mRadioAdapter.getMyLiveList().get(i - 1);
                if (myLive.isSelect()) {
                    ids.add(myLive.getId());
                    mRadioAdapter.getMyLiveList().remove(myLive);
                    index--;
                }
                i--;
            }
            // The local list is already updated before the server is told; the callbacks decide
            // what happens if the request fails.
            http_delete();
            index = 0;
            bookrackTvNum.setText("(0)");
            setBtnBackground(index);
            // The delete bar is hidden once nothing is left to delete.
            if (mRadioAdapter.getMyLiveList().size() == 0) {
                bookrackLlDelete.setVisibility(View.GONE);
            }
            mRadioAdapter.notifyDataSetChanged();
            builder.dismiss();
        });
    }

    /**
     * 删除
     */
    private void http_delete() {
        // ids.toString() gives "[a, b]", and the substring strips the brackets, leaving "a, b" for
        // the request; with no ids, "[]" becomes empty and no request is sent.
        String bookrackIds = ids.toString().substring(1, ids.toString().length() - 1);
        Log.e("ids.toString()", "========" + ids.toString());
        Log.e("bookrackIds", "========" + bookrackIds);
        if (!StringUtil.isNull(bookrackIds)) {

            //这里才是真正需要调用删除接口的地方
            Map<String, Object> map = new HashMap<>();
            map.put("ids", bookrackIds);
            map.put("userInfo.id", userId);
            new OkHttpUtil(this).post("http://edu-app.example/app/userBookCollectionInfo/deleteUserBookCollectionInfo", map, new OkHttpUtil.HttpCallback() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(String data) throws JSONException {
                    ids.clear();
                    // An empty datas hides the edit controls and shows the empty view; otherwise
                    // updataEditMode switches back to browse mode.
                    if (datas.size() == 0) {
                        tv_right.setVisibility(View.GONE);
                        tv_left.setVisibility(View.GONE);
                        ll_left.setVisibility(View.VISIBLE);
                        bookrackLoadinglayout.showEmpty();
                    } else {
                        updataEditMode();
                    }
                    ToastUtils.showSuccessToasty(BookrackActivity.this, "删除成功");
                }

                @Override
                public void onError(String msg) {
                    // On failure the list is reloaded from the server, so the items removed
                    // locally come back if they are still stored there.
                    ids.clear();
                    ToastUtils.showErrorToasty(BookrackActivity.this, "删除失败");
                    datas.clear();
                    mRadioAdapter.notifyDataSetChanged();
                    initData();
                }
            });

        }
    }

    /**
     * 全选处理逻辑
     */
    private void selectAllMain() {
        // Toggles every item's selected flag at once. index becomes the list size or 0, e.g. 5
        // items gives index 5 and "(5)" on the delete button.
        if (mRadioAdapter == null) {
            return;
        }
        if (!isSelectAll) {
            //全选
            //所有先看的实体类设置为选中
            int j = mRadioAdapter.getMyLiveList().size();
            for (int i = 0; i < j; i++) {
                mRadioAdapter.getMyLiveList().get(i).setSelect(true);
            }
            index = mRadioAdapter.getMyLiveList().size();
            tv_left.setText("取消全选");
            isSelectAll = true;
        } else {
            //所有先看的实体类设置为未选中
            int j = mRadioAdapter.getMyLiveList().size();
            for (int i = 0; i < j; i++) {
                mRadioAdapter.getMyLiveList().get(i).setSelect(false);
            }
            index = 0;
            tv_left.setText("全选");
            isSelectAll = false;
        }
        mRadioAdapter.notifyDataSetChanged();
        setBtnBackground(index);

    }

}
