package com.weldemex.kuozhi.core.bean.study.review;

/**
 * A review of a course: its rating (1 to 5) and what the reviewer wrote.
 */
public class Review {
    public int rating;
    public String content;
}
