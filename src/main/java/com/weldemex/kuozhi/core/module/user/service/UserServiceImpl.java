/*
 * Implements the user service by forwarding calls to a user DAO, a school DAO and a Flutter
 * service created in the constructor. Several methods check CompatibleUtils.isSupportVersion(6)
 * and use the _v3 DAO calls when it holds and the older calls otherwise. App-wide state on
 * WeldemexApp.app (token, host, domain) supplies the token or host for many requests, so it must be
 * set before they run. The methods that combine site and user data zip two requests on the IO
 * scheduler and replace a failed half with a default value. Saving and removing the token keep the
 * Flutter service's user in step with the DAO.
 */
package com.weldemex.kuozhi.core.module.user.service;

import android.content.Context;
import android.util.Base64;

import com.weldemex.kuozhi.core.bean.Member;
import com.weldemex.kuozhi.core.bean.StudyTargetType;
import com.weldemex.kuozhi.core.bean.app.DiscoverItemRes;
import com.weldemex.kuozhi.core.bean.app.http.DataPageResult;
import com.weldemex.kuozhi.core.bean.school.SchoolInfo;
import com.weldemex.kuozhi.core.bean.school.SystemInfo;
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
import com.weldemex.kuozhi.core.module.common.dao.CommonDaoImpl;
import com.weldemex.kuozhi.core.module.common.dao.ICommonDao;
import com.weldemex.kuozhi.module.school.dao.ISchoolDao;
import com.weldemex.kuozhi.module.school.dao.SchoolDaoImpl;
import com.weldemex.kuozhi.core.module.study.flutter.service.FlutterServiceImpl;
import com.weldemex.kuozhi.core.module.study.flutter.service.IFlutterService;
import com.weldemex.kuozhi.core.module.user.dao.IUserDao;
import com.weldemex.kuozhi.core.module.user.dao.UserDaoImpl;
import com.weldemex.kuozhi.core.module.user.dao.helper.UserHelper;
import com.weldemex.kuozhi.core.ui.app.WeldemexApp;
import com.weldemex.kuozhi.core.util.CompatibleUtils;
import com.weldemex.kuozhi.core.util.encrypt.XXTEA;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.schedulers.Schedulers;

public class UserServiceImpl implements IUserService {
    /**
     * Gets saveUser when a token is saved and deleteUser when it is removed; it is not otherwise
     * used by the request methods.
     */
    private IFlutterService mFlutterService;
    private IUserDao mUserDao;
    private ISchoolDao mSchoolDao;
    private ICommonDao mCommonDao;

    /**
     * Each UserServiceImpl builds its own collaborator instances here; nothing is passed in, so a
     * test cannot swap them without changing this constructor.
     */
    public UserServiceImpl() {
        mFlutterService = new FlutterServiceImpl();
        mUserDao = new UserDaoImpl();
        mSchoolDao = new SchoolDaoImpl();
        mCommonDao = new CommonDaoImpl();
    }

    @Override
    public Observable<MsgCode> sendSms(String mobile) {
        return mUserDao.sendSms(mobile);
    }

    @Override
    public Observable<UserResult> register(Map<String, String> params) {
        return mUserDao.register(params);
    }

    @Override
    public Observable<User> getUserInfo(int userId) {
        // Both branches return Observable<User>, so callers see the same type whichever endpoint
        // the version check selects: getOtherUserInfo when isSupportVersion(6) holds, getUserInfo
        // otherwise.
        if (CompatibleUtils.isSupportVersion(6)) {
            return mUserDao.getOtherUserInfo(userId);
        } else {
            return mUserDao.getUserInfo(userId);
        }
    }

