package com.weldemex.kuozhi.core.module.user.dao.helper;

import com.weldemex.kuozhi.core.bean.user.User;

/**
 * The logged-in user, as ApiTokenUtils keeps it; nobody is logged in while none is kept.
 */
public class UserHelper {

    public static boolean isLogin() {
        return ApiTokenUtils.getUserInfo() != null;
    }

    public static int getUserId() {
        User user = ApiTokenUtils.getUserInfo();
        return user == null ? 0 : user.id;
    }
}
