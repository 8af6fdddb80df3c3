/*
 * Shows a user's reading time per museum as a donut chart, with values outside the slices and
 * "ALLTIME" in the centre. newInstance stores an integer display type in the arguments.
 * onCreateViewLazy inflates the layout, binds the chart and reads the user id. Each onResumeLazy
 * empties the entry and colour lists and calls initData, whose callback parses the result array
 * into PieEntry objects, rebuilds the colour list, styles the data set and chart, and sets the
 * data.
 */
package com.project.education.wisdom.fragment.padinfo;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.project.education.wisdom.R;
import com.project.education.wisdom.utils.DefaultShared;
import com.project.education.wisdom.utils.LazyFragment;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.utils.PieValueFormatter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReadTimeFragment extends LazyFragment {

    @BindView(R.id.padinfo_readtime_fragment_piechart)
    PieChart mPieChart;

    /**
     * Slice entries and the colours applied to them; both only grow inside onSuccess, so
     * onResumeLazy clears them before each request.
     */
    private List<PieEntry> pieDatas = new ArrayList<>();
    private ArrayList<Integer> colors = new ArrayList<>();

    private int mReadtimeType;
    int[] pieColors = new int[]{R.color.pie_1, R.color.pie_2, R.color.pie_3, R.color.pie_4, R.color.pie_5
            ,R.color.pie_6};
    private String userId = "";

    /**
     * The type is stored in the arguments under "readtimeType" and is sent as the showType query
     * value.
     */
    public static ReadTimeFragment newInstance(int readtimeType){
        Log.e("readtimeType","============="+readtimeType);
        ReadTimeFragment fragment = new ReadTimeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("readtimeType",readtimeType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.padinfo_readtime_fragment_layout);
        ButterKnife.bind(this, getRootView());
        userId = DefaultShared.getStringValue(getActivity(), "id","");

        initView();
    }

    //懒加载
    @Override
    protected void onResumeLazy() {
        // Without these clears, a second resume would append a duplicate set of slices and a
        // second copy of the palette.
        pieDatas.clear();
        colors.clear();
        super.onResumeLazy();
        mReadtimeType = getArguments().getInt("readtimeType");
        initData(mReadtimeType);
    }

    private void initView() {

    }

    private void initData(int mReadtimeType) {
        OkHttpUtil okHttpUtil = new OkHttpUtil(getContext());
        // The query carries showType and the user id read in onCreateViewLazy; only onSuccess
        // changes the chart.
        okHttpUtil.get("http://pad.example/app/readingTime/findAllMuseumReadInfo?showType=" + mReadtimeType + "&userInfosId=" + userId,
                new OkHttpUtil.HttpCallback() {
                    @Override
                    public void onStart() {
                        Log.e("onStart","=============onStart");
                    }

                    @Override
                    public void onSuccess(String data) throws JSONException {
                        Log.e("onSuccess","=============onSuccess");
                        JSONObject json = new JSONObject(data);
                        JSONArray jsonArray = json.getJSONArray("result");
                        for(int i=0;i<jsonArray.length();i++){
                            JSONObject json_result = jsonArray.getJSONObject(i);
                            // readingTime must be an integer and is turned into a float through
                            // its string form, so 30 becomes 30.0f. name becomes the slice label,
                            // which setDrawEntryLabels(false) keeps off the chart. A missing key
                            // throws JSONException out of onSuccess.
                            PieEntry pieEntry = new PieEntry(Float.parseFloat(String.valueOf(json_result.getInt("readingTime"))),json_result.getString("name"));
                            pieDatas.add(pieEntry);
                        }
                        PieDataSet dataSet = new PieDataSet(pieDatas, "Label");
                        // The palettes are appended in this order, with holo blue last. The data
                        // set colours slice i with colors.get(i % colors.size()), so the first
                        // slices take the VORDIPLOM colours in turn.
                        for (int c : ColorTemplate.VORDIPLOM_COLORS)
                            colors.add(c);

                        for (int c : ColorTemplate.JOYFUL_COLORS)
                            colors.add(c);

                        for (int c : ColorTemplate.COLORFUL_COLORS)
                            colors.add(c);

                        for (int c : ColorTemplate.LIBERTY_COLORS)
                            colors.add(c);

                        for (int c : ColorTemplate.PASTEL_COLORS)
                            colors.add(c);

                        colors.add(ColorTemplate.getHoloBlue());

                        dataSet.setColors(colors);

                        PieData pieData = new PieData(dataSet);
                        Description description = new Description();
                        description.setEnabled(false);
                        mPieChart.setDescription(description);
                        mPieChart.setTransparentCircleRadius(0f);
                        mPieChart.setRotationAngle(-15f);//整体位置
                        //显示指示线
                        dataSet.setValueLinePart1OffsetPercentage(80f);
//设置第一根线占比例的多少。
                        dataSet.setSelectionShift(5f);//被选中移动
                        dataSet.setValueLineColor(Color.LTGRAY);//指示线
                        // Values are drawn outside their slices on connector lines whose first
                        // segment starts at 80 percent of the radius.
                        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

                        dataSet.setSliceSpace(2f);
                        dataSet.setSelectionShift(5f);
                        dataSet.setHighlightEnabled(true);//突出
                        Legend legend = mPieChart.getLegend();
                        legend.setEnabled(false);
//设置图形距上下左右四边的偏移量
                        mPieChart.setExtraOffsets(50f, 5f, 50f, 5f);
                        mPieChart.setDrawHoleEnabled(true);
                        mPieChart.setHoleColor(Color.WHITE);
                        mPieChart.setTransparentCircleColor(Color.WHITE);
                        mPieChart.setTransparentCircleAlpha(110);
//设置中心区域空白圆的半径大小，这里设置是半径的58%
                        mPieChart.setHoleRadius(58f);
                        // This 61 replaces the 0 set earlier, putting a white ring at alpha 110
                        // just outside the 58 percent hole.
                        mPieChart.setTransparentCircleRadius(61f);
                        mPieChart.setRotationEnabled(false);
                        // Rotation is off, but tapping a slice still highlights it and pushes it
                        // out by the selection shift of 5.
                        mPieChart.setHighlightPerTapEnabled(true);
                        mPieChart.animateY(1000);
                        mPieChart.setDrawEntryLabels(false);
//设置中心文本样式
                        mPieChart.setDrawCenterText(true);
                        mPieChart.setCenterText("ALLTIME");
                        mPieChart.setCenterTextColor(ContextCompat.getColor(mPieChart.getContext(), R.color.colorText));
                        mPieChart.setCenterTextSizePixels(40);
                        mPieChart.setCenterTextTypeface(Typeface.DEFAULT_BOLD);
//设置文本显示
                        pieData.setDrawValues(true);
                        pieData.setValueFormatter(new PieValueFormatter());
                        pieData.setValueTextSize(13f);
                        pieData.setValueTextColor(Color.DKGRAY);

                        // The data is set after all the styling, and invalidate forces the redraw.
                        mPieChart.setData(pieData);
                        mPieChart.invalidate();
                    }

                    @Override
                    public void onError(String msg) {
                        Log.e("onError","=============onError");

                    }
                });
    }

}