    @Override
    public Observable<UserResult> getMyAndSchoolInfo(String host) {
        // The site request and the my-info request each subscribe on the IO scheduler, so they can
        // run at the same time; zip emits one UserResult once both have emitted. A failed site
        // call becomes an empty SchoolInfo and a failed user call becomes null. For example, if
        // only the user request fails, the result still carries the token and site info, but user
        // is null.
        return Observable.zip(
                mSchoolDao.getSchoolSite_v3(host).subscribeOn(Schedulers.io()).onErrorReturn(throwable -> new SchoolInfo()),
                mUserDao.getMyInfo(WeldemexApp.app.token).subscribeOn(Schedulers.io()).onErrorReturn(throwable -> null),
                (schoolInfo, user) -> {
                    UserResult userResult = new UserResult();
                    // The token comes from app state when the zip function runs, not from either
                    // response.
                    userResult.token = WeldemexApp.app.token;
                    userResult.user = user;

                    // Skips conversion when no site came back, as on the empty SchoolInfo error
                    // path, leaving userResult.site at its default.
                    if (schoolInfo.getSite() != null) {
                        userResult.site = schoolInfo.toSiteInfo();
                    }

                    return userResult;
                });
    }

    @Override
    public Observable<UserResult> login(Map<String, String> params) {
        return mUserDao.login(params);
    }

    @Override
    public Observable<UserResult> login(String mobile, String password) {
        if (CompatibleUtils.isSupportVersion(6)) {
            // Builds an HTTP Basic credential. For mobile "user" and password "pw", "user:pw" is
            // Base64-encoded without line breaks, giving "Basic dXNlcjpwdw==". NO_WRAP keeps the
            // value on one line.
            String tokenStr = String.format("%s:%s", mobile, password);
            byte[] tokenBytes = tokenStr.getBytes();
            tokenStr = String.format("Basic %s", Base64.encodeToString(tokenBytes, 0, tokenBytes.length, Base64.NO_WRAP));
            return mUserDao.login_v3(tokenStr, "app");
        } else {
            // Older path: the password is XXTEA-encrypted to a Base64 string with the app domain
            // as the key argument and sent with the mobile, with no Basic credential.
            return mUserDao.login(mobile, XXTEA.encryptToBase64String(password, WeldemexApp.app.domain));
        }
    }

    @Override
    public Observable<UserResult> loginWithThirdParty(Map<String, String> params) {
        return mUserDao.loginWithThirdParty(params);
    }

    @Override
    public Observable<Boolean> changePassword(Map<String, String> params, String token) {
        return mUserDao.changePassword(params, token);
    }

    @Override
    public Observable<FindPasswordSmsCodeBean> sendSms(Map<String, String> params, String token) {
        return mUserDao.sendSms(params, token);
    }

    @Override
    public Observable<JsonObject> bindEmails(Map<String, String> params) {
        return mUserDao.bindEmails(params);
    }

    @Override
    public Observable<User> getLoginUser(String token) {
        return mUserDao.getLoginUser(token);
    }

    @Override
    public Observable<UserResult> loginWithToken(String token) {
        if (CompatibleUtils.isSupportVersion(6)) {
            // Same zip pattern as getMyAndSchoolInfo, using the app host. Here a failed token
            // login becomes an empty UserResult instead of null, so the lambda can still set site
            // on it without a null check.
            return Observable.zip(
                    mSchoolDao.getSchoolSite_v3(WeldemexApp.app.host).subscribeOn(Schedulers.io()).onErrorReturn(throwable -> new SchoolInfo()),
                    mUserDao.loginWithToken_v3(WeldemexApp.app.host, token, "token", "app").subscribeOn(Schedulers.io()).onErrorReturn(throwable -> new UserResult()),
                    (schoolInfo, userResult) -> {
                        if (schoolInfo.getSite() != null) {
                            userResult.site = schoolInfo.toSiteInfo();
                        }
                        return userResult;
                    });
        } else {
            // Older path is a single DAO call with no separate site request.
            return mUserDao.loginWithToken(2, token);
        }
    }

    @Override
    public Observable<UserResult> quickLogin(String loginType, String mobile, String smsToken, String smsCode, String client) {
        return mUserDao.quickLogin(loginType, mobile, smsToken, smsCode, client);
    }

    @Override
    public Observable<JsonObject> settingPayPassword(String loginPassword, String payPassword, String confirmPayPassword, String token) {
        return mUserDao.settingPayPassword(loginPassword, payPassword, confirmPayPassword, token);
    }

