package com.weldemex.kuozhi.core.module.study.classroom.service;

import com.weldemex.kuozhi.core.bean.app.http.DataPageResult;
import com.weldemex.kuozhi.core.bean.study.classroom.ClassroomBean;

import rx.Observable;

/**
 * The classrooms the logged-in user has joined, and leaving one.
 */
public interface IClassroomService {

    Observable<DataPageResult<ClassroomBean>> getMyClassrooms(int offset, int limit);

    /**
     * Whether the user left the classroom.
     */
    Observable<Boolean> leaveClassroom(int classroomId, String token);
}
