package com.weldemex.kuozhi.core.bean;

import com.weldemex.kuozhi.core.bean.user.User;

import java.io.Serializable;

/**
 * The user's membership of a course: the member (none when the user has not joined), the course
 * and its set, and whether the course can be learned (its access code).
 */
public class Member implements Serializable {
    public User user;
    public int courseId;
    public int courseSetId;
    public Access access;

    public static class Access implements Serializable {
        public String code;
    }
}
