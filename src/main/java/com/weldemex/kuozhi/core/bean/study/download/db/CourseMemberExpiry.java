package com.weldemex.kuozhi.core.bean.study.download.db;

/**
 * When a user's membership of a course ends; kept in the user database.
 */
public class CourseMemberExpiry {
    public int userId;
    public int courseId;
    public long expiryTime;
}
