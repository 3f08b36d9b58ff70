/*
 * Hosts the answering screen on the assessment module's base activity and implements the view side
 * of the contract. The launch helpers put the task, course project, test type and optionally an
 * answer record id into the intent. onCreate reads them back before the base class starts, and
 * initAssessmentData then either uses data handed over through WeakDataHolder or asks the
 * presenter to continue or start a record. Answer actions are forwarded to the presenter, whose
 * results come back through view methods here such as the error and update dialogs. While alive,
 * the activity listens on the default EventBus and finishes itself on one kind of learn-control
 * message.
 */
package com.weldemex.kuozhi.core.ui.study.assessment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.StringUtils;
import com.weldemex.assessment.bean.AnswerRecordBean;
import com.weldemex.assessment.bean.AssessmentDataBean;
import com.weldemex.assessment.bean.AssessmentResponseBean;
import com.weldemex.assessment.listener.ReportAnswerSuccessListener;
import com.weldemex.assessment.listener.UploadSuccessListener;
import com.weldemex.assessment.ui.assessment.AssessmentActivity;
import com.weldemex.itemcard.bean.ItemQuestion;
import com.weldemex.itemcard.bean.TestType;
import com.weldemex.itemcard.rxbus.listener.CallBackListener;
import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.bean.event.MessageEvent;
import com.weldemex.kuozhi.core.bean.study.common.TaskLearnControl;
import com.weldemex.kuozhi.core.bean.study.course.CourseProject;
import com.weldemex.kuozhi.core.bean.study.task.CourseTaskBean;
import com.weldemex.kuozhi.core.ui.setting.about.AboutActivity;
import com.weldemex.kuozhi.core.ui.study.assessment.DataHolder.WeakDataHolder;
import com.weldemex.kuozhi.core.ui.widget.dialog.ESAlertDialog;
import com.gyf.immersionbar.ImmersionBar;

