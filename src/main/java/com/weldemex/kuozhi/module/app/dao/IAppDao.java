/*
 * Contract the service layer calls for app-level remote work: install registration, update checks,
 * school search and a version map looked up by a string. Each result arrives asynchronously as an
 * RxJava Observable.
 */
package com.weldemex.kuozhi.module.app.dao;

import com.weldemex.kuozhi.bean.app.AppUpdateInfo;
import com.weldemex.kuozhi.bean.app.http.ApiResponse;
import com.weldemex.kuozhi.clean.bean.QiqiuyunSearchSiteResultBean;

import java.util.LinkedHashMap;
import java.util.Map;

import retrofit2.http.Path;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface IAppDao
{
    Observable<Boolean> mobileRegisterInstalled(Map<String, String> registInfo);

    Observable<AppUpdateInfo> checkUpdate(@Path("code") String code, @QueryMap Map<String, String> updateInfo);

    Observable<ApiResponse<QiqiuyunSearchSiteResultBean>> searchSchools(String name);

    Observable<LinkedHashMap> getRNVersion(@Path("code") String code);
}
