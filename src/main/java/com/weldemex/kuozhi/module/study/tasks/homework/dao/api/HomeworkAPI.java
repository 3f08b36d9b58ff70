package com.weldemex.kuozhi.module.study.tasks.homework.dao.api;

import com.weldemex.kuozhi.bean.study.tasks.homework.HWSummaryBean;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import rx.Observable;

public interface HomeworkAPI {

    /**
     * A homework or exercise task's summary (type homework or exercise) with the user's latest
     * record.
     */
    @GET("courses/{courseId}/tasks/{taskId}/summary")
    Observable<HWSummaryBean> getSummary(@Path("courseId") int courseId, @Path("taskId") int taskId,
                                         @Query("type") String type, @Query("mediaId") int mediaId);
}
