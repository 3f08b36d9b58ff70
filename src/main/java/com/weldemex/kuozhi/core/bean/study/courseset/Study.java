package com.weldemex.kuozhi.core.bean.study.courseset;

import com.weldemex.kuozhi.core.bean.study.course.CourseProject;

/**
 * A live course set the user studies: its title, cover and the next live session's title.
 */
public class Study {
    public int id;
    public String title;
    public CourseProject.Cover cover;
    public String liveTitle;
}
