package com.weldemex.kuozhi.core.ui.study.course;

/**
 * A tab of the course study page: the course is handed to it in its arguments under this key.
 */
public interface CourseProjectFragmentListener {
    String getBundleKey();
}
