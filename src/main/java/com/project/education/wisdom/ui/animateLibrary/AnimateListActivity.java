/*
 * Lists the videos of one animation column, chosen by the "animBtnId" extra, in a paged list with
 * pull-to-refresh and load-more, and opens the video detail screen when a row is tapped. Requests
 * post the page number, a page size of 15 and the column id. The response is cached under a name
 * that includes the column id, then parsed into the shared datas list. A saved response for the
 * same column is shown first, until the fetched page 1 replaces it. Refresh resets to
 * page 1 and clears the list; load-more increments page and appends, and the parser's empty check
 * relies on that shared page field.
 */
package com.project.education.wisdom.ui.animateLibrary;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.AbsAdapter;
import com.project.education.wisdom.bean.JavaBean;
import com.project.education.wisdom.ui.commonality.BaseActivity;
import com.project.education.wisdom.ui.politics.VideoDetailsActivity;
import com.project.education.wisdom.utils.DensityUtil;
import com.project.education.wisdom.utils.GlidLoad;
import com.project.education.wisdom.utils.JsonSaveUtils;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.view.InnerListview;
import com.project.education.wisdom.view.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AnimateListActivity extends BaseActivity {


    private String title = "";


    //    顶部标题
    @BindView(R.id.title_context)
    TextView tv_title;

    @BindView(R.id.education_refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.education_gridview)
    InnerListview educationGridview;
    @BindView(R.id.education_loadinglayout)
    LoadingLayout loadingLayout;
    //    动漫馆html
    @BindView(R.id.education_webview)
    WebView educationWebview;


    private AbsAdapter<JavaBean> adapter;
    private List<JavaBean> datas;
    /**
     * Column id taken from the "animBtnId" extra; it is sent with each request and added to the
     * cache file name, so each column keeps its own cache.
     */
    private String btnId = "";
    /**
     * Shared by refresh, load-more, retry and the parser; initData's own parameter shadows it, but
     * the parser reads this field to decide whether an empty result means an empty list.
     */
    private int page = 1;
    /**
     * Formats prices to two decimals so that "0", "0.0" and "0.00" all compare equal to "0.00" in
     * the VIP-badge check.
     */
    private DecimalFormat df = new DecimalFormat("#0.00");

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_education);
        ButterKnife.bind(this);

        // Both extras are put there by AnimateCustomActivity's item click, as the column id and
        // name.
        btnId=getIntent().getStringExtra("animBtnId");
        title=getIntent().getStringExtra("title");

        tv_title.setText(title);

        initView();

    }

    /**
     * 获取二级分类下面的视频列表
     */
    private void initData(final int page) {
        // The form sends pageIndex, pageSize 15 and ComicColumnInfo.id; load-more on page 2
        // therefore asks for items 16 to 30 of this column.
        Map<String, Object> map = new HashMap<>();
        map.put("pageIndex", page);
        map.put("pageSize", 15);
        map.put("ComicColumnInfo.id",btnId);
        new OkHttpUtil(this).post("http://api.example/app/consulateInfo/listComicInfo?", map,
                new OkHttpUtil.HttpCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String data) throws JSONException {
                        if (page != AnimateListActivity.this.page) {
                            return;
                        }
                        // The raw body is saved under "AnimateListActivity" plus the column id
                        // before parsing, so it is cached even if parsing fails.
                        JsonSaveUtils.saveToSDCard(AnimateListActivity.this, "AnimateListActivity"+btnId, data);
                        if (page == 1) {
                            datas.clear();
                        }
                        parseAnimateListActivityJson(data);
                    }

                    @Override
                    public void onError(String msg) {
                        loadingLayout.showError();
                    }
                });
    }


    /**
     * Appends one JavaBean per "result" entry. For an entry with id "3", type "t" and name "N",
     * and a videoInfo with photo "p.png", videoUrl "v", id "9", name "Ep1" and price "0", the
     * slots are javabean1 "3", javabean2 "t", javabean3 "N", javabean4 "p.png", javabean5 "v",
     * javabean6 "9", javabean7 "Ep1" and javabean9 "0".
     */
    private void parseAnimateListActivityJson(String data) {


        JSONArray jsonArray = new JSONArray();
        try {
            jsonArray = new JSONObject(data).getJSONArray("result");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject json_array = jsonArray.getJSONObject(i);
                String type=json_array.getString("type");
                JavaBean javaBean =new JavaBean();


                    javaBean.setJavabean1(json_array.getString("id"));
                    javaBean.setJavabean2(type);
                    javaBean.setJavabean3(json_array.getString("name"));
                // Every entry must have a videoInfo object; if one lacks it, the JSONException
                // ends the loop, and the entries already added stay in the list.
                JSONObject json_video=json_array.getJSONObject("videoInfo");
                    javaBean.setJavabean4(json_video.getString("photo"));
                    javaBean.setJavabean5(json_video.getString("videoUrl"));
                    javaBean.setJavabean6(json_video.getString("id"));
                    javaBean.setJavabean7(json_video.getString("name"));
                    javaBean.setJavabean9(json_video.getString("price"));
                    datas.add(javaBean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //     加载状态
        if(jsonArray.length()==0){
            if(page==1){
                loadingLayout.showEmpty();
            }
        }else{
            loadingLayout.showContent();
        }
        adapter.notifyDataSetChanged();
    }

    private void initView() {

        datas=new ArrayList<>();
        adapter = new AbsAdapter<JavaBean>(this, datas, R.layout.animate_list_item) {
            @Override
            public void showData(AbsAdapter.ViewHolder vHolder, JavaBean data, int position) {
                TextView tv_02 = (TextView) vHolder.getView(R.id.education_item_02_tv_title);
                tv_02.setText(data.getJavabean7());

                ImageView img_02=(ImageView)vHolder.getView(R.id.education_item_item_02_img);
                GlidLoad.SetImagView_long(AnimateListActivity.this, "http://oss.example/" + data.getJavabean4(), img_02);

                ImageView vipLogoIv=(ImageView) vHolder.getView(R.id.education_item_viplogo_iv);
                try {
                    // A price of "0" formats to "0.00" and hides the badge, while "12.5" gives
                    // "12.50" and shows it. A price BigDecimal cannot parse throws inside the try,
                    // and the badge's visibility is left as it was.
                    if (df.format(new BigDecimal(data.getJavabean9())).equals("0.00")) {
                        vipLogoIv.setVisibility(View.GONE);
                    } else {
                        // The badge size comes from the screen width. On a 1080 px wide screen
                        // where 40 dp is 120 px, width = (1080 - 120) / 3 = 320, so the badge is
                        // 320 / 3 = 106 px wide and (int)(106 * 0.4) = 42 px high.
                        int[] ints = DensityUtil.getScreenWidthAndHeight(context);
                        int width = (int) ((ints[0] - DensityUtil.dip2px(context, 40.0F)) / 3.0F);//获取屏幕宽度算出图片宽度
                        int isVipWidth = width / 3;//设置vip直角的宽度
                        int isVipHeight = (int) (isVipWidth * 0.4);//设置vip直角的高度
                        ViewGroup.LayoutParams layoutParams = vipLogoIv.getLayoutParams();
                        layoutParams.height = isVipHeight;
                        layoutParams.width = isVipWidth;
                        vipLogoIv.setLayoutParams(layoutParams);
                        vipLogoIv.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        educationGridview.setAdapter(adapter);
        educationGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The detail screen receives the video id (javabean6), the entry id (javabean1), a
                // fixed videoType of "5" and a source tag naming this library.
                Intent intent=new Intent(AnimateListActivity.this, VideoDetailsActivity.class);
                intent.putExtra("videoId",datas.get(position).getJavabean6());
                intent.putExtra("videoType","5");
                intent.putExtra("Id",datas.get(position).getJavabean1());
                intent.putExtra("whereComeFrom","ANIMATELIBRARY");
                startActivity(intent);
            }
        });

        // Uses the same per-column cache name as onSuccess. The cached rows stay shown until the
        // page 1 response replaces them.
        if (JsonSaveUtils.fileIsExists(this,"AnimateListActivity" + btnId)) {
            String fileJson = JsonSaveUtils.readTextFile(this,"AnimateListActivity" + btnId);
            Log.e("本地读取的json =======",   "fileJson的值" + fileJson);
            parseAnimateListActivityJson(fileJson);
            initData(page);
        } else {
            initData(page);
        }
        //刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                datas.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                initData(page);
                // Clears, resets page to 1 and refetches; the header is closed after a 2000 ms
                // delay whether or not the response has arrived.
                refreshlayout.finishRefresh(2000);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Advances the shared page before the request, so the parser's page check sees the
                // new page number; the footer closes after 2000 ms, independent of the response.
                page = page + 1 ;
                initData(page);
                refreshlayout.finishLoadMore(2000);
            }
        });

        //加载失败点击重试
        loadingLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page=1;
                datas.clear();
                adapter.notifyDataSetChanged();
                initData(page);
                loadingLayout.showLoading();
            }
        });
    }




}
