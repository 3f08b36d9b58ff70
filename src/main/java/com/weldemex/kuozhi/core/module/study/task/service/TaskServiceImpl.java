/*
 * Implements ITaskService by handing most calls to the single TaskDaoImpl held in mTaskDao and
 * returning the DAO's Observable unchanged. getTestTasks, getUserExamRanking, getTaskExamRank and
 * getAttachmentRes take their token from ApiTokenUtils.getToken() instead of from the caller. Only
 * two methods add logic of their own. getMyLive answers with an empty list and makes no request
 * when CompatibleUtils.isSupportVersion(10) is false. getLiveReplay joins a task fetch with a
 * play-resource request and rewrites the task's media fields from the result.
 */
package com.weldemex.kuozhi.core.module.study.task.service;

import com.weldemex.kuozhi.core.bean.study.common.TaskEvent;
import utils.GsonUtils;
import com.weldemex.kuozhi.core.bean.app.http.DataPageResult;
import com.weldemex.kuozhi.core.bean.study.course.CourseProject;
import com.weldemex.kuozhi.core.bean.study.task.CloudSDK;
import com.weldemex.kuozhi.core.bean.study.task.CourseItemBean;
import com.weldemex.kuozhi.core.bean.study.task.CourseTaskBean;
import com.weldemex.kuozhi.core.bean.study.task.LessonItemBean;
import com.weldemex.kuozhi.core.bean.study.task.LiveCloudReplay;
import com.weldemex.kuozhi.core.bean.study.task.MyLive;
import com.weldemex.kuozhi.core.bean.study.task.PlayResource;
import com.weldemex.kuozhi.core.bean.study.task.UserExamRank;
import com.weldemex.kuozhi.clean.biz.service.common.CommonServiceImpl;
import com.weldemex.kuozhi.clean.biz.service.common.ICommonService;
import com.weldemex.kuozhi.core.module.study.task.dao.ITaskDao;
import com.weldemex.kuozhi.core.module.study.task.dao.TaskDaoImpl;
import com.weldemex.kuozhi.core.module.user.dao.helper.ApiTokenUtils;
import com.weldemex.kuozhi.core.util.CompatibleUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.Observable;
import rx.Subscriber;
import rx.exceptions.Exceptions;
import rx.functions.Func2;

public class TaskServiceImpl implements ITaskService {

    /**
     * Created once per service instance and shared by every delegating method below.
     */
    private ITaskDao mTaskDao = new TaskDaoImpl();

    @Override
    public Observable<List<CourseItemBean>> getCourseItemsCompat(int courseId,String format,String token) {
        CompatibleUtils.isSupportVersion(2);
        return null;
    }

    @Override
    public Observable<List<CourseItemBean>> getCourseItemWithLessons(int courseId, String format,String token) {
        // The DAO's second argument is fixed at 1, and the other arguments pass through in the
        // order received.
        return mTaskDao.getCourseItemWithLessons(courseId, 1, format,token);
    }

    @Override
    public Observable<List<CourseItemBean>> getCourseItems(int courseId, String token) {
        // Both middle DAO arguments are fixed at 1.
        return mTaskDao.getCourseItems(courseId, 1, 1, token);
    }

    @Override
    public Observable<CourseTaskBean> getCourseTask(int courseId, int taskId, String token) {
        return mTaskDao.getCourseTask(courseId, taskId, token);
    }

    @Override
    public Observable<LessonItemBean> getTask(int taskId, String token) {
        return mTaskDao.getTask(taskId, token);
    }

    @Override
    public Observable<LessonItemBean> getTask(int courseId, int lessonId, String token) {
        return mTaskDao.getTask(courseId, lessonId, token);
    }

    @Override
    public Observable<CourseTaskBean> getTrialFirstTask(int courseId) {
        return mTaskDao.getTrialFirstTask(courseId);
    }

    @Override
    public Observable<CourseProject> getOpenCourseTask(int courseId) {
        return mTaskDao.getOpenCourseTask(courseId);
    }

