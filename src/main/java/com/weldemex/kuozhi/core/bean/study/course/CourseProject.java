package com.weldemex.kuozhi.core.bean.study.course;

import java.io.Serializable;

/**
 * A course (a teaching plan of a course set).
 */
public class CourseProject implements Serializable {
    public int id;
    public String title;
}
