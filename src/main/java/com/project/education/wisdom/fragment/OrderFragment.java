/*
 * Shows one user's commodity orders, filtered by an order status passed in at creation, as a paged
 * list with pull-to-refresh and load-more. Each page is posted to the order list service, parsed
 * into JavaBean rows whose list1 holds that order's items, and appended to datas, which the
 * RecyclerView adapter renders. The page field is shared by the refresh, load-more and retry
 * listeners, and the callbacks roll it back when a later page comes back empty or fails. Rows in
 * status 3 can confirm receipt through http_reap, which reloads from page 1 on success. Rows in
 * status 1 open a checkout screen with the order's items as JSON.
 */
package com.project.education.wisdom.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.AbsAdapter;
import com.project.education.wisdom.adapter.AbsReAdapter;
import com.project.education.wisdom.bean.JavaBean;
import com.project.education.wisdom.ui.my.CloseAnAccountActivity;
import com.project.education.wisdom.utils.DefaultShared;
import com.project.education.wisdom.utils.GlidLoad;
import com.project.education.wisdom.utils.LazyFragment;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.utils.ToastUtils;
import com.project.education.wisdom.view.InnerListview;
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

public class OrderFragment extends LazyFragment {

    @BindView(R.id.refresh_class_recycleview)
    RecyclerView refreshClassRecycleview;
    @BindView(R.id.refresh_class_refreshLayout)
    SmartRefreshLayout refreshClassRefreshLayout;
    @BindView(R.id.refresh_class_loadinglayout)
    LoadingLayout refreshClassLoadinglayout;
    /**
     * Last requested page, starting at 1. Load-more increments it before the request, and the
     * callbacks decrement it on an empty or failed later page, so the next load-more asks for the
     * same page again.
     */
    private int page=1;
    /**
     * Order status filter, read from the "id" argument in initView and sent as orderStatus with
     * every list request.
     */
    private String id="";
    private AbsReAdapter<JavaBean> adapter;
    /**
     * Rows backing the adapter, created in initView, so initData must not run before initView.
     * Responses only append to it, and every reload clears it first.
     */
    private List<JavaBean> datas;
    private List<JavaBean> waitPayOrderDatas = new ArrayList<>();
    /**
     * Logged-in user's id from DefaultShared, read once in initView; it is an empty string when
     * none is stored.
     */
    private String userId;
    /**
     * Reused for each checkout launch from a row's pay button.
     */
    private Intent intent;

