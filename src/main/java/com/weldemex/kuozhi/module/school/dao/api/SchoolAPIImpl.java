/*
 * Implements ISchoolAPI by building a new Retrofit proxy of SchoolAPI for each call and composing
 * RxUtils.switch2Main onto its result. Four private builders pick the base. mapiV2() and api() use
 * HttpUtils' preset bases and add the app token. mapiV2(host) and api(host) point at host +
 * /mapi_v2/ or host + /api/ and add no token header here. The calls that take a url use the host
 * builders, so they can reach a school other than the one in use.
 */
package com.weldemex.kuozhi.module.school.dao.api;

import com.weldemex.kuozhi.bean.app.AppChannel;
import com.weldemex.kuozhi.bean.app.AppH5MetaBean;
import com.weldemex.kuozhi.bean.school.SchoolBanner;
import com.weldemex.kuozhi.bean.school.SchoolBean;
import com.weldemex.kuozhi.bean.school.SchoolToken;
import com.weldemex.kuozhi.bean.school.SystemInfo;
import com.weldemex.kuozhi.core.bean.school.Article;
import com.weldemex.kuozhi.core.bean.school.ArticleCategory;
import com.weldemex.kuozhi.core.ui.app.WeldemexApp;
import com.weldemex.kuozhi.core.util.RxUtils;
import com.weldemex.kuozhi.core.util.http.HttpUtils;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;
import rx.Observable;

/**
 * Sends each call through HttpUtils: the plain calls to mapi_v2, the _v3 calls to api, both
 * carrying the app's token; results come back on the main thread.
 */
public class SchoolAPIImpl implements ISchoolAPI {

    /**
     * Sends the token under the explicit header name token through the two-argument
     * addTokenHeader; api() below uses the one-argument form.
     */
    private SchoolAPI mapiV2() {
        // WeldemexApp.app.token is read when the call is built, so a token changed later affects
        // only calls built after it.
        return HttpUtils.getInstance().baseOnMapiV2().addTokenHeader("token", WeldemexApp.app.token).createApi(SchoolAPI.class);
    }

    private SchoolAPI api() {
        return HttpUtils.getInstance().baseOnApi().addTokenHeader(WeldemexApp.app.token).createApi(SchoolAPI.class);
    }

    /**
     * The trailing slash matters because SchoolAPI's relative paths resolve against it. The host
     * is joined as given, so a host that already ends in / yields a double slash.
     */
    private SchoolAPI mapiV2(String host) {
        return HttpUtils.getInstance().setUrl(host + "/mapi_v2/").createApi(SchoolAPI.class);
    }

    private SchoolAPI api(String host) {
        return HttpUtils.getInstance().setUrl(host + "/api/").createApi(SchoolAPI.class);
    }

    @Override
    public Observable<List<SchoolBanner>> getBanner() {
        return mapiV2().getBanner().compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<List<AppChannel>> getAppChannels() {
        return mapiV2().getAppChannels().compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<ResponseBody> getDiscoverData() {
        return mapiV2().getDiscoverData().compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<List<ArticleCategory>> getArticleCategories() {
        return mapiV2().getArticleCategories().compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<List<Article>> getArticles(int categoryId, int start, int limit) {
        return mapiV2().getArticles(categoryId, start, limit).compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<SchoolToken> getSchoolToken(String url) {
        // The caller's url picks the school for this token request.
        return mapiV2(url).getSchoolToken().compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<SchoolToken> getSchoolToken_v3(String url) {
        // Same purpose as getSchoolToken, but the request goes through the api base as a POST to
        // tokens.
        return api(url).getSchoolToken_v3().compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<SchoolBean> getSchoolSite_v3(String url) {
        return api(url).getSchoolSite_v3().compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<SystemInfo> getSystemInfo(String url) {
        return mapiV2(url).getSystemInfo().compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<ResponseBody> getSiteInfo(String url) {
        return mapiV2(url).getSiteInfo().compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<Boolean> sendSuggestion(String title, String body, String contact) {
        return mapiV2().sendSuggestion(title, body, contact).compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<JsonObject> sendSuggestion_v3(String title, String body, String contact) {
        // This _v3 call goes to the current api base with the token, not to a caller-given host.
        return api().sendSuggestion_v3(title, body, contact).compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<Boolean> registDevice(Map<String, String> params) {
        return mapiV2().registDevice(params).compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<JsonObject> registDevice_v3(Map<String, String> params) {
        return api().registDevice_v3(params).compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<AppH5MetaBean> getH5Version(String host, String version) {
        // The plain form is built on the given host; getH5Version_v3 below uses the current api
        // base with the token.
        return mapiV2(host).getH5Version(version).compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<AppH5MetaBean> getH5Version_v3(String version) {
        return api().getH5Version_v3(version).compose(RxUtils.switch2Main());
    }
}
