/*
 * Runs the answering screen's server calls. Each public method sends one request through the
 * assessment or task service and turns the result into calls on the view, such as setting data,
 * closing, showing a toast or showing a dialog. Start, continue, report and redo each store the
 * admission ticket they receive in the default MMKV store. Submit, save and pause attach the last
 * stored ticket, so they depend on one of those earlier calls. Failures go through showDialog,
 * which picks a dialog from the server error code and an operation code; for submit, save and
 * pause, the dialog button repeats the same call with the same arguments.
 */
package com.weldemex.kuozhi.core.ui.study.assessment;

import android.util.SparseArray;

import com.blankj.utilcode.util.StringUtils;
import com.weldemex.assessment.bean.AnswerRecordBean;
import com.weldemex.assessment.bean.AssessmentDataBean;
import com.weldemex.assessment.bean.AssessmentResponseBean;
import com.weldemex.assessment.listener.ReportAnswerSuccessListener;
import com.weldemex.assessment.listener.UploadSuccessListener;
import com.weldemex.itemcard.bean.ItemQuestion;
import com.weldemex.itemcard.bean.ItemQuestionFavorite;
import com.weldemex.itemcard.rxbus.listener.CallBackListener;
import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.bean.app.http.ErrorResult;
import com.weldemex.kuozhi.core.module.study.assessment.service.AssessmentServiceImpl;
import com.weldemex.kuozhi.core.module.study.assessment.service.IAssessmentService;
import com.weldemex.kuozhi.core.module.study.task.service.ITaskService;
import com.weldemex.kuozhi.core.module.study.task.service.TaskServiceImpl;
import com.weldemex.kuozhi.core.module.user.dao.helper.ApiTokenUtils;
import com.weldemex.kuozhi.core.ui.app.WeldemexApp;
import com.weldemex.kuozhi.core.ui.base.BaseRecyclePresenter;
import com.weldemex.kuozhi.core.ui.widget.dialog.ESAlertDialog;
import com.weldemex.kuozhi.core.util.CompatibleUtils;
import com.weldemex.kuozhi.core.util.http.BaseSubscriber;
import com.google.gson.JsonObject;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.util.List;
import java.util.Map;

public class AssessmentPresenter extends BaseRecyclePresenter<AssessmentContract.View> implements AssessmentContract.Presenter {
    private final IAssessmentService mAssessmentService = new AssessmentServiceImpl();
    private final ITaskService mTaskService = new TaskServiceImpl();
    /**
     * Maps the operation codes below to the "failed" text that heads the fallback error dialog in
     * showDialog.
     */
    private final SparseArray<String> mDialogMessage = new SparseArray<>();
    /**
     * Operation codes passed to showDialog to choose dialog wording and retry behaviour; the
     * start-type calls pass 0 together with a null listener instead.
     */
    private static final int AUTO_SAVE = 1;
    private static final int USER_SAVE = 2;
    private static final int SUBMIT = 3;

    public AssessmentPresenter(AssessmentContract.View view) {
        super(view);
        // The texts are resolved once, when the presenter is built, and reused for every later
        // failure.
        mDialogMessage.put(AUTO_SAVE, StringUtils.getString(R.string.test_auto_save_failed));
        mDialogMessage.put(USER_SAVE, StringUtils.getString(R.string.test_user_save_failed));
        mDialogMessage.put(SUBMIT, StringUtils.getString(R.string.test_submit_failed));
    }

    @Override
    public void continueAnswer(int recordId) {
        // Resumes an existing answer record by id. On success the new admission ticket is stored
        // before the view gets the data, so a save or submit made from that data sends the fresh
        // ticket.
        mAssessmentService.continueAnswer(recordId, WeldemexApp.app.token)
                .subscribe(new BaseSubscriber<AssessmentDataBean>(mSubscriptions) {
                    @Override
                    public void onNext(AssessmentDataBean assessmentDataBean) {
                        getView().dismissLoadingDialog();
                        saveAdmissionTicket(assessmentDataBean.getAnswerRecord().getAdmissionTicket());
                        getView().setStartAnswerData(assessmentDataBean);
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        // Operation code 0 with a null listener, so this failure offers no retry
                        // action of its own.
                        showDialog(error, 0, null);
                    }
                });
    }

