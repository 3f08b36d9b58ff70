package com.weldemex.kuozhi.core.module.study.coursecache.service;

import com.google.gson.Gson;
import com.weldemex.kuozhi.core.bean.study.task.CourseItemBean;
import com.weldemex.kuozhi.core.bean.study.task.LessonItemBean;
import com.weldemex.kuozhi.core.util.database.RoomDatabase;

import java.util.List;

/**
 * Keeps catalogues in the app's database. This build downloads no lessons, so no lesson is kept.
 */
public class LessonDownloadServiceImpl implements ILessonDownloadService {

    @Override
    public LessonItemBean getLessonCache(int taskId) {
        return null;
    }

    @Override
    public void saveCourseCacheData(int courseId, List<CourseItemBean> courseItems) {
        RoomDatabase.getInstance().saveCourseCatalogue(courseId, new Gson().toJson(courseItems));
    }
}
