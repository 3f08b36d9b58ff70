package com.weldemex.kuozhi.core.bean.user;

import com.weldemex.kuozhi.bean.school.School;

/**
 * What a login answers: the user's token, the user and the school's site.
 */
public class UserResult {
    public String token;
    public User user;
    public School site;
}
