/*
 * Shows one user's reading time per category for a museum type as a bar chart that does not
 * respond to touch, with each bar labelled by category name and its value in minutes. newInstance
 * stores the museum type in the arguments. onCreateViewLazy inflates the layout, binds the chart,
 * loads the user id from DefaultShared and styles the chart once in initView. Each onResumeLazy
 * empties the entry and label lists and calls initData, whose HTTP callback parses the result
 * array, fills both lists in step and gives the chart a fresh BarData.
 */
package com.project.education.wisdom.fragment.padinfo;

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

public class ReadInterestFragment extends LazyFragment{

    @BindView(R.id.padinfo_readinterest_fragment_barchart)
    BarChart mBarChart;

    /**
     * Bar entries and their category names are kept in the same order, so entry i is drawn over
     * label i; both are rebuilt on every data load.
     */
    private ArrayList<BarEntry> values = new ArrayList<>();
    private ArrayList<String> xLabels = new ArrayList<>();

    private String mMuseumType = "";
    private String userId = "";
    private String[] mMonths;

    List<Integer> colors = new ArrayList<Integer>();

    /**
     * The museum type goes into the arguments bundle under "museumType", where onResumeLazy reads
     * it back, so the value survives the fragment being recreated.
     */
    public static ReadInterestFragment newInstance(String museumType){
        Log.e("museumType","============="+museumType);
        ReadInterestFragment fragment = new ReadInterestFragment();
        Bundle bundle = new Bundle();
        bundle.putString("museumType",museumType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.padinfo_readinterest_fragment_layout);
        ButterKnife.bind(this, getRootView());
        // The id saved under "id" is kept here, and initData later sends it as userInfosId; "" is
        // used when nothing is saved.
        userId = DefaultShared.getStringValue(getActivity(), "id","");

        initView();
    }

    //懒加载
    @Override
    protected void onResumeLazy() {
        Log.e("onResumeLazy","=============onResumeLazy");
        // onSuccess only appends, so clearing both lists first stops a second resume from adding a
        // repeat set of bars after the old ones.
        values.clear();
        xLabels.clear();
        super.onResumeLazy();
        mMuseumType = getArguments().getString("museumType");
        initData(mMuseumType);
    }

    private void initView() {
        mBarChart.getAxisLeft().setDrawZeroLine(true);
        mBarChart.getAxisLeft().setDrawLabels(false);
        mBarChart.getAxisLeft().setDrawAxisLine(false);//不绘制左线
        mBarChart.getXAxis().setDrawGridLines(false);
        mBarChart.getAxisLeft().setDrawGridLines(false);
        mBarChart.getAxisRight().setEnabled(false); //不显示右边轴
        mBarChart.setDrawValueAboveBar(true);
        mBarChart.setEnabled(false);//禁止滑动//不可编辑
        mBarChart.setClickable(false);
        mBarChart.setTouchEnabled(false);
        mBarChart.setFitBars(false);
        mBarChart.setPinchZoom(false);
        mBarChart.animateXY(500, 1000);//显示动画，从无到有

        mBarChart.setDrawBarShadow(false);//不绘制条形背景
        mBarChart.setDrawGridBackground(false);
        mBarChart.setScaleYEnabled(false);//在Y轴上禁用缩放
        mBarChart.setDoubleTapToZoomEnabled(false);// 禁用双击缩放
        mBarChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);

        Legend legend = mBarChart.getLegend();
        legend.setEnabled(false);

        XAxis xAxis = mBarChart.getXAxis();//获得x轴
        xAxis.setLabelRotationAngle(0f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextSize(11);

        YAxis leftAxis = mBarChart.getAxisLeft();
        // The axis starts at zero and the top space is 200 percent of the data range, so a tallest
        // bar of 60 gives an axis up to 180; bars fill about a third of the height, leaving room
        // for the values drawn above them.
        leftAxis.setSpaceTop(200f);
        leftAxis.setStartAtZero(true);

        mBarChart.getDescription().setText("");//设置表格的描述为空
    }

    private void initData(String mMuseumType) {
        OkHttpUtil okHttpUtil = new OkHttpUtil(getContext());
        // The query carries the museum type and the user id; only onSuccess touches the chart,
        // since onStart and onError are empty.
        okHttpUtil.get("http://pad.example/app/readingTime/listKindReadInfo?museumType=" + mMuseumType + "&userInfosId=" + userId,
                new OkHttpUtil.HttpCallback() {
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
                        // Each element needs an integer readingTime and a string name, or
                        // JSONException is thrown out of onSuccess; an empty array leaves a chart
                        // with no bars.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject json_result = jsonArray.getJSONObject(i);
                            int time = json_result.getInt("readingTime");
                            String name = json_result.getString("name");

                            xLabels.add(name);
                            // The x value is the array index, which IndexAxisValueFormatter maps
                            // back to xLabels; readingTime 45 becomes "45" and then 45.0f.
                            values.add(new BarEntry(i, Float.parseFloat(String.valueOf(time))));
                        }
                        BarDataSet barDataSet = new BarDataSet(values, "");
                        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
                        dataSets.add(barDataSet);
                        BarData barData = new BarData(dataSets);
                        // Each bar is half as wide as the spacing of 1.0 between consecutive
                        // indices.
                        barData.setBarWidth(0.5f);//设置--柱图宽度
                        mBarChart.setData(barData);
                        barDataSet.setColors(ColorTemplate.VORDIPLOM_COLORS);//设置各个柱图颜色
                        barDataSet.setValueTextSize(10);//设置柱子上字体大小,值
                        barDataSet.setValueFormatter(new IValueFormatter() {

                            @Override
                            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                                //数据显示的样式，
                                String str = value + " 分钟";
                                // The float's default string plus the minutes suffix, so 45.0
                                // shows as "45.0 分钟".
                                return str;
                            }
                        });
                        mBarChart.setData(barData);
                        // One label per bar, without forcing; three categories give labels at x 0,
                        // 1 and 2 reading xLabels[0] to xLabels[2].
                        mBarChart.getXAxis().setLabelCount(xLabels.size(), false);
                        mBarChart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(xLabels));
                        mBarChart.invalidate();
                    }

                    @Override
                    public void onError(String msg) {
                    }
                });
    }

}
