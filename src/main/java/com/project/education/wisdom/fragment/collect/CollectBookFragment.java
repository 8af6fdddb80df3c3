/*
 * Shows the user's favorited books in a grid and lets the user open a book's details or remove it
 * from favorites. Books are fetched 15 at a time from the collection-list endpoint with type "3".
 * initView, run once after binding in onCreateViewLazy, installs the adapter and all listeners.
 * Resume, pull-to-refresh, retry and a successful removal each reset page to 1 and reload, while
 * load-more fetches the next page. The listeners and the callbacks of initData and http_delete
 * share datas and page, and opening a book also fires a separate browse-count request before the
 * detail screen starts.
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
import com.project.education.wisdom.ui.commonality.BookDetailsActivity;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文件描述：收藏图书界面的数据显示
 *
 */
public class CollectBookFragment extends LazyFragment{

    @BindView(R.id.fg_collect_book_gridview)
    GridView fgCollectBookGridview;
    @BindView(R.id.fg_collect_book_refreshLayout)
    SmartRefreshLayout fgCollectBookRefreshLayout;
    @BindView(R.id.fg_collect_book_loadinglayout)
    LoadingLayout fgCollectBookLoadinglayout;

    /**
     * Backs the grid. It is cleared before each page-1 fetch and again when each page-1 response
     * arrives, and appended to by every response.
     */
    private List<JavaBean> datas = new ArrayList<JavaBean>();
    /**
     * Created in initView; onResumeLazy calls notifyDataSetChanged on it, so initView must have
     * run before the first resume.
     */
    private AbsAdapter<JavaBean> adapter;
    /**
     * Read from shared preferences in initView and sent as userInfo.id; it is "" until then.
     */
    private String userId = "";     // 用户id
    private String feedId = "";
    /**
     * Load-more raises this, a failed load-more lowers it again, and every page-1 reload (retry,
     * refresh, resume, removal) sets it back to 1.
     */
    private int page = 1;           // 分页

