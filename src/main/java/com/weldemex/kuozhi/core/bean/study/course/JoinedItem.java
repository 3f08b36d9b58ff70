package com.weldemex.kuozhi.core.bean.study.course;

/**
 * Something the user has joined (a course, classroom or question bank): its type, title and cover.
 */
public class JoinedItem {
    public int id;
    public String type;
    public String title;
    public CourseProject.Cover cover;
}
