/*
 * Contract for app-level operations offered above the DAO: install registration, update checks,
 * school search and a version lookup by tag. All of them are asynchronous through RxJava
 * Observables.
 */
package com.weldemex.kuozhi.module.app.service;

import com.weldemex.kuozhi.bean.app.AppUpdateInfo;
import com.weldemex.kuozhi.bean.app.http.ApiResponse;
import com.weldemex.kuozhi.clean.bean.QiqiuyunSearchSiteResultBean;

import java.util.LinkedHashMap;
import java.util.Map;

import retrofit2.http.Path;

import rx.Observable;

public interface IAppService
{
    Observable<Boolean> mobileRegisterInstalled(Map<String, String> registInfo);

    Observable<AppUpdateInfo> checkUpdate(String code, String schoolUrl, String os, String osVersion, String model);

    /**
     * This nine-argument overload has its query map built from fixed named fields. The
     * two-argument overload below takes a ready map, for callers that need other keys.
     */
    Observable<AppUpdateInfo> upgrade(String type,
                                      String version,
                                      String versionCode,
                                      String downloadSource,
                                      String clientOs,
                                      String clientOsVersion,
                                      String clientUuid,
                                      String schoolName,
                                      String schoolUrl);

    Observable<AppUpdateInfo> upgrade(String type, Map<String, String> upgradeInfo);

    Observable<ApiResponse<QiqiuyunSearchSiteResultBean>> searchSchools(String name);

    Observable<LinkedHashMap> getRNVersion(@Path("code") String code);
}
