/*
 * Shows a points history for the user id stored under the key "id" as a scrolling list. onCreate
 * reads that id, then initView builds the list with an adapter over datas, and initData fetches
 * the first page of records. For each JSON entry it appends one JavaBean and then notifies the
 * adapter. initView has to run before initData because the success callback calls
 * absReAdapter.notifyDataSetChanged, which needs the adapter to exist. Each row's sign, label and
 * color come from the record's type field.
 */
package com.project.education.wisdom.ui.my;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.AbsReAdapter;
import com.project.education.wisdom.bean.JavaBean;
import com.project.education.wisdom.ui.commonality.BaseActivity;
import com.project.education.wisdom.utils.DefaultShared;
import com.project.education.wisdom.utils.OkHttpUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JiFenDetailsActivity extends BaseActivity {
    private LinearLayout backIv;
    private TextView titleTv;
    private RecyclerView recyclerView;
    private AbsReAdapter<JavaBean> absReAdapter;
    /**
     * Filled in onCreate through DefaultShared; when nothing is stored it stays empty and an empty
     * id goes into the query.
     */
    private String userId = "";
    private String title = "积分明细";
    /**
     * Raw list handed to the adapter as its backing data; onSuccess appends to this same instance,
     * so replacing it with a new list would leave the adapter showing the old one.
     */
    private List datas = new ArrayList();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ji_fen_details);
        userId = DefaultShared.getStringValue(this,"id","");
        initView();
        initData();

    }
    private void initData(){
        // Requests only page 1 with pageSize 15, and no later page is fetched. onStart and onError
        // are empty, so a failed request leaves the list blank with no message.
        new OkHttpUtil(this).get("http://service.example/app/userIntegralOrderInfo/listIntegralOrderInfo?userInfo.id="+userId+"&pageSize=15&pageIndex=1", new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                JSONObject result = new JSONObject(data);
                // getJSONArray throws JSONException when "result" is absent, and onSuccess
                // declares that exception rather than catching it.
                JSONArray jsonArray = result.getJSONArray("result");
                // Maps type to javabean21, orderNumber to javabean2, integral to javabean1 and
                // createTime to javabean3. Rows are appended without clearing datas, so loading
                // again would repeat them.
                for (int i=0;i<jsonArray.length();i++){
                    JSONObject json_array = jsonArray.getJSONObject(i);
                    JavaBean javaBean = new JavaBean();
                    javaBean.setJavabean21(json_array.getInt("type"));
                    javaBean.setJavabean2(json_array.getString("orderNumber"));
                    javaBean.setJavabean1(json_array.getString("integral"));
                    javaBean.setJavabean3(json_array.getString("createTime"));
                    datas.add(javaBean);

                }
                absReAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String msg) {

            }
        });
    }
    private void initView(){
        backIv = findViewById(R.id.title_left);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleTv = findViewById(R.id.title_context);
        titleTv.setText(title);
        recyclerView = findViewById(R.id.jifen_details_recycle);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        absReAdapter = new AbsReAdapter<JavaBean>(recyclerView,datas,R.layout.mingxi_item) {
            @Override
            public void showData(ViewHolder vHolder, JavaBean data, int position, boolean isScrolling) {
                TextView num = vHolder.getView(R.id.mingxi_item_num_tv);
                TextView info = vHolder.getView(R.id.mingxi_item_yaoqingjiayi_tv);
                TextView resultInfo = vHolder.getView(R.id.mingxi_item_result_tv);
                TextView creatTime = vHolder.getView(R.id.mingxi_item_creattime_tv);
                // Type 2 is spent points: an integral of "50" shows as "-50" in the theme color
                // under the consumption label. Every other type, 1 included, shows "+50" in red.
                // Context.getColor(int) exists only from API 23, so older devices keep the
                // layout's text color.
                if(data.getJavabean21() == 2){//1+   2-
                    info.setText(data.getJavabean2());
                    resultInfo.setText("消耗积分");
                    num.setText("-"+data.getJavabean1());
                    if (Build.VERSION.SDK_INT >= 23) {
                        num.setTextColor(getColor(R.color.colorTheme));
                    }
                }else{
                    info.setText(data.getJavabean2());
                    resultInfo.setText("收益到账");
                    num.setText("+"+data.getJavabean1());
                    if (Build.VERSION.SDK_INT >= 23) {
                        num.setTextColor(getColor(R.color.colorRed));
                    }
                }
                creatTime.setText(data.getJavabean3());
            }
        };
        recyclerView.setAdapter(absReAdapter);
    }

}
