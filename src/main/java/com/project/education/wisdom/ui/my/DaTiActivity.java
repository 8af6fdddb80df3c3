/*
 * Hosts a web page in a WebView and passes the stored user id, nickname and photo to it as query
 * parameters. It exposes an object named "Android" that the page's script calls to start a share.
 * One bridge method shares a fixed link card and the other shares a snapshot of the web view; both
 * open the share panel on the main thread and report to the same listener. After a successful
 * share, when an id is stored, the listener calls the page's callBack function with that id and
 * sends a GET request with it. The back key steps back through the web history before it leaves,
 * and the close button asks for confirmation first.
 */
package com.project.education.wisdom.ui.my;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.project.education.wisdom.R;
import com.project.education.wisdom.utils.DefaultShared;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.utils.StringUtil;
import com.project.education.wisdom.utils.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class DaTiActivity extends Activity {

    /**
     * Bound fields are package-private so the binding class in this package can assign them in its
     * constructor.
     */
    @BindView(R.id.title_close)
    TextView closeTv;
    @BindView(R.id.dati_webview)
    WebView daTiWebview;
    @BindView(R.id.dati_parent_linear)
    LinearLayout parentLinear;
    @BindView(R.id.title_context_dati)
    TextView titleContext;
    private TextView tv_title;

    /**
     * These default to the empty string when preferences hold nothing. They are read in onCreate
     * before initView puts them into the page URL.
     */
    private String userId = "";//个人的id
    private String nickName = "";//个人的昵称
    private String photo = "";//个人头像

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on for as long as this activity's window is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_da_ti);
        // The bind must follow setContentView because the views are found in the window's decor
        // view. The title text, initView and the close listener below all use the fields it sets.
        ButterKnife.bind(this);
        userId = DefaultShared.getStringValue(this, "id", "");
        nickName = DefaultShared.getStringValue(this, "nickName", "");
        photo = DefaultShared.getStringValue(this, "photo", "");
        titleContext.setText("趣味答题");
        initView();
        closeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//退出按钮
                AlertDialog.Builder builder = new AlertDialog.Builder(DaTiActivity.this).setTitle("智秦温馨提示").setMessage("确定退出答题吗？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                                dialog.dismiss();
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                final AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the WebView has history, the back key goes back one page and returning true
        // consumes the event. Otherwise the default handling runs and closes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && daTiWebview != null && daTiWebview.canGoBack()) {
            daTiWebview.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @SuppressLint("JavascriptInterface")
    private void initView() {
        daTiWebview.getSettings().setUseWideViewPort(true);// 设置此属性，可任意比例缩放
        daTiWebview.getSettings().setLoadWithOverviewMode(true);// 和setUseWideViewPort(true)一起解决网页自适应问题
        daTiWebview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);// 缩放至屏幕的大小
        // JavaScript must be enabled both for the page to call the bridge methods and for the
        // javascript: URL in onResult to run.
        daTiWebview.getSettings().setJavaScriptEnabled(true);
        //将该java对象映射到js中，JS通过"Android"调用
        daTiWebview.addJavascriptInterface(new AndroidtoJs(this), "Android");
        // Setting a WebViewClient makes navigation stay inside this WebView instead of going to an
        // external browser. The overrides add nothing beyond calling super.
        daTiWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
        // For example, userId 42, nickName Ann and photo p.png give
        // first.html?userId=42&nickName=Ann&photo=p.png. Empty values still send each key with
        // nothing after the '='.
        daTiWebview.loadUrl("http://app.example/html/userAnswer/first.html?userId=" + userId + "&nickName="
                + nickName + "&photo=" + photo);
    }


    /**
     * This is an inner class, so its methods reach the activity's WebView, userId and
     * shareListener directly.
     */
    public class AndroidtoJs {
        Activity activity;

        public AndroidtoJs(Activity activity) {
            this.activity = activity;
        }

        /**
         * 答题页面
         */
        @JavascriptInterface
        public void share() {
            Log.e("share()", "========  userId  ======" + userId);
            // The link card points to a fixed page that does not depend on the user. Only the
            // callback after the share uses the id.
            final UMWeb web = new UMWeb("http://app.example/app/zqDownLoad");
            web.setTitle("K15智秦学习");
            web.setDescription("K15智秦学习app是一款集幼儿、小学、初中、高中、职业高中的课内外读物为一体的读书软件。");
            UMImage umImagewxpyq = new UMImage(DaTiActivity.this, R.mipmap.appicon_share4);
            umImagewxpyq.compressFormat = Bitmap.CompressFormat.PNG;//设置压缩格式，默认为jpg，需要PNG图片加上
            web.setThumb(umImagewxpyq);
            // The page calls in on the bridge's own thread; the share sheet opens on the main thread.
            daTiWebview.post(new Runnable() {
                @Override
                public void run() {
                    new ShareAction(DaTiActivity.this)
                            .withMedia(web)//分享内容
                            .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN_CIRCLE)
                            .setCallback(shareListener)//回调监听器
                            .open();//显示平台列表
                }
            });
        }

        /**
         * 答题页面
         */
        @JavascriptInterface
        public void shareWithImg() {
            // The web view is drawn and the share sheet opened on the main thread.
            daTiWebview.post(new Runnable() {
                @Override
                public void run() {
                    // The bitmap has the WebView's on-screen width and height, so only that
                    // visible area is captured and shared.
                    Bitmap shareBitmap = view2Bitmap(daTiWebview);
                    // The same bitmap serves as both the shared image and its thumbnail.
                    UMImage image = new UMImage(DaTiActivity.this, shareBitmap);
                    UMImage thumb = new UMImage(DaTiActivity.this, shareBitmap);
                    image.compressStyle = UMImage.CompressStyle.SCALE;//大小压缩，默认为大小压缩，适合普通很大的图
                    image.setThumb(thumb);
                    new ShareAction(DaTiActivity.this)
                            .withMedia(image)
                            .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN_CIRCLE)
                            .setCallback(shareListener)//回调监听器
                            .open();//显示平台列表
                }
            });
        }


    }

    /**
     * view转bitmap
     */
    public static Bitmap view2Bitmap(View view) {
        // A null view yields a null bitmap.
        if (view == null) {
            return null;
        }
        // ARGB_8888 uses four bytes per pixel, so a 1080 by 1920 view takes about 8.3 MB.
        Bitmap ret = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(ret);
        Drawable bgDrawable = view.getBackground();
        // The background is painted first so areas the view leaves transparent show it, or show
        // white when there is no background, instead of staying transparent in the image.
        if (bgDrawable != null) {
            bgDrawable.draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        view.draw(canvas);
        return ret;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result on to the share SDK, which receives the outcome of the platform app
        // it opened this way.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is taken out of its parent and emptied before destroy, so it is no longer
        // attached to the window when it is torn down.
        parentLinear.removeView(daTiWebview);
        daTiWebview.removeAllViews();
        daTiWebview.destroy();
    }

    /**
     * Shared by both bridge methods, so a link share and an image share end the same way.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.e("分享成功", "===============");
            ToastUtils.showSuccessToasty(DaTiActivity.this, "分享成功");
            // Both steps run only when an id is stored. Posting to the WebView runs the loadUrl on
            // the main thread, whatever thread this callback arrives on.
            if (!StringUtil.isNull(userId)) {
                daTiWebview.post(new Runnable() {
                    @Override
                    public void run() {
                        // 调用js中的函数
                        daTiWebview.loadUrl("javascript:callBack('" + userId + "')");
                        Log.e("给网页传值", "=== javascript:callback('" + userId + "')");
                    }
                });
                // Nothing is done with the response or with errors, so the request's outcome does
                // not change the screen.
                new OkHttpUtil(DaTiActivity.this).get("http://app.example/app/userIntegralOrderInfo/addIntegralOrderInfo?id=" + userId, new OkHttpUtil.HttpCallback() {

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
            // String.valueOf turns a null message into the text "null" so the log call gets a
            // string.
            Log.e("分享失败", String.valueOf(t.getMessage()));
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Log.e("分享取消", "===============");
            ToastUtils.showSuccessToasty(DaTiActivity.this, "分享取消");
        }
    };

}
