/*
 * Declares the network operations the user DAO needs, each returning an rx Observable that
 * delivers the server's answer. Unlike the Retrofit service in UserAPI, tokens appear here as
 * explicit parameters, and several method names exist in both interfaces with different parameter
 * lists. Many operations come in an older form and a _v3 form side by side, which differ in
 * parameter order and result types.
 */
package com.weldemex.kuozhi.module.user.dao.api;

import com.weldemex.kuozhi.bean.Member;
import com.weldemex.kuozhi.bean.app.DiscoverItemRes;
import com.weldemex.kuozhi.bean.user.AccountDestroyInfo;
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

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.Observable;

/**
 * Parameter order is not uniform across similar methods: requestSms takes nationcode first, while
 * follow takes the user id first. Call sites must therefore match each signature exactly.
 */
public interface IUserAPI {
    Observable<JsonObject> requestSms(String nationcode, String mobile, String type, String dragCaptchaToken);

    Observable<JsonObject> requestRegisterSms(String type, String mobile, String dragCaptchaToken);

    Observable<JsonObject> requestResetPasswordSms(String mobile, String dragCaptchaToken);

    /**
     * validateDragCaptcha checks a captcha by its token, and getDragCaptcha requests a new one for
     * a given limit type.
     */
    Observable<JsonObject> validateDragCaptcha(String token);

    Observable<DragCaptcha> getDragCaptcha(String limitType);

    Observable<User> resetPasswordByMail(String email, String dragCaptchaToken);

    /**
     * The SMS-based reset and register both take an smsToken and an smsCode alongside the mobile
     * number and the password.
     */
    Observable<User> resetPasswordBySMS(String mobile, String smsToken, String smsCode, String password);

    Observable<User> register(String mobile, String smsToken, String smsCode, String password);

    Observable<JsonObject> logout_v3(String token);

    Observable<Boolean> logout();

    Observable<UserResult> quickLogin(String loginType, String mobile, String smsToken, String smsCode, String client);

    Observable<User> getLoginUser(String token);

    /**
     * Takes two login-type strings, loginType and loginType1, in addition to the token and client.
     */
    Observable<UserResult> loginWithToken_v3(String token, String loginType, String client, String loginType1);

    Observable<UserResult> loginWithToken(int version, String token);

    Observable<UserResult> loginWithThirdParty(Map<String, String> params);

    Observable<UserResult> login_v3(String loginType, String client);

    Observable<UserResult> login(Map<String, String> params);

    /**
     * login has three overloads told apart only by parameter list: two strings, one string, or a
     * map.
     */
    Observable<UserResult> login(String userName, String pwd);

    Observable<UserResult> login(String client);

    Observable<UserResult> register(Map<String, String> params);

    Observable<User> getUser(String token, String type, String search);

    Observable<User> getOtherUserInfo(int userId);

    Observable<User> getUserInfo(int userId);

    Observable<User> getMyInfo(String token);

    Observable<JsonObject> follow_v3(String token, int userId);

    Observable<JsonObject> follow(int userId, Map<String, String> params, String token);

    Observable<SearchFriendResultBean> searchUsers(String keyword, String token);

    Observable<List<SearchFriendBean>> searchUsers_v3(String keyword, String token);

    Observable<String[]> getFriendships(int fromId, String ids, String token);

    Observable<String[]> getFriendships_v3(String token, List<String> ids);

    Observable<Boolean> changePassword(Map<String, String> params, String token);

    Observable<FindPasswordSmsCodeBean> sendSms(Map<String, String> params, String token);

    Observable<JsonObject> bindEmails(Map<String, String> params);

    Observable<FollowerNotificationBean> getNotifications(String type, int start, int limit, String token);

    Observable<FollowerNotificationBean_v3> getNotifications_v3(String token, String type, int start, int limit);

    Observable<MsgCode> sendSms(String phoneNumber);

    Observable<JsonObject> settingPayPassword(String loginPassword, String payPassword, String confirmPayPassword, String token);

    Observable<JsonObject> updatePayPassword(String oldPayPassword, String newPayPassword, String confirmPayPassword, String token);

    Observable<AccountDestroyInfo> getUserAccountDestroyInfo();

    /**
     * These three account methods return raw Observables, so the emitted item type is left to the
     * implementation.
     */
    Observable applyAccountDestroy(String reason);

    Observable cancelAccountDestroy();

    Observable accountPasswordValidate(String password);

    Observable<DiscoverItemRes.Coupon.ItemsBean> collectCoupon(String couponToken);

    Observable<Member> getCourseMember(int courseId);

    Observable<Session> getFaceSession(String sessionId, String loginToken, String token);

    /**
     * Reports a finished face upload by passing the upload's response body and its status code for
     * the given session.
     */
    Observable<LinkedHashMap<String, String>> uploadFaceFinishResults(String sessionId, String token, String response_body, int response_code);

    /**
     * Uploads an image file for a face session, using a form taken from the session's upload data,
     * and emits the raw response body.
     */
    Observable<ResponseBody> uploadFaceImage(String sessionId, Session.Upload.Form form, File image);

    Observable<Session> createFaceSession(String token, Map<String, String> params);

}
