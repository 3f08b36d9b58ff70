package com.weldemex.kuozhi.core.module.study.classroom.service;

import com.weldemex.kuozhi.core.bean.app.http.DataPageResult;
import com.weldemex.kuozhi.core.bean.study.classroom.ClassroomBean;

import rx.Observable;

/**
 * The classrooms the logged-in user has joined.
 */
public interface IClassroomService {

    Observable<DataPageResult<ClassroomBean>> getMyClassrooms(int offset, int limit);
}
