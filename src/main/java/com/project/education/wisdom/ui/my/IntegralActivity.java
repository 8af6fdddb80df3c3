/*
 * Shows the user's points history as a paged list with pull-to-refresh and load-more. initView
 * reads the stored user id and creates the shared datas list and adapter, then initData posts a
 * request for one page of 20 records. The callback parses each record into a JavaBean, appends it
 * to datas and refreshes the adapter. The page field tracks the last requested page: refresh and
 * retry reset it to 1 and clear the list, and load-more increments it so new rows are appended.
 */
package com.project.education.wisdom.ui.my;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.AbsReAdapter;
import com.project.education.wisdom.bean.JavaBean;
import com.project.education.wisdom.utils.DefaultShared;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.utils.StatusBarCompat;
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
 * 积分记录
 */
public class IntegralActivity extends AppCompatActivity {

    @BindView(R.id.integral_recycleview)
    RecyclerView integralRecycleview;
    @BindView(R.id.integral_ll_back)
    LinearLayout integralLlBack;
    @BindView(R.id.integral_refreshLayout)
    SmartRefreshLayout integralRefreshLayout;
    @BindView(R.id.integral_loadinglayout)
    LoadingLayout integralLoadinglayout;
    /**
     * Renders each JavaBean, using slot 2 as time, slot 3 as amount, slot 4 as direction type and
     * slot 5 as source type.
     */
    private AbsReAdapter<JavaBean> adapter;
    /**
     * Shared between the adapter and the network callback; the callback appends to it and the
     * refresh and retry paths clear it.
     */
    private List<JavaBean> datas;
    private String userId;
    /**
     * One-based page index; each change to it must be followed by an initData call with the new
     * value.
     */
    private int page=1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral);
        ButterKnife.bind(this);
        StatusBarCompat.setStatusBarColor(this,ContextCompat.getColor(this,R.color.colorWhite));
        initView();
        // Must follow initView, because initData reads userId and appends to datas, which initView
        // creates.
        initData(page);
    }

    /**
     * The parameter shadows the field, so the callback's page==1 checks test the page this request
     * asked for, not whatever the field holds when the response arrives.
     */
    private void initData(int page) {
        Map<String, Object> map=new HashMap<>();
        map.put("userInfo.id",userId);
        map.put("pageIndex",page);
        map.put("pageSize",20);
        new OkHttpUtil(this).post("http://app.example/app/commodity/listIntegralOrderInfo",map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                JSONObject json_data=new JSONObject(data);
                // getJSONArray and the getString calls below throw JSONException when a key is
                // missing, so every record must carry all five keys.
                JSONArray array=json_data.getJSONArray("result");

                for (int i=0;i<array.length();i++){
                    JSONObject json_array=array.getJSONObject(i);
                    JavaBean javaBean=new JavaBean();
                    javaBean.setJavabean1(json_array.getString("id"));
                    javaBean.setJavabean2(json_array.getString("createTime"));
                    javaBean.setJavabean3(json_array.getString("integral"));
                    javaBean.setJavabean4(json_array.getString("type"));
                    javaBean.setJavabean5(json_array.getString("resourceType"));
                    datas.add(javaBean);
                }
                // An empty first page shows the empty state. An empty later page changes nothing,
                // so the rows already loaded stay visible at the end of the list.
                if (array.length()==0){
                    if (page==1){
                        integralLoadinglayout.showEmpty();
                    }
                }else {
                    integralLoadinglayout.showContent();
                }

                // Notifies once after the whole batch is appended rather than once per row.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String msg) {
                // Only a failed first page switches to the error view; a failed load-more leaves
                // the current rows on screen.
                if (page==1){
                    integralLoadinglayout.showError();
                }
            }
        });
    }

    private void initView() {
        userId= DefaultShared.getStringValue(this,"id","");
        integralRecycleview.setLayoutManager(new LinearLayoutManager(this));
        integralRecycleview.setHasFixedSize(true);
        datas=new ArrayList<>();
        adapter=new AbsReAdapter<JavaBean>(integralRecycleview,datas,R.layout.integral_item) {
            @Override
            public void showData(ViewHolder vHolder, JavaBean data, int position, boolean isScrolling) {
                TextView tv_name=(TextView)vHolder.getView(R.id.integral_item_tv_name);
                TextView tv_time=(TextView)vHolder.getView(R.id.integral_item_tv_time);
                TextView tv_num=(TextView)vHolder.getView(R.id.integral_item_tv_num);
                tv_time.setText(data.getJavabean2());
                String type=data.getJavabean4();
                String resourceType=data.getJavabean5();
                // Maps source codes to labels: 1 recharging 智慧币, 2 check-in, 3 buying goods, 4
                // inviting a registration, 5 being invited. Any other code leaves the label as
                // set.
                if ("1".equals(resourceType)){
                    tv_name.setText("充值智慧币");
                }else if ("2".equals(resourceType)){
                    tv_name.setText("签到");
                }else if ("3".equals(resourceType)){
                    tv_name.setText("购买商品");
                }else if ("4".equals(resourceType)){
                    tv_name.setText("邀请注册");
                }else if ("5".equals(resourceType)){
                    tv_name.setText("被邀请注册");
                }

                //type  1增加 其它减少
                if ("1".equals(type)){
                    // For example, type "1" with integral "50" shows a red "+50", while type "2"
                    // with the same amount shows a green "-50".
                    tv_num.setTextColor(Color.parseColor("#f00000"));
                    tv_num.setText("+"+data.getJavabean3());
                }else {
                    tv_num.setTextColor(Color.parseColor("#09bb07"));
                    tv_num.setText("-"+data.getJavabean3());
                }

            }
        };
        integralRecycleview.setAdapter(adapter);



        //下拉刷新完成之后，一定要关闭刷新
        integralRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clears and notifies before requesting, so the old rows disappear at once and
                // page 1 is not appended after stale data.
                datas.clear();
                adapter.notifyDataSetChanged();
                page=1;
                initData(page);

                // Closes the refresh indicator after a fixed 2000 ms delay, independent of when or
                // whether the response arrives.
                refreshlayout.finishRefresh(2000);

            }
        });
        integralRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Increments before the request and does not clear datas, so the next page's rows
                // are appended below the current ones.
                page++;
                initData(page);
                refreshlayout.finishLoadMore(2000);
            }
        });

        integralLoadinglayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //重新加载数据
                datas.clear();
                adapter.notifyDataSetChanged();
                page=1;
                initData(page);
                // Switches the LoadingLayout to its loading state for the retried first-page
                // request; the callback later replaces it with content, empty or error.
                integralLoadinglayout.showLoading();
            }
        });
    }

    /**
     * ButterKnife routes the back row's click here through IntegralActivity_ViewBinding.
     */
    @OnClick(R.id.integral_ll_back)
    public void onViewClicked() {
        finish();
    }
}
