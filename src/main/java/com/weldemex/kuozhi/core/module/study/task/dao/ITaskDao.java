/*
 * Declares the task data operations the study module calls: course item outlines, single tasks and
 * lessons, trial and open-course entries, the user's live sessions and cloud replays, course exams
 * with their rankings, and attachment playback data. Each result is an RxJava 1 Observable. The
 * signatures match ITaskAPI one for one, so an implementation can forward every call unchanged.
 */
package com.weldemex.kuozhi.core.module.study.task.dao;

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

/**
 * Most methods take the user's token as their last argument. getAttachmentRes takes it first, and
 * the trial and open-course lookups take none, so callers must not assume a fixed token position.
 */
public interface ITaskDao {
    Observable<List<CourseItemBean>> getCourseItemWithLessons(int courseId, int onlyPublished, String format, String token);

    Observable<List<CourseItemBean>> getCourseItems(int courseId, int onlyPublished, int fetchSubtitlesUrls, String token);

    Observable<CourseTaskBean> getCourseTask(int courseId, int taskId, String token);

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

    Observable<Map<String, String>> getAttachmentRes(String token, String no);
}
