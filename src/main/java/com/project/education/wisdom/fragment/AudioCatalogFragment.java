/*
 * Shows the audio catalog for one detail id as a list that can be collapsed to 4 items or expanded
 * to at most 99, each state being a fresh first-page HTTP request. newInstance stores the detail
 * and column ids in the arguments, and onResumeLazy reads them on every resume and starts the
 * load. The success callback appends parsed rows to datas, reports the count to the listener and
 * refreshes the adapter. Tapping the footer clears the list and reloads with the other page size,
 * and tapping a row opens the details screen with the whole list. initView creates datas, so
 * onCreateViewLazy must run before onResumeLazy.
 */
package com.project.education.wisdom.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.AudioCatalogChooseAdapter;
import com.project.education.wisdom.bean.JavaBean;
import com.project.education.wisdom.ui.audioLibrary.AudioCatalogDetailsActivity;
import com.project.education.wisdom.utils.DefaultShared;
import com.project.education.wisdom.utils.LazyFragment;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.view.InnerListview;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AudioCatalogFragment extends LazyFragment {

    @BindView(R.id.audio_catalog_listview)
    InnerListview audioCatalogListView;
    @BindView(R.id.audio_catalog_findmore_tv)
    TextView catalogMoreTv;
    @BindView(R.id.audio_catalog_findmore_ll)
    LinearLayout catalogMoreLinear;
    @BindView(R.id.audio_catalog_scrollview_child)
    ScrollView childScrollview;

    private List<JavaBean> datas;
    private AudioCatalogChooseAdapter adapter;
    // true while the list is collapsed to 4 items: the next tap on "查看更多" loads them all
    private boolean showMore=true;
    /**
     * Sent as pageSize: 4 while collapsed, 99 while expanded. pageIndex is always 1, so expanding
     * asks for a bigger first page instead of fetching the next one.
     */
    private int page=4;
    private String mDetailId="";

    private boolean isPlay=false;
    private int onPlay=0;
    private String userId = "";
    /**
     * Only forwarded to the details screen on item click.
     */
    private String columnId = "";
    /**
     * 向Activity传递查询结果数量
     */
    private CatalogFragmentDatasListener mListener;

    /**
     * 向Activity传递查询结果数量
     */
    public interface CatalogFragmentDatasListener {
        void haveDatas(int size);
    }

    /**
     * The ids go into the arguments Bundle, so onResumeLazy can read them after the fragment is
     * recreated.
     */
    public static AudioCatalogFragment newInstance(String id, String columnId) {
        Log.e("id", "=============" +  id );
        AudioCatalogFragment audioCatalogFragment = new AudioCatalogFragment() ;
        Bundle bundle = new Bundle() ;
        bundle.putString("detailId",id);
        bundle.putString("columnId", columnId);
        audioCatalogFragment.setArguments(bundle);
        return audioCatalogFragment ;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.audio_catalog_recycleview);
        ButterKnife.bind(this,getRootView());
        // Read from shared preferences under the key "id". If it is absent, the query is sent with
        // an empty userId.
        userId = DefaultShared.getStringValue(context, "id", "");
        initView();
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();

        // The success callback only appends, so without this clear each resume would repeat the
        // rows. For example, 4 rows on the first resume would become 8 on the second.
        datas.clear();
        // Keeps the user's choice across resumes: if the list was expanded (showMore false), it
        // reloads 99 rows instead of falling back to 4.
        page = showMore ? 4 : 99;
        // This requires the fragment to have been built through newInstance, since otherwise
        // getArguments() returns null here.
        mDetailId = getArguments().getString("detailId");
        columnId = getArguments().getString("columnId");
        initData(page);
    }

    private void initData(int page) {
        Log.e("mDetailId", "=============" +  mDetailId  );
        initAudioCatalog(mDetailId, page);
    }

    private void initView() {
        catalogMoreLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // showMore false means the list is currently expanded, so this branch collapses it
                // back to 4 rows and shows the down-arrow icon.
                if (!showMore) {
                    datas.clear();
                    page=4;
                    initData(page);

                    Drawable img = getResources().getDrawable(R.mipmap.audio_xialajiantou);
                    // Compound drawables set with setCompoundDrawables are only drawn once they
                    // have bounds, so the intrinsic size is applied first.
                    img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
                    catalogMoreTv.setCompoundDrawables(null, null, img, null); //设置右图标
                    showMore=true;
                } else {
                    datas.clear();
                    page=99;
                    initData(page);

                    Drawable img = getResources().getDrawable( R.mipmap.audio_shanglajiantou);
                    img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
                    catalogMoreTv.setCompoundDrawables(null, null, img, null); //设置右图标
                    showMore=false;
                }
            }
        });

        // datas is created here rather than at declaration, so any use of it before
        // onCreateViewLazy would hit null.
        datas = new ArrayList<>();
        adapter = new AudioCatalogChooseAdapter(datas, context);
        audioCatalogListView.setAdapter(adapter);

        audioCatalogListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, AudioCatalogDetailsActivity.class);
                intent.putExtra("position", position);
                Log.e("item传出position",  "=============" + position );
                // The details screen receives the full list plus the tapped position, so it can
                // index into the same rows shown here.
                intent.putExtra("audios", (Serializable)datas);

                intent.putExtra("mDetailId",mDetailId);   //音频信息的id
                Log.e("item传出mDetailId",  "=============" + mDetailId );
                intent.putExtra("columnId",columnId);
                Log.e("item传出columnId",  "=============" + columnId );


                startActivity(intent);
            }
        });

    }

    private void initAudioCatalog(String deatilId, int page) {

        OkHttpUtil okHttp = new OkHttpUtil(getContext());
        okHttp.get("http://service.example/app/consulateInfo/listAudioInfo?audioDetailInfo.id=" + deatilId +"&pageIndex=1&pageSize=" + page + "&userId=" + userId, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
                Log.e("onStart", "=============onStart" );
            }

            @Override
            public void onSuccess(String data) throws JSONException {
                // Each row must contain all eight keys. A missing one throws JSONException from
                // getString, and rows parsed before it stay in datas.
                JSONArray jsonArray = new JSONObject(data).getJSONArray("result");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JavaBean catalogBean = new JavaBean();
                    JSONObject json_result = jsonArray.getJSONObject(i);
                    catalogBean.setJavabean1(json_result.getString("id"));
                    catalogBean.setJavabean2(json_result.getString("name"));
                    catalogBean.setJavabean3(json_result.getString("audioURL"));
                    catalogBean.setJavabean4(json_result.getString("audioLrc"));
                    catalogBean.setJavabean5(json_result.getString("audioCatalogNumber"));
                    catalogBean.setJavabean6(json_result.getString("photo"));
                    catalogBean.setJavabean7(json_result.getString("isCollection"));
                    catalogBean.setJavabean8(json_result.getString("collectionId"));
                    datas.add(catalogBean);
                }

                if (datas != null && mListener != null) {
                    // The reported count reflects the page size. For example, a column with 10
                    // audios reports 4 when collapsed and 10 when expanded.
                    mListener.haveDatas(datas.size());//向Activity传递音频列表展示的数量
                }
                // With a collapsed page size of 4, fewer than 4 rows means there is nothing more
                // to load, so the footer text is hidden. For example, 3 rows hide it and 4 rows
                // show it.
                if (datas.size() >= 4) {
                    catalogMoreTv.setVisibility(View.VISIBLE);
                } else {
                    catalogMoreTv.setVisibility(View.GONE);
                }

                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String msg) {
                Log.e("onError", "=============onError" );
            }
        });
    }

    @Override
    protected void onStopLazy() {
        super.onStopLazy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * The listener is only called from load callbacks, so a listener set after a load finishes
     * misses that count until the next load.
     */
    public void setListener(CatalogFragmentDatasListener fragmentDatasListener) {
        mListener = fragmentDatasListener;
    }
}
