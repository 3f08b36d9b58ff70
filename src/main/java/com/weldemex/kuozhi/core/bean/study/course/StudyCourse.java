package com.weldemex.kuozhi.core.bean.study.course;

/**
 * A course the user has joined, as the user's course list gives it.
 */
public class StudyCourse extends CourseProject {
}
