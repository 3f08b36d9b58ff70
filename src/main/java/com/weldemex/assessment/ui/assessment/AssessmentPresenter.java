package com.weldemex.assessment.ui.assessment;

import com.weldemex.assessment.bean.AssessmentBean;
import com.weldemex.assessment.bean.AssessmentDataBean;
import com.weldemex.itemcard.bean.TestType;

/**
 * Joins the record's report and last response to the assessment's questions, then hands the assessment, record, scene, report, response and sections to the
 * screen, sections last. Given a kind of test, the assessment is marked with it.
 */
public class AssessmentPresenter implements AssessmentContract.Presenter {

    private final AssessmentContract.View mView;
    private TestType mTestType;

    public AssessmentPresenter(AssessmentContract.View view) {
        mView = view;
    }

    public AssessmentPresenter(AssessmentContract.View view, TestType testType) {
        this(view);
        mTestType = testType;
    }

    @Override
    public void setStartAnswerData(AssessmentDataBean assessmentDataBean) {
        if (assessmentDataBean == null) {
            return;
        }
        AssessmentBean assessment = assessmentDataBean.getAssessment();
        if (mTestType != null) {
            assessment.setTestType(mTestType);
        }
        assessment.setAnswerReportAnAssessmentResponse(assessmentDataBean.getAnswerScene(),
                assessmentDataBean.getAnswerReport(), assessmentDataBean.getAssessmentResponse());
        mView.setAssessment(assessment);
        mView.setAnswerRecordAndAnswerScene(assessmentDataBean.getAnswerRecord(), assessmentDataBean.getAnswerScene());
        mView.setAnswerReport(assessmentDataBean.getAnswerReport());
        mView.setLastAssessmentResponse(assessmentDataBean.getAssessmentResponse());
        mView.setAssessmentSections(assessment.getSections());
    }
}
