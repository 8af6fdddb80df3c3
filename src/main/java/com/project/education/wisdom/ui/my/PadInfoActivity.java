/*
 * Shows a user's reading profile: a map with a marker at a location fetched for that user, a fixed
 * three-tab pager of reading-time pages, a tab pager of reading-interest pages built from a
 * fetched list, and a horizontal bar chart of reading minutes per item. onCreate binds the views
 * and reads the stored user id. It then sends four independent GET requests, one each for the
 * location, the interest list, the chart data and the map. Their success callbacks fill the map,
 * the interest tabs and the chart. The map view must be passed the activity's resume, pause and
 * destroy events.
 */
package com.project.education.wisdom.ui.my;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.ViewPageAdapter;
import com.project.education.wisdom.fragment.padinfo.ReadInterestFragment;
import com.project.education.wisdom.fragment.padinfo.ReadTimeFragment;
import com.project.education.wisdom.utils.DefaultShared;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * pad详细信息页面
 */

public class PadInfoActivity extends AppCompatActivity {

    @BindView(R.id.padinfo_title_rl)
    RelativeLayout mPadInfoTitleRelative;
    @BindView(R.id.title_left)
    LinearLayout mPadInfoTitleBack;
    @BindView(R.id.padinfo_readtime_tablayout)
    TabLayout mReadTimeTabLayout;
    @BindView(R.id.padinfo_interest_tablayout)
    TabLayout mReadInterestTabLayout;
    @BindView(R.id.padinfo_readtime_viewPage)
    ViewPager mReadTimeViewPage;
    @BindView(R.id.padinfo_interest_viewPage)
    ViewPager mReadInterestViewPage;
    @BindView(R.id.padinfo_recently_horizontal_barchart)
    HorizontalBarChart mRecentlyHorziontalBarChart;
    /**
     * Adapter for the fixed reading-time pages; it is built once in initView.
     */
    private ViewPageAdapter pieViewPageAdapter;
    /**
     * Adapter for the interest pages; it stays null until the interest list request succeeds.
     */
    private ViewPageAdapter barViewPageAdapter;
    /**
     * fragmentsPie holds the three reading-time pages and fragmentsBar holds the interest pages
     * appended by initData; in each list the order is also the tab order.
     */
    private List<Fragment> fragmentsPie = new ArrayList<>();
    private List<Fragment> fragmentsBar = new ArrayList<>();
    private String whichItem = "";
    /**
     * Stored user id, empty when none is saved; every request appends it as the userInfosId query
     * value.
     */
    private String userId = "";
    //mapview
    private MapView mMapView = null;
    /**
     * Map controller taken from mMapView in setMapView; every map call, including the one in the
     * location callback, depends on that having run first.
     */
    private BaiduMap mBaiduMap = null;
    BitmapDescriptor mCurrentMarker = null;
    boolean isFirstLoc = true;
    /**
     * latx is used as latitude and laty as longitude. The location callback overwrites both before
     * initMyLocation or the marker reads them, so these initial values are never drawn by the code
     * here.
     */
    private double latx = 34.242178;
    private double laty = 108.896959;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.activity_padinfo);
        // Binding must follow setContentView and come before everything below, since marginStatus
        // and the init methods all use the bound fields.
        ButterKnife.bind(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //全面屏适配
        StatusBarUtils.setStatusBarTranslucent(this);
        StatusBarUtils.StatusBarLightMode(this);
        StatusBarUtils.setStatusBarTextColor(this);
        StatusBarUtils.setStatusBarColor(this,R.color.colorTheme);
        StatusBarUtils.marginStatus(this,mPadInfoTitleRelative);
        //获取本地保存的用户id
        userId = DefaultShared.getStringValue(this, "id", "");
        // setMapView runs first because it assigns mBaiduMap, which the location callback uses;
        // initHorizontalBarView styles the chart before its data request is issued.
        setMapView();
        initView();
        initData();
        initHorizontalBarView();
        setHorizontalBarChartData();
    }

    /**
     * Fetches the user's saved location. On success it recentres the map there and adds a pad icon
     * marker at that point. A failure is only logged and leaves the map at its starting view.
     */
    private void initXY() {
        OkHttpUtil okHttpUtil = new OkHttpUtil(this);
        okHttpUtil.get("http://service.example/app/readingTime/getlocation?userInfosId=" + userId, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                // Expects result.dimensional and result.longitude; dimensional becomes latx and
                // longitude becomes laty, and a missing key throws JSONException out of the
                // callback before anything is drawn.
                JSONObject json = new JSONObject(data);
                JSONObject json_result = json.getJSONObject("result");
                latx = json_result.getDouble("dimensional");
                Log.e("latx", "=============" + latx);
                laty = json_result.getDouble("longitude");
                Log.e("laty", "=============" + laty);
                // Must come after both assignments, since initMyLocation builds its location data
                // and camera target from latx and laty.
                initMyLocation();
                LatLng point = new LatLng(latx, laty);
                Log.e("latx, laty", "=============" + latx + laty);
                BitmapDescriptor bitmap = BitmapDescriptorFactory
                        .fromResource(R.drawable.padinfo_map_pad);
                //构建MarkerOption，用于在地图上添加Marker
                OverlayOptions option = new MarkerOptions()
                        .position(point)
                        .icon(bitmap);
                //在地图上添加Marker，并显示
                mBaiduMap.addOverlay(option);
            }

            @Override
            public void onError(String msg) {
                Log.e("onError", "=============" + "onError");
            }
        });
    }

    /**
     * Styles the chart as a static display. All touch, zoom and scaling are turned off, and the
     * legend, the right axis and the left axis's line, labels and grid are hidden. Only the
     * category labels and the value text remain.
     */
    private void initHorizontalBarView() {
        mRecentlyHorziontalBarChart.getAxisLeft().setDrawZeroLine(false);
        mRecentlyHorziontalBarChart.getAxisLeft().setDrawLabels(false);
        mRecentlyHorziontalBarChart.getAxisLeft().setDrawAxisLine(false);
        mRecentlyHorziontalBarChart.getXAxis().setDrawGridLines(false);
        mRecentlyHorziontalBarChart.getAxisLeft().setDrawGridLines(false);
        mRecentlyHorziontalBarChart.getAxisRight().setEnabled(false);
        mRecentlyHorziontalBarChart.setDrawValueAboveBar(true);
        mRecentlyHorziontalBarChart.setEnabled(false);
        mRecentlyHorziontalBarChart.setClickable(false);
        mRecentlyHorziontalBarChart.setTouchEnabled(false);
        mRecentlyHorziontalBarChart.setFitBars(false);
        mRecentlyHorziontalBarChart.animateXY(500, 1000);
        mRecentlyHorziontalBarChart.setScaleEnabled(false);
        mRecentlyHorziontalBarChart.setPinchZoom(false);
        mRecentlyHorziontalBarChart.setScaleYEnabled(false);
        mRecentlyHorziontalBarChart.setScaleXEnabled(false);
        mRecentlyHorziontalBarChart.setDoubleTapToZoomEnabled(false);
        mRecentlyHorziontalBarChart.setDrawBorders(false);
        mRecentlyHorziontalBarChart.setDrawBarShadow(false);
        mRecentlyHorziontalBarChart.setDrawGridBackground(false);
        mRecentlyHorziontalBarChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        Legend l = mRecentlyHorziontalBarChart.getLegend();
        l.setEnabled(false);
        XAxis xl = mRecentlyHorziontalBarChart.getXAxis();
        xl.setLabelRotationAngle(0f);
        xl.setPosition(XAxis.XAxisPosition.BOTTOM);
        xl.setTextSize(11f);
        YAxis leftAxis = mRecentlyHorziontalBarChart.getAxisLeft();
        // Leaves headroom of 200 percent of the value range past the longest bar, which gives room
        // for the value text drawn beyond the bar ends.
        leftAxis.setSpaceTop(200f);
        leftAxis.setStartAtZero(true);
        // Empty description so no caption text is drawn on the chart.
        mRecentlyHorziontalBarChart.getDescription().setText("");
    }

    /**
     * Requests per-item reading times with type=1 and turns them into one horizontal bar per item,
     * labelled with the item's name.
     */
    private void setHorizontalBarChartData() {
        OkHttpUtil okHttpUtil = new OkHttpUtil(this);
        okHttpUtil.get("http://service.example/app/readingTime/findAllReadTimeInfo?userInfosId=" + userId + "&type=1", new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                ArrayList<BarEntry> values = new ArrayList<>();
                ArrayList<String> xLabels = new ArrayList<>();
                JSONObject json = new JSONObject(data);
                JSONArray jsonArray = json.getJSONArray("result");
                // Entry i gets x = i and its name goes into xLabels at the same index, so
                // IndexAxisValueFormatter later labels bar i with xLabels.get(i); for example,
                // [{name:A, readingTime:30}] gives BarEntry(0, 30.0f) labelled A.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject json_result = jsonArray.getJSONObject(i);
                    int time = json_result.getInt("readingTime");
                    String name = json_result.getString("name");
                    xLabels.add(name);
                    // The int time is turned into a float through its string form, so 30 becomes
                    // 30.0f.
                    values.add(new BarEntry(i, Float.parseFloat(String.valueOf(time))));
                }
                BarDataSet barDataSet = new BarDataSet(values, "");
                barDataSet.setColors(ColorTemplate.VORDIPLOM_COLORS);
                barDataSet.setValueTextSize(10f);
                barDataSet.setValueFormatter(new IValueFormatter() {
                    @Override
                    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                        // Value text is the float followed by a minutes suffix, so a time of 30
                        // reads "30.0 分钟".
                        return value + " 分钟";
                    }
                });
                ArrayList<IBarDataSet> dataSets = new ArrayList<>();
                dataSets.add(barDataSet);
                BarData barData = new BarData(dataSets);
                // Bars take half of the one-unit spacing between consecutive x indices, which
                // leaves gaps between them.
                barData.setBarWidth(0.5f);
                mRecentlyHorziontalBarChart.setData(barData);
                mRecentlyHorziontalBarChart.setFitBars(false);
                // Asks for one axis label per entry, so every item name can appear.
                mRecentlyHorziontalBarChart.getXAxis().setLabelCount(xLabels.size(), false);
                mRecentlyHorziontalBarChart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(xLabels));
                // Reserves extra left padding so the item names beside the bars have room.
                mRecentlyHorziontalBarChart.setExtraLeftOffset(150);
                mRecentlyHorziontalBarChart.invalidate();
            }

            @Override
            public void onError(String msg) {
                Log.e("onError", "=============" + "onError");
            }
        });

    }

    /**
     * Turns on the my-location layer at (latx, laty) and animates the camera there, two zoom
     * levels below the map's maximum. Only the location callback calls this, after latx and laty
     * are set.
     */
    private void initMyLocation() {
        mBaiduMap.setMyLocationEnabled(true);
        // 构造定位数据
        MyLocationData locData = new MyLocationData.Builder()
                .accuracy(100)
                .direction(90).latitude(latx)
                .longitude(laty).build();
        float f = mBaiduMap.getMaxZoomLevel();
        mBaiduMap.setMyLocationData(locData);
        mBaiduMap.setMyLocationEnabled(true);
        LatLng ll = new LatLng(latx, laty);
        // The zoom is taken from the map's own maximum, so it stays two steps below that maximum
        // whatever the map supports.
        MapStatusUpdate u = MapStatusUpdateFactory.newLatLngZoom(ll, f - 2);
        mBaiduMap.animateMapStatus(u);
    }

    /**
     * Takes the map controller (the SDK is initialised in onCreate). It then turns off all gestures so the
     * view only moves through the code's camera animation, starts the location request, and sets a
     * normal map with the traffic layer.
     */
    public void setMapView() {
        mMapView = findViewById(R.id.bmapView);
        mBaiduMap = mMapView.getMap();
        mBaiduMap.getUiSettings().setAllGesturesEnabled(false);
        // Issued only after mBaiduMap is assigned, since its callback uses it to draw.
        initXY();
        // 普通地图
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        // 开启交通图
        mBaiduMap.setTrafficEnabled(true);

    }

    public void setListener() {

    }

    /**
     * Builds the reading-interest tabs and pages from the fetched museum list. Each entry adds one
     * ReadInterestFragment for its museumType and one tab with its name in the same iteration. Tab
     * i therefore always matches page i, which the pager listener relies on when it calls
     * getTabAt.
     */
    private void initData() {
        OkHttpUtil okHttpUtil = new OkHttpUtil(this);
        okHttpUtil.get("http://service.example/app/readingTime/listMuseumReadInfo?userInfosId=" + userId, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                JSONObject json = new JSONObject(data);
                JSONArray jsonArray = json.getJSONArray("result");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject json_result = jsonArray.getJSONObject(i);
                    String type = json_result.getString("museumType");
                    String name = json_result.getString("name");
                    fragmentsBar.add(ReadInterestFragment.newInstance(type));
                    mReadInterestTabLayout.addTab(mReadInterestTabLayout.newTab().setText(name));
                }
                // The adapter is created only after the loop so it sees the whole list; until this
                // callback runs, the interest pager has no adapter.
                barViewPageAdapter = new ViewPageAdapter(getSupportFragmentManager(), fragmentsBar);
                mReadInterestViewPage.setAdapter(barViewPageAdapter);
                // Keeps every interest page alive rather than recreating pages while swiping.
                mReadInterestViewPage.setOffscreenPageLimit(fragmentsBar.size());
            }

            @Override
            public void onError(String msg) {
                Log.e("onError", "=============" + "onError");
            }
        });
    }

    /**
     * 初始化View
     */
    private void initView() {
        mPadInfoTitleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The arguments 1, 2 and 3 are added in the same order as the 每天, 每周 and 每月 tabs below;
        // positions link each tab to its page, so both orders must stay aligned.
        fragmentsPie.add(ReadTimeFragment.newInstance(1));
        fragmentsPie.add(ReadTimeFragment.newInstance(2));
        fragmentsPie.add(ReadTimeFragment.newInstance(3));
            mReadTimeTabLayout.addTab(mReadTimeTabLayout.newTab().setText("每天"));
            mReadTimeTabLayout.addTab(mReadTimeTabLayout.newTab().setText("每周"));
            mReadTimeTabLayout.addTab(mReadTimeTabLayout.newTab().setText("每月"));
        // Fixed mode spreads the time tabs across the full width; the museum tabs scroll.
        mReadTimeTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mReadInterestTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        pieViewPageAdapter = new ViewPageAdapter(getSupportFragmentManager(), fragmentsPie);
        mReadTimeViewPage.setAdapter(pieViewPageAdapter);
        // The limit equals the page count of three, so all reading-time pages stay created.
        mReadTimeViewPage.setOffscreenPageLimit(fragmentsPie.size());
        // 监听mReadTimeViewPage滑条移动
        mReadTimeViewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // select对应选项卡
                mReadTimeTabLayout.getTabAt(i).select();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Reselecting a tab also sets the page, so tapping the current tab snaps the pager back to
        // it.
        mReadTimeTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //选项卡变化时将对应page显示出来
                mReadTimeViewPage.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                //选项卡变化时将对应page显示出来
                mReadTimeViewPage.setCurrentItem(tab.getPosition());
            }
        });
        // Same two-way link for the interest pager; getTabAt(i) finds a tab because initData adds
        // one tab for every page.
        mReadInterestViewPage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // select对应选项卡
                mReadInterestTabLayout.getTabAt(i).select();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        mReadInterestTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //选项卡变化时将对应page显示出来
                mReadInterestViewPage.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                //选项卡变化时将对应page显示出来
                mReadInterestViewPage.setCurrentItem(tab.getPosition());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时必须调用mMapView. onResume ()
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时必须调用mMapView. onPause ()
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时必须调用mMapView.onDestroy()
        mMapView.onDestroy();
        // Cleared after destroy so the activity no longer keeps the destroyed map view.
        mMapView = null;
    }
}
