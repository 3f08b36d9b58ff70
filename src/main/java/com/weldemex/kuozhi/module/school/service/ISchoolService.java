package com.weldemex.kuozhi.module.school.service;

import com.weldemex.kuozhi.core.bean.school.Article;
import com.weldemex.kuozhi.core.bean.school.ArticleCategory;
import com.weldemex.kuozhi.bean.school.SchoolToken;

import okhttp3.ResponseBody;
import java.util.List;

import rx.Observable;

public interface ISchoolService {
    Observable<SchoolToken> getSchoolToken(String host);

    Observable<ResponseBody> getDiscoverData();

    Observable<List<ArticleCategory>> getArticleCategories();

    /**
     * One page of a category's articles: limit articles from the start-th on.
     */
    Observable<List<Article>> getArticles(int categoryId, int start, int limit);

    void saveDiscoverDataToCache(String data);

    String getDiscoverDataToCache();

    /**
     * Whether the user has agreed to the service terms and privacy policy, kept in the settings
     * store.
     */
    boolean isAgreeShowPolicy();

    void setAgreeShowPolicyValue(boolean isAgree);
}
