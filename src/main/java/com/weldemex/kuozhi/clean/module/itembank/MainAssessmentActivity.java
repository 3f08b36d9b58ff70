/*
 * Answering screen built on the assessment library's AssessmentActivity, which forwards its
 * submit, save, pause and upload actions to AssessmentPresenter. The three static launchers choose
 * how it starts: with prepared data, with a task id only, or with a task id and a record id.
 * initAssessmentData reads these extras. It shows prepared data directly; otherwise it asks the
 * presenter to continue a record or start the task, and the result comes back through
 * setStartAnswerData.
 */
package com.weldemex.kuozhi.clean.module.itembank;

import android.content.Context;
import android.content.Intent;

import com.weldemex.assessment.bean.AssessmentDataBean;
import com.weldemex.assessment.bean.AssessmentResponseBean;
import com.weldemex.assessment.listener.ReportAnswerSuccessListener;
import com.weldemex.assessment.listener.UploadSuccessListener;
import com.weldemex.assessment.ui.assessment.AssessmentActivity;

import java.io.File;

/**
 * 作答页面，工作流程：
 * step1.intent传递 task_id, type 即：作答方式
 * step2.如果是继续作答，则会传输第三个参数record_id
 * 如果intent 传递了assessment_data，则直接使用该数据
 */
public class MainAssessmentActivity extends AssessmentActivity implements AssessmentContract.View {

    /**
     * Intent extra keys written by the launchers and read back in initArgumentExtras and
     * initAssessmentData.
     */
    public static final String ASSESSMENT_DATA = "assessment_data";

    public static final String EXTRA_TASK_ID = "task_id";
    public static final String EXTRA_ANSWER_RECORD_ID = "record_id";
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_TOOLBAR_TITLE = "title";

    private String mTitle;
    /**
     * A missing extra reads as 0, and initAssessmentData treats 0 as "not given".
     */
    private int mTaskId;
    private int mRecordId;

    private AssessmentPresenter mAssessmentPresenter;
    private AssessmentContract.AssessmentType mType;

    /**
     * The task id is written into the bean rather than a separate extra. initAssessmentData then
     * takes it from the bean, because mTaskId stays 0 from the intent. The bean is read back with
     * getSerializableExtra.
     */
    public static void launchStartAnswer(Context context, String title, AssessmentContract.AssessmentType assessmentType, int taskId, AssessmentDataBean startAnswerDataBean) {
        Intent intent = new Intent(context, MainAssessmentActivity.class);
        startAnswerDataBean.setTaskId(taskId);
        intent.putExtra(ASSESSMENT_DATA, startAnswerDataBean);
        intent.putExtra(EXTRA_TYPE, assessmentType);
        intent.putExtra(EXTRA_TOOLBAR_TITLE, title);
        context.startActivity(intent);
    }

    public static void launchStartAnswer(Context context, String title, AssessmentContract.AssessmentType assessmentType, int taskId) {
        Intent intent = new Intent(context, MainAssessmentActivity.class);
        intent.putExtra(EXTRA_TASK_ID, taskId);
        intent.putExtra(EXTRA_TOOLBAR_TITLE, title);
        intent.putExtra(EXTRA_TYPE, assessmentType);
        context.startActivity(intent);
    }

    /**
     * The record id extra is what makes initAssessmentData call continueAnswer instead of
     * startAnswer.
     */
    public static void launchContinueAnswer(Context context, String title, AssessmentContract.AssessmentType assessmentType, int taskId, int recordId) {
        Intent intent = new Intent(context, MainAssessmentActivity.class);
        intent.putExtra(EXTRA_ANSWER_RECORD_ID, recordId);
        intent.putExtra(EXTRA_TASK_ID, taskId);
        intent.putExtra(EXTRA_TYPE, assessmentType);
        intent.putExtra(EXTRA_TOOLBAR_TITLE, title);
        context.startActivity(intent);
    }

    private void initArgumentExtras() {
        mType = (AssessmentContract.AssessmentType) getIntent().getSerializableExtra(EXTRA_TYPE);
        mTaskId = getIntent().getIntExtra(EXTRA_TASK_ID, 0);
        mTitle = getIntent().getStringExtra(EXTRA_TOOLBAR_TITLE);
        mRecordId = getIntent().getIntExtra(EXTRA_ANSWER_RECORD_ID, 0);
    }

    @Override
    public void initAssessmentData() {
        // The presenter is created before any request is issued, because both branches below may
        // call it right away.
        mAssessmentPresenter = new AssessmentPresenter(this);
        initArgumentExtras();
        setToolbarTitle(mTitle);

        AssessmentDataBean assessmentDataBean = (AssessmentDataBean) getIntent().getSerializableExtra(ASSESSMENT_DATA);
        // For example, launchContinueAnswer(ctx, "T", EXAM, 5, 9) brings no data and mRecordId 9,
        // so continueAnswer(9) runs. launchStartAnswer(ctx, "T", EXAM, 5) leaves mRecordId at 0,
        // so startAnswer(5) runs.
        if (assessmentDataBean == null) {
            if (mRecordId != 0) {
                mAssessmentPresenter.continueAnswer(mRecordId);
            } else {
                mAssessmentPresenter.startAnswer(mTaskId);
            }
        } else {
            // Non-zero ids carried in the bean override the extras, so a later redirect to the
            // report uses the bean's task id.
            if (assessmentDataBean.getAnswerRecordId() != 0) {
                mRecordId = assessmentDataBean.getAnswerRecordId();
            }
            if (assessmentDataBean.getTaskId() != 0) {
                mTaskId = assessmentDataBean.getTaskId();
            }
            setStartAnswerData(assessmentDataBean);
        }
    }

    @Override
    public void submitAnswer(AssessmentResponseBean answerSceneSubmitBean, ReportAnswerSuccessListener reportAnswerSuccessListener, boolean isNeedRedirectToAssessmentResult) {
        mAssessmentPresenter.submitAnswer(answerSceneSubmitBean, reportAnswerSuccessListener, isNeedRedirectToAssessmentResult);
    }

    @Override
    public void saveAnswer(AssessmentResponseBean answerSceneSubmitBean) {
        mAssessmentPresenter.saveAnswer(answerSceneSubmitBean);
    }

    @Override
    public void pauseAnswer(AssessmentResponseBean answerSceneSubmitBean, ReportAnswerSuccessListener reportAnswerSuccessListener) {
        mAssessmentPresenter.pauseAnswer(answerSceneSubmitBean, reportAnswerSuccessListener);
    }

    @Override
    public void redirectAssessmentResultActivity(int answerRecordId) {
        // The report screen gets this screen's title, type and task id plus the new record id, and
        // this screen then closes.
        MainAssessmentReportActivity.launch(getContext(), mTitle, mType, mTaskId, answerRecordId);
        close();
    }

    @Override
    public void uploadFiles(File file, UploadSuccessListener uploadSuccessListener) {
        mAssessmentPresenter.uploadFiles(file, uploadSuccessListener);
    }

    @Override
    public void dismissLoadingDialog() {
        // The presenter calls the no-argument form. It forwards to the library's String overload
        // with empty text.
        dismissLoadingDialog("");
    }
}
