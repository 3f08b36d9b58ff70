package com.weldemex.kuozhi.core.module.study.course.service;

import com.weldemex.kuozhi.core.bean.app.http.DataPageResult;
import com.weldemex.kuozhi.core.bean.study.course.CourseProject;
import com.weldemex.kuozhi.core.bean.study.course.StudyCourse;
import com.weldemex.kuozhi.core.bean.study.courseset.Study;

import rx.Observable;

/**
 * The logged-in user's courses: those joined, those with notes, and the live course sets studied.
 */
public interface ICourseService {

    Observable<DataPageResult<StudyCourse>> getMyStudyCourse(int offset, int limit);

    Observable<DataPageResult<CourseProject>> getNoteCourses(int offset, int limit);

    Observable<DataPageResult<Study>> getMyLiveCourseSets(int offset, int limit);
}
