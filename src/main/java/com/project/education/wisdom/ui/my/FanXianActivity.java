/*
 * Shows the user's cash-back balance, the amount that can be withdrawn and the total already
 * withdrawn. It also links to withdrawal, transaction detail, the promotion QR code and two help
 * pages. The balance passed in the balance extra is shown first. initData then requests the totals
 * for the stored user id and overwrites the figures from the response. Because onResume calls
 * initData again, returning from the withdrawal screen refreshes the numbers.
 */
package com.project.education.wisdom.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.project.education.wisdom.R;
import com.project.education.wisdom.utils.DefaultShared;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.utils.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class FanXianActivity extends AppCompatActivity {

    private LinearLayout backLiner;
    private TextView balanceTv, couldCashOutTv, cashOutedTv,rulesTv;
    private RelativeLayout tixianRelative, mingxiRelative, ewmRelative,wtRelative;

    /**
     * couldCashOutBalance always mirrors balance: both are set together, first from the intent and
     * then from the server response.
     */
    String balance = "", couldCashOutBalance = "", cashOutedBalance = "",userId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fan_xian);
        userId =  DefaultShared.getStringValue(this,"id","");
        //获取提现金额
        balance = getIntent().getStringExtra("balance");
        // With no balance extra both values are null, and string concatenation renders them as
        // ¥null until the response arrives.
        couldCashOutBalance = balance;
        // initData runs before initView here, and onResume then runs it again once the activity
        // starts, so two requests go out when the screen first opens.
        initData();
        initView();
    }

    private void initData() {
        new OkHttpUtil(this).get("http://app.example/app/MoneyDetailInfo/findTotalMoneyByUserId?userInfo.id=" + userId, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                JSONObject json = new JSONObject(data);
                JSONObject json_result = json.getJSONObject("result");
                // totalexpenditure is the withdrawn total and is shown as-is after a ¥ sign; for
                // example, 12.50 becomes ¥12.50.
                cashOutedBalance = json_result.getString("totalexpenditure");
                cashOutedTv.setText("¥" + cashOutedBalance);
                JSONObject json_userInfo = json_result.getJSONObject("userInfo");
                // The intent balance is replaced only when the server reports a money value that
                // StringUtil.isNull does not reject; otherwise the earlier figures stay.
                if (!StringUtil.isNull(json_userInfo.getString("money"))) {
                    balance = json_userInfo.getString("money");
                    couldCashOutBalance = balance;
                    balanceTv.setText("¥" + balance);
                    couldCashOutTv.setText("¥" + couldCashOutBalance);
                }

            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    private void initView() {
        backLiner = findViewById(R.id.title_left);
        balanceTv = findViewById(R.id.fanxian_balance);
        couldCashOutTv = findViewById(R.id.fanxian_couldcashout);
        cashOutedTv = findViewById(R.id.fanxian_cashouted);
        rulesTv = findViewById(R.id.fanxian_rules_tv);
        tixianRelative = findViewById(R.id.fanxian_tixian_rl);
        mingxiRelative = findViewById(R.id.fanxian_mignxi_rl);
        ewmRelative = findViewById(R.id.fanxian_ewm_rl);
        wtRelative = findViewById(R.id.fanxian_wt_rl);
        backLiner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tixianRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FanXianActivity.this, TiXianActivity.class);
                // Passes the latest known balance to the withdrawal screen as the money extra.
                intent.putExtra("money", balance);
                startActivity(intent);
            }
        });
        mingxiRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FanXianActivity.this, MingXiActivity.class);
                startActivity(intent);
            }
        });
        ewmRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FanXianActivity.this, EWMActivity.class);
                startActivity(intent);
            }
        });
        // Fills the labels with the intent value, so figures are visible before the request
        // completes.
        balanceTv.setText("¥" + balance);
        couldCashOutTv.setText("¥" + couldCashOutBalance);

        rulesTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FanXianActivity.this, FanXianRulesActivity.class);
                // The webType extra selects which page FanXianRulesActivity loads, so this value
                // and FanXianQuestion must match its switch cases exactly.
                intent.putExtra("webType","FanXianRules");
                startActivity(intent);
            }
        });

        wtRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FanXianActivity.this, FanXianRulesActivity.class);
                intent.putExtra("webType","FanXianQuestion");
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the figures every time the screen becomes visible, for example after a
        // withdrawal made in TiXianActivity.
        initData();
    }
}
