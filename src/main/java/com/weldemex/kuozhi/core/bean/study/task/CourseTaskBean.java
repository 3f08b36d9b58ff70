package com.weldemex.kuozhi.core.bean.study.task;

import java.io.Serializable;

/**
 * A task (lesson) of a course.
 */
public class CourseTaskBean implements Serializable {
    public int id;
    public String title;
}
