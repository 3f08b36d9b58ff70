/*
 * Reads and writes one preferences file, which keeps the school token, the user token and the user
 * as JSON under separate keys. Both token setters refresh WeldemexApp.app.token through getToken
 * right after writing.
 */
package com.weldemex.kuozhi.core.module.user.dao.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.weldemex.kuozhi.core.bean.user.User;
import com.weldemex.kuozhi.core.ui.app.WeldemexApp;

/**
 * Keeps the school's API token and the logged-in user's token apart in the app's preferences, and
 * the logged-in user beside them. Requests carry the user's token while one is kept, else the
 * school's (getToken, and WeldemexApp.app.token).
 */
public class ApiTokenUtils {

    private static final String TOKEN_PREFS = "token";
    private static final String TOKEN = "token";
    private static final String USER_TOKEN = "userToken";
    private static final String USER = "user";

    public static void saveApiToken(Context context, String token) {
        context.getSharedPreferences(TOKEN_PREFS, Context.MODE_PRIVATE).edit().putString(TOKEN, token).apply();
        // apply updates the in-memory preferences at once, so getToken here already sees the new
        // value.
        WeldemexApp.app.token = getToken();
    }

    public static void saveUserToken(Context context, String token) {
        context.getSharedPreferences(TOKEN_PREFS, Context.MODE_PRIVATE).edit().putString(USER_TOKEN, token).apply();
        WeldemexApp.app.token = getToken();
    }

    public static String getToken() {
        SharedPreferences preferences = WeldemexApp.app.getSharedPreferences(TOKEN_PREFS, Context.MODE_PRIVATE);
        String userToken = preferences.getString(USER_TOKEN, "");
        // An empty user token counts as none. Example: with no user token and a school token
        // stored, the school token is returned; with neither stored, the empty default comes back.
        return userToken.isEmpty() ? preferences.getString(TOKEN, "") : userToken;
    }

    public static void saveUserInfo(Context context, User user) {
        SharedPreferences.Editor editor = context.getSharedPreferences(TOKEN_PREFS, Context.MODE_PRIVATE).edit();
        // Null removes the key, so getUserInfo then returns null, which UserHelper reads as logged
        // out.
        if (user == null) {
            editor.remove(USER).apply();
        } else {
            editor.putString(USER, new Gson().toJson(user)).apply();
        }
    }

    public static User getUserInfo() {
        String user = WeldemexApp.app.getSharedPreferences(TOKEN_PREFS, Context.MODE_PRIVATE).getString(USER, null);
        // Gson maps the stored JSON back to a User; a missing key gives null.
        return user == null ? null : new Gson().fromJson(user, User.class);
    }
}
