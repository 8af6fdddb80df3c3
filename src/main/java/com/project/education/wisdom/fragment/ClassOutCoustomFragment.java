/*
 * Shows a paged grid of books for one outside-reading column, whose id comes from the fragment
 * arguments, and opens a book's details when an item is tapped. onCreateViewLazy binds the views
 * and calls initView, which builds the adapter over the shared datas list and requests page 1.
 * initData posts the query, and parseClassOutCoustomJson appends the parsed rows and switches the
 * loading layout between content, empty and error. Pull-to-refresh and retry clear datas and
 * restart at page 1. Load-more raises page before asking, and a failed or empty page after the
 * first lowers it again, so the counter tracks the last page that loaded.
 */
package com.project.education.wisdom.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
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
import com.project.education.wisdom.utils.DensityUtil;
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

public class ClassOutCoustomFragment extends LazyFragment {

    @BindView(R.id.fg_class_out_gridview)
    GridView fgClassOutGridview;
    @BindView(R.id.fg_class_out_refreshLayout)
    SmartRefreshLayout fgClassOutRefreshLayout;
    @BindView(R.id.fg_class_out_loadinglayout)
    LoadingLayout fgClassOutLoadinglayout;


    /**
     * Next page to request, starting at 1; load-more increments it before the call, and the
     * callbacks decrement it when a later page fails or comes back empty.
     */
    private int page=1;
    /**
     * Captured in onCreateViewLazy and checked in the adapter so cover images are not loaded into
     * a destroyed activity.
     */
    private Activity activity;
    private AbsAdapter<JavaBean> adapter;
    /**
     * Shared with the adapter as its backing list, so rows appended here show up after
     * notifyDataSetChanged; refresh and retry clear it.
     */
    private List<JavaBean> datas=new ArrayList<>();
    private String id="";
    private String feedId = "";


    /**
     * The id is stored under "id" and read back in initView, so the fragment needs to be built
     * here; without arguments getArguments() returns null and initView fails.
     */
    public static ClassOutCoustomFragment newInstance(String id){
        ClassOutCoustomFragment fragment=new ClassOutCoustomFragment();
        Bundle bundle=new Bundle();
        bundle.putString("id",id);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        Log.e("onCreateViewLazy bidu","===========onCreateViewLazy bidu");
        super.onCreateViewLazy(savedInstanceState);
        // Layout and bindings must be in place before initView, which uses the bound grid, refresh
        // and loading views.
        setContentView(R.layout.fg_classout_coustom);
        ButterKnife.bind(this,getRootView());
        activity = getActivity();
        initView();
    }

    @Override
    protected void onStartLazy() {
        super.onStartLazy();
        Log.e("onStartLazy bidu","===========onCreateViewLazy bidu");

    }

    @Override
    protected void onResumeLazy() {
        Log.e("onResumeLazy bidu","===========onResumeLazy bidu");
        super.onResumeLazy();
    }

