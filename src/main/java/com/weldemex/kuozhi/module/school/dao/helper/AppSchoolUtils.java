package com.weldemex.kuozhi.module.school.dao.helper;

import android.content.Context;

import com.weldemex.kuozhi.bean.school.School;
import com.weldemex.kuozhi.core.ui.app.WeldemexApp;
import com.weldemex.kuozhi.module.school.dao.SchoolDaoImpl;

public class AppSchoolUtils {

    /**
     * The school saved as the default one, else the school this build is made for (its
     * school_host setting).
     */
    public static School getDefaultSchool(Context context) {
        School school = new SchoolDaoImpl().getDefaultSchool(context);
        if (school == null) {
            school = new School();
            school.host = WeldemexApp.app.host;
            school.domain = WeldemexApp.app.domain;
        }
        return school;
    }
}
