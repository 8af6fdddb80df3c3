/*
 * Shows the settings screen: the current cache size with an action to clear it, the app's version
 * name with an action that starts an update check, and a logout button. initView registers the
 * activity with WisdomApplication, gets the UMShareAPI instance and fills the title, cache size
 * and version text. Logout is confirmed in a dialog; confirming clears stored preferences, opens
 * LoginActivity, calls WisdomApplication.clearActivity and, if a WEIXIN authorization exists,
 * removes it through the share SDK. onActivityResult forwards results to that SDK, and
 * authListener only logs the outcome.
 */
package com.project.education.wisdom.ui.my;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.project.education.wisdom.R;
import com.project.education.wisdom.ui.WisdomApplication;
import com.project.education.wisdom.ui.commonality.BaseActivity;
import com.project.education.wisdom.ui.commonality.LoginActivity;
import com.project.education.wisdom.utils.DataCleanManager;
import com.project.education.wisdom.utils.DefaultShared;
import com.project.education.wisdom.utils.ToastUtils;
import com.project.education.wisdom.utils.UpdateManager;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * 系统设置
 * */
public class SettingActivity extends BaseActivity{

    @BindView(R.id.setting_rl_clean)
    RelativeLayout settingRlClean;
    @BindView(R.id.setting_tv_clean)
    TextView settingTvClean;
    @BindView(R.id.setting_rl_version)
    RelativeLayout settingRlVersion;
    @BindView(R.id.setting_tv_version)
    TextView settingTvVersion;
    @BindView(R.id.setting_tv_exit)
    TextView settingTvExit;

    private TextView tv_title;
    /**
     * Set in initView and used by logout and onActivityResult, so both depend on onCreate having
     * run first.
     */
    private UMShareAPI umShareAPI;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        WisdomApplication.addActivity(this);
        umShareAPI = UMShareAPI.get(this);
        // The title view is looked up directly rather than bound by ButterKnife, and must exist in
        // activity_setting.
        tv_title = findViewById(R.id.title_context);
        tv_title.setText("设置");
        // A failure to measure the cache is only logged, leaving the text view with its layout
        // default.
        try {
            settingTvClean.setText(DataCleanManager.getTotalCacheSize(getApplicationContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Prefixes the version name with "V", so a versionName of 1.2.0 shows as V1.2.0.
        settingTvVersion.setText("V" + getVersionName(this));
    }

    // 获取软件版本号
    public static String getVersionName(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * 清理
     */
    private void clean() {
        // Clears first and then measures again, so the label shows what is left; the success toast
        // appears only if that second measurement does not throw.
        DataCleanManager.clearAllCache(getApplicationContext());
        try {
            settingTvClean.setText(DataCleanManager.getTotalCacheSize(getApplicationContext()));
            ToastUtils.showSuccessToasty(this, "清理完成");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.setting_rl_clean, R.id.setting_rl_version, R.id.setting_tv_exit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.setting_rl_clean:
                clean();
                break;
            case R.id.setting_rl_version:
                // 检查版本更新
                new UpdateManager(this).checkUpdate(getVersionName(this));
                break;
            case R.id.setting_tv_exit:
                AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                dialog.setTitle("明远提示您:");
                dialog.setMessage("是否确定退出当前账户");
                dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Stored values are cleared before LoginActivity starts, and the WEIXIN
                        // check runs last, still using this activity as its context after
                        // clearActivity.
                        DefaultShared.clear(SettingActivity.this);
                        Intent intent = new Intent(SettingActivity.this, LoginActivity.class);
                        intent.putExtra("Where", "me");//重新登录
                        startActivity(intent);
                        WisdomApplication.clearActivity();
                        // Revokes only when an authorization is present; the result goes to
                        // authListener, which logs it.
                        boolean isauth = umShareAPI.isAuthorize(SettingActivity.this, SHARE_MEDIA.WEIXIN);
                        if (isauth) {
                            Log.e("取消授权", "=========" + isauth);
                            umShareAPI.deleteOauth(SettingActivity.this, SHARE_MEDIA.WEIXIN, authListener);
                        }

                    }
                });
                dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding lets the share SDK receive results from the screens it opens for
        // authorization.
        umShareAPI.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Each callback only logs, so logout proceeds whether the revocation succeeds, fails or is
     * cancelled.
     */
    UMAuthListener authListener = new UMAuthListener() {
        /**
         * @desc 授权开始的回调
         * @param platform 平台名称
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @desc 授权成功的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         * @param data 用户资料返回
         */
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            Log.e("onComplete", "=======");
        }

        /**
         * @desc 授权失败的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Log.e("onError", "=======" + t.getMessage());
        }

        /**
         * @desc 授权取消的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         */
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Log.e("onCancel", "=======");
        }
    };
}