    /**
     * The page parameter is the value sent; the callbacks adjust the field, not this parameter.
     */
    private void initData(int page) {
        Map<String,Object> map=new HashMap<>();
        map.put("outsideColumnInfo.id",id);
        map.put("pageIndex",page);
        // Page size 12; a later page with no rows steps the counter back, so the next load-more
        // asks for the same page again.
        map.put("pageSize",12);
        new OkHttpUtil(getActivity()).post("http://app-server.example/app/outside/listOutsideInfo",map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                parseClassOutCoustomJson(data);
            }

            @Override
            public void onError(String msg) {
                // A failed later page steps back so the next load-more asks for it again; the
                // error view is shown whichever page failed.
                if (ClassOutCoustomFragment.this.page>1) {
                    ClassOutCoustomFragment.this.page--;
                }
                fgClassOutLoadinglayout.showError();
            }
        });
    }

    /**
     * Rows are added to datas only when the whole page parses; on a JSONException the first page
     * shows the error view and a later page steps the counter back.
     */
    private void parseClassOutCoustomJson(String data) {
        // Starts as an empty array; a missing "result" or a body that is not JSON is handled in
        // the catch below.
        JSONArray jsonArray=new JSONArray();
        List<JavaBean> parsed=new ArrayList<>();
        try {
            // Throws if the body is not a JSON object or "result" is absent or not an array, which
            // lands in the catch below.
            jsonArray=new JSONObject(data).getJSONArray("result");
            for (int i=0;i<jsonArray.length();i++){
                JSONObject json_array=jsonArray.getJSONObject(i);
                // Slots used: javabean4 the row id, javabean1 the book id, javabean2 the name,
                // javabean3 the photo path and javabean9 the price; the adapter and the item click
                // read them back from these slots.
                JavaBean javaBean=new JavaBean();
                //feedId
                javaBean.setJavabean4(json_array.getString("id"));
                // Each row needs a bookInfo object with id, name, photo and price; one missing key
                // throws and the whole page is dropped.
                JSONObject json_book=json_array.getJSONObject("bookInfo");
                javaBean.setJavabean1(json_book.getString("id"));
                javaBean.setJavabean2(json_book.getString("name"));
                javaBean.setJavabean3(json_book.getString("photo"));
                javaBean.setJavabean9(json_book.getString("price"));
                parsed.add(javaBean);
            }
            datas.addAll(parsed);
        }catch (JSONException e){
            e.printStackTrace();
            if (page==1) {
                fgClassOutLoadinglayout.showError();
            } else {
                page--;
            }
            return;
        }

        // An empty first page shows the empty view; an empty later page leaves the rows already
        // shown and the current view state as they are, and only steps page back.
        if(jsonArray.length()==0) {
            if (page==1  ) {
                fgClassOutLoadinglayout.showEmpty();
            } else {
                page--;
            }
        }else {
            fgClassOutLoadinglayout.showContent();
        }
        // Reached only after a successful parse, since the catch returns before it.
        adapter.notifyDataSetChanged();
    }

    private void initView() {
        // id must be set before initData below, because it goes into the request map.
        id=getArguments().getString("id");
        adapter=new AbsAdapter<JavaBean>(getActivity(),datas,R.layout.fg_class_out_item) {
            @Override
            public void showData(ViewHolder vHolder, JavaBean data, int position) {
                ImageView imageView=vHolder.getView(R.id.fg_class_out_item_img);
                TextView tv_name=vHolder.getView(R.id.fg_class_out_item_tv_name);
                ImageView vipLogoIv = vHolder.getView(R.id.fg_class_out_item_viplogo);//VIP商品的logo
                // Only the exact strings "0.00" and "0.0" count as free; any other price text,
                // such as "0" or "12.50", shows the VIP logo.
                if (data.getJavabean9().equals("0.00") || data.getJavabean9().equals("0.0")) {
                    //免费，不显示VIP标识
                    vipLogoIv.setVisibility(View.GONE);
                } else {
                    //收费，显示VIP标识
                    //让这个logo图标适配手机比例
                    int screenWidth = DensityUtil.getScreenWidthAndHeight(getActivity())[0];
                    // The logo width is a ninth of the screen width after 40dp is taken off. For
                    // example, on a 1080px screen where dip2px gives 120, (int)(960/3.0F)=320, and
                    // 320/3=106 by integer division, giving a height of (int)(106*0.4)=42.
                    int coverWidth = (int) ((screenWidth - DensityUtil.dip2px(getContext(), 40.0F)) / 3.0F) / 3;
                    int coverHeight = (int) (coverWidth * 0.4);
                    ViewGroup.LayoutParams params = vipLogoIv.getLayoutParams();
                    params.height = coverHeight;
                    params.width = coverWidth;
                    vipLogoIv.setLayoutParams(params);
                    vipLogoIv.setVisibility(View.VISIBLE);
                }
                tv_name.setText(data.getJavabean2());
                // Skips the cover load once the host activity is destroyed; the cover URL is the
                // image host plus the stored photo path.
                if(activity!=null && !activity.isDestroyed()){
                    GlidLoad.loadPortraitBookCover(context,"http://image-bucket.example/"+data.getJavabean3(),imageView,3f,40);
                }
            }
        };
        fgClassOutGridview.setAdapter(adapter);
        // Runs after setAdapter so the callback's notifyDataSetChanged reaches the grid's adapter.
        initData(page);
        fgClassOutGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Browse type "3" is sent for the outside-reading item before opening the book
                // details; the request runs without waiting for a response.
                intaddBrowseNumber(datas.get(i).getJavabean4(),"3");
                Intent intent=new Intent(getActivity(), BookDetailsActivity.class);
                // Position i indexes datas directly, since the adapter shows datas in order; the
                // extras carry the book id, the row id as feedId and the READBOOK source marker.
                intent.putExtra("bookId",datas.get(i).getJavabean1());
                Log.e("intent传出的feedid", "===========" + datas.get(i).getJavabean4());
                intent.putExtra("feedId",datas.get(i).getJavabean4());
                intent.putExtra("whereComeFrom","READBOOK");
                startActivity(intent);
            }
        });
        fgClassOutRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clears and redraws at once so old rows vanish before the new page 1 arrives;
                // finishRefresh(2000) ends the animation after 2000 ms whether or not the request
                // has returned.
                datas.clear();
                adapter.notifyDataSetChanged();
                page=1;
                initData(page);
                refreshlayout.finishRefresh(2000);
            }
        });
        fgClassOutRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Raised before the request; the callbacks lower it again if this page fails or is
                // empty.
                page++;
                initData(page);
                refreshlayout.finishLoadMore(2000);
            }
        });

        fgClassOutLoadinglayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry shows the loading view, drops all rows and reloads from page 1, the same
                // reset as pull-to-refresh.
                fgClassOutLoadinglayout.showLoading();
                datas.clear();
                page = 1;
                initData(1);
            }
        });
    }

    //记录新增浏览量
    private void intaddBrowseNumber(String id,String type){
        // Both values are appended to the query string as they are; the response is only logged
        // and errors are ignored, so a failed count does not affect opening the details.
        new OkHttpUtil(getActivity()).get("http://app-server.example/app/information/addBrowseNumber?id="+id+"&browseType="+type, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                Log.e("添加浏览量", "============" + data);
            }

            @Override
            public void onError(String msg) {

            }
        });
    }
}
