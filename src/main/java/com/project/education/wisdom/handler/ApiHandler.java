/*
 * Sends book section and image requests to the server and turns the JSON replies into typed
 * results for an optional DataCallback. Each public method builds its parameters or query path and
 * calls the static OkHttpUtil client that init creates. It also supplies an adapter that forwards
 * onStart, onSuccess and onError to the caller's callback whenever that callback is not null.
 * Parsed data is always read from the reply's "result" field. init must run before any request,
 * because all requests go through the one shared client.
 */
package com.project.education.wisdom.handler;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.project.education.wisdom.bean.BookImage;
import com.project.education.wisdom.bean.BookSection;
import com.project.education.wisdom.service.APPUrl;
import com.project.education.wisdom.ui.WisdomApplication;
import com.project.education.wisdom.utils.AppLog;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiHandler {
    /**
     * Reply body that marks a failed lookup. listBookImageInfo and findBookCatalogInfo compare the
     * whole body against it and pass it to onError instead of parsing.
     */
    private static final String INVALID_DATA = "-1";

    @SuppressLint("StaticFieldLeak")
    private static OkHttpUtil mHttpClient;

    /**
     * Caller-side result handler. Only onSuccess must be implemented, since onStart and onError
     * default to doing nothing.
     */
    public abstract static class DataCallback<T> {
        public void onStart() {
        }

        public abstract void onSuccess(T data);

        public void onError(String msg) {
        }
    }

    public static void init(Context appContext) {
        mHttpClient= new OkHttpUtil(appContext);
    }

    /**
     * 根据bookInfoId获取包含sectionId、sectionName的List（根据InfoId获取所有的章节）
     * @param bookInfoId
     * @param pageIndex
     * @param pageSize
     * @param callback
     */
    public static void listBookCatalogInfo(String bookInfoId, final int pageIndex, int pageSize, @Nullable final DataCallback<List<BookSection>> callback) {
        AppLog.debug(ApiHandler.class, "开始请求章节列表，bookInfo.id: %s", bookInfoId);
        // Form fields posted to the endpoint; the page values go in as Integer objects, which the
        // Object-valued map allows.
        Map<String, Object> map=new HashMap<>();

        map.put("bookInfo.id", bookInfoId);
        map.put("pageIndex", pageIndex);
        map.put("pageSize", pageSize);
        mHttpClient.post(APPUrl.URL +"readClass/listBookCatalogInfo",map,new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
                if (callback!=null){
                    callback.onStart();
                }
            }
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject jsonObject=new JSONObject(data);
                    // getJSONArray throws if "result" is missing or is not an array; the catch
                    // below reports that as an error.
                    JSONArray jsonArray = jsonObject.getJSONArray("result");
                    List<BookSection> sections = BookSection.parseList(jsonArray);
                    if (callback!=null){
                        callback.onSuccess(sections);
                    }
                } catch (JSONException e) {
                    // Calls this adapter's own onError, so the parser message reaches the caller's
                    // callback like any network error.
                    onError(e.getMessage());
                }
            }
            @Override
            public void onError(String msg) {
                if (callback!=null){
                    callback.onError(msg);
                }
            }
        });

    }


    /**
     * 获取指定章节内所有图片
     * @param sectionId 章节id
     * @param callback 回调
     */

    public static void listBookImageInfo(String sectionId, int pageSize, @Nullable final DataCallback<List<BookImage>> callback) {
        AppLog.debug(ApiHandler.class, "开始请求章节内所有图片，sectionId: %s", sectionId);
        Map<String, Object> map=new HashMap<>();
        map.put("bookCatalogInfo.id", sectionId);
        // The page index is fixed at 1, so only the first pageSize images of the section are
        // requested.
        map.put("pageIndex", 1);
        map.put("pageSize", pageSize);
        mHttpClient.post(APPUrl.URL +"readClass/listBookImageInfo",map,new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
                if (callback!=null){
                    callback.onStart();
                }
            }
            @Override
            public void onSuccess(String data) {
                // The raw body is checked against the failure marker before any JSON parsing.
                if(!INVALID_DATA.equals(data)){
                    try {
                        JSONObject json_data = new JSONObject(data);
                        JSONArray bookImageInfoArray = json_data.getJSONArray("result");
                        List<BookImage> bookImages = BookImage.parseList(bookImageInfoArray);
                        // An empty list shows a toast and is reported through onError.
                        if (bookImageInfoArray.length() == 0) {
                            ToastUtils.show(WisdomApplication.getAppContext(), "暂无章节");
                            onError("暂无章节");
                            return;
                        }
                        if (callback!=null){
                            callback.onSuccess(bookImages);
                        }
                    } catch (JSONException e) {
                        onError(e.getMessage());
                    }
                }else{
                    // The marker string itself becomes the error message.
                    onError(data);
                }
            }

            @Override
            public void onError(String msg) {
                if (callback!=null){
                    callback.onError(msg);
                }
            }
        });

    }

    /**
     * 返回上一sectionId
     * @param currentSectionId
     * @param callback
     */
    public static void findBookCatalogInfoLast(String currentSectionId, @Nullable DataCallback<String> callback) {
        findBookCatalogInfo(currentSectionId, false, callback);
    }

    /**
     * 返回下一sectionId
     * @param currentSectionId
     * @param callback
     */
    public static void findBookCatalogInfoNext(String currentSectionId, @Nullable DataCallback<String> callback) {
        findBookCatalogInfo(currentSectionId, true, callback);
    }

    /**
     * Shared by the Last and Next helpers. isNext only picks the endpoint suffix, and the callback
     * receives the "id" string from the reply's result object.
     */
    public static void findBookCatalogInfo(String currentSectionId, boolean isNext, @Nullable final DataCallback<String> callback) {
        String pathSuffix = (isNext ? "Next" : "Last");
        // For example, isNext true and id "42" give readClass/findBookCatalogInfoNext?id=42. The
        // id is inserted as is, without URL encoding.
        String path = String.
                format("readClass/findBookCatalogInfo%s?id=%s", pathSuffix, currentSectionId);
        mHttpClient.get(APPUrl.URL +path, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
                if (callback!=null){
                    callback.onStart();
                }
            }
            @Override
            public void onSuccess(String data) throws JSONException {
                if (isValidData(data)) {
                    JSONObject jsonObject=new JSONObject(data);
                    JSONObject result = jsonObject.getJSONObject("result");
                    String sectionId=result.getString("id");
                    if (callback!=null){
                        callback.onSuccess(sectionId);
                    }
                } else {
                    onError(data);
                }
            }

            @Override
            public void onError(String msg) {
                if (callback!=null){
                    callback.onError(msg);
                }
            }

        });
    }

    /**
     * TextUtils.equals accepts null, so a null body counts as valid here rather than throwing.
     */
    private static boolean isValidData(String data) {
        return !TextUtils.equals(data, INVALID_DATA);
    }

}
