/*
 * Network-layer contract that AppDaoImpl delegates to and AppAPIImpl fulfils with Retrofit calls.
 * Its four methods mirror IAppDao one for one, each returning an Observable.
 */
package com.weldemex.kuozhi.module.app.dao.api;

import com.weldemex.kuozhi.bean.app.AppUpdateInfo;
import com.weldemex.kuozhi.bean.app.http.ApiResponse;
import com.weldemex.kuozhi.clean.bean.QiqiuyunSearchSiteResultBean;

import java.util.LinkedHashMap;
import java.util.Map;

import retrofit2.http.Path;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface IAppAPI
{
    Observable<Boolean> mobileRegisterInstalled(Map<String, String> registInfo);

    Observable<AppUpdateInfo> checkUpdate(@Path("code") String code, @QueryMap Map<String, String> updateInfo);

    Observable<ApiResponse<QiqiuyunSearchSiteResultBean>> searchSchools(String name);

    Observable<LinkedHashMap> getRNVersion(@Path("code") String tag);
}
