/*
 * Declares the task-related data calls as RxJava Observables. Each call yields a typed bean, a
 * list, or a raw Gson JsonObject whose fields callers read themselves. The interface holds no
 * state and needs no call order; implementations decide how each request is made.
 */
package com.weldemex.kuozhi.clean.biz.dao.task;

import com.weldemex.kuozhi.bean.study.course.CourseProject;
import com.weldemex.kuozhi.bean.study.courseset.CourseSet;
import com.weldemex.kuozhi.bean.study.task.CourseTaskBean;
import com.weldemex.kuozhi.bean.study.task.LessonItemBean;
import com.weldemex.kuozhi.bean.study.tasks.download.TaskMedia;
import com.google.gson.JsonObject;

import java.util.List;

import rx.Observable;

public interface TaskDao {

    Observable<CourseTaskBean> getTrialFirstTask(int courseId);

    Observable<LessonItemBean> getTask(int courseId, int taskId, String compatibleV2);

    Observable<LessonItemBean> getTask(int taskId, String mode);

    Observable<JsonObject> getOpenLiveReplay(int replayId, int lessonId);

    Observable<JsonObject> getOpenLiveTicket(int lessonId);

    Observable<JsonObject> getLiveTicket(int courseId, String token, String mode);

    /**
     * Parameter order differs from getLiveTicket: the token comes first, and the third argument is
     * a String course set id rather than a mode.
     */
    Observable<JsonObject> getLiveTicket_v3(String token, int courseId, String courseSetId);

    Observable<JsonObject> getLiveTicketInfo(int courseId, String token, String mode);

    Observable<List<CourseProject>> getCourseProjects(int courseId);

    /**
     * Unlike getLiveReplay, the course id here is a String.
     */
    Observable<JsonObject> getLiveReplay_v3(String courseId, int replayId, String lessonId);

    Observable<JsonObject> getTaskMaterialUrl(int courseId, int taskId, int i, String compatibleV2);

    Observable<JsonObject> getOpenLiveTicketInfo(int live_id, String mode);

    Observable<TaskMedia> getTaskMedia(int courseId, int lessonId, String compatibleV2);

    Observable<CourseSet> getCourseSet(int sourceCourseSetId);

    Observable<JsonObject> getLiveReplay(int courseId, String courseSetId, String lessonId);

    Observable<JsonObject> getLiveTicketInfo_v3(String token, int courseId, String courseSetId);
}
