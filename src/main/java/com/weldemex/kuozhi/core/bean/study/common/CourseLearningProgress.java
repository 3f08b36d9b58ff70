package com.weldemex.kuozhi.core.bean.study.common;

import com.weldemex.kuozhi.core.bean.study.task.CourseTaskBean;

import java.io.Serializable;

/**
 * The user's progress in a course: the tasks done of all, the percent, and the task to learn
 * next.
 */
public class CourseLearningProgress implements Serializable {
    public int taskCount;
    public int taskResultCount;
    public int progress;
    public CourseTaskBean nextTask;
}
