/*
 * Declares shared network calls: URL requests with optional form data and headers, a URL fetch as
 * a String, image upload returning a string map, and a request-body upload to a given URL.
 */
package com.weldemex.kuozhi.clean.biz.service.common;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import rx.Observable;

public interface ICommonService {

    Observable<ResponseBody> requestUrl(String url);

    Observable<ResponseBody> requestUrl(String url, Map<String, String> requestData);

    Observable<ResponseBody> requestUrl(String url, Map<String, String> requestData, Map<String, String> headers);

    Observable<HashMap<String,String>> uploadImage(File file, String token);

    Observable<ResponseBody> uploadQiuniu(String uploadUrl, RequestBody body, String token);

    Observable<String> requestUrlToString(String url);
}
