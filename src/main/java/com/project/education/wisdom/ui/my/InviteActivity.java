/*
 * Shows the user's weekly invite results and their own referral code, lets them share an invite
 * link, and lets them activate someone else's code. onCreate reads the stored user id, then
 * initData fetches the stats and stores refereeNumber for the labels and for sharing. Each share
 * button builds a UMWeb link whose description carries refereeNumber and shares it through
 * ShareAction, with shareListener reporting errors and cancellations. Activation posts the typed
 * code and reloads the stats on success. onActivityResult forwards results to UMShareAPI so the
 * share flow can complete.
 */
package com.project.education.wisdom.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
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
import com.project.education.wisdom.utils.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import es.dmoral.toasty.Toasty;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class InviteActivity extends AppCompatActivity {

    @BindView(R.id.invite_tv_num)
    TextView inviteTvNum;
    @BindView(R.id.invite_et_code)
    EditText inviteEtCode;
    @BindView(R.id.invite_tv_code)
    TextView inviteTvCode;
    @BindView(R.id.invite_img_qq)
    ImageView inviteImgQq;
    @BindView(R.id.invite_img_wx)
    ImageView inviteImgWx;
    @BindView(R.id.invite_img_wxpyq)
    ImageView inviteImgWxpyq;
    @BindView(R.id.invite_fl_xl)
    FrameLayout inviteFlXl;
    @BindView(R.id.invite_ll_back)
    LinearLayout inviteLlBack;
    @BindView(R.id.invite_tv_activate)
    TextView inviteTvActivate;
    /**
     * Set from DefaultShared in initView before initData uses it in the request URL; a fresh
     * instance starts with an empty id.
     */
    private String userId="";
    /**
     * Keeps its initial value until the stats response arrives, so a share tapped earlier has no
     * code in its description.
     */
    private String refereeNumber="";
    /**
     * Rebuilt on every share tap and only read inside that same tap's ShareAction.
     */
    private UMWeb web;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actvity_invite);
        ButterKnife.bind(this);
        StatusBarCompat.setStatusBarColor(this,ContextCompat.getColor(this,R.color.colorWhite));
        initView();
        initData();
    }

    private void initData() {
        //获取本周信息
        new OkHttpUtil(this).get("http://app.example/app/user/findByReferee?userId="+userId, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                JSONObject json_data=new JSONObject(data);
                // getJSONObject and getString throw JSONException when result or any of its three
                // keys is missing, so no labels are updated.
                JSONObject json_result=json_data.getJSONObject("result");
                String userIntegral=json_result.getString("userIntegral");
                String userNumber=json_result.getString("userNumber");

                // Kept in a field because the share handlers read it long after this callback
                // returns.
                refereeNumber=json_result.getString("refereeNumber");

                // For example, userNumber "3" and userIntegral "30" produce 本周已成功邀请3位好友   获得30积分.
                inviteTvNum.setText("本周已成功邀请"+userNumber+"位好友   获得"+userIntegral+"积分");
                inviteTvCode.setText("分享我的邀请码【"+refereeNumber+"】");

            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    private void initView() {
        userId= DefaultShared.getStringValue(this,"id","");
    }

    /**
     * A single handler dispatches by view id; the four share cases differ only in their
     * SHARE_MEDIA target: WEIXIN, WEIXIN_CIRCLE, SINA or QQ.
     */
    @OnClick({R.id.invite_ll_back, R.id.invite_tv_activate, R.id.invite_img_wx, R.id.invite_img_wxpyq, R.id.invite_img_qq, R.id.invite_fl_xl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.invite_ll_back:
                finish();
                break;
            case R.id.invite_img_wx://微信
                web = new UMWeb("http://app.example/app/zqDownLoad");//连接地址
                web.setTitle("邀请有奖");//标题
                web.setDescription("您的邀请码是" + refereeNumber);//描述
                new ShareAction(InviteActivity.this)
                        .withMedia(web)
                        .setPlatform(SHARE_MEDIA.WEIXIN)
                        .setCallback(shareListener)
                        .share();

                break;
            case R.id.invite_img_wxpyq://微信朋友圈
                web = new UMWeb("http://app.example/app/zqDownLoad");//连接地址
                web.setTitle("邀请有奖");//标题
                web.setDescription("您的邀请码是" + refereeNumber);//描述
                new ShareAction(InviteActivity.this)
                        .withMedia(web)
                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(shareListener)
                        .share();
                break;
            case R.id.invite_fl_xl://微博
                web = new UMWeb("http://app.example/app/zqDownLoad");//连接地址
                web.setTitle("邀请有奖");//标题
                web.setDescription("您的邀请码是" + refereeNumber);//描述
                new ShareAction(InviteActivity.this)
                        .withMedia(web)
                        .setPlatform(SHARE_MEDIA.SINA)
                        .setCallback(shareListener)
                        .share();
                break;
            case R.id.invite_img_qq://qq
                web = new UMWeb("http://app.example/app/zqDownLoad");//连接地址
                web.setTitle("邀请有奖");//标题
                web.setDescription("您的邀请码是" + refereeNumber);//描述
                new ShareAction(InviteActivity.this)
                        .withMedia(web)
                        .setPlatform(SHARE_MEDIA.QQ)
                        .setCallback(shareListener)
                        .share();
                break;
            case R.id.invite_tv_activate://激活
                // Trimmed first, so input made only of spaces counts as empty and no request is
                // sent.
                String code=inviteEtCode.getText().toString().trim();
                if (TextUtils.isEmpty(code)){
                    ToastUtils.showErrorToasty(this,"激活码不能为空");
                }else {
                    http_activate(code);
                }

                break;
        }
    }

    private void http_activate(String code) {
        Map<String, Object> map=new HashMap<>();
        map.put("id",userId);
        map.put("refereeNumber",code);
        new OkHttpUtil(this).post("http://app.example/app/user/refereeUser",map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                ToastUtils.showSuccessToasty(InviteActivity.this,"激活成功");
                // Clears the field only on success; after a failure the typed code stays for
                // correction.
                inviteEtCode.setText("");
                // Reloads the stats so the invite counts and the shown code reflect the
                // activation.
                initData();
            }

            @Override
            public void onError(String msg) {
                ToastUtils.showErrorToasty(InviteActivity.this,"激活失败");
            }
        });
    }

    /**
     * Created when the activity instance is constructed, so it already exists when any share
     * button is tapped.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {

        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toasty.error(InviteActivity.this,t.getMessage(),Toast.LENGTH_LONG,false).show();
            // String.valueOf keeps the log call working when the throwable has no message.
            Log.e("分享失败",String.valueOf(t.getMessage()));
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Log.e("分享失败","===============");
            ToastUtils.showSuccessToasty(InviteActivity.this,"分享取消");
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forward, UMShareAPI does not receive the result returned after the user
        // leaves for the sharing app, so the share callbacks may not fire.
        UMShareAPI.get(InviteActivity.this).onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.invite_fl_xl)
    public void onViewClicked() {
    }
}
