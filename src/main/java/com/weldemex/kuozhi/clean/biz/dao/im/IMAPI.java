/*
 * Declares the Retrofit endpoints for IM. Each method returns an Observable that sends its request
 * only when subscribed. The paths are relative, so the server they reach depends on the Retrofit
 * instance IMDaoImpl builds around them. Most features come as a pair: an old call and a _v3 call
 * that takes different parameters or returns a different response shape.
 */
package com.weldemex.kuozhi.clean.biz.dao.im;

import com.weldemex.kuozhi.clean.bean.ChatRoomResult;
import com.weldemex.kuozhi.clean.bean.FriendResult;
import com.weldemex.kuozhi.clean.bean.IMFriendBean;
import com.weldemex.kuozhi.core.bean.app.http.DataPageResult;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The IM endpoints: the old ones under mapi_v2 (IM/...), the _v3 ones under api.
 */
public interface IMAPI {

    @FormUrlEncoded
    @POST("IM/sync")
    Observable<JsonObject> sync(@Field("targetId") String targetId);

    @FormUrlEncoded
    @POST("im/sync")
    Observable<JsonObject> sync_v3(@Field("targetId") String targetId);

    /**
     * This is the same endpoint as getUserConvNo; the two differ only in the type value the caller
     * sends.
     */
    @GET("IM/getConvNo")
    Observable<JsonObject> getGroupConvNo(@Query("targetId") int targetId, @Query("type") String type);

    @GET("IM/getConvNo")
    Observable<JsonObject> getUserConvNo(@Query("targetId") int targetId, @Query("type") String type);

    /**
     * The _v3 conversation lookups put the id in the path, use one endpoint per kind of target and
     * send no type.
     */
    @GET("courses/{courseId}/im_conversation")
    Observable<JsonObject> getCourseConvNo_v3(@Path("courseId") int courseId);

    @GET("classrooms/{classroomId}/im_conversation")
    Observable<JsonObject> getClassroomConvNo_v3(@Path("classroomId") int classroomId);

    @GET("users/{userId}/im_conversation")
    Observable<JsonObject> getUserConvNo_v3(@Path("userId") int userId);

    @GET("IM/getChatRooms")
    Observable<ChatRoomResult> getChatRooms(@Query("type") String type);

    @GET("im/chat_rooms")
    Observable<List<JsonObject>> getChatRooms_v3(@Query("type") String type);

    /**
     * Old paging counts from start; the _v3 call below pages by offset and wraps the page in
     * DataPageResult.
     */
    @GET("IM/getFriends")
    Observable<FriendResult> getFriends(@Query("start") int start, @Query("limit") int limit);

    @GET("me/friends")
    Observable<DataPageResult<IMFriendBean>> getFriends_v3(@Query("offset") int offset, @Query("limit") int limit);

    @GET("IM/getIMSetting")
    Observable<HashMap<String, String>> getIMSetting();

    @GET("im/setting")
    Observable<HashMap<String, String>> getIMSetting_v3();

    /**
     * Each entry of the map becomes one form field in the request body.
     */
    @FormUrlEncoded
    @POST("IM/getIMServers")
    Observable<HashMap<String, HashMap<String, String>>> getIMServers(@FieldMap Map<String, String> loginMap);

    @FormUrlEncoded
    @POST("im/servers")
    Observable<HashMap<String, HashMap<String, String>>> getIMServers_v3(@FieldMap Map<String, String> loginMap);
}