    /**
     * Stores the status filter in the arguments under "id", which initView reads back, so
     * instances are expected to come from this method.
     */
    public static OrderFragment newInstance(String id) {
        OrderFragment fragment = new OrderFragment();
        Bundle args = new Bundle();
        args.putString("id",id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.refresh_class_recycleview);
        ButterKnife.bind(this, getRootView());

        initView();
        initData(page);
    }
    /**
     * Posts one page request for the current user and status, with 12 orders per page and finance
     * fixed at 0, then parses and appends the result when the callback runs.
     */
    private void initData(int page) {
        Map<String,Object> map=new HashMap<>();
        map.put("orderStatus",id);
        map.put("pageIndex",page);
        map.put("pageSize",12);
        map.put("userInfo.id",userId);
        map.put("finance",0);
        new OkHttpUtil(getActivity()).post("http://api.example/app/commodity/listCommodityOrderInfo", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                JSONObject json_all=new JSONObject(data);
                JSONArray jsonArray=json_all.getJSONArray("result");
                for (int i = 0; i <jsonArray.length() ; i++) {
                    JSONObject json_array=jsonArray.getJSONObject(i);
                    JavaBean javaBean=new JavaBean();
                    javaBean.setJavabean1(json_array.getString("id"));//订单id
                    javaBean.setJavabean2(json_array.getString("orderNumber"));//订单编号
                    javaBean.setJavabean3(json_array.getString("createTime"));//生成时间
                    JSONObject json_address=json_array.getJSONObject("userAddressInfo");
                    // The receiver line joins name and phone with two spaces: name "A" and phone
                    // "123" give "A  123".
                    javaBean.setJavabean4(json_address.getString("name")+"  "+json_address.getString("phone"));//收货人名字
                    // The address parts are concatenated with no separator between them.
                    javaBean.setJavabean5(json_address.getString("province")+json_address.getString("city")+json_address.getString("area")+json_address.getString("address"));//收货地址
                    javaBean.setJavabean6(json_array.getString("commodityNumber"));//商品件数
                    javaBean.setJavabean7(json_array.getString("consumeIntegral"));//消耗积分
                    javaBean.setJavabean8(json_array.getString("money"));//总费用
                    javaBean.setJavabean9(json_array.getString("orderStatus"));//订单状态
                    // Each item entry nests the commodity details under commodityInfo, while the
                    // quantity bought sits on the outer entry.
                    JSONArray json_shop=json_array.getJSONArray("orderCommodityInfoResponDTOList");
                    List<JavaBean> books_list=new ArrayList<>();
                    for (int j = 0; j <json_shop.length() ; j++) {
                        JSONObject json_book=json_shop.getJSONObject(j);
                        JSONObject json_commodityInfo=json_book.getJSONObject("commodityInfo");
                        JavaBean bean_book=new JavaBean();
                        bean_book.setJavabean1(json_commodityInfo.getString("name"));//商品名字
                        bean_book.setJavabean2(json_commodityInfo.getString("photo"));//商品图片
                        bean_book.setJavabean3(json_commodityInfo.getString("integral"));//商品积分
                        bean_book.setJavabean4(json_book.getString("commodityNumber"));//数量
                        bean_book.setJavabean5(json_commodityInfo.getString("id"));//商品id
                        books_list.add(bean_book);
                    }
                    javaBean.setList1(books_list);
                    // Appends rather than replaces; callers that reload clear datas beforehand.
                    datas.add(javaBean);
                }

                // Here page is the method parameter captured by the callback, while
                // OrderFragment.this.page is the shared field. An empty first page shows the empty
                // view. An empty later page only rolls the field back: load-more moves it from 2
                // to 3, page 3 is empty, and the field returns to 2.
                if (jsonArray.length()==0){
                    if (page==1){
                        refreshClassLoadinglayout.showEmpty();
                    }else {
                        OrderFragment.this.page--;
                    }
                }else {
                    refreshClassLoadinglayout.showContent();
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String msg) {
                // Rolls back a failed load-more like an empty one, never below 1. The error view
                // is shown for any failed page.
                if (OrderFragment.this.page>1){
                    OrderFragment.this.page--;
                }
                refreshClassLoadinglayout.showError();
            }
        });
    }

    private void initView() {
        id=getArguments().getString("id");
        userId = DefaultShared.getStringValue(getActivity(), "id", "");
        datas=new ArrayList<>();
        // Shows content up front; the loading layout switches only when a response arrives.
        refreshClassLoadinglayout.showContent();
        refreshClassRecycleview.setLayoutManager(new LinearLayoutManager(getActivity()));
        refreshClassRecycleview.setHasFixedSize(true);
        // Binds one order row. Which buttons appear depends on the order status in javabean9, and
        // the order's items go into a nested list.
        adapter = new AbsReAdapter<JavaBean>(refreshClassRecycleview, datas, R.layout.order_item) {
            @Override
            public void showData(ViewHolder vHolder, JavaBean data, int position, boolean isScrolling) {
                InnerListview listview=(InnerListview) vHolder.getView(R.id.order_item_listview);
                TextView tv_zong=(TextView) vHolder.getView(R.id.order_item_tv_integr_num);
                TextView tv_price=(TextView) vHolder.getView(R.id.order_item_tv_price);
                TextView tv_number=(TextView) vHolder.getView(R.id.order_item_tv_number);
                TextView tv_people=(TextView) vHolder.getView(R.id.order_item_tv_people);
                TextView tv_address=(TextView) vHolder.getView(R.id.order_item_tv_address);
                TextView tv_time=(TextView) vHolder.getView(R.id.order_item_tv_time);
                TextView tv_reap=(TextView) vHolder.getView(R.id.order_item_tv_reap);
                TextView tv_gotopay=(TextView) vHolder.getView(R.id.order_item_tv_gotopay);
                // Status "3" shows the confirm-receipt button. The else branch hides it again
                // because row views are reused for other orders.
                if("3".equals(data.getJavabean9())){
                    tv_reap.setVisibility(View.VISIBLE);
                    tv_reap.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            http_reap(data.getJavabean1());
                        }
                    });
                }else{
                    tv_reap.setVisibility(View.GONE);
                }
                // Status "1" shows the pay button. Its click builds {commodityInfoBackDTOList:
                // [{commodityNumber, id} for each item], id: order id} from list1 and passes it as
                // the "data" extra to CloseAnAccountActivity with request code 1.
                if("1".equals(data.getJavabean9())){
                    tv_gotopay.setVisibility(View.VISIBLE);
                    tv_gotopay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                JSONObject json_data=new JSONObject();
                                JSONArray jsonArray=new JSONArray();
                                for (int i = 0; i < data.getList1().size(); i++) {
                                    JSONObject jsoninfo=new JSONObject();
                                    jsoninfo.put("commodityNumber",data.getList1().get(i).getJavabean4());
                                    jsoninfo.put("id",data.getList1().get(i).getJavabean5());
                                    jsonArray.put(jsoninfo);
                                }
                                json_data.put("commodityInfoBackDTOList",jsonArray);
                                json_data.put("id",data.getJavabean1());
                                Log.e("待付款json封装","========="+json_data.toString());
                                intent=new Intent(context,CloseAnAccountActivity.class);
                                intent.putExtra("data",json_data.toString());
                                startActivityForResult(intent,1);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }else{
                    tv_gotopay.setVisibility(View.GONE);
                }

                tv_zong.setText("共"+data.getJavabean6()+"件商品，总付款：");
                // The total shows money, then points: money "10" and consumeIntegral "50" give
                // "10元+50积分".
                tv_price.setText(data.getJavabean8()+"元+"+data.getJavabean7()+"积分");
                tv_number.setText("订单编号："+data.getJavabean2());
                tv_time.setText(data.getJavabean3());
                tv_people.setText("收货人："+data.getJavabean4());
                tv_address.setText("收货地址："+data.getJavabean5());
                List<JavaBean> data_books=data.getList1();

                // A new item adapter is built on every bind, over that row's own list1.
                AbsAdapter<JavaBean> adapter_book=new AbsAdapter<JavaBean>(getActivity(),data_books,R.layout.order_item_book) {
                    @Override
                    public void showData(ViewHolder vHolder, JavaBean data, int position) {
                        ImageView img_book=(ImageView) vHolder.getView(R.id.order_item_book_img_book);
                        TextView tv_name=(TextView) vHolder.getView(R.id.order_item_book_tv_name);
                        TextView tv_jifen=(TextView) vHolder.getView(R.id.order_item_book_tv_jifen);
                        TextView tv_num=(TextView) vHolder.getView(R.id.order_item_book_tv_num);
                        // The item image address is a fixed server prefix plus the relative photo
                        // path from the response.
                        GlidLoad.SetImagView_book(getActivity(), "http://203.0.113.4:8585/"+data.getJavabean2(),img_book);
                        tv_name.setText(data.getJavabean1());
                        tv_jifen.setText(data.getJavabean3()+"积分");
                        tv_num.setText("x"+data.getJavabean4());
                    }
                };
                listview.setAdapter(adapter_book);
            }
        };
        refreshClassRecycleview.setAdapter(adapter);
        //SmartRefreshLayout
        refreshClassRefreshLayout.setDisableContentWhenLoading(true);
        refreshClassRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh clears the rows and restarts at page 1. finishRefresh(2000) ends
                // the animation after a fixed 2 s delay, whenever the response arrives.
                datas.clear();
                adapter.notifyDataSetChanged();
                page=1;
                initData(page);
                refreshlayout.finishRefresh(2000);
            }
        });
        refreshClassRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Advances the shared page before requesting it; the callbacks undo this if that
                // page is empty or fails.
                page++;
                initData(page);
                refreshlayout.finishLoadMore(2000);
            }
        });
        refreshClassLoadinglayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry from the error or empty view reloads from scratch and shows the loading
                // state until the response switches it.
                datas.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                initData(1);
                refreshClassLoadinglayout.showLoading();
            }
        });
    }

    /*
     * 确认收货，订单状态改为4
     * */
    private void http_reap(String id) {
        // Marks the order as received by posting status "4" for its id. On success the whole list
        // reloads from page 1, so the row shows its new status.
        Map<String,Object> map=new HashMap<>();
        map.put("id",id);
        map.put("orderStatus","4");
        new OkHttpUtil(getActivity()).post("http://api.example/app/commodity/updateCommodityOrderInfoStatus", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                ToastUtils.showSuccessToasty(getActivity(),"收货成功");
                datas.clear();
                adapter.notifyDataSetChanged();
                page=1;
                initData(1);
            }

            @Override
            public void onError(String msg) {
                ToastUtils.showErrorToasty(getActivity(), "收货失败");
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only delegates to the superclass, so a result from the checkout screen (request code 1)
        // does not reload the list.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
