/*
 * Shows the signed-in user's system messages in a list and opens a detail screen when one is
 * tapped. onCreate runs initView first, which reads the stored user id, builds the shared datas
 * list and its adapter, and wires the item-click and retry listeners; initData then posts that id
 * to the server. Its callback parses the JSON "result" array into JavaBean rows, appends them to
 * datas and refreshes the adapter. The LoadingLayout switches between loading, content, empty and
 * error states along that path.
 */
package com.project.education.wisdom.ui.politics;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.AbsReAdapter;
import com.project.education.wisdom.bean.JavaBean;
import com.project.education.wisdom.ui.commonality.BaseActivity;
import com.project.education.wisdom.ui.my.MessageDetailsActivity;
import com.project.education.wisdom.utils.DefaultShared;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.view.LoadingLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageActivity extends BaseActivity {

    @BindView(R.id.message_recycleview)
    RecyclerView messageRecycleview;
    @BindView(R.id.message_loadinglayout)
    LoadingLayout messageLoadinglayout;
    /**
     * Backing list that the adapter renders directly, so appending here and calling
     * notifyDataSetChanged is what makes rows appear; the retry listener clears it before
     * reloading.
     */
    private List<JavaBean> datas;
    private AbsReAdapter<JavaBean> adapter;
    /**
     * Filled from DefaultShared in initView; stays empty if no "id" is stored, and that empty
     * value is still posted.
     */
    private String userId = "";
    /**
     * Only read by the empty-result check; nothing in this class changes it, so an empty result
     * always shows the empty view.
     */
    private int page = 1;
    private TextView tv_title;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        ButterKnife.bind(this);
        // initView must come first: it sets userId, which the request sends, and creates datas and
        // adapter, which the success callback writes to.
        initView();
        initData();
    }

    private void initData() {
        Map<String, Object> map = new HashMap<>();
        map.put("userInfo.id", userId);
        new OkHttpUtil(this).post("http://sdxx.example/app/user/findSysMessageListByUserInfo", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                // A body of exactly "-1" is treated as a failure and shown as the error state
                // instead of being parsed.
                if (data.equals("-1")) {
                    messageLoadinglayout.showError();
                } else {
                    JSONObject jsonObjectRe = new JSONObject(data);
                    // A missing "result" key or a row lacking any of the four fields makes
                    // getString throw JSONException, which leaves onSuccess before the loading
                    // state changes.
                    JSONArray jsonArray = jsonObjectRe.getJSONArray("result");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject json_array = jsonArray.getJSONObject(i);
                        // Slot 1 holds the message id, 2 the title, 3 the push time and 4 the
                        // text; the adapter and click handler read them by these positions.
                        JavaBean javaBean = new JavaBean();
                        javaBean.setJavabean1(json_array.getString("id"));
                        javaBean.setJavabean2(json_array.getString("title"));
                        javaBean.setJavabean3(json_array.getString("pushTime"));
                        javaBean.setJavabean4(json_array.getString("text"));
                        datas.add(javaBean);
                    }

                    // An empty array shows the empty view only on the first page, so a later empty
                    // page would keep the rows already shown.
                    if (jsonArray.length() == 0) {
                        if (page == 1) {
                            messageLoadinglayout.showEmpty();
                        }
                    } else {
                        messageLoadinglayout.showContent();
                    }

                    adapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onError(String msg) {
                messageLoadinglayout.showError();
            }
        });
    }

    private void initView() {
        tv_title = findViewById(R.id.title_context);
        tv_title.setText("消息");
        // Read here rather than in onCreate, so initView has to run before initData for the
        // request to carry the user id.
        userId = DefaultShared.getStringValue(this, "id", "");
        messageRecycleview.setLayoutManager(new LinearLayoutManager(this));
        messageRecycleview.setHasFixedSize(true);
        datas = new ArrayList<>();
        // The adapter keeps a reference to datas, not a copy, so later appends reach it through
        // notifyDataSetChanged.
        adapter = new AbsReAdapter<JavaBean>(messageRecycleview, datas, R.layout.message_item) {
            @Override
            public void showData(ViewHolder vHolder, JavaBean data, int position, boolean isScrolling) {
                TextView tv_title = (TextView) vHolder.getView(R.id.message_item_tv_title);
                TextView tv_time = (TextView) vHolder.getView(R.id.message_item_tv_time);
                TextView tv_content = (TextView) vHolder.getView(R.id.message_item_tv_content);
                tv_title.setText(data.getJavabean2());
                tv_time.setText(data.getJavabean3());
                tv_content.setText(data.getJavabean4());
            }
        };
        messageRecycleview.setAdapter(adapter);
        adapter.setOnItemClickListener(new AbsReAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(MessageActivity.this, MessageDetailsActivity.class);
                // The position indexes datas directly; the text in slot 4 is not passed, only id,
                // title and time.
                intent.putExtra("id", datas.get(position).getJavabean1());
                intent.putExtra("title", datas.get(position).getJavabean2());
                intent.putExtra("time", datas.get(position).getJavabean3());
                startActivity(intent);
            }
        });
        messageLoadinglayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing first keeps the retried result from being appended after stale rows;
                // the loading view is shown right after the request is queued.
                datas.clear();
                initData();
                messageLoadinglayout.showLoading();
            }
        });
    }
}
