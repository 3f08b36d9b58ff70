/*
 * Defines the data-layer calls for assessments. Each call returns an RxJava Observable and takes
 * the caller's access token as an explicit argument. AssessmentAPIImpl implements it by wrapping
 * the matching AssessmentAPI endpoint, and object arguments such as AssessmentResponseBean and the
 * cancel map become JSON bodies there.
 */
package com.weldemex.kuozhi.core.module.study.assessment.dao.api;

import com.weldemex.assessment.bean.AnswerRecordBean;
import com.weldemex.assessment.bean.AssessmentDataBean;
import com.weldemex.assessment.bean.AssessmentResponseBean;
import com.weldemex.itemcard.bean.Item;
import com.weldemex.itemcard.bean.ItemQuestionFavorite;
import com.weldemex.kuozhi.core.bean.app.http.DataPageResult;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.List;
import java.util.Map;

import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Parameter order is not uniform. saveNote and deleteNote take the token first, while every other
 * method takes it last, so positional calls must follow each signature. cancelQuestionFavorite
 * takes the body fields as a map of strings next to the favorite id, which travels in the path.
 */
public interface IAssessmentAPI {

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
    Observable<AnswerRecordBean> submitAnswer(AssessmentResponseBean bean, String accessToken);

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
    Observable<JsonObject> cancelQuestionFavorite(String questionFavoriteId, Map<String, String> map, String accessToken);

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
