/*
 * Shows the user's favorited audio items in a grid and lets the user open or unfavorite them.
 * Items are fetched 15 at a time from the collection-list endpoint with type "6". The view is
 * bound and initView attaches the adapter and listeners once, in onCreateViewLazy. Each resume,
 * pull-to-refresh, retry or successful removal clears the list and calls initData for page 1,
 * while load-more raises page and fetches the next page. The listeners and both network callbacks
 * share the datas list behind the adapter and the page counter; initData only appends, so any
 * clearing happens before a request is sent.
 */
package com.project.education.wisdom.fragment.collect;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.AbsAdapter;
import com.project.education.wisdom.bean.JavaBean;
import com.project.education.wisdom.ui.audioLibrary.AudioCatalogDetailsActivity;
import com.project.education.wisdom.utils.DefaultShared;
import com.project.education.wisdom.utils.GlidLoad;
import com.project.education.wisdom.utils.LazyFragment;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.utils.ToastUtils;
import com.project.education.wisdom.view.CommomDialog;
import com.project.education.wisdom.view.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文件描述：语音界面的数据显示
 */
public class CollectAudioFragment extends LazyFragment {



    /**
     * The three view fields are filled in by the ButterKnife binding in onCreateViewLazy and are
     * null until then.
     */
    @BindView(R.id.fg_collect_book_gridview)
    GridView fgCollectBookGridview;
    @BindView(R.id.fg_collect_book_refreshLayout)
    SmartRefreshLayout fgCollectBookRefreshLayout;
    @BindView(R.id.fg_collect_book_loadinglayout)
    LoadingLayout fgCollectBookLoadinglayout;

    /**
     * The adapter reads this list directly, so each change needs a notifyDataSetChanged call, and
     * grid positions are indexes into it.
     */
    private List<JavaBean> datas = new ArrayList<JavaBean>();
    private AbsAdapter<JavaBean> adapter;
    /**
     * Read from shared preferences in initView and sent as userInfo.id with every request; it
     * stays "" until initView runs.
     */
    private String userId = "";     // 用户id
    private String feedId = "";
    /**
     * Incremented by load-more, lowered again by a failed load-more, and set back to 1 by retry,
     * refresh, resume and removal, so the next load-more continues from page 2.
     */
    private int page = 1;           // 分页

