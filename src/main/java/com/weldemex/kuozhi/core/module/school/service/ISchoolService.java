package com.weldemex.kuozhi.core.module.school.service;

import com.weldemex.kuozhi.core.bean.school.SchoolInfo;

/**
 * The current school and which parts of a course page it shows.
 */
public interface ISchoolService {

    SchoolInfo getCurrentSchool();

    boolean isShowCourseNote();

    boolean isShowCourseQuestion();

    boolean isShowCourseThread();

    boolean isShowCourseReview();
}
