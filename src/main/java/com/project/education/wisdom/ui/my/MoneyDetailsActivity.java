/*
 * Shows a paged list of the signed-in user's coin transactions, fetched from a server and
 * displayed in a pull-to-refresh list. onCreate binds the views, then initView sets up the list,
 * adapter and listeners, and only then does initData request the first page. initData posts the
 * user id, page index and page size, turns each returned row into a JavaBean and appends it to the
 * `datas` list that the adapter also holds. The refresh, load-more and retry listeners all call
 * back into initData. They share the `page` field and the `datas` list.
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

public class MoneyDetailsActivity extends AppCompatActivity {
    @BindView(R.id.integral_ll_back)
    LinearLayout integralLlBack;
    @BindView(R.id.integral_recycleview)
    RecyclerView integralRecycleview;
    @BindView(R.id.integral_refreshLayout)
    SmartRefreshLayout integralRefreshLayout;
    @BindView(R.id.integral_loadinglayout)
    LoadingLayout integralLoadinglayout;
    @BindView(R.id.integral_tv_title)
    TextView integralTvTitle;
    /**
     * 1-based index of the page most recently requested. Refresh resets it to 1 and load-more
     * increments it before requesting.
     */
    private int page = 1;
    /**
     * The same list object is passed to the adapter, so rows appended here appear on screen after
     * notifyDataSetChanged. Refresh and retry empty it.
     */
    private List<JavaBean> datas;
    private AbsReAdapter<JavaBean> adapter;
    /**
     * Read from shared preferences in initView with "" as the default, and sent as the
     * "userInfo.id" request parameter.
     */
    private String userId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral);
        ButterKnife.bind(this);
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorWhite));
        // initView must run first: it sets userId, datas and adapter, which both the request and
        // its callback use.
        initView();
        initData(page);
    }

    /**
     * The parameter shadows the `page` field. The callback captures this request's value, so its
     * first-page check is about the page that was asked for, not whatever the field holds when the
     * response arrives.
     */
    private void initData(final int page) {
        Map<String, Object> map = new HashMap<>();
        map.put("userInfo.id",userId);
        map.put("pageIndex",page);
        // Each request asks for at most 20 rows. Pages are addressed by pageIndex alone.
        map.put("pageSize",20);
        new OkHttpUtil(this).post("http://service.example/app/commodity/listMoneyOrderInfo", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                // A missing "result" array, or a missing field in any row, throws JSONException
                // out of onSuccess. Rows parsed before the failure stay in datas.
                JSONArray jsonArray = new JSONObject(data).getJSONArray("result");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject json_array = jsonArray.getJSONObject(i);
                    JavaBean javaBean = new JavaBean();
                    // Mapping used by the adapter: javabean1 = id, javabean2 = createTime,
                    // javabean3 = payMoney, javabean4 = orderType. The adapter never displays
                    // javabean1.
                    javaBean.setJavabean1(json_array.getString("id"));
                    javaBean.setJavabean2(json_array.getString("createTime"));
                    javaBean.setJavabean3(json_array.getString("payMoney"));
                    javaBean.setJavabean4(json_array.getString("orderType"));
                    datas.add(javaBean);
                }
                // An empty first page switches to the empty state. An empty later page (for
                // example page 3 after 40 rows) leaves the layout showing the rows already loaded.
                if (jsonArray.length() == 0) {
                    if (page == 1){
                        integralLoadinglayout.showEmpty();
                    }
                } else {
                    integralLoadinglayout.showContent();
                }
                // The whole data set is signalled as changed, because rows were appended in place
                // and no per-item ranges are tracked.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String msg) {
                if (page == 1) {
                    integralLoadinglayout.showError();
                } else if (MoneyDetailsActivity.this.page == page) {
                    MoneyDetailsActivity.this.page--;
                }
            }
        });
    }

    private void initView() {
        integralTvTitle.setText("智慧币明细");
        // Must be read before the first initData call in onCreate, or the first request would send
        // null.
        userId = DefaultShared.getStringValue(MoneyDetailsActivity.this, "id", "");
        integralRecycleview.setLayoutManager(new LinearLayoutManager(this));
        // The list's size does not depend on its adapter contents, so adapter changes don't
        // trigger a re-layout of the RecyclerView itself.
        integralRecycleview.setHasFixedSize(true);
        datas = new ArrayList<>();
        // The adapter renders each JavaBean with the integral_item layout, reading from the shared
        // datas list.
        adapter = new AbsReAdapter<JavaBean>(integralRecycleview, datas, R.layout.integral_item) {
            @Override
            public void showData(ViewHolder vHolder, JavaBean data, int position, boolean isScrolling) {
                TextView tv_name = (TextView) vHolder.getView(R.id.integral_item_tv_name);
                TextView tv_time = (TextView) vHolder.getView(R.id.integral_item_tv_time);
                TextView tv_num = (TextView) vHolder.getView(R.id.integral_item_tv_num);
                tv_time.setText(data.getJavabean2());
                // orderType "1" is shown as a spend: minus sign, green amount. "2" is shown as a
                // top-up: plus sign, red amount. Any other value sets neither the name nor the
                // amount.
                String type = data.getJavabean4();
                if ("1".equals(type)){
                    tv_name.setText("购买商品");
                    tv_num.setTextColor(Color.parseColor("#09bb07"));
                    tv_num.setText("-" + data.getJavabean3());
                }else if ("2".equals(type)){
                    tv_name.setText("充值");
                    tv_num.setTextColor(Color.parseColor("#f00000"));
                    tv_num.setText("+" + data.getJavabean3());
                }

            }
        };
        integralRecycleview.setAdapter(adapter);
        integralRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The list is cleared and restarted at page 1 before the request, so the next
                // response replaces rather than extends the old rows.
                datas.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                initData(page);
                // The indicator closes after a fixed 2000 ms delay, independent of when or whether
                // the response arrives.
                refreshlayout.finishRefresh(2000);
            }
        });
        integralRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Incremented before the request. After the first load, the first pull-up asks for
                // page 2 and the next for page 3.
                page++;
                initData(page);
                refreshlayout.finishLoadMore(2000);
            }
        });
        integralLoadinglayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requests page 1 again and shows the loading state. A successful non-empty
                // response switches back to content.
                datas.clear();
                initData(1);
                integralLoadinglayout.showLoading();
            }
        });
    }

    /**
     * The back row only closes the screen.
     */
    @OnClick(R.id.integral_ll_back)
    public void onViewClicked() {
        finish();
    }
}
