/*
 * Describes the HTTP endpoints for course tasks as a Retrofit service interface. Each method's
 * annotations give the verb and relative path, @Path values fill the braces, and @Query values are
 * appended as query parameters. Most methods return RxJava Observables, which Retrofit's adapter
 * turns into requests made on subscription. The Sync variants return a Call that the holder must
 * execute or enqueue. Base URL and auth header are not declared here; they come from how HttpUtils
 * is configured before the proxy is built.
 */
package com.weldemex.kuozhi.core.module.study.task.dao.api;

import com.weldemex.kuozhi.core.bean.study.common.TaskEvent;
import com.weldemex.kuozhi.core.bean.app.http.DataPageResult;
import com.weldemex.kuozhi.core.bean.study.course.CourseProject;
import com.weldemex.kuozhi.core.bean.study.task.CourseItemBean;
import com.weldemex.kuozhi.core.bean.study.task.CourseTaskBean;
import com.weldemex.kuozhi.core.bean.study.task.LessonItemBean;
import com.weldemex.kuozhi.core.bean.study.task.LiveCloudReplay;
import com.weldemex.kuozhi.core.bean.study.task.MyLive;
import com.weldemex.kuozhi.core.bean.study.task.UserExamRank;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface TaskAPI {
    /**
     * Besides the filters ITaskAPI exposes, this call declares showOptionalNum and
     * needReplayDownloadStatus, which TaskAPIImpl fixes at 0 and 1.
     */
    @GET("courses/{courseId}/item_with_lessons")
    Observable<List<CourseItemBean>> getCourseItemWithLessons(@Path("courseId") int courseId,
                                                              @Query("onlyPublished") int onlyPublished,
                                                              @Query("format") String format,
                                                              @Query("showOptionalNum") int showOptionalNum,
                                                              @Query("needReplayDownloadStatus") int needReplayDownloadStatus);

    @GET("courses/{courseId}/items")
    Observable<List<CourseItemBean>> getCourseItems(@Path("courseId") int courseId,
                                                    @Query("onlyPublished") int onlyPublished,
                                                    @Query("fetchSubtitlesUrls") int fetchSubtitlesUrls);

    /**
     * Hits the same path as getCourseItemWithLessons but returns the raw ResponseBody through a
     * Call. No converter parses it into CourseItemBean lists.
     */
    @GET("courses/{courseId}/item_with_lessons")
    Call<ResponseBody> getCourseItemWithLessonsSync(@Path("courseId") int courseId,
                                                    @Query("onlyPublished") int onlyPublished,
                                                    @Query("format") String format);

    @GET("courses/{courseId}/tasks/{taskId}")
    Observable<CourseTaskBean> getCourseTask(@Path("courseId") int courseId, @Path("taskId") int taskId);

    /**
     * The hls_encryption=1 query is part of the relative path, so it is sent on every call. For
     * lessonId 42 the request is lessons/42?hls_encryption=1.
     */
    @GET("lessons/{id}?hls_encryption=1")
    Observable<LessonItemBean> getTask(@Path("id") int lessonId);

    @GET("lessons/{id}?hls_encryption=1")
    Call<LessonItemBean> getTaskSync(@Path("id") int lessonId);

    @FormUrlEncoded
    @POST("Lesson/getLesson")
    Observable<LessonItemBean> getTask(@Field("courseId") int courseId, @Field("lessonId") int lessonId);

    @GET("courses/{courseId}/trial_tasks/first")
    Observable<CourseTaskBean> getTrialFirstTask(@Path("courseId") int courseId);

    @GET("open_course/{courseId}")
    Observable<CourseProject> getOpenCourseTask(@Path("courseId") int courseId);

    @GET("me/live")
    Observable<List<MyLive>> getMyLive(@Query("startTime") String startTime, @Query("endTime") String endTime);

    @GET("course/{courseId}/live_replay/{liveId}")
    Observable<LiveCloudReplay> getLiveCloudReplay(@Path("courseId") int courseId, @Path("liveId") int liveId);

    @GET("course_exam")
    Observable<List<CourseTaskBean>> getTestTasks(@Query("courseId") int courseId);

    @PATCH("courses/{courseId}/tasks/{taskId}/events/finish")
    Observable<TaskEvent> finishTask(@Path("courseId") int courseId, @Path("taskId") int taskId);

    @GET("user_exam_ranking")
    Observable<UserExamRank> getUserExamRanking(@Query("taskId") int taskId);

    @GET("exam_ranking")
    Observable<DataPageResult<UserExamRank>> getTaskExamRank(@Query("taskId") int taskId, @Query("offset") int offset, @Query("limit") int limit);

    /**
     * The response is left as a string map rather than mapped to a bean.
     */
    @GET("attachment_play/{no}")
    Observable<Map<String, String>> getAttachmentRes(@Path("no") String no);
}
