/*
 * Implements ITaskDao, not the TaskDao interface declared alongside it, by forwarding every call
 * with its arguments unchanged to one ITaskAPI instance. Each method returns the API's Observable
 * as is, except getCourseItems, which adds a transformer. No caching, retries or result mapping
 * happen here.
 */
package com.weldemex.kuozhi.clean.biz.dao.task;

import com.weldemex.kuozhi.bean.study.course.CourseProject;
import com.weldemex.kuozhi.bean.study.task.CourseItemBean;
import com.weldemex.kuozhi.bean.study.task.CourseTaskBean;
import com.weldemex.kuozhi.bean.study.task.LessonItemBean;
import com.weldemex.kuozhi.bean.study.task.MyLive;
import com.weldemex.kuozhi.module.study.task.dao.ITaskDao;
import com.weldemex.kuozhi.module.study.task.dao.api.ITaskAPI;
import com.weldemex.kuozhi.module.study.task.dao.api.TaskAPIImpl;
import com.weldemex.kuozhi.core.util.RxUtils;

import java.util.List;

import rx.Observable;

public class TaskDaoImpl implements ITaskDao {

    /**
     * Set once in the constructor and shared by all methods; every instance of this class builds
     * its own TaskAPIImpl.
     */
    private ITaskAPI taskAPI;

    public TaskDaoImpl() {
        taskAPI = new TaskAPIImpl();
    }

    @Override
    public Observable<List<CourseItemBean>> getCourseItemWithLessons(int courseId, int defaultTaskNo, String backMode, String defaultTaskId) {
        return taskAPI.getCourseItemWithLessons(courseId, defaultTaskNo, backMode, defaultTaskId);
    }

    @Override
    public Observable<List<CourseItemBean>> getCourseItems(int start, int limit, int courseId, String backMode) {
        // Only this method composes RxUtils.switch2Main onto the stream; the other methods return
        // the API's Observable without it.
        return taskAPI.getCourseItems(start, limit, courseId, backMode)
                .compose(RxUtils.<List<CourseItemBean>>switch2Main());
    }

    @Override
    public Observable<CourseTaskBean> getCourseTask(int courseId, int taskId, String backMode) {
        return taskAPI.getCourseTask(courseId, taskId, backMode);
    }

    @Override
    public Observable<LessonItemBean> getTask(int taskId, String mode) {
        return taskAPI.getTask(taskId,mode);
    }

    @Override
    public Observable<LessonItemBean> getTask(int courseId, int taskId, String mode) {
        return taskAPI.getTask(courseId, taskId, mode);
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
    public Observable<List<MyLive>> getMyLive(String token, String liveStatus, String userId) {
        return taskAPI.getMyLive(token,liveStatus, userId);
    }
}
