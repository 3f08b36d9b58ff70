/*
 * Acts as the single data-access facade for user features, implementing IUserDao by handing every
 * call to one of three helpers held in instance fields: userApi for server requests, userSp for
 * values kept in SharedPreferences, and userDb for the user table. Server calls return the API
 * layer's rx Observable unchanged, so subscription, scheduling and error handling stay with the
 * caller. Preference and database calls are synchronous and return plain values. The class keeps
 * no state of its own beyond the three helpers, which are created together with each instance.
 */
package com.weldemex.kuozhi.module.user.dao;

import android.content.Context;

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
import com.weldemex.kuozhi.module.user.dao.api.IUserAPI;
import com.weldemex.kuozhi.module.user.dao.api.UserAPIImpl;
import com.weldemex.kuozhi.module.user.dao.database.IUserDataBase;
import com.weldemex.kuozhi.module.user.dao.database.UserDataBaseImpl;
import com.weldemex.kuozhi.module.user.dao.file.IUserSharedPref;
import com.weldemex.kuozhi.module.user.dao.file.UserSharedPrefImpl;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.Observable;

/**
 * The return type shows where a call goes: Observable-returning methods reach userApi, while
 * token, profile and chat settings reach userSp, and only clearUser and saveUser touch userDb.
 * Each method is a single delegation with no checks, so null or empty arguments reach the helper
 * as given.
 */
public class UserDaoImpl implements IUserDao {

    //网络访问方面的接口API
    IUserAPI userApi = new UserAPIImpl();
    //保存到sp的方法
    IUserSharedPref userSp = new UserSharedPrefImpl();
    //将用户保存到数据库
    IUserDataBase userDb = new UserDataBaseImpl();

    /**
     * This overload takes one phone number string and yields a MsgCode; the two-argument sendSms
     * below takes a parameter map and a token instead and yields a FindPasswordSmsCodeBean.
     */
    @Override
    public Observable<MsgCode> sendSms(String phoneNumber) {
        return userApi.sendSms(phoneNumber);
    }

    @Override
    public Observable<UserResult> register(Map<String, String> params) {
        return userApi.register(params);
    }

