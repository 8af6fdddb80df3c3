/*
 * Three image buttons each share the same link card, built from the stored user id, to a single
 * platform. When no id is stored, they open the login screen instead. The back button finishes the
 * activity. Each share reports to one listener, which sends a GET request with the id after a
 * success and shows toasts on error or cancel. onActivityResult forwards every result to the share
 * SDK.
 */
package com.project.education.wisdom.ui.my;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.project.education.wisdom.R;
import com.project.education.wisdom.ui.commonality.LoginActivity;
import com.project.education.wisdom.utils.DefaultShared;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.utils.StatusBarUtils;
import com.project.education.wisdom.utils.StringUtil;
import com.project.education.wisdom.utils.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import es.dmoral.toasty.Toasty;

public class Distribution2Activity extends AppCompatActivity {

    @BindView(R.id.invite_ll_back)
    LinearLayout inviteLlBack;
    @BindView(R.id.invite_img_qq)
    ImageView inviteImgQq;
    @BindView(R.id.invite_img_wx)
    ImageView inviteImgWx;
    @BindView(R.id.invite_img_wxpyq)
    ImageView inviteImgWxpyq;

    /**
     * Read only once, in initData from onCreate. A login made elsewhere is seen here only when the
     * activity is created again.
     */
    private String userId = "";
    /**
     * Replaced on each share click, so only the card from the latest click is kept.
     */
    private UMWeb web;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distribution2);
        // The bind must follow setContentView so the click handler and fields are wired to the
        // inflated layout.
        ButterKnife.bind(this);
        StatusBarUtils.setStatusBarTranslucent(this);
        StatusBarUtils.StatusBarLightMode(this);
        StatusBarUtils.setStatusBarTextColor(this);
        initData();
    }

    private void initData() {
        userId = DefaultShared.getStringValue(this, "id", "");
    }

    /**
     * A single handler serves four ids. The binding wires each of those views to this method, and
     * the switch below dispatches on the clicked view's id.
     */
    @OnClick({R.id.invite_img_qq, R.id.invite_img_wx, R.id.invite_img_wxpyq, R.id.invite_ll_back})
    public void onViewClicked(View view) {
        // Assigned only on the login branches. The share branches and the back button never use
        // it.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.invite_img_qq://qq
                // The three share cases build the same card and differ only in the target
                // platform. For example, userId 42 links to share.html?userId=42.
                if (!StringUtil.isNull(userId)) {
                    web = new UMWeb("http://app.example/html/share.html?userId=" + userId);
                    web.setTitle("邀请有奖");//标题
                    web.setDescription("邀请您使用k15智秦学习，书能通天，学无止境!");//描述
                    UMImage umImageqq = new UMImage(this, R.mipmap.appicon_share4);
                    umImageqq.compressFormat = Bitmap.CompressFormat.PNG;//设置压缩格式，默认为jpg，需要PNG图片加上
                    web.setThumb(umImageqq);
                    // share() sends directly to the single platform set here, while open() would
                    // show a panel to choose from.
                    new ShareAction(this)
                            .withMedia(web)//分享内容
                            .setPlatform(SHARE_MEDIA.QQ)
                            .setCallback(shareListener)//回调监听器
                            .share();
                } else {
                    // Tags the intent with key "Where" and value "distribution". This activity is
                    // not finished, so it stays under the login screen on the back stack.
                    intent = new Intent(Distribution2Activity.this, LoginActivity.class);
                    intent.putExtra("Where", "distribution");
                    startActivity(intent);
                }
                break;
            case R.id.invite_img_wx://wx
                if (!StringUtil.isNull(userId)) {
                    web = new UMWeb("http://app.example/html/share.html?userId=" + userId);
                    web.setTitle("邀请有奖");//标题
                    web.setDescription("邀请您使用k15智秦学习，书能通天，学无止境!");//描述
                    UMImage umImagewx = new UMImage(this, R.mipmap.appicon_share4);
                    umImagewx.compressFormat = Bitmap.CompressFormat.PNG;//设置压缩格式，默认为jpg，需要PNG图片加上
                    web.setThumb(umImagewx);
                    new ShareAction(this)
                            .withMedia(web)//分享内容
                            .setPlatform(SHARE_MEDIA.WEIXIN)
                            .setCallback(shareListener)//回调监听器
                            .share();
                } else {
                    intent = new Intent(Distribution2Activity.this, LoginActivity.class);
                    intent.putExtra("Where", "distribution");
                    startActivity(intent);
                }
                break;
            case R.id.invite_img_wxpyq://wxpyq
                if (!StringUtil.isNull(userId)) {
                    web = new UMWeb("http://app.example/html/share.html?userId=" + userId);
                    web.setTitle("邀请有奖");//标题
                    web.setDescription("邀请您使用k15智秦学习，书能通天，学无止境!");//描述
                    UMImage umImagewxpyq = new UMImage(this, R.mipmap.appicon_share4);
                    umImagewxpyq.compressFormat = Bitmap.CompressFormat.PNG;//设置压缩格式，默认为jpg，需要PNG图片加上
                    web.setThumb(umImagewxpyq);
                    new ShareAction(this)
                            .withMedia(web)//分享内容
                            .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                            .setCallback(shareListener)//回调监听器
                            .share();
                } else {
                    intent = new Intent(Distribution2Activity.this, LoginActivity.class);
                    intent.putExtra("Where", "distribution");
                    startActivity(intent);
                }
                break;
            case R.id.invite_ll_back:
                finish();
                break;
        }
    }

    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // The id is checked again here, although the share paths only start when an id is
            // present.
            if (!StringUtil.isNull(userId)) {
                // Neither the response nor any error is handled, so the request's outcome does not
                // change the screen.
                new OkHttpUtil(Distribution2Activity.this).get("http://app.example/app/userIntegralOrderInfo/addIntegralOrderInfo?id=" +
                        userId, new OkHttpUtil.HttpCallback() {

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
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Shows the error's message in a long error toast and also writes it to the log.
            Toasty.error(Distribution2Activity.this, t.getMessage(), Toast.LENGTH_LONG, false).show();
            Log.e("分享失败", String.valueOf(t.getMessage()));
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Log.e("分享失败", "===============");
            ToastUtils.showSuccessToasty(Distribution2Activity.this, "分享取消");
        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the share SDK receives the result of the platform app it launched and can
        // call shareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
