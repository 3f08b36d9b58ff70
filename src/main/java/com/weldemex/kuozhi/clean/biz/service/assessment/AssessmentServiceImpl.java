/*
 * Implements AssessmentService as a pass-through: each method hands its arguments unchanged, in
 * the same order, to an AssessmentDao. It returns that DAO's Observable without transforming,
 * caching or scheduling it. The DAO is created in the constructor, so no setup call is needed
 * before use.
 */
package com.weldemex.kuozhi.clean.biz.service.assessment;

import com.weldemex.assessment.bean.AnswerRecordBean;
import com.weldemex.assessment.bean.AssessmentDataBean;
import com.weldemex.assessment.bean.AssessmentResponseBean;
import com.weldemex.kuozhi.clean.biz.dao.assessment.AssessmentDao;
import com.weldemex.kuozhi.clean.biz.dao.assessment.AssessmentDaoImpl;
import com.google.gson.JsonObject;

import java.io.File;

import rx.Observable;

public class AssessmentServiceImpl implements AssessmentService {

    /**
     * The single AssessmentDaoImpl that every method delegates to, created per service instance
     * and never replaced.
     */
    private AssessmentDao mClassroomDao;

    public AssessmentServiceImpl() {
        mClassroomDao=new AssessmentDaoImpl();
    }


    @Override
    public Observable<AssessmentDataBean> startAnswer(int assessmentId, String compatibleV2) {
        return mClassroomDao.startAnswer(assessmentId,compatibleV2);
    }

    @Override
    public Observable<AssessmentDataBean> continueAnswer(int id, String assessmentId) {
        return mClassroomDao.continueAnswer(id,assessmentId);
    }

    @Override
    public Observable<AnswerRecordBean> submitAnswer(AssessmentResponseBean bean, String requestState) {
        return mClassroomDao.submitAnswer(bean,requestState);
    }

    @Override
    public Observable<AssessmentResponseBean> saveAnswer(AssessmentResponseBean bean, String requestState) {
        return mClassroomDao.saveAnswer(bean,requestState);
    }

    @Override
    public Observable<AnswerRecordBean> pauseAnswer(AssessmentResponseBean bean, String token) {
        return mClassroomDao.pauseAnswer(bean,token);
    }

    @Override
    public Observable<AssessmentDataBean> getAnswerReport(int answerReportId, String token) {
        return mClassroomDao.getAnswerReport(answerReportId,token);
    }

    @Override
    public Observable<JsonObject> uploadFiles(File file, String token) {
        return mClassroomDao.uploadFiles(file,token);
    }
}
