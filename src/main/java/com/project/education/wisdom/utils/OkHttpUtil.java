package com.project.education.wisdom.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;

/**
 * Sends the app's HTTP requests through one shared OkHttpClient and hands every answer back on
 * the main thread, because the callbacks touch views.
 * <p>
 * onStart runs before the request goes out. onSuccess gets the body text exactly as the server
 * sent it (several callers compare the whole body with "-1"). onError gets a message when the call
 * fails, when the answer is not 2xx, or when onSuccess throws JSONException.
 * <p>
 * No proxy is set here: the client uses the JVM's default ProxySelector, so the http.proxyHost /
 * http.proxyPort system properties decide where requests go.
 */
public class OkHttpUtil {

    private static final String TAG = "OkHttpUtil";
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType FILE = MediaType.parse("application/octet-stream");

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build();

    /**
     * The callers pass their Context; the requests themselves need none.
     */
    public OkHttpUtil(Context context) {
    }

    public interface HttpCallback {
        void onStart();

        void onSuccess(String data) throws JSONException;

        void onError(String msg);
    }

    public void get(String url, HttpCallback callback) {
        Request.Builder builder = newRequest(url, callback);
        if (builder != null) {
            send(builder.get().build(), callback);
        }
    }

    /**
     * Posts the map as form fields; values are sent with String.valueOf, a null value as "".
     */
    public void post(String url, Map<String, Object> params, HttpCallback callback) {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                Object value = entry.getValue();
                form.add(entry.getKey(), value == null ? "" : String.valueOf(value));
            }
        }
        Request.Builder builder = newRequest(url, callback);
        if (builder != null) {
            send(builder.post(form.build()).build(), callback);
        }
    }

    public void postJson(String url, String json, HttpCallback callback) {
        Request.Builder builder = newRequest(url, callback);
        if (builder != null) {
            send(builder.post(RequestBody.create(JSON, json == null ? "" : json)).build(), callback);
        }
    }

    /**
     * Multipart upload: each path becomes a "files" part carrying the file's name, each param a
     * plain field. A path that is not a readable file is skipped.
     */
    public void FileSend(ArrayList<String> filePaths, Map<String, ?> params, String url, HttpCallback callback) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                Object value = entry.getValue();
                body.addFormDataPart(entry.getKey(), value == null ? "" : String.valueOf(value));
            }
        }
        int parts = params == null ? 0 : params.size();
        if (filePaths != null) {
            for (String path : filePaths) {
                File file = path == null ? null : new File(path);
                if (file == null || !file.isFile()) {
                    Log.w(TAG, "skip upload of missing file " + path);
                    continue;
                }
                body.addFormDataPart("files", file.getName(), RequestBody.create(FILE, file));
                parts++;
            }
        }
        if (parts == 0) {
            // MultipartBody refuses to build without a part.
            body.addFormDataPart("files", "");
        }
        Request.Builder builder = newRequest(url, callback);
        if (builder != null) {
            send(builder.post(body.build()).build(), callback);
        }
    }

    /**
     * Calls onStart, then builds the request for url; a url OkHttp cannot parse goes to onError
     * and gives null.
     */
    private Request.Builder newRequest(String url, final HttpCallback callback) {
        deliver(new Runnable() {
            @Override
            public void run() {
                callback.onStart();
            }
        });
        try {
            return new Request.Builder().url(url);
        } catch (IllegalArgumentException | NullPointerException e) {
            fail(callback, "请求地址无效: " + url);
            return null;
        }
    }

    private void send(final Request request, final HttpCallback callback) {
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.w(TAG, request.method() + " " + request.url() + " failed", e);
                fail(callback, "网络请求失败: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                final String body;
                final int code = response.code();
                try {
                    body = response.body() == null ? "" : response.body().string();
                } catch (IOException e) {
                    fail(callback, "网络请求失败: " + e.getMessage());
                    return;
                } finally {
                    response.close();
                }
                if (!response.isSuccessful()) {
                    Log.w(TAG, request.method() + " " + request.url() + " answered " + code);
                    fail(callback, "服务器错误: " + code);
                    return;
                }
                deliver(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            callback.onSuccess(body);
                        } catch (JSONException e) {
                            Log.w(TAG, "bad answer from " + request.url(), e);
                            callback.onError("数据解析失败: " + e.getMessage());
                        }
                    }
                });
            }
        });
    }

    private void fail(final HttpCallback callback, final String msg) {
        deliver(new Runnable() {
            @Override
            public void run() {
                callback.onError(msg);
            }
        });
    }

    /**
     * Runs at once when already on the main thread (so onStart precedes the request), otherwise
     * posts to it.
     */
    private static void deliver(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            new Handler(Looper.getMainLooper()).post(task);
        }
    }
}
