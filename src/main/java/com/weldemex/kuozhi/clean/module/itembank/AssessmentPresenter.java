/*
 * Drives the answering screen: each method makes one AssessmentService call with the app's token,
 * subscribes to it, and on success passes the result to the view or to a listener. On failure each
 * method shows the error message. Start, continue and report failures also close the screen, since
 * there is no data to show. getAnswerReport, submitAnswer, pauseAnswer, uploadFiles and
 * launchRedoAssessment show a loading dialog before the call and dismiss it in both outcomes.
 * startAnswer and continueAnswer only dismiss it on success, and saveAnswer never touches it.
 */
package com.weldemex.kuozhi.clean.module.itembank;

import com.weldemex.assessment.bean.AnswerRecordBean;
import com.weldemex.assessment.bean.AssessmentDataBean;
import com.weldemex.assessment.bean.AssessmentResponseBean;
import com.weldemex.assessment.listener.ReportAnswerSuccessListener;
import com.weldemex.assessment.listener.UploadSuccessListener;
import com.weldemex.kuozhi.bean.app.http.ErrorResult;
import com.weldemex.kuozhi.clean.biz.service.assessment.AssessmentService;
import com.weldemex.kuozhi.clean.biz.service.assessment.AssessmentServiceImpl;
import com.weldemex.kuozhi.core.ui.app.WeldemexApp;
import com.weldemex.kuozhi.ui.base.BaseRecyclePresenter;
import com.weldemex.kuozhi.core.util.http.SimpleSubscriber;
import com.google.gson.JsonObject;

import java.io.File;

