/*
 * Retrofit interface that HttpUtils turns into HTTP calls, one endpoint per method, each returning
 * an Observable of the decoded body. The first three methods use absolute URLs, which Retrofit
 * applies as given. The relative path in getRNVersion resolves against the base URL of the
 * Retrofit instance that creates the proxy.
 */
package com.weldemex.kuozhi.module.app.dao.api;

import com.weldemex.kuozhi.bean.app.AppUpdateInfo;
import com.weldemex.kuozhi.bean.app.http.ApiResponse;
import com.weldemex.kuozhi.clean.bean.QiqiuyunSearchSiteResultBean;

import java.util.LinkedHashMap;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface AppAPI
{
    @FormUrlEncoded
    @POST("http://open.vendor.example/mobstat/installed")
    Observable<Boolean> registerMobileInstalled(@FieldMap Map<String, String> registInfo);

    /**
     * The code argument fills the {code} segment, so code "x" requests the path version/x-android,
     * and each updateInfo entry is sent as a query parameter.
     */
    @GET("https://www.vendor.example/version/{code}-android")
    Observable<AppUpdateInfo> checkUpdate(@Path("code") String code, @QueryMap Map<String, String> updateInfo);

    /**
     * With encoded = true Retrofit does not escape name, so the caller must pass it already
     * URL-encoded.
     */
    @GET("https://open.cloud-vendor.example/api/v1/schools")
    Observable<ApiResponse<QiqiuyunSearchSiteResultBean>> searchSchools(@Query(value = "keyword", encoded = true) String name);

    @GET("version/weldemex-rn-{code}")
    Observable<LinkedHashMap> getRNVersion(@Path("code") String code);
}
