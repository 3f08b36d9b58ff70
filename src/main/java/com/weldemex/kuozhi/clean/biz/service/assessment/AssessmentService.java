/*
 * Declares asynchronous assessment-answering operations, each returning an RxJava Observable:
 * start or continue an answer, save, pause or submit a response bean, fetch a report, and upload a
 * file.
 */
package com.weldemex.kuozhi.clean.biz.service.assessment;

import com.weldemex.assessment.bean.AnswerRecordBean;
import com.weldemex.assessment.bean.AssessmentDataBean;
import com.weldemex.assessment.bean.AssessmentResponseBean;
import com.google.gson.JsonObject;

import java.io.File;

import rx.Observable;

public interface AssessmentService {
    /**
     * The implementation names this second parameter compatibleV2 and forwards it unchanged.
     */
    Observable<AssessmentDataBean> startAnswer(int assessmentId, String token);

    Observable<AssessmentDataBean> continueAnswer(int id, String assessmentId);

    Observable<AnswerRecordBean> submitAnswer(AssessmentResponseBean bean, String requestState);

    Observable<AssessmentResponseBean> saveAnswer(AssessmentResponseBean bean, String requestState);

    Observable<AnswerRecordBean> pauseAnswer(AssessmentResponseBean bean, String token);

    Observable<AssessmentDataBean> getAnswerReport(int answerReportId, String token);

    Observable<JsonObject> uploadFiles(File file, String token);
}
