/*
 * Shows a paged grid of goods for one commodity class, each with its image, name and points price,
 * and opens the goods details screen on tap. onCreateViewLazy binds the views and runs initView,
 * which reads the class id, creates datas and the adapter, and wires the listeners; it then
 * requests page 1. initData posts the query, and its callback appends rows to datas and switches
 * the loading layout. Refresh and retry reset to page 1, load-more raises page first, and a
 * failure or an empty later page lowers it.
 */
package com.project.education.wisdom.fragment;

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
import com.project.education.wisdom.ui.my.ShopDetailsActivity;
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

public class ConvertFragment extends LazyFragment {


    @BindView(R.id.fg_class_out_gridview)
    GridView fgClassOutGridview;
    @BindView(R.id.fg_class_out_refreshLayout)
    SmartRefreshLayout fgClassOutRefreshLayout;
    @BindView(R.id.fg_class_out_loadinglayout)
    LoadingLayout fgClassOutLoadinglayout;
    /**
     * Next page to request; raised by load-more and lowered by the callbacks when that page fails
     * or returns no rows.
     */
    private int page=1;
    private String id="";
    private AbsAdapter<JavaBean> adapter;
    /**
     * Created in initView and shared with the adapter as its backing list, so it must exist before
     * any response arrives.
     */
    private List<JavaBean> datas;

    /**
     * The commodity class id travels in the arguments under "id"; initView reads it back and fails
     * if the fragment was created without arguments.
     */
    public static ConvertFragment newInstance(String id){
        ConvertFragment fragment=new ConvertFragment();
        Bundle bundle=new Bundle();
        bundle.putString("id",id);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fg_classout_coustom);
        ButterKnife.bind(this,getRootView());
        // initView must run first, because it sets id and creates datas and the adapter, all of
        // which initData and its callback use.
        initView();
        initData(page);
    }

    /**
     * Inside the callback, page means this parameter, while ConvertFragment.this.page is the field
     * it adjusts.
     */
    private void initData(int page) {
        Map<String,Object> map=new HashMap<>();
        map.put("commodityClass.id",id);
        map.put("pageIndex",page);
        map.put("pageSize",12);
        new OkHttpUtil(getActivity()).post("http://app-server.example/app/commodity/listCommodityInfo",map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                // Throws JSONException out of onSuccess when the body or its "result" array is
                // malformed; nothing in this method catches it.
                JSONArray jsonArray=new JSONObject(data).getJSONArray("result");
                for (int i=0;i<jsonArray.length();i++){
                    JSONObject json_array=jsonArray.getJSONObject(i);
                    // Slots: javabean1 id, javabean2 name, javabean3 photo path, javabean4
                    // bannerPhoto, javabean5 title, javabean6 integral, javabean7 commodityPrice,
                    // javabean8 specification, javabean9 sendType; the item click forwards slots 1
                    // and 4 to 9.
                    JavaBean javaBean=new JavaBean();
                    javaBean.setJavabean1(json_array.getString("id"));
                    javaBean.setJavabean2(json_array.getString("name"));
                    javaBean.setJavabean3(json_array.getString("photo"));
                    javaBean.setJavabean4(json_array.getString("bannerPhoto"));
                    javaBean.setJavabean5(json_array.getString("title"));
                    javaBean.setJavabean6(json_array.getString("integral"));
                    javaBean.setJavabean7(json_array.getString("commodityPrice"));
                    javaBean.setJavabean8(json_array.getString("specification"));
                    javaBean.setJavabean9(json_array.getString("sendType"));
                    // Rows are appended one by one, so a missing key in a later row leaves the
                    // earlier rows of that page in datas.
                    datas.add(javaBean);
                }
                if(jsonArray.length()==0) {
                    // Example: load-more moves the field to 2 and sends 2; an empty reply tests
                    // the sent 2, not 1, and moves the field back to 1.
                    if (page==1 ) {
                        fgClassOutLoadinglayout.showEmpty();
                    } else {
                        ConvertFragment.this.page--;
                    }
                }else {
                    fgClassOutLoadinglayout.showContent();
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String msg) {
                // Page is never lowered below 1; the error view replaces the grid for any failed
                // page.
                if (ConvertFragment.this.page>1) {
                    ConvertFragment.this.page--;
                }
                fgClassOutLoadinglayout.showError();
            }
        });
    }

    private void initView() {
        id=getArguments().getString("id");
        datas=new ArrayList<>();
        adapter=new AbsAdapter<JavaBean>(getActivity(),datas,R.layout.convert_item) {
            @Override
            public void showData(ViewHolder vHolder, JavaBean data, int position) {
                ImageView imageView=vHolder.getView(R.id.convert_item_img);
                TextView tv_name=vHolder.getView(R.id.convert_item_tv_name);
                TextView tv_jifen=vHolder.getView(R.id.convert_item_tv_jifen);
                tv_name.setText(data.getJavabean2());
                // The cover URL is the image host prefix plus the stored photo path; points are
                // shown with the 积分 suffix.
                GlidLoad.SetImagView_book(getActivity(),"http://203.0.113.10:8585/"+data.getJavabean3(),imageView);
                tv_jifen.setText(data.getJavabean6()+"积分");
            }
        };
        fgClassOutGridview.setAdapter(adapter);
        fgClassOutGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Log.e("进入商品详情","==========123");
                Intent intent =new Intent(getActivity(), ShopDetailsActivity.class);
                // Position i indexes datas directly; every field except name and photo goes to the
                // details screen as a string extra.
                intent.putExtra("id",datas.get(i).getJavabean1());
                intent.putExtra("bannerPhoto",datas.get(i).getJavabean4());
                intent.putExtra("title",datas.get(i).getJavabean5());
                intent.putExtra("integral",datas.get(i).getJavabean6());
                intent.putExtra("commodityPrice",datas.get(i).getJavabean7());
                intent.putExtra("specification",datas.get(i).getJavabean8());
                intent.putExtra("sendType",datas.get(i).getJavabean9());
                startActivity(intent);
            }
        });
        // SmartRefreshLayout disables the content while a load is running, so grid items cannot be
        // tapped mid-load.
        fgClassOutRefreshLayout.setDisableContentWhenLoading(true);
        fgClassOutRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clearing and redrawing first removes old rows at once; finishRefresh(2000) ends
                // the animation after 2000 ms regardless of the reply.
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
                // Raised before asking; the callback lowers it again on an empty or failed page,
                // so repeated load-more at the end keeps asking for the same page.
                page++;
                initData(page);
                refreshlayout.finishLoadMore(2000);
            }
        });

        fgClassOutLoadinglayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry shows the loading view, clears the rows and restarts from page 1, like
                // pull-to-refresh.
                fgClassOutLoadinglayout.showLoading();
                datas.clear();
                page = 1;
                initData(1);
            }
        });
    }
}
