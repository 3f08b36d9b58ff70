/*
 * Contract for school-site data in two styles. Observable-returning calls cover banners, channels,
 * discover data, articles, tokens, site and system info, suggestions, device registration and H5
 * versions. Plain methods save or read the current school, its history, the API token, the
 * discover cache and splash images. Several calls come in a plain and a _v3 form that differ in
 * result type, such as Boolean versus JsonObject for sendSuggestion and registDevice.
 */
package com.weldemex.kuozhi.module.school.dao;

import android.content.Context;

import com.weldemex.kuozhi.bean.app.AppChannel;
import com.weldemex.kuozhi.bean.app.AppH5MetaBean;
import com.weldemex.kuozhi.bean.school.School;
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

public interface ISchoolDao
{
    Observable<List<SchoolBanner>> getBanner();
    Observable<List<AppChannel>> getAppChannels();
    Observable<ResponseBody> getDiscoverData();

    Observable<List<ArticleCategory>> getArticleCategories();

    /**
     * categoryId selects the category, while start and limit bound the page of articles requested.
     */
    Observable<List<Article>> getArticles(int categoryId, int start, int limit);

    Observable<SchoolToken> getSchoolToken(String url);

    Observable<SchoolToken> getSchoolToken_v3(String url);

    Observable<SchoolBean> getSchoolSite_v3(String url);

    Observable<SystemInfo> getSystemInfo(String url);

    Observable<ResponseBody> getSiteInfo(String url);

    Observable<Boolean> sendSuggestion(String title, String body, String contact);

    Observable<JsonObject> sendSuggestion_v3(String title, String body, String contact);

    /**
     * Takes a whole School, whereas updateSchoolHistory below takes only a String.
     */
    void saveSchoolHistory(School schoolBean);

    void saveApiToken(Context context, String token);

    void saveSchool(Context context, School school);

    School getDefaultSchool(Context context);

    void updateSchoolHistory(String school);

    Observable<Boolean> registDevice(Map<String, String> params);

    Observable<JsonObject> registDevice_v3(Map<String, String> params);

    String getSchoolHost();

    Observable<AppH5MetaBean> getH5Version(String host, String version);

    Observable<AppH5MetaBean> getH5Version_v3(String version);

    List<Map<String, Object>> loadEnterSchool(Context context);

    /**
     * Carries discover data as a plain String, unlike getDiscoverData, which yields a raw
     * ResponseBody that must be read into text before it can be passed here.
     */
    void saveDiscoverDataToCache(String data);

    String getDiscoverDataToCache();

    /**
     * Takes a Context, as do saveSplash, saveApiToken, saveSchool, getDefaultSchool and
     * loadEnterSchool. The other plain storage methods take none.
     */
    boolean isSplashExist(Context context, String splashUrl);

    void saveSplash(Context context, String splashUrl);
}
