/*
 * Shows the current user's monthly sign-in calendar, point total and today's sign-in count, and
 * lets the user sign in for today. onCreate reads the stored user id and sets up the views. It
 * then issues three independent GET requests whose callbacks fill the calendar (initData), the
 * points label (initPoints) and the day label (initDaySign). Tapping the day label sends the
 * sign-in request; on any reply other than "-1" it repeats those three requests so each part of
 * the screen shows the new state. A request failure leaves its views as they were.
 */
package com.project.education.wisdom.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.SignAdapter;
import com.project.education.wisdom.bean.SignEntity;
import com.project.education.wisdom.utils.DefaultShared;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.utils.ResolutionUtil;
import com.project.education.wisdom.utils.StatusBarCompat;
import com.project.education.wisdom.utils.StringUtil;
import com.project.education.wisdom.view.SignView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 每日签到
 */
public class SignInActvity extends AppCompatActivity {


    @BindView(R.id.sign_img_back)
    ImageView signImgBack;
    @BindView(R.id.sign_tv_month)
    TextView signTvMonth;
    @BindView(R.id.sign_signview)
    SignView signSignview;
    @BindView(R.id.sign_tv_day)
    TextView signTvDay;
    @BindView(R.id.sign_tv_details)
    TextView signTvDetails;
    @BindView(R.id.jifen)
    TextView jifen;
    /**
     * Calendar entries, one per element of the month response, in response order; initData
     * rebuilds this list from empty each time, so a reload replaces the entries rather than
     * appending to them.
     */
    private List<SignEntity> datas;
    private SignAdapter signAdapter;
    /**
     * Read in onCreate from the shared preference key "id", with an empty default, and appended to
     * each request URL built in initDaySign, initData and initPoints.
     */
    private String userId = "";
    /**
     * SignView calls this when today's cell is tapped; it disables the day label so that label's
     * click, which sends the sign-in request, no longer fires.
     */
    private SignView.OnTodayClickListener onTodayClickListener = new SignView.OnTodayClickListener() {
        @Override
        public void onTodayClick() {
            signTvDay.setEnabled(false);
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signin);
        // Binding must come before initView and the requests, because they and their callbacks use
        // the bound view fields.
        ButterKnife.bind(this);
        StatusBarCompat.translucentStatusBar(this);
        // Read before the three requests below because each of their URLs embeds it.
        userId = DefaultShared.getStringValue(SignInActvity.this, "id", "");
        initView();
        initData();
        initPoints();
        initDaySign();
    }

    /**
     * Asks the server for today's sign-in record. An empty createTime means no sign-in today, so
     * the label shows the not-signed text; otherwise it shows signNumberMonth from the same
     * record.
     */
    private void initDaySign() {
        OkHttpUtil httpUtil = new OkHttpUtil(SignInActvity.this);
        httpUtil.get("http://app-server.example/app/order/findUserSignInfoByDay?userInfo.id=" + userId, new OkHttpUtil.HttpCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String data) throws JSONException {
                        Log.e("当天是否签到", "==========" + data);
                        JSONObject jsonObject = new JSONObject(data);
                        // getJSONObject and getString throw JSONException when "result" or a key
                        // is absent, which ends this callback before the label is touched.
                        JSONObject json_result = jsonObject.getJSONObject("result");
                        String createTime = json_result.getString("createTime");
                        if (StringUtil.isNull(createTime)) {
                            signTvDay.setText("未签到");
                        } else {
                            signTvDay.setText(json_result.getString("signNumberMonth"));
                        }

                    }

                    @Override
                    public void onError(String msg) {

                    }
                }

        );
    }

    /**
     * Loads the month's sign-in flags and rebuilds the calendar. Each result element contributes
     * only its isSign value, which becomes the entry's day type. A fresh SignAdapter is set on
     * every success, so a reload after signing in redraws the whole month.
     */
    private void initData() {
        datas = new ArrayList<>();
        OkHttpUtil httpUtil = new OkHttpUtil(SignInActvity.this);
        httpUtil.get("http://app-server.example/app/order/findUserSignInfoByMonth?userInfo.id=" + userId, new OkHttpUtil.HttpCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String data) throws JSONException {
                        Log.e("签到日期返回", "=============" + data);
                        JSONObject jsonObject = new JSONObject(data);
                        JSONArray jsonArray = jsonObject.getJSONArray("result");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject json_result = jsonArray.getJSONObject(i);
                            SignEntity signEntity = new SignEntity();
                            int isSign = json_result.getInt("isSign");
                            signEntity.setDayType(isSign);
                            datas.add(signEntity);
                        }
                        signAdapter = new SignAdapter(datas);
                        signSignview.setAdapter(signAdapter);
                    }

                    @Override
                    public void onError(String msg) {

                    }
                }

        );
    }

    /**
     * Fetches the user record and shows its integral field as the point total in the jifen label.
     */
    private void initPoints() {
        OkHttpUtil httpUtil = new OkHttpUtil(SignInActvity.this);
        httpUtil.get("http://app-server.example/app/user/refreshUserInfo?id=" + userId, new OkHttpUtil.HttpCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String data) throws JSONException {
                        JSONObject jsonObject = new JSONObject(data);
                        JSONObject json_result = jsonObject.getJSONObject("result");
                        String integral = json_result.getString("integral");
                        jifen.setText(integral);
                    }

                    @Override
                    public void onError(String msg) {

                    }
                }

        );
    }

    /**
     * Wires the today-click listener, sizes the calendar and writes the year-and-month heading.
     */
    private void initView() {

        if (signSignview != null) {
            signSignview.setOnTodayClickListener(onTodayClickListener);
        }

        ResolutionUtil resolutionUtil = ResolutionUtil.getInstance();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // The calendar fills the parent's width and takes its height from ResolutionUtil; setting
        // these params replaces those given in the layout file.
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, resolutionUtil.formatVertical(818));
        signSignview.setLayoutParams(layoutParams1);
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based and indexes month_array directly: in March it is 2, so the
        // heading is the year, a dot and the third array entry.
        int month = calendar.get(Calendar.MONTH);
        signTvMonth.setText(String.valueOf(calendar.get(Calendar.YEAR)) + "." + getResources().getStringArray(R.array.month_array)[month]);
    }


    /**
     * One handler serves three bound views, told apart by id: back closes the screen, the day
     * label signs in, and the details label opens the history list.
     */
    @OnClick({R.id.sign_img_back, R.id.sign_tv_day, R.id.sign_tv_details})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sign_img_back:
                finish();
                break;
            case R.id.sign_tv_day:
                http_addSign();
                break;
            case R.id.sign_tv_details:
                Intent intent = new Intent(SignInActvity.this, SignInDetailsActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Sends today's sign-in. A reply of exactly "-1" changes nothing. Any other reply triggers the
     * three reloads, so the day label, calendar and points all reflect the result.
     */
    private void http_addSign() {
        String userId = DefaultShared.getStringValue(SignInActvity.this, "id", "");
        OkHttpUtil httpUtil = new OkHttpUtil(SignInActvity.this);
        httpUtil.get("http://app-server.example/app/order/addUserSignInfo?userInfo.id=" + userId, new OkHttpUtil.HttpCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String data) throws JSONException {
                        if (!"-1".equals(data)) {
                            initDaySign();
                            initData();
                            initPoints();
                        }
                    }

                    @Override
                    public void onError(String msg) {

                    }
                }

        );
    }

}
