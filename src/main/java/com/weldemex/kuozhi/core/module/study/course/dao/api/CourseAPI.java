/*
 * Declares the Retrofit endpoint contract for course study features: courses, reviews, members,
 * VIP course lists, question markers, task and lesson media, and notes. Paths are relative, so
 * Retrofit resolves them against the base URL of whatever instance builds this interface. @Path
 * values are substituted into the URL, @Query values are appended to it, and @QueryMap adds one
 * query parameter per map entry. Form endpoints send @Field values as a form-encoded body, while
 * saveQuestionMarkerResponse takes a ready-made RequestBody. No token appears in any signature;
 * static @Headers such as isLogin:1 and Cache-Control:1 are the only per-endpoint headers declared
 * here.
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
import com.weldemex.kuozhi.core.bean.study.task.QuestionMarker;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * <p>
 * 课程学习的接口
 * </p>
 */
public interface CourseAPI {
    /**
     * 课程浏览计数
     */
    @PATCH("courses/{courseId}/events/course_view")
    Observable<JsonObject> doCourseView(@Path("courseId") int courseId);

    /**
     * 根据课程id获取课程信息
     */
    @GET("courses/{courseId}")
    Observable<CourseProject> getCourse(@Path("courseId") int courseId);

    /**
     * 获取课程列表
     */
    @GET("courses")
    Observable<DataPageResult<CourseProject>> getCourseProjects(@QueryMap Map<String, String> requestParams);

    /**
     * 获取公开课列表
     */
    @GET("open_course")
    Observable<DataPageResult<CourseProject>> getOpenCourses(@QueryMap Map<String, String> requestParams);

    /**
     * 获取课程评价列表
     */
    @GET("courses/{courseId}/reviews")
    Observable<DataPageResult<Review>> getCourseReviews(
            @Path("courseId") int courseId,
            @Query("offset") int offset,
            @Query("limit") int limit);

    /**
     * 提交课程评价
     */
    @POST("courses/{courseId}/reviews")
    @FormUrlEncoded
    Observable<Review> createReview(
            @Path("courseId") int courseId,
            @Field("content") String content,
            @Field("rating") int rating);

    /**
     * 提交课程评价
     */
    @POST("courses/{courseId}/reviews")
    @FormUrlEncoded
    Observable<Review> createReview_v3(
            @Path("courseId") int courseId,
            @Field("content") String content,
            @Field("rating") int rating);

    /**
     * 获取自己账户在某个课程的学员资料
     */
    @GET("me/course_members/{courseId}")
    Observable<Member> getMyCourseMember(@Path("courseId") int courseId);

    /**
     * 获取课程的学员
     */
    @GET("courses/{courseId}/members")
    Observable<DataPageResult<Member>> getCourseMembers(
            @Path("courseId") int courseId,
            @Query("role") String role,
            @Query("offset") int offset,
            @Query("limit") int limit);

    /**
     * 加入免费或者Vip课程
     */
    @POST("courses/{courseId}/members")
    Observable<Member> joinFreeOrVipCourse(@Path("courseId") int courseId);

    /**
     * 获取教学计划列表
     */
    @Headers("Cache-Control:1")
    @GET("me/courses")
    Observable<DataPageResult<StudyCourse>> getMyStudyCourse(@Query("offset") int offset, @Query("limit") int limit);

    /**
     * 根据会员等级获取课程列表
     */
    @GET("plugins/vip/vip_courses")
    Observable<DataPageResult<CourseProject>> getCourseByLevelId(
            @Query("levelId") int levelId,
            @Query("offset") int offset,
            @Query("limit") int limit,
            @Query("parentId") int parentId,
            @Query("sort") String sort);

    /**
     * 获取题目标记
     */
    @GET("question_marker")
    Observable<List<QuestionMarker>> getQuestionMarker(@Query("taskId") int taskId);

    /**
     * 提交题目标记结果
     */
    @POST("question_marker/{taskId}/result")
    Observable<ItemReport> saveQuestionMarkerResponse(@Path("taskId") int taskId, @Body RequestBody requestBody);

    /**
     * 获取任务内容
     */
    @GET("courses/{courseId}/task_media/{taskId}")
    Observable<CloudTaskResourceBean> getTaskResource(
            @Path("courseId") int courseId,
            @Path("taskId") int taskId,
            @Query("version") String version,
            @Query("playAudio") int playAudio,
            @Query("preview") int preview);

    /**
     * 获取公开课任务内容
     */
    @GET("open_course/{courseId}/lesson_media/{lessonId}")
    Observable<CloudTaskResourceBean> getOpenTaskResource(@Path("courseId") int courseId, @Path("lessonId") int lessonId, @Query("version") String version);

    /**
     * 获取课程笔记列表
     */
    @Headers("isLogin:1")
    @GET("courses/{courseId}/notes")
    Observable<DataPageResult<Note>> getCourseNotes(@Path("courseId") int courseId, @Query("offset") int offset, @Query("limit") int limit);

    /**
     * 获取课程笔记详情
     */
    @Headers("isLogin:1")
    @GET("courses/{courseId}/notes/{noteId}")
    Observable<Note> getCourseNoteDetail(@Path("courseId") int courseId, @Path("noteId") int noteId);

    @FormUrlEncoded
    @POST("courses/{courseId}/notes")
    Observable<Note> addTaskNote(@Path("courseId") int courseId, @FieldMap Map<String, String> map);

    /**
     * 笔记点赞
     */
    @POST("courses/{courseId}/notes/{noteId}/like")
    @Headers("isLogin:1")
    Observable<ResultRes> likeNote(@Path("courseId") int courseId, @Path("noteId") int noteId);

    /**
     * 笔记取消点赞
     */
    @DELETE("courses/{courseId}/notes/{noteId}/like")
    @Headers("isLogin:1")
    Observable<ResultRes> unLikeNote(@Path("courseId") int courseId, @Path("noteId") int noteId);

    /**
     * 获取有笔记的课程列表
     */
    @GET("me/note_courses")
    Observable<DataPageResult<CourseProject>> getNoteCourses(@Query("offset") int offset, @Query("limit") int limit);

    /**
     * 获取在学的直播课程
     */
    @GET("me/live_course_sets")
    Observable<DataPageResult<Study>> getMyLiveCourseSets(@Query("offset") int offset, @Query("limit") int limit);

    /**
     * Sends DELETE to the same me/course_members/{courseId} path that getMyCourseMember reads with
     * GET. The response stays a raw JsonObject rather than a typed bean, so callers must read its
     * fields by name.
     */
    @DELETE("me/course_members/{courseId}")
    Observable<JsonObject> leaveCourse(@Path("courseId") int courseId);
}
