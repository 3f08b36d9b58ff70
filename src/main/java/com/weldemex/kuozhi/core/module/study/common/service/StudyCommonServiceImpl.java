/*
 * Runs the StudyCommonAPI calls with the caller's token header, building a new API for each call
 * and composing each result with RxUtils.switch2Main.
 */
package com.weldemex.kuozhi.core.module.study.common.service;

import com.weldemex.kuozhi.core.bean.study.common.CourseLearningProgress;
import com.weldemex.kuozhi.core.bean.study.common.TaskLearnControl;
import com.weldemex.kuozhi.core.module.study.common.dao.api.StudyCommonAPI;
import com.weldemex.kuozhi.core.util.RxUtils;
import com.weldemex.kuozhi.core.util.http.HttpUtils;

import rx.Observable;

public class StudyCommonServiceImpl implements IStudyCommonService {

    @Override
    public Observable<TaskLearnControl> checkLearn(String token, int courseId, int taskId, String sign) {
        // The argument order differs between the two calls: token comes first here but last in
        // getMyCourseLearningProgress.
        return HttpUtils.getInstance().addTokenHeader(token).createApi(StudyCommonAPI.class)
                .checkLearn(courseId, taskId, sign).compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<CourseLearningProgress> getMyCourseLearningProgress(int courseId, String token) {
        // The progress request sends only the course id, in its path.
        return HttpUtils.getInstance().addTokenHeader(token).createApi(StudyCommonAPI.class)
                .getMyCourseLearningProgress(courseId).compose(RxUtils.switch2Main());
    }
}
