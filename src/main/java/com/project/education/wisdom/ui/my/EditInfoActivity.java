/*
 * Lets the user change one profile field. The caller passes the server field name as the key extra
 * and a prompt as the title extra. The entered text is posted under that key together with the
 * stored user id. On a non-empty result the screen shows a success toast and closes.
 */
package com.project.education.wisdom.ui.my;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.project.education.wisdom.R;
import com.project.education.wisdom.ui.commonality.BaseActivity;
import com.project.education.wisdom.utils.DefaultShared;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EditInfoActivity extends BaseActivity {

    @BindView(R.id.edit_info_et)
    EditText editInfoEt;
    @BindView(R.id.edit_info_btn)
    Button editInfoBtn;
    private TextView tv_title;
    private String key = "", title = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_info);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tv_title = findViewById(R.id.title_context);
        // key becomes the parameter name in the update request, so the caller decides which
        // profile field is changed.
        key = getIntent().getStringExtra("key");
        title = getIntent().getStringExtra("title");
        tv_title.setText("修改信息");
        // The title extra is shown only as the input hint; the header always reads the fixed
        // edit-info label.
        editInfoEt.setHint(title);
    }


    @OnClick(R.id.edit_info_btn)
    public void onViewClicked() {
        String value = editInfoEt.getText().toString();
        // Empty input stops here with an error toast, and no request is sent.
        if (TextUtils.isEmpty(value)) {
            ToastUtils.showErrorToasty(this, "内容不能为空");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("id", DefaultShared.getStringValue(this, "id", ""));
        map.put(key, value);
        new OkHttpUtil(this).post("http://app.example/app/user/updateUserInfo", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                JSONObject json = new JSONObject(data);
                String str = json.getString("result");
                Log.e("修改", "=============" + str);
                // An empty result string leaves the screen open with no message; any other value
                // counts as success.
                if (!str.equals("")) {
                    ToastUtils.showSuccessToasty(EditInfoActivity.this, "修改成功");
                    finish();
                }
            }

            @Override
            public void onError(String msg) {

            }
        });
    }
}
