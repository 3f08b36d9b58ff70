package com.weldemex.assessment.ui.assessment;

import com.weldemex.assessment.bean.AssessmentBean;
import com.weldemex.assessment.bean.AssessmentDataBean;

/**
 * Joins the record's report and last response to the assessment's questions, then hands the
 * assessment, record, scene, response and sections to the screen, sections last.
 */
public class AssessmentPresenter implements AssessmentContract.Presenter {

    private final AssessmentContract.View mView;

    public AssessmentPresenter(AssessmentContract.View view) {
        mView = view;
    }

    @Override
    public void setStartAnswerData(AssessmentDataBean assessmentDataBean) {
        if (assessmentDataBean == null) {
            return;
        }
        AssessmentBean assessment = assessmentDataBean.getAssessment();
        assessment.setAnswerReportAnAssessmentResponse(assessmentDataBean.getAnswerScene(),
                assessmentDataBean.getAnswerReport(), assessmentDataBean.getAssessmentResponse());
        mView.setAssessment(assessment);
        mView.setAnswerRecordAndAnswerScene(assessmentDataBean.getAnswerRecord(), assessmentDataBean.getAnswerScene());
        mView.setLastAssessmentResponse(assessmentDataBean.getAssessmentResponse());
        mView.setAssessmentSections(assessment.getSections());
    }
}
