/*
 * Declares the asynchronous task operations for courses: course item lists, single tasks and their
 * lessons, trial and open-course tasks, the user's live sessions, live and cloud replays, test
 * tasks, exam rankings and attachment resources. Each call returns an RxJava Observable that
 * delivers its result to subscribers. Some methods take the caller's token and others leave it to
 * the implementation.
 */
package com.weldemex.kuozhi.core.module.study.task.service;

import com.weldemex.kuozhi.core.bean.study.common.TaskEvent;
import com.weldemex.kuozhi.core.bean.app.http.DataPageResult;
import com.weldemex.kuozhi.core.bean.study.course.CourseProject;
import com.weldemex.kuozhi.core.bean.study.task.CloudSDK;
import com.weldemex.kuozhi.core.bean.study.task.CourseItemBean;
import com.weldemex.kuozhi.core.bean.study.task.CourseTaskBean;
import com.weldemex.kuozhi.core.bean.study.task.LessonItemBean;
import com.weldemex.kuozhi.core.bean.study.task.LiveCloudReplay;
import com.weldemex.kuozhi.core.bean.study.task.MyLive;
import com.weldemex.kuozhi.core.bean.study.task.UserExamRank;

import java.util.List;
import java.util.Map;

import rx.Observable;

public interface ITaskService {
    Observable<List<CourseItemBean>> getCourseItemsCompat(int courseId, String format, String token);

    Observable<List<CourseItemBean>> getCourseItemWithLessons(int courseId, String format, String token);

    Observable<List<CourseItemBean>> getCourseItems(int courseId, String token);

    Observable<CourseTaskBean> getCourseTask(int courseId, int taskId, String token);

    /**
     * Fetches one task by its id; the overload below also takes a lesson id.
     */
    Observable<LessonItemBean> getTask(int taskId, String token);

    Observable<LessonItemBean> getTask(int courseId, int lessonId, String token);

    Observable<CourseTaskBean> getTrialFirstTask(int courseId);

    Observable<CourseProject> getOpenCourseTask(int courseId);

    Observable<List<MyLive>> getMyLive(String token, String startTime, String endTime);

    /**
     * Builds a playable lesson from a task and the cloud SDK's replay parameters.
     */
    Observable<LessonItemBean> getLiveReplay(int taskId, CloudSDK cloudSDK, String token);

    Observable<LiveCloudReplay> getLiveCloudReplay(int courseId, int liveId, String token);

    Observable<List<CourseTaskBean>> getTestTasks(int courseId);

    Observable<TaskEvent> finishTask(int courseId, int taskId);

    Observable<UserExamRank> getUserExamRanking(int taskId);

    /**
     * Returns one page of the exam ranking, selected by offset and limit and wrapped in a
     * DataPageResult.
     */
    Observable<DataPageResult<UserExamRank>> getTaskExamRank(int taskId, int offset, int limit);

    Observable<Map<String, String>> getAttachmentRes(String resourceId);
}
