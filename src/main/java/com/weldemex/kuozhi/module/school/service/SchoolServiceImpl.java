/*
 * Passes the school requests and the discover cache straight to a SchoolDaoImpl it creates for
 * itself and adds nothing. The policy agreement flag bypasses the dao: it is kept in MMKV's
 * default instance under one key.
 */
package com.weldemex.kuozhi.module.school.service;

import com.weldemex.kuozhi.core.bean.school.Article;
import com.weldemex.kuozhi.core.bean.school.ArticleCategory;
import com.weldemex.kuozhi.bean.school.SchoolToken;
import com.weldemex.kuozhi.module.school.dao.ISchoolDao;
import com.weldemex.kuozhi.module.school.dao.SchoolDaoImpl;

import com.tencent.mmkv.MMKV;

import okhttp3.ResponseBody;
import java.util.List;

import rx.Observable;

/**
 * The school's service, over the school dao.
 */
public class SchoolServiceImpl implements ISchoolService {

    private static final String AGREE_POLICY = "agree_policy";

    private final ISchoolDao mSchoolDao = new SchoolDaoImpl();

    @Override
    public Observable<SchoolToken> getSchoolToken(String host) {
        return mSchoolDao.getSchoolToken(host);
    }

    @Override
    public Observable<ResponseBody> getDiscoverData() {
        return mSchoolDao.getDiscoverData();
    }

    @Override
    public Observable<List<ArticleCategory>> getArticleCategories() {
        return mSchoolDao.getArticleCategories();
    }

    @Override
    public Observable<List<Article>> getArticles(int categoryId, int start, int limit) {
        return mSchoolDao.getArticles(categoryId, start, limit);
    }

    @Override
    public void saveDiscoverDataToCache(String data) {
        mSchoolDao.saveDiscoverDataToCache(data);
    }

    @Override
    public String getDiscoverDataToCache() {
        return mSchoolDao.getDiscoverDataToCache();
    }

    @Override
    public boolean isAgreeShowPolicy() {
        // Defaults to false, so a fresh install or cleared storage counts as not agreed.
        return MMKV.defaultMMKV().decodeBool(AGREE_POLICY, false);
    }

    @Override
    public void setAgreeShowPolicyValue(boolean isAgree) {
        // Written under the same key that isAgreeShowPolicy reads, so the next check sees the new
        // value.
        MMKV.defaultMMKV().encode(AGREE_POLICY, isAgree);
    }
}
