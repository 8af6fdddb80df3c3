/*
 * Shows the user's share of reading time per category as a ring-shaped pie chart for one time
 * interval. newInstance stores the interval as an int argument, and onCreateViewLazy binds the
 * chart and reads the stored user id. On each lazy resume, onResumeLazy clears the entry and color
 * lists, and initData then requests the records for that user and interval. The success callback
 * turns each result into a slice, builds the color list from several built-in palettes, styles the
 * chart and sets the data last.
 */
package com.project.education.wisdom.fragment.staticsinfo;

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

public class AppReadTimeFragment extends LazyFragment {
    @BindView(R.id.padinfo_readtime_fragment_piechart)
    PieChart mPieChart;

    /**
     * The int is sent unchanged as the request's timeInterval parameter.
     */
    public static AppReadTimeFragment newInstance(int readtimeType) {
        Log.e("readtimeType", "=============" + readtimeType);
        AppReadTimeFragment fragment = new AppReadTimeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("readtimeType", readtimeType);
        fragment.setArguments(bundle);
        return fragment;
    }

    private int mReadtimeType;
    private String userId = "";
    /**
     * Slice entries, one per result in response order, shared between onResumeLazy, which clears
     * them, and the success callback, which fills them.
     */
    private List<PieEntry> pieDatas = new ArrayList<>();
    /**
     * Slice colors, rebuilt on every success; MPAndroidChart reuses colors cyclically when there
     * are more slices than colors.
     */
    private ArrayList<Integer> colors = new ArrayList<Integer>();
    int pieColors[] = {R.color.pie_1, R.color.pie_2, R.color.pie_3, R.color.pie_4, R.color.pie_5, R.color.pie_6};

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.padinfo_readtime_fragment_layout);
        ButterKnife.bind(this, getRootView());

        userId = DefaultShared.getStringValue(getActivity(), "id", "");
        initView();
    }

    @Override
    protected void onResumeLazy() {
        // Clearing before the request starts means a fresh response appends to empty lists instead
        // of adding to the slices and colors of the previous fetch.
        pieDatas.clear();
        colors.clear();
        super.onResumeLazy();
        mReadtimeType = getArguments().getInt("readtimeType");

        initData(mReadtimeType);
    }

    private void initView() {

    }

    private void initData(int timeInterval) {
        OkHttpUtil okHttpUtil = new OkHttpUtil(getContext());
        okHttpUtil.get("http://reading.example/app/ReadingRecordInfo/findReadingRecordInfoByUserId?userInfo.id=" + userId+"&timeInterval="+timeInterval, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
                Log.e("onStart", "=============onStart");
            }

            @Override
            public void onSuccess(String data) throws JSONException {
                Log.e("onSuccess", "=============onSuccess");
                JSONObject json = new JSONObject(data);
                JSONArray jsonArray = json.getJSONArray("result");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject json_result = jsonArray.getJSONObject(i);
                    // The percent text loses its % sign and becomes the slice value, e.g. "37.5%"
                    // gives 37.5 labeled with the result's name; text that is still not a number
                    // makes parseFloat throw NumberFormatException.
                    PieEntry pieEntry = new PieEntry(Float.parseFloat(String.valueOf(json_result.getString("percent").replace("%",""))), json_result.getString("name"));
                    pieDatas.add(pieEntry);

                }
                PieDataSet dataSet = new PieDataSet(pieDatas, "Label");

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

                // Colors are applied to slices in order, so the first slice takes the first
                // palette color.
                dataSet.setColors(colors);

                PieData pieData = new PieData(dataSet);

                Description description = new Description();
                description.setEnabled(false);
                mPieChart.setDescription(description);
                // The 61f radius set further down replaces this value, and it is that later value
                // that is drawn.
                mPieChart.setTransparentCircleRadius(0f);
                mPieChart.setRotationAngle(-15);
                // Value lines start halfway out along the slice before leading to the value drawn
                // outside it.
                dataSet.setValueLinePart1OffsetPercentage(50.f);
                // The 5f call below replaces this 10f, so a tapped slice moves 5 dp outward.
                dataSet.setSelectionShift(10f);
                dataSet.setValueLineColor(Color.LTGRAY);
                dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
                dataSet.setSliceSpace(2f);
                dataSet.setSelectionShift(5f);
                dataSet.setHighlightEnabled(true);

                Legend legend = mPieChart.getLegend();
                legend.setEnabled(false);

                // Wide left and right offsets leave room for the values drawn outside the slices.
                mPieChart.setExtraOffsets(50, 5, 50, 5);

                //显示成圆环状
                mPieChart.setDrawHoleEnabled(true);
                mPieChart.setHoleColor(Color.WHITE);
                mPieChart.setTransparentCircleColor(Color.WHITE);
                mPieChart.setTransparentCircleAlpha(110);

                // Hole at 58% of the radius with a translucent ring out to 61%, giving a thin band
                // inside the slices.
                mPieChart.setHoleRadius(58f);
                mPieChart.setTransparentCircleRadius(61f);

                //设置饼图是否可以手动旋转
                mPieChart.setRotationEnabled(true);
                //设置piecahrt图表点击Item高亮是否可用
                mPieChart.setHighlightPerTapEnabled(true);
                mPieChart.animateY(1000);

                // Category names are not drawn, and the legend is off, so the slices show only
                // their formatted values.
                mPieChart.setDrawEntryLabels(false);
                mPieChart.setDrawCenterText(true);
                mPieChart.setCenterText("ALLTIME");
                mPieChart.setCenterTextColor(ContextCompat.getColor(mPieChart.getContext(), R.color.colorText));
                mPieChart.setCenterTextSizePixels(40);
                mPieChart.setCenterTextTypeface(Typeface.DEFAULT_BOLD);

                pieData.setDrawValues(true);
                pieData.setValueFormatter(new PieValueFormatter());
                pieData.setValueTextSize(13f);
                pieData.setValueTextColor(Color.DKGRAY);
                // Data is set after all the styling, and invalidate forces the redraw.
                mPieChart.setData(pieData);

                mPieChart.invalidate();
            }

            @Override
            public void onError(String msg) {
                // Only the event is logged, not msg, and the chart is left as it was.
                Log.e("onError", "=============onError");
            }

        });
    }
}
