/*
 * Declares the school's remote requests, each giving its result as an Rx Observable. Most purposes
 * come in two forms, a plain method and a _v3 method. Those that take a url or host reach the
 * school named by the caller instead of the one in use.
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
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;
import rx.Observable;

/**
 * The school's remote calls; a url argument is the school's host.
 */
public interface ISchoolAPI {
    Observable<List<SchoolBanner>> getBanner();

    Observable<List<AppChannel>> getAppChannels();

    Observable<ResponseBody> getDiscoverData();

    Observable<List<ArticleCategory>> getArticleCategories();

    /**
     * start is the offset of the first article and limit the page size; for example start 20 with
     * limit 10 asks for the third page of ten.
     */
    Observable<List<Article>> getArticles(int categoryId, int start, int limit);

    Observable<SchoolToken> getSchoolToken(String url);

    Observable<SchoolToken> getSchoolToken_v3(String url);

    Observable<SchoolBean> getSchoolSite_v3(String url);

    Observable<SystemInfo> getSystemInfo(String url);

    Observable<ResponseBody> getSiteInfo(String url);

    Observable<Boolean> sendSuggestion(String title, String body, String contact);

    Observable<JsonObject> sendSuggestion_v3(String title, String body, String contact);

    Observable<Boolean> registDevice(Map<String, String> params);

    Observable<JsonObject> registDevice_v3(Map<String, String> params);

    /**
     * Here the caller names the host, while getH5Version_v3 below takes only the version.
     */
    Observable<AppH5MetaBean> getH5Version(String host, String version);

    Observable<AppH5MetaBean> getH5Version_v3(String version);
}
