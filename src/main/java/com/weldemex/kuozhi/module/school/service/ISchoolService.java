package com.weldemex.kuozhi.module.school.service;

import com.weldemex.kuozhi.bean.school.SchoolToken;

import okhttp3.ResponseBody;
import rx.Observable;

public interface ISchoolService {
    Observable<SchoolToken> getSchoolToken(String host);

    Observable<ResponseBody> getDiscoverData();

    void saveDiscoverDataToCache(String data);

    String getDiscoverDataToCache();

    /**
     * Whether the user has agreed to the service terms and privacy policy, kept in the settings
     * store.
     */
    boolean isAgreeShowPolicy();

    void setAgreeShowPolicyValue(boolean isAgree);
}
