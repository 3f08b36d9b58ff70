/*
 * Shows the graded answers of an assessment with results visible, and handles question favorites,
 * notes and video attachments through AssessmentPresenter. onCreate reads the task, course project
 * and test type from the intent and creates the presenter before the base activity is created.
 * initAssessmentData prefers the data that the report or answer screen stored in WeakDataHolder
 * under the AssessmentDataBean class name. It asks the presenter for the report only when nothing
 * is stored there.
 */
package com.weldemex.kuozhi.core.ui.study.assessment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.blankj.utilcode.util.DeviceUtils;
import com.weldemex.assessment.bean.AssessmentDataBean;
import com.weldemex.assessment.ui.assessment.AssessmentResultActivity;
import com.weldemex.itemcard.bean.ItemQuestion;
import com.weldemex.itemcard.bean.TestType;
import com.weldemex.itemcard.rxbus.listener.CallBackListener;
import com.weldemex.kuozhi.core.bean.study.course.CourseProject;
import com.weldemex.kuozhi.core.bean.study.task.CourseTaskBean;
import com.weldemex.kuozhi.core.ui.study.assessment.DataHolder.WeakDataHolder;

import java.util.Map;

public class MainAssessmentResultActivity extends AssessmentResultActivity implements AssessmentContract.View {

    public static final String EXTRA_TASK = "task";
    public static final String EXTRA_ANSWER_RECORD_ID = "record_id";
    public static final String EXTRA_COURSE_PROJECT = "course_project";
    public static final String EXTRA_TYPE = "type";

    private int mTaskId;
    private CourseTaskBean mTask;
    private CourseProject mCourseProject;
    private int mRecordId;

    private AssessmentPresenter mAssessmentPresenter;

    /**
     * No record id is put into the intent here, so mRecordId reads the default 0 when the screen
     * is started this way.
     */
    public static void launchAnswerResult(Context context, CourseProject courseProject, CourseTaskBean task, TestType testType) {
        Intent intent = new Intent(context, MainAssessmentResultActivity.class);
        intent.putExtra(EXTRA_COURSE_PROJECT, courseProject);
        intent.putExtra(EXTRA_TASK, task);
        intent.putExtra(EXTRA_TYPE, testType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (DeviceUtils.isTablet()){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        initArgumentExtras();
        super.onCreate(savedInstanceState);
    }

    private void initArgumentExtras(){
        // The presenter is created before super.onCreate, so it already exists when
        // initAssessmentData or the question callbacks run.
        mAssessmentPresenter = new AssessmentPresenter(this);
        mTask = (CourseTaskBean)getIntent().getSerializableExtra(EXTRA_TASK);
        // The task extra is required, because its id is read at once.
        mTaskId = mTask.id;
        mCourseProject = (CourseProject)getIntent().getSerializableExtra(EXTRA_COURSE_PROJECT);
        mTestType = (TestType) getIntent().getSerializableExtra(EXTRA_TYPE);
        mRecordId = getIntent().getIntExtra(EXTRA_ANSWER_RECORD_ID, 0);
    }

    @Override
    public void initAssessmentData() {
        // 给title赋值
        setToolbarTitle(mTask.title);

        AssessmentDataBean dataBean = (AssessmentDataBean) WeakDataHolder.getInstance().getData(AssessmentDataBean.class.getName());
        // Stored data is used directly without a network call. The server report for mTaskId and
        // mRecordId is the fallback.
        if (dataBean != null){
            setStartAnswerData(dataBean);
        }else {
            mAssessmentPresenter.getAnswerReport(mTaskId, mRecordId);
        }
    }

    @Override
    public void showLoadingDialog() {
        showLoadingDialog("");
    }

    @Override
    public void dismissLoadingDialog() {
        dismissLoadingDialog("");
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
    protected void submitAnswerReview() {
    }

    @Override
    public void onQuestionFavorite(boolean isFavorite, ItemQuestion question, CallBackListener callback) {
        // Saving a favorite needs the test type name and the id of the inherited mAssessment.
        // Cancelling needs only the question.
        if (isFavorite) {
            mAssessmentPresenter.saveQuestionFavorite(mTestType.name, mAssessment.getId(), question, callback);
        } else {
            mAssessmentPresenter.cancelQuestionFavorite(question, callback);
        }
    }

    @Override
    public void saveNote(int questionId, String content, CallBackListener<Boolean> callBackListener) {
        // The note, attachment and favorite calls pass the caller's callback straight to the
        // presenter, which reports the outcome through it.
        mAssessmentPresenter.saveNote(questionId, content, callBackListener);
    }

    @Override
    public void deleteNote(int questionId, CallBackListener<Boolean> callBackListener) {
        mAssessmentPresenter.deleteNote(questionId, callBackListener);
    }

    @Override
    public void playVideo(String resourceId, CallBackListener<Map<String, String>> callback) {
        mAssessmentPresenter.getAttachmentRes(resourceId, callback);
    }

}
