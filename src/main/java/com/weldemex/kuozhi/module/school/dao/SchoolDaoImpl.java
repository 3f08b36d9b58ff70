/*
 * Splits ISchoolDao between two delegates created in the constructor. Every Observable-returning
 * method goes to a SchoolAPIImpl, and every other method, including getSchoolHost, goes to a
 * SchoolSharedPrefImpl. Nothing is cached or transformed here. Arguments and results pass through
 * unchanged, so threading, error and null behaviour all come from the delegates.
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
import com.weldemex.kuozhi.module.school.dao.api.ISchoolAPI;
import com.weldemex.kuozhi.module.school.dao.api.SchoolAPIImpl;
import com.weldemex.kuozhi.module.school.dao.file.ISchoolSharedPref;
import com.weldemex.kuozhi.module.school.dao.file.SchoolSharedPrefImpl;
import com.weldemex.kuozhi.core.bean.school.Article;
import com.weldemex.kuozhi.core.bean.school.ArticleCategory;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.Observable;

public class SchoolDaoImpl implements ISchoolDao{

    ISchoolAPI siteApi;
    /**
     * Receives every non-Observable call, so the school, token, history, discover cache and splash
     * reads and writes made through one SchoolDaoImpl all share this single instance.
     */
    ISchoolSharedPref siteSp;


    /**
     * Both delegates are created eagerly, so each SchoolDaoImpl owns a separate pair. The Context
     * that some storage calls need is passed per call instead of being held here.
     */
    public SchoolDaoImpl() {
        siteApi = new SchoolAPIImpl();
        siteSp = new SchoolSharedPrefImpl();
    }

    @Override
    public Observable<List<SchoolBanner>> getBanner() {
        return siteApi.getBanner();
    }

    @Override
    public Observable<List<AppChannel>> getAppChannels() {
        return siteApi.getAppChannels();
    }

    @Override
    public Observable<ResponseBody> getDiscoverData() {
        // Returns the raw ResponseBody, so the caller parses it. An OkHttp body can be consumed
        // only once, so read it into a String before handing it to saveDiscoverDataToCache.
        return siteApi.getDiscoverData();
    }

    @Override
    public Observable<List<ArticleCategory>> getArticleCategories() {
        return siteApi.getArticleCategories();
    }

    @Override
    public Observable<List<Article>> getArticles(int categoryId, int start, int limit) {
        return siteApi.getArticles(categoryId, start, limit);
    }

    @Override
    public Observable<SchoolToken> getSchoolToken(String url) {
        return siteApi.getSchoolToken(url);
    }

    @Override
    public Observable<SchoolToken> getSchoolToken_v3(String url) {
        return siteApi.getSchoolToken_v3(url);
    }

    @Override
    public Observable<SystemInfo> getSystemInfo(String url) {
        return siteApi.getSystemInfo(url);
    }

    @Override
    public Observable<ResponseBody> getSiteInfo(String url) {
        // Returns an unparsed ResponseBody, while getSystemInfo and getSchoolSite_v3 decode their
        // responses into typed beans.
        return siteApi.getSiteInfo(url);
    }

    @Override
    public Observable<SchoolBean> getSchoolSite_v3(String url) {
        return siteApi.getSchoolSite_v3(url);
    }

    @Override
    public Observable<Boolean> sendSuggestion(String title, String body, String contact) {
        return siteApi.sendSuggestion(title, body, contact);
    }

    @Override
    public Observable<JsonObject> sendSuggestion_v3(String title, String body, String contact) {
        return siteApi.sendSuggestion_v3(title, body, contact);
    }

    @Override
    public void saveSchoolHistory(School schoolBean) {
        siteSp.saveSchoolHistory(schoolBean);
    }

    @Override
    public void saveApiToken(Context context, String token) {
        siteSp.saveApiToken(context, token);
    }

    @Override
    public String getSchoolHost() {
        // Served by the storage delegate rather than siteApi, so no request is made through this
        // class to get the host.
        return siteSp.getSchoolHost();
    }

    @Override
    public void saveSchool(Context context, School school) {
        siteSp.saveSchool(context, school);
    }

    @Override
    public School getDefaultSchool(Context context) {
        return siteSp.getDefaultSchool(context);
    }

    @Override
    public void updateSchoolHistory(String school) {
        siteSp.updateSchoolHistory(school);
    }

    @Override
    public Observable<Boolean> registDevice(Map<String, String> params) {
        // registDevice_v3 below takes the same params map but reports a JsonObject instead of a
        // Boolean.
        return siteApi.registDevice(params);
    }

    @Override
    public Observable<JsonObject> registDevice_v3(Map<String, String> params) {
        return siteApi.registDevice_v3(params);
    }

    @Override
    public Observable<AppH5MetaBean> getH5Version(String host, String version) {
        // Only this plain variant takes a host; getH5Version_v3 passes just the version.
        return siteApi.getH5Version(host, version);
    }

    @Override
    public Observable<AppH5MetaBean> getH5Version_v3(String version) {
        return siteApi.getH5Version_v3(version);
    }

    @Override
    public List<Map<String, Object>> loadEnterSchool(Context context) {
        return siteSp.loadEnterSchool(context);
    }

    @Override
    public void saveDiscoverDataToCache(String data) {
        siteSp.saveDiscoverDataToCache(data);
    }

    @Override
    public String getDiscoverDataToCache() {
        return siteSp.getDiscoverDataToCache();
    }

    @Override
    public boolean isSplashExist(Context context, String splashUrl) {
        // Returns a plain boolean synchronously, so it can be checked before saveSplash without
        // subscribing to anything.
        return siteSp.isSplashExist(context, splashUrl);
    }

    @Override
    public void saveSplash(Context context, String splashUrl) {
        siteSp.saveSplash(context, splashUrl);
    }
}
