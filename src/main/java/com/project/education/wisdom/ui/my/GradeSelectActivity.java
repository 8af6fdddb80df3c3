/*
 * Shows a fixed list of school grade labels in a RecyclerView and lets the user pick one.
 * ButterKnife binds the RecyclerView in onCreate before initView builds the list and adapter. A
 * tap sends the chosen label with the stored user id to the server. On success a toast appears and
 * the screen closes.
 */
package com.project.education.wisdom.ui.my;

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
import com.project.education.wisdom.ui.commonality.BaseActivity;
import com.project.education.wisdom.utils.DefaultShared;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class GradeSelectActivity extends BaseActivity {

    private TextView tv_title;
    private AbsReAdapter<String> adapter;
    private List<String> datas;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because the bind step looks up
        // recycleview in this content view.
        setContentView(R.layout.activity_recycleview);
        ButterKnife.bind(this);
        // Runs after bind, since initView uses recycleview immediately and the field would still
        // be null before it.
        initView();
    }

    private void initView() {
        // The title view is looked up by hand rather than bound, so it only needs to exist
        // somewhere in activity_recycleview.
        tv_title = findViewById(R.id.title_context);
        tv_title.setText("选择年级");
        recycleview.setLayoutManager(new LinearLayoutManager(this));
        recycleview.setHasFixedSize(true);
        // List order fixes which label each row position sends: position 0 is 一年级, position 9 is
        // 高中, position 10 is 职高.
        datas = new ArrayList<>();
        datas.add("一年级");
        datas.add("二年级");
        datas.add("三年级");
        datas.add("四年级");
        datas.add("五年级");
        datas.add("六年级");
        datas.add("七年级");
        datas.add("八年级");
        datas.add("九年级");
        datas.add("高中");
        datas.add("职高");

        adapter = new AbsReAdapter<String>(recycleview,datas,R.layout.item_textview) {
            @Override
            public void showData(ViewHolder vHolder, String data, int position, boolean isScrolling) {
                TextView textView=(TextView)vHolder.getView(R.id.item_textview);
                textView.setText(data);
            }
        };
        recycleview.setAdapter(adapter);
        adapter.setOnItemClickListener(new AbsReAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Sends the label text itself, not the index, so a tap on row 9 posts grade=高中.
                http_grade(datas.get(position));
            }
        });
    }

    private void http_grade(String grade) {
        Map<String, Object> map=new HashMap<>();
        // Falls back to an empty id when none is stored, and the request is still sent with it.
        map.put("id",DefaultShared.getStringValue(this,"id",""));
        map.put("grade",grade);
        new OkHttpUtil(this).post("http://app.example/app/user/updateUserInfo",map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                ToastUtils.showSuccessToasty(GradeSelectActivity.this,"修改成功");
                // Closes only after the server reports success; on error the screen stays open for
                // another pick.
                finish();
            }

            @Override
            public void onError(String msg) {

            }
        });
    }
}
