/*
 * Declares the two sides of the course study screen. The presenter drives the view to show the
 * cover, errors, access messages, the player and video question markers, or to open course set and
 * classroom pages. The view and its tabs ask the presenter for the course, the member and the task
 * items, and ask it to learn a task.
 */
package com.weldemex.kuozhi.core.ui.study.course.v2;

import com.weldemex.itemcard.bean.ItemReport;
import com.weldemex.kuozhi.core.bean.Member;
import com.weldemex.kuozhi.core.bean.study.course.CourseProject;
import com.weldemex.kuozhi.core.bean.study.task.CourseItemBean;
import com.weldemex.kuozhi.core.bean.study.task.CourseTaskBean;
import com.weldemex.kuozhi.core.bean.study.task.LessonItemBean;
import com.weldemex.kuozhi.core.bean.study.task.MarkerItemResponse;
import com.weldemex.kuozhi.core.bean.study.task.QuestionMarker;
import com.weldemex.kuozhi.core.ui.base.IBasePresenter;
import com.weldemex.kuozhi.core.ui.base.IBaseView;

import java.util.List;

/**
 * The course study page and the presenter that loads the course and learns its tasks.
 */
public interface CourseStudyContract {

    interface View extends IBaseView {
        void showToast(int messageId);

        void close();

        void showCover(String cover);

        void showError();

        void initAccessCode(CourseProject courseProject);

        void initTrailTask(CourseTaskBean task);

        void setPlayLayoutVisible(boolean visible);

        void learnTask(CourseTaskBean task, CourseProject courseProject, Member member, List<QuestionMarker> questionMarkers);

        void setQuestionMarkers(CourseTaskBean task, List<QuestionMarker> questionMarkers);

        void showQuestionMarkerReport(ItemReport itemReport);

        void launchCourseSet(int courseSetId, int courseId);

        void launchClassroom(int goodsId, int specsId);
    }

    interface Presenter extends IBasePresenter {
        /**
         * CourseCatalogueFragment reads isJoin and getTaskItems from this presenter when it builds
         * its own catalogue presenter.
         */
        void subscribe();

        void initTrialFirstTask(int courseId);

        CourseProject getCourseProject();

        Member getCourseMember();

        List<CourseItemBean> getTaskItems();

        /**
         * A task is learned either from its bean, as a tap in the catalogue tab does, or from a
         * lesson id through the overload below.
         */
        void learnTask(CourseTaskBean courseTask);

        void learnTask(int lessonId);

        boolean isJoin();

        boolean isTaskDisplay();

        void syncLoginUserInfo();

        void initPlayQuestion(CourseTaskBean task);

        void confirmQuestionAnswer(CourseTaskBean task, MarkerItemResponse response);

        LessonItemBean getCachedLesson(int taskId);
    }
}
