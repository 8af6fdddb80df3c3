/*
 * Shows a paged list of quality-education items for the column id passed in the intent, where each
 * item is either a video or a photo album. initView builds the adapter over the shared datas list,
 * wires item clicks, pull-to-refresh, load-more and retry, and starts the first load. initData
 * posts a page request, caches the raw response, and passes it to parseEducationActivityJson,
 * which appends JavaBeans to datas and switches the loading layout between empty and content. The
 * page field and datas are the shared state: refresh and retry reset page to 1, load-more
 * increments it, and the list shows whatever datas holds after notifyDataSetChanged.
 */
package com.project.education.wisdom.ui.quality;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.AbsAdapter;
import com.project.education.wisdom.bean.JavaBean;
import com.project.education.wisdom.ui.bigphoto.ImagePagerActivity;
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

public class EducationActivity extends BaseActivity {

    /**
     * title and education_id are replaced by the intent extras "title" and "id" in initView.
     */
    private String title = "";
    private String education_id = "";
    private TextView tv_title;

    @BindView(R.id.education_refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.education_gridview)
    InnerListview educationGridview;
    @BindView(R.id.education_loadinglayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.education_webview)
    WebView educationWebview;
    private List<JavaBean> datas;
    private AbsAdapter<JavaBean> adapter;
    /**
     * One-based index of the last requested page. parseEducationActivityJson reads this field, not
     * initData's argument, when it decides whether to show the empty view.
     */
    private int page = 1;
    /**
     * Two-decimal pattern used only to test whether a video's price prints as zero.
     */
    private DecimalFormat df = new DecimalFormat("#0.00");

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_education);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * The request carries the page index, a fixed page size of 15 and the column id. On success
     * the response is cached, parsed and the list redrawn; on error a failed load-more steps the
     * page back, and the error layout is shown only when no items are listed.
     */
    private void initData(int page){
        Map<String,Object> map = new HashMap();
        map.put("pageIndex", page);
        map.put("pageSize", 15);
        map.put("qualityEducationColumnInfo.id", education_id);
        new OkHttpUtil(EducationActivity.this).post("http://api.example/app/qualityEducationInfo/listQualityEducationInfo", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                //保存网络请求结果到SD卡
                JsonSaveUtils.saveToSDCard(EducationActivity.this, "EducationActivity" + education_id, data);

                // Parsing appends to datas and never replaces it, so a fresh page 1 clears datas
                // first, which also drops any cached items shown before it.
                if (EducationActivity.this.page == 1) {
                    datas.clear();
                }
                parseEducationActivityJson(data);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String msg) {
                if (EducationActivity.this.page > 1) {
                    EducationActivity.this.page -= 1;
                } else if (datas.isEmpty()) {
                    loadingLayout.showError();
                }
            }
        });
    }


    /**
     * Expects an object with a "result" array whose entries have id, type and name. Type "1" reads
     * videoInfo into javabean4 to 7 and 9 (photo, videoUrl, id, name, price); any other type reads
     * atlasInfo photo and id into javabean4 and 5 (the id also into 6). A missing key throws, and
     * entries added before it stay in datas.
     */
    private void parseEducationActivityJson(String data) {
        // Starts as an empty array, so if the text is not JSON or lacks "result", the length check
        // below sees 0: on page 1 that shows the empty view.
        JSONArray jsonArray = new JSONArray();
        try {
            JSONObject json = new JSONObject(data);
            jsonArray = json.getJSONArray("result");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject json_array = jsonArray.getJSONObject(i);
                String type = json_array.getString("type");
                JavaBean javaBean = new JavaBean();
                javaBean.setJavabean1(json_array.getString("id"));
                javaBean.setJavabean2(type);
                javaBean.setJavabean3(json_array.getString("name"));
                if ("1".equals(type)) {//视频
                    JSONObject json_video = json_array.getJSONObject("videoInfo");
                    javaBean.setJavabean4(json_video.getString("photo"));
                    javaBean.setJavabean5(json_video.getString("videoUrl"));
                    javaBean.setJavabean6(json_video.getString("id"));
                    javaBean.setJavabean7(json_video.getString("name"));
                    javaBean.setJavabean9(json_video.getString("price"));
                } else {//图集
                    JSONObject json_atlasInfo = json_array.getJSONObject("atlasInfo");
                    javaBean.setJavabean4(json_atlasInfo.getString("photo"));
                    javaBean.setJavabean5(json_atlasInfo.getString("id"));
                    javaBean.setJavabean6(json_atlasInfo.getString("id")); //浏览量按图集id
                }

                datas.add(javaBean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //设置空布局和正常布局
        if (jsonArray.length() == 0) {
            // An empty page after the first, e.g. page 3 returning [], leaves the layout
            // unchanged, so the items already loaded stay visible.
            if (page == 1) {
                loadingLayout.showEmpty();
            }
        } else {
            loadingLayout.showContent();
        }
    }

    private void initView() {
        tv_title = findViewById(R.id.title_context);
        title = getIntent().getStringExtra("title");
        education_id = getIntent().getStringExtra("id");
        tv_title.setText(title);

        datas = new ArrayList<>();
        // Each row holds two containers: type "1" shows the video container with its price logo,
        // and every other type shows the album container. Videos take the title from javabean7,
        // albums from javabean3, and each image URL is a fixed media prefix plus javabean4.
        adapter = new AbsAdapter<JavaBean>(EducationActivity.this, datas, R.layout.educaiton_item) {
            @Override
            public void showData(ViewHolder vHolder, JavaBean data, int position) {
                LinearLayout ll_01 = (LinearLayout) vHolder.getView(R.id.education_item_item_01);
                LinearLayout ll_02 = (LinearLayout) vHolder.getView(R.id.education_item_item_02);
                ImageView img_01 = (ImageView) vHolder.getView(R.id.education_item_item_01_img);
                TextView tv_01 = (TextView) vHolder.getView(R.id.education_item_item_01_tv_title);
                TextView tv_02 = (TextView) vHolder.getView(R.id.education_item_02_tv_title);
                ImageView img_02 = (ImageView) vHolder.getView(R.id.education_item_item_02_img);

                if ("1".equals(data.getJavabean2())) {
                    ll_02.setVisibility(View.VISIBLE);
                    ll_01.setVisibility(View.GONE);
                    tv_02.setText(data.getJavabean7());
                    GlidLoad.SetImagView_long(EducationActivity.this, "http://media.example/" + data.getJavabean4(), img_02);

                    ImageView vipLogoIv = (ImageView) vHolder.getView(R.id.education_item_viplogo_iv);
                    try {

                        // The price goes through BigDecimal and "#0.00", so "0" or "0.000" become
                        // "0.00" and the logo is hidden, while "9.9" becomes "9.90" and the logo
                        // is sized and shown. A null or non-numeric price throws, is caught, and
                        // the logo is hidden.
                        if(df.format(new BigDecimal(data.getJavabean9())).equals("0.00")){//免费

                            vipLogoIv.setVisibility(View.GONE);
                        }else {
                            //Vip标签的宽高
                            int screenWidth = DensityUtil.getScreenWidthAndHeight(context)[0];
                            // The logo is a ninth of a third of the screen width less 40dp, and
                            // its height is 0.4 of that width: with a 1080px screen and 120px for
                            // 40dp, (1080-120)/3 is 320, /3 is 106, and the height is 42.
                            int width=(int)((screenWidth - DensityUtil.dip2px(context, 40))/3)/3;
                            int height=(int)(width*0.4);
                            ViewGroup.LayoutParams params=vipLogoIv.getLayoutParams();
                            params.height=height;
                            params.width=width;
                            vipLogoIv.setLayoutParams(params);

                            vipLogoIv.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        vipLogoIv.setVisibility(View.GONE);
                    }

                } else {
                    ll_02.setVisibility(View.GONE);
                    ll_01.setVisibility(View.VISIBLE);
                    tv_01.setText(data.getJavabean3());
                    GlidLoad.SetImagView_long(EducationActivity.this, "http://media.example/" + data.getJavabean4(), img_01);
                }
            }
        };
        educationGridview.setAdapter(adapter);

        educationGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                //添加浏览量
                intaddBrowseNumber(datas.get(position).getJavabean6(), "4");

                // Every click first records a view with javabean6 and browse type "4". Videos then
                // open the video details screen with videoId javabean6 and Id javabean1; albums
                // open the image pager with photo_id javabean1.
                String type_gridview = datas.get(position).getJavabean2();

                if ("1".equals(type_gridview)) {//视频
                    Intent intent = new Intent(EducationActivity.this, VideoDetailsActivity.class);
                    intent.putExtra("videoId", datas.get(position).getJavabean6());
                    intent.putExtra("videoType", "4");
                    intent.putExtra("whereComeFrom", "HOME");
                    intent.putExtra("Id", datas.get(position).getJavabean1());
                    startActivity(intent);
                } else {//图集
                    Intent intent = new Intent(EducationActivity.this, ImagePagerActivity.class);
                    intent.putExtra("photo_id", datas.get(position).getJavabean1());
                    intent.putExtra("TYPE", "4");
                    startActivity(intent);
                }

            }
        });

        //读取本地存储的json
        if(JsonSaveUtils.fileIsExists(this,"EducationActivity" + education_id)){//判断本地是否有EducationActivity的json文件
            // Parsing the cached response sets the layout to content or empty from the last saved
            // result and shows the cached items until the fresh page-1 response replaces them.
            String fileJson= JsonSaveUtils.readTextFile(this,"EducationActivity" + education_id);
            Log.e("本地读取的json =======","fileJson的值"+fileJson);
            parseEducationActivityJson(fileJson);
            adapter.notifyDataSetChanged();
            initData(page);
        }else{
            initData(page);

        }


        //刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                // Clearing before the request with page reset to 1 keeps refreshed results from
                // being appended to old ones. finishRefresh(2000) ends the indicator after a 2000
                // ms delay whether or not the request has finished.
                datas.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                initData(page);

                refreshlayout.finishRefresh(2000);
            }
        });
        //加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

                // The page is incremented before requesting: after two load-mores page is 3, which
                // asks for items 31 to 45 at 15 per page.
                page += 1;
                initData(page);

                refreshlayout.finishLoadMore(2000);
            }
        });

        loadingLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry restarts from page 1 and puts the layout back into its loading state.
                page = 1;
                datas.clear();
                adapter.notifyDataSetChanged();
                initData(page);
                loadingLayout.showLoading();
            }
        });

    }


    /**
     * 添加浏览量 ( 拆分id和type作为参数传进去）
     */
    private void intaddBrowseNumber(String id, String type) {
        // Id and browse type are appended to the URL as query parameters. The response is only
        // logged, and an error is ignored, so browse counting never affects navigation.
        new OkHttpUtil(this).get("http://api.example/app/information/addBrowseNumber" + "?id=" + id + "&browseType=" + type, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                Log.e("添加浏览量", "============" + data);
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

}
