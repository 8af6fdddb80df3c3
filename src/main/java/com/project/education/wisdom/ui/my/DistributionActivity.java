/*
 * Shows how many friends the current user has invited and the points they earned. It also lets the
 * user share an invitation link to WeChat Moments, WeChat or QQ through the Umeng share SDK. The
 * stored user id is read first, and it then drives both the invitation-summary request and the
 * shared link. Each finished share reports to shareListener, which asks the server to add points.
 * onActivityResult forwards results to UMShareAPI so that listener is reached.
 */
package com.project.education.wisdom.ui.my;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.project.education.wisdom.R;
import com.project.education.wisdom.utils.DefaultShared;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.utils.StatusBarCompat;
import com.project.education.wisdom.utils.StringUtil;
import com.project.education.wisdom.utils.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import es.dmoral.toasty.Toasty;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DistributionActivity extends AppCompatActivity {

    @BindView(R.id.invite_ll_back)
    LinearLayout inviteLlBack;
    @BindView(R.id.invite_tv_num)
    TextView inviteTvNum;
    @BindView(R.id.invite_img_wxpyq)
    ImageView inviteImgWxpyq;
    @BindView(R.id.invite_img_wx)
    ImageView inviteImgWx;
    @BindView(R.id.invite_img_qq)
    ImageView inviteImgQq;
    /**
     * Both start empty. userId is filled from shared preferences in initView, and refereeNumber is
     * filled from the findByReferee response.
     */
    private String userId = "", refereeNumber = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distribution);
        // Binding must happen before initData, because initData's callback writes into
        // inviteTvNum.
        ButterKnife.bind(this);
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorWhite));
        // initView has to run before initData, because initData builds its URL from userId. In the
        // other order the query would carry an empty id.
        initView();
        initData();
    }

    /**
     * Fetches the invitation summary for userId and fills the counter text. It runs again after a
     * successful http_activate to refresh the numbers.
     */
    private void initData() {
        new OkHttpUtil(this).get("http://app.example/app/user/findByReferee?userId=" + userId, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                JSONObject json = new JSONObject(data);
                // Expects a result object with userIntegral, userNumber and refereeNumber. A
                // missing key makes getString throw JSONException out of the callback.
                JSONObject json_result = json.getJSONObject("result");
                String userIntegral = json_result.getString("userIntegral");
                String userNumber = json_result.getString("userNumber");
                refereeNumber = json_result.getString("refereeNumber");
                // For example, userNumber 3 and userIntegral 30 produce text saying 3 friends were
                // invited and 30 points were earned.
                inviteTvNum.setText("已成功邀请" + userNumber + "位好友   获得" + userIntegral + "积分");
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    private void initView() {
        userId = DefaultShared.getStringValue(this, "id", "");
    }

    /**
     * The three share cases build the same link, title, description and PNG thumbnail, and differ
     * only in the target SHARE_MEDIA platform. The back area just closes the screen.
     */
    @OnClick({R.id.invite_img_qq, R.id.invite_img_wx, R.id.invite_img_wxpyq, R.id.invite_ll_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.invite_ll_back:
                finish();
                break;
            case R.id.invite_img_wxpyq:
                // The link carries userId, so with no stored id the link ends in userId= with no
                // value.
                web = new UMWeb("http://app.example/html/share.html?userId=" + userId);
                web.setTitle("邀请有奖");//标题
                web.setDescription("邀请您使用示例学习，书能通天，学无止境!");//描述
                UMImage umImagewxpyq = new UMImage(DistributionActivity.this, R.mipmap.appicon_share4);
                umImagewxpyq.compressFormat = Bitmap.CompressFormat.PNG;
                web.setThumb(umImagewxpyq);  //缩略图
                // Completion, failure and cancellation of this share all arrive at shareListener.
                new ShareAction(DistributionActivity.this).withMedia(web).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(shareListener).share();
                break;
            case R.id.invite_img_wx:
                web = new UMWeb("http://app.example/html/share.html?userId=" + userId);
                web.setTitle("邀请有奖");//标题
                web.setDescription("邀请您使用示例学习，书能通天，学无止境!");//描述
                UMImage umImagewx = new UMImage(DistributionActivity.this, R.mipmap.appicon_share4);
                umImagewx.compressFormat = Bitmap.CompressFormat.PNG;
                web.setThumb(umImagewx);  //缩略图
                new ShareAction(DistributionActivity.this).withMedia(web).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(shareListener).share();
                break;
            case R.id.invite_img_qq:
                web = new UMWeb("http://app.example/html/share.html?userId=" + userId);
                web.setTitle("邀请有奖");//标题
                web.setDescription("邀请您使用示例学习，书能通天，学无止境!");//描述
                UMImage umImageqq = new UMImage(DistributionActivity.this, R.mipmap.appicon_share4);
                umImageqq.compressFormat = Bitmap.CompressFormat.PNG;
                web.setThumb(umImageqq);  //缩略图
                new ShareAction(DistributionActivity.this).withMedia(web).setPlatform(SHARE_MEDIA.QQ).setCallback(shareListener).share();
                break;
        }
    }

    /**
     * Holds the most recent share payload; each share click replaces it before sharing.
     */
    private UMWeb web;

    /**
     * Links the current user to the given referrer code by posting id and refereeNumber. On
     * success it shows a success toast and reloads the summary through initData, so the new count
     * appears.
     */
    private void http_activate(String code) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", userId);
        map.put("refereeNumber", code);
        new OkHttpUtil(this).post("http://app.example/app/user/refereeUser", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) {
                ToastUtils.showSuccessToasty(DistributionActivity.this, "激活成功");
                initData();
            }

            @Override
            public void onError(String msg) {
            }
        });
    }


    /**
     * Created together with the activity, so it already exists when a share click passes it to
     * setCallback.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            // Points are requested only when a user id is stored. With an empty id, a successful
            // share sends nothing to the server.
            if (!StringUtil.isNull(userId)) {
                new OkHttpUtil(DistributionActivity.this).get("http://app.example/app/userIntegralOrderInfo/addIntegralOrderInfo?id=" + userId, new OkHttpUtil.HttpCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String data) {

                    }

                    @Override
                    public void onError(String msg) {

                    }
                });

            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            // The throwable message is shown to the user and also logged; String.valueOf keeps the
            // log call from receiving null.
            Toasty.error(DistributionActivity.this, throwable.getMessage(), Toast.LENGTH_LONG, false).show();
            Log.e("分享失败", String.valueOf(throwable.getMessage()));
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Log.e("分享失败", "===============");
            // Cancellation is reported through the success-style toast helper.
            ToastUtils.showSuccessToasty(DistributionActivity.this, "分享取消");
        }
    };

    //自行添加在activity或者fragment中回调到umen的Sharelistener界面
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results from the sharing app back to the Umeng SDK, which is how shareListener
        // learns the share outcome.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
