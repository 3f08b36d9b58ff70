package com.weldemex.kuozhi.module.school.service;

import com.weldemex.kuozhi.bean.school.SchoolToken;
import com.weldemex.kuozhi.module.school.dao.ISchoolDao;
import com.weldemex.kuozhi.module.school.dao.SchoolDaoImpl;

import rx.Observable;

/**
 * The school's service, over the school dao.
 */
public class SchoolServiceImpl implements ISchoolService {

    private final ISchoolDao mSchoolDao = new SchoolDaoImpl();

    @Override
    public Observable<SchoolToken> getSchoolToken(String host) {
        return mSchoolDao.getSchoolToken(host);
    }
}