    @Override
    public Observable<List<MyLive>> getMyLive(String token, String startTime, String endTime) {
        // When the version check fails, subscribers get one empty list followed by completion.
        // Callers therefore see no lives rather than an error, and the DAO is never asked.
        if (!CompatibleUtils.isSupportVersion(10)) {
            return Observable.create(new Observable.OnSubscribe<List<MyLive>>() {
                @Override
                public void call(Subscriber<? super List<MyLive>> subscriber) {
                    subscriber.onStart();
                    subscriber.onNext(new ArrayList<>());
                    subscriber.onCompleted();
                }
            });
        }
        return mTaskDao.getMyLive(startTime, endTime, token);
    }

    @Override
    public Observable<LessonItemBean> getLiveReplay(int taskId, CloudSDK cloudSDK, String token) {
        // A fresh common service is built on each call to issue the raw URL request.
        ICommonService commonService = new CommonServiceImpl();
        // cloudSDK, its params and their M3U8 entry must all be non-null, because they are read
        // here before any Observable is built. The URL combines the SDK's API host with the M3U8
        // resource number and token.
        String url = String.format("http://%s?resNo=%s&token=%s", cloudSDK.getApiUrl(), cloudSDK.getParams().getM3U8().getResNo(), cloudSDK.getParams().getM3U8().getToken());
        // combineLatest waits until both the task and the response body have emitted, then calls
        // the combiner with the latest value from each.
        return Observable.combineLatest(
                mTaskDao.getTask(taskId, token),
                commonService.requestUrl(url),
                new Func2<LessonItemBean, ResponseBody, LessonItemBean>() {
                    @Override
                    public LessonItemBean call(LessonItemBean lessonItemBean, ResponseBody responseBody) {
                        PlayResource playResource = null;
                        try {
                            // string() reads the whole body, which is then parsed as JSON into a
                            // PlayResource.
                            playResource = (PlayResource) GsonUtils.parseJson(responseBody.string(), PlayResource.class);
                        } catch (IOException e) {
                            // A body that can't be read fails the stream.
                            throw Exceptions.propagate(e);
                        }
                        // The fetched task's media fields are overwritten. The URI becomes the
                        // play resource's playlist, mediaSource becomes "self", and
                        // mediaConvertStatus becomes "success".
                        lessonItemBean.mediaUri = playResource.getArgs().getPlaylist();
                        lessonItemBean.mediaSource = "self";
                        lessonItemBean.mediaConvertStatus = "success";
                        return lessonItemBean;
                    }
                }
        );
    }

    @Override
    public Observable<LiveCloudReplay> getLiveCloudReplay(int courseId, int liveId, String token) {
        return mTaskDao.getLiveCloudReplay(courseId, liveId, token);
    }

    @Override
    public Observable<List<CourseTaskBean>> getTestTasks(int courseId) {
        // Here and in the next three methods, the token comes from ApiTokenUtils rather than from
        // the caller.
        return mTaskDao.getTestTasks(courseId, ApiTokenUtils.getToken());
    }

    @Override
    public Observable<TaskEvent> finishTask(int courseId, int taskId) {
        return mTaskDao.finishTask(courseId, taskId, ApiTokenUtils.getToken());
    }

    @Override
    public Observable<UserExamRank> getUserExamRanking(int taskId) {
        return mTaskDao.getUserExamRanking(taskId, ApiTokenUtils.getToken());
    }

    @Override
    public Observable<DataPageResult<UserExamRank>> getTaskExamRank(int taskId, int offset, int limit) {
        return mTaskDao.getTaskExamRank(taskId, offset, limit, ApiTokenUtils.getToken());
    }

    @Override
    public Observable<Map<String, String>> getAttachmentRes(String resourceId) {
        // The attachment number goes to the DAO as its second argument, after the stored token.
        return mTaskDao.getAttachmentRes(ApiTokenUtils.getToken(), resourceId);
    }
}
