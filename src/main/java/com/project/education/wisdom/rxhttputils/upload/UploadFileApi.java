/*
 * Retrofit service that posts a single multipart file part to a URL given per call and returns the
 * raw response body as an Observable.
 */
package com.project.education.wisdom.rxhttputils.upload;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

/**
 * 上传文件api接口
 */
public interface UploadFileApi {

    @Multipart  //注意这里使用的是  @Multipart
    @POST
    Observable<ResponseBody> uploadImg(@Url String url, @Part MultipartBody.Part file);
}
