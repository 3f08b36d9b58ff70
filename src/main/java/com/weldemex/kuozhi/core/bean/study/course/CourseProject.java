package com.weldemex.kuozhi.core.bean.study.course;

import java.io.Serializable;

/**
 * A course (a teaching plan of a course set, whose title it carries).
 */
public class CourseProject implements Serializable {
    public int id;
    public String title;
    public String courseSetTitle;
}
