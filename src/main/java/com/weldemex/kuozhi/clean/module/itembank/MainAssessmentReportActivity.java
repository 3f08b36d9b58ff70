/*
 * Shows the report for one answer record of an assessment and routes the user to the follow-up
 * screens. A caller starts it through launch, which packs the task id, record id, type and title
 * into the intent. initAssessmentData reads these back, creates the presenter and requests the
 * report for the task and record ids. customReportResultLayout builds the result panel from the
 * stored type and the record status. The launch callbacks then go on to the result screen, a redo
 * or a new answer run, reusing the stored title, type and task id.
 */
package com.weldemex.kuozhi.clean.module.itembank;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldemex.assessment.bean.AnswerRecordStatus;
import com.weldemex.assessment.bean.AnswerReportBean;
import com.weldemex.assessment.bean.AssessmentDataBean;
import com.weldemex.assessment.ui.assessment.AssessmentReportActivity;
import com.weldemex.kuozhi.R;

public class MainAssessmentReportActivity extends AssessmentReportActivity implements AssessmentContract.View {

    /**
     * Intent keys shared by launch and initArgumentExtras; MainAssessmentResultActivity declares
     * the same key strings.
     */
    public static final String EXTRA_TASK_ID = "task_id";

    public static final String EXTRA_TYPE = "type";

    public static final String EXTRA_TOOLBAR_TITLE = "title";

    public static final String EXTRA_ANSWER_RECORD_ID = "record_id";

    private String mTitle;

    private int mTaskId;

    private int mRecordId;

    /**
     * Read back from a serializable extra; it selects which panel customReportResultLayout builds
     * (EXERCISE, HOMEWORK or EXAM) and is passed on to the next screen.
     */
    private AssessmentContract.AssessmentType mType;

    private AssessmentPresenter mAssessmentPresenter;

