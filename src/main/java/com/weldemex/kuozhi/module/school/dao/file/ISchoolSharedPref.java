/*
 * Declares the school's local storage: the default school and its host, the history of entered
 * schools, the api token, the discover cache and the splash urls already seen. Some methods take a
 * Context and others none, so the implementation reaches storage by itself.
 */
package com.weldemex.kuozhi.module.school.dao.file;

import android.content.Context;

import com.weldemex.kuozhi.bean.school.School;

import java.util.List;
import java.util.Map;

/**
 * The school's locally stored data.
 */
public interface ISchoolSharedPref {
    void saveSchoolHistory(School school);

    void saveApiToken(Context context, String token);

    String getSchoolHost();

    void saveSchool(Context context, School school);

    School getDefaultSchool(Context context);

    void updateSchoolHistory(String school);

    List<Map<String, Object>> loadEnterSchool(Context context);

    void saveDiscoverDataToCache(String data);

    String getDiscoverDataToCache();

    boolean isSplashExist(Context context, String splashUrl);

    void saveSplash(Context context, String splashUrl);
}
