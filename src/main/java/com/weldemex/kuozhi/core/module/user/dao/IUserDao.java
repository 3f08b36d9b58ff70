/*
 * Declares the user data operations. Remote calls each return an RxJava Observable and cover
 * login, registration, SMS and captcha, password and pay-password changes, account destruction,
 * profile and mobile binding, coupons, info-collection forms, joined items, test records and
 * notes. Alongside them sit synchronous methods that read or write local state: the saved token,
 * the current user's info, stored users and per-course member expiry records. The token methods
 * that take an Android Context need one from the caller.
 */
package com.weldemex.kuozhi.core.module.user.dao;

import android.content.Context;

import com.weldemex.kuozhi.core.bean.Member;
import com.weldemex.kuozhi.core.bean.app.DiscoverItemRes;
import com.weldemex.kuozhi.core.bean.app.http.DataPageResult;
import com.weldemex.kuozhi.core.bean.study.course.JoinedItem;
import com.weldemex.kuozhi.core.bean.study.download.db.CourseMemberExpiry;
import com.weldemex.kuozhi.core.bean.study.note.Note;
import com.weldemex.kuozhi.core.bean.study.tasks.testpaper.TestAnswerRecord;
import com.weldemex.kuozhi.core.bean.study.tasks.testpaper.TestFavoriteQuestion;
import com.weldemex.kuozhi.core.bean.user.AccountDestroyInfo;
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

import rx.Observable;

public interface IUserDao {
    Observable<MsgCode> sendSms(String mobile);

    Observable<UserResult> register(Map<String, String> params);

    Observable<User> getOtherUserInfo(int userId);

    /**
     * Both this and getOtherUserInfo return an Observable of a user by id. The no-argument
     * getUserInfo further down instead returns a User directly.
     */
    Observable<User> getUserInfo(int userId);

    Observable<User> getMyInfo(String token);

    Observable<UserResult> login(Map<String, String> params);

    Observable<UserResult> loginWithThirdParty(Map<String, String> params);

    Observable<Boolean> changePassword(Map<String, String> params, String token);

    /**
     * This sendSms overload takes a parameter map and a token and yields a FindPasswordSmsCodeBean
     * instead of a MsgCode.
     */
    Observable<FindPasswordSmsCodeBean> sendSms(Map<String, String> params, String token);

    Observable<JsonObject> bindEmails(Map<String, String> params);

    /**
     * Logs in with an existing token; loginWithToken_v3 below is a separate call with its own
     * arguments.
     */
    Observable<UserResult> loginWithToken(int version, String token);

    Observable<User> getLoginUser(String token);

    Observable<UserResult> quickLogin(String loginType, String mobile, String smsToken, String smsCode, String client);

    Observable<JsonObject> settingPayPassword(String loginPassword, String payPassword, String confirmPayPassword, String token);

    Observable<JsonObject> updatePayPassword(String oldPayPassword, String newPayPassword, String confirmPayPassword, String token);

    Observable<JsonObject> logout_v3(String token);

    Observable<Boolean> logout();

    Observable<AccountDestroyInfo> getUserAccountDestroyInfo();

    /**
     * These three return a raw Observable, so the element type is unchecked and callers must cast
     * what they receive.
     */
    Observable applyAccountDestroy(String reason);

    Observable cancelAccountDestroy();

    Observable accountPasswordValidate(String password);

    /**
     * From here through getToken the methods return plain values or nothing, with no Observable.
     * removeToken and getToken need a Context.
     */
    void removeToken(Context context);

    void clearUser(int id);

    /**
     * Returns the current user directly, unlike getUserInfo(int), which is asynchronous.
     */
    User getUserInfo();

    String getToken(Context context);

    Observable<Member> getCourseMember(int courseId);

    Observable<User> register(String mobile, String smsToken, String smsCode, String password);

    Observable<DragCaptcha> getDragCaptcha(String limitType);

    Observable<JsonObject> validateDragCaptcha(String captchaToken);

    Observable<JsonObject> requestRegisterSms(String type, String mobile, String dragCaptchaToken);

    /**
     * Synchronous writes: the token taken from a login result, a user record, and the current
     * user's info.
     */
    void saveToken(Context context, UserResult userResult);

    void saveUser(User user);

    void saveUserInfo(User user);

    Observable<DiscoverItemRes.Coupon.ItemsBean> collectCoupon(String couponCode);

    Observable<User> resetPasswordByMail(String email, String dragCaptchaToken);

    Observable<User> resetPasswordBySMS(String mobile, String smsToken, String smsCode, String password);

    Observable<JsonObject> requestResetPasswordSms(String mobile, String dragCaptchaToken);

    /**
     * A general SMS request whose category and uri select what the code is for. It takes the same
     * captchaToken as the register and reset variants above it.
     */
    Observable<JsonObject> requestSms(String type, String mobile, String dragCaptchaToken, String token);

    Observable<UserResult> loginWithToken_v3(String host, String token, String loginType, String client);

    Observable<UserResult> login_v3(String authorization, String client);

    /**
     * login has a map overload above and this account-and-password overload; login_v3 is a
     * distinct call.
     */
    Observable<UserResult> login(String account, String password);

    Observable<UserInfoCollectEventRes> getUserInfoCollectEvent(String token, String action, String targetType, String targetId);

    Observable<UserInfoCollectFormRes> getUserInfoCollectForm(String token, String eventId);

    Observable<UserInfoCollectFormRes> submitUserInfoCollectForm(String token, String eventId, Map<String, Object> answers);

    Observable<MobileBind> checkMobileBind(int userId, String token);

    Observable<User> updateMobile(String mobile, String smsToken, String smsCode, String password, String token);

    /**
     * Synchronous lookup of the expiry record for one user and course. The save and delete methods
     * below take the same record type.
     */
    CourseMemberExpiry getUserCourseMemberExpiry(int userId, int courseId);

    void saveUserCourseMemberExpiry(CourseMemberExpiry courseMemberExpiry);

    void deleteUserCourseMemberExpiry(CourseMemberExpiry courseMemberExpiry);

    Observable<List<JoinedItem>> getMyJoined(String token);

    /**
     * The paged queries take offset and limit and wrap their results in DataPageResult.
     */
    Observable<DataPageResult<TestAnswerRecord>> getTestRecord(String token, int offset, int limit);

    Observable<DataPageResult<TestFavoriteQuestion>> getTestFavoriteQuestions(String token, int offset, int limit);

    Observable<Note> getUserTaskNote(int taskId);

    /**
     * Pages by offset only, with no limit parameter, alongside courseId, using and all.
     */
    Observable<DataPageResult<UserNote>> getUserNotes(int courseId, int offset, int limit, String token);

    Observable<Boolean> deleteNote(int noteId, String token);
}
