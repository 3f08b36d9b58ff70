/*
 * Runs an error-book practice session on top of the generic assessment screen. The launch method
 * packs a pool id, a filter map and a target type into the intent, and onCreate reads them back.
 * initAssessmentData fetches the questions from the error-book service, hands them to the base
 * screen and shows a notice dialog. submitAnswer sends the answers, posts a sticky event carrying
 * the target type, opens the report screen and closes this one. Pausing, saving and favoriting do
 * nothing here, while uploads, notes and video lookups are passed to the assessment and task
 * services. Subscriptions gathered in mSubscriptions are cancelled in onDestroy.
 */
package com.weldemex.kuozhi.core.ui.study.errorbook.exercises;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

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
import com.weldemex.kuozhi.commonlib.utils.IntentUtilsEx;
import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.bean.app.http.ErrorResult;
import com.weldemex.kuozhi.core.bean.event.MessageEvent;
import com.weldemex.kuozhi.core.bean.study.errorbook.TargetType;
import com.weldemex.kuozhi.core.module.study.assessment.service.AssessmentServiceImpl;
import com.weldemex.kuozhi.core.module.study.assessment.service.IAssessmentService;
import com.weldemex.kuozhi.core.module.study.errorbook.service.ErrorBookServiceImpl;
import com.weldemex.kuozhi.core.module.study.errorbook.service.IErrorBookService;
import com.weldemex.kuozhi.core.module.study.task.service.ITaskService;
import com.weldemex.kuozhi.core.module.study.task.service.TaskServiceImpl;
import com.weldemex.kuozhi.core.ui.app.WeldemexApp;
import com.weldemex.kuozhi.core.ui.study.errorbook.report.ErrorBookReportActivity;
import com.weldemex.kuozhi.core.ui.study.itembank.exercises.study.module.ExercisesModuleContract;
import com.weldemex.kuozhi.core.ui.widget.dialog.ESAlertDialog;
import com.weldemex.kuozhi.core.util.http.BaseSubscriber;
import com.weldemex.kuozhi.core.util.http.SimpleSubscriber;
import com.google.gson.JsonObject;
import com.gyf.immersionbar.ImmersionBar;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.Subscription;

public class ErrorBookExercisesActivity extends AssessmentActivity implements ExercisesModuleContract.View {
    /**
     * Pool id read from the intent, or 0 when the extra is missing; it is sent with both the start
     * and the submit requests.
     */
    private int mPoolId;
    /**
     * May be null when no "params" extra was passed; initAssessmentData swaps a null for an empty
     * map before the request.
     */
    private Map<String, String> mFilterParams;
    /**
     * This list is handed to each SimpleSubscriber, and every entry in it is unsubscribed in
     * onDestroy.
     */
    protected List<Subscription> mSubscriptions = new ArrayList<>();
    private final IAssessmentService mAssessmentService = new AssessmentServiceImpl();
    private final IErrorBookService mErrorBookService = new ErrorBookServiceImpl();
    /**
     * Carried in the sticky MessageEvent posted after a successful submit; it is null if the extra
     * was absent.
     */
    private TargetType mTargetType;
    private final ITaskService mTaskService = new TaskServiceImpl();
    protected ImmersionBar mImmersionBar = null;

    /**
     * The extras are written under "poolId", "params" and "targetType", the same keys
     * initArgumentExtras reads. The filter map is declared as HashMap so that it can be stored as
     * a Serializable extra.
     */
    public static void launch(Context context, int poolId, HashMap<String, String> filterParams, TargetType targetType) {
        Intent intent = new Intent(context, ErrorBookExercisesActivity.class);
        intent.putExtra("poolId", poolId);
        intent.putExtra("params", filterParams);
        intent.putExtra("targetType", targetType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The test type and the intent extras are both set before super.onCreate, so they are in
        // place before any base-class setup runs.
        mTestType = TestType.ERROR_BOOK_EXERCISE;
        initArgumentExtras();
        super.onCreate(savedInstanceState);
        initStatusBar();
        // The pause button is hidden because pauseAnswer performs no work on this screen.
        this.mBtnPauseAssessment.setVisibility(View.GONE);
    }

    protected void initStatusBar() {
        mImmersionBar = ImmersionBar.with(this);
        getImmersionBarParams().init();
    }

    /**
     * This depends on initStatusBar having already assigned mImmersionBar. Subclasses can override
     * it to change the status bar settings, which apply white with dark font, fit system windows
     * and keyboard handling.
     */
    protected ImmersionBar getImmersionBarParams() {
        return mImmersionBar.fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true).keyboardEnable(true);
    }

    private void initArgumentExtras() {
        mPoolId = getIntent().getIntExtra("poolId", 0);
        // This is an unchecked cast; launch always stores a HashMap<String, String> under this
        // key.
        mFilterParams = (Map<String, String>) IntentUtilsEx.getSerializableExtra(getIntent(), "params");
        mTargetType = (TargetType) IntentUtilsEx.getSerializableExtra(getIntent(), "targetType");
    }

