/*
 * Shows the report of an error book exercise on top of the assessment report screen. launch passes
 * the answer report id as an extra. initAssessmentData sets the toolbar title and has an
 * AssessmentPresenter fetch that report, with this activity as the contract's view. The result
 * area is replaced by one line of right and wrong counts.
 */
package com.weldemex.kuozhi.core.ui.study.errorbook.report;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.weldemex.assessment.bean.AnswerRecordStatus;
import com.weldemex.assessment.bean.AnswerReportBean;
import com.weldemex.assessment.bean.AssessmentDataBean;
import com.weldemex.assessment.bean.SectionReportBean;
import com.weldemex.assessment.ui.assessment.AssessmentReportActivity;
import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.ui.study.assessment.AssessmentContract;
import com.weldemex.kuozhi.core.ui.study.assessment.AssessmentPresenter;

/**
 * The report of an error book exercise: its score, how many questions were answered right and
 * wrong, and each section's right answers and score.
 */
public class ErrorBookReportActivity extends AssessmentReportActivity implements AssessmentContract.View {

    private static final String EXTRA_ANSWER_REPORT_ID = "answer_report_id";

    public static void launch(Context context, int answerReportId) {
        Intent intent = new Intent(context, ErrorBookReportActivity.class);
        intent.putExtra(EXTRA_ANSWER_REPORT_ID, answerReportId);
        context.startActivity(intent);
    }

    @Override
    public void initAssessmentData() {
        setToolbarTitle(getString(R.string.error_book_exercise));
        // A missing extra reads as 0.
        new AssessmentPresenter(this).getAnswerReport(0, getIntent().getIntExtra(EXTRA_ANSWER_REPORT_ID, 0));
    }

    @Override
    public void setStartAnswerData(AssessmentDataBean assessmentData) {
        super.setStartAnswerData(assessmentData);
        // The exercise is not answered again from here, nor analysed.
        setAssessmentAnalysisBtnVisibility(false);
    }

    @Override
    public View customReportResultLayout(AnswerRecordStatus answerRecordStatus, AnswerReportBean answerReportBean) {
        // Each section's counts come as strings and are parsed before summing; the wrong count is
        // the total minus the right count. Sections of 3 right out of 5 and 2 right out of 4 give
        // 5 right and 4 wrong.
        int right = 0;
        int count = 0;
        for (SectionReportBean section : answerReportBean.getSectionReports()) {
            right += Integer.parseInt(section.getRightQuestionNum());
            count += Integer.parseInt(section.getQuestionCount());
        }
        TextView result = new TextView(this);
        result.setText(getString(R.string.error_book_report_result, right, count - right));
        return result;
    }

    /**
     * This screen opens no redo, review or result page, and shows no analysis button, so these
     * hooks are empty.
     */
    @Override
    public void launchRedoAssessment() {
    }

    @Override
    public void redirectExerciseReview() {
    }

    @Override
    public void showAssessmentAnalysisBtn(boolean visible) {
    }

    @Override
    public void launchShowAssessmentResult(AssessmentDataBean assessmentDataBean) {
    }

    @Override
    public void dismissLoadingDialog() {
        // Forwards to the base overload that takes a string, passing an empty one.
        dismissLoadingDialog("");
    }
}
