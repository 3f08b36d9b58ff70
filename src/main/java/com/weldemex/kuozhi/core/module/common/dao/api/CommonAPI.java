/*
 * Declares the Retrofit calls behind CommonDaoImpl: free-URL reads and posts, and uploads to fixed
 * paths.
 */
package com.weldemex.kuozhi.core.module.common.dao.api;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;
import rx.Observable;

/**
 * Requests to any URL the caller gives, and the file uploads.
 */
public interface CommonAPI {

    @GET
    Observable<ResponseBody> requestUrl(@Url String url);

    /**
     * The fields are sent form-encoded as the POST body, and the header map adds one header per
     * entry.
     */
    @FormUrlEncoded
    @POST
    Observable<ResponseBody> requestUrl(@Url String url, @FieldMap Map<String, String> requestData, @HeaderMap Map<String, String> headers);

    @POST("files")
    Observable<JsonObject> uploadFiles(@Body RequestBody file);

    @POST("File/uploadFile")
    Observable<HashMap<String, String>> uploadFile(@Body RequestBody file);

    @POST
    Observable<ResponseBody> uploadQiuniu(@Url String url, @Body RequestBody body);
}
