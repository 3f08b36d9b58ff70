/*
 * Copies a course's id, titles and middle-size cover address into a flat record for the device to
 * keep.
 */
package com.weldemex.kuozhi.core.bean.study.download.db;

import com.weldemex.kuozhi.core.bean.study.course.CourseProject;

/**
 * A joined course as the device keeps it.
 */
public class CourseDB {
    public int id;
    public String title;
    public String courseSetTitle;
    public String cover;

    public CourseDB from(CourseProject course) {
        id = course.id;
        title = course.title;
        courseSetTitle = course.courseSetTitle;
        // A missing course set or a missing cover leaves the cover null instead of throwing.
        cover = course.courseSet != null && course.courseSet.cover != null ? course.courseSet.cover.middle : null;
        return this;
    }
}
