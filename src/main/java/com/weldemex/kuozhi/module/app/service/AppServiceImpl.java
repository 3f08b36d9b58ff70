/*
 * Service layer that turns caller arguments into the query maps the DAO expects and otherwise
 * passes calls straight to an AppDaoImpl made in the constructor. checkUpdate and both upgrade
 * overloads all end in the same DAO update-check call. They differ only in which map keys they
 * build or accept.
 */
package com.weldemex.kuozhi.module.app.service;

import com.weldemex.kuozhi.bean.app.AppUpdateInfo;
import com.weldemex.kuozhi.bean.app.http.ApiResponse;
import com.weldemex.kuozhi.clean.bean.QiqiuyunSearchSiteResultBean;
import com.weldemex.kuozhi.module.app.dao.AppDaoImpl;
import com.weldemex.kuozhi.module.app.dao.IAppDao;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import rx.Observable;

public class AppServiceImpl implements IAppService
{
    private IAppDao mAppDao;

    public AppServiceImpl()
    {
        mAppDao = new AppDaoImpl();
    }

    @Override
    public Observable<Boolean> mobileRegisterInstalled(Map<String, String> registInfo)
    {
        return mAppDao.mobileRegisterInstalled(registInfo);
    }

    @Override
    public Observable<AppUpdateInfo> checkUpdate(String code, String schoolUrl, String os, String osVersion, String model)
    {
        // Keys here are snake_case, such as school_url and os_version. Every argument becomes a
        // query parameter value, and Retrofit's @QueryMap rejects null values, so callers need to
        // pass non-null strings.
        Map<String, String> updateInfo = new HashMap<>();
        updateInfo.put("school_url", schoolUrl);
        updateInfo.put("os", os);
        updateInfo.put("os_version", osVersion);
        updateInfo.put("model", model);
        return mAppDao.checkUpdate(code, updateInfo);
    }

    @Override
    public Observable<AppUpdateInfo> upgrade(String type,
                                             String version,
                                             String versionCode,
                                             String downloadSource,
                                             String clientOs,
                                             String clientOsVersion,
                                             String clientUuid,
                                             String schoolName,
                                             String schoolUrl)
    {
        // Keys here are camelCase, unlike checkUpdate, and type fills the {code} path segment. For
        // type "x" the request path is version/x-android, carrying these eight entries as query
        // parameters.
        Map<String, String> updateInfo = new HashMap<>();
        updateInfo.put("version", version);
        updateInfo.put("versionCode", versionCode);
        updateInfo.put("downloadSource", downloadSource);
        updateInfo.put("clientOs", clientOs);
        updateInfo.put("clientOsVersion", clientOsVersion);
        updateInfo.put("clientUuid", clientUuid);
        updateInfo.put("schoolName", schoolName);
        updateInfo.put("schoolUrl", schoolUrl);

        return mAppDao.checkUpdate(type, updateInfo);
    }

    @Override
    public Observable<AppUpdateInfo> upgrade(String type,
                                             Map<String, String> upgradeInfo)
    {
        // upgradeInfo is passed through untouched, so its keys and values become the query
        // parameters exactly as the caller built them.
        return mAppDao.checkUpdate(type, upgradeInfo);
    }

    @Override
    public Observable<ApiResponse<QiqiuyunSearchSiteResultBean>> searchSchools(String name)
    {
        return mAppDao.searchSchools(name);
    }

    @Override
    public Observable<LinkedHashMap> getRNVersion(String tag)
    {
        return mAppDao.getRNVersion(tag);
    }
}
