package com.weldemex.kuozhi.core.module.user.dao.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.weldemex.kuozhi.core.ui.app.WeldemexApp;

/**
 * Keeps the API token in the app's preferences and on WeldemexApp.app.
 */
public class ApiTokenUtils {

    private static final String TOKEN_PREFS = "token";
    private static final String TOKEN = "token";

    public static void saveApiToken(Context context, String token) {
        context.getSharedPreferences(TOKEN_PREFS, Context.MODE_PRIVATE).edit().putString(TOKEN, token).apply();
        WeldemexApp.app.token = token;
    }

    public static String getToken() {
        SharedPreferences preferences = WeldemexApp.app.getSharedPreferences(TOKEN_PREFS, Context.MODE_PRIVATE);
        return preferences.getString(TOKEN, "");
    }
}
