package com.weldemex.kuozhi.core.bean.study.task;

import java.io.Serializable;

/**
 * A task (lesson) of a course, with the user's result on it.
 */
public class CourseTaskBean implements Serializable {
    public int id;
    public String title;
    /**
     * What the task is: testpaper, homework, exercise, video, text and so on.
     */
    public String type;
    public TaskResult result;

    public boolean isFinished() {
        return result != null && "finish".equals(result.status);
    }

    /**
     * The user's progress on a task: "start" or "finish".
     */
    public static class TaskResult implements Serializable {
        public String status;
    }
}
