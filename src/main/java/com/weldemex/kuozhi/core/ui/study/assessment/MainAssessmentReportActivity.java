/*
 * Shows the report for one answer record of a course task and connects it to the course's
 * task-completion flow. The launch helper packs the task, course project, test type and record id
 * into the intent, and onCreate reads them back before the base activity is created. onCreate then
 * builds a finish helper that can mark the task done. initAssessmentData asks AssessmentPresenter
 * for the report, and customReportResultLayout builds the result panel according to test type and
 * record status. Before it opens the result or answer screen, the code parks the assessment data
 * in WeakDataHolder under the AssessmentDataBean class name, where the next activity reads it.
 */
package com.weldemex.kuozhi.core.ui.study.assessment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.weldemex.assessment.bean.AnswerRecordStatus;
import com.weldemex.assessment.bean.AnswerReportBean;
import com.weldemex.assessment.bean.AssessmentDataBean;
import com.weldemex.assessment.ui.assessment.AssessmentReportActivity;
import com.weldemex.itemcard.bean.TestType;
import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.bean.event.MessageEvent;
import com.weldemex.kuozhi.core.bean.study.common.TaskEvent;
import com.weldemex.kuozhi.core.bean.study.course.CourseProject;
import com.weldemex.kuozhi.core.bean.study.task.CourseTaskBean;
import com.weldemex.kuozhi.core.ui.study.assessment.DataHolder.WeakDataHolder;
import com.weldemex.kuozhi.core.ui.study.common.helper.BaseTaskFinishHelper;
import com.weldemex.kuozhi.core.ui.study.common.helper.SimpleTaskFinishActionListener;
import com.weldemex.kuozhi.core.ui.study.common.helper.TaskFinishHelper;
import com.weldemex.kuozhi.core.util.CompatibleUtils;

import org.greenrobot.eventbus.EventBus;

public class MainAssessmentReportActivity extends AssessmentReportActivity implements AssessmentContract.View {

    public static final String EXTRA_TASK = "task";
    public static final String EXTRA_ANSWER_RECORD_ID = "record_id";
    public static final String EXTRA_COURSE_PROJECT = "course_project";
    public static final String EXTRA_TYPE = "type";

    private int mTaskId;
    /**
     * Answer record whose report is requested; it is 0 when the intent carries no record id.
     */
    private int mRecordId;
    private String mTitle;

    private CourseTaskBean mTask;
    private CourseProject mCourseProject;
    /**
     * Stays null when the course project or task extra is missing, a case that finishTask checks
     * for.
     */
    private BaseTaskFinishHelper mTaskFinishHelper;

    private AssessmentPresenter mAssessmentPresenter;


