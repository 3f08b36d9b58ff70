/*
 * Implements IMDao. Each network method builds a fresh Retrofit proxy, on the mapi_v2 base or the
 * api base with a token header, and composes RxUtils.switch2Main onto the call. Each conversation
 * method opens the default school's ESDbManager, does one insert, update or query on the conv
 * table and closes it. The values helper and the query's column list must stay in step with the
 * table ESDbManager creates.
 */
package com.weldemex.kuozhi.clean.biz.dao.im;

import android.content.ContentValues;
import android.database.Cursor;

import com.weldemex.kuozhi.clean.bean.ChatRoomResult;
import com.weldemex.kuozhi.clean.bean.FriendResult;
import com.weldemex.kuozhi.clean.bean.IMFriendBean;
import com.weldemex.kuozhi.clean.component.service.message.helper.ESDbManager;
import com.weldemex.kuozhi.core.bean.app.http.DataPageResult;
import com.weldemex.kuozhi.core.module.user.dao.helper.ApiTokenUtils;
import com.weldemex.kuozhi.core.ui.app.WeldemexApp;
import com.weldemex.kuozhi.core.util.RxUtils;
import com.weldemex.kuozhi.core.util.http.HttpUtils;
import com.weldemex.kuozhi.imserver.entity.ConvEntity;
import com.weldemex.kuozhi.module.school.dao.helper.AppSchoolUtils;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * The IM endpoints through HttpUtils (old ones on mapi_v2, _v3 ones on api, both with the given
 * or saved token), and the conversations in the default school's message database.
 */
public class IMDaoImpl implements IMDao {

    /**
     * Builds a new proxy on every call, so a changed token takes effect on the next request. The
     * old endpoints sit on the mapi_v2 base.
     */
    private static IMAPI mapi(String token) {
        return HttpUtils.getInstance().baseOnMapiV2().addTokenHeader(token).createApi(IMAPI.class);
    }

    /**
     * This is the _v3 counterpart, built on the api base with the same per-call token header.
     */
    private static IMAPI api(String token) {
        return HttpUtils.getInstance().baseOnApi().addTokenHeader(token).createApi(IMAPI.class);
    }

    @Override
    public Observable<JsonObject> sync(String targetId) {
        // The token is read from ApiTokenUtils when the call is built, not supplied by the caller.
        return mapi(ApiTokenUtils.getToken()).sync(targetId).compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<JsonObject> sync_v3(String targetId) {
        return api(ApiTokenUtils.getToken()).sync_v3(targetId).compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<JsonObject> getGroupConvNo(int targetId, String type, String token) {
        return mapi(token).getGroupConvNo(targetId, type).compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<JsonObject> getCourseConvNo_v3(String token, int courseId) {
        return api(token).getCourseConvNo_v3(courseId).compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<JsonObject> getClassroomConvNo_v3(String token, int classroomId) {
        return api(token).getClassroomConvNo_v3(classroomId).compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<JsonObject> getUserConvNo(int targetId, String type, String token) {
        return mapi(token).getUserConvNo(targetId, type).compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<JsonObject> getUserConvNo_v3(String token, int userId) {
        return api(token).getUserConvNo_v3(userId).compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<ChatRoomResult> getChatRooms(String type) {
        return mapi(ApiTokenUtils.getToken()).getChatRooms(type).compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<List<JsonObject>> getChatRooms_v3(String type) {
        return api(ApiTokenUtils.getToken()).getChatRooms_v3(type).compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<FriendResult> getFriends(int start, int limit, String token) {
        return mapi(token).getFriends(start, limit).compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<DataPageResult<IMFriendBean>> getFriends_v3(String token, int offset, int limit) {
        return api(token).getFriends_v3(offset, limit).compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<HashMap<String, String>> getIMSetting(String token) {
        return mapi(token).getIMSetting().compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<HashMap<String, String>> getIMSetting_v3(String token) {
        return api(token).getIMSetting_v3().compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<HashMap<String, HashMap<String, String>>> getIMServers(Map<String, String> loginMap, String token) {
        return mapi(token).getIMServers(loginMap).compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<HashMap<String, HashMap<String, String>>> getIMServers_v3(String token, Map<String, String> loginMap) {
        return api(token).getIMServers_v3(loginMap).compose(RxUtils.switch2Main());
    }

    /**
     * Opens a helper on the database file of whichever school is the default at that moment.
     * Changing the default school therefore changes which file later calls use.
     */
    private static ESDbManager db() {
        return new ESDbManager(WeldemexApp.app, AppSchoolUtils.getDefaultSchool(WeldemexApp.app).getDomain());
    }

    /**
     * The keys must match the conv columns. convNo is included, so an update also rewrites the
     * key, with the value it already has.
     */
    private static ContentValues values(ConvEntity convEntity) {
        ContentValues values = new ContentValues();
        values.put("convNo", convEntity.getConvNo());
        values.put("targetId", convEntity.getTargetId());
        values.put("targetName", convEntity.getTargetName());
        values.put("type", convEntity.getType());
        values.put("avatar", convEntity.getAvatar());
        values.put("laterMsg", convEntity.getLaterMsg());
        values.put("unRead", convEntity.getUnRead());
        values.put("createdTime", convEntity.getCreatedTime());
        values.put("updatedTime", convEntity.getUpdatedTime());
        return values;
    }

    @Override
    public ConvEntity createConversation(ConvEntity convEntity) {
        // try-with-resources closes the helper, and with it the database, once the single write is
        // done.
        try (ESDbManager db = db()) {
            // convNo is the primary key. On a duplicate, SQLiteDatabase.insert returns -1 instead
            // of throwing, and the given entity is returned either way.
            db.getWritableDatabase().insert("conv", null, values(convEntity));
        }
        return convEntity;
    }

    @Override
    public void updateConvByConvNo(ConvEntity convEntity) {
        try (ESDbManager db = db()) {
            // Only the row whose convNo matches is rewritten; if none matches, nothing changes and
            // no error is raised.
            db.getWritableDatabase().update("conv", values(convEntity), "convNo = ?", new String[]{convEntity.getConvNo()});
        }
    }

    @Override
    public ConvEntity getConvByConvNo(String convNo) {
        // The order of the selected columns fixes the cursor indices 0 to 7 read below.
        try (ESDbManager db = db(); Cursor cursor = db.getReadableDatabase().rawQuery("SELECT targetId, targetName, type, avatar, laterMsg,"
                + " unRead, createdTime, updatedTime FROM conv WHERE convNo = ?", new String[]{convNo})) {
            // A convNo with no stored row gives null; ThreadNotificationPushHelper takes that as
            // the signal to create the conversation.
            if (!cursor.moveToFirst()) {
                return null;
            }
            ConvEntity convEntity = new ConvEntity();
            // convNo is not selected, so it is taken from the argument.
            convEntity.setConvNo(convNo);
            convEntity.setTargetId(cursor.getInt(0));
            convEntity.setTargetName(cursor.getString(1));
            convEntity.setType(cursor.getString(2));
            convEntity.setAvatar(cursor.getString(3));
            convEntity.setLaterMsg(cursor.getString(4));
            convEntity.setUnRead(cursor.getInt(5));
            convEntity.setCreatedTime(cursor.getLong(6));
            convEntity.setUpdatedTime(cursor.getLong(7));
            return convEntity;
        }
    }
}
