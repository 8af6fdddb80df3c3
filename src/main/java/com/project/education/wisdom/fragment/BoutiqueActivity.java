/*
 * Shows an image carousel above a list of section cards, both filled from JSON responses. onCreate
 * binds the views, builds the list adapter over cardList, then starts two independent HTTP
 * requests: one fills the carousel and the other appends cards through parseHomeFragmentJson. The
 * adapter, the parser and the item click handler all share the one cardList instance, so initView
 * must run before either response can arrive. Tapping a card opens one of two screens depending on
 * the card's stored type, and the fanhui view closes the activity.
 */
package com.project.education.wisdom.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.AbsAdapter;
import com.project.education.wisdom.adapter.BoutiqueInfoAdapter;
import com.project.education.wisdom.bean.JavaBean;
import com.project.education.wisdom.demo.CardBookListActivity;
import com.project.education.wisdom.ui.quality.EducationActivity;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.utils.banner.Banner;
import com.project.education.wisdom.utils.banner.GlideImageLoader;
import com.project.education.wisdom.utils.banner.OnBannerListener;
import com.project.education.wisdom.view.InnerListview;
import com.project.education.wisdom.view.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BoutiqueActivity extends AppCompatActivity {

    @BindView(R.id.fg_boutique_banner)
    Banner banner;
    /**
     * Holds the "id" of each carousel entry in the same order as urls; entries are only ever
     * appended.
     */
    private List<String> bannerNames = new ArrayList<>();
    /**
     * Carousel image addresses, each built by prefixing an entry's "photo" value with a fixed
     * host.
     */
    private List<String> urls = new ArrayList<>();
    @BindView(R.id.fg_boutique_listviews)
    InnerListview fgClasshomeListviews2;
    @BindView(R.id.fg_boutique_loadinglayout)
    LoadingLayout fgClasshomeLoadinglayout;
    @BindView(R.id.boutique_refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * The adapter is built over the cardList instance itself, so parsing appends to that list and
     * calls notifyDataSetChanged rather than replacing it.
     */
    private AbsAdapter<JavaBean> adapter;
    private List<JavaBean> cardList;
    @BindView(R.id.fanhui)
    RelativeLayout mFanhui;
    @BindView(R.id.fg_boutique_banner_relative)
    RelativeLayout relativeLayout;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.boutique_activity);
        // Binding has to come first, because initView and both callbacks use the bound list view,
        // loading layout and banner.
        ButterKnife.bind(this);
        // initView creates cardList and the adapter, which the data callback later appends to and
        // refreshes.
        initView();
        initBanner();
        initData();
    }

    private void initView() {
        cardList = new ArrayList<>();
        // The adapter keeps this exact list, so cardList must not be reassigned or the list view
        // stops seeing new cards.
        adapter=new BoutiqueInfoAdapter(this,cardList);
        fgClasshomeListviews2.setAdapter(adapter);
        fgClasshomeListviews2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The switch uses the type that parseHomeFragmentJson stored with optInt. Types 1
                // to 16 open the book list and 17 opens EducationActivity. Any other value,
                // including 0 from a missing field, matches no case, so the tap does nothing.
                switch (cardList.get(position).getJavabean21()){
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                    case 11:
                    case 12:
                    case 13:
                    case 14:
                    case 15:
                    case 16:
                        Intent bookIntent=new Intent(BoutiqueActivity.this,CardBookListActivity.class);
                        // The extras are read from the card bean at the tapped position, so
                        // position must stay aligned with cardList order.
                        bookIntent.putExtra("title",cardList.get(position).getJavabean2());
                        bookIntent.putExtra("id",cardList.get(position).getJavabean1());
                        bookIntent.putExtra("bookId",cardList.get(position).getJavabean6());
                        Log.e("cardlistfeedid5","======="+cardList.get(position).getJavabean6());
                        bookIntent.putExtra("bookType",cardList.get(position).getJavabean8());
                        startActivity(bookIntent);
                        break;
                    case 17:
                        // Only the title and id extras are passed on this path.
                        Intent videoIntent=new Intent(BoutiqueActivity.this,EducationActivity.class);
                        videoIntent.putExtra("title",cardList.get(position).getJavabean2());
                        videoIntent.putExtra("id",cardList.get(position).getJavabean1());
                        startActivity(videoIntent);
                        break;
                }
            }
        });
    }


    /**
     * 填充数据
     */
    private void initData() {
        OkHttpUtil okHttpUtil = new OkHttpUtil(this);
        // The body goes straight to parseHomeFragmentJson. On failure, the loading layout switches
        // to its error state and cardList stays empty.
        okHttpUtil.get("http://api.example/app/articleInfo/qualityActicleHomePage", new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) {
                parseHomeFragmentJson(data);
            }

            @Override
            public void onError(String msg) {
                Log.e("onError", "123");
                fgClasshomeLoadinglayout.showError();
            }
        });
    }

    /**
     * 初始化banner
     */
    private void initBanner() {
        /**
         * 网络请求
         */
        OkHttpUtil okHttpUtil = new OkHttpUtil(this);
        // This request runs alongside the list request, and either callback may finish first; they
        // share no state.
        okHttpUtil.get("http://api.example/app/findAllBanner?type=6", new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) {
                try {
                    // Expects an object with a "result" array of entries that each have "photo"
                    // and "id". A missing key or a wrong type throws, the catch below handles it,
                    // and the carousel is never started.
                    JSONArray jsonArray = new JSONObject(data).getJSONArray("result");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject json_array = jsonArray.getJSONObject(i);
                        urls.add("http://images.example/" + json_array.getString("photo"));
                        bannerNames.add(json_array.getString("id"));
                    }
                    /**
                     * 解析好Json数据，把数据给banner设置
                     */
                    banner.setImages(urls).setBannerStyle(1)
                            .setImageLoader(new GlideImageLoader()).start();
                    // The listener is set after start, and the position it receives indexes urls
                    // and bannerNames in the same order.
                    banner.setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {

                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(String msg) {

            }
        });
    }
    /**
     * Turns each section in "result" into one card bean with its id, name and type, plus a list of
     * feed beans in list1. It then picks the loading state and refreshes the adapter. Example: a
     * result holding sections of type 3 and type 20 gives one card, because only types 1 to 16 are
     * appended.
     */
    private void parseHomeFragmentJson(String data) {
        Log.e("data =======", "" + data);
        // Starts as an empty array so the length check after the try still works when parsing
        // throws before "result" is read; in that case the empty state is shown.
        JSONArray jsonArray = new JSONArray();
        try {
            jsonArray = new JSONObject(data).getJSONArray("result");
            Log.d("ccc", "parseHomeFragmentJson: " + jsonArray.length());
            for (int i = 0; i < jsonArray.length(); i++) {
                /**
                 * 从jsonArray数组上得到jsonObject对象
                 */
                JSONObject resultJsonArray = jsonArray.getJSONObject(i);
                /**
                 * 把json数据设置到Javabean
                 */
                JavaBean cardBean = new JavaBean();
                cardBean.setJavabean1(resultJsonArray.getString("id"));
                Log.d("ccc2", "parseHomeFragmentJson: " + resultJsonArray.getString("id"));
                cardBean.setJavabean2(resultJsonArray.getString("name"));
                // optInt gives 0 when "type" is missing or not numeric, and 0 matches no case, so
                // that section is skipped.
                int layoutType = resultJsonArray.optInt("type");
                cardBean.setJavabean21(layoutType);
                List<JavaBean> feedList = new ArrayList<>();
                switch (layoutType) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                    case 11:
                    case 12:
                    case 13:
                    case 14:
                    case 15:
                    case 16:
                        // Each feed item's own "type" string picks the nested object that supplies
                        // its id, image and name: "3" reads bookInfo, "1" reads videoInfo and any
                        // other value reads atlasInfo.
                        JSONArray array_grid = resultJsonArray.getJSONArray("articleDTOList");
                        for (int j = 0; j < array_grid.length(); j++) {
                            JSONObject jsonFeed = array_grid.getJSONObject(j);
                            JavaBean feedBean = new JavaBean();
                            feedBean.setJavabean1(jsonFeed.getString("id"));
                            feedBean.setJavabean2(jsonFeed.getString("name"));
                            feedBean.setJavabean3(jsonFeed.getString("type"));
                            // Only the bookInfo and videoInfo branches fill Javabean9, with
                            // content or price respectively. atlasInfo items leave it unset.
                            if ("3".equals(jsonFeed.getString("type"))) {
                                JSONObject json_video = jsonFeed.getJSONObject("bookInfo");
                                feedBean.setJavabean6(json_video.getString("id"));
                                Log.e("cardlistfeedid4","======="+json_video.getString("id"));
                                feedBean.setJavabean5(json_video.getString("firstPhoto"));
                                feedBean.setJavabean4(json_video.getString("name"));
                                feedBean.setJavabean9(json_video.getString("content"));
                            } else if ("1".equals(jsonFeed.getString("type"))) {
                                JSONObject json_atlasInfo = jsonFeed.getJSONObject("videoInfo");
                                feedBean.setJavabean6(json_atlasInfo.getString("id"));
                                feedBean.setJavabean5(json_atlasInfo.getString("photo"));
                                feedBean.setJavabean4(json_atlasInfo.getString("name"));
                                feedBean.setJavabean9(json_atlasInfo.getString("price"));
                            } else {
                                JSONObject json_atlasInfo = jsonFeed.getJSONObject("atlasInfo");
                                feedBean.setJavabean6(json_atlasInfo.getString("id"));
                                feedBean.setJavabean5(json_atlasInfo.getString("photo"));
                                feedBean.setJavabean4(json_atlasInfo.getString("name"));
                            }
                            feedList.add(feedBean);
                            Log.e("cardlistfeedid5","======="+feedBean);
                        }
                        // A card is appended only after every feed item in it has parsed. A throw
                        // stops the whole loop, so the cards already added remain and all later
                        // sections are dropped.
                        cardBean.setList1(feedList);
                        cardList.add(cardBean);
                        break;
                }
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        // The state is chosen from the length of the raw result array, not from cardList. A
        // non-empty result whose sections all fall outside types 1 to 16 therefore shows the
        // content state with no cards.
        if (jsonArray.length() == 0) {
            fgClasshomeLoadinglayout.showEmpty();
        } else {
            fgClasshomeLoadinglayout.showContent();
        }
        // Runs on both the success and the failure paths, so the list always reflects whatever was
        // appended before any exception.
        adapter.notifyDataSetChanged();
    }
    @OnClick({R.id.fanhui})
    public void onViewClicked(View view) {
        // The binding class routes only fanhui clicks here. The id check makes any other view
        // passed in do nothing.
        if (view.getId() == R.id.fanhui) {
            finish();
        }
    }
}
