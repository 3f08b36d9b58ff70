package com.weldemex.kuozhi.core.bean.study.thread;

/**
 * A thread of a course: a question asked or a topic started, with its title.
 */
public class CourseThread {
    public int id;
    public String type;
    public String title;
}
