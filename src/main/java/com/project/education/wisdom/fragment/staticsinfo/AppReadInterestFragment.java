/*
 * Shows, for one museum type, a display-only bar chart of how many minutes the current user read
 * in each column. newInstance stores the type as an argument. onCreateViewLazy binds the chart,
 * reads the stored user id and styles the chart. onResumeLazy reads the type back and passes it to
 * initData, whose response callback finds the result named after that type and rebuilds the shared
 * values and xLabels lists from it before setting the chart data. initData puts userId into its
 * request, so it relies on onCreateViewLazy having stored it.
 */
package com.project.education.wisdom.fragment.staticsinfo;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.BarChart;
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
import com.project.education.wisdom.utils.DefaultShared;
import com.project.education.wisdom.utils.LazyFragment;
import com.project.education.wisdom.utils.OkHttpUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppReadInterestFragment extends LazyFragment {
    @BindView(R.id.padinfo_readinterest_fragment_barchart)
    BarChart mBarChart;

    private String[] mMonths;
    /**
     * Bar entries for the matched result, cleared and refilled on each matching response; their x
     * positions run 0..n-1 in step with xLabels.
     */
    private ArrayList<BarEntry> values = new ArrayList<>();
    /**
     * Column names for the x-axis, where index i names the bar at x = i, so an entry and its label
     * must always be added together.
     */
    private ArrayList<String> xLabels = new ArrayList<String>();

    /**
     * Stores the type under the "museumType" key that onResumeLazy reads back; it is later
     * compared with each result's "name" by exact, case-sensitive equals.
     */
    public static AppReadInterestFragment newInstance(String museumType) {
        Log.e("museumType", "=============" + museumType);
        AppReadInterestFragment fragment = new AppReadInterestFragment();
        Bundle bundle = new Bundle();
        bundle.putString("museumType", museumType);

        fragment.setArguments(bundle);
        return fragment;
    }

    private String mMuseumType = "";
    private String userId = "";

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.padinfo_readinterest_fragment_layout);
        ButterKnife.bind(this, getRootView());

        // Falls back to an empty string when no id is stored, and that value goes into the
        // request's user id parameter as is.
        userId = DefaultShared.getStringValue(getActivity(), "id", "");
        initView();
    }

    @Override
    protected void onResumeLazy() {
        Log.e("onResumeLazy", "=============onResumeLazy");
        super.onResumeLazy();
        // Read on every lazy resume, so each resume refetches and redraws; a null type matches no
        // result, since equals(null) returns false.
        mMuseumType = getArguments().getString("museumType");
        initData(mMuseumType);
    }

    private void initView() {
        // Keeps a baseline at zero while hiding the left axis labels, line and grid, so only the
        // bars, their value texts and the bottom column names show.
        mBarChart.getAxisLeft().setDrawZeroLine(true);
        mBarChart.getAxisLeft().setDrawLabels(false);
        mBarChart.getAxisLeft().setDrawAxisLine(false);
        mBarChart.getXAxis().setDrawGridLines(false);
        mBarChart.getAxisLeft().setDrawGridLines(false);
        mBarChart.getAxisRight().setEnabled(false); // 隐掉右侧Y轴数据
        mBarChart.setDrawValueAboveBar(true); // 数值显示在柱形上面还是下面
        // Disabling the view and touch makes the chart display-only, so the zoom and double-tap
        // settings below have no effect while touch stays off.
        mBarChart.setEnabled(false); //设置图表是否可用
        mBarChart.setClickable(false); // 设置是否可以被点击
        mBarChart.setTouchEnabled(false); //是否可以触屏滑动等操作
        mBarChart.setFitBars(false);
        mBarChart.setPinchZoom(false); // 设置x轴和y轴能否同时缩放。false则x,y轴单独缩放。默认是false
        mBarChart.animateXY(500, 1000); // 设置动画
        mBarChart.setDrawBarShadow(false); //背景阴影
        mBarChart.setDrawGridBackground(false);//是否显示表格颜色
        mBarChart.setScaleYEnabled(false); //是否可以缩放 仅y轴
        mBarChart.setDoubleTapToZoomEnabled(false); //设置是否可以通过双击屏幕放大图表
        mBarChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);

        Legend l = mBarChart.getLegend();
        l.setEnabled(false); // 不显示图例
        XAxis xl = mBarChart.getXAxis();
        xl.setLabelRotationAngle(0f);
        xl.setPosition(XAxis.XAxisPosition.BOTTOM);
        xl.setTextSize(11f);

        YAxis leftAxis = mBarChart.getAxisLeft();
        // Adds headroom above the tallest bar as a percentage of the axis range (200 means twice
        // the range), leaving room for the minute texts drawn above the bars.
        leftAxis.setSpaceTop(200f);
        leftAxis.setStartAtZero(true);

        mBarChart.getDescription().setText(""); // 去掉说明
    }

    private void initData(final String museumType) {

        OkHttpUtil okHttpUtil = new OkHttpUtil(getContext());
        // The interval is fixed at 3 here rather than taken from the fragment's arguments.
        okHttpUtil.get("http://reading.example/app/ReadingRecordInfo/findReadingRecordInfoByUserId?userInfo.id=" + userId + "&timeInterval=3", new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {

                colors.add(Color.parseColor("#32d3eb"));
                colors.add(Color.parseColor("#5bc49f"));
                colors.add(Color.parseColor("#feb64d"));
                colors.add(Color.parseColor("#ff7c7c"));
                colors.add(Color.parseColor("#9287e7"));
                JSONObject json = new JSONObject(data);
                JSONArray jsonArray = json.getJSONArray("result");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject json_result = jsonArray.getJSONObject(i);
                    String musemName = json_result.getString("name");
                    Log.e("ifmusemName", "==========" + musemName);
                    Log.e("ifmuseumType", "==========" + museumType);

                    // If several results share the name, each match clears the lists again, so the
                    // last one wins; if none match, the chart keeps whatever it showed before.
                    if (musemName.equals(museumType)) {
                        if (values != null) {
                            values.clear();
                        }
                        if (xLabels != null) {
                            xLabels.clear();
                        }

                        JSONArray jsonInterertTimeArray = json_result.getJSONArray("listUserInterestTime");
                        for (int m = 0; m < jsonInterertTimeArray.length(); m++) {
                            JSONObject json_interest_column = jsonInterertTimeArray.getJSONObject(m);
                            int time = json_interest_column.getInt("totalTime");
                            String name = json_interest_column.getString("columnName");
                            // Columns with zero or negative minutes are dropped, e.g. [A:30, B:0,
                            // C:12] gives labels [A, C] and bars at x 0 and 1 with heights 30 and
                            // 12.
                            if (time > 0) {
                                xLabels.add(name);
                                // x position matches the label's index in xLabels
                                values.add(new BarEntry(values.size(), Float.parseFloat(String.valueOf(time))));
                            }

                        }

                        Log.e("xV", "==========" + String.valueOf(xLabels));
                        Log.e("values", "==========" + String.valueOf(values));

                        BarDataSet barDataSet = new BarDataSet(values, "");
                        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
                        dataSets.add(barDataSet);
                        BarData barData = new BarData(dataSets);
                        // Width is in x units; with bars one unit apart, each bar fills a quarter
                        // of its slot.
                        barData.setBarWidth(0.25f);
                        mBarChart.setData(barData);

                        barDataSet.setColors(ColorTemplate.VORDIPLOM_COLORS);
                        barDataSet.setValueTextSize(12);
                        barDataSet.setValueFormatter(new IValueFormatter() {
                            @Override
                            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                                // Appends the minutes unit to the float's default text, so a bar
                                // of 30 shows as "30.0 分钟".
                                return (value + " 分钟");
                            }
                        });

                        // Set again after the data set has been styled, and the axis labels are
                        // replaced before invalidate triggers the redraw.
                        mBarChart.setData(barData);
                        // One label per kept column, so each index has a name from xLabels.
                        mBarChart.getXAxis().setLabelCount(xLabels.size());
                        mBarChart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(xLabels));
                        mBarChart.invalidate();
                    }
                }
            }

            @Override
            public void onError(String msg) {
                // Failures are only logged; values, xLabels and the chart keep their previous
                // contents.
                Log.e("initData", "==========" + msg);
            }

        });

    }

    List<Integer> colors = new ArrayList<>();

}
