/*
 * Defines the view and presenter sides of an assessment-answering screen. The presenter starts,
 * continues, pauses, saves and submits answer records, uploads files, manages question favorites
 * and notes, and fetches attachments and reports. The view receives results through its callbacks.
 * Several presenter calls deliver their results through listener arguments instead of the view.
 */
package com.weldemex.kuozhi.core.ui.study.assessment;

import com.weldemex.assessment.bean.AnswerRecordBean;
import com.weldemex.assessment.bean.AssessmentDataBean;
import com.weldemex.assessment.bean.AssessmentResponseBean;
import com.weldemex.assessment.listener.ReportAnswerSuccessListener;
import com.weldemex.assessment.listener.UploadSuccessListener;
import com.weldemex.itemcard.bean.ItemQuestion;
import com.weldemex.itemcard.rxbus.listener.CallBackListener;
import com.weldemex.kuozhi.core.ui.base.IBasePresenter;
import com.weldemex.kuozhi.core.ui.base.IBaseView;
import com.weldemex.kuozhi.core.ui.widget.dialog.ESAlertDialog;

import java.io.File;
import java.util.Map;

public interface AssessmentContract {

    /**
     * Every view callback has an empty default body, so an implementing screen overrides only the
     * ones it handles, and an unhandled call does nothing.
     */
    interface View extends IBaseView {
        void close();

        default void showUpdateDialog() {

        }

        default void showErrorDialog(String message, String positiveButtonText, String negativeButtonText, ESAlertDialog.DialogButtonClickListener listener) {

        }

        default void launchStartAnswer(AssessmentDataBean assessmentDataBean) {

        }

        default void redirectAssessmentReportActivity(int answerRecordId) {

        }

        default void finishTask(AnswerRecordBean answerRecordBean) {
        }

        default void setStartAnswerData(AssessmentDataBean assessmentDataBean) {

        }
    }


    interface Presenter extends IBasePresenter {
        /**
         * Submit and pause report completion through the passed listener rather than through a
         * view method.
         */
        void submitAnswer(AssessmentResponseBean assessmentResponseBean, ReportAnswerSuccessListener reportAnswerSuccessListener, boolean isNeedRedirectToAssessmentResult);

        void pauseAnswer(AssessmentResponseBean assessmentResponseBean, ReportAnswerSuccessListener reportAnswerSuccessListener);

        void getAnswerReport(int taskId, int answerRecordId);

        void startAnswer(int courseTaskId);

        void continueAnswer(int answerRecordId);

        void saveAnswer(AssessmentResponseBean assessmentResponseBean);

        void uploadFiles(File file, UploadSuccessListener listener);

        /**
         * The favourite's target type and id are passed as strings here, while the other
         * methods take int ids.
         */
        void saveQuestionFavorite(String targetType, String targetId, ItemQuestion
                itemQuestion, CallBackListener callBackListener);

        void cancelQuestionFavorite(ItemQuestion itemQuestion, CallBackListener listener);

        void getAssessmentQuestionFavoritesByAssessmentId(AssessmentDataBean assessmentDataBean);

        void getAttachmentRes(String resourceId, CallBackListener<Map<String, String>> callBackListener);

        void launchRedoAssessment(int taskId);

        /**
         * Note operations report success as a Boolean through the handler rather than through the
         * view.
         */
        void saveNote(int questionId, String note, CallBackListener<Boolean>
                listener);

        void deleteNote(int questionId, CallBackListener<Boolean> listener);
    }
}
