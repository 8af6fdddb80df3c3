/*
 * Runs a QR scanner and routes each decoded text by its content. Text containing "agentInfo" is
 * parsed as a JSON array whose first object's id, flag and agentInfo are posted with the stored
 * user id, and the server's result message is shown. Text containing "zhiqinLibrary" asks the user
 * to authorize a login and, if accepted, posts the stored phone number. An http or https URL on
 * the news host opens in VideoWebviewActivity, and anything else shows an unsupported-code toast.
 * The camera starts in onStart and stops in onStop, so scanning runs only while the activity is
 * visible.
 */
package com.project.education.wisdom.ui.politics;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.project.education.wisdom.R;
import com.project.education.wisdom.ui.commonality.BaseActivity;
import com.project.education.wisdom.ui.commonality.VideoWebviewActivity;
import com.project.education.wisdom.utils.DefaultShared;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.utils.ToastUtils;

import es.dmoral.toasty.Toasty;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 扫码界面
 */

public class ScanActivity extends BaseActivity implements QRCodeView.Delegate {

    private TextView tv_title;

    @BindView(R.id.zxingview)
    ZXingView mZXingView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        tv_title = findViewById(R.id.title_context);
        tv_title.setText("扫一扫");

        // Registers this activity to receive scan results and camera errors from the view.
        mZXingView.setDelegate(this);
    }

    @Override
    protected void onStart() {
        super.onStart();

        mZXingView.startCamera(); // 打开后置摄像头开始预览，但是并未开始识别
        mZXingView.startSpotAndShowRect(); // 显示扫描框，并开始识别
    }

    @Override
    protected void onStop() {
        mZXingView.stopCamera(); // 关闭摄像头预览，并且隐藏扫描框
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mZXingView.onDestroy(); // 销毁二维码扫描控件
        super.onDestroy();
    }

    /**
     * 扫码完成后的回调
     *
     * @param result
     */
    @Override
    public void onScanQRCodeSuccess(String result) {
        Log.e("扫描结果", "===================================="+result);
        // Vibrates before any branch runs, so every decoded code gives feedback, supported or not.
        vibrate();
        // The checks run in order, so text containing both markers takes the agentInfo branch.
        if (result.contains("agentInfo")) {
            try {
                // A JSONException from parsing, or from a missing id, flag or agentInfo key, lands
                // in the catch below and shows the unsupported-code toast without sending
                // anything.
                JSONArray jsonArray = new JSONArray(result);
                JSONObject jsonObject = jsonArray.getJSONObject(0);
                String id = jsonObject.getString("id");
                Log.e("扫描结果id", "===================================="+id);
                String flag = jsonObject.getString("flag");
                String agentInfo = jsonObject.getString("agentInfo");
                // An empty id skips the request without any toast.
                if (!id.equals("")) {
                    String userId = DefaultShared.getStringValue(ScanActivity.this, "id", "");
                    Map<String, Object> map = new HashMap<>();
                    map.put("userInfo.id", userId);
                    map.put("id", id);
                    map.put("flag", flag);
                    map.put("agentInfo", agentInfo);

                    new OkHttpUtil(ScanActivity.this).post("http://news.learning.example/app/vipQr/updateQrCodeInfoVip", map, new OkHttpUtil.HttpCallback() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(String data) throws JSONException {
                            Log.e("onSuccess", "===================================="+data);
                            // A body of exactly "-1" shows nothing; any other body must be a JSON
                            // object with a "result" string, which becomes the toast text.
                            if (!"-1".equals(data)) {
                                JSONObject json = new JSONObject(data);
                                String jsonResult = json.getString("result");
                                Toasty.success(ScanActivity.this, jsonResult,Toast.LENGTH_LONG, false).show();
                            }
                        }

                        @Override
                        public void onError(String msg) {

                        }
                    });
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Toasty.error(ScanActivity.this, "抱歉，扫一扫功能仅支持晨光数字出版有限公司旗下产品", Toast.LENGTH_LONG, false).show();
            }
        } else if (result.contains("zhiqinLibrary")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("晨光提示您:");
            builder.setMessage("一台设备正在请求用您的账号登录，是否授权");
            builder.setPositiveButton("授权登录", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // 确定
                    Map<String, Object> map = new HashMap<>();
                    // Sends the phone number stored under "phone", or an empty string when none is
                    // stored; the reply is ignored.
                    String phone = DefaultShared.getStringValue(ScanActivity.this, "phone", "");
                    map.put("phone", phone);
                    new OkHttpUtil(ScanActivity.this).post("http://pad.learning.example/app/user/saomaLoginInfo", map, new OkHttpUtil.HttpCallback() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(String data) throws JSONException {

                        }

                        @Override
                        public void onError(String msg) {

                        }
                    });
                }
            });
            builder.setNegativeButton("取消授权", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            builder.show();
        } else {
            if (isNewsUrl(result)) {
                Intent intent = new Intent(this, VideoWebviewActivity.class);
                intent.putExtra("url", result);
                startActivity(intent);
            } else {
                Toasty.error(this, "抱歉，扫一扫功能仅支持晨光数字出版有限公司旗下产品", Toast.LENGTH_LONG, false).show();
            }
        }
    }

    private boolean isNewsUrl(String url) {
        // Uri.parse does not validate; for text with no scheme getScheme returns null, and
        // equalsIgnoreCase(null) is false, so such text is rejected.
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        String host = uri.getHost();
        // The host must match exactly, ignoring case, so subdomains of the news host do not pass.
        return ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
                && "news.learning.example".equalsIgnoreCase(host);
    }

    /**
     * 摄像头环境亮度发生变化
     *
     * @param isDark 是否变暗
     */
    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {

    }

    /**
     * 处理打开相机出错
     */
    @Override
    public void onScanQRCodeOpenCameraError() {
        ToastUtils.showErrorToasty(this, "打开相机出错");
    }


    /**
     * 震动
     */
    private void vibrate() {
        // Vibrates for 200 ms as a signal that a code was read.
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }
}
