/*
 * Runs the error book requests of ErrorBookAPI. Each method builds the API with the caller's token
 * through api and composes the result with RxUtils.switch2Main. Pool id, target type and filter
 * maps are passed through unchanged.
 */
package com.weldemex.kuozhi.core.module.study.errorbook.dao;

import com.weldemex.assessment.bean.AnswerRecordBean;
import com.weldemex.assessment.bean.AssessmentDataBean;
import com.weldemex.assessment.bean.AssessmentResponseBean;
import com.weldemex.itemcard.bean.Item;
import com.weldemex.kuozhi.core.bean.app.http.DataPageResult;
import com.weldemex.kuozhi.core.bean.study.errorbook.FilterOption;
import com.weldemex.kuozhi.core.module.study.errorbook.dao.api.ErrorBookAPI;
import com.weldemex.kuozhi.core.util.RxUtils;
import com.weldemex.kuozhi.core.util.http.HttpUtils;

import java.util.List;
import java.util.Map;

import rx.Observable;

public class ErrorBookDaoImpl implements IErrorBookDao {

    @Override
    public Observable<DataPageResult<Item>> getWrongBookDetail(int poolId, String targetType, Map<String, String> params, int offset, int limit, String token) {
        // params is added to the query beside targetType, offset and limit.
        return api(token).getWrongBookDetail(poolId, targetType, params, offset, limit).compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<List<FilterOption>> getWrongBookCondition(int poolId, String targetType, String token) {
        return api(token).getWrongBookCondition(poolId, targetType).compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<AssessmentDataBean> startAnswer(int poolId, Map<String, String> params, String token) {
        // The params map goes into the POST's query, not its body.
        return api(token).startAnswer(poolId, params).compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<AnswerRecordBean> submitAnswer(int poolId, int answerRecordId, AssessmentResponseBean response, String token) {
        // The response bean is the request body, and the answer record id goes into the query.
        return api(token).submitAnswer(poolId, answerRecordId, response).compose(RxUtils.switch2Main());
    }

    /**
     * Builds a new ErrorBookAPI on each call, carrying the given token as its header.
     */
    private static ErrorBookAPI api(String token) {
        return HttpUtils.getInstance().addTokenHeader(token).createApi(ErrorBookAPI.class);
    }
}
