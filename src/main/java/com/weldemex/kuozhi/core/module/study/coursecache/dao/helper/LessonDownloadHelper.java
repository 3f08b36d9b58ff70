package com.weldemex.kuozhi.core.module.study.coursecache.dao.helper;

/**
 * The downloads of lessons' videos (M3U8) on the device. This build downloads none.
 */
public class LessonDownloadHelper {

    /**
     * The user's finished download of the task's video, or null when there is none.
     */
    public static Object queryM3U8ModelForFinish(int userId, int taskId) {
        return null;
    }
}
