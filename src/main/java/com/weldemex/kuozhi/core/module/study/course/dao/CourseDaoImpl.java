/*
 * Implements the course data-access contract by forwarding every call to the one CourseAPIImpl
 * held in mCourseAPI. Each method passes its arguments through unchanged and in the same order,
 * and returns the resulting Observable with no operators added. Paging values, tokens, emitted
 * results and errors therefore reach the caller exactly as the API layer produces them. Methods
 * without a token parameter, such as the review, member, note and listing queries, hand no token
 * down from here.
 */
package com.weldemex.kuozhi.core.module.study.course.dao;

import com.weldemex.itemcard.bean.ItemReport;
import com.weldemex.kuozhi.core.bean.Member;
import com.weldemex.kuozhi.core.bean.app.http.DataPageResult;
import com.weldemex.kuozhi.core.bean.app.http.ResultRes;
import com.weldemex.kuozhi.core.bean.study.course.CourseProject;
import com.weldemex.kuozhi.core.bean.study.course.StudyCourse;
import com.weldemex.kuozhi.core.bean.study.courseset.Study;
import com.weldemex.kuozhi.core.bean.study.note.Note;
import com.weldemex.kuozhi.core.bean.study.review.Review;
import com.weldemex.kuozhi.core.bean.study.task.CloudTaskResourceBean;
import com.weldemex.kuozhi.core.bean.study.task.MarkerItemResponse;
import com.weldemex.kuozhi.core.bean.study.task.QuestionMarker;
import com.weldemex.kuozhi.core.module.study.course.dao.api.CourseAPIImpl;
import com.weldemex.kuozhi.core.module.study.course.dao.api.ICourseAPI;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import rx.Observable;

public class CourseDaoImpl implements ICourseDao {
    /**
     * Created once per CourseDaoImpl and never reassigned. CourseAPIImpl declares no fields, so
     * every call through this one instance carries no state left over from earlier calls.
     */
    private final ICourseAPI mCourseAPI = new CourseAPIImpl();

    @Override
    public Observable<JsonObject> leaveCourse(int courseId, String token) {
        return mCourseAPI.leaveCourse(courseId,token);
    }

    @Override
    public Observable<DataPageResult<Review>> getCourseReviews(int courseId, int offset, int limit) {
        return mCourseAPI.getCourseReviews(courseId, offset, limit);
    }

    @Override
    public Observable<CourseProject> getCourse(int courseId, String token) {
        return mCourseAPI.getCourse(courseId,token);
    }

    @Override
    public Observable<Review> createReview(int courseId, String content, int rating, String token) {
        return mCourseAPI.createReview(courseId, content, rating,token);
    }

    /**
     * Keeps the token-first parameter order of its API counterpart, unlike createReview, so
     * switching a call site from one method to the other means reordering the arguments.
     */
    @Override
    public Observable<Review> createReview_v3(String token,int courseId, String content, int rating) {
        return mCourseAPI.createReview_v3(token,courseId, content, rating);
    }

    @Override
    public Observable<JsonObject> doCourseView(int courseId, String token) {
        return mCourseAPI.doCourseView(courseId,token);
    }

    /**
     * The token is forwarded, but CourseAPIImpl.getMyCourseMember sends the application's stored
     * token instead, so the value given here does not reach the request.
     */
    @Override
    public Observable<Member> getMyCourseMember(int courseId, String token) {
        return mCourseAPI.getMyCourseMember(courseId,token);
    }

    @Override
    public Observable<DataPageResult<Member>> getCourseMembers(int courseId, String role, int offset, int limit) {
        return mCourseAPI.getCourseMembers(courseId, role, offset, limit);
    }

    @Override
    public Observable<Member> joinFreeOrVipCourse(int courseId, String token) {
        return mCourseAPI.joinFreeOrVipCourse(courseId,token);
    }

    @Override
    public Observable<DataPageResult<StudyCourse>> getMyStudyCourse(int offset, int limit, String token) {
        return mCourseAPI.getMyStudyCourse(offset, limit,token);
    }

    @Override
    public Observable<DataPageResult<CourseProject>> getCourseByLevelId(int levelId, int offset, int limit, int parentId, String sort, String token) {
        return mCourseAPI.getCourseByLevelId(levelId, offset, limit, parentId, sort,token);
    }

    @Override
    public Observable<List<QuestionMarker>> getQuestionMarker(int taskId, String token) {
        return mCourseAPI.getQuestionMarker(taskId,token);
    }

    @Override
    public Observable<ItemReport> saveQuestionMarkerResponse(int taskId, MarkerItemResponse markerItemResponse, String token) {
        return mCourseAPI.saveQuestionMarkerResponse(taskId, markerItemResponse,token);
    }

    /**
     * version, playAudio and preview are passed straight through and end up as query parameters of
     * the same names; playAudio and preview are plain ints, not booleans.
     */
    @Override
    public Observable<CloudTaskResourceBean> getTaskResource(int courseId, int taskId, String version, int playAudio, int preview, String token) {
        return mCourseAPI.getTaskResource(courseId, taskId, version, playAudio, preview,token);
    }

    @Override
    public Observable<CloudTaskResourceBean> getOpenTaskResource(int courseId, int lessonId, String version, String token) {
        return mCourseAPI.getOpenTaskResource(courseId, lessonId, version,token);
    }

    @Override
    public Observable<DataPageResult<Note>> getCourseNotes(int courseId, int offset, int limit) {
        return mCourseAPI.getCourseNotes(courseId, offset, limit);
    }

    @Override
    public Observable<Note> getCourseNoteDetail(int courseId, int noteId) {
        return mCourseAPI.getCourseNoteDetail(courseId, noteId);
    }

    @Override
    public Observable<Note> addTaskNote(int courseId, int taskId, String content, int isShare, String token) {
        return mCourseAPI.addTaskNote(courseId, taskId, content, isShare,token);
    }

    @Override
    public Observable<DataPageResult<CourseProject>> getNoteCourses(int offset, int limit, String token) {
        return mCourseAPI.getNoteCourses(offset,limit,token);
    }

    @Override
    public Observable<DataPageResult<Study>> getMyLiveCourseSets(int offset, int limit, String token) {
        return mCourseAPI.getMyLiveCourseSets(offset, limit, token);
    }

    /**
     * Takes no token. CourseAPIImpl adds no token for note likes, and the CourseAPI method carries
     * a static isLogin:1 header instead.
     */
    @Override
    public Observable<ResultRes> likeNote(int courseId, int noteId) {
        return mCourseAPI.likeNote(courseId, noteId);
    }

    @Override
    public Observable<ResultRes> unLikeNote(int courseId, int noteId) {
        return mCourseAPI.unLikeNote(courseId, noteId);
    }

    /**
     * The same map object is passed down and becomes the query string of GET courses, one
     * parameter per entry; an empty map sends the request with no query parameters.
     */
    @Override
    public Observable<DataPageResult<CourseProject>> getCourseProjects(Map<String, String> params) {
        return mCourseAPI.getCourseProjects(params);
    }

    @Override
    public Observable<DataPageResult<CourseProject>> getOpenCourses(Map<String, String> params) {
        return mCourseAPI.getOpenCourses(params);
    }
}
