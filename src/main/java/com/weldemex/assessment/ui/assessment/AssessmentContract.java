/*
 * Links a screen to the presenter that spreads one loaded assessment over it. The presenter calls
 * the View setters with the sections last, because that call builds the pages and starts the
 * clock. setStartAnswerData exists on both sides: the View's version first checks the data and the
 * record's status, then passes it to the Presenter's version.
 */
package com.weldemex.assessment.ui.assessment;

import com.weldemex.assessment.bean.AnswerRecordBean;
import com.weldemex.assessment.bean.AnswerReportBean;
import com.weldemex.assessment.bean.AnswerSceneBean;
import com.weldemex.assessment.bean.AssessmentBean;
import com.weldemex.assessment.bean.AssessmentDataBean;
import com.weldemex.assessment.bean.AssessmentResponseBean;
import com.weldemex.assessment.bean.AssessmentSectionBean;
import com.weldemex.assessment.ui.base.BasePresenter;

import java.util.List;

/**
 * An assessment screen and the presenter that spreads a loaded assessment over it.
 */
public interface AssessmentContract {

    interface View {
        void setAssessment(AssessmentBean assessment);

        /**
         * The record and scene arrive together because the time left is worked out from both the
         * scene's limit and the record's used time.
         */
        void setAnswerRecordAndAnswerScene(AnswerRecordBean answerRecord, AnswerSceneBean answerScene);

        /**
         * The record's report, for a screen that keeps it.
         */
        default void setAnswerReport(AnswerReportBean answerReport) {
        }

        void setLastAssessmentResponse(AssessmentResponseBean assessmentResponse);

        void setAssessmentSections(List<AssessmentSectionBean> assessmentSections);

        void setToolbarTitle(String name);

        void setStartAnswerData(AssessmentDataBean assessmentDataBean);
    }

    interface Presenter extends BasePresenter {
        /**
         * Null data returns without calling the view.
         */
        void setStartAnswerData(AssessmentDataBean assessmentDataBean);
    }
}
