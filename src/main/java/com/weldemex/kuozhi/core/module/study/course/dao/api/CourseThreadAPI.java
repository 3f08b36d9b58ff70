/*
 * Retrofit call for a page of a course's threads, filtered by type and paged by offset and limit.
 */
package com.weldemex.kuozhi.core.module.study.course.dao.api;

import com.weldemex.kuozhi.core.bean.app.http.DataPageResult;
import com.weldemex.kuozhi.core.bean.study.thread.CourseThread;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import rx.Observable;

/**
 * No header is set here; CourseServiceImpl adds the token before it calls.
 */
public interface CourseThreadAPI {

    /**
     * A course's threads of one type: "question" or "discussion".
     */
    @GET("courses/{courseId}/threads")
    Observable<DataPageResult<CourseThread>> getCourseThreads(@Path("courseId") int courseId, @Query("type") String type,
                                                             @Query("offset") int offset, @Query("limit") int limit);
}
