/*
 * MVP contract for the answering screen. The view side consists of result callbacks with empty
 * defaults. The enum names the three ways of answering. The presenter side starts, continues,
 * saves, pauses and submits answers, uploads files and loads reports.
 */
package com.weldemex.kuozhi.clean.module.itembank;

import com.weldemex.assessment.bean.AssessmentDataBean;
import com.weldemex.assessment.bean.AssessmentResponseBean;
import com.weldemex.assessment.listener.ReportAnswerSuccessListener;
import com.weldemex.assessment.listener.UploadSuccessListener;
import com.weldemex.kuozhi.ui.base.IBasePresenter;
import com.weldemex.kuozhi.ui.base.IBaseView;

import java.io.File;

/**
 * MVP 设计模式, 见{@link com.weldemex.kuozhi.ui.base.IBasePresenter}{@link com.weldemex.kuozhi.ui.base.IBaseView}
 */
public interface AssessmentContract {

    /**
     * Each callback defaults to a no-op, so a view overrides only the ones it needs.
     * AssessmentPresenter calls them once a service request succeeds.
     */
    interface View extends IBaseView {
        default void redirectAssessmentResultActivity(int answerRecordId) {
        }

        default void launchStartAnswer(int taskId, AssessmentDataBean assessmentDataBean) {
        }

        default void setStartAnswerData(AssessmentDataBean assessmentDataBean) {
        }
    }

    /**
     * 作答方式
     * Exam：考试
     * Exercise：练习
     * HomeWork：作业
     */
    enum AssessmentType {
        /**
         * MainAssessmentActivity passes the type as a serializable intent extra and hands it on to
         * the report screen.
         */
        EXAM,
        EXERCISE,
        HOMEWORK
    }

    /**
     * Continue: 继续
     */
    interface Presenter extends IBasePresenter {
        /**
         * answerRecordId identifies an existing answer record to resume, as opposed to
         * startAnswer, which begins from a task id.
         */
        void continueAnswer(int answerRecordId);

        void getAnswerReport(int taskId, int answerRecordId);

        void startAnswer(int taskId);

        void uploadFiles(File file, UploadSuccessListener uploadSuccessListener);

        void saveAnswer(AssessmentResponseBean answerSceneSubmitBean);

        /**
         * When isNeedRedirectToAssessmentResult is true, the view is told to open the result
         * screen with the new record's id after the listener gets the record.
         */
        void submitAnswer(AssessmentResponseBean answerSceneSubmitBean, ReportAnswerSuccessListener reportAnswerSuccessListener, boolean isNeedRedirectToAssessmentResult);

        /**
         * On success the record goes to the listener, and AssessmentPresenter then closes the
         * view.
         */
        void pauseAnswer(AssessmentResponseBean answerSceneSubmitBean, ReportAnswerSuccessListener reportAnswerSuccessListener);
    }
}
