package com.weldemex.kuozhi.core.module.common.dao;

import com.google.gson.JsonObject;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import rx.Observable;

/**
 * The app's common requests: any URL, and file uploads (files for API version 6 and later, the
 * older mapi_v2 upload before it).
 */
public interface ICommonDao {

    Observable<ResponseBody> requestUrl(String url);

    Observable<String> requestUrlToString(String url);

    Observable<ResponseBody> requestUrl(String url, Map<String, String> requestData);

    Observable<ResponseBody> requestUrl(String url, Map<String, String> requestData, Map<String, String> headers);

    Observable<JsonObject> uploadImage_v3(String token, File file);

    Observable<HashMap<String, String>> uploadImage(File file, String token);

    Observable<ResponseBody> uploadQiuniu(String url, RequestBody requestBody, String token);
}
