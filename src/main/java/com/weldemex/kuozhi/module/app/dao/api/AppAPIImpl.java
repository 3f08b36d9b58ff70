/*
 * Builds every request through the HttpUtils singleton in three steps: create a Retrofit proxy of
 * AppAPI, call the matching endpoint, then compose RxUtils.switch2Main onto the resulting
 * Observable. Only the install-registration and update-check calls first call redirectTo with the
 * app's vendorHost. School search and getRNVersion skip that step.
 */
package com.weldemex.kuozhi.module.app.dao.api;

import com.weldemex.kuozhi.bean.app.AppUpdateInfo;
import com.weldemex.kuozhi.bean.app.http.ApiResponse;
import com.weldemex.kuozhi.clean.bean.QiqiuyunSearchSiteResultBean;
import com.weldemex.kuozhi.core.ui.app.WeldemexApp;
import com.weldemex.kuozhi.core.util.RxUtils;
import com.weldemex.kuozhi.core.util.http.HttpUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import rx.Observable;

public class AppAPIImpl implements IAppAPI
{


    @Override
    public Observable<Boolean> mobileRegisterInstalled(Map<String, String> registInfo)
    {
        return HttpUtils.getInstance()
                .redirectTo(WeldemexApp.app.vendorHost)
                .createApi(AppAPI.class)
                .registerMobileInstalled(registInfo)
                .compose(RxUtils.<Boolean>switch2Main());
    }

    @Override
    public Observable<AppUpdateInfo> checkUpdate(String code, Map<String, String> updateInfo)
    {
        // The proxy is created from the chain after redirectTo, so the redirect is applied before
        // the update-check endpoint is called.
        return HttpUtils.getInstance()
                .redirectTo(WeldemexApp.app.vendorHost)
                .createApi(AppAPI.class)
                .checkUpdate(code, updateInfo)
                .compose(RxUtils.<AppUpdateInfo>switch2Main());
    }

    @Override
    public Observable<ApiResponse<QiqiuyunSearchSiteResultBean>> searchSchools(String name)
    {
        // No redirectTo here: the search URL in AppAPI is absolute, so Retrofit takes the request
        // host from that URL itself.
        return HttpUtils.getInstance()
                .createApi(AppAPI.class)
                .searchSchools(name)
                .compose(RxUtils.<ApiResponse<QiqiuyunSearchSiteResultBean>>switch2Main());
    }

    /**
     * For example, tag "t" requests version/weldemex-rn-t, resolved against HttpUtils' base URL.
     */
    @Override
    public Observable<LinkedHashMap> getRNVersion(String tag)
    {
        return HttpUtils.getInstance()
                .createApi(AppAPI.class)
                .getRNVersion(tag)
                .compose(RxUtils.<LinkedHashMap>switch2Main());
    }
}
