package com.weldemex.kuozhi.core.bean.study.task;

import java.io.Serializable;
import java.util.List;

/**
 * An entry of a course's catalogue: a chapter, a unit or a task (type), with its number and
 * title; a task entry carries its task, a chapter or unit its children.
 */
public class CourseItemBean implements Serializable {
    public String type;
    public String number;
    public String title;
    public CourseTaskBean task;
    public List<CourseItemBean> children;
}
