package com.project.education.wisdom.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * App update check: asks the server for the newest version (its name and download link). When that
 * differs from the running version, a dialog offers it and its button hands the link to the
 * system (ACTION_VIEW) to download; otherwise a toast tells the user the app is current.
 */
public class UpdateManager {

    private final Context mContext;

    public UpdateManager(Context context) {
        mContext = context;
    }

    /**
     * @param versionName the running version (may be null when the package is not found)
     */
    public void checkUpdate(final String versionName) {
        new OkHttpUtil(mContext).get("http://api.example/app/version/latest", new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String data) throws JSONException {
                JSONObject newest = new JSONObject(data).getJSONObject("result");
                final String url = newest.getString("downloadUrl");
                if (newest.getString("versionName").equals(versionName)) { // the server holds the newest
                    ToastUtils.showSuccessToasty(mContext, "当前已是最新版本");
                    return;
                }
                new AlertDialog.Builder(mContext)
                        .setTitle("发现新版本")
                        .setMessage("新版本 V" + newest.getString("versionName") + "，是否下载更新？")
                        .setPositiveButton("下载", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
            }

            @Override
            public void onError(String msg) {
            }
        });
    }
}
