/*
 * Turns each ITaskAPI call into a Retrofit request through one chain. It takes
 * HttpUtils.getInstance(), optionally picks a base and adds the token header, calls
 * createApi(TaskAPI.class) to get a proxy, invokes the matching endpoint, and composes
 * RxUtils.switch2Main() onto the result. In every chain the configuration calls come before
 * createApi. The class keeps no fields of its own, so each call starts a fresh chain.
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
import com.weldemex.kuozhi.core.util.RxUtils;
import com.weldemex.kuozhi.core.util.http.HttpUtils;

import java.util.List;
import java.util.Map;

import rx.Observable;

public class TaskAPIImpl implements ITaskAPI {
    @Override
    public Observable<List<CourseItemBean>> getCourseItemWithLessons(int courseId, int onlyPublished, String format, String token) {
        // Fills the two extra TaskAPI query parameters with constants, showOptionalNum=0 and
        // needReplayDownloadStatus=1. For course 7 with onlyPublished=1 and format "tree", the
        // request is
        // courses/7/item_with_lessons?onlyPublished=1&format=tree&showOptionalNum=0&needReplayDownloadStatus=1.
        return HttpUtils.getInstance()
                .addTokenHeader(token)
                .createApi(TaskAPI.class)
                .getCourseItemWithLessons(courseId, onlyPublished, format, 0, 1)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<List<CourseItemBean>> getCourseItems(int courseId, int onlyPublished, int fetchSubtitlesUrls, String token) {
        return HttpUtils.getInstance()
                .addTokenHeader(token)
                .createApi(TaskAPI.class)
                .getCourseItems(courseId, onlyPublished, fetchSubtitlesUrls)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<CourseTaskBean> getCourseTask(int courseId, int taskId, String token) {
        return HttpUtils.getInstance()
                .addTokenHeader(token)
                .createApi(TaskAPI.class)
                .getCourseTask(courseId, taskId)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<LessonItemBean> getTask(int lessonId, String token) {
        // baseOnApi() selects the base before the header is added. The other token-bearing methods
        // call no base selector at all.
        return HttpUtils.getInstance()
                .baseOnApi()
                .addTokenHeader(token)
                .createApi(TaskAPI.class)
                .getTask(lessonId)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<LessonItemBean> getTask(int courseId, int lessonId, String token) {
        // This overload switches to baseOnMapiV2() and uses the two-argument addTokenHeader with
        // the explicit header name "token". The other methods use the one-argument form.
        return HttpUtils.getInstance()
                .baseOnMapiV2()
                .addTokenHeader("token", token)
                .createApi(TaskAPI.class)
                .getTask(courseId, lessonId)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<CourseTaskBean> getTrialFirstTask(int courseId) {
        // There is no addTokenHeader step, so the trial-task request goes out without the user's
        // token, as getOpenCourseTask does.
        return HttpUtils.getInstance()
                .createApi(TaskAPI.class)
                .getTrialFirstTask(courseId)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<List<MyLive>> getMyLive(String startTime, String endTime, String token) {
        return HttpUtils.getInstance()
                .addTokenHeader(token)
                .createApi(TaskAPI.class)
                .getMyLive(startTime, endTime)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<CourseProject> getOpenCourseTask(int courseId) {
        return HttpUtils.getInstance()
                .createApi(TaskAPI.class)
                .getOpenCourseTask(courseId)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<LiveCloudReplay> getLiveCloudReplay(int courseId, int liveId, String token) {
        return HttpUtils.getInstance()
                .addTokenHeader(token)
                .createApi(TaskAPI.class)
                .getLiveCloudReplay(courseId, liveId)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<List<CourseTaskBean>> getTestTasks(int courseId, String token) {
        return HttpUtils.getInstance()
                .addTokenHeader(token)
                .createApi(TaskAPI.class)
                .getTestTasks(courseId)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<TaskEvent> finishTask(int courseId, int taskId, String token) {
        return HttpUtils.getInstance()
                .addTokenHeader(token)
                .createApi(TaskAPI.class)
                .finishTask(courseId, taskId)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<UserExamRank> getUserExamRanking(int taskId, String token) {
        return HttpUtils.getInstance()
                .addTokenHeader(token)
                .createApi(TaskAPI.class)
                .getUserExamRanking(taskId)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<DataPageResult<UserExamRank>> getTaskExamRank(int taskId, int offset, int limit, String token) {
        // offset and limit pass straight through with no range checks, so the caller must do its
        // own paging arithmetic.
        return HttpUtils.getInstance()
                .addTokenHeader(token)
                .createApi(TaskAPI.class)
                .getTaskExamRank(taskId, offset, limit)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<Map<String, String>> getAttachmentRes(String token, String no) {
        // Although the token is the first argument here, it still feeds addTokenHeader. The no
        // argument becomes the path segment in attachment_play/{no}.
        return HttpUtils.getInstance()
                .addTokenHeader(token)
                .createApi(TaskAPI.class)
                .getAttachmentRes(no)
                .compose(RxUtils.switch2Main());
    }
}
