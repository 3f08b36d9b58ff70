/*
 * Defines IM data access: the network calls, each returning an Observable, and the conversation
 * lookups, which run on the device. IMDaoImpl sends the calls through HttpUtils and keeps
 * conversations in the school's SQLite database. Callers pick an old or a _v3 method, and these
 * take their token at different argument positions.
 */
package com.weldemex.kuozhi.clean.biz.dao.im;

import com.weldemex.kuozhi.clean.bean.ChatRoomResult;
import com.weldemex.kuozhi.clean.bean.FriendResult;
import com.weldemex.kuozhi.clean.bean.IMFriendBean;
import com.weldemex.kuozhi.core.bean.app.http.DataPageResult;
import com.weldemex.kuozhi.imserver.entity.ConvEntity;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * IM data: the server's IM endpoints (old and _v3) and the conversations kept on the device.
 */
public interface IMDao {

    /**
     * sync and the chat-room calls take no token; the implementation reads the saved one at call
     * time.
     */
    Observable<JsonObject> sync(String targetId);

    Observable<JsonObject> sync_v3(String targetId);

    /**
     * Old methods take the token last and _v3 methods take it first. Here type and token are both
     * Strings, so swapping them still compiles.
     */
    Observable<JsonObject> getGroupConvNo(int targetId, String type, String token);

    Observable<JsonObject> getCourseConvNo_v3(String token, int courseId);

    Observable<JsonObject> getClassroomConvNo_v3(String token, int classroomId);

    Observable<JsonObject> getUserConvNo(int targetId, String type, String token);

    Observable<JsonObject> getUserConvNo_v3(String token, int userId);

    Observable<ChatRoomResult> getChatRooms(String type);

    Observable<List<JsonObject>> getChatRooms_v3(String type);

    Observable<FriendResult> getFriends(int start, int limit, String token);

    Observable<DataPageResult<IMFriendBean>> getFriends_v3(String token, int offset, int limit);

    Observable<HashMap<String, String>> getIMSetting(String token);

    Observable<HashMap<String, String>> getIMSetting_v3(String token);

    Observable<HashMap<String, HashMap<String, String>>> getIMServers(Map<String, String> loginMap, String token);

    Observable<HashMap<String, HashMap<String, String>>> getIMServers_v3(String token, Map<String, String> loginMap);

    /**
     * The conversation methods touch only the local conv table, return synchronously and make no
     * request.
     */
    ConvEntity createConversation(ConvEntity convEntity);

    void updateConvByConvNo(ConvEntity convEntity);

    ConvEntity getConvByConvNo(String convNo);
}
