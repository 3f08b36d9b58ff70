package com.weldemex.kuozhi.core.bean.study.download.db;

/**
 * A course of a classroom, as the device keeps the link.
 */
public class ClassRoomCoursesDB {
    public int classroomId;
    public int courseId;
    public int parentCourseId;
    public int courseSetId;
}
