/*
 * Runs a cash-out screen: it shows the amount passed in the "money" extra, loads the user's stored
 * payout account name and number into two fields, and submits a withdrawal on confirmation.
 * Confirmation goes through a dialog, then a check that both fields are filled, then two requests
 * in sequence. addAliPayInfo saves the entered name and account and reads back the record's id,
 * and ConfirmCashOut then posts the withdrawal for that id. The server's reply appears in a
 * non-cancelable dialog whose button reloads the account fields. userId and money are read once in
 * onCreate and reused by every request.
 */
package com.project.education.wisdom.ui.my;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.project.education.wisdom.R;
import com.project.education.wisdom.utils.DefaultShared;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.utils.StringUtil;
import com.project.education.wisdom.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class TiXianActivity extends AppCompatActivity {

    private RelativeLayout mBackRl;
    private EditText mALiNameEt, mALiNumEt;
    private LinearLayout mRulesLinear;
    private TextView mConfirm, mBalanceNumTv;
    private String userId = "";
    /**
     * mALiName and mALiNum hold the values last loaded from the server; money holds the amount
     * from the launching intent and serves both for display and as the withdrawal amount.
     */
    private String mALiName = "", mALiNum = "", banlance = "",AliPayId="",money="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ti_xian);

        userId = DefaultShared.getStringValue(this, "id", "");
        // Null if the launching intent carries no "money" extra.
        money = getIntent().getStringExtra("money");

        initData();
        initView();
    }

    private void initData() {//初始化用户的支付宝信息
        OkHttpUtil http = new OkHttpUtil(this);
        // Loads the saved payout account for this user; "realName" and "account" are read from the
        // reply's "result" object.
        String getUrl = "http://api.education.example/app/UserAlipayInfo/findUserAlipayInfo?pageIndex=1&pageSize=15&userInfo.id=" + userId;
        http.get(getUrl, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
                Log.e("onStart", "=============onStart");
            }

            @Override
            public void onSuccess(String data) throws JSONException {
                Log.e("onSuccess", "=============onSuccess");
                Log.e("data", "=============" + data);

                JSONObject object = new JSONObject(data);
                JSONObject result = object.getJSONObject("result");
                mALiName = result.getString("realName");
                Log.e("mALiName", "=============" + mALiName);
                // Passing the full char-array range puts the whole loaded string into the field.
                mALiNameEt.setText(mALiName.toCharArray(), 0, mALiName.length());

                mALiNum = result.getString("account");
                Log.e("mALiNum", "=============" + mALiNum);
                mALiNumEt.setText(mALiNum.toCharArray(), 0, mALiNum.length());
            }

            @Override
            public void onError(String msg) {
                Log.e("onError", "=============onError");
            }
        });
    }

    private void initView() {
        mBackRl = findViewById(R.id.tixian_title_rl);
        mBackRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TiXianActivity.this.finish();
            }
        });

        mBalanceNumTv = findViewById(R.id.tixian_balance_num);
        // The amount string is shown exactly as received, after a currency sign.
        mBalanceNumTv.setText("¥ "+money);

        mRulesLinear = findViewById(R.id.tixian_guize_linear);
        mRulesLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TiXianActivity.this, FanXianRulesActivity.class);
                intent.putExtra("webType", "TiXianRules");
                startActivity(intent);
            }
        });

        mALiNameEt = findViewById(R.id.tixian_ali_name);
        mALiNumEt = findViewById(R.id.tixian_ali_num);

        mConfirm = findViewById(R.id.tixian_confirm);
        mConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder padAddDialogBuilder = new AlertDialog.Builder(TiXianActivity.this);
                // The positive choice validates and submits; the negative choice shows a cancelled
                // toast and closes the dialog without sending any request.
                padAddDialogBuilder.setTitle("示例应用提醒您:").setMessage("是否确定提现").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The fields are read at confirm time, so any edits made after loading are
                        // what get saved. The request chain starts only when StringUtil.isNull
                        // reports neither field as empty.
                        if (!StringUtil.isNull(mALiNameEt.getText().toString()) && !StringUtil.isNull(mALiNumEt.getText().toString())) {
                            addAliPayInfo();
                        } else
                            ToastUtils.showErrorToasty(TiXianActivity.this, "姓名和账号不能为空，请输入您的支付宝姓名和账号");
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        ToastUtils.showSuccessToasty(TiXianActivity.this, "提现已取消");
                        dialogInterface.dismiss();
                    }
                });
                padAddDialogBuilder.create().show();
            }
        });
    }

    /**
     * First step of the withdrawal: it saves the entered name and account for the user, then
     * passes the id from the reply's "result" object to ConfirmCashOut.
     */
    private void addAliPayInfo() {
        OkHttpUtil http = new OkHttpUtil(this);
        // user input is encoded so that characters like '&' or '+' cannot alter the query
        String realName;
        String account;
        try {
            realName = URLEncoder.encode(mALiNameEt.getText().toString(), "UTF-8");
            account = URLEncoder.encode(mALiNumEt.getText().toString(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return;
        }
        String getUrl = "http://api.education.example/app/UserAlipayInfo/updateUserAlipayInfo?realName=" + realName +
                "&account=" + account + "&userInfo.id=" + userId;
        http.get(getUrl, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                JSONObject obj = new JSONObject(data);
                JSONObject object = obj.getJSONObject("result");
                // This id identifies the saved account record and links the withdrawal to it.
                String result = object.getString("id");
                ConfirmCashOut(result);
            }

            @Override
            public void onError(String msg) {
                ToastUtils.showErrorToasty(TiXianActivity.this, msg);
            }
        });
    }

    /**
     * Second step: submits money as both money and balanceOutMoney, together with the user id and
     * the account record id.
     */
    private void ConfirmCashOut(String id) {
        OkHttpUtil http = new OkHttpUtil(this);
        String getUrl = "http://api.education.example/app/BalanceOutInfo/addBalanceOutInfo?money="+money+"&balanceOutMoney="+money+"&userInfo.id=" + userId + "&userAlipayInfo.id=" + id;
        http.get(getUrl, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                // A body of exactly "-1" is tested before parsing because it is not a JSON object
                // and new JSONObject would throw on it. For example, "-1" gives the
                // insufficient-balance toast, while {"result":"text"} shows "text" in the message
                // dialog.
                if (data.equals("-1")) {
                    ToastUtils.showErrorToasty(TiXianActivity.this, "提现失败，额度不足");
                } else {
                    JSONObject obj = new JSONObject(data);
                    String msg = obj.getString("result");
                    // An empty result message counts as a failure.
                    if (!StringUtil.isNull(msg))
                        showMsgDialog(msg);
                    else
                        ToastUtils.showErrorToasty(TiXianActivity.this, "提现失败");
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtils.showErrorToasty(TiXianActivity.this,msg);
            }
        });
    }

    /**
     * Shows the server's message in a custom-layout dialog that only its own button can close.
     */
    private void showMsgDialog(String msg) {
        View view = LayoutInflater.from(this).inflate(R.layout.tixian_showmsg_dialog, null);
        TextView msgTv = view.findViewById(R.id.tixian_dialog_msg_tv);
        TextView positiveTv = view.findViewById(R.id.tixian_dialog_positive_tv);
        msgTv.setText(msg);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
        alertDialog.setCancelable(false);
        // Set after show(), so the custom layout replaces the content the dialog installed when
        // shown; the next line removes the default window background behind it.
        alertDialog.getWindow().setContentView(view);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        positiveTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                // After dismissing, the account fields are reloaded from the server.
                initData();
            }
        });
    }
}
