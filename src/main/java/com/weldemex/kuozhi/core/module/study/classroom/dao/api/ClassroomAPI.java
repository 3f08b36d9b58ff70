/*
 * Retrofit calls for the current user's classrooms: a page of them by offset and limit, and
 * leaving one.
 */
package com.weldemex.kuozhi.core.module.study.classroom.dao.api;

import com.weldemex.kuozhi.core.bean.app.http.DataPageResult;
import com.weldemex.kuozhi.core.bean.study.classroom.ClassroomBean;

import com.google.gson.JsonObject;

import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import rx.Observable;

public interface ClassroomAPI {

    /**
     * 获取在学的班级
     */
    @GET("me/classrooms")
    Observable<DataPageResult<ClassroomBean>> getMyClassrooms(@Query("offset") int offset, @Query("limit") int limit);

    /**
     * Sends DELETE on the user's membership in that classroom; the service reads the raw JSON
     * reply.
     */
    @DELETE("me/classroom_members/{classroomId}")
    Observable<JsonObject> leaveClassroom(@Path("classroomId") int classroomId);
}