    @Override
    public void getAnswerReport(int taskId, final int answerRecordId) {
        // Loads the report of an existing record, with a loading dialog that both outcomes
        // dismiss.
        getView().showLoadingDialog("");
        mAssessmentService.getAnswerReport(answerRecordId, WeldemexApp.app.token)
                .subscribe(new BaseSubscriber<AssessmentDataBean>(mSubscriptions) {
                    @Override
                    public void onNext(AssessmentDataBean assessmentDataBean) {
                        getView().dismissLoadingDialog();
                        // Copies the requested id onto the bean, so later readers of
                        // getAnswerRecordId see the record this report was asked for.
                        assessmentDataBean.setAnswerRecordId(answerRecordId);
                        saveAdmissionTicket(assessmentDataBean.getAnswerRecord().getAdmissionTicket());
                        // When item-bank favorites are supported, the view gets the data only
                        // after the favorites request succeeds. Otherwise the favorite controls
                        // are hidden and the data goes to the view at once.
                        if (isSupportItemBankFavorite()) {
                            getAssessmentQuestionFavoritesByAssessmentId(assessmentDataBean);
                        } else {
                            assessmentDataBean.hideItemFavoriteView();
                            getView().setStartAnswerData(assessmentDataBean);
                        }
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        // Any failure closes the screen and shows the server message as a toast
                        // instead of a dialog.
                        getView().dismissLoadingDialog();
                        getView().close();
                        getView().showToast(error.message);
                    }
                });
    }

    @Override
    public void startAnswer(int taskId) {
        // Creates a new answer record for the task and stores its admission ticket before handing
        // the data to the view.
        mAssessmentService.startAnswer(taskId, WeldemexApp.app.token)
                .subscribe(new BaseSubscriber<AssessmentDataBean>(mSubscriptions) {
                    @Override
                    public void onNext(AssessmentDataBean assessmentDataBean) {
                        getView().dismissLoadingDialog();
                        saveAdmissionTicket(assessmentDataBean.getAnswerRecord().getAdmissionTicket());
                        getView().setStartAnswerData(assessmentDataBean);
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        // Base error handling runs first, then the start-type dialog with
                        // operation code 0 and no retry listener.
                        super.onError(error);
                        showDialog(error, 0, null);
                    }
                });
    }

    @Override
    public void submitAnswer(AssessmentResponseBean assessmentResponseBean, ReportAnswerSuccessListener reportAnswerSuccessListener, boolean isNeedRedirectToAssessmentResult) {
        getView().showLoadingDialog("");
        // Sends whichever ticket the last start, continue, report or redo stored, not one tied to
        // this bean.
        assessmentResponseBean.setAdmissionTicket(getAdmissionTicket());
        mAssessmentService.submitAnswer(assessmentResponseBean, WeldemexApp.app.token)
                .subscribe(new BaseSubscriber<AnswerRecordBean>(mSubscriptions) {
                    @Override
                    public void onNext(AnswerRecordBean answerRecordBean) {
                        getView().dismissLoadingDialog();
                        // Order on success: the view finishes the task, then the listener gets the
                        // record, then the report screen opens only if requested, using the
                        // returned record id.
                        getView().finishTask(answerRecordBean);
                        reportAnswerSuccessListener.setAnswerRecord(answerRecordBean);
                        if (isNeedRedirectToAssessmentResult) {
                            getView().redirectAssessmentReportActivity(answerRecordBean.getId());
                        }
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        super.onError(error);
                        getView().dismissLoadingDialog();
                        // The retry button starts the same submit with the identical bean,
                        // listener and redirect flag, then dismisses the dialog; each new failure
                        // offers the retry again.
                        showDialog(error, SUBMIT, fragment -> {
                            submitAnswer(assessmentResponseBean, reportAnswerSuccessListener, isNeedRedirectToAssessmentResult);
                            fragment.dismiss();
                        });
                    }
                });
    }

    @Override
    public void saveAnswer(AssessmentResponseBean assessmentResponseBean) {
        // Background save: no loading dialog is shown and the echoed bean is ignored. Only a
        // failure reaches the user, through the auto-save dialog, whose button repeats the save.
        assessmentResponseBean.setAdmissionTicket(getAdmissionTicket());
        mAssessmentService.saveAnswer(assessmentResponseBean, WeldemexApp.app.token)
                .subscribe(new BaseSubscriber<AssessmentResponseBean>(mSubscriptions) {
                    @Override
                    public void onNext(AssessmentResponseBean assessmentResponseBean) {
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        showDialog(error, AUTO_SAVE, fragment -> {
                            saveAnswer(assessmentResponseBean);
                            fragment.dismiss();
                        });
                    }
                });
    }

