/*
 * Reads and writes the notify table through an ESDbManager the caller passes in and later closes,
 * as CourseNotificationActivity does. Rows are written one by one and read back by owner.
 */
package com.weldemex.kuozhi.clean.component.service.message.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.weldemex.kuozhi.clean.bean.push.Notify;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes the notifications of a school's message database.
 */
public class NotifyDbHelper {

    private final ESDbManager mDbManager;

    public NotifyDbHelper(Context context, ESDbManager dbManager) {
        mDbManager = dbManager;
    }

    public boolean hasNotifyByMsgNo(String msgNo) {
        // String.valueOf turns a null msgNo into the text "null", so rawQuery never gets a null
        // bind argument. The result is true when at least one row matches.
        try (Cursor cursor = mDbManager.getReadableDatabase().rawQuery(
                "SELECT id FROM notify WHERE msgNo = ?", new String[]{String.valueOf(msgNo)})) {
            return cursor.moveToFirst();
        }
    }

    /**
     * Each call adds a new row with a fresh autoincrement id, even for a msgNo already stored;
     * hasNotifyByMsgNo can test for it first.
     */
    public void createNotify(Notify notify) {
        ContentValues values = new ContentValues();
        values.put("msgNo", notify.getMsgNo());
        values.put("type", notify.getType());
        values.put("title", notify.getTitle());
        values.put("content", notify.getContent());
        values.put("ownerId", notify.getOwnerId());
        values.put("createdTime", notify.getCreatedTime());
        mDbManager.getWritableDatabase().insert("notify", null, values);
    }

    /**
     * The owner's notifications, newest first.
     */
    public List<Notify> getNotifyList(int ownerId) {
        List<Notify> notifies = new ArrayList<>();
        // SQL sorts by createdTime descending, so the newest come first; rows with equal times
        // have no fixed order.
        try (Cursor cursor = mDbManager.getReadableDatabase().rawQuery("SELECT msgNo, type, title, content,"
                + " createdTime FROM notify WHERE ownerId = ? ORDER BY createdTime DESC", new String[]{String.valueOf(ownerId)})) {
            while (cursor.moveToNext()) {
                Notify notify = new Notify();
                notify.setMsgNo(cursor.getString(0));
                notify.setType(cursor.getString(1));
                notify.setTitle(cursor.getString(2));
                notify.setContent(cursor.getString(3));
                // ownerId is not selected, because it equals the filter value.
                notify.setOwnerId(ownerId);
                notify.setCreatedTime(cursor.getLong(4));
                notifies.add(notify);
            }
        }
        // An owner with no rows gets an empty list, never null.
        return notifies;
    }
}
