/*
 * Both public methods go through summary, differing only in the type string, homework or exercise,
 * which is sent with the id as mediaId. summary builds a HomeworkAPI proxy carrying the app token
 * on HttpUtils' default base.
 */
package com.weldemex.kuozhi.module.study.tasks.homework.service;

import com.weldemex.kuozhi.bean.study.tasks.homework.HWSummaryBean;
import com.weldemex.kuozhi.core.ui.app.WeldemexApp;
import com.weldemex.kuozhi.core.util.RxUtils;
import com.weldemex.kuozhi.core.util.http.HttpUtils;
import com.weldemex.kuozhi.module.study.tasks.homework.dao.api.HomeworkAPI;

import rx.Observable;

public class HomeworkServiceImpl implements IHomeworkService {

    @Override
    public Observable<HWSummaryBean> getHomeworkSummary(int courseId, int taskId, int homeworkId) {
        // For example course 3, task 7, homework 12 requests
        // courses/3/tasks/7/summary?type=homework&mediaId=12.
        return summary(courseId, taskId, "homework", homeworkId);
    }

    @Override
    public Observable<HWSummaryBean> getExerciseSummary(int courseId, int taskId, int exerciseId) {
        return summary(courseId, taskId, "exercise", exerciseId);
    }

    private Observable<HWSummaryBean> summary(int courseId, int taskId, String type, int mediaId) {
        return HttpUtils.getInstance().addTokenHeader(WeldemexApp.app.token).createApi(HomeworkAPI.class)
                .getSummary(courseId, taskId, type, mediaId).compose(RxUtils.switch2Main());
    }
}
