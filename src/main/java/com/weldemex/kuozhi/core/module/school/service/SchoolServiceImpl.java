package com.weldemex.kuozhi.core.module.school.service;

import com.tencent.mmkv.MMKV;
import com.weldemex.kuozhi.bean.school.School;
import com.weldemex.kuozhi.bean.school.SchoolBean;
import com.weldemex.kuozhi.core.bean.school.SchoolInfo;
import com.weldemex.kuozhi.core.ui.app.WeldemexApp;
import com.weldemex.kuozhi.module.school.dao.helper.AppSchoolUtils;

/**
 * The current school is the default one (AppSchoolUtils). Which course page parts it shows is
 * read from the school's course settings kept in the "course_setting" store; a part with no
 * setting kept is not shown.
 */
public class SchoolServiceImpl implements ISchoolService {

    @Override
    public SchoolInfo getCurrentSchool() {
        School school = AppSchoolUtils.getDefaultSchool(WeldemexApp.app);
        SchoolInfo info = new SchoolInfo();
        info.site = new SchoolBean.Site();
        info.site.name = school.name;
        info.site.url = school.host;
        return info;
    }

    @Override
    public boolean isShowCourseNote() {
        return courseSetting("show_note");
    }

    @Override
    public boolean isShowCourseQuestion() {
        return courseSetting("show_question");
    }

    @Override
    public boolean isShowCourseThread() {
        return courseSetting("show_thread");
    }

    @Override
    public boolean isShowCourseReview() {
        return courseSetting("show_review");
    }

    @Override
    public boolean isContinuousPlay() {
        return MMKV.mmkvWithID("player").getBoolean("continuous_play", false);
    }

    @Override
    public void setContinuousPlay(boolean continuousPlay) {
        MMKV.mmkvWithID("player").putBoolean("continuous_play", continuousPlay);
    }

    private boolean courseSetting(String key) {
        return MMKV.mmkvWithID("course_setting").getBoolean(key, false);
    }
}
