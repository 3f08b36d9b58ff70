package com.weldemex.kuozhi.core.bean.study.common;

import com.weldemex.kuozhi.core.bean.study.task.CourseTaskBean;

import java.io.Serializable;

/**
 * The server's answer to a learning event of a task: the task's result after it.
 */
public class TaskEvent implements Serializable {
    private CourseTaskBean.TaskResult result;

    public CourseTaskBean.TaskResult getResult() {
        return result;
    }
}
