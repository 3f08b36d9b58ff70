package com.weldemex.kuozhi.core.bean.study.classroom;

import com.weldemex.kuozhi.core.bean.study.course.CourseProject;

/**
 * A classroom the user has joined: its title, cover and number of courses.
 */
public class ClassroomBean {
    public int id;
    public String title;
    public CourseProject.Cover cover;
    public int courseNum;
}
