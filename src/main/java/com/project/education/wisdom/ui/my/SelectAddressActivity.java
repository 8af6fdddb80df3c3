/*
 * Lists the logged-in user's delivery addresses, lets each be edited or deleted, and in select
 * mode returns a tapped address to the caller. initView creates the list and adapter once;
 * onResume then clears them and calls initData, so the list is fetched on first show and again
 * every time the user comes back, for example from the add or edit screen. initData posts the user
 * id and fills datas from the reply's "result" array, switching LoadingLayout between its empty,
 * content and error views. A successful delete clears and refetches the same way.
 */
package com.project.education.wisdom.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择收货地址
 */
public class SelectAddressActivity extends AppCompatActivity {

    @BindView(R.id.select_address_ll_back)
    LinearLayout selectAddressLlBack;
    @BindView(R.id.select_address_tv_add)
    TextView selectAddressTvAdd;
    @BindView(R.id.select_address_recyckeview)
    RecyclerView selectAddressRecyckeview;
    @BindView(R.id.select_address_loadinglayout)
    LoadingLayout selectAddressLoadinglayout;
    //展示数据
    private List<JavaBean> datas;
    //recyckleAdapter
    private AbsReAdapter<JavaBean> adapter;
    //操作方式，为 "select" 时点击条目返回所选地址
    private String type = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selectaddress);
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorWhite));
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        /**当页面重新加载及重置*/
        datas.clear();
        // Clearing and notifying before the request makes the list show empty while the fetch
        // runs, so old rows never mix with new ones; this relies on onCreate having created datas
        // and adapter.
        adapter.notifyDataSetChanged();
        initData();
    }

    /**
     * 获取用户所有地址信息
     */
    private void initData() {
        // Empty when no "id" is stored; the request is still sent with that empty value.
        String userId = DefaultShared.getStringValue(SelectAddressActivity.this, "id", "");
        Map<String, Object> map = new HashMap<>();
        // Only one page of up to 99 addresses is requested, so addresses beyond the 99th are not
        // listed.
        map.put("pageIndex", 1);
        map.put("pageSize", 99);
        map.put("userInfo.id", userId);
        new OkHttpUtil(this).post("http://app.example/app/commodity/listUserAddressInfo", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                // A reply without a "result" array, or an item missing any of the eight fields,
                // raises JSONException here; items parsed before the failing one stay in datas.
                JSONObject object = new JSONObject(data);
                JSONArray jsonArray = object.getJSONArray("result");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject json_data = jsonArray.getJSONObject(i);
                    JavaBean javaBean = new JavaBean();
                    javaBean.setJavabean1(json_data.getString("id"));//地址id
                    javaBean.setJavabean2(json_data.getString("isDefault"));//是否是默认地址：0：不是，1：是
                    javaBean.setJavabean3(json_data.getString("name"));//姓名
                    javaBean.setJavabean4(json_data.getString("phone"));//联系电话
                    javaBean.setJavabean5(json_data.getString("province"));//省份
                    javaBean.setJavabean6(json_data.getString("city"));//城市
                    javaBean.setJavabean7(json_data.getString("area"));//地区
                    javaBean.setJavabean8(json_data.getString("address"));//详细地址
                    datas.add(javaBean);
                }
                // The empty view, with the text set in initView, is chosen from this reply's
                // length alone.
                if (jsonArray.length() == 0) {
                    selectAddressLoadinglayout.showEmpty();
                } else {
                    selectAddressLoadinglayout.showContent();
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String msg) {
                // Shows LoadingLayout's error view, whose retry action is wired at the end of
                // initView.
                selectAddressLoadinglayout.showError();
            }
        });
    }

    private void initView() {

        // Null when the extra is missing; the "select".equals check below tolerates that.
        type = getIntent().getStringExtra("type");//操作方式
        selectAddressLoadinglayout.setEmptyText("暂未地址信息 ");
        datas = new ArrayList<>();
        selectAddressRecyckeview.setLayoutManager(new LinearLayoutManager(SelectAddressActivity.this));
        selectAddressRecyckeview.setHasFixedSize(true);
        // showData runs each time a row is bound, creating fresh click listeners so they capture
        // that row's JavaBean.
        adapter = new AbsReAdapter<JavaBean>(selectAddressRecyckeview, datas, R.layout.address_item) {
            @Override
            public void showData(ViewHolder vHolder, final JavaBean data, int position, boolean isScrolling) {
                ImageView img_default;
                TextView tv_name;
                TextView tv_address;
                ImageView img_edit;
                ImageView img_delete;
                img_default = (ImageView) vHolder.getView(R.id.address_item_img_default);
                tv_name = (TextView) vHolder.getView(R.id.address_item_tv_name);
                tv_address = (TextView) vHolder.getView(R.id.address_item_tv_address);
                img_edit = (ImageView) vHolder.getView(R.id.address_item_img_edit);
                img_delete = (ImageView) vHolder.getView(R.id.address_item_img_delete);
                // Name and phone are joined by four spaces, the same format the select result
                // sends back; for example name N and phone P become "收货人：N    P".
                tv_name.setText("收货人：" + data.getJavabean3() + "    " + data.getJavabean4());
                // The four address parts are joined with no separator; province P, city C, area A
                // and street S give "收货地址：PCAS".
                tv_address.setText("收货地址：" + data.getJavabean5() + data.getJavabean6() + data.getJavabean7() + data.getJavabean8());
                //是否是默认地址：0：不是，1：是
                if ("1".equals(data.getJavabean2())) {
                    img_default.setImageResource(R.mipmap.topup_zfb_xz);
                } else {
                    img_default.setImageResource(R.mipmap.topup_wxz);
                }
                // Type "2" opens AddAddressActvity in edit mode with the id and every current
                // field; onResume refetches the list on return.
                img_edit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(SelectAddressActivity.this, AddAddressActvity.class);
                        intent.putExtra("type", "2");//修改
                        intent.putExtra("id", data.getJavabean1());//地址id
                        intent.putExtra("isDefault", data.getJavabean2());//是否是默认地址：0：不是，1：是
                        intent.putExtra("name", data.getJavabean3());//姓名
                        intent.putExtra("phone", data.getJavabean4());//联系电话
                        intent.putExtra("province", data.getJavabean5());//省份
                        intent.putExtra("city", data.getJavabean6());//城市
                        intent.putExtra("area", data.getJavabean7());//地区
                        intent.putExtra("addressDetails", data.getJavabean8());//详细地址
                        startActivity(intent);
                    }
                });
                img_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deletes by address id without asking for confirmation; the list changes
                        // only after the server call succeeds.
                        http_delete(data.getJavabean1());
                    }
                });
            }
        };
        selectAddressRecyckeview.setAdapter(adapter);
        // Without "select" no item listener is set, so tapping a row does nothing beyond its edit
        // and delete icons.
        if ("select".equals(type)) {
            adapter.setOnItemClickListener(new AbsReAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The Intent only carries data back: setResult with code 1002 delivers it to
                    // the screen that started this one for a result, and CloseAnAccountActivity is
                    // not launched here.
                    Intent intent = new Intent(SelectAddressActivity.this, CloseAnAccountActivity.class);
                    intent.putExtra("addressId", datas.get(position).getJavabean1());//地址ID
                    intent.putExtra("name", datas.get(position).getJavabean3() + "    " + datas.get(position).getJavabean4());//姓名  联系电话
                    intent.putExtra("address", datas.get(position).getJavabean5() + datas.get(position).getJavabean6() + datas.get(position).getJavabean7() + datas.get(position).getJavabean8());//收货地址
                    setResult(1002, intent);
                    finish();
                }
            });
        }
        // Retry shows the loading view and empties datas before refetching, so the reply is not
        // appended to old rows.
        selectAddressLoadinglayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectAddressLoadinglayout.showLoading();
                datas.clear();
                initData();
            }
        });
    }

    /**
     * 删除地址
     */
    private void http_delete(String addressId) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", addressId);
        new OkHttpUtil(this).post("http://app.example/app/commodity/deleteUserAddressInfo", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                // Instead of removing one row locally, the whole list is cleared and refetched, so
                // default flags and order come from the server.
                datas.clear();
                adapter.notifyDataSetChanged();
                initData();
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    @OnClick({R.id.select_address_ll_back, R.id.select_address_tv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.select_address_ll_back:
                finish();
                break;
            case R.id.select_address_tv_add:
                Intent intent = new Intent(this, AddAddressActvity.class);
                // Type "1" opens the same screen in add mode; a new address shows up when onResume
                // refetches.
                intent.putExtra("type", "1");
                startActivity(intent);
                break;
        }
    }

}