    /**
     * Every argument is stored as an intent extra. The task and course project travel as
     * Serializable extras and are read back with getSerializableExtra.
     */
    public static void launch(Context context, CourseProject courseProject, CourseTaskBean task, TestType testType, int recordId) {
        Intent intent = new Intent(context, MainAssessmentReportActivity.class);
        intent.putExtra(EXTRA_TYPE, testType);
        intent.putExtra(EXTRA_TASK, task);
        intent.putExtra(EXTRA_COURSE_PROJECT, courseProject);
        intent.putExtra(EXTRA_ANSWER_RECORD_ID, recordId);
        // setFlags replaces any flags already on the intent rather than adding to them.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tablets follow the sensor and may rotate, while phones are locked to portrait.
        if (DeviceUtils.isTablet()){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // The extras are read before super.onCreate, so mTaskId, mTitle and mTestType are already
        // set if the base class calls any of the overrides below while it is being created.
        initArgumentExtras();
        super.onCreate(savedInstanceState);
        initTaskFinishHelper();
    }

    private void initArgumentExtras() {
        mTask = (CourseTaskBean)getIntent().getSerializableExtra(EXTRA_TASK);
        // The task extra is required, because it is dereferenced at once.
        mTaskId = mTask.id;
        mTitle = mTask.title;
        mCourseProject = (CourseProject) getIntent().getSerializableExtra(EXTRA_COURSE_PROJECT);
        mRecordId = getIntent().getIntExtra(EXTRA_ANSWER_RECORD_ID, 0);
        mTestType = (TestType) getIntent().getSerializableExtra(EXTRA_TYPE);
    }

    @Override
    public void initAssessmentData() {
        // The presenter is created here, so launchRedoAssessment, which uses mAssessmentPresenter,
        // depends on this method having run first.
        mAssessmentPresenter = new AssessmentPresenter(this);
        // 此处应该请求报告的api
        mAssessmentPresenter.getAnswerReport(mTaskId, mRecordId);
        setToolbarTitle(mTitle);
    }

    private void initTaskFinishHelper() {
        // Without both the course project and the task, no finish helper is built and finishTask
        // does nothing.
        if (mCourseProject == null || mTask == null) {
            return;
        }
        mTaskFinishHelper = new TaskFinishHelper.Builder()
                .setCourseId(mCourseProject.id)
                .setCourseTask(mTask)
                .setEnableFinish(mCourseProject.enableFinish)
                .setActionListener(new SimpleTaskFinishActionListener() {
                    @Override
                    public void onShowFinishDialog(TaskEvent taskEvent) {
                        // The task itself is posted as a sticky event. Its result field is filled
                        // from the TaskEvent only after the post.
                        EventBus.getDefault().postSticky(new MessageEvent<CourseTaskBean>(mTask, 4));
                        mTask.result = taskEvent.getResult();
                    }
                })
                .build().get();

        // The helper is first invoked with this activity. finishTask then asks it to finish the
        // task if the task is not finished yet.
        mTaskFinishHelper.onInvoke(this);
        finishTask();
    }

    private void finishTask() {
        // A task that is already finished is left alone, so opening its report again sends no
        // second finish.
        if (!mTask.isFinished() && mTaskFinishHelper != null) {
            mTaskFinishHelper.stickyFinish();
        }
    }

    @Override
    public void launchShowAssessmentResult(AssessmentDataBean data) {
        // The flag is set before the data is stored, so the result screen reads the data with
        // results shown.
        data.getAssessment().setShowResult(true);
        // MainAssessmentResultActivity.initAssessmentData looks up this same key, and it only
        // fetches from the server when the key yields nothing.
        WeakDataHolder.getInstance().saveData(AssessmentDataBean.class.getName(), data);
        MainAssessmentResultActivity.launchAnswerResult(getContext(), mCourseProject, mTask, mTestType);
        // The report screen closes, so going back from the result skips it.
        finish();
    }

    @Override
    public void launchRedoAssessment() {
        mAssessmentPresenter.launchRedoAssessment(mTaskId);
    }

    @Override
    public void launchStartAnswer(AssessmentDataBean dataBean) {
        // This uses the same key as launchShowAssessmentResult, but the report stays open
        // underneath the answer screen.
        WeakDataHolder.getInstance().saveData(AssessmentDataBean.class.getName(), dataBean);
        MainAssessmentActivity.launchStartAnswer(getContext(), mCourseProject, mTask, mTestType);
    }

    @Override
    public void redirectExerciseReview() {
    }

    @Override
    public View customReportResultLayout(AnswerRecordStatus status, AnswerReportBean answerReportBean) {
        Log.i("assessment_type", mTestType.name());
        // Exercises get an empty layout and so no custom result panel. Every other type gets
        // custom_report_result.
        if (TestType.EXERCISE == mTestType) {
            return LayoutInflater.from(getContext()).inflate(R.layout.view_empty_gone, null);
        } else {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.custom_report_result, null);
            ImageView ivReviewStatus = view.findViewById(R.id.iv_review_status);
            TextView tvReviewStatus = view.findViewById(R.id.tv_review_status);
            TextView tvAssessmentResult = view.findViewById(R.id.tv_assessment_result);
            TextView tvTeacherComment = view.findViewById(R.id.tv_teacher_comment);

            // While the record is still being reviewed, the teacher comment line is hidden. Any
            // status other than reviewing or finished leaves the inflated layout as it is.
            if (status == AnswerRecordStatus.reviewing) {
                tvTeacherComment.setVisibility(View.GONE);
            }
            if (status == AnswerRecordStatus.finished) {
                // For finished homework, the status icon is swapped for a grade text.
                if (TestType.HOMEWORK == mTestType) {
                    ivReviewStatus.setVisibility(View.GONE);
                    tvAssessmentResult.setVisibility(View.VISIBLE);
                    tvReviewStatus.setTextColor(getResources().getColor(R.color.font_333333));
                    setTeacherComment(tvTeacherComment, answerReportBean);
                    AnswerReportBean.Grade grade = answerReportBean.getGrade();
                    // With no grade the result shows "--". Otherwise it shows the grade's label,
                    // in green by default and orange for unpassed.
                    if (grade.equals(AnswerReportBean.Grade.none)) {
                        tvReviewStatus.setText(String.format(getString(R.string.assessment_report_homework_comment), ""));
                        tvAssessmentResult.setText("--");
                    } else {
                        tvReviewStatus.setText(String.format(getString(R.string.assessment_report_homework_comment), ""));
                        tvAssessmentResult.setText(getHomeWorkResultStringByGrade(grade));
                        tvAssessmentResult.setTextColor(getResources().getColor(R.color.bg_3DCD7F));
                        if (grade.equals(AnswerReportBean.Grade.unpassed)) {
                            tvAssessmentResult.setTextColor(getResources().getColor(R.color.color_FF8836));
                        }
                    }
                }
                // Finished assessments show a score and ranking line through setExamView. Other
                // test types keep the layout as it is.
                if (TestType.ASSESSMENT == mTestType) {
                    setExamView(answerReportBean, ivReviewStatus, tvReviewStatus, tvTeacherComment);
                }
            }

            return view;
        }
    }

