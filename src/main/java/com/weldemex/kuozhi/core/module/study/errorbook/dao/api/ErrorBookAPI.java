/*
 * Retrofit calls on a question pool's error book: reading its filter choices and its wrong
 * questions, then starting and submitting an exercise on them. Every path is relative to the
 * client's base URL and carries the pool id.
 */
package com.weldemex.kuozhi.core.module.study.errorbook.dao.api;

import com.weldemex.assessment.bean.AnswerRecordBean;
import com.weldemex.assessment.bean.AssessmentDataBean;
import com.weldemex.assessment.bean.AssessmentResponseBean;
import com.weldemex.itemcard.bean.Item;
import com.weldemex.kuozhi.core.bean.app.http.DataPageResult;
import com.weldemex.kuozhi.core.bean.study.errorbook.FilterOption;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import rx.Observable;

/**
 * No header is set here; ErrorBookDaoImpl adds the token header. Each method keeps the pool id in
 * the path, so one interface serves every pool.
 */
public interface ErrorBookAPI {

    /**
     * A page of the pool's wrong questions, as the filter asks.
     */
    @GET("wrong_book/{poolId}/question_show")
    Observable<DataPageResult<Item>> getWrongBookDetail(@Path("poolId") int poolId, @Query("targetType") String targetType,
                                                       @QueryMap Map<String, String> params,
                                                       @Query("offset") int offset, @Query("limit") int limit);

    /**
     * The choices of the pool's filter.
     */
    @GET("wrong_book/{poolId}/condition")
    Observable<List<FilterOption>> getWrongBookCondition(@Path("poolId") int poolId, @Query("targetType") String targetType);

    /**
     * Starts an exercise on the pool's wrong questions that the filter asks for.
     */
    @POST("wrong_book/{poolId}/start_answer")
    Observable<AssessmentDataBean> startAnswer(@Path("poolId") int poolId, @QueryMap Map<String, String> params);

    /**
     * The answers are the request body, serialized by the client's converter, and the record id
     * goes into the query as answer_record_id.
     */
    @POST("wrong_book/{poolId}/submit_answer")
    Observable<AnswerRecordBean> submitAnswer(@Path("poolId") int poolId, @Query("answer_record_id") int answerRecordId,
                                              @Body AssessmentResponseBean response);
}
