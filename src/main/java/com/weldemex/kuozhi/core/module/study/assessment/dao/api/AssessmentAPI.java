/*
 * Declares the Retrofit endpoints for answering assessments: starting, continuing, submitting,
 * saving and pausing an answer record, reading its report, uploading files, and managing question
 * favorites and question notes. The paths are relative, so they resolve against the base URL of
 * the Retrofit instance that creates the proxy. Every method returns an RxJava 1 Observable, so
 * that instance needs an RxJava call adapter. AssessmentAPIImpl builds proxies of this interface
 * and wraps each call with the access token and thread switching.
 */
package com.weldemex.kuozhi.core.module.study.assessment.dao.api;

import com.weldemex.assessment.bean.AnswerRecordBean;
import com.weldemex.assessment.bean.AssessmentDataBean;
import com.weldemex.assessment.bean.AssessmentResponseBean;
import com.weldemex.itemcard.bean.Item;
import com.weldemex.itemcard.bean.ItemQuestionFavorite;
import com.weldemex.kuozhi.core.bean.app.http.DataPageResult;
import com.google.gson.JsonObject;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface AssessmentAPI {

    /**
     * 开始类考试接口
     */
    @POST("tasks/{taskId}/start_answer")
    Observable<AssessmentDataBean> startAnswer(@Path("taskId") int taskId);

    /**
     * 继续类考试接口
     */
    @FormUrlEncoded
    @POST("continue_answer")
    Observable<AssessmentDataBean> continueAnswer(@Field("answer_record_id") int answerRecordId);

    /**
     * 提交考试接口
     */
    @POST("submit_answer")
    Observable<AnswerRecordBean> submitAnswer(@Body RequestBody body);

    /**
     * 暂存试卷接口
     */
    @POST("save_answer")
    Observable<AssessmentResponseBean> saveAnswer(@Body RequestBody body);

    /**
     * 暂停答题
     */
    @POST("pause_answer")
    Observable<AnswerRecordBean> pauseAnswer(@Body RequestBody body);

    /**
     * 获取考试结果
     */
    @GET("answer_record/{answer_record_id}")
    Observable<AssessmentDataBean> getAnswerReport(@Path("answer_record_id") int answerRecordId);

    /**
     * 上传文件
     */
    @POST("files")
    Observable<JsonObject> uploadFiles(@Body RequestBody file);

    /**
     * 个人收藏题目列表
     */
    @GET("me/question_favorites")
    @Headers("Cache-Control:1")
    Observable<DataPageResult<ItemQuestionFavorite>> findMyQuestionFavorites(
            @Query("offset") int offset,
            @Query("limit") int limit
    );

    /**
     * 保存题目收藏
     */
    @FormUrlEncoded
    @POST("me/question_favorite")
    Observable<ItemQuestionFavorite> saveQuestionFavorite(
            @Field("target_type") String targetType,
            @Field("target_id") int targetId,
            @Field("question_id") int questionId);

    /**
     * 取消题目收藏
     */
    @HTTP(path = "me/question_favorite/{questionFavoriteId}", method = "DELETE", hasBody = true)
    Observable<JsonObject> cancelQuestionFavorite(
            @Path("questionFavoriteId") String questionFavoriteId,
            @Body RequestBody accessToken);

    /**
     * 试卷中的收藏题
     */
    @GET("items/{itemId}")
    Observable<Item> getItemsByItemId(@Path("itemId") String itemId);

    /**
     * 根据试卷id获取试卷收藏题列表
     */
    @GET("assessments/{assessmentId}/question_favorites")
    Observable<List<ItemQuestionFavorite>> getAssessmentQuestionFavoritesByAssessmentId(@Path("assessmentId") String assessmentId);

    /**
     * 添加题目笔记
     */
    @FormUrlEncoded
    @POST("save_question_note")
    Observable<Boolean> saveNote(@Field("questionId") int questionId,
                                 @Field("note") String note);

    /**
     * 删除题目笔记
     */
    @FormUrlEncoded
    @POST("delete_question_note")
    Observable<Boolean> deleteNote(@Field("questionId") int questionId);
}
