/*
 * Shows library columns in a list, first from a locally saved copy of the last reply and then from
 * a fresh network request. Both sources go through parseTSGFragmentJson, which appends rows to the
 * shared libraryList and refreshes the adapter. A successful response is saved under the same file
 * name, clears the list and rebuilds it. Entries split into one grid row for items of type 1, plus
 * at most one separate item.
 */
package com.project.education.wisdom.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.AbsAdapter;
import com.project.education.wisdom.adapter.LibraryActivityAdapter;
import com.project.education.wisdom.adapter.TSGInfoAdapter;
import com.project.education.wisdom.bean.JavaBean;
import com.project.education.wisdom.utils.JsonSaveUtils;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.view.InnerListview;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LibraryActivity extends AppCompatActivity {

    @BindView(R.id.fg_tsg_listviews)
    InnerListview mTsgListView;
    private RelativeLayout relativeLayout;

    /**
     * Backing list shared with the adapter; parsing only appends, so the network path clears it
     * first so cached rows are replaced rather than doubled.
     */
    private List<JavaBean> libraryList;
    private AbsAdapter<JavaBean> adapter;

    private LibraryActivityAdapter adapter2;



    @Override
    public void onCreate( @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_class_tushuguan3);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        relativeLayout = findViewById(R.id.library_back);

        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        libraryList = new ArrayList<>();
        adapter = new TSGInfoAdapter(this, libraryList);
        mTsgListView.setAdapter(adapter);

        // The cached copy stays listed until the network response replaces it, and stays if that
        // request fails.
        if (JsonSaveUtils.fileIsExists(this, "TSGFragment")) {
            String fileJson = JsonSaveUtils.readTextFile(this, "TSGFragment");
            Log.e("本地读取的json =======", "fileJson的值" + fileJson);
            parseTSGFragmentJson(fileJson);
            initData();
        } else {
            initData();
        }
    }

    private void initData() {
        new OkHttpUtil(this).get("http://api.example/app/libraryInfo/findAllLibraryColumnInfo?pageIndex=1&pageSize=10", new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String data) throws JSONException {

                // The raw reply is saved before parsing, so a reply that then fails to parse still
                // replaces the cached copy.
                JsonSaveUtils.saveToSDCard(LibraryActivity.this,"TSGFragment",data);
                libraryList.clear();
                parseTSGFragmentJson(data);
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    /**
     * Builds at most two rows: a grid JavaBean whose list1 holds every type-1 item, then the last
     * non-type-1 item. For types [1, 1, 2] the grid holds the first two items and the third
     * follows it. For [2, 3] the grid is empty and only the type-3 item follows.
     */
    private void parseTSGFragmentJson(String jsonString) {
        try {
            JSONObject json = new JSONObject(jsonString);
            JSONArray jsonArray = json.getJSONArray("result");
            JavaBean gridBean = new JavaBean();
            List<JavaBean> squareLibList = new ArrayList<>();
            JavaBean singleLibBean = new JavaBean();

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject gridJson = jsonArray.getJSONObject(i);
                JavaBean libBean = libJsonToJavaBean(gridJson);
                // Each later non-type-1 item replaces the earlier one, so only the last one is
                // kept.
                if (libBean.getJavabean21() != 1) {
                    singleLibBean = libBean;
                } else {
                    squareLibList.add(libBean);
                }
            }
            gridBean.setList1(squareLibList);
            // The grid row, then the single wide item when the server sent one.
            libraryList.add(gridBean);
            // The bean made before the loop has no id set, so a non-null id means an item from the
            // reply took its place.
            if (singleLibBean.getJavabean1() != null) {
                libraryList.add(singleLibBean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        adapter.notifyDataSetChanged();
    }

    private JavaBean libJsonToJavaBean(JSONObject jsonObject) throws JSONException {
        JavaBean singleLibBean = new JavaBean();
        // getString throws if id, name or photo is missing, which ends the whole parse.
        singleLibBean.setJavabean1(jsonObject.getString("id"));
        singleLibBean.setJavabean2(jsonObject.getString("name"));
        singleLibBean.setJavabean3(jsonObject.getString("photo"));
        // A missing type reads as 0, which keeps the item out of the grid.
        int layoutType = jsonObject.optInt("type");
        singleLibBean.setJavabean21(layoutType);
        return singleLibBean;
    }
}
