/*
 * Serves the course calls mostly by passing them to one CourseDaoImpl. The user's list methods
 * (study courses, note courses, live course sets) and addTaskNote fill in the app's stored token.
 * The other token calls pass the caller's token through, and notes and reviews go without one.
 * leaveCourse turns the dao's JSON into a Boolean, and getCourseThreads skips the dao and calls
 * CourseThreadAPI itself.
 */
package com.weldemex.kuozhi.core.module.study.course.service;

import com.weldemex.kuozhi.core.bean.app.http.DataPageResult;
import com.weldemex.kuozhi.core.bean.study.course.CourseProject;
import com.weldemex.kuozhi.core.bean.study.course.StudyCourse;
import com.weldemex.kuozhi.core.bean.study.courseset.Study;
import com.weldemex.kuozhi.core.module.study.course.dao.CourseDaoImpl;
import com.weldemex.kuozhi.core.module.study.course.dao.ICourseDao;
import com.weldemex.kuozhi.core.ui.app.WeldemexApp;

import com.google.gson.JsonObject;
import com.weldemex.itemcard.bean.ItemReport;
import com.weldemex.kuozhi.core.bean.Member;
import com.weldemex.kuozhi.core.bean.study.task.MarkerItemResponse;
import com.weldemex.kuozhi.core.bean.study.task.QuestionMarker;

import com.weldemex.kuozhi.core.bean.study.note.Note;
import com.weldemex.kuozhi.core.bean.study.review.Review;
import com.weldemex.kuozhi.core.bean.study.thread.CourseThread;
import com.weldemex.kuozhi.core.module.study.course.dao.api.CourseThreadAPI;
import com.weldemex.kuozhi.core.util.RxUtils;
import com.weldemex.kuozhi.core.util.http.HttpUtils;

import java.util.List;

import rx.Observable;

/**
 * Course calls through the course dao, with the app's token.
 */
public class CourseServiceImpl implements ICourseService {

    /**
     * One dao per service instance, created with it and used by every delegating method.
     */
    private final ICourseDao mCourseDao = new CourseDaoImpl();

    @Override
    public Observable<DataPageResult<StudyCourse>> getMyStudyCourse(int offset, int limit) {
        // WeldemexApp.app.token is read at call time, so a token changed after login is used by
        // the next request.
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

    @Override
    public Observable<CourseProject> getCourse(int courseId, String token) {
        // The token comes from the caller here, not from the app.
        return mCourseDao.getCourse(courseId, token);
    }

    @Override
    public Observable<Member> getMyCourseMember(int courseId, String token) {
        return mCourseDao.getMyCourseMember(courseId, token);
    }

    @Override
    public Observable<JsonObject> doCourseView(int courseId, String token) {
        return mCourseDao.doCourseView(courseId, token);
    }

    @Override
    public Observable<Boolean> leaveCourse(int courseId, String token) {
        // Gives true only when the reply has a "success" member that reads true; {} or
        // {"success":false} both give false.
        return mCourseDao.leaveCourse(courseId, token).map(result -> result.has("success") && result.get("success").getAsBoolean());
    }

    @Override
    public Observable<List<QuestionMarker>> getQuestionMarker(int taskId, String token) {
        return mCourseDao.getQuestionMarker(taskId, token);
    }

    @Override
    public Observable<ItemReport> saveQuestionMarkerResponse(int taskId, MarkerItemResponse response, String token) {
        return mCourseDao.saveQuestionMarkerResponse(taskId, response, token);
    }

    @Override
    public Observable<DataPageResult<Note>> getCourseNotes(int courseId, int offset, int limit) {
        // No token is passed for course notes or reviews, unlike for the user's own lists above.
        return mCourseDao.getCourseNotes(courseId, offset, limit);
    }

    @Override
    public Observable<DataPageResult<Review>> getCourseReviews(int courseId, int offset, int limit) {
        return mCourseDao.getCourseReviews(courseId, offset, limit);
    }

    @Override
    public Observable<DataPageResult<CourseThread>> getCourseThreads(int courseId, String type, int offset, int limit) {
        // Unlike the dao calls, this builds a CourseThreadAPI on each call with the app token
        // header and composes the result with RxUtils.switch2Main itself.
        return HttpUtils.getInstance().addTokenHeader(WeldemexApp.app.token).createApi(CourseThreadAPI.class)
                .getCourseThreads(courseId, type, offset, limit).compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<Note> addTaskNote(int courseId, int taskId, String content, int isPublic) {
        // isPublic goes to the dao unchanged, followed by the app token.
        return mCourseDao.addTaskNote(courseId, taskId, content, isPublic, WeldemexApp.app.token);
    }
}
