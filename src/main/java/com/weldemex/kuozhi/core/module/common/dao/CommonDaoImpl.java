/*
 * Sends the app's shared requests through a CommonAPI that HttpUtils builds afresh on each call:
 * GETs and form POSTs to any URL, and file uploads. The uploads first pick a base with baseOnApi
 * or baseOnMapiV2, against which the relative paths of uploadFiles and uploadFile resolve, and add
 * the caller's token header. The two image uploads share the multipart body that imageBody builds,
 * and every returned Observable is composed with RxUtils.switch2Main.
 */
package com.weldemex.kuozhi.core.module.common.dao;

import com.google.gson.JsonObject;
import com.weldemex.kuozhi.core.module.common.dao.api.CommonAPI;
import com.weldemex.kuozhi.core.util.RxUtils;
import com.weldemex.kuozhi.core.util.http.HttpUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import rx.Observable;

public class CommonDaoImpl implements ICommonDao {

    @Override
    public Observable<ResponseBody> requestUrl(String url) {
        return HttpUtils.getInstance().createApi(CommonAPI.class).requestUrl(url).compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<String> requestUrlToString(String url) {
        return HttpUtils.getInstance().createApi(CommonAPI.class).requestUrl(url)
                .map(body -> {
                    try {
                        // string() reads the whole body into memory and closes it, so the raw
                        // ResponseBody cannot be read again downstream.
                        return body.string();
                    } catch (IOException e) {
                        // The lambda cannot throw the checked IOException, so it is wrapped and
                        // reaches subscribers through onError.
                        throw new RuntimeException(e);
                    }
                })
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<ResponseBody> requestUrl(String url, Map<String, String> requestData) {
        // An empty map adds no extra headers, so the call becomes the plain form POST below.
        return requestUrl(url, requestData, new HashMap<>());
    }

    @Override
    public Observable<ResponseBody> requestUrl(String url, Map<String, String> requestData, Map<String, String> headers) {
        return HttpUtils.getInstance().createApi(CommonAPI.class).requestUrl(url, requestData, headers)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<JsonObject> uploadImage_v3(String token, File file) {
        return HttpUtils.getInstance().baseOnApi().addTokenHeader(token).createApi(CommonAPI.class)
                .uploadFiles(imageBody(file)).compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<HashMap<String, String>> uploadImage(File file, String token) {
        return HttpUtils.getInstance().baseOnMapiV2().addTokenHeader(token).createApi(CommonAPI.class)
                .uploadFile(imageBody(file)).compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<ResponseBody> uploadQiuniu(String url, RequestBody requestBody, String token) {
        return HttpUtils.getInstance().addTokenHeader(token).createApi(CommonAPI.class)
                .uploadQiuniu(url, requestBody).compose(RxUtils.switch2Main());
    }

    private RequestBody imageBody(File file) {
        return new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file))
                .addFormDataPart("group", "default")
                .build();
    }
}