    @Override
    public void initAssessmentData() {
        setToolbarTitle(getString(R.string.error_book_exercise));
        if (mFilterParams == null) {
            mFilterParams = new HashMap<>();
        }
        // When no filters were passed, the request is made with an empty map rather than null.
        mErrorBookService.startAnswer(mPoolId, mFilterParams)
                .subscribe(new SimpleSubscriber<AssessmentDataBean>(mSubscriptions, true) {
                    @Override
                    public void onSuccess(AssessmentDataBean result) {
                        // The progress bar is hidden only on success.
                        mProgressBar.setVisibility(View.GONE);
                        setStartAnswerData(result);
                        // The dialog is shown only after the data has been set. Its confirm button
                        // just dismisses it.
                        showNoticeDialog();
                    }
                });
    }

    private void showNoticeDialog() {
        ESAlertDialog.newInstance(StringUtils.getString(R.string.error_book_exercises_tips_title),
                StringUtils.getString(R.string.error_book_exercises_tips_content),
                StringUtils.getString(R.string.label_me_know),
                ""
        ).setConfirmListener(fragment -> fragment.dismiss()).show(getSupportFragmentManager());
    }

    @Override
    public void submitAnswer(AssessmentResponseBean answerResponse, ReportAnswerSuccessListener listener, boolean isReAnswering) {
        // The answer record id held by the base class identifies the attempt that is being
        // submitted.
        mErrorBookService.submitAnswer(mPoolId, mAnswerRecord.getId(), answerResponse)
                .subscribe(new SimpleSubscriber<AnswerRecordBean>(mSubscriptions, true) {
                    @Override
                    public void onSuccess(AnswerRecordBean data) {
                        // The event is posted as sticky so that subscribers which register later
                        // still receive it.
                        EventBus.getDefault().postSticky(new MessageEvent<>(mTargetType, 62));
                        // The report opens with the id of the record returned by the server, not
                        // with mAnswerRecord's id.
                        redirectAssessmentReportActivity(data.getId());
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        // A loading dialog covers the submit from start to finish, and onFinish
                        // removes it.
                        showLoadingDialog();
                    }

                    @Override
                    public void onFinish() {
                        dismissLoadingDialog();
                    }
                });
    }

    @Override
    public void pauseAnswer(AssessmentResponseBean answerResponse, ReportAnswerSuccessListener listener) {
        //do nothing
    }

    @Override
    public void saveAnswer(AssessmentResponseBean answerResponse) {
        //do nothing
    }

    @Override
    public void redirectAssessmentReportActivity(int answerReportId) {
        ErrorBookReportActivity.launch(this, answerReportId);
        // Finishing here means that pressing back on the report does not return to the answered
        // sheet.
        finish();
    }

    @Override
    public void uploadFiles(final File file, final UploadSuccessListener listener) {
        // The dialog is dismissed on both success and error, but the listener is told only on
        // success.
        showLoadingDialog("");
        mSubscriptions.add(mAssessmentService.uploadFiles(file, WeldemexApp.app.token).subscribe(new BaseSubscriber<JsonObject>(true) {
            @Override
            public void onNext(JsonObject object) {
                dismissLoadingDialog();
                listener.uploadFilesSuccess(object);
            }

            @Override
            public void onError(ErrorResult.Error error) {
                super.onError(error);
                dismissLoadingDialog();
            }
        }));
    }

    @Override
    public void saveNote(int questionId, String content, CallBackListener<Boolean> callBackListener) {
        // Only onNext calls the callback, so a failed save never reaches callBackListener;
        // deleteNote and playVideo work the same way.
        mSubscriptions.add(mAssessmentService.saveNote(WeldemexApp.app.token, questionId, content).subscribe(new BaseSubscriber<Boolean>() {
            @Override
            public void onNext(Boolean aBoolean) {
                callBackListener.success(aBoolean);
            }
        }));
    }

    @Override
    public void deleteNote(int questionId, CallBackListener<Boolean> callBackListener) {
        mSubscriptions.add(mAssessmentService.deleteNote(WeldemexApp.app.token, questionId).subscribe(new BaseSubscriber<Boolean>() {
            @Override
            public void onNext(Boolean aBoolean) {
                callBackListener.success(aBoolean);
            }
        }));
    }

    @Override
    public void onQuestionFavorite(boolean isFavorite, ItemQuestion question, CallBackListener callBackListener) {
        // do nothing
    }

    @Override
    public void playVideo(String resourceId, CallBackListener<Map<String, String>> callBackListener) {
        // Looks up the attachment resource for the given id and passes its key/value map to the
        // callback.
        mSubscriptions.add(mTaskService.getAttachmentRes(resourceId)
                .subscribe(new BaseSubscriber<Map<String, String>>() {
                    @Override
                    public void onNext(Map<String, String> resources) {
                        callBackListener.success(resources);
                    }
                }));
    }

    @Override
    public void showLoadingDialog() {
        // Delegates to the overload with an empty message, and dismissLoadingDialog below does the
        // same.
        showLoadingDialog("");
    }

    @Override
    public void dismissLoadingDialog() {
        dismissLoadingDialog("");
    }

    @Override
    public void showLoadingStatusView() {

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
    public void onBackPressed() {
        // Back closes the activity directly instead of running the inherited back handling.
        finish();
    }

    @Override
    protected void onDestroy() {
        // After the base teardown, every subscription collected in mSubscriptions is cancelled.
        super.onDestroy();
        for (Subscription subscription : mSubscriptions) {
            subscription.unsubscribe();
        }
    }
}