import java.io.File;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainAssessmentActivity extends AssessmentActivity implements AssessmentContract.View {
    protected ImmersionBar mImmersionBar = null;

    private AssessmentPresenter mAssessmentPresenter;
    private int mTaskId;
    /**
     * Intent extra keys. The task extra is required, since initArgumentExtras reads its id and
     * title without a null check.
     */
    public static final String EXTRA_TASK = "task";
    public static final String EXTRA_COURSE_PROJECT = "course_project";
    public static final String EXTRA_ANSWER_RECORD_ID = "record_id";
    public static final String EXTRA_TYPE = "type";
    private String mTitle;
    private int mRecordId;
    private CourseProject mCourseProject;
    private CourseTaskBean mTask;

    /**
     * Starts a new attempt. No record id is put, so it reads back as 0, and initAssessmentData
     * starts a new record unless held data supplies one.
     */
    public static void launchStartAnswer(Context context, CourseProject courseProject, CourseTaskBean task, TestType type) {
        Intent intent = new Intent(context, MainAssessmentActivity.class);
        intent.putExtra(EXTRA_TASK, task);
        intent.putExtra(EXTRA_COURSE_PROJECT, courseProject);
        intent.putExtra(EXTRA_TYPE, type);
        context.startActivity(intent);
    }

    /**
     * Resumes a record. For example, answerRecordId 42 makes initAssessmentData call
     * continueAnswer(42) when WeakDataHolder holds no data.
     */
    public static void launchContinueAnswer(Context context, CourseProject courseProject, CourseTaskBean task, TestType type, int answerRecordId) {
        Intent intent = new Intent(context, MainAssessmentActivity.class);
        intent.putExtra(EXTRA_ANSWER_RECORD_ID, answerRecordId);
        intent.putExtra(EXTRA_TASK, task);
        intent.putExtra(EXTRA_COURSE_PROJECT, courseProject);
        intent.putExtra(EXTRA_TYPE, type);
        context.startActivity(intent);
    }

    private void initArgumentExtras() {
        mTask = (CourseTaskBean) getIntent().getSerializableExtra(EXTRA_TASK);
        mTaskId = mTask.id;
        mTitle = mTask.title;
        mCourseProject = (CourseProject) getIntent().getSerializableExtra(EXTRA_COURSE_PROJECT);
        mRecordId = getIntent().getIntExtra(EXTRA_ANSWER_RECORD_ID, 0);
        // mTestType belongs to the base activity; setting it here lets the message handler and the
        // report redirect use it.
        mTestType = (TestType) getIntent().getSerializableExtra(EXTRA_TYPE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tablets follow the sensor and phones are locked to portrait; the orientation is
        // requested before super.onCreate.
        if (DeviceUtils.isTablet()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Extras are read before super.onCreate, so the fields are already filled if the base
        // class calls overridden methods during its own onCreate.
        initArgumentExtras();
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        initStatusBar();
    }

    protected void initStatusBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .keyboardEnable(true)
                .init();
    }

    @Override
    public void initAssessmentData() {
        // The presenter is created here rather than in onCreate, so any presenter call has to come
        // after this method has run.
        mAssessmentPresenter = new AssessmentPresenter(this);
        setToolbarTitle(mTitle);
        // Data held in WeakDataHolder under the bean's class name takes priority over any request,
        // and its nonzero record id replaces the one from the intent. With nothing held, record id
        // 0 starts a new answer and any other id continues that record.
        AssessmentDataBean assessmentDataBean = (AssessmentDataBean) WeakDataHolder.getInstance().getData(AssessmentDataBean.class.getName());
        if (assessmentDataBean != null) {
            if (assessmentDataBean.getAnswerRecordId() != 0) {
                mRecordId = assessmentDataBean.getAnswerRecordId();
            }
            setStartAnswerData(assessmentDataBean);
        } else {
            if (mRecordId != 0) {
                mAssessmentPresenter.continueAnswer(mRecordId);
            } else {
                mAssessmentPresenter.startAnswer(mTaskId);
            }
        }
    }

    @Override
    public void submitAnswer(AssessmentResponseBean assessmentResponseBean, ReportAnswerSuccessListener reportAnswerSuccessListener, boolean isNeedRedirectToAssessmentResult) {
        mAssessmentPresenter.submitAnswer(assessmentResponseBean, reportAnswerSuccessListener, isNeedRedirectToAssessmentResult);
    }

    @Override
    public void saveAnswer(AssessmentResponseBean assessmentResponseBean) {
        mAssessmentPresenter.saveAnswer(assessmentResponseBean);
    }

    @Override
    public void pauseAnswer(AssessmentResponseBean assessmentResponseBean, ReportAnswerSuccessListener reportAnswerSuccessListener) {
        mAssessmentPresenter.pauseAnswer(assessmentResponseBean, reportAnswerSuccessListener);
    }

    @Override
    public void redirectAssessmentReportActivity(int answerRecordId) {
        // Opens the report for the returned record with the same course project, task and type,
        // then closes this screen.
        MainAssessmentReportActivity.launch(getContext(), mCourseProject,  mTask, mTestType, answerRecordId);
        close();
    }

    @Override
    public void uploadFiles(File file, UploadSuccessListener uploadSuccessListener) {
        mAssessmentPresenter.uploadFiles(file, uploadSuccessListener);
    }

    @Override
    public void showLoadingDialog() {
        // Maps the contract's no-argument form to the base class's overload with an empty message.
        showLoadingDialog("");
    }

    @Override
    public void dismissLoadingDialog() {
        dismissLoadingDialog("");
    }

    @Override
    public void showErrorDialog(String message, String positiveButtonText, String negativeButtonText, ESAlertDialog.DialogButtonClickListener listener) {
        // All error dialogs share the tag AUTO_SAVE, so one already showing is dismissed before
        // the new one appears. The new dialog is made non-cancelable, and a cancel button that
        // just dismisses is added only when negativeButtonText is non-empty.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("AUTO_SAVE");
        if (fragment != null) {
            ESAlertDialog dialog = (ESAlertDialog) fragment;
            dialog.dismiss();
        }
        ESAlertDialog esAlertDialog = ESAlertDialog.newInstance(null, message, positiveButtonText, negativeButtonText)
                .setDialogCancelable(false).setConfirmListener(listener);
        if (StringUtils.isEmpty(negativeButtonText)) {
            esAlertDialog.show(getSupportFragmentManager(), "AUTO_SAVE");
        } else {
            esAlertDialog.setCancelListener(DialogFragment::dismiss).show(getSupportFragmentManager(), "AUTO_SAVE");
        }
    }

    @Override
    public void showUpdateDialog() {
        // Also clears any AUTO_SAVE dialog, then shows under its own tag. Confirming opens
        // AboutActivity without dismissing the dialog, while cancel dismisses it.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("AUTO_SAVE");
        if (fragment != null) {
            ESAlertDialog dialog = (ESAlertDialog) fragment;
            dialog.dismiss();
        }
        ESAlertDialog.newInstance(null, StringUtils.getString(R.string.test_module_old), StringUtils.getString(R.string.update_app), StringUtils.getString(R.string.cancel))
                .setDialogCancelable(false).setCancelListener(DialogFragment::dismiss).setConfirmListener(dialog -> {
            AboutActivity.launch();
        }).show(getSupportFragmentManager(), "UPDATE_APP");
    }

    @Override
    public void saveNote(int questionId, String content, CallBackListener<Boolean> listener) {
        mAssessmentPresenter.saveNote(questionId, content, listener);
    }

    @Override
    public void deleteNote(int questionId, CallBackListener<Boolean> listener) {
        mAssessmentPresenter.deleteNote(questionId, listener);
    }

    @Override
    public void playVideo(String resourceId, CallBackListener<Map<String,String>> listener) {
        mAssessmentPresenter.getAttachmentRes(resourceId, listener);
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so no further events reach this activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onReceiveMessage(MessageEvent messageEvent) {
        // Type 52 messages are cast to TaskLearnControl. The screen finishes only when the deny
        // reason is kick_previous and the test type is EXERCISE or ASSESSMENT_EXERCISE; for other
        // types it stays open.
        if (messageEvent.getType() == 52) {
            TaskLearnControl taskLearnControl = (TaskLearnControl) messageEvent.getMessageBody();
            if ((taskLearnControl.getDenyReason() == TaskLearnControl.DenyReason.kick_previous) && (mTestType == TestType.EXERCISE || mTestType == TestType.ASSESSMENT_EXERCISE)) {
                finish();
            }
        }
    }

    @Override
    public void finishTask(AnswerRecordBean answerRecordBean) {

    }

    @Override
    public void onQuestionFavorite(boolean isFavorite, ItemQuestion itemQuestion, CallBackListener callBackListener) {
    }

    @Override
    public void showSuccessStatusView() {

    }

    @Override
    public void showErrorStatusView() {

    }

    @Override
    public void showEmptyStatusView() {

    }

    @Override
    public void showLoadingStatusView() {

    }
}