public class AssessmentPresenter extends BaseRecyclePresenter<AssessmentContract.View>
        implements AssessmentContract.Presenter {
    /**
     * The view given to the constructor; every callback below reports through this field.
     */
    private AssessmentContract.View mView;
    /**
     * Package-private, and created as AssessmentServiceImpl in the constructor.
     */
    AssessmentService mAssessmentService;

    public AssessmentPresenter(AssessmentContract.View view) {
        mAssessmentService = new AssessmentServiceImpl();
        mView = view;
    }

    @Override
    public void continueAnswer(int answerRecordId) {
        // SimpleSubscriber's own onError runs first, and then the toast and close.
        mAssessmentService.continueAnswer(answerRecordId, WeldemexApp.app.token)
                .subscribe(new SimpleSubscriber<AssessmentDataBean>() {
                    @Override
                    public void onNext(AssessmentDataBean assessmentItemBeans) {
                        mView.dismissLoadingDialog();
                        mView.setStartAnswerData(assessmentItemBeans);
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        super.onError(error);
                        mView.showToast(error.message);
                        mView.close();
                    }
                });
    }

    @Override
    public void getAnswerReport(int taskId, int answerRecordId) {
        // Only answerRecordId is sent to the service. taskId is stamped onto the returned data
        // together with the record id, so the view gets both ids back through setStartAnswerData.
        mView.showLoadingDialog("");
        mAssessmentService.getAnswerReport(answerRecordId, WeldemexApp.app.token).subscribe(new SimpleSubscriber<AssessmentDataBean>() {
            @Override
            public void onNext(AssessmentDataBean answerReportDto) {
                mView.dismissLoadingDialog();
                answerReportDto.setTaskId(taskId);
                answerReportDto.setAnswerRecordId(answerRecordId);
                mView.setStartAnswerData(answerReportDto);
            }

            // Unlike the other handlers, this one skips super.onError and closes the view before
            // showing the toast.
            @Override
            public void onError(ErrorResult.Error error) {
                mView.dismissLoadingDialog();
                mView.close();
                mView.showToast(error.message);
            }
        });
    }


    @Override
    public void startAnswer(int taskId) {
        // Same flow as continueAnswer, but keyed by task id, so a new attempt begins instead of
        // resuming a record.
        mAssessmentService.startAnswer(taskId, WeldemexApp.app.token)
                .subscribe(new SimpleSubscriber<AssessmentDataBean>() {
                    @Override
                    public void onNext(AssessmentDataBean assessmentDataBean) {
                        mView.dismissLoadingDialog();
                        mView.setStartAnswerData(assessmentDataBean);
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        super.onError(error);
                        mView.showToast(error.message);
                        mView.close();
                    }
                });
    }

    @Override
    public void submitAnswer(AssessmentResponseBean answerSceneSubmitBean, ReportAnswerSuccessListener reportAnswerSuccessListener, boolean isNeedRedirectToAssessmentResult) {
        mView.showLoadingDialog("");
        // On failure the dialog is dismissed and the toast shown, but the screen stays open. No
        // redirect happens.
        mAssessmentService.submitAnswer(answerSceneSubmitBean, WeldemexApp.app.token)
                .subscribe(new SimpleSubscriber<AnswerRecordBean>() {
                    @Override
                    public void onNext(AnswerRecordBean answerRecordBean) {
                        mView.dismissLoadingDialog();
                        reportAnswerSuccessListener.setAnswerRecord(answerRecordBean);
                        if (isNeedRedirectToAssessmentResult) {
                            mView.redirectAssessmentResultActivity(answerRecordBean.getId());
                        }
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        super.onError(error);
                        mView.dismissLoadingDialog();
                        mView.showToast(error.message);
                    }
                });
    }

    @Override
    public void saveAnswer(AssessmentResponseBean answerSceneSubmitBean) {
        // A successful save is ignored; only a failure reaches the user, as a toast.
        mAssessmentService.saveAnswer(answerSceneSubmitBean, WeldemexApp.app.token)
                .subscribe(new SimpleSubscriber<AssessmentResponseBean>() {
                    @Override
                    public void onError(ErrorResult.Error error) {
                        super.onError(error);
                        mView.showToast(error.message);
                    }

                    @Override
                    public void onNext(AssessmentResponseBean answerSceneSubmitBean) {
                    }
                });
    }

    @Override
    public void pauseAnswer(AssessmentResponseBean answerSceneSubmitBean, ReportAnswerSuccessListener reportAnswerSuccessListener) {
        mView.showLoadingDialog("");
        // After the listener receives the paused record, the screen closes. A failure leaves it
        // open.
        mAssessmentService.pauseAnswer(answerSceneSubmitBean, WeldemexApp.app.token)
                .subscribe(new SimpleSubscriber<AnswerRecordBean>() {
                    @Override
                    public void onNext(AnswerRecordBean answerRecordBean) {
                        mView.dismissLoadingDialog();
                        reportAnswerSuccessListener.setAnswerRecord(answerRecordBean);
                        mView.close();
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        super.onError(error);
                        mView.dismissLoadingDialog();
                        mView.showToast(error.message);
                    }
                });
    }

    @Override
    public void uploadFiles(File file, UploadSuccessListener uploadSuccessListener) {
        mView.showLoadingDialog("");
        // The listener receives the server's raw JsonObject response unchanged.
        mAssessmentService.uploadFiles(file, WeldemexApp.app.token)
                .subscribe(new SimpleSubscriber<JsonObject>() {
                    @Override
                    public void onNext(JsonObject jsonObject) {
                        mView.dismissLoadingDialog();
                        uploadSuccessListener.uploadFilesSuccess(jsonObject);
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        super.onError(error);
                        mView.dismissLoadingDialog();
                        mView.showToast(error.message);
                    }
                });
    }

    /**
     * Not part of the contract: starts a fresh attempt for a task and moves it to a new answering
     * screen. For example, with task 12 the returned data is tagged with taskId 12, passed to
     * launchStartAnswer, and then the current screen closes.
     */
    public void launchRedoAssessment(int taskId) {
        mView.showLoadingDialog("");
        mAssessmentService.startAnswer(taskId, WeldemexApp.app.token)
                .subscribe(new SimpleSubscriber<AssessmentDataBean>() {
                    @Override
                    public void onNext(AssessmentDataBean assessmentDataBean) {
                        mView.dismissLoadingDialog();
                        assessmentDataBean.setTaskId(taskId);
                        mView.launchStartAnswer(taskId, assessmentDataBean);
                        mView.close();
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        super.onError(error);
                        mView.dismissLoadingDialog();
                        mView.showToast(error.message);
                    }
                });
    }
}
