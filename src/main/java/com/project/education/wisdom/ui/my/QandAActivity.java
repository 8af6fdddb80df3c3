/*
 * Shows the quiz-reward screen, whose only actions are going back and sharing a web page through
 * the Umeng share panel. onCreate binds the views, styles the status bar and reads the stored user
 * id before initView wires the two click handlers. The share click opens a panel limited to the
 * WEIXIN and WEIXIN_CIRCLE targets and hands the outcome to shareListener. After a successful
 * share, and only when a user id is stored, a GET request reports the share to the server with
 * that id, and its reply is ignored.
 */
package com.project.education.wisdom.ui.my;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.project.education.wisdom.R;
import com.project.education.wisdom.utils.DefaultShared;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.utils.StatusBarUtils;
import com.project.education.wisdom.utils.StringUtil;
import com.project.education.wisdom.utils.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * 答题有奖
 */
public class QandAActivity extends AppCompatActivity {

    @BindView(R.id.qanda_title_left)
    LinearLayout backRelative; //返回
    @BindView(R.id.qanda_title_share)
    ImageView shareIv; //分享
    /**
     * Filled from the "webType" intent extra in onCreate; it becomes null when the starting intent
     * has no such extra.
     */
    private String webType = ""; //类型
    /**
     * Stays empty when no "id" is stored, which makes onResult skip the server report.
     */
    private String userId = ""; //用户ID

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_q_and_a);
        ButterKnife.bind(this);
        StatusBarUtils.setStatusBarTranslucent(this);
        StatusBarUtils.StatusBarLightMode(this);
        StatusBarUtils.setStatusBarTextColor(this);
        webType = getIntent().getStringExtra("webType") ;
        userId = DefaultShared.getStringValue(this, "id", "");
        initView();
    }

    @SuppressLint("JavascriptInterface")
    private void initView() {

        shareIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Uri.encode leaves every character in the allow list untouched, so the scheme,
                // slashes, query mark and key=value pairs keep their meaning while any other
                // character would be percent-encoded.
                UMWeb web = new UMWeb(Uri.encode("https://hd.example/quiz/load.html?style=85", ":/-![].,%?&="));
                web.setTitle("答题有奖");//标题
                web.setDescription("明远科技");//描述
                UMImage umImagewxpyq = new UMImage(QandAActivity.this, R.mipmap.appicon_share4);
                umImagewxpyq.compressFormat = Bitmap.CompressFormat.PNG;// 压缩格式设置
                web.setThumb(umImagewxpyq);  //缩略图
                // open only shows the chooser; the share outcome arrives later through
                // shareListener, not as a return value.
                new ShareAction(QandAActivity.this)
                        .withMedia(web)
                        .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(shareListener).open();
            }
        });

        backRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 分享回调函数
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            //分享开始的回调
        }
        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtils.showSuccessToasty(QandAActivity.this, "分享成功");
            // With no stored user id the share is only toasted, never reported to the server.
            if (!StringUtil.isNull(userId)) {
                // All three callbacks are empty, so neither success nor failure of this report is
                // shown to the user.
                new OkHttpUtil(QandAActivity.this).get("http://app.example/app/userIntegralOrderInfo/addIntegralOrderInfo?id=" + userId, new OkHttpUtil.HttpCallback() {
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
            // String.valueOf turns a null message into the text "null" instead of passing null to
            // Log.e.
            Log.e("分享失败", String.valueOf(t.getMessage()));

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Log.e("分享取消", "===============");
            ToastUtils.showSuccessToasty(QandAActivity.this, "分享取消");
        }
    };
}
