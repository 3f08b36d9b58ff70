/*
 * Retrofit description of the school endpoints. The paths have no leading slash, so Retrofit
 * resolves them under the base url's last segment: School/getSchoolBanner under H/mapi_v2/ gives
 * H/mapi_v2/School/getSchoolBanner. GET methods send their arguments as query parameters, and the
 * form-encoded POSTs send theirs as body fields.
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
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Field;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The school's endpoints; the base (mapi_v2 or api) is chosen by SchoolAPIImpl.
 */
public interface SchoolAPI {

    @GET("School/getSchoolBanner")
    Observable<List<SchoolBanner>> getBanner();

    @GET("School/getAppChannels")
    Observable<List<AppChannel>> getAppChannels();

    @GET("School/getDiscoverColumns")
    Observable<ResponseBody> getDiscoverData();

    @GET("School/getArticleCategories")
    Observable<List<ArticleCategory>> getArticleCategories();

    /**
     * The three ints become query parameters, for example categoryId=5&start=0&limit=10.
     */
    @GET("School/getArticles")
    Observable<List<Article>> getArticles(@Query("categoryId") int categoryId, @Query("start") int start, @Query("limit") int limit);

    @GET("School/getSchoolApiToken")
    Observable<SchoolToken> getSchoolToken();

    /**
     * This POST sends no parameters of its own; anything else comes from the base url and headers
     * the builder sets.
     */
    @POST("tokens")
    Observable<SchoolToken> getSchoolToken_v3();

    @GET("settings/site")
    Observable<SchoolBean> getSchoolSite_v3();

    @GET("School/getSystemInfo")
    Observable<SystemInfo> getSystemInfo();

    @GET("School/getSchoolSite")
    Observable<ResponseBody> getSiteInfo();

    /**
     * Retrofit requires FormUrlEncoded for Field parameters; the Java parameter body goes out
     * under the form name content.
     */
    @FormUrlEncoded
    @POST("School/suggestionLog")
    Observable<Boolean> sendSuggestion(@Field("title") String title, @Field("content") String body, @Field("contact") String contact);

    @FormUrlEncoded
    @POST("feedbacks")
    Observable<JsonObject> sendSuggestion_v3(@Field("title") String title, @Field("content") String body, @Field("contact") String contact);

    /**
     * Each map entry becomes one form field, and Retrofit rejects a null key or value in a
     * FieldMap.
     */
    @FormUrlEncoded
    @POST("School/registDevice")
    Observable<Boolean> registDevice(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("devices")
    Observable<JsonObject> registDevice_v3(@FieldMap Map<String, String> params);

    /**
     * Only version is sent; which school answers depends on the base url.
     */
    @GET("School/getH5Version")
    Observable<AppH5MetaBean> getH5Version(@Query("version") String version);

    @GET("h5_versions")
    Observable<AppH5MetaBean> getH5Version_v3(@Query("version") String version);
}
