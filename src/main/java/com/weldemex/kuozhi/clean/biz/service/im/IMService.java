package com.weldemex.kuozhi.clean.biz.service.im;

import com.weldemex.kuozhi.clean.bean.ChatRoomResult;
import com.weldemex.kuozhi.clean.bean.FriendResult;
import com.weldemex.kuozhi.imserver.entity.ConvEntity;
import com.weldemex.kuozhi.imserver.entity.Role;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * Signatures here are fixed; the implementation picks _v3 endpoints when version 6 is supported.
 */
public interface IMService {
    /**
     * 账号登录
     *
     * @return
     */
    Observable<JsonObject> sync(String targetId);

    /**
     * 根据type和targetId返回一个唯一的会话号 convNo
     *
     * @param type     (组类型目前有三种 courses classroom communication)
     * @param targetId 如果type为communication则此处应为用户ID
     * @return
     */
    Observable<String> getUserConvNo(String type, int targetId, String token);

    /**
     * 根据type和targetId返回一个唯一的会话号 convNo
     *
     * @param type     (组类型目前有三种 courses classroom communication)
     * @param targetId 如果type为communication则此处应为用户ID
     * @return
     */
    Observable<JsonObject> getGroupConvNo(int targetId, String type, String token);


    /**
     * 根据type返回当前学校下的所有聊天群
     *
     * @param type
     * @return
     */
    Observable<ChatRoomResult> getChatRooms(String type);

    /**
     * 获取好友
     *
     * @param start
     * @param limit
     * @return
     */

    Observable<FriendResult> getFriends(int start, int limit, String token);

    /**
     * IM设置
     *
     * @return
     */
    Observable<HashMap<String, String>> getIMSetting(String token);

    /**
     * IMServers
     *
     * @return
     */

    Observable<HashMap<String, HashMap<String, String>>> getIMServers(Map<String, String> loginMap, String token);

    /**
     * 创建会话
     *
     * @return
     */
    ConvEntity createConversation(String convNo, Role role);

    /**
     * Persists changes to an existing conversation, looked up by its convNo.
     */
    void updateConvByConvNo(ConvEntity convEntity);

    ConvEntity getConvByConvNo(String convNo);
}
