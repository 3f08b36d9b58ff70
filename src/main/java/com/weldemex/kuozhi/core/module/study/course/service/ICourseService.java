/*
 * Declares the course calls a screen makes: the user's lists, a course and the user's membership
 * in it, views, leaving, question markers, notes, reviews and threads. The three list methods and
 * addTaskNote take no token, and CourseServiceImpl fills in the app's own. The other calls made
 * for the user take their token from the caller.
 */
package com.weldemex.kuozhi.core.module.study.course.service;

import com.weldemex.kuozhi.core.bean.app.http.DataPageResult;
import com.weldemex.kuozhi.core.bean.study.course.CourseProject;
import com.weldemex.kuozhi.core.bean.study.course.StudyCourse;
import com.weldemex.kuozhi.core.bean.study.courseset.Study;

import com.google.gson.JsonObject;
import com.weldemex.itemcard.bean.ItemReport;
import com.weldemex.kuozhi.core.bean.Member;
import com.weldemex.kuozhi.core.bean.study.task.MarkerItemResponse;
import com.weldemex.kuozhi.core.bean.study.task.QuestionMarker;

import com.weldemex.kuozhi.core.bean.study.note.Note;
import com.weldemex.kuozhi.core.bean.study.review.Review;
import com.weldemex.kuozhi.core.bean.study.thread.CourseThread;

import java.util.List;

import rx.Observable;

/**
 * The logged-in user's courses: those joined, those with notes, and the live course sets studied.
 */
public interface ICourseService {

    /**
     * Paged by offset and limit, and only for the logged-in user.
     */
    Observable<DataPageResult<StudyCourse>> getMyStudyCourse(int offset, int limit);

    Observable<DataPageResult<CourseProject>> getNoteCourses(int offset, int limit);

    Observable<DataPageResult<Study>> getMyLiveCourseSets(int offset, int limit);

    Observable<CourseProject> getCourse(int courseId, String token);

    Observable<Member> getMyCourseMember(int courseId, String token);

    /**
     * Returns the server's raw JSON reply.
     */
    Observable<JsonObject> doCourseView(int courseId, String token);

    /**
     * Whether the user left the course.
     */
    Observable<Boolean> leaveCourse(int courseId, String token);

    Observable<List<QuestionMarker>> getQuestionMarker(int taskId, String token);

    /**
     * Returns the ItemReport for the answer to one marker.
     */
    Observable<ItemReport> saveQuestionMarkerResponse(int taskId, MarkerItemResponse response, String token);

    /**
     * Reads a course's notes without any token.
     */
    Observable<DataPageResult<Note>> getCourseNotes(int courseId, int offset, int limit);

    Observable<DataPageResult<Review>> getCourseReviews(int courseId, int offset, int limit);

    /**
     * type is sent as the request's type query, and the result is paged by offset and limit.
     */
    Observable<DataPageResult<CourseThread>> getCourseThreads(int courseId, String type, int offset, int limit);

    /**
     * Writes the user's note on a task; isPublic 1 shares it with the course.
     */
    Observable<Note> addTaskNote(int courseId, int taskId, String content, int isPublic);
}