    @Override
    public void pauseAnswer(AssessmentResponseBean assessmentResponseBean, ReportAnswerSuccessListener reportAnswerSuccessListener) {
        // Saves progress and leaves. On success the listener gets the record and the screen
        // closes; on failure the user-save dialog offers to repeat the pause with the same
        // arguments.
        getView().showLoadingDialog("");
        assessmentResponseBean.setAdmissionTicket(getAdmissionTicket());
        mAssessmentService.pauseAnswer(assessmentResponseBean, WeldemexApp.app.token)
                .subscribe(new BaseSubscriber<AnswerRecordBean>(mSubscriptions) {
                    @Override
                    public void onNext(AnswerRecordBean answerRecordBean) {
                        getView().dismissLoadingDialog();
                        reportAnswerSuccessListener.setAnswerRecord(answerRecordBean);
                        getView().close();
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        getView().dismissLoadingDialog();
                        showDialog(error, USER_SAVE, fragment -> {
                            pauseAnswer(assessmentResponseBean, reportAnswerSuccessListener);
                            fragment.dismiss();
                        });
                    }
                });
    }

    @Override
    public void uploadFiles(File file, UploadSuccessListener uploadSuccessListener) {
        // The server's JSON reply is passed unchanged to the listener. A failure only shows a
        // toast, with no retry.
        getView().showLoadingDialog("");
        mAssessmentService.uploadFiles(file, WeldemexApp.app.token)
                .subscribe(new BaseSubscriber<JsonObject>(mSubscriptions) {
                    @Override
                    public void onNext(JsonObject jsonObject) {
                        getView().dismissLoadingDialog();
                        uploadSuccessListener.uploadFilesSuccess(jsonObject);
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        super.onError(error);
                        getView().dismissLoadingDialog();
                        getView().showToast(error.message);
                    }
                });
    }

    @Override
    public void launchRedoAssessment(int taskId) {
        getView().showLoadingDialog("");
        // Uses the same service call as startAnswer, but the view launches a new answering screen
        // and this one closes, instead of filling the current screen.
        mAssessmentService.startAnswer(taskId, WeldemexApp.app.token)
                .subscribe(new BaseSubscriber<AssessmentDataBean>(mSubscriptions) {
                    @Override
                    public void onNext(AssessmentDataBean assessmentDataBean) {
                        getView().dismissLoadingDialog();
                        saveAdmissionTicket(assessmentDataBean.getAnswerRecord().getAdmissionTicket());
                        getView().launchStartAnswer(assessmentDataBean);
                        getView().close();
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        super.onError(error);
                        getView().dismissLoadingDialog();
                        showDialog(error, 0, null);
                    }
                });
    }

    @Override
    public void saveQuestionFavorite(String targetType, String targetId, ItemQuestion itemQuestion, CallBackListener callBackListener) {
        // Both ids are parsed with Integer.parseInt before any request, so a non-numeric id throws
        // NumberFormatException here. Success and failure both arrive through
        // callBackListener.success, a failure as the ErrorResult.Error, so the listener has to
        // check which type it got.
        mAssessmentService.saveQuestionFavorite(targetType, Integer.parseInt(targetId), Integer.parseInt(itemQuestion.getId()), ApiTokenUtils.getToken())
                .subscribe(new BaseSubscriber<ItemQuestionFavorite>(mSubscriptions, true) {
                    @Override
                    public void onError(ErrorResult.Error error) {
                        super.onError(error);
                        callBackListener.success(error);
                    }

                    @Override
                    public void onNext(ItemQuestionFavorite itemQuestionFavorite) {
                        callBackListener.success(itemQuestionFavorite);
                    }
                });
    }

    @Override
    public void cancelQuestionFavorite(ItemQuestion itemQuestion, CallBackListener callBackListener) {
        // As with saving, both outcomes go through success(), with either a JsonObject or an
        // ErrorResult.Error.
        mAssessmentService.cancelQuestionFavorite(itemQuestion, ApiTokenUtils.getToken()).subscribe(new BaseSubscriber<JsonObject>(mSubscriptions, false) {
            @Override
            public void onError(ErrorResult.Error error) {
                super.onError(error);
                callBackListener.success(error);
            }

            @Override
            public void onNext(JsonObject jsonObject) {
                callBackListener.success(jsonObject);
            }
        });
    }

