package com.weldemex.kuozhi.core.module.study.common.service;

import com.weldemex.kuozhi.core.bean.study.common.CourseLearningProgress;
import com.weldemex.kuozhi.core.bean.study.common.TaskLearnControl;

import rx.Observable;

/**
 * What learning a course asks of the server: may a task be learned now, and how far the user is.
 */
public interface IStudyCommonService {

    Observable<TaskLearnControl> checkLearn(String token, int courseId, int taskId, String sign);

    Observable<CourseLearningProgress> getMyCourseLearningProgress(int courseId, String token);
}
