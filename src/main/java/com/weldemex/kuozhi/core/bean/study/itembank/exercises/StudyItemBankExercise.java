package com.weldemex.kuozhi.core.bean.study.itembank.exercises;

import com.weldemex.kuozhi.core.bean.study.course.CourseProject;

/**
 * A question bank exercise the user has joined: its title, cover and how many questions it has.
 */
public class StudyItemBankExercise {
    public int id;
    public String title;
    public CourseProject.Cover cover;
    public int questionNum;
}
