package com.project.education.wisdom.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.AbsAdapter;
import com.project.education.wisdom.bean.JavaBean;
import com.project.education.wisdom.ui.classout.ReadListActivity;
import com.project.education.wisdom.utils.GlidLoad;
import com.project.education.wisdom.utils.OkHttpUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A dialog showing reading categories in a grid. Unlike the other dialogs here, it builds its view
 * and starts the network request inside the constructor. The request's JSON fills the same list
 * the grid adapter wraps, then the adapter is notified. Tapping a cell opens ReadListActivity with
 * that cell's id and closes the dialog.
 */
public class ReadDialog extends Dialog {

    private Context mContext;
    private AbsAdapter<JavaBean> adapter;
    private List<JavaBean> datas;
    private GridView gridView;
    private Intent intent;

    public ReadDialog(@NonNull Context context) {
        super(context, R.style.My_Dialog_Style);
        //去掉标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mContext = context;
        initDialog();
    }

    /**
     * initView must run before initData, because the success callback appends to datas and
     * notifies adapter, and both are created in initView.
     */
    private void initDialog() {
        View view = View.inflate(mContext, R.layout.dialog_read, null);
        setContentView(view);
        initView(view);
        initData();
    }

    /**
     * The request starts as soon as the dialog is constructed, whether or not it is ever shown.
     */
    private void initData() {
        new OkHttpUtil(mContext).get("http://edu-api.example/app/outside/listOutsideColumnInfo", new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                Log.e("课外阅读栏目", "=============" + data);
                JSONObject jsonObject = new JSONObject(data);
                // Each entry of the result array becomes one bean: id goes to javabean1, name to
                // javabean2 and photo to javabean3. For example, one entry with id 3, name X and
                // photo a.png gives one cell labelled X whose image path ends in a.png. getString
                // throws JSONException if a key is missing, and onSuccess declares that exception.
                JSONArray jsonArray = jsonObject.getJSONArray("result");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject json_result = jsonArray.getJSONObject(i);
                    JavaBean javaBean = new JavaBean();
                    javaBean.setJavabean1(json_result.getString("id"));
                    javaBean.setJavabean2(json_result.getString("name"));
                    javaBean.setJavabean3(json_result.getString("photo"));
                    datas.add(javaBean);
                }
                // Without this notify, the grid would keep showing the empty list it was given in
                // initView.
                adapter.notifyDataSetChanged();
            }

            // A failed request is ignored, so the grid stays empty.
            @Override
            public void onError(String msg) {

            }
        });
    }

    private void initView(View view) {
        gridView = view.findViewById(R.id.dialog_read_gridview);

        datas = new ArrayList<>();
        // The adapter holds the same datas list that initData fills, so a grid position indexes
        // datas directly.
        adapter = new AbsAdapter<JavaBean>(mContext, datas, R.layout.dialog_read_item) {
            @Override
            public void showData(AbsAdapter.ViewHolder vHolder, JavaBean data, int position) {
                ImageView imageView = (ImageView) vHolder.getView(R.id.dialog_read_item_img);
                TextView textView = (TextView) vHolder.getView(R.id.dialog_read_item_tv);
                // The photo field is a relative path, joined to a fixed media host prefix before
                // loading.
                GlidLoad.SetImagView_book(mContext,"http://app-media.example/" + data.getJavabean3(),imageView);
                textView.setText(data.getJavabean2());
            }
        };
        gridView.setAdapter(adapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                intent = new Intent(mContext, ReadListActivity.class);
                // The id extra carries the clicked category's javabean1, which is the id field
                // from the JSON.
                intent.putExtra("id", datas.get(i).getJavabean1());
                mContext.startActivity(intent);
                dismiss();
            }
        });
    }
}
