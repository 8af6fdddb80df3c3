/*
 * Records one view of an item by sending its id and browse type as query parameters in a GET
 * request; the reply is only logged, and errors are ignored.
 */
package com.project.education.wisdom.utils;

import android.content.Context;
import android.util.Log;

import org.json.JSONException;

public class StatisticsUtils {
    public static void addBrowseNumber(Context context, String id, String type) {
        new OkHttpUtil(context).get("http://api.wisdom-edu.example/app/information/addBrowseNumber" + "?id=" + id
                + "&browseType=" + type, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                Log.e("添加浏览量", "============" + data);
            }

            @Override
            public void onError(String msg) {

            }
        });
    }
}
