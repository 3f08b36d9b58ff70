/*
 * Declares the contract through which a concrete report screen supplies its data, its custom
 * result view, and its redo, review and analysis actions.
 */
package com.weldemex.assessment.ui.assessment;

import android.view.View;

import com.weldemex.assessment.bean.AnswerRecordStatus;
import com.weldemex.assessment.bean.AnswerReportBean;
import com.weldemex.assessment.bean.AssessmentDataBean;

interface AssessmentReportInterface {
    View customReportResultLayout(AnswerRecordStatus answerRecordStatus, AnswerReportBean answerReportBean);

    void launchRedoAssessment();
    void redirectExerciseReview();
    void showAssessmentAnalysisBtn(boolean visible);
    void launchShowAssessmentResult(AssessmentDataBean assessmentDataBean);
    void setStartAnswerData(AssessmentDataBean assessmentDataBean);
    void initAssessmentData();
}
