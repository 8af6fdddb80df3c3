/*
 * Screen for changing the signed-in user's phone number. It shows the current number passed in the
 * intent and reads the user id from shared preferences. One button asks the server to send a
 * verification code to the typed number and then starts a 60-second timer on that button's label.
 * Another button posts the number, the code and the user id, and closes the screen on success.
 * Server errors are shown to the user as toasts.
 */
package com.project.education.wisdom.ui.my;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.project.education.wisdom.R;
import com.project.education.wisdom.ui.commonality.BaseActivity;
import com.project.education.wisdom.utils.DaoJiShiUtils;
import com.project.education.wisdom.utils.DefaultShared;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class ChangPhoneActivity extends BaseActivity {


    @BindView(R.id.chang_phone_et_phone)
    EditText changPhoneEtPhone;
    @BindView(R.id.chang_phone_et_code)
    EditText changPhoneEtCode;
    @BindView(R.id.chang_phone_tv_code)
    TextView changPhoneTvCode;
    @BindView(R.id.chang_phone_btn)
    Button changPhoneBtn;


    private TextView tv_title;
    private String phone = "";
    private String code = "";
    private String userID = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_changphone);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // The title view is looked up directly rather than bound; its id comes from the activity
        // layout.
        tv_title = findViewById(R.id.title_context);
        tv_title.setText("修改手机号");
        // The incoming phone pre-fills the field; if the extra is absent, the field is left empty.
        phone = getIntent().getStringExtra("phone");
        changPhoneEtPhone.setText(phone);
        userID = DefaultShared.getStringValue(this, "id", "");
    }

    @OnClick({R.id.chang_phone_btn, R.id.chang_phone_tv_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.chang_phone_tv_code:
                // The phone is re-read from the field on each click, so edits made after opening
                // the screen are used.
                phone = changPhoneEtPhone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showErrorToasty(ChangPhoneActivity.this, "手机号不能为空");

                    return;
                }

                http_code();


                break;
            case R.id.chang_phone_btn:
                phone = changPhoneEtPhone.getText().toString();
                code = changPhoneEtCode.getText().toString();
                // Both fields must be non-empty before submitting; each failure shows its own
                // toast and sends nothing.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showErrorToasty(ChangPhoneActivity.this, "手机号不能为空");

                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showErrorToasty(ChangPhoneActivity.this, "验证码不能为空");

                    return;
                }

                http_sumbit();
                break;
        }
    }

    /**
     * Sends the user id, the new phone and the typed code as "codeRandom". Success shows a toast
     * and closes the screen, and errors show the server message.
     */
    private void http_sumbit() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", userID);
        map.put("phone", phone);
        map.put("codeRandom", code);
        new OkHttpUtil(this).post("http://api.example/app/user/updateUserInfoByPhone", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                ToastUtils.showSuccessToasty(ChangPhoneActivity.this, "修改成功");

                finish();
            }

            @Override
            public void onError(String msg) {
                ToastUtils.showErrorToasty(ChangPhoneActivity.this, msg);
            }
        });
    }

    private void http_code() {
        // The phone is URL-encoded because it goes into the query string.
        new OkHttpUtil(this).get("http://api.example/app/user/sendMsg?phone=" + Uri.encode(phone), new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                ToastUtils.showSuccessToasty(ChangPhoneActivity.this, "获取成功");
                // Started only after the server accepts the send request. It runs for 60000 ms in
                // 1000 ms steps on the code label.
                new DaoJiShiUtils(60000L, 1000L, changPhoneTvCode).start();
            }

            @Override
            public void onError(String msg) {
                ToastUtils.showErrorToasty(ChangPhoneActivity.this, msg);
            }
        });
    }

}
