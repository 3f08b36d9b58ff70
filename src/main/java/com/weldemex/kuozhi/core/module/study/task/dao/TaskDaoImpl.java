/*
 * Implements ITaskDao by forwarding every call to a TaskAPIImpl held in a field, with the same
 * arguments in the same order. The data layer adds no caching or mapping of its own. Each returned
 * Observable comes from TaskAPIImpl, which has already composed RxUtils.switch2Main(). Being
 * backed by Retrofit, it issues its request only when subscribed.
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
import com.weldemex.kuozhi.core.module.study.task.dao.api.ITaskAPI;
import com.weldemex.kuozhi.core.module.study.task.dao.api.TaskAPIImpl;
import com.weldemex.kuozhi.core.util.RxUtils;

import java.util.List;
import java.util.Map;

import rx.Observable;

public class TaskDaoImpl implements ITaskDao {
    /**
     * Created with the instance and never reassigned, so each TaskDaoImpl owns its own
     * TaskAPIImpl. That class keeps no fields, so separate instances behave alike.
     */
    private ITaskAPI taskAPI = new TaskAPIImpl();

    @Override
    public Observable<List<CourseItemBean>> getCourseItemWithLessons(int courseId, int onlyPublished, String format, String token) {
        return taskAPI.getCourseItemWithLessons(courseId, onlyPublished, format, token);
    }

    @Override
    public Observable<List<CourseItemBean>> getCourseItems(int courseId, int onlyPublished, int fetchSubtitlesUrls, String token) {
        // This is the only method here that composes RxUtils.switch2Main() itself. It applies it
        // on top of the Observable TaskAPIImpl already composed with the same transformer.
        return taskAPI.getCourseItems(courseId, onlyPublished, fetchSubtitlesUrls, token).compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<CourseTaskBean> getCourseTask(int courseId, int taskId, String token) {
        return taskAPI.getCourseTask(courseId, taskId, token);
    }

    @Override
    public Observable<LessonItemBean> getTask(int lessonId, String token) {
        // This one-argument overload reaches GET lessons/{id}. The courseId-and-lessonId overload
        // reaches a form POST on another base, so choosing an overload chooses the endpoint.
        return taskAPI.getTask(lessonId, token);
    }

    @Override
    public Observable<LessonItemBean> getTask(int courseId, int lessonId, String token) {
        return taskAPI.getTask(courseId, lessonId, token);
    }

    @Override
    public Observable<CourseTaskBean> getTrialFirstTask(int courseId) {
        return taskAPI.getTrialFirstTask(courseId);
    }

    @Override
    public Observable<CourseProject> getOpenCourseTask(int courseId) {
        return taskAPI.getOpenCourseTask(courseId);
    }

    @Override
    public Observable<List<MyLive>> getMyLive(String startTime, String endTime, String token) {
        return taskAPI.getMyLive(startTime, endTime, token);
    }

    @Override
    public Observable<LiveCloudReplay> getLiveCloudReplay(int courseId, int liveId, String token) {
        return taskAPI.getLiveCloudReplay(courseId, liveId, token);
    }

    @Override
    public Observable<List<CourseTaskBean>> getTestTasks(int courseId, String token) {
        return taskAPI.getTestTasks(courseId, token);
    }

    @Override
    public Observable<TaskEvent> finishTask(int courseId, int taskId, String token) {
        return taskAPI.finishTask(courseId, taskId, token);
    }

    @Override
    public Observable<UserExamRank> getUserExamRanking(int taskId, String token) {
        return taskAPI.getUserExamRanking(taskId, token);
    }

    @Override
    public Observable<DataPageResult<UserExamRank>> getTaskExamRank(int taskId, int offset, int limit, String token) {
        return taskAPI.getTaskExamRank(taskId, offset, limit, token);
    }

    @Override
    public Observable<Map<String, String>> getAttachmentRes(String token, String no) {
        // The argument order is token first, then the attachment number, the reverse of the
        // token-last order used elsewhere.
        return taskAPI.getAttachmentRes(token, no);
    }
}
