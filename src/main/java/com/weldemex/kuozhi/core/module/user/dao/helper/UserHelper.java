package com.weldemex.kuozhi.core.module.user.dao.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.weldemex.kuozhi.core.ui.app.WeldemexApp;

/**
 * The logged-in user, kept in the app's preferences; nobody is logged in while none is kept.
 */
public class UserHelper {

    private static final String USER_PREFS = "user";
    private static final String USER = "user";

    public static boolean isLogin() {
        return preferences().contains(USER);
    }

    private static SharedPreferences preferences() {
        return WeldemexApp.app.getSharedPreferences(USER_PREFS, Context.MODE_PRIVATE);
    }
}
