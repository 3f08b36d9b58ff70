/*
 * Implements IUserDao by forwarding each call to one of three backends created with the object.
 * userApi handles network requests that return Observables, userSp holds the saved token and the
 * current user's info, and userDb holds stored users and course member expiry records. Every
 * method is a single delegation with no caching, retries or error handling, so failures surface
 * from the backend or its Observable. Arguments pass by position, so callers must follow the
 * parameter order declared in IUserDao rather than the names used here.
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
    public Observable<MsgCode> sendSms(String phone) {
        return userApi.sendSms(phone);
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
    public Observable<UserResult> login_v3(String username, String password) {
        return userApi.login_v3(username, password);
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
    public Observable<UserResult> loginWithToken(int loginType, String token) {
        return userApi.loginWithToken(loginType, token);
    }

    @Override
    public Observable<UserResult> loginWithToken_v3(String token, String params, String mobile, String password) {
        return userApi.loginWithToken_v3(token, params, mobile, password);
    }

    @Override
    public Observable<User> getLoginUser(String accessToken) {
        return userApi.getLoginUser(accessToken);
    }

    @Override
    public Observable<UserResult> quickLogin(String key, String type, String mobile, String password, String captchaCode) {
        return userApi.quickLogin(key, type, mobile, password, captchaCode);
    }

    @Override
    public Observable<JsonObject> settingPayPassword(String currentUserId, String token, String password, String confirmPassword) {
        return userApi.settingPayPassword(currentUserId, token, password, confirmPassword);
    }

    @Override
    public Observable<JsonObject> updatePayPassword(String currentUserId, String oldPassword, String password, String confirmPassword) {
        return userApi.updatePayPassword(currentUserId, oldPassword, password, confirmPassword);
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
    public Observable applyAccountDestroy(String ticket) {
        return userApi.applyAccountDestroy(ticket);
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
    public Observable<Member> getCourseMember(int courceId) {
        return userApi.getCourseMember(courceId);
    }

    @Override
    public void saveToken(Context context, UserResult result) {
        // Token persistence goes to the preference backend and needs the caller's Context.
        userSp.saveToken(context, result);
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
    public void saveUserInfo(User userInfo) {
        // Writes to the preference backend, whereas saveUser below writes to the database backend.
        // The two stores are separate, so updating one leaves the other as it was.
        userSp.saveUserInfo(userInfo);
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
    public Observable<User> register(String mobile, String nickname, String captchaCode, String captchaToken) {
        return userApi.register(mobile, nickname, captchaCode, captchaToken);
    }

    @Override
    public Observable<User> resetPasswordBySMS(String mobile, String captchaCode, String password, String captchaToken) {
        return userApi.resetPasswordBySMS(mobile, captchaCode, password, captchaToken);
    }

    @Override
    public Observable<User> resetPasswordByMail(String mail, String resetPasswordLink) {
        return userApi.resetPasswordByMail(mail, resetPasswordLink);
    }

    @Override
    public Observable<DragCaptcha> getDragCaptcha(String imageUrl) {
        return userApi.getDragCaptcha(imageUrl);
    }

    @Override
    public Observable<JsonObject> validateDragCaptcha(String parseJson) {
        return userApi.validateDragCaptcha(parseJson);
    }

    @Override
    public Observable<JsonObject> requestRegisterSms(String sessionId, String mobile, String dragOffset) {
        // Forwards its three strings in the order received.
        return userApi.requestRegisterSms(sessionId, mobile, dragOffset);
    }

    @Override
    public Observable<JsonObject> requestResetPasswordSms(String mobile, String captchaToken) {
        return userApi.requestResetPasswordSms(mobile, captchaToken);
    }

    @Override
    public Observable<JsonObject> requestSms(String to, String category, String uri, String captchaToken) {
        return userApi.requestSms(to, category, uri, captchaToken);
    }

    @Override
    public Observable<DiscoverItemRes.Coupon.ItemsBean> collectCoupon(String couponCode) {
        return userApi.collectCoupon(couponCode);
    }

    @Override
    public Observable<UserInfoCollectEventRes> getUserInfoCollectEvent(String sourceType, String sourceId, String token, String platform) {
        // The four strings reach the API in the same positions; only the order matters.
        return userApi.getUserInfoCollectEvent(sourceType, sourceId, token, platform);
    }

    @Override
    public Observable<UserInfoCollectFormRes> getUserInfoCollectForm(String token, String platform) {
        return userApi.getUserInfoCollectForm(token, platform);
    }

    @Override
    public Observable<UserInfoCollectFormRes> submitUserInfoCollectForm(String token, String platform, Map<String, Object> params) {
        return userApi.submitUserInfoCollectForm(token, platform, params);
    }

    @Override
    public Observable<MobileBind> checkMobileBind(int type, String mobile) {
        // Forwards the int and the string unchanged to the API's mobile-binding check.
        return userApi.checkMobileBind(type, mobile);
    }

    @Override
    public Observable<User> updateMobile(String mobile, String captchaToken, String captchaCode, String oldMobileCaptchaCode, String token) {
        return userApi.updateMobile(mobile, captchaToken, captchaCode, oldMobileCaptchaCode, token);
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
    public Observable<List<JoinedItem>> getMyJoined(String all) {
        return userApi.getMyJoined(all);
    }


    @Override
    public Observable<DataPageResult<TestAnswerRecord>> getTestRecord(String courseSetId, int offset, int limit) {
        // Offset and limit pass straight through, so any paging rules are the API's.
        return userApi.getTestRecord(courseSetId, offset, limit);
    }

    @Override
    public Observable<DataPageResult<TestFavoriteQuestion>> getTestFavoriteQuestions(String purelisten, int offset, int limit) {
        return userApi.getTestFavoriteQuestions(purelisten, offset, limit);
    }

    @Override
    public Observable<Note> getUserTaskNote(int courseId) {
        // Unlike the other API calls here, this one appends the token from
        // ApiTokenUtils.getToken() as a second argument.
        return userApi.getUserTaskNote(courseId, ApiTokenUtils.getToken());
    }

    @Override
    public Observable<DataPageResult<UserNote>> getUserNotes(int using, int offset, int limit, String orderString) {
        // Forwards its four arguments unchanged and in order.
        return userApi.getUserNotes(using, offset, limit, orderString);
    }

    @Override
    public Observable<Boolean> deleteNote(int using, String id) {
        // Returns the API's Boolean Observable for the note removal.
        return userApi.deleteNote(using, id);
    }
}