    @Override
    public Observable<JsonObject> updatePayPassword(String oldPayPassword, String newPayPassword, String confirmPayPassword, String token) {
        return mUserDao.updatePayPassword(oldPayPassword, newPayPassword, confirmPayPassword, token);
    }

    @Override
    public Observable<Boolean> logout() {
        if (CompatibleUtils.isSupportVersion(6)) {
            // Pulls the boolean "success" field out of the v3 JSON response so that both branches
            // emit Observable<Boolean>.
            return mUserDao.logout_v3(WeldemexApp.app.token).flatMap(jsonObject -> Observable.just(jsonObject.get("success").getAsBoolean()));
        }
        return mUserDao.logout();
    }

    @Override
    public Observable<AccountDestroyInfo> getUserAccountDestroyInfo() {
        return mUserDao.getUserAccountDestroyInfo();
    }

    @Override
    public Observable applyAccountDestroy(String reason) {
        return mUserDao.applyAccountDestroy(reason);
    }

    @Override
    public Observable cancelAccountDestroy() {
        return mUserDao.cancelAccountDestroy();
    }

    @Override
    public Observable accountPasswordValidate(String password) {
        return mUserDao.accountPasswordValidate(password);
    }

    @Override
    public Observable<Member> getCourseMember(int courseId) {
        return mUserDao.getCourseMember(courseId);
    }

    @Override
    public void saveToken(Context context, UserResult userResult) {
        // The Flutter service gets the result before the DAO stores the token; removeToken does
        // the same two steps in reverse order, DAO first.
        mFlutterService.saveUser(userResult);
        mUserDao.saveToken(context, userResult);
    }

    @Override
    public String getToken(Context context) {
        return mUserDao.getToken(context);
    }

    @Override
    public void removeToken(Context context) {
        mUserDao.removeToken(context);
        mFlutterService.deleteUser();
    }

    @Override
    public User getUserInfo() {
        return mUserDao.getUserInfo();
    }

    @Override
    public void clearUserDB(int userId) {
        mUserDao.clearUser(userId);
    }

    @Override
    public void saveUserDB(User user) {
        mUserDao.saveUser(user);
    }

    @Override
    public Observable<User> register(String mobile, String smsToken, String smsCode, String password) {
        return mUserDao.register(mobile, smsToken, smsCode, password);
    }

    @Override
    public Observable<User> resetPasswordBySMS(String mobile, String smsToken, String smsCode, String password) {
        return mUserDao.resetPasswordBySMS(mobile, smsToken, smsCode, password);
    }

    @Override
    public Observable<User> resetPasswordByMail(String email, String dragCaptchaToken) {
        return mUserDao.resetPasswordByMail(email, dragCaptchaToken);
    }

    @Override
    public Observable<DragCaptcha> getDragCaptcha(String limitType) {
        return mUserDao.getDragCaptcha(limitType);
    }

    @Override
    public Observable<JsonObject> validateDragCaptcha(String captchaToken) {
        return mUserDao.validateDragCaptcha(captchaToken);
    }

    @Override
    public Observable<JsonObject> requestRegisterSms(String type, String mobile, String dragCaptchaToken) {
        return mUserDao.requestRegisterSms(type, mobile, dragCaptchaToken);
    }

    @Override
    public Observable<JsonObject> requestResetPasswordSms(String mobile, String dragCaptchaToken) {
        return mUserDao.requestResetPasswordSms(mobile, dragCaptchaToken);
    }

    @Override
    public Observable<JsonObject> requestSms(String type, String mobile, String dragCaptchaToken, String token) {
        return mUserDao.requestSms(type, mobile, dragCaptchaToken, token);
    }

