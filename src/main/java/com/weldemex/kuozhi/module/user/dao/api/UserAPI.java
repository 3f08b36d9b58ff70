/*
 * Declares user, login, SMS, captcha, notification, pay-password, account and face-session
 * endpoints as a Retrofit service, so Retrofit builds each call from the annotations and resolves
 * the relative paths against the base URL of the Retrofit instance that creates it. Returning
 * rx.Observable needs an RxJava call adapter on that instance. Older User/ endpoints sit beside
 * resource-style paths such as tokens, me and users, and several paths serve more than one method
 * with different form fields.
 */
package com.weldemex.kuozhi.module.user.dao.api;

import com.weldemex.kuozhi.bean.Member;
import com.weldemex.kuozhi.bean.app.DiscoverItemRes;
import com.weldemex.kuozhi.bean.user.AccountDestroyInfo;
import com.weldemex.kuozhi.bean.user.ApplyAccountDestroy;
import com.weldemex.kuozhi.bean.user.DragCaptcha;
import com.weldemex.kuozhi.bean.user.FindPasswordSmsCodeBean;
import com.weldemex.kuozhi.bean.user.MsgCode;
import com.weldemex.kuozhi.bean.user.Session;
import com.weldemex.kuozhi.bean.user.User;
import com.weldemex.kuozhi.bean.user.UserResult;
import com.weldemex.kuozhi.clean.bean.FollowerNotificationBean;
import com.weldemex.kuozhi.clean.bean.FollowerNotificationBean_v3;
import com.weldemex.kuozhi.clean.bean.SearchFriendBean;
import com.weldemex.kuozhi.clean.bean.SearchFriendResultBean;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface UserAPI {
    @FormUrlEncoded
    @POST("sms_send")
    Observable<JsonObject> requestSms(@Field("type") String type, @Field("mobile") String mobile, @Field("dragCaptchaToken") String dragCaptchaToken);

    @FormUrlEncoded
    @POST("sms_center")
    Observable<JsonObject> requestRegisterSms(@Field("type") String type, @Field("mobile") String mobile, @Field("dragCaptchaToken") String dragCaptchaToken);

    /**
     * The mobile number becomes a path segment and is URL-encoded by Retrofit, while the captcha
     * token goes in the form body.
     */
    @FormUrlEncoded
    @POST("user/{mobile}/sms_reset_password")
    Observable<JsonObject> requestResetPasswordSms(@Path("mobile") String mobile, @Field("dragCaptchaToken") String dragCaptchaToken);

    @GET("drag_captcha/{token}")
    Observable<JsonObject> validateDragCaptcha(@Path("token") String token);

    @FormUrlEncoded
    @POST("drag_captcha")
    Observable<DragCaptcha> getDragCaptcha(@Field("limitType") String type);

    @FormUrlEncoded
    @PATCH("user/{email}/password/email")
    Observable<User> resetPasswordByMail(@Path("email") String email, @Field("dragCaptchaToken") String dragCaptchaToken);

    @FormUrlEncoded
    @PATCH("user/{mobile}/password/mobile")
    Observable<User> resetPasswordBySMS(@Path("mobile") String mobile, @Field("smsToken") String smsToken, @Field("smsCode") String smsCode, @Field("encrypt_password") String password);

    @FormUrlEncoded
    @POST("user")
    Observable<User> register(@Field("mobile") String mobile, @Field("smsToken") String smsToken, @Field("smsCode") String smsCode, @Field("encrypt_password") String password);

    /**
     * The token is the resource being deleted: a token value abc produces DELETE tokens/abc with
     * no body.
     */
    @DELETE("tokens/{token}")
    Observable<JsonObject> logout_v3(@Path("token") String token);

    @GET("User/logout")
    Observable<Boolean> logout();

    /**
     * quickLogin and loginWithToken_v3 both post to login and differ only in the form fields they
     * send.
     */
    @FormUrlEncoded
    @POST("login")
    Observable<UserResult> quickLogin(@Field("loginType") String loginType, @Field("mobile") String mobile, @Field("smsToken") String smsToken, @Field("smsCode") String smsCode, @Field("client") String client);

    @GET("me")
    Observable<User> getUser();

    @FormUrlEncoded
    @POST("login")
    Observable<UserResult> loginWithToken_v3(@Field("token") String token, @Field("loginType") String loginType, @Field("client") String client);

    @GET("User/loginWithToken")
    Observable<UserResult> loginWithToken(@Query("version") int version, @Query("token") String token);

    @FormUrlEncoded
    @POST("users/bind_login")
    Observable<UserResult> loginWithThirdParty(@FieldMap Map<String, String> params);

    /**
     * Three methods post to tokens: login_v3 sends a client field, login sends whatever map it is
     * given, and the no-argument login sends an empty body because it declares no fields.
     */
    @FormUrlEncoded
    @POST("tokens")
    Observable<UserResult> login_v3(@Field("client") String client);

    @FormUrlEncoded
    @POST("tokens")
    Observable<UserResult> login(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("User/login")
    Observable<UserResult> login(@Field("_username") String userName, @Field("encrypt_password") String pwd);

    @POST("tokens")
    Observable<UserResult> login();

    @FormUrlEncoded
    @POST("User/regist")
    Observable<UserResult> register(@FieldMap Map<String, String> params);

    /**
     * The first argument fills the path and the second fills the identifyType query, so
     * getUser("42", "id") requests users/42?identifyType=id. A null second argument drops the
     * query.
     */
    @GET("users/{value}")
    Observable<User> getUser(@Path("value") String token, @Query("identifyType") String search);

    @GET("users/{userId}")
    Observable<User> getOtherUserInfo(@Path("userId") int userId);

    @FormUrlEncoded
    @POST("User/getUserInfo")
    Observable<User> getUserInfo(@Field("userId") int userId);

    @GET("me")
    Observable<User> getMyInfo();

    @FormUrlEncoded
    @POST("me/friends")
    Observable<JsonObject> follow_v3(@Field("userId") int userId);

    /**
     * Posts the map as form fields to the followed user's followers path; for example, userId 7
     * goes to users/7/followers.
     */
    @FormUrlEncoded
    @POST("users/{followUserId}/followers")
    Observable<JsonObject> follow(@Path("followUserId") int userId, @FieldMap Map<String, String> params);

    @GET("users")
    Observable<SearchFriendResultBean> searchUsers(@Query("q") String keyword);

    @GET("im_users")
    Observable<List<SearchFriendBean>> searchUsers_v3(@Query("keyword") String keyword);

    /**
     * encoded = true inserts ids without further encoding, so the caller must supply it ready for
     * the URL; ids "3,5" for user 1 yields users/1/friendship?toIds=3,5.
     */
    @GET("users/{userId}/friendship")
    Observable<String[]> getFriendships(@Path("userId") int userId, @Query(value = "toIds", encoded = true) String ids);

    /**
     * A List query adds one toIds[] pair per element in list order, so ["3","5"] yields two pairs
     * and an empty list adds none.
     */
    @GET("me/friendships")
    Observable<String[]> getFriendships_v3(@Query(value = "toIds[]") List<String> ids);

    @FormUrlEncoded
    @POST("users/password")
    Observable<Boolean> changePassword(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("sms_codes")
    Observable<FindPasswordSmsCodeBean> sendSms(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("emails")
    Observable<JsonObject> bindEmails(@FieldMap Map<String, String> params);

    /**
     * This endpoint names the paging parameter start, while getNotifications_v3 below sends the
     * same argument as offset; start 20 with limit 10 there becomes offset=20&limit=10.
     */
    @GET("me/notifications")
    Observable<FollowerNotificationBean> getNotifications(@Query("type") String type, @Query("start") int start, @Query("limit") int limit);

    @GET("notification")
    Observable<FollowerNotificationBean_v3> getNotifications_v3(@Query("type") String type, @Query("offset") int start, @Query("limit") int limit);

    @FormUrlEncoded
    @POST("User/smsSend")
    Observable<MsgCode> sendSms(@Field("phoneNumber") String phoneNumber);

    /**
     * Updating uses PATCH with old, new and confirm fields, while first-time setup below uses POST
     * with the login password in place of an old pay password.
     */
    @FormUrlEncoded
    @PATCH("me/pay_passwords/android")
    Observable<JsonObject> updatePayPassword(@Field("oldPayPassword") String oldPayPassword, @Field("newPayPassword") String newPayPassword, @Field("confirmPayPassword") String confirmPayPassword);

    @FormUrlEncoded
    @POST("me/pay_passwords")
    Observable<JsonObject> settingPayPassword(@Field("loginPassword") String loginPassword, @Field("payPassword") String payPassword, @Field("confirmPayPassword") String confirmPayPassword);

    //账号注销相关API
    /**
     * 获取用户账号注销失败原因和状态
     */
    @GET("account/destroy_info")
    Observable<AccountDestroyInfo> getUserAccountDestroyInfo();

    /**
     * 申请账号注销
     */
    @FormUrlEncoded
    @POST("account/apply_destroy")
    Observable<ApplyAccountDestroy> applyAccountDestroy(@Field("reason") String reason);

    /**
     * 取消账号注销申请
     */
    @POST("account/cancel_apply")
    Observable<Boolean> cancelAccountDestroy();

    /**
     * Form-posts the password to account/validate and emits the server's boolean answer.
     */
    @FormUrlEncoded
    @POST("account/validate")
    Observable<Boolean> accountPasswordValidate(@Field("password") String password);

    @FormUrlEncoded
    @POST("me/coupons")
    Observable<DiscoverItemRes.Coupon.ItemsBean> collectCoupon(@Field("token") String token);

    /**
     * The course id is an int path segment, so course 12 requests me/course_members/12.
     */
    @GET("me/course_members/{courseId}")
    Observable<Member> getCourseMember(@Path("courseId") int courseId);

    /**
     * 获取一个人脸会话信息
     */
    @GET("face_sessions/{sessionId}")
    Observable<Session> getFaceSession(@Path("sessionId") String sessionId, @Query("loginToken") String token);
    /**
     * 上传上传结果给服务器
     */
    @FormUrlEncoded
    @POST("face_sessions/{sessionId}/finish_upload_results")
    Observable<LinkedHashMap<String, String>> uploadFaceFinishResults(@Path("sessionId") String sessionId, @Field("response_body") String responseBody, @Field("response_code") int responseCode);

    /**
     * 创建一个人脸会话
     */
    @FormUrlEncoded
    @POST("face_sessions")
    Observable<Session> createFaceSession(@FieldMap Map<String, String> params);

}
