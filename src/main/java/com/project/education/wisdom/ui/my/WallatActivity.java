/*
 * Shows the wallet screen, with a balance and a points total that are fetched again on every
 * onResume, plus links to the balance details, top-up and points details screens. onCreate
 * inflates the layout and binds the views. onResume sends a GET for the stored user id, and its
 * success callback writes the result's money and integral strings into the two TextViews. A single
 * switch over the bound view ids handles every click.
 */
package com.project.education.wisdom.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.project.education.wisdom.R;
import com.project.education.wisdom.utils.DefaultShared;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.utils.StatusBarCompat;

import org.json.JSONException;
import org.json.JSONObject;

public class WallatActivity extends AppCompatActivity {

    @BindView(R.id.wallat_ll_back)
    LinearLayout wallatLlBack;
    @BindView(R.id.wallat_tv_zb_num)
    TextView wallatTvZbNum;
    @BindView(R.id.wallat_tv_zb_detail)
    TextView wallatTvZbDetail;
    @BindView(R.id.wallat_tv_zb_buy)
    TextView wallatTvZbBuy;
    @BindView(R.id.wallat_tv_jifen)
    TextView wallatTvJifen;
    @BindView(R.id.wallat_tv_jifen_details)
    TextView wallatTvJifenDetails;
    /**
     * Overwritten by each navigating click just before startActivity.
     */
    private Intent intent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallat);
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorWhite));
        // Binding has to follow setContentView because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        initView();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // When no id has been stored, the empty default is sent as is, so the request ends in id=.
        String userID = DefaultShared.getStringValue(this, "id", "");
        OkHttpUtil okHttpUtil = new OkHttpUtil(this);
        String url = "http://app-server.example/app/user/refreshUserInfo?id="+userID;
        okHttpUtil.get(url, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                // A body without result throws before either setText runs. A result that has money
                // but lacks integral updates the balance and then throws, which leaves the old
                // points value showing.
                JSONObject json_result = new JSONObject(data).getJSONObject("result");
                wallatTvZbNum.setText(json_result.getString("money"));
                wallatTvJifen.setText(json_result.getString("integral"));

            }

            // Failures are ignored, so the previous values stay on screen.
            @Override
            public void onError(String msg) {

            }
        });
    }

    private void initView() {

    }

    @OnClick({R.id.wallat_ll_back, R.id.wallat_tv_zb_detail, R.id.wallat_tv_zb_buy, R.id.wallat_tv_jifen_details})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.wallat_ll_back:
                finish();
                break;
            case R.id.wallat_tv_zb_detail:
                intent = new Intent(this, MoneyDetailsActivity.class);
                startActivity(intent);
                break;
            case R.id.wallat_tv_zb_buy:
                intent = new Intent(this, TopUpActivity.class);
                startActivity(intent);
                break;

            case R.id.wallat_tv_jifen_details:
                intent = new Intent(this, IntegralActivity.class);
                startActivity(intent);
                break;
        }
    }
}