    @Override
    public Observable<User> getUserInfo(int userId) {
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

    /**
     * The three login overloads are picked by argument list: one client string here, a parameter
     * map, or a user name with password. Each is matched to the userApi overload of the same
     * shape.
     */
    @Override
    public Observable<UserResult> login(String client) {
        return userApi.login(client);
    }

    @Override
    public Observable<UserResult> login(Map<String, String> params) {
        return userApi.login(params);
    }

    @Override
    public Observable<UserResult> login(String userName, String pwd) {
        return userApi.login(userName, pwd);
    }

    @Override
    public Observable<UserResult> login_v3(String loginType, String client) {
        return userApi.login_v3(loginType, client);
    }

    @Override
    public Observable<UserResult> loginWithThirdParty(Map<String, String> params) {
        return userApi.loginWithThirdParty(params);
    }

    /**
     * follow takes the user id, extra form parameters and the token, in that order; follow_v3
     * takes only the token and the user id, with the token first.
     */
    @Override
    public Observable<JsonObject> follow(int userId, Map<String, String> params, String token) {
        return userApi.follow(userId, params, token);
    }

    @Override
    public Observable<JsonObject> follow_v3(String token, int userId) {
        return userApi.follow_v3(token, userId);
    }

    @Override
    public Observable<SearchFriendResultBean> searchUsers(String keyword, String token) {
        return userApi.searchUsers(keyword, token);
    }

    @Override
    public Observable<List<SearchFriendBean>> searchUsers_v3(String keyword, String token) {
        return userApi.searchUsers_v3(keyword, token);
    }

    /**
     * The older form takes the ids already joined into one string, and the _v3 form takes them as
     * a list; both yield a String array from the API layer.
     */
    @Override
    public Observable<String[]> getFriendships(int fromId, String ids, String token) {
        return userApi.getFriendships(fromId, ids, token);
    }

    @Override
    public Observable<String[]> getFriendships_v3(String token, List<String> ids) {
        return userApi.getFriendships_v3(token, ids);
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

    /**
     * getNotifications puts the token last and getNotifications_v3 puts it first; start and limit
     * are passed through without range checks.
     */
    @Override
    public Observable<FollowerNotificationBean> getNotifications(String type, int start, int limit, String token) {
        return userApi.getNotifications(type, start, limit, token);
    }

    @Override
    public Observable<FollowerNotificationBean_v3> getNotifications_v3(String token, String type, int start, int limit) {
        return userApi.getNotifications_v3(token, type, start, limit);
    }

    @Override
    public Observable<UserResult> loginWithToken(int version, String token) {
        return userApi.loginWithToken(version, token);
    }

    /**
     * Both loginType and loginType1 are forwarded in the order received; this layer does not
     * compare or merge them.
     */
    @Override//带token 重新登录
    public Observable<UserResult> loginWithToken_v3(String token, String loginType, String client, String loginType1) {
        return userApi.loginWithToken_v3(token, loginType, client, loginType1);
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
     * This is a raw Observable, so the emitted item type is not fixed by the signature and
     * subscribers receive Object and must cast. The same holds for cancelAccountDestroy and
     * accountPasswordValidate below.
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
    public Observable<User> getUser(String id, String type, String token) {
        return userApi.getUser(id, type, token);
    }

    /**
     * saveToken, and the Context-based getToken and removeToken below, all delegate to userSp;
     * none of them contacts the server.
     */
    @Override
    public void saveToken(Context context, UserResult userResult) {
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

    /**
     * The no-argument getUserInfo reads the locally kept user from userSp and returns it directly,
     * while getUserInfo(int) above asks the server and returns an Observable.
     */
    @Override
    public User getUserInfo() {
        return userSp.getUserInfo();
    }

    @Override
    public void saveUserInfo(User user) {
        userSp.saveUserInfo(user);
    }

    /**
     * Only these two methods use userDb. saveUserInfo above writes through userSp instead, so the
     * two stores are updated separately.
     */
    @Override
    public void clearUser(int userId) {
        userDb.clearUser(userId);
    }

    @Override
    public void saveUser(User user) {
        userDb.saveUser(user);
    }

    /**
     * This overload registers by phone with SMS verification and emits a User; the map-based
     * register above emits a UserResult instead.
     */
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
    public Observable<JsonObject> validateDragCaptcha(String token) {
        return userApi.validateDragCaptcha(token);
    }

    /**
     * The type argument is not passed on: the literal "register" is always sent in its place, so
     * callers get the same request whatever type they give.
     */
    @Override
    public Observable<JsonObject> requestRegisterSms(String type, String mobile, String dragCaptchaToken) {
        return userApi.requestRegisterSms("register", mobile, dragCaptchaToken);
    }

    @Override
    public Observable<JsonObject> requestResetPasswordSms(String mobile, String dragCaptchaToken) {
        return userApi.requestResetPasswordSms(mobile, dragCaptchaToken);
    }

    @Override
    public Observable<JsonObject> requestSms(String type, String mobile, String nationcode, String dragCaptchaToken) {
        return userApi.requestSms(type, mobile, nationcode, dragCaptchaToken);
    }

    @Override
    public Observable<DiscoverItemRes.Coupon.ItemsBean> collectCoupon(String couponToken) {
        return userApi.collectCoupon(couponToken);
    }

    @Override
    public Observable<Session> getFaceSession(String sessionId, String token, String loginToken) {
        return userApi.getFaceSession(sessionId, token, loginToken);
    }

    @Override
    public Observable<LinkedHashMap<String, String>> uploadFaceFinishResults(String sessionId, String token, String response_body, int response_code) {
        return userApi.uploadFaceFinishResults(sessionId, token, response_body, response_code);
    }

    /**
     * Emits the raw OkHttp ResponseBody, which, as with any OkHttp body, must be read or closed by
     * the subscriber to release the connection.
     */
    @Override
    public Observable<ResponseBody> uploadFaceImage(String sessionId, Session.Upload.Form form, File image) {
        return userApi.uploadFaceImage(sessionId, form, image);
    }

    @Override
    public Observable<Session> createFaceSession(String token, Map<String, String> params) {
        return userApi.createFaceSession(token, params);
    }

    /**
     * The offline type and media support type are stored as plain ints in userSp; this class gives
     * the numbers no meaning and does not validate them.
     */
    @Override
    public void setOfflineType(int type) {
        userSp.setOfflineType(type);
    }

    @Override
    public int getOfflineType() {
        return userSp.getOfflineType();
    }

    @Override
    public void saveMediaSupportType(int type) {
        userSp.saveMediaSupportType(type);
    }

    @Override
    public int getMediaSupportType() {
        return userSp.getMediaSupportType();
    }

    /**
     * The IM chat switch and the message vibrate and sound flags are also stored through userSp.
     * Vibrate and sound take an int flag rather than a boolean, passed on as given.
     */
    @Override
    public void setEnableImchat(boolean enableImchat) {
        userSp.setEnableImchat(enableImchat);
    }

    @Override
    public boolean isEnableImchat() {
        return userSp.isEnableImchat();
    }

    @Override
    public void setMsgVibrate(int open) {
        userSp.setMsgVibrate(open);
    }

    @Override
    public int getMsgVibrate() {
        return userSp.getMsgVibrate();
    }

    @Override
    public void setMsgSound(int open) {
        userSp.setMsgSound(open);
    }

    @Override
    public int getMsgSound() {
        return userSp.getMsgSound();
    }
}
