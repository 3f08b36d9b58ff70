/*
 * Stores users and per-course expiry in SQLite through a private SQLiteOpenHelper. Both save
 * methods use replace-on-conflict, so saving a row whose key already exists overwrites it instead
 * of failing. The helper is created with the instance, and each method asks it for a database when
 * called.
 */
package com.weldemex.kuozhi.core.module.user.dao.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.weldemex.kuozhi.core.bean.study.download.db.CourseMemberExpiry;
import com.weldemex.kuozhi.core.bean.user.User;
import com.weldemex.kuozhi.core.ui.app.WeldemexApp;

/**
 * The user database (user.db): a row per user, and a row per user and course for the expiry.
 */
public class UserDataBaseImpl implements IUserDataBase {

    private static class Helper extends SQLiteOpenHelper {
        Helper() {
            // Uses WeldemexApp.app as the context, so the helper, and with it this class, must be
            // created after the application's onCreate has set that field.
            super(WeldemexApp.app, "user.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE user (id INTEGER PRIMARY KEY, nickname TEXT)");
            // The composite key allows one expiry row per user and course pair.
            db.execSQL("CREATE TABLE course_member_expiry (user_id INTEGER, course_id INTEGER, expiry_time INTEGER, "
                    + "PRIMARY KEY (user_id, course_id))");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    private final Helper mHelper = new Helper();

    @Override
    public void clearUser(int id) {
        // Deletes only the user row; expiry rows for that id stay.
        mHelper.getWritableDatabase().delete("user", "id = ?", new String[]{String.valueOf(id)});
    }

    @Override
    public void saveUser(User user) {
        ContentValues values = new ContentValues();
        values.put("id", user.id);
        values.put("nickname", user.nickname);
        // id is the primary key, so saving user 5 twice leaves one row holding the latest
        // nickname.
        mHelper.getWritableDatabase().insertWithOnConflict("user", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    @Override
    public CourseMemberExpiry getUserCourseMemberExpiry(int userId, int courseId) {
        // try-with-resources closes the cursor on both returns.
        try (Cursor cursor = mHelper.getReadableDatabase().rawQuery(
                "SELECT expiry_time FROM course_member_expiry WHERE user_id = ? AND course_id = ?",
                new String[]{String.valueOf(userId), String.valueOf(courseId)})) {
            // A pair with no row yields null, not an empty object.
            if (!cursor.moveToFirst()) {
                return null;
            }
            CourseMemberExpiry expiry = new CourseMemberExpiry();
            expiry.userId = userId;
            expiry.courseId = courseId;
            // Column 0 is expiry_time, the only selected column, read as a long.
            expiry.expiryTime = cursor.getLong(0);
            return expiry;
        }
    }

    @Override
    public void saveUserCourseMemberExpiry(CourseMemberExpiry courseMemberExpiry) {
        ContentValues values = new ContentValues();
        values.put("user_id", courseMemberExpiry.userId);
        values.put("course_id", courseMemberExpiry.courseId);
        values.put("expiry_time", courseMemberExpiry.expiryTime);
        // Saving the same user and course again replaces the earlier expiry time.
        mHelper.getWritableDatabase().insertWithOnConflict("course_member_expiry", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
