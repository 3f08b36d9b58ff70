/*
 * Extends the assessment library's answer record with the course, task, score, title and question
 * counts of one test attempt. Gson maps snake_case JSON keys onto the camelCase fields through
 * @SerializedName. Because getQuestionCount is overridden, code that holds the object as an
 * AnswerRecordBean still gets the count read from question_count.
 */
package com.weldemex.kuozhi.core.bean.study.tasks.testpaper;

import com.weldemex.assessment.bean.AnswerRecordBean;
import com.weldemex.kuozhi.core.bean.study.course.CourseProject;
import com.weldemex.kuozhi.core.bean.study.task.CourseTaskBean;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TestAnswerRecord extends AnswerRecordBean implements Serializable {

    private CourseProject course;
    private CourseTaskBean task;
    /**
     * The score is kept as a string, as received, rather than as a number.
     */
    private String score;
    private String title;
    @SerializedName("course_title")
    private String courseTitle;
    @SerializedName("right_question_count")
    private int rightQuestionCount;
    @SerializedName("question_count")
    private int questionCount;

    public CourseProject getCourse() {
        return course;
    }

    public void setCourse(CourseProject course) {
        this.course = course;
    }

    public CourseTaskBean getTask() {
        return task;
    }

    public void setTask(CourseTaskBean task) {
        this.task = task;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    /**
     * title and courseTitle are read-only here, while score, the counts, course and task also have
     * setters.
     */
    public String getTitle() {
        return title;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public int getRightQuestionCount() {
        return rightQuestionCount;
    }

    public void setRightQuestionCount(int rightQuestionCount) {
        this.rightQuestionCount = rightQuestionCount;
    }

    /**
     * Overrides the parent's implementation so the value deserialized from question_count is what
     * callers see.
     */
    @Override
    public int getQuestionCount() {
        return questionCount;
    }

    public void setQuestionCount(int questionCount) {
        this.questionCount = questionCount;
    }
}
