package com.weldemex.kuozhi.core.module.study.course.service;

import com.weldemex.kuozhi.core.bean.app.http.DataPageResult;
import com.weldemex.kuozhi.core.bean.study.course.CourseProject;
import com.weldemex.kuozhi.core.bean.study.course.StudyCourse;
import com.weldemex.kuozhi.core.bean.study.courseset.Study;
import com.weldemex.kuozhi.core.module.study.course.dao.CourseDaoImpl;
import com.weldemex.kuozhi.core.module.study.course.dao.ICourseDao;
import com.weldemex.kuozhi.core.ui.app.WeldemexApp;

import rx.Observable;

/**
 * Course calls through the course dao, with the app's token.
 */
public class CourseServiceImpl implements ICourseService {

    private final ICourseDao mCourseDao = new CourseDaoImpl();

    @Override
    public Observable<DataPageResult<StudyCourse>> getMyStudyCourse(int offset, int limit) {
        return mCourseDao.getMyStudyCourse(offset, limit, WeldemexApp.app.token);
    }

    @Override
    public Observable<DataPageResult<CourseProject>> getNoteCourses(int offset, int limit) {
        return mCourseDao.getNoteCourses(offset, limit, WeldemexApp.app.token);
    }

    @Override
    public Observable<DataPageResult<Study>> getMyLiveCourseSets(int offset, int limit) {
        return mCourseDao.getMyLiveCourseSets(offset, limit, WeldemexApp.app.token);
    }
}
