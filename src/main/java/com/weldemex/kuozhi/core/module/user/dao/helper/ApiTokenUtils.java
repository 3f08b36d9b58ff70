package com.weldemex.kuozhi.core.module.user.dao.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.weldemex.kuozhi.core.bean.user.User;
import com.weldemex.kuozhi.core.ui.app.WeldemexApp;

/**
 * Keeps the API token (the school's, or the logged-in user's) in the app's preferences and on
 * WeldemexApp.app, and the logged-in user beside it.
 */
public class ApiTokenUtils {

    private static final String TOKEN_PREFS = "token";
    private static final String TOKEN = "token";
    private static final String USER = "user";

    public static void saveApiToken(Context context, String token) {
        context.getSharedPreferences(TOKEN_PREFS, Context.MODE_PRIVATE).edit().putString(TOKEN, token).apply();
        WeldemexApp.app.token = token;
    }

    public static String getToken() {
        SharedPreferences preferences = WeldemexApp.app.getSharedPreferences(TOKEN_PREFS, Context.MODE_PRIVATE);
        return preferences.getString(TOKEN, "");
    }

    public static void saveUserInfo(Context context, User user) {
        SharedPreferences.Editor editor = context.getSharedPreferences(TOKEN_PREFS, Context.MODE_PRIVATE).edit();
        if (user == null) {
            editor.remove(USER).apply();
        } else {
            editor.putString(USER, new Gson().toJson(user)).apply();
        }
    }

    public static User getUserInfo() {
        String user = WeldemexApp.app.getSharedPreferences(TOKEN_PREFS, Context.MODE_PRIVATE).getString(USER, null);
        return user == null ? null : new Gson().fromJson(user, User.class);
    }
}
