/*
 * Each method reads or writes one private SharedPreferences file through prefs(). Gson turns
 * School objects and the history list into JSON strings, and only the api token goes to
 * ApiTokenUtils instead. Writes use apply(), which queues the disk write but updates memory at
 * once, so a read right after sees the new value. Methods without a Context use WeldemexApp.app.
 */
package com.weldemex.kuozhi.module.school.dao.file;

import android.content.Context;
import android.content.SharedPreferences;

import com.weldemex.kuozhi.bean.school.School;
import com.weldemex.kuozhi.core.module.user.dao.helper.ApiTokenUtils;
import com.weldemex.kuozhi.core.ui.app.WeldemexApp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Keeps the school's data in the "school" preferences: the default school, the history of entered
 * schools (a JSON list), the discover cache and the saved splash urls.
 */
public class SchoolSharedPrefImpl implements ISchoolSharedPref {

    private static final String SCHOOL_PREFS = "school";
    private static final String DEFAULT_SCHOOL = "defaultSchool";
    private static final String SCHOOL_HISTORY = "enterSchool";
    private static final String DISCOVER_CACHE = "discoverData";
    private static final String SPLASHES = "splashes";

    private final Gson mGson = new Gson();

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(SCHOOL_PREFS, Context.MODE_PRIVATE);
    }

    @Override
    public void saveSchoolHistory(School school) {
        List<Map<String, Object>> history = loadEnterSchool(WeldemexApp.app);
        // The school goes through JSON into a generic map so that every history entry has the same
        // shape; Gson turns numbers in such a map into Double.
        Map<String, Object> entry = mGson.fromJson(mGson.toJson(school), new TypeToken<Map<String, Object>>() { }.getType());
        // Walks backwards so that removing an index doesn't skip the next entry. Every entry with
        // the same host is dropped, so duplicates collapse into one, and a null school.host
        // removes nothing.
        for (int i = history.size() - 1; i >= 0; i--) {
            if (String.valueOf(history.get(i).get("host")).equals(school.host)) {
                history.remove(i);
            }
        }
        // The newest school goes first; history [A, B, C] with B saved again becomes [B, A, C].
        history.add(0, entry);
        updateSchoolHistory(mGson.toJson(history));
    }

    @Override
    public void saveApiToken(Context context, String token) {
        ApiTokenUtils.saveApiToken(context, token);
    }

    @Override
    public String getSchoolHost() {
        School school = getDefaultSchool(WeldemexApp.app);
        // Falls back to the build's host when no default is saved or the saved one has no host.
        return school != null && school.host != null ? school.host : WeldemexApp.app.host;
    }

    @Override
    public void saveSchool(Context context, School school) {
        prefs(context).edit().putString(DEFAULT_SCHOOL, mGson.toJson(school)).apply();
    }

    @Override
    public School getDefaultSchool(Context context) {
        // Gson returns null for a null string, so this is null when nothing has been saved.
        return mGson.fromJson(prefs(context).getString(DEFAULT_SCHOOL, null), School.class);
    }

    @Override
    public void updateSchoolHistory(String school) {
        prefs(WeldemexApp.app).edit().putString(SCHOOL_HISTORY, school).apply();
    }

    @Override
    public List<Map<String, Object>> loadEnterSchool(Context context) {
        List<Map<String, Object>> history = mGson.fromJson(prefs(context).getString(SCHOOL_HISTORY, null),
                new TypeToken<List<Map<String, Object>>>() { }.getType());
        // A missing key or a stored JSON null gives null from Gson; it is replaced by a new
        // mutable list so that callers can add to it.
        return history != null ? history : new ArrayList<>();
    }

    @Override
    public void saveDiscoverDataToCache(String data) {
        prefs(WeldemexApp.app).edit().putString(DISCOVER_CACHE, data).apply();
    }

    @Override
    public String getDiscoverDataToCache() {
        // Gives an empty string, not null, when nothing is cached.
        return prefs(WeldemexApp.app).getString(DISCOVER_CACHE, "");
    }

    @Override
    public boolean isSplashExist(Context context, String splashUrl) {
        return prefs(context).getStringSet(SPLASHES, new HashSet<>()).contains(splashUrl);
    }

    @Override
    public void saveSplash(Context context, String splashUrl) {
        // Copies the set, because Android forbids changing the instance that getStringSet returns,
        // and writing that same instance back may not be stored.
        Set<String> splashes = new HashSet<>(prefs(context).getStringSet(SPLASHES, new HashSet<>()));
        splashes.add(splashUrl);
        prefs(context).edit().putStringSet(SPLASHES, splashes).apply();
    }
}
