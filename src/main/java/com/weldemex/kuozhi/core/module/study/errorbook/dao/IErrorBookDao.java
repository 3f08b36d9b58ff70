/*
 * Declares the error book calls that ErrorBookDaoImpl makes, each taking the user's token last.
 */
package com.weldemex.kuozhi.core.module.study.errorbook.dao;

import com.weldemex.assessment.bean.AnswerRecordBean;
import com.weldemex.assessment.bean.AssessmentDataBean;
import com.weldemex.assessment.bean.AssessmentResponseBean;
import com.weldemex.itemcard.bean.Item;
import com.weldemex.kuozhi.core.bean.app.http.DataPageResult;
import com.weldemex.kuozhi.core.bean.study.errorbook.FilterOption;

import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * The user's error book on the server: the wrong questions of a pool, and exercises on them.
 */
public interface IErrorBookDao {

    /**
     * Returns a page of a pool's wrong questions for one target type, filtered by params.
     */
    Observable<DataPageResult<Item>> getWrongBookDetail(int poolId, String targetType, Map<String, String> params, int offset, int limit, String token);

    Observable<List<FilterOption>> getWrongBookCondition(int poolId, String targetType, String token);

    /**
     * Starts an exercise on the pool and returns its AssessmentDataBean.
     */
    Observable<AssessmentDataBean> startAnswer(int poolId, Map<String, String> params, String token);

    /**
     * Sends the answers of one answer record and returns an AnswerRecordBean.
     */
    Observable<AnswerRecordBean> submitAnswer(int poolId, int answerRecordId, AssessmentResponseBean response, String token);
}
