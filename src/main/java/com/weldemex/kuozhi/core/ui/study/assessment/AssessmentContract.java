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

        default void showErrorDialog(String title, String message, String ok, ESAlertDialog.DialogButtonClickListener listener) {

        }

        default void launchStartAnswer(AssessmentDataBean assessmentAnswerDataBean) {

        }

        default void redirectAssessmentReportActivity(int assessmentId) {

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
        void submitAnswer(AssessmentResponseBean answerRecordBean, ReportAnswerSuccessListener listener, boolean isPattern);

        void pauseAnswer(AssessmentResponseBean answerRecordBean, ReportAnswerSuccessListener listener);

        void getAnswerReport(int answerRecordId, int courseTaskId);

        void startAnswer(int courseTaskId);

        void continueAnswer(int answerRecordId);

        void saveAnswer(AssessmentResponseBean dataList);

        void uploadFiles(File file, UploadSuccessListener listener);

        /**
         * The favorite ids are passed as strings here, while the other methods take int ids.
         */
        void saveQuestionFavorite(String answerRecordId, String assessmentResponseId, ItemQuestion
                itemQuestion, CallBackListener listener);

        void cancelQuestionFavorite(ItemQuestion itemQuestion, CallBackListener listener);

        void getAssessmentQuestionFavoritesByAssessmentId(AssessmentDataBean assessmentAnswerDataBean);

        void getAttachmentRes(String fileId, CallBackListener<Map<String, String>> callBackListener);

        void launchRedoAssessment(int nextReviewAnswerRecordId);

        /**
         * Note operations report success as a Boolean through the handler rather than through the
         * view.
         */
        void saveNote(int assessmentResponseId, String noteContent, CallBackListener<Boolean>
                handler);

        void deleteNote(int noteId, CallBackListener<Boolean> handler);
    }
}