    @Override
    public void getAssessmentQuestionFavoritesByAssessmentId(AssessmentDataBean assessmentDataBean) {
        // Second half of the report path when favorites are supported: it fetches favorites for
        // the assessment id, attaches them to the bean and only then hands the bean to the view.
        mAssessmentService.getAssessmentQuestionFavoritesByAssessmentId(assessmentDataBean.getAssessment().getId(), ApiTokenUtils.getToken())
                .subscribe(new BaseSubscriber<List<ItemQuestionFavorite>>(mSubscriptions, true) {
                    @Override
                    public void onNext(List<ItemQuestionFavorite> itemQuestionFavorites) {
                        assessmentDataBean.setQuestionFavorite(itemQuestionFavorites);
                        getView().setStartAnswerData(assessmentDataBean);
                    }

                    // On a failure the bean goes to the view without favorites.
                    @Override
                    public void onError(ErrorResult.Error error) {
                        super.onError(error);
                        getView().setStartAnswerData(assessmentDataBean);
                    }
                });
    }

    @Override
    public void saveNote(int questionId, String note, CallBackListener<Boolean> listener) {
        // Note and attachment calls forward only successful results to the listener. Their
        // subscribers are built without mSubscriptions, and errors get only the base handling.
        mAssessmentService.saveNote(WeldemexApp.app.token, questionId, note)
                .subscribe(new BaseSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean isSuccess) {
                        listener.success(isSuccess);
                    }
                });
    }

    @Override
    public void deleteNote(int questionId, CallBackListener<Boolean> listener) {
        mAssessmentService.deleteNote(WeldemexApp.app.token, questionId)
                .subscribe(new BaseSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean isSuccess) {
                        listener.success(isSuccess);
                    }
                });
    }

    @Override
    public void getAttachmentRes(String resourceId, CallBackListener<Map<String,String>> callBackListener) {
        // Resolves an attachment through the task service and passes the resulting map to the
        // listener unchanged.
        mTaskService.getAttachmentRes(resourceId)
                 .subscribe(new BaseSubscriber<Map<String,String>>() {
                    @Override
                    public void onNext(Map<String,String> attachmentRes) {
                        callBackListener.success(attachmentRes);
                    }
                });
    }

    /**
     * One fixed key in the process-wide default MMKV store, so each new ticket overwrites the
     * previous one and remains after this presenter is gone.
     */
    private void saveAdmissionTicket(String admissionTicket) {
        MMKV.defaultMMKV().encode("admission_ticket", admissionTicket);
    }

    private String getAdmissionTicket() {
        return MMKV.defaultMMKV().decodeString("admission_ticket");
    }

    /**
     * Chooses a dialog by the server error code first and the operation code second. Codes
     * 50095204 and 50095209 offer only an exit that closes the screen, and 50095210 shows the
     * update prompt; neither branch uses the given listener.
     */
    private void showDialog(ErrorResult.Error error, int code, ESAlertDialog.DialogButtonClickListener listener) {
        switch (error.code) {
            // For code 8, the operation code picks the message and button label, and the given
            // listener, which may be null, becomes the confirm action.
            case 8:
                if (code == AUTO_SAVE) {
                    getView().showErrorDialog(StringUtils.getString(R.string.auto_save_network_error), StringUtils.getString(R.string.redo_save), null, listener);
                } else if (code == USER_SAVE) {
                    getView().showErrorDialog(StringUtils.getString(R.string.save_network_error), StringUtils.getString(R.string.redo_save), null, listener);
                } else if (code == SUBMIT) {
                    getView().showErrorDialog(StringUtils.getString(R.string.submit_network_error), StringUtils.getString(R.string.redo_submit), null, listener);
                } else {
                    getView().showErrorDialog(StringUtils.getString(R.string.network_error), StringUtils.getString(R.string.redo), null, listener);
                }
                break;
            case 50095204:
            case 50095209:
                getView().showErrorDialog(error.message, StringUtils.getString(R.string.exit_test), null, fragment -> {
                    fragment.dismiss();
                    getView().close();
                });
                break;
            case 50095210:
                getView().showUpdateDialog();
                break;
            default:
                // Example: a submit failure with an unlisted error code gives three lines: the
                // submit-failed text, the server message and its traceId. A start (operation 0)
                // has no heading, and an error without a traceId no last line.
                String heading = mDialogMessage.get(code);
                String errorHit = (heading == null ? "" : heading + "\n") + error.message + (error.traceId == null ? "" : "\n" + error.traceId);
                // The fallback dialog has exit and cancel buttons. Exit dismisses and closes the
                // screen, and the retry listener passed in is not used.
                getView().showErrorDialog(errorHit, StringUtils.getString(R.string.exit_test), StringUtils.getString(R.string.cancel), fragment -> {
                    fragment.dismiss();
                    getView().close();
                });
                break;
        }
    }

    /**
     * Favorites are used only when CompatibleUtils reports support for version 14.
     */
    private boolean isSupportItemBankFavorite() {
        return CompatibleUtils.isSupportVersion(14);
    }
}