    /**
     * initView must run after binding, because it attaches the adapter and listeners to the bound
     * views; onResumeLazy uses the adapter, so it depends on this having run first.
     */
    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fg_collcet_book);
        ButterKnife.bind(this,getRootView());
        initView();
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();

        // Clearing before the request keeps resumes from duplicating items. The adapter is told
        // at once, so the grid shows the empty list until the response arrives.
        datas.clear();
        adapter.notifyDataSetChanged();
        page = 1;
        initData(1);
    }

    /**
     * 显示数据
     */
    private void initData(final int page){

        // The page parameter, not the field, is captured by the callback, so each response is
        // handled against the page it asked for even if the field has moved on.
        Map<String,Object> map = new HashMap<>();
        map.put("type","6");
        map.put("pageSize",15);
        map.put("pageIndex",page);
        map.put("userInfo.id",userId);
        new OkHttpUtil(getActivity()).post("http://api.example/app/userCollectionInfo/listUserCollectionInfo",map,new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String data) throws JSONException {
                Log.e("data","==========="+data);
                // The literal response "-1" counts as failure and shows the error state on any
                // page, without changing page.
                if ("-1".equals(data)){
                    fgCollectBookLoadinglayout.showError();
                }else {
                    // Each entry must hold an audioInfo object with all seven keys; org.json's
                    // getString throws JSONException on a missing key, and items already added
                    // from earlier entries of the same array remain in the list.
                    JSONArray jsonArray = new JSONObject(data).getJSONArray("result");
                    if (jsonArray.length() > 0){
                        for (int i = 0; i < jsonArray.length(); i++){
                            JavaBean catalogBean = new JavaBean();
                            JSONObject jsonAudio = jsonArray.getJSONObject(i).getJSONObject("audioInfo");
                            catalogBean.setJavabean1(jsonAudio.getString("id"));    //语音的id
                            catalogBean.setJavabean2(jsonAudio.getString("name"));    //语音的名称
                            catalogBean.setJavabean3(jsonAudio.getString("audioURL"));    //语音的url
                            catalogBean.setJavabean4(jsonAudio.getString("audioLrc"));    //语音歌词
                            catalogBean.setJavabean6(jsonAudio.getString("photo"));    //语音的封面
                            catalogBean.setJavabean7(jsonAudio.getString("isCollection"));   //是否收藏
                            catalogBean.setJavabean8(jsonAudio.getString("collectionId"));   //收藏表中的id

                            // Items are appended, never replaced, so a page-1 response relies on
                            // the caller having cleared datas before the request.
                            datas.add(catalogBean);
                        }
                    }

                    Log.e("jsonArray.length()","==========="+jsonArray.length());
                    // An empty page 1 shows the empty state; an empty later page changes nothing
                    // on screen, and the items already shown stay.
                    if (jsonArray.length() == 0){
                        Log.e("page","==========="+page);
                        if (page == 1){
                            fgCollectBookLoadinglayout.showEmpty();
                        }
                    }else {
                        fgCollectBookLoadinglayout.showContent();
                    }

                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(String msg) {
                Log.e("onError","==========="+msg);
                // A failed page 1 shows the error state; a failed later page steps the counter
                // back so the next load-more asks for it again. The equality check stops a stale
                // failure from rewinding it: two load-mores in flight raise page to 3, and if page
                // 2 then fails, page stays 3 instead of dropping to 1.
                if (page == 1){
                    fgCollectBookLoadinglayout.showError();
                }else if (CollectAudioFragment.this.page == page){
                    CollectAudioFragment.this.page = page - 1;
                }
            }
        });

    }

    private void initView(){

        // Read once per view creation from shared preferences key "id", with "" as the default.
        userId = DefaultShared.getStringValue(getActivity(),"id","");

        adapter = new AbsAdapter<JavaBean>(getActivity(),datas,R.layout.fg_class_out_item) {
            @Override
            public void showData(ViewHolder vHolder, JavaBean data, int position) {

                ImageView imageView = (ImageView) vHolder.getView(R.id.fg_class_out_item_img);
                TextView tv_name = (TextView) vHolder.getView(R.id.fg_class_out_item_tv_name);
                tv_name.setText(data.getJavabean2());

                // The cover path stored in javabean6 is appended to the media host to form the
                // image URL.
                GlidLoad.loadPortraitBookCover(getActivity(),"http://media.example/" + data.getJavabean6(),imageView,3,40);
            }
        };
        fgCollectBookGridview.setAdapter(adapter);

        // 监听点击事件
        fgCollectBookGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The whole list goes along as a Serializable extra, together with the clicked
                // item's fields; the cast holds because datas is declared as an ArrayList.
                Intent intent = new Intent(context, AudioCatalogDetailsActivity.class);
                intent.putExtra("from","collectionAudio");
                intent.putExtra("audios", (Serializable) datas);
                intent.putExtra("id",datas.get(i).getJavabean1());
                intent.putExtra("name",datas.get(i).getJavabean2());
                intent.putExtra("audioURL",datas.get(i).getJavabean3());
                intent.putExtra("audioLrc",datas.get(i).getJavabean4());
                intent.putExtra("photo",datas.get(i).getJavabean6());
                intent.putExtra("isCollection",datas.get(i).getJavabean7());
                intent.putExtra("collectionId",datas.get(i).getJavabean8());

                startActivity(intent);
            }
        });

        // 长按删除
        fgCollectBookGridview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, final int i, long l) {
                CommomDialog dialog = new CommomDialog(getActivity(),R.style.My_Dialog_Style,"确定要取消收藏吗？", "0",new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm){
                            dialog.dismiss();
                            // Position i is read when the user confirms, and javabean8, the
                            // collection record id, is what the removal request sends; nothing
                            // happens here when confirm is false.
                            http_delete(datas.get(i).getJavabean8());
                        }
                    }
                }).setTitle("取消收藏");
                dialog.show();
                // Returning true consumes the long click, so the item click does not also fire.
                return true;
            }
        });

        // 刷新监听
        fgCollectBookRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clearing and notifying first empties the grid at once, which is needed because
                // initData only appends.
                datas.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                //下拉刷新逻辑
                initData(1);
                // The refresh indicator is closed after a fixed 2000 ms, independent of when or
                // whether the response arrives.
                refreshlayout.finishRefresh(2000);
            }
        });

        // 加载监听
        fgCollectBookRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                //上拉加载逻辑
                page +=1;
                // page was raised just before, so the request asks for the new value, e.g. page 2
                // after the first page; the footer likewise closes after 2000 ms regardless of the
                // response.
                initData(page);
                refreshlayout.finishLoadMore(2000);
            }
        });

        // 监听重新加载
        fgCollectBookLoadinglayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry clears datas without notifying the adapter; the loading state stays until
                // the page-1 response switches it to content, empty or error.
                datas.clear();
                page = 1;
                initData(page);
                fgCollectBookLoadinglayout.showLoading();
            }
        });

    }

    /**
     * 取消当前收藏
     */
    private void http_delete(String collectionId){

        // Removal posts the collection record id under "ids" with addType "2" to the add endpoint.
        // On success the list is rebuilt from page 1 so the removed item disappears; on failure
        // only a toast appears and the list is unchanged.
        Map<String,Object> map = new HashMap<>();
        map.put("ids",collectionId);
        map.put("addType","2");  // 2：取消收藏
        map.put("userInfo.id",userId);

        new OkHttpUtil(getActivity()).post("http://api.example/app/userCollectionInfo/addUserCollectionInfo",map,new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String data) throws JSONException {
                ToastUtils.showSuccessToasty(getActivity(),"取消成功");
                datas.clear();      // 给集合清空
                adapter.notifyDataSetChanged();
                page = 1;
                initData(1);
            }

            @Override
            public void onError(String msg) {
                ToastUtils.showErrorToasty(getActivity(), "取消失败");
            }
        });

    }


    /**
     * 该方法用来给跳转的详情页面添加一次阅读量
     */
    private void initAddBrowseNumber(String id,String type){
        // id and type go straight into the query string of a GET; the response is only logged and
        // errors are ignored.
        new OkHttpUtil(getActivity()).get("http://api.example/app/information/addBrowseNumber?id="+id+"&browseType="+type,new OkHttpUtil.HttpCallback() {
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
