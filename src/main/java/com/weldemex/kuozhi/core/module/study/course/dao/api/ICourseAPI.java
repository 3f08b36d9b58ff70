/*
 * Lists the course requests: membership (joining, leaving, member lookups), reviews, notes and
 * likes, task resources and question markers, and paged course lists. Paged calls take offset and
 * limit. Most calls that act for the user take a token, while the reads of reviews, notes and
 * members and the likes take none. Replies come back as beans, as paged DataPageResult wrappers or
 * as raw JsonObject.
 */
package com.weldemex.kuozhi.core.module.study.course.dao.api;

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
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * The course requests of the school's API, as CourseAPIImpl makes them.
 */
public interface ICourseAPI {

    /**
     * The reply is raw JSON; CourseServiceImpl reads its "success" member to tell whether the user
     * left.
     */
    Observable<JsonObject> leaveCourse(int courseId, String token);

    Observable<DataPageResult<Review>> getCourseReviews(int courseId, int offset, int limit);

    Observable<CourseProject> getCourse(int courseId, String token);

    Observable<Review> createReview(int courseId, String content, int rating, String token);

    /**
     * Takes the same inputs as createReview, with the token moved to the first argument.
     */
    Observable<Review> createReview_v3(String token, int courseId, String content, int rating);

    Observable<JsonObject> doCourseView(int courseId, String token);

    Observable<Member> getMyCourseMember(int courseId, String token);

    Observable<DataPageResult<Member>> getCourseMembers(int courseId, String role, int offset, int limit);

    Observable<Member> joinFreeOrVipCourse(int courseId, String token);

    Observable<DataPageResult<StudyCourse>> getMyStudyCourse(int offset, int limit, String token);

    Observable<DataPageResult<CourseProject>> getCourseByLevelId(int levelId, int offset, int limit, int parentId, String sort, String token);

    Observable<List<QuestionMarker>> getQuestionMarker(int taskId, String token);

    /**
     * Sends the user's response to one question marker of the task and returns an ItemReport.
     */
    Observable<ItemReport> saveQuestionMarkerResponse(int taskId, MarkerItemResponse markerItemResponse, String token);

    /**
     * Both resource calls return a CloudTaskResourceBean; this one names a task and
     * getOpenTaskResource a lesson, and only this one takes playAudio and preview.
     */
    Observable<CloudTaskResourceBean> getTaskResource(int courseId, int taskId, String version, int playAudio, int preview, String token);

    Observable<CloudTaskResourceBean> getOpenTaskResource(int courseId, int lessonId, String version, String token);

    Observable<DataPageResult<Note>> getCourseNotes(int courseId, int offset, int limit);

    Observable<Note> getCourseNoteDetail(int courseId, int noteId);

    Observable<Note> addTaskNote(int courseId, int taskId, String content, int isShare, String token);

    /**
     * likeNote and unLikeNote take no token and answer with a ResultRes.
     */
    Observable<ResultRes> likeNote(int courseId, int noteId);

    Observable<ResultRes> unLikeNote(int courseId, int noteId);

    /**
     * Filters and paging come wholly from the caller's map, as with getOpenCourses.
     */
    Observable<DataPageResult<CourseProject>> getCourseProjects(Map<String, String> requestParams);

    Observable<DataPageResult<CourseProject>> getOpenCourses(Map<String, String> requestParams);

    Observable<DataPageResult<CourseProject>> getNoteCourses(int offset, int limit, String token);

    Observable<DataPageResult<Study>> getMyLiveCourseSets(int offset, int limit, String token);
}
