/*
 * Each method returns one task's summary as an Observable, and both take course, task and media
 * ids in the same order.
 */
package com.weldemex.kuozhi.module.study.tasks.homework.service;

import com.weldemex.kuozhi.bean.study.tasks.homework.HWSummaryBean;

import rx.Observable;

/**
 * The homework and exercises of course tasks.
 */
public interface IHomeworkService {

    Observable<HWSummaryBean> getHomeworkSummary(int courseId, int taskId, int homeworkId);

    Observable<HWSummaryBean> getExerciseSummary(int courseId, int taskId, int exerciseId);
}
