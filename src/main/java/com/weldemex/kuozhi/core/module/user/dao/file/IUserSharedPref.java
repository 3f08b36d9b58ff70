package com.weldemex.kuozhi.core.module.user.dao.file;

import android.content.Context;

import com.weldemex.kuozhi.core.bean.user.User;
import com.weldemex.kuozhi.core.bean.user.UserResult;

/**
 * The logged-in user's token and info, kept in the app's preferences.
 */
public interface IUserSharedPref {

    void saveToken(Context context, UserResult result);

    String getToken(Context context);

    void removeToken(Context context);

    User getUserInfo();

    void saveUserInfo(User user);
}
