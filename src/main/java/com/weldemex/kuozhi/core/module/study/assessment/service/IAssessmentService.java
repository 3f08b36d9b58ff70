/*
 * Contract that callers use to work through an assessment: start or continue an answer record,
 * save, pause or submit it, read its report, upload files, and manage question favorites and
 * notes. Every call returns an RxJava Observable and takes the access token explicitly.
 * AssessmentServiceImpl fulfils it by delegating to the dao layer and shaping only the
 * favorite-cancel request.
 */
package com.weldemex.kuozhi.core.module.study.assessment.service;

import com.weldemex.assessment.bean.AnswerRecordBean;
import com.weldemex.assessment.bean.AssessmentDataBean;
import com.weldemex.assessment.bean.AssessmentResponseBean;
import com.weldemex.itemcard.bean.Item;
import com.weldemex.itemcard.bean.ItemQuestion;
import com.weldemex.itemcard.bean.ItemQuestionFavorite;
import com.weldemex.kuozhi.core.bean.app.http.DataPageResult;
import com.weldemex.kuozhi.core.bean.study.tasks.testpaper.TestFavoriteQuestion;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.List;

import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Unlike IAssessmentAPI, cancelling a favorite is overloaded on three question models instead of
 * taking a map. Callers pass whichever object they hold, and the implementation derives
 * question_id, target_type, target_id and the favorite id from it. saveNote and deleteNote take
 * the token first, and the other methods take it last. Nothing is sent until the returned
 * Observable is subscribed.
 */
public interface IAssessmentService {

    /**
     * 开始类考试接口
     */
    Observable<AssessmentDataBean> startAnswer(int taskId, String accessToken);

    /**
     * 继续类考试接口
     */
    Observable<AssessmentDataBean> continueAnswer(int answerRecordId, String accessToken);

    /**
     * 提交考试接口
     */
    Observable<AnswerRecordBean> submitAnswer(AssessmentResponseBean assessmentResponseBean, String accessToken);

    /**
     * 暂存试卷接口
     */
    Observable<AssessmentResponseBean> saveAnswer(AssessmentResponseBean bean, String accessToken);

    /**
     * 暂停答题
     */
    Observable<AnswerRecordBean> pauseAnswer(AssessmentResponseBean bean, String accessToken);

    /**
     * 获取考试结果
     */
    Observable<AssessmentDataBean> getAnswerReport(int answerRecordId, String accessToken);

    /**
     * 上传文件
     */
    Observable<JsonObject> uploadFiles(File file, String accessToken);

    /**
     * 个人收藏题目列表
     */
    Observable<DataPageResult<ItemQuestionFavorite>> findMyQuestionFavorites(
            int offset,
            int limit,
            String accessToken
    );

    /**
     * 保存题目收藏
     */
    @FormUrlEncoded
    @POST("me/question_favorite")
    Observable<ItemQuestionFavorite> saveQuestionFavorite(String targetType, int targetId, int questionId, String accessToken);

    /**
     * 取消题目收藏
     */
    Observable<JsonObject> cancelQuestionFavorite(ItemQuestion question, String accessToken);

    /**
     * 取消题目收藏
     */
    Observable<JsonObject> cancelQuestionFavorite(ItemQuestionFavorite questionFavorite, String accessToken);

    /**
     * 取消题目收藏
     */
    Observable<JsonObject> cancelQuestionFavorite(TestFavoriteQuestion favoriteQuestion, String accessToken);

    /**
     * 试卷中的题
     */
    Observable<Item> getItemsByItemId(String itemId, String accessToken);

    /**
     * 根据试卷id获取试卷收藏题列表
     */
    Observable<List<ItemQuestionFavorite>> getAssessmentQuestionFavoritesByAssessmentId(String assessmentId, String accessToken);

    /**
     * 添加题目笔记
     */
    Observable<Boolean> saveNote(String accessToken, int questionId, String note);

    /**
     * 删除题目笔记
     */
    Observable<Boolean> deleteNote(String accessToken, int questionId);
}
