/*
 * Opens one SQLite file per school domain and creates the notify and conv tables together on first
 * open. NotifyDbHelper and IMDaoImpl read and write these tables through it.
 */
package com.weldemex.kuozhi.clean.component.service.message.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The message database of one school (by its domain): the notifications and the conversations
 * kept on the device.
 */
public class ESDbManager extends SQLiteOpenHelper {

    private static final int VERSION = 1;

    public ESDbManager(Context context, String domain) {
        // Non-word characters become underscores, so the domain "a-b.c" gives the file
        // "im_a_b_c.db".
        super(context, "im_" + domain.replaceAll("\\W", "_") + ".db", null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE notify (id INTEGER PRIMARY KEY AUTOINCREMENT, msgNo TEXT, type TEXT, title TEXT,"
                + " content TEXT, ownerId INTEGER, createdTime INTEGER)");
        // convNo is the primary key, so each conversation has at most one row.
        db.execSQL("CREATE TABLE conv (convNo TEXT PRIMARY KEY, targetId INTEGER, targetName TEXT, type TEXT,"
                + " avatar TEXT, laterMsg TEXT, unRead INTEGER, createdTime INTEGER, updatedTime INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
