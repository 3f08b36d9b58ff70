package com.weldemex.kuozhi.core.module.school.service;

import com.weldemex.kuozhi.core.bean.school.SchoolInfo;

/**
 * The current school, which parts of a course page it shows, and the player's settings.
 */
public interface ISchoolService {

    SchoolInfo getCurrentSchool();

    boolean isShowCourseNote();

    boolean isShowCourseQuestion();

    boolean isShowCourseThread();

    boolean isShowCourseReview();

    /**
     * Whether the player goes on to the next task when one ends; kept on the device.
     */
    boolean isContinuousPlay();

    void setContinuousPlay(boolean continuousPlay);
}
