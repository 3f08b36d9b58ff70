/*
 * Contract between a course catalogue screen and its presenter: the View methods take what is to
 * be shown, and the Presenter methods are the requests the screen makes.
 */
package com.weldemex.kuozhi.core.ui.study.task.catalog;

import com.weldemex.kuozhi.core.bean.study.common.CourseLearningProgress;
import com.weldemex.kuozhi.core.bean.study.task.CourseItemBean;
import com.weldemex.kuozhi.core.bean.study.task.CourseTaskBean;
import com.weldemex.kuozhi.core.ui.base.IBasePresenter;
import com.weldemex.kuozhi.core.ui.base.IBaseView;

import java.util.List;
import java.util.Map;

/**
 * A course's catalogue (its chapters and their tasks) with the user's progress, and the presenter
 * that loads them.
 */
public interface CourseTasksGammaContract {

    interface View extends IBaseView {
        /**
         * Each key is a top catalogue entry and its list holds the tasks under it, the same shape
         * CourseCatalogHelper.convert builds.
         */
        void showCourseTasks(Map<CourseItemBean, List<CourseItemBean>> tasks, boolean isJoin);

        void showLearnProgress(CourseLearningProgress progress);

        void showNextTaskOnCover(CourseTaskBean nextTask, boolean isFirstTask);

        void setTaskLocation(int location, CourseTaskBean task);
    }

    interface Presenter extends IBasePresenter {
        void subscribe();

        void setCourseProject(int courseProjectId);

        /**
         * Takes the same map shape that showCourseTasks receives, so the task is looked up within
         * the catalogue the view already holds.
         */
        void getNextTaskLocation(Map<CourseItemBean, List<CourseItemBean>> data, CourseTaskBean task);

        void updateCourseTaskItemWithLessonStatus();

        void updateCourseProgress();
    }
}
