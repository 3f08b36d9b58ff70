package com.weldemex.kuozhi.core.bean.study.task;

import java.io.Serializable;

/**
 * A live of one of the user's courses: its title, its course and when it starts (seconds).
 */
public class MyLive implements Serializable {
    public int id;
    public String title;
    public String courseTitle;
    public long startTime;
}
