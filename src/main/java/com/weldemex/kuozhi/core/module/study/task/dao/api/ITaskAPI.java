/*
 * Defines the network-facing task operations that TaskAPIImpl fulfils by building Retrofit proxies
 * of TaskAPI. The signatures are identical to ITaskDao's. The token arrives as a plain string so
 * the implementation can attach it as a request header rather than declaring it as a Retrofit
 * parameter.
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

import rx.Observable;

public interface ITaskAPI {
    Observable<List<CourseItemBean>> getCourseItemWithLessons(int courseId, int onlyPublished, String format, String token);

    Observable<List<CourseItemBean>> getCourseItems(int courseId, int onlyPublished, int fetchSubtitlesUrls, String token);

    Observable<CourseTaskBean> getCourseTask(int courseId, int taskId, String token);

    /**
     * The two getTask overloads share a name but not an endpoint. The lesson-id form is a GET,
     * while the course-and-lesson form is a form-encoded POST.
     */
    Observable<LessonItemBean> getTask(int lessonId, String token);

    Observable<LessonItemBean> getTask(int courseId, int lessonId, String token);

    Observable<CourseTaskBean> getTrialFirstTask(int courseId);

    Observable<CourseProject> getOpenCourseTask(int courseId);

    Observable<List<MyLive>> getMyLive(String startTime, String endTime, String token);

    Observable<LiveCloudReplay> getLiveCloudReplay(int courseId, int liveId, String token);

    Observable<List<CourseTaskBean>> getTestTasks(int courseId, String token);

    Observable<TaskEvent> finishTask(int courseId, int taskId, String token);

    Observable<UserExamRank> getUserExamRanking(int taskId, String token);

    Observable<DataPageResult<UserExamRank>> getTaskExamRank(int taskId, int offset, int limit, String token);

    /**
     * The attachment number becomes a URL path segment, which is why it is typed as a string and
     * not an int.
     */
    Observable<Map<String, String>> getAttachmentRes(String token, String no);
}
