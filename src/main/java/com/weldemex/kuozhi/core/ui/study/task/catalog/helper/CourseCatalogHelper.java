package com.weldemex.kuozhi.core.ui.study.task.catalog.helper;

import com.weldemex.kuozhi.core.bean.study.task.CourseItemBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Turns a catalogue tree into its top entries, in order, each with the tasks under it; a task at
 * the top stands for itself.
 */
public class CourseCatalogHelper {

    public static Map<CourseItemBean, List<CourseItemBean>> convert(List<CourseItemBean> items) {
        Map<CourseItemBean, List<CourseItemBean>> catalogue = new LinkedHashMap<>();
        for (CourseItemBean item : items) {
            List<CourseItemBean> tasks = new ArrayList<>();
            addTasks(item, tasks);
            catalogue.put(item, tasks);
        }
        return catalogue;
    }

    private static void addTasks(CourseItemBean item, List<CourseItemBean> tasks) {
        if (item.task != null) {
            tasks.add(item);
        }
        if (item.children != null) {
            for (CourseItemBean child : item.children) {
                addTasks(child, tasks);
            }
        }
    }
}
