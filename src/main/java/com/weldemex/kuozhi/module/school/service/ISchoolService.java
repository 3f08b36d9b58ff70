package com.weldemex.kuozhi.module.school.service;

import com.weldemex.kuozhi.bean.school.SchoolToken;

import rx.Observable;

public interface ISchoolService {
    Observable<SchoolToken> getSchoolToken(String host);
}
