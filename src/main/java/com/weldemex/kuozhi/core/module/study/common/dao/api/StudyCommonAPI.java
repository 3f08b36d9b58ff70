/*
 * Retrofit calls for a task's learn control and the user's learning progress in a course.
 */
package com.weldemex.kuozhi.core.module.study.common.dao.api;

import com.weldemex.kuozhi.core.bean.study.common.CourseLearningProgress;
import com.weldemex.kuozhi.core.bean.study.common.TaskLearnControl;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import rx.Observable;

public interface StudyCommonAPI {

    /**
     * Course and task ids fill the path, and sign goes into the query as given.
     */
    @GET("courses/{courseId}/tasks/{taskId}/learn_control")
    Observable<TaskLearnControl> checkLearn(@Path("courseId") int courseId, @Path("taskId") int taskId, @Query("sign") String sign);

    @GET("me/course_learning_progress/{courseId}")
    Observable<CourseLearningProgress> getMyCourseLearningProgress(@Path("courseId") int courseId);
}
