/*
 * Service layer for assessments that forwards most calls unchanged to an IAssessmentDao created in
 * its constructor. Cancelling a favorite is the exception. Three overloads accept an ItemQuestion,
 * an ItemQuestionFavorite or a TestFavoriteQuestion and copy the question id, target type and
 * target id into a string map. They then pass that map and the favorite id to the dao, which sends
 * the map as the request body. The service holds no state beyond its dao.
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
import com.weldemex.kuozhi.core.module.study.assessment.dao.AssessmentDaoImpl;
import com.weldemex.kuozhi.core.module.study.assessment.dao.IAssessmentDao;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class AssessmentServiceImpl implements IAssessmentService {

    /**
     * This field is final and set once per instance, so each service owns its own dao.
     */
    private final IAssessmentDao mAssessmentDao;

    public AssessmentServiceImpl() {
        mAssessmentDao = new AssessmentDaoImpl();
    }

    /**
     * 开始类考试接口
     */
    @Override
    public Observable<AssessmentDataBean> startAnswer(int taskId, String accessToken) {
        // Observables come straight from the dao; this layer adds no mapping or error handling.
        return mAssessmentDao.startAnswer(taskId, accessToken);
    }

    /**
     * 继续类考试接口
     */
    @Override
    public Observable<AssessmentDataBean> continueAnswer(int answerRecordId, String accessToken) {
        return mAssessmentDao.continueAnswer(answerRecordId, accessToken);
    }

    /**
     * 提交考试接口
     */
    @Override
    public Observable<AnswerRecordBean> submitAnswer(AssessmentResponseBean assessmentResponseBean, String accessToken) {
        return mAssessmentDao.submitAnswer(assessmentResponseBean, accessToken);
    }

    /**
     * 暂存试卷接口
     */
    @Override
    public Observable<AssessmentResponseBean> saveAnswer(AssessmentResponseBean bean, String accessToken) {
        return mAssessmentDao.saveAnswer(bean, accessToken);
    }

    /**
     * 暂停答题
     */
    @Override
    public Observable<AnswerRecordBean> pauseAnswer(AssessmentResponseBean bean, String accessToken) {
        return mAssessmentDao.pauseAnswer(bean, accessToken);
    }

    /**
     * 获取考试结果
     */
    @Override
    public Observable<AssessmentDataBean> getAnswerReport(int answerRecordId, String accessToken) {
        return mAssessmentDao.getAnswerReport(answerRecordId, accessToken);
    }

    /**
     * 上传文件
     */
    @Override
    public Observable<JsonObject> uploadFiles(File file, String accessToken) {
        return mAssessmentDao.uploadFiles(file, accessToken);
    }

    /**
     * 个人收藏题目列表
     */
    @Override
    public Observable<DataPageResult<ItemQuestionFavorite>> findMyQuestionFavorites(int offset, int limit, String accessToken) {
        return mAssessmentDao.findMyQuestionFavorites(offset, limit, accessToken);
    }

    /**
     * 保存题目收藏
     */
    @Override
    public Observable<ItemQuestionFavorite> saveQuestionFavorite(String targetType, int targetId, int questionId, String accessToken) {
        return mAssessmentDao.saveQuestionFavorite(targetType, targetId, questionId, accessToken);
    }

    /**
     * 取消题目收藏
     */
    @Override
    public Observable<JsonObject> cancelQuestionFavorite(ItemQuestion question, String accessToken) {
        Map<String, String> map = new HashMap<>();
        ItemQuestionFavorite questionFavorite = question.getQuestionFavorite();
        // A question with no attached favorite gets a new ItemQuestionFavorite so the getters
        // below do not throw. The target fields and favorite id then hold whatever a new instance
        // carries, and the request is still sent.
        if (questionFavorite == null) {
            questionFavorite = new ItemQuestionFavorite();
        }
        // question_id comes from the question itself, not from the favorite, so it is filled even
        // when no favorite was attached.
        map.put("question_id", question.getId());
        map.put("target_type", questionFavorite.getTargetType());
        map.put("target_id", questionFavorite.getTargetId());
        return mAssessmentDao.cancelQuestionFavorite(
                questionFavorite.getQuestionFavoriteId(),
                map,
                accessToken
        );
    }

    /**
     * 取消题目收藏
     */
    @Override
    public Observable<JsonObject> cancelQuestionFavorite(ItemQuestionFavorite questionFavorite, String accessToken) {
        // All four values are read from the favorite record. A null argument throws
        // NullPointerException here, before any request is built.
        Map<String, String> map = new HashMap<>();
        map.put("question_id", questionFavorite.getQuestionId());
        map.put("target_type", questionFavorite.getTargetType());
        map.put("target_id", questionFavorite.getTargetId());
        return mAssessmentDao.cancelQuestionFavorite(
                questionFavorite.getQuestionFavoriteId(),
                map,
                accessToken
        );
    }

    /**
     * 取消题目收藏
     */
    @Override
    public Observable<JsonObject> cancelQuestionFavorite(TestFavoriteQuestion favoriteQuestion, String accessToken) {
        Map<String, String> map = new HashMap<>();
        // Concatenating with "" turns each id into text, so an id of 42 becomes "42", which fits
        // the string map used by the other overloads.
        map.put("question_id", favoriteQuestion.getQuestionId() + "");
        map.put("target_type", favoriteQuestion.getTargetType());
        map.put("target_id", favoriteQuestion.getTargetId() + "");
        // The favorite id is the TestFavoriteQuestion's own id, converted to text the same way.
        return mAssessmentDao.cancelQuestionFavorite(
                favoriteQuestion.getId() + "",
                map,
                accessToken
        );
    }

    /**
     * 试卷中的收藏题
     */
    @Override
    public Observable<Item> getItemsByItemId(String itemId, String accessToken) {
        return mAssessmentDao.getItemsByItemId(itemId, accessToken);
    }

    /**
     * 根据试卷id获取试卷收藏题列表
     */
    @Override
    public Observable<List<ItemQuestionFavorite>> getAssessmentQuestionFavoritesByAssessmentId(String assessmentId, String accessToken) {
        // assessmentId is passed through as a String and ends up as a path segment.
        return mAssessmentDao.getAssessmentQuestionFavoritesByAssessmentId(assessmentId, accessToken);
    }

    /**
     * 添加题目笔记
     */
    @Override
    public Observable<Boolean> saveNote(String accessToken, int questionId, String note) {
        // The token comes first here, matching the dao and API signatures for notes.
        return mAssessmentDao.saveNote(accessToken, questionId, note);
    }

    /**
     * 删除题目笔记
     */
    @Override
    public Observable<Boolean> deleteNote(String accessToken, int questionId) {
        return mAssessmentDao.deleteNote(accessToken, questionId);
    }
}
