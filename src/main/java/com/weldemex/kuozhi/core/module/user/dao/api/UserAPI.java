/*
 * Declares user-related HTTP endpoints as a Retrofit 2 interface whose implementation Retrofit
 * generates; each call returns an RxJava 1 Observable that performs the request when subscribed
 * and emits the converted response body. Relative paths resolve against the Retrofit instance's
 * base URL. @Path values are substituted into the URL, @Query values are appended to it, and
 * @Field or @FieldMap values go into a form-encoded body. Paths starting with User/ name actions,
 * while the rest address resources through GET, POST, PUT, PATCH or DELETE; methods share no
 * state.
 */
package com.weldemex.kuozhi.core.module.user.dao.api;

import com.weldemex.kuozhi.core.bean.Member;
import com.weldemex.kuozhi.core.bean.app.DiscoverItemRes;
import com.weldemex.kuozhi.core.bean.app.http.DataPageResult;
import com.weldemex.kuozhi.core.bean.study.course.JoinedItem;
import com.weldemex.kuozhi.core.bean.study.note.Note;
import com.weldemex.kuozhi.core.bean.study.tasks.testpaper.TestAnswerRecord;
import com.weldemex.kuozhi.core.bean.study.tasks.testpaper.TestFavoriteQuestion;
import com.weldemex.kuozhi.core.bean.user.AccountDestroyInfo;
import com.weldemex.kuozhi.core.bean.user.ApplyAccountDestroy;
import com.weldemex.kuozhi.core.bean.user.DragCaptcha;
import com.weldemex.kuozhi.core.bean.user.FindPasswordSmsCodeBean;
import com.weldemex.kuozhi.core.bean.user.MobileBind;
import com.weldemex.kuozhi.core.bean.user.MsgCode;
import com.weldemex.kuozhi.core.bean.user.User;
import com.weldemex.kuozhi.core.bean.user.UserNote;
import com.weldemex.kuozhi.core.bean.user.UserResult;
import com.weldemex.kuozhi.core.bean.user.infocollect.UserInfoCollectEventRes;
import com.weldemex.kuozhi.core.bean.user.infocollect.UserInfoCollectFormRes;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface UserAPI {

    @GET("User/logout")
    Observable<Boolean> logout();

    @DELETE("tokens/{token}")
    Observable<JsonObject> logout_v3(@Path("token") String token);

    /**
     * The int is written in decimal, so userId 42 requests user/42/mobile_bind_check.
     */
    @GET("user/{userId}/mobile_bind_check")
    Observable<MobileBind> checkMobileBind(@Path("userId") int userId);

    /**
     * The password goes in the form body, not the URL, so it does not appear in the request line.
     */
    @FormUrlEncoded
    @POST("account/validate")
    Observable<Boolean> accountPasswordValidate(@Field("password") String password);

    @FormUrlEncoded
    @POST("account/apply_destroy")
    Observable<ApplyAccountDestroy> applyAccountDestroy(@Field("reason") String reason);

    @POST("account/cancel_apply")
    Observable<Boolean> cancelAccountDestroy();

    @GET("account/destroy_info")
    Observable<AccountDestroyInfo> getUserAccountDestroyInfo();

    /**
     * Map keys become form field names as given; Retrofit throws IllegalArgumentException on a
     * null key or value instead of skipping it.
     */
    @FormUrlEncoded
    @POST("users/bind_login")
    Observable<UserResult> loginWithThirdParty(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("emails")
    Observable<JsonObject> bindEmails(@FieldMap Map<String, String> options);

    /**
     * Fetching a captcha is a POST carrying limitType, while validateDragCaptcha is a GET with the
     * token as a path segment.
     */
    @FormUrlEncoded
    @POST("drag_captcha")
    Observable<DragCaptcha> getDragCaptcha(@Field("limitType") String limitType);

    /**
     * Same three fields as requestRegisterSms but a different endpoint (sms_send versus
     * sms_center); a null dragCaptchaToken field is left out rather than sent empty.
     */
    @FormUrlEncoded
    @POST("sms_send")
    Observable<JsonObject> requestSms(@Field("type") String type, @Field("mobile") String mobile, @Field("dragCaptchaToken") String dragCaptchaToken);

    @FormUrlEncoded
    @POST("sms_center")
    Observable<JsonObject> requestRegisterSms(@Field("type") String type, @Field("mobile") String mobile, @Field("dragCaptchaToken") String dragCaptchaToken);

    /**
     * The mobile number is part of the URL, and only the captcha token travels in the body.
     */
    @FormUrlEncoded
    @POST("user/{mobile}/sms_reset_password")
    Observable<JsonObject> requestResetPasswordSms(@Path("mobile") String mobile, @Field("dragCaptchaToken") String dragCaptchaToken);

    @GET("drag_captcha/{token}")
    Observable<JsonObject> validateDragCaptcha(@Path("token") String token);

    /**
     * Shares the tokens endpoint with login_v3; the two overloads differ only in parameter types,
     * so the map version sends whatever fields the caller puts in.
     */
    @FormUrlEncoded
    @POST("tokens")
    Observable<UserResult> login(@FieldMap Map<String, String> options);

    @FormUrlEncoded
    @POST("users/password")
    Observable<Boolean> changePassword(@FieldMap Map<String, String> options);

    @FormUrlEncoded
    @POST("me/pay_passwords")
    Observable<JsonObject> settingPayPassword(@Field("loginPassword") String loginPassword, @Field("payPassword") String payPassword, @Field("confirmPayPassword") String confirmPayPassword);

    /**
     * getUser and getMyInfo both issue GET me and convert to User.
     */
    @GET("me")
    Observable<User> getUser();

    /**
     * Posts to the same login path as quickLogin, with different fields.
     */
    @FormUrlEncoded
    @POST("login")
    Observable<UserResult> loginWithToken_v3(@Field("token") String token, @Field("loginType") String loginType, @Field("client") String client);

    /**
     * Both values go in the query string, so version 3 and token abc give
     * User/loginWithToken?version=3&token=abc; a null token is omitted.
     */
    @GET("User/loginWithToken")
    Observable<UserResult> loginWithToken(@Query("version") int version, @Query("token") String token);

    @FormUrlEncoded
    @POST("tokens")
    Observable<UserResult> login_v3(@Field("client") String client);

    @FormUrlEncoded
    @POST("User/getUserInfo")
    Observable<User> getUserInfo(@Field("userId") int userId);

    /**
     * Sends the password string unchanged under the field name encrypt_password; nothing here
     * transforms it.
     */
    @FormUrlEncoded
    @POST("User/login")
    Observable<UserResult> login(@Field("_username") String username, @Field("encrypt_password") String password);

    @FormUrlEncoded
    @POST("User/smsSend")
    Observable<MsgCode> sendSms(@Field("phoneNumber") String phoneNumber);

    @FormUrlEncoded
    @POST("sms_codes")
    Observable<FindPasswordSmsCodeBean> sendSms(@FieldMap Map<String, String> options);

    /**
     * The email is in the path, while the body carries dragCaptchaToken.
     */
    @FormUrlEncoded
    @PATCH("user/{email}/password/email")
    Observable<User> resetPasswordByMail(@Path("email") String email, @Field("dragCaptchaToken") String dragCaptchaToken);

    @FormUrlEncoded
    @POST("user")
    Observable<User> register(@Field("mobile") String mobile, @Field("smsToken") String smsToken, @Field("smsCode") String smsCode, @Field("encrypt_password") String pwd);

    @FormUrlEncoded
    @POST("login")
    Observable<UserResult> quickLogin(@Field("loginType") String loginType, @Field("mobile") String mobile, @Field("smsToken") String smsToken, @Field("smsCode") String smsCode, @Field("client") String client);

    /**
     * The new number is in the path, and the SMS token, code and account password are in the body.
     */
    @FormUrlEncoded
    @PUT("me/mobiles/{mobile}")
    Observable<User> updateMobile(@Path("mobile") String mobile, @Field("smsToken") String smsToken, @Field("smsCode") String smsCode, @Field("password") String password);

    @FormUrlEncoded
    @PATCH("user/{mobile}/password/mobile")
    Observable<User> resetPasswordBySMS(@Path("mobile") String mobile, @Field("smsToken") String smsToken, @Field("smsCode") String smsCode, @Field("encrypt_password") String pwd);

    /**
     * Unlike the four-field register posting to user, which yields User, this map form targets
     * User/regist and yields UserResult.
     */
    @FormUrlEncoded
    @POST("User/regist")
    Observable<UserResult> register(@FieldMap Map<String, String> params);

    /**
     * Reads a task note by taskId, while deleteNote removes a course note by noteId, so the two
     * ids address different resources.
     */
    @GET("me/task_note/{taskId}")
    Observable<Note> getUserTaskNote(@Path("taskId") int taskId);

    @DELETE("me/course_note/{noteId}")
    Observable<Boolean> deleteNote(@Path("noteId") int noteId);

    @GET("me")
    Observable<User> getMyInfo();

    /**
     * Adds a fixed Cache-Control header with value 1 to every call; no other method here sets one.
     */
    @GET("me/joined")
    @Headers("Cache-Control:1")
    Observable<List<JoinedItem>> getMyJoined();

    @GET("users/{userId}")
    Observable<User> getOtherUserInfo(@Path("userId") int userId);

    /**
     * Paging is offset-based, so courseId 5, offset 20 and limit 10 request
     * me/course_notes?courseId=5&offset=20&limit=10.
     */
    @GET("me/course_notes")
    Observable<DataPageResult<UserNote>> getUserNotes(@Query("courseId") int courseId, @Query("offset") int offset, @Query("limit") int limit);

    @GET("me/course_testpapers")
    Observable<DataPageResult<TestAnswerRecord>> getTestRecords(@Query("offset") int offset, @Query("limit") int limit);

    @GET("me/favorite_questions")
    Observable<DataPageResult<TestFavoriteQuestion>> getTestFavoriteQuestions(@Query("offset") int offset, @Query("limit") int limit);

    /**
     * The coupon identifier is sent as the form field named token.
     */
    @FormUrlEncoded
    @POST("me/coupons")
    Observable<DiscoverItemRes.Coupon.ItemsBean> collectCoupon(@Field("token") String token);

    /**
     * The action selects the path, while targetType and targetId are query parameters that
     * Retrofit drops when null.
     */
    @GET("information_collect_event/{action}")
    Observable<UserInfoCollectEventRes> getUserInfoCollectEvent(@Path("action") String action, @Query("targetType") String targetType, @Query("targetId") String targetId);

    @GET("information_collect_form/{eventId}")
    Observable<UserInfoCollectFormRes> getUserInfoCollectForm(@Path("eventId") String eventId);

    /**
     * Map values are turned into strings by Retrofit's string conversion, and a null value throws;
     * if the map also holds an eventId key, both fields are sent.
     */
    @FormUrlEncoded
    @POST("information_collect_form")
    Observable<UserInfoCollectFormRes> submitUserInfoCollectForm(@Field("eventId") String eventId, @FieldMap Map<String, Object> answers);

    /**
     * Overload of the same endpoint that sends a caller-built body, so the caller sets its content
     * type and encoding.
     */
    @POST("information_collect_form")
    Observable<UserInfoCollectFormRes> submitUserInfoCollectForm(@Body RequestBody answers);

    @GET("me/course_members/{courseId}")
    Observable<Member> getCourseMember(@Path("courseId") int courseId);

    /**
     * PATCH with old, new and confirmation pay passwords as form fields; settingPayPassword
     * instead posts a login password to me/pay_passwords.
     */
    @FormUrlEncoded
    @PATCH("me/pay_passwords/android")
    Observable<JsonObject> updatePayPassword(@Field("oldPayPassword") String oldPayPassword, @Field("newPayPassword") String newPayPassword, @Field("confirmPayPassword") String confirmPayPassword);
}