    /**
     * Binding must come before initView, which attaches the adapter and listeners to the bound
     * views.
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

        datas.clear();
        adapter.notifyDataSetChanged();
        page = 1;
        initData(1);
    }

    /**
     * 显示数据
     */
    private void initData(final int page){

        // Type "3" selects books. The page parameter is captured by the callback, so the response
        // is handled against the page it requested, not the current field.
        Map<String,Object> map = new HashMap<>();
        map.put("type","3");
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
                // The literal response "-1" counts as failure and shows the error state for any
                // page.
                if ("-1".equals(data)){
                    fgCollectBookLoadinglayout.showError();
                }else {
                    JSONArray jsonArray = new JSONObject(data).getJSONArray("result");
                    // Clearing again here lets a page-1 response replace whatever other responses
                    // appended since the request left, for example when a resume and a refresh
                    // both fetch page 1.
                    if (page == 1){
                        datas.clear();
                    }

                    if (jsonArray.length() > 0){
                        for (int i = 0; i < jsonArray.length(); i++){
                            JSONObject json_array = jsonArray.getJSONObject(i);

                            JavaBean webBookSimpleBean = new JavaBean();
                            // An entry is kept only when its bookInfo value is non-empty and not
                            // JSON null; any other entry is skipped and logged. A missing bookInfo
                            // key makes getString throw JSONException.
                            String Book = json_array.getString("bookInfo");
                            if (Book != null && !Book.equals("") && !json_array.isNull("bookInfo")){
                                JSONObject json_book = json_array.getJSONObject("bookInfo");

                                    // javabean1 to 4 hold the book's id, name, cover path and
                                    // creation time, which the adapter and the click handler read;
                                    // each key must be present or getString throws.
                                    webBookSimpleBean.setJavabean1(json_book.getString("id"));    //书籍的id
                                    Log.e("收藏书籍的id","==========="+json_book.getString("id"));
                                    webBookSimpleBean.setJavabean2(json_book.getString("name"));    //书籍的名称
                                    Log.e("收藏书籍的name","==========="+json_book.getString("name"));
                                    webBookSimpleBean.setJavabean3(json_book.getString("photo"));   //书籍的封面
                                    Log.e("收藏书籍的photo","==========="+json_book.getString("photo"));
                                    webBookSimpleBean.setJavabean4(json_book.getString("createTime"));   //书籍的创建时间
                                    Log.e("收藏书籍的createTime","==========="+json_book.getString("createTime"));

                                // javabean6 holds the favorite record id used for removal, and
                                // javabean5 holds the classType that is sent as the browse type.
                                webBookSimpleBean.setJavabean6(json_array.getString("id"));    //收藏id
                                Log.e("收藏id","==========="+json_array.getString("id"));
                                webBookSimpleBean.setJavabean5(json_array.getString("classType"));    //收藏classType
                                Log.e("收藏classType","==========="+json_array.getString("classType"));
                                datas.add(webBookSimpleBean);
                            }else {
                                Log.e("bookInfo","===========为空或空串");
                            }


                        }
                    }

                    Log.e("jsonArray.length()","==========="+jsonArray.length());
                    // The check counts raw entries, skipped ones included: a page of 3 entries
                    // that all lack bookInfo still calls showContent while adding nothing.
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
                // back so the next load-more retries it, unless the counter has already moved past
                // that page.
                if (page == 1){
                    fgCollectBookLoadinglayout.showError();
                }else if (CollectBookFragment.this.page == page){
                    CollectBookFragment.this.page = page - 1;
                }
            }
        });

    }

    private void initView(){

        // Read once per view creation from key "id", with "" as the default.
        userId = DefaultShared.getStringValue(getActivity(),"id","");

        adapter = new AbsAdapter<JavaBean>(getActivity(),datas,R.layout.fg_class_out_item) {
            @Override
            public void showData(ViewHolder vHolder, JavaBean data, int position) {

                ImageView imageView = (ImageView) vHolder.getView(R.id.fg_class_out_item_img);
                TextView tv_name = (TextView) vHolder.getView(R.id.fg_class_out_item_tv_name);
                tv_name.setText(data.getJavabean2());

                // The cover path in javabean3 is appended to the media host to form the image URL.
                GlidLoad.loadPortraitBookCover(getActivity(),"http://media.example/" + data.getJavabean3(),imageView,3,40);
            }
        };
        fgCollectBookGridview.setAdapter(adapter);

        // 监听点击事件
        fgCollectBookGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The browse-count request is fired first and not awaited, using the book id and
                // the favorite's classType; the book id is then sent as both bookId and feedId.
                String type = datas.get(i).getJavabean5();
                initAddBrowseNumber(datas.get(i).getJavabean1(),type);

                Intent intent = new Intent(getActivity(), BookDetailsActivity.class);
                intent.putExtra("bookId",datas.get(i).getJavabean1());  // 图书id
                intent.putExtra("feedId",datas.get(i).getJavabean1());
                intent.putExtra("whereComeFrom", "SEARCHHOME");    // 详情页的来源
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
                            // Removal sends javabean6, the favorite record id, not the book id;
                            // position i is read at confirm time.
                            http_delete(datas.get(i).getJavabean6());
                        }
                    }
                }).setTitle("取消收藏");
                dialog.show();
                // Returning true consumes the long click.
                return true;
            }
        });

        // 刷新监听
        fgCollectBookRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Cleared and notified first, because initData only appends on later pages and the
                // grid should empty at once.
                datas.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                //下拉刷新逻辑
                initData(1);
                // The indicator is closed after a fixed 2000 ms, independent of the response.
                refreshlayout.finishRefresh(2000);
            }
        });

        // 加载监听
        fgCollectBookRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                //上拉加载逻辑
                page +=1;
                // page was raised just before, so the request asks for the next page; the footer
                // closes after 2000 ms regardless of the result.
                initData(page);
                refreshlayout.finishLoadMore(2000);
            }
        });

        // 监听重新加载
        fgCollectBookLoadinglayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Loading is shown first, and datas is cleared without notifying the adapter; the
                // page-1 response notifies it and sets content, empty or error.
                fgCollectBookLoadinglayout.showLoading();
                datas.clear();
                page = 1;
                initData(1);
            }
        });

    }

    /**
     * 取消当前收藏
     */
    private void http_delete(String collectionId){

        // Removal posts the favorite record id under "ids" with addType "2". Success rebuilds the
        // list from page 1; failure shows a toast and leaves the list unchanged.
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
        // id and type are put straight into the query string; the reply is only logged and errors
        // are ignored.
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
