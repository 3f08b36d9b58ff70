package com.weldemex.kuozhi.core.module.study.coursecache.service;

import com.weldemex.kuozhi.core.bean.study.task.CourseItemBean;
import com.weldemex.kuozhi.core.bean.study.task.LessonItemBean;

import java.util.List;

/**
 * What the device keeps of a course for learning offline: its catalogue and downloaded lessons.
 */
public interface ILessonDownloadService {

    LessonItemBean getLessonCache(int taskId);

    void saveCourseCacheData(int courseId, List<CourseItemBean> courseItems);
}
