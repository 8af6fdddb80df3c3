/*
 * Shows one system message: the title and time come straight from the launching intent, while the
 * body comes from a second source. initData posts the signed-in user's id, read from DefaultShared
 * under "id", and scans the returned "result" array for entries whose id equals the one passed in.
 * The matching entry's "text" is rendered into the WebView as HTML. The title and time are set
 * before the request, so they appear even if the request fails or finds no match.
 */
package com.project.education.wisdom.ui.my;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.project.education.wisdom.R;
import com.project.education.wisdom.ui.commonality.BaseActivity;
import com.project.education.wisdom.utils.DefaultShared;
import com.project.education.wisdom.utils.OkHttpUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息详情: MessageActivity hands over the message's id, title and time; the text itself is read
 * from the same message list (findSysMessageListByUserInfo) and shown as HTML.
 */
public class MessageDetailsActivity extends BaseActivity {

    @BindView(R.id.msg_details_tv_title)
    TextView msgDetailsTvTitle;
    @BindView(R.id.msg_details_tv_time)
    TextView msgDetailsTvTime;
    @BindView(R.id.msg_details_webview_content)
    WebView msgDetailsWebviewContent;

    /**
     * Message id from the intent, compared as a string against each entry's "id". If the extra is
     * absent it is null, and equals(null) is false for every entry.
     */
    private String id = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_details);
        ButterKnife.bind(this);
        id = getIntent().getStringExtra("id");
        msgDetailsTvTitle.setText(getIntent().getStringExtra("title"));
        msgDetailsTvTime.setText(getIntent().getStringExtra("time"));
        // Called after ButterKnife.bind, because the callback writes into the bound WebView.
        initData();
    }

    private void initData() {
        Map<String, Object> map = new HashMap<>();
        map.put("userInfo.id", DefaultShared.getStringValue(this, "id", ""));
        new OkHttpUtil(this).post("http://app.example/app/user/findSysMessageListByUserInfo", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String data) throws JSONException {
                // A body of exactly "-1" ends handling here and leaves the WebView blank.
                if ("-1".equals(data)) {
                    return;
                }
                JSONArray array = new JSONObject(data).getJSONArray("result");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject message = array.getJSONObject(i);
                    // The loop does not stop at a match, so with duplicate ids each match is
                    // loaded in turn and the last one stays shown.
                    if (message.getString("id").equals(id)) {
                        // With a null base URL, relative links and images inside the HTML have
                        // nothing to resolve against.
                        msgDetailsWebviewContent.loadDataWithBaseURL(null, message.getString("text"), "text/html", "utf-8", null);
                    }
                }
            }

            @Override
            public void onError(String msg) {
            }
        });
    }
}
