/*
 * Implements IUserDao by forwarding each call to one of three backends created with the object.
 * userApi handles network requests that return Observables, userSp holds the saved token and the
 * current user's info, and userDb holds stored users and course member expiry records. Every
 * method is a single delegation with no caching, retries or error handling, so failures surface
 * from the backend or its Observable. Arguments pass on in the order received.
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
import com.weldemex.kuozhi.core.module.user.dao.api.IUserAPI;
import com.weldemex.kuozhi.core.module.user.dao.api.UserAPIImpl;
import com.weldemex.kuozhi.core.module.user.dao.database.IUserDataBase;
import com.weldemex.kuozhi.core.module.user.dao.database.UserDataBaseImpl;
import com.weldemex.kuozhi.core.module.user.dao.file.IUserSharedPref;
import com.weldemex.kuozhi.core.module.user.dao.file.UserSharedPrefImpl;
import com.weldemex.kuozhi.core.module.user.dao.helper.ApiTokenUtils;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import rx.Observable;

public class UserDaoImpl implements IUserDao {
    /**
     * Network backend; every Observable-returning method in this class comes from it.
     */
    IUserAPI userApi = new UserAPIImpl();

    /**
     * Preference backend holding the saved token and the current user's info.
     */
    IUserSharedPref userSp = new UserSharedPrefImpl();

    /**
     * Database backend holding user records and course member expiry records.
     */
    IUserDataBase userDb = new UserDataBaseImpl();

    @Override
    public Observable<MsgCode> sendSms(String mobile) {
        return userApi.sendSms(mobile);
    }

    @Override
    public Observable<UserResult> register(Map<String, String> params) {
        return userApi.register(params);
    }

    @Override
    public Observable<User> getUserInfo(int userId) {
        // Remote lookup by id; the no-argument getUserInfo further down reads the preference
        // backend instead.
        return userApi.getUserInfo(userId);
    }

    @Override
    public Observable<User> getOtherUserInfo(int userId) {
        return userApi.getOtherUserInfo(userId);
    }

    @Override
    public Observable<User> getMyInfo(String token) {
        return userApi.getMyInfo(token);
    }

    @Override
    public Observable<UserResult> login(Map<String, String> params) {
        return userApi.login(params);
    }

    /**
     * Forwards the account and password as given; the map overload above and login_v3 below are
     * separate API calls.
     */
    @Override
    public Observable<UserResult> login(String account, String password) {
        return userApi.login(account, password);
    }

    @Override
    public Observable<UserResult> login_v3(String authorization, String client) {
        return userApi.login_v3(authorization, client);
    }

    @Override
    public Observable<UserResult> loginWithThirdParty(Map<String, String> params) {
        return userApi.loginWithThirdParty(params);
    }

    @Override
    public Observable<Boolean> changePassword(Map<String, String> params, String token) {
        return userApi.changePassword(params, token);
    }

    @Override
    public Observable<FindPasswordSmsCodeBean> sendSms(Map<String, String> params, String token) {
        return userApi.sendSms(params, token);
    }

    @Override
    public Observable<JsonObject> bindEmails(Map<String, String> params) {
        return userApi.bindEmails(params);
    }

    @Override
    public Observable<UserResult> loginWithToken(int version, String token) {
        return userApi.loginWithToken(version, token);
    }

    @Override
    public Observable<UserResult> loginWithToken_v3(String host, String token, String loginType, String client) {
        return userApi.loginWithToken_v3(host, token, loginType, client);
    }

    @Override
    public Observable<User> getLoginUser(String token) {
        return userApi.getLoginUser(token);
    }

    @Override
    public Observable<UserResult> quickLogin(String loginType, String mobile, String smsToken, String smsCode, String client) {
        return userApi.quickLogin(loginType, mobile, smsToken, smsCode, client);
    }

    @Override
    public Observable<JsonObject> settingPayPassword(String loginPassword, String payPassword, String confirmPayPassword, String token) {
        return userApi.settingPayPassword(loginPassword, payPassword, confirmPayPassword, token);
    }

    @Override
    public Observable<JsonObject> updatePayPassword(String oldPayPassword, String newPayPassword, String confirmPayPassword, String token) {
        return userApi.updatePayPassword(oldPayPassword, newPayPassword, confirmPayPassword, token);
    }

    @Override
    public Observable<Boolean> logout() {
        // logout sends no token, while logout_v3 below passes one through.
        return userApi.logout();
    }

    @Override
    public Observable<JsonObject> logout_v3(String token) {
        return userApi.logout_v3(token);
    }

    @Override
    public Observable<AccountDestroyInfo> getUserAccountDestroyInfo() {
        return userApi.getUserAccountDestroyInfo();
    }

    /**
     * Returns the API's raw Observable, so its element type is not checked here.
     */
    @Override
    public Observable applyAccountDestroy(String reason) {
        return userApi.applyAccountDestroy(reason);
    }

    @Override
    public Observable cancelAccountDestroy() {
        return userApi.cancelAccountDestroy();
    }

    @Override
    public Observable accountPasswordValidate(String password) {
        return userApi.accountPasswordValidate(password);
    }

    @Override
    public Observable<Member> getCourseMember(int courseId) {
        return userApi.getCourseMember(courseId);
    }

    @Override
    public void saveToken(Context context, UserResult userResult) {
        // Token persistence goes to the preference backend and needs the caller's Context.
        userSp.saveToken(context, userResult);
    }

    @Override
    public String getToken(Context context) {
        return userSp.getToken(context);
    }

    @Override
    public void removeToken(Context context) {
        userSp.removeToken(context);
    }

    @Override
    public User getUserInfo() {
        // Synchronously returns the user held by the preference backend.
        return userSp.getUserInfo();
    }

    @Override
    public void saveUserInfo(User user) {
        // Writes to the preference backend, whereas saveUser below writes to the database backend.
        // The two stores are separate, so updating one leaves the other as it was.
        userSp.saveUserInfo(user);
    }

    @Override
    public void clearUser(int id) {
        // Removes the user with this id from the database backend.
        userDb.clearUser(id);
    }

    @Override
    public void saveUser(User user) {
        userDb.saveUser(user);
    }

    @Override
    public Observable<User> register(String mobile, String smsToken, String smsCode, String password) {
        return userApi.register(mobile, smsToken, smsCode, password);
    }

    @Override
    public Observable<User> resetPasswordBySMS(String mobile, String smsToken, String smsCode, String password) {
        return userApi.resetPasswordBySMS(mobile, smsToken, smsCode, password);
    }

    @Override
    public Observable<User> resetPasswordByMail(String email, String dragCaptchaToken) {
        return userApi.resetPasswordByMail(email, dragCaptchaToken);
    }

    @Override
    public Observable<DragCaptcha> getDragCaptcha(String limitType) {
        return userApi.getDragCaptcha(limitType);
    }

    @Override
    public Observable<JsonObject> validateDragCaptcha(String captchaToken) {
        return userApi.validateDragCaptcha(captchaToken);
    }

    @Override
    public Observable<JsonObject> requestRegisterSms(String type, String mobile, String dragCaptchaToken) {
        // Forwards its three strings in the order received.
        return userApi.requestRegisterSms(type, mobile, dragCaptchaToken);
    }

    @Override
    public Observable<JsonObject> requestResetPasswordSms(String mobile, String dragCaptchaToken) {
        return userApi.requestResetPasswordSms(mobile, dragCaptchaToken);
    }

    @Override
    public Observable<JsonObject> requestSms(String type, String mobile, String dragCaptchaToken, String token) {
        return userApi.requestSms(type, mobile, dragCaptchaToken, token);
    }

    @Override
    public Observable<DiscoverItemRes.Coupon.ItemsBean> collectCoupon(String couponCode) {
        return userApi.collectCoupon(couponCode);
    }

    @Override
    public Observable<UserInfoCollectEventRes> getUserInfoCollectEvent(String token, String action, String targetType, String targetId) {
        // The four strings reach the API in the same positions; only the order matters.
        return userApi.getUserInfoCollectEvent(token, action, targetType, targetId);
    }

    @Override
    public Observable<UserInfoCollectFormRes> getUserInfoCollectForm(String token, String eventId) {
        return userApi.getUserInfoCollectForm(token, eventId);
    }

    @Override
    public Observable<UserInfoCollectFormRes> submitUserInfoCollectForm(String token, String eventId, Map<String, Object> answers) {
        return userApi.submitUserInfoCollectForm(token, eventId, answers);
    }

    @Override
    public Observable<MobileBind> checkMobileBind(int userId, String token) {
        // Forwards the user id and the token unchanged to the API's mobile-binding check.
        return userApi.checkMobileBind(userId, token);
    }

    @Override
    public Observable<User> updateMobile(String mobile, String smsToken, String smsCode, String password, String token) {
        return userApi.updateMobile(mobile, smsToken, smsCode, password, token);
    }

    @Override
    public CourseMemberExpiry getUserCourseMemberExpiry(int courseId, int userId) {
        // Expiry records live in the database backend, and the two ids go through in the order
        // received.
        return userDb.getUserCourseMemberExpiry(courseId, userId);
    }

    @Override
    public void saveUserCourseMemberExpiry(CourseMemberExpiry courseMemberExpiry) {
        // Stores the record through the database backend.
        userDb.saveUserCourseMemberExpiry(courseMemberExpiry);
    }

    @Override
    public void deleteUserCourseMemberExpiry(CourseMemberExpiry courseMemberExpiry) {
        userDb.saveUserCourseMemberExpiry(courseMemberExpiry);
    }

    @Override
    public Observable<List<JoinedItem>> getMyJoined(String token) {
        return userApi.getMyJoined(token);
    }


    @Override
    public Observable<DataPageResult<TestAnswerRecord>> getTestRecord(String token, int offset, int limit) {
        // Offset and limit pass straight through, so any paging rules are the API's.
        return userApi.getTestRecord(token, offset, limit);
    }

    @Override
    public Observable<DataPageResult<TestFavoriteQuestion>> getTestFavoriteQuestions(String token, int offset, int limit) {
        return userApi.getTestFavoriteQuestions(token, offset, limit);
    }

    @Override
    public Observable<Note> getUserTaskNote(int taskId) {
        // Unlike the other API calls here, this one appends the token from
        // ApiTokenUtils.getToken() as a second argument.
        return userApi.getUserTaskNote(taskId, ApiTokenUtils.getToken());
    }

    @Override
    public Observable<DataPageResult<UserNote>> getUserNotes(int courseId, int offset, int limit, String token) {
        // Forwards its four arguments unchanged and in order.
        return userApi.getUserNotes(courseId, offset, limit, token);
    }

    @Override
    public Observable<Boolean> deleteNote(int noteId, String token) {
        // Returns the API's Boolean Observable for the note removal.
        return userApi.deleteNote(noteId, token);
    }
}
