/*
 * Implements IMService over one IMDao, routing each network call by
 * CompatibleUtils.isSupportVersion(6). When the check holds, the _v3 DAO method is used, and where
 * its result type differs it is reshaped into the type the older call returns, so callers see one
 * shape either way. The conversation methods handle ConvEntity objects through the same DAO
 * without any version check.
 */
package com.weldemex.kuozhi.clean.biz.service.im;

import com.weldemex.kuozhi.core.bean.app.http.DataPageResult;
import com.weldemex.kuozhi.clean.bean.ChatRoomResult;
import com.weldemex.kuozhi.clean.bean.Friend;
import com.weldemex.kuozhi.clean.bean.FriendResult;
import com.weldemex.kuozhi.clean.bean.IMFriendBean;
import com.weldemex.kuozhi.clean.biz.dao.im.IMDao;
import com.weldemex.kuozhi.clean.biz.dao.im.IMDaoImpl;
import com.weldemex.kuozhi.imserver.entity.ConvEntity;
import com.weldemex.kuozhi.imserver.entity.Role;
import com.weldemex.kuozhi.core.util.CompatibleUtils;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

public class IMServiceImpl implements IMService {
    /**
     * Created in the constructor; both the versioned network calls and the conversation methods go
     * through this one instance.
     */
    private IMDao mIMDao;

    public IMServiceImpl() {
        mIMDao = new IMDaoImpl();
    }

    @Override
    public Observable<JsonObject> sync(String targetId) {
        if (CompatibleUtils.isSupportVersion(6)) {
            return mIMDao.sync_v3(targetId);
        }
        return mIMDao.sync(targetId);
    }

    @Override
    public Observable<JsonObject> getGroupConvNo(int targetId, String type, String token) {
        // On the newer path, only type "classroom" picks the classroom endpoint. Any other value,
        // null included, picks the course endpoint, and type itself is not sent.
        if (CompatibleUtils.isSupportVersion(6)) {
            if ("classroom".equals(type)) {
                return mIMDao.getClassroomConvNo_v3(token, targetId);
            }
            return mIMDao.getCourseConvNo_v3(token, targetId);
        }
        // The older path sends type through, with an argument order different from the _v3 calls.
        return mIMDao.getGroupConvNo(targetId, type, token);
    }

    @Override
    public Observable<String> getUserConvNo(String type, int targetId, String token) {
        if (CompatibleUtils.isSupportVersion(6)) {
            return mIMDao.getUserConvNo_v3(token, targetId).flatMap(new Func1<JsonObject, Observable<String>>() {
                @Override
                public Observable<String> call(JsonObject jsonObject) {
                    // A response without convNo yields an empty string rather than an error, so
                    // callers must treat "" as no conversation.
                    return Observable.just(jsonObject.get("convNo") != null ? jsonObject.get("convNo").getAsString() : "");
                }
            });
        }
        // The old endpoint receives the user id, type and token; the number is read from the "no"
        // field.
        return mIMDao.getUserConvNo(targetId, type, token).flatMap(new Func1<JsonObject, Observable<String>>() {
            @Override
            public Observable<String> call(JsonObject jsonObject) {
                return Observable.just(jsonObject.get("no") != null ? jsonObject.get("no").getAsString() : "");
            }
        });
    }

    @Override
    public Observable<ChatRoomResult> getChatRooms(String type) {
        if (CompatibleUtils.isSupportVersion(6)) {
            // Only resources is set on the wrapper; any other ChatRoomResult fields keep their
            // defaults.
            return mIMDao.getChatRooms_v3(type).flatMap(chatRooms -> {
                ChatRoomResult chatRoomResult = new ChatRoomResult();
                chatRoomResult.resources = chatRooms;
                return Observable.just(chatRoomResult);
            });
        }
        return mIMDao.getChatRooms(type);
    }

    @Override
    public Observable<FriendResult> getFriends(int start, int limit, String token) {
        if (CompatibleUtils.isSupportVersion(6)) {
            return mIMDao.getFriends_v3(token, start, limit).flatMap(new Func1<DataPageResult<IMFriendBean>, Observable<FriendResult>>() {
                @Override
                public Observable<FriendResult> call(DataPageResult<IMFriendBean> pageResult) {
                    // Rebuilds the legacy shape: each IMFriendBean becomes a Friend with id,
                    // nickname, title, and the avatar's middle size as mediumAvatar, kept in page
                    // order. Only data is filled on the FriendResult.
                    FriendResult friendResult = new FriendResult();
                    List<Friend> friends = new ArrayList<>();
                    for (IMFriendBean bean : pageResult.data) {
                        Friend friend = new Friend();
                        friend.id = bean.getId();
                        friend.nickname = bean.getNickname();
                        friend.title = bean.getTitle();
                        friend.mediumAvatar = bean.getAvatar().middle;
                        friends.add(friend);
                    }
                    friendResult.data = friends;
                    return Observable.just(friendResult);
                }
            });
        }
        return mIMDao.getFriends(start, limit, token);
    }

    @Override
    public Observable<HashMap<String, String>> getIMSetting(String token) {
        if (CompatibleUtils.isSupportVersion(6)) {
            return mIMDao.getIMSetting_v3(token);
        }
        return mIMDao.getIMSetting(token);
    }

    @Override
    public Observable<HashMap<String, HashMap<String, String>>> getIMServers(Map<String, String> loginMap, String token) {
        if (CompatibleUtils.isSupportVersion(6)) {
            // The token comes first for the _v3 call; the login map is passed unchanged on both
            // paths.
            return mIMDao.getIMServers_v3(token, loginMap);
        }
        return mIMDao.getIMServers(loginMap, token);
    }

    @Override
    public ConvEntity createConversation(String convNo, Role role) {
        // Copies target id, nickname, type and avatar from the role, sets createdTime to the
        // current epoch milliseconds and updatedTime to 0, then returns whatever entity the DAO
        // hands back.
        ConvEntity convEntity = new ConvEntity();
        convEntity.setTargetId(role.getRid());
        convEntity.setTargetName(role.getNickname());
        convEntity.setConvNo(convNo);
        convEntity.setType(role.getType());
        convEntity.setAvatar(role.getAvatar());
        convEntity.setCreatedTime(System.currentTimeMillis());
        convEntity.setUpdatedTime(0L);
        return mIMDao.createConversation(convEntity);
    }

    @Override
    public void updateConvByConvNo(ConvEntity convEntity) {
        // No version check applies; the entity is passed to the DAO as given.
        mIMDao.updateConvByConvNo(convEntity);
    }

    @Override
    public ConvEntity getConvByConvNo(String convNo) {
        return mIMDao.getConvByConvNo(convNo);
    }


}