    @Override
    public void showAssessmentAnalysisBtn(boolean visible) {
        // The button visibility changes only when CompatibleUtils.isSupportVersion(24) holds;
        // otherwise the request is ignored.
        if (CompatibleUtils.isSupportVersion(24)) {
            setAssessmentAnalysisBtnVisibility(visible);
        }
    }

    private void setExamView(AnswerReportBean answerReportBean, ImageView ivReviewStatus, TextView tvReviewStatus, TextView tvTeacherComment) {
        // Passing means reaching the pass score held by the inherited mAnswerScene. For example,
        // with a pass score of 60, a score of 60 passes and a score of 59 does not.
        boolean passed = answerReportBean.getScore() >= mAnswerScene.getPassScore();
        // The score is turned into a string with + "", and the ranking fills the template's second
        // placeholder.
        String format = String.format(getString(R.string.test_record_ranking), answerReportBean.getScore() + "", answerReportBean.getRanking());
        SpannableString spannableString = new SpannableString(format);
        // the score text starts after the fixed prefix at index 6 and ends before scoreEnd
        int scoreEnd = (answerReportBean.getScore() + "").length() + 6;
        spannableString.setSpan(new ForegroundColorSpan(ColorUtils.getColor(R.color.font_333333)), 0 , 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ColorUtils.getColor(R.color.bg_FF8922)), 6, scoreEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The last span runs from scoreEnd to the end of the formatted text.
        spannableString.setSpan(new ForegroundColorSpan(ColorUtils.getColor(R.color.font_333333)), scoreEnd, format.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Both branches set the teacher comment. They differ only in the passed or unpassed status
        // image.
        if (passed) {
            ivReviewStatus.setBackground(getResources().getDrawable(R.drawable.assessment_finished_and_passed));
            setTeacherComment(tvTeacherComment, answerReportBean);
        } else {
            ivReviewStatus.setBackground(getResources().getDrawable(R.drawable.assessment_finished_and_unpassed));
            setTeacherComment(tvTeacherComment, answerReportBean);
        }
        tvReviewStatus.setText(spannableString);
    }

    private void setTeacherComment(TextView tvTeacherComment, AnswerReportBean answerReportBean) {
        // A null or empty comment hides the line, so no empty prefix is shown.
        if (answerReportBean.getComment() != null && !answerReportBean.getComment().isEmpty()) {
            tvTeacherComment.setText(String.format(getString(R.string.assessment_report_teacher_comment), answerReportBean.getComment()));
        } else {
            tvTeacherComment.setVisibility(View.GONE);
        }
    }

    private String getHomeWorkResultStringByGrade(AnswerReportBean.Grade grade) {
        String score = "";
        // A grade that matches no case leaves the empty string.
        switch (grade) {
            case none:
                score = "--";
                break;
            case excellent:
                score = getString(R.string.grade_excellent);
                break;
            case good:
                score = getString(R.string.grade_good);
                break;
            case passed:
                score = getString(R.string.grade_passed);
                break;
            case unpassed:
                score = getString(R.string.grade_unpassed);
                break;
        }
        return score;
    }

    @Override
    public void showSuccessStatusView() {

    }

    @Override
    public void showLoadingStatusView() {

    }

    @Override
    public void showErrorStatusView() {

    }

    @Override
    public void showEmptyStatusView() {

    }

    @Override
    public void showLoadingDialog() {
        // The no-argument contract methods call the base class's String overloads with empty text.
        showLoadingDialog("");
    }

    @Override
    public void dismissLoadingDialog() {
        dismissLoadingDialog("");
    }

}