    @Override
    public Observable<UserResult> getSchoolAndUserInfo(SystemInfo info) {
        if (CompatibleUtils.isSupportVersion(6)) {
            // The map runs on the combined result, so info.version replaces any version the site
            // conversion set.
            return getMyAndSchoolInfo(WeldemexApp.app.host).map(userResult -> {
                userResult.site.version = info.version;
                return userResult;
            });
        }
        // Older path builds the result through loginWithToken with the app token, then applies the
        // same version overwrite.
        return loginWithToken(WeldemexApp.app.token).map(userResult -> {
            userResult.site.version = info.version;
            return userResult;
        });
    }

    @Override
    public Observable<UserResult> loginWithToken_v3(String host, String token) {
        // Uses the caller's host and token rather than app state, and makes no site request,
        // unlike loginWithToken.
        return mUserDao.loginWithToken_v3(host, token, "token", "app");
    }

    @Override
    public Observable<DiscoverItemRes.Coupon.ItemsBean> collectCoupon(String couponCode) {
        return mUserDao.collectCoupon(couponCode);
    }

    @Override
    public void saveUserInfo(User user) {
        mUserDao.saveUserInfo(user);
    }

    @Override
    public Observable<UserInfoCollectEventRes> getUserInfoCollectEvent(UserInfoCollectEventRes.Action action, StudyTargetType studyTargetType, String targetId) {
        // A null action or target type is sent as an empty string, so the DAO always gets non-null
        // values for these two. The token comes from app state, and targetId is passed through
        // unchanged.
        return mUserDao.getUserInfoCollectEvent(WeldemexApp.app.token,
                action == null ? "" : action.toString(),
                studyTargetType != null ? studyTargetType.toString() : "",
                targetId);
    }

    @Override
    public Observable<UserInfoCollectFormRes> getUserInfoCollectForm(String eventId) {
        return mUserDao.getUserInfoCollectForm(WeldemexApp.app.token, eventId);
    }

    @Override
    public Observable<UserInfoCollectFormRes> submitUserInfoCollectForm(String eventId, Map<String, Object> answers) {
        return mUserDao.submitUserInfoCollectForm(WeldemexApp.app.token, eventId, answers);
    }

    @Override
    public Observable<MobileBind> checkMobileBind(int userId, String token) {
        return mUserDao.checkMobileBind(userId, token);
    }

    @Override
    public Observable<User> bindMobile(String mobile, String smsToken, String smsCode, String token) {
        // Binding goes through the DAO's updateMobile, passing null as its fourth argument.
        return mUserDao.updateMobile(mobile, smsToken, smsCode, null, token);
    }

    @Override
    public void saveUserCourseMemberExpiry(CourseMemberExpiry courseVip) {
        mUserDao.saveUserCourseMemberExpiry(courseVip);
    }

    @Override
    public CourseMemberExpiry getCourseMemberExpiry(int courseId) {
        // The lookup uses the current user's id from UserHelper together with courseId, while
        // saveUserCourseMemberExpiry takes the whole record as given.
        int userId = UserHelper.getUserId();
        return mUserDao.getUserCourseMemberExpiry(userId, courseId);
    }

    @Override
    public Observable<List<JoinedItem>> getMyJoined(String token) {
        return mUserDao.getMyJoined(token);
    }

    @Override
    public Observable<DataPageResult<TestAnswerRecord>> getTestRecord(String token, int offset, int limit) {
        return mUserDao.getTestRecord(token, offset, limit);
    }

    @Override
    public Observable<DataPageResult<TestFavoriteQuestion>> getTestFavoriteQuestions(String token, int offset, int limit) {
        return mUserDao.getTestFavoriteQuestions(token, offset, limit);
    }

    @Override
    public Observable<Note> getUserTaskNote(int taskId) {
        return mUserDao.getUserTaskNote(taskId);
    }

    @Override
    public Observable<DataPageResult<UserNote>> getUserNotes(int courseId, int offset, int limit) {
        // Adds the app-wide token; courseId, offset and limit are passed through unchanged.
        return mUserDao.getUserNotes(courseId, offset, limit, WeldemexApp.app.token);
    }

    @Override
    public Observable<Boolean> deleteNote(int noteId, String token) {
        return mUserDao.deleteNote(noteId, WeldemexApp.app.token);
    }
}
