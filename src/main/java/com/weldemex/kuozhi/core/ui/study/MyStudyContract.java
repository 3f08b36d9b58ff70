/*
 * Pairs the study tab's presenter, which takes its paged requests by offset, with the view that
 * receives each kind of list.
 */
package com.weldemex.kuozhi.core.ui.study;

import com.weldemex.kuozhi.core.bean.study.classroom.ClassroomBean;
import com.weldemex.kuozhi.core.bean.study.course.CourseProject;
import com.weldemex.kuozhi.core.bean.study.course.JoinedItem;
import com.weldemex.kuozhi.core.bean.study.course.StudyCourse;
import com.weldemex.kuozhi.core.bean.study.courseset.Study;
import com.weldemex.kuozhi.core.bean.study.itembank.exercises.StudyItemBankExercise;
import com.weldemex.kuozhi.core.ui.base.IBasePresenter;
import com.weldemex.kuozhi.core.ui.base.IBaseView;

import java.util.List;

/**
 * The study tab's lists: what the user has joined, by kind; paged lists come back with their
 * offset and total.
 */
public interface MyStudyContract {

    interface Presenter extends IBasePresenter {

        void getMyJoined();

        /**
         * Each paged request takes the offset of the first row to fetch; the page size is left to
         * the presenter.
         */
        void getMyStudyCourse(int offset);

        void getMyStudyClassRoom(int offset);

        void getMyStudyLiveCourseSet(int offset);

        void findMyStudyItemBankExercises(int offset);

        void getNoteCourses(int offset);
    }

    /**
     * Course, question bank and note lists come back with the requested offset and the server's
     * total. Live course sets, classrooms and joined items come back as the bare list.
     */
    interface View extends IBaseView {

        void showStudyCourse(List<StudyCourse> courseResult, int offset, int total);

        void showLiveCourse(List<Study> liveCourseList);

        void showClassRoom(List<ClassroomBean> classroomList);

        void showMyJoined(List<JoinedItem> meJoined);

        void showItemBankExercisesProject(List<StudyItemBankExercise> studyItemBankExerciseBeansList, int offset, int total);

        void showNoteCourses(List<CourseProject> noteCourses, int offset, int total);
    }
}
