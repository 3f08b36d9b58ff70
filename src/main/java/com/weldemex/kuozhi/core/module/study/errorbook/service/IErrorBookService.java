/*
 * Declares the error book calls, each answered asynchronously through an rx Observable. None takes
 * a token, so the implementation supplies it.
 */
package com.weldemex.kuozhi.core.module.study.errorbook.service;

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
 * The logged-in user's error book: each pool keeps the questions the user answered wrong.
 */
public interface IErrorBookService {

    /**
     * Returns one page of the pool's items wrapped in DataPageResult, chosen by offset and limit.
     */
    Observable<DataPageResult<Item>> getWrongBookDetail(int poolId, String targetType, Map<String, String> params, int offset, int limit);

    Observable<List<FilterOption>> getWrongBookCondition(int poolId, String targetType);

    Observable<AssessmentDataBean> startAnswer(int poolId, Map<String, String> params);

    /**
     * Takes an answer record id and the response to submit for it, and yields the resulting
     * AnswerRecordBean.
     */
    Observable<AnswerRecordBean> submitAnswer(int poolId, int answerRecordId, AssessmentResponseBean response);
}
