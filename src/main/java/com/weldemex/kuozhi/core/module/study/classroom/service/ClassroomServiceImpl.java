/*
 * Classroom calls through ClassroomAPI, each sent with a token header and composed with
 * RxUtils.switch2Main.
 */
package com.weldemex.kuozhi.core.module.study.classroom.service;

import com.weldemex.kuozhi.core.bean.app.http.DataPageResult;
import com.weldemex.kuozhi.core.bean.study.classroom.ClassroomBean;
import com.weldemex.kuozhi.core.module.study.classroom.dao.api.ClassroomAPI;
import com.weldemex.kuozhi.core.ui.app.WeldemexApp;
import com.weldemex.kuozhi.core.util.RxUtils;
import com.weldemex.kuozhi.core.util.http.HttpUtils;

import rx.Observable;

public class ClassroomServiceImpl implements IClassroomService {

    @Override
    public Observable<DataPageResult<ClassroomBean>> getMyClassrooms(int offset, int limit) {
        // Uses the app's stored token, while leaveClassroom takes its token from the caller.
        return HttpUtils.getInstance()
                .addTokenHeader(WeldemexApp.app.token)
                .createApi(ClassroomAPI.class)
                .getMyClassrooms(offset, limit)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<Boolean> leaveClassroom(int classroomId, String token) {
        // The reply maps to true only when it has a "success" member that reads as true:
        // {"success":true} gives true, while {} or {"success":false} give false.
        return HttpUtils.getInstance()
                .addTokenHeader(token)
                .createApi(ClassroomAPI.class)
                .leaveClassroom(classroomId)
                .map(result -> result.has("success") && result.get("success").getAsBoolean())
                .compose(RxUtils.switch2Main());
    }
}
