package com.weldemex.kuozhi.core.module.user.dao.database;

import com.weldemex.kuozhi.core.bean.study.download.db.CourseMemberExpiry;
import com.weldemex.kuozhi.core.bean.user.User;

/**
 * The users and their course memberships' expiry, kept in the app's database.
 */
public interface IUserDataBase {

    void clearUser(int id);

    void saveUser(User user);

    CourseMemberExpiry getUserCourseMemberExpiry(int userId, int courseId);

    void saveUserCourseMemberExpiry(CourseMemberExpiry courseMemberExpiry);
}