    /**
     * Puts all four extras on the intent; assessmentType travels as a Serializable, which is why
     * initArgumentExtras casts it back.
     */
    public static void launch(Context context, String title, AssessmentContract.AssessmentType assessmentType,
            int taskId, int answerRecordId) {
        Intent intent = new Intent(context, MainAssessmentReportActivity.class);
        intent.putExtra(EXTRA_TYPE, assessmentType);
        intent.putExtra(EXTRA_TASK_ID, taskId);
        intent.putExtra(EXTRA_TOOLBAR_TITLE, title);
        intent.putExtra(EXTRA_ANSWER_RECORD_ID, answerRecordId);
        // setFlags overwrites any flags already on the intent instead of adding to them.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * Missing ids default to 0, and a missing type or title stays null.
     */
    private void initArgumentExtras() {
        mTaskId = getIntent().getIntExtra(EXTRA_TASK_ID, 0);
        mRecordId = getIntent().getIntExtra(EXTRA_ANSWER_RECORD_ID, 0);
        mType = (AssessmentContract.AssessmentType) getIntent().getSerializableExtra(EXTRA_TYPE);
        mTitle = getIntent().getStringExtra(EXTRA_TOOLBAR_TITLE);
    }

    @Override
    public void initAssessmentData() {
        // The extras must be read before the presenter request, because getAnswerReport uses
        // mTaskId and mRecordId.
        initArgumentExtras();
        // The presenter is created only here, so launchRedoAssessment depends on
        // initAssessmentData having run first.
        mAssessmentPresenter = new AssessmentPresenter(this);
        mAssessmentPresenter.getAnswerReport(mTaskId, mRecordId);
        setToolbarTitle(mTitle);
    }

    @Override
    public void launchShowAssessmentResult(AssessmentDataBean assessmentDataBean) {
        // Marks the assessment to show results before handing it to the result screen, then
        // finishes this report so that back navigation does not return to it.
        assessmentDataBean.getAssessment().setShowResult(true);
        MainAssessmentResultActivity.launchAnswerResult(getContext(), mTitle, mType, assessmentDataBean);
        finish();
    }

    @Override
    public void launchRedoAssessment(int answerSceneId) {
        mAssessmentPresenter.launchRedoAssessment(answerSceneId);
    }

    @Override
    public void launchStartAnswer(int answerRecordId, AssessmentDataBean assessmentDataBean) {
        // answerRecordId is not forwarded; the answer screen receives the stored task id and the
        // data bean instead.
        MainAssessmentActivity.launchStartAnswer(getContext(), mTitle, mType, mTaskId, assessmentDataBean);
    }


    /**
     * An EXERCISE type gets an empty layout. Every other type inflates the custom panel and
     * adjusts it: a reviewing status hides the teacher comment, a finished status fills in
     * homework or exam results, and any other status keeps the layout defaults.
     */
    @Override
    public View customReportResultLayout(AnswerRecordStatus status, AnswerReportBean answerReportBean) {
        Log.i("assessment_type", mType.name());
        if (AssessmentContract.AssessmentType.EXERCISE.equals(mType)) {
            return LayoutInflater.from(getContext()).inflate(R.layout.view_empty_gone, null);
        }
        View view = LayoutInflater.from(getContext()).inflate(R.layout.custom_report_result, null);
        ImageView ivReviewStatus = view.findViewById(R.id.iv_review_status);
        TextView tvReviewStatus = view.findViewById(R.id.tv_review_status);
        TextView tvAssessmentResult = view.findViewById(R.id.tv_assessment_result);
        TextView tvTeacherComment = view.findViewById(R.id.tv_teacher_comment);
        if (status.equals(AnswerRecordStatus.reviewing)) {
            tvTeacherComment.setVisibility(View.GONE);
        }
        if (status.equals(AnswerRecordStatus.finished)) {
            // Homework path: the status icon is hidden and the grade text is shown. For example,
            // grade good shows the grade_good string in primary_color, unpassed is recoloured to
            // color_FF8836, and none shows "--" in the layout's default colour.
            if (AssessmentContract.AssessmentType.HOMEWORK.equals(mType)) {
                ivReviewStatus.setVisibility(View.GONE);
                tvAssessmentResult.setVisibility(View.VISIBLE);
                tvReviewStatus.setTextColor(getResources().getColor(R.color.font_333333));
                setTeacherComment(tvTeacherComment, answerReportBean);
                AnswerReportBean.Grade grade = answerReportBean.getGrade();
                if (grade.equals(AnswerReportBean.Grade.none)) {
                    // Both branches format the homework comment string with an empty argument;
                    // only the result text and its colour differ.
                    tvReviewStatus.setText(String.format(getString(R.string.assessment_report_homework_comment), ""));
                    tvAssessmentResult.setText("--");
                } else {
                    tvReviewStatus.setText(String.format(getString(R.string.assessment_report_homework_comment), ""));
                    tvAssessmentResult.setText(getHomeWorkResultStringByGrade(grade));
                    tvAssessmentResult.setTextColor(getResources().getColor(R.color.primary_color));
                    if (grade.equals(AnswerReportBean.Grade.unpassed)) {
                        tvAssessmentResult.setTextColor(getResources().getColor(R.color.color_FF8836));
                    }
                }
            }
            // A finished EXAM is judged by comparing the score with the pass score instead of
            // using a grade.
            if (AssessmentContract.AssessmentType.EXAM.equals(mType)) {
                setExamView(answerReportBean, ivReviewStatus, tvReviewStatus, tvTeacherComment);
            }
        }
        return view;
    }

    /**
     * Passing means score >= the pass score of the inherited mAnswerScene. For example, a pass
     * score of 60 counts a score of 60 as passed and 59 as not passed. Only the passed branch
     * recolours the status text, and both branches set the teacher comment.
     */
    private void setExamView(AnswerReportBean answerReportBean, ImageView ivReviewStatus,
            TextView tvReviewStatus, TextView tvTeacherComment) {
        boolean isPass = answerReportBean.getScore() >= mAnswerScene.getPassScore();
        if (isPass) {
            ivReviewStatus.setBackground(getResources().getDrawable(R.drawable.assessment_finished_and_passed));
            tvReviewStatus.setText(R.string.assessment_passed);
            tvReviewStatus.setTextColor(getResources().getColor(R.color.primary_color));
            setTeacherComment(tvTeacherComment, answerReportBean);
        } else {
            ivReviewStatus.setBackground(getResources().getDrawable(R.drawable.assessment_finished_and_unpassed));
            tvReviewStatus.setText(R.string.assessment_unpassed);
            setTeacherComment(tvTeacherComment, answerReportBean);
        }
    }

    /**
     * Hides the comment view when the comment is null or empty; otherwise it fills the
     * teacher-comment template and leaves visibility as the layout set it.
     */
    private void setTeacherComment(TextView tvTeacherComment, AnswerReportBean answerReportBean) {
        if (answerReportBean.getComment() == null || answerReportBean.getComment().isEmpty()) {
            tvTeacherComment.setVisibility(View.GONE);
        } else {
            tvTeacherComment.setText(String.format(getString(R.string.assessment_report_teacher_comment), answerReportBean.getComment()));
        }
    }

    /**
     * Maps a grade to its display text; none yields "--" and any grade not listed yields an empty
     * string.
     */
    private String getHomeWorkResultStringByGrade(AnswerReportBean.Grade grade) {
        String string;
        switch (grade) {
            case none:
                string = "--";
                break;
            case unpassed:
                string = getString(R.string.grade_unpassed);
                break;
            case passed:
                string = getString(R.string.grade_passed);
                break;
            case good:
                string = getString(R.string.grade_good);
                break;
            case excellent:
                string = getString(R.string.grade_excellent);
                break;
            default:
                string = "";
        }
        return string;
    }

    /**
     * Meets the contract's no-argument dismiss by calling the base overload with an empty string.
     */
    @Override
    public void dismissLoadingDialog() {
        dismissLoadingDialog("");
    }

}
