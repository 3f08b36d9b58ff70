/*
 * Forwards each app-level request unchanged to an IAppAPI created in the constructor. Callers get
 * back exactly the Observable the network layer builds. The class adds no logic and keeps no state
 * beyond that one delegate.
 */
package com.weldemex.kuozhi.module.app.dao;

import com.weldemex.kuozhi.bean.app.AppUpdateInfo;
import com.weldemex.kuozhi.bean.app.http.ApiResponse;
import com.weldemex.kuozhi.clean.bean.QiqiuyunSearchSiteResultBean;
import com.weldemex.kuozhi.module.app.dao.api.AppAPIImpl;
import com.weldemex.kuozhi.module.app.dao.api.IAppAPI;

import java.util.LinkedHashMap;
import java.util.Map;

import rx.Observable;

public class AppDaoImpl implements IAppDao
{

    /**
     * Assigned only in the constructor, so every method on an instance shares the same AppAPIImpl.
     */
    private IAppAPI mAppAPI;

    public AppDaoImpl()
    {
        mAppAPI = new AppAPIImpl();
    }

    @Override
    public Observable<Boolean> mobileRegisterInstalled(Map<String, String> registInfo)
    {
        return mAppAPI.mobileRegisterInstalled(registInfo);
    }

    @Override
    public Observable<AppUpdateInfo> checkUpdate(String code, Map<String, String> updateInfo)
    {
        return mAppAPI.checkUpdate(code, updateInfo);
    }

    @Override
    public Observable<ApiResponse<QiqiuyunSearchSiteResultBean>> searchSchools(String name)
    {
        return mAppAPI.searchSchools(name);
    }

    @Override
    public Observable<LinkedHashMap> getRNVersion(String tag)
    {
        return mAppAPI.getRNVersion(tag);
    }
}
