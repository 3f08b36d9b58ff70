/*
 * Declares the two sides of the homework and exercise summary screen. The presenter loads either
 * summary by course, lesson and task ids, or a status by course and lesson. The view receives the
 * summary, the status or an error.
 */
package com.weldemex.kuozhi.ui.study.tasks.homework.common;

import com.weldemex.kuozhi.bean.study.tasks.homework.HWSummaryBean;
import com.weldemex.kuozhi.ui.base.IBasePresenter;
import com.weldemex.kuozhi.ui.base.IBaseView;

public interface HWSummaryContract {
    interface View extends IBaseView {
        void setTaskSummary(HWSummaryBean summaryEntity);
        void setHomeworkStatus(Integer status);
        void setSummaryError();
    }

    interface Presenter extends IBasePresenter {
        void getExerciseSummary(int courseId, int lessonId, int exerciseId);
        void getHomeWorkSummary(int courseId, int lessonId, int homeworkId);
        /**
         * Takes no task id, unlike the two summary loaders.
         */
        void getHomeworkStatus(int courseId, int lessonId);
    }
}
