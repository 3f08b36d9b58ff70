/*
 * Stand-in for Tencent's MMKV key-value store. The real library is served, but it works through
 * a native library built for Android devices, which cannot load on the JVM that hosts the app
 * here. This replacement keeps each store in the app's SharedPreferences under "mmkv.<id>".
 */
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

public class MMKV {

    private static Context sContext;

    private final SharedPreferences mPreferences;

    private MMKV(String id) {
        mPreferences = sContext.getSharedPreferences("mmkv." + id, Context.MODE_PRIVATE);
    }

    public static String initialize(Context context) {
        sContext = context.getApplicationContext();
        return sContext.getFilesDir().getAbsolutePath() + "/mmkv";
    }

    public static MMKV defaultMMKV() {
        return new MMKV("default");
    }

    public static MMKV mmkvWithID(String mmapID) {
        return new MMKV(mmapID);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return mPreferences.getBoolean(key, defaultValue);
    }

    public MMKV putBoolean(String key, boolean value) {
        mPreferences.edit().putBoolean(key, value).commit();
        return this;
    }

    public int getInt(String key, int defaultValue) {
        return mPreferences.getInt(key, defaultValue);
    }

    public MMKV putInt(String key, int value) {
        mPreferences.edit().putInt(key, value).commit();
        return this;
    }

    public MMKV putString(String key, String value) {
        mPreferences.edit().putString(key, value).commit();
        return this;
    }

    public boolean encode(String key, boolean value) {
        return mPreferences.edit().putBoolean(key, value).commit();
    }

    public boolean encode(String key, String value) {
        return mPreferences.edit().putString(key, value).commit();
    }

    public String decodeString(String key) {
        return mPreferences.getString(key, null);
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        return mPreferences.getBoolean(key, defaultValue);
    }
}
