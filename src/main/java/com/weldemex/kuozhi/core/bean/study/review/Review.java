package com.weldemex.kuozhi.core.bean.study.review;

/**
 * A review of a course. Nothing in the build reads its fields yet; they come with the screens that show them.
 */
public class Review {
}
