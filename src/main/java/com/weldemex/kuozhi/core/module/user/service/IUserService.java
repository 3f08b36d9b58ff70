/*
 * Declares the user-account service. Most methods return RxJava 1 Observables that cover SMS
 * codes, registration, login, passwords and pay passwords, account deletion, drag captcha,
 * info-collection forms, study records and notes. The few void or plain-typed methods read or
 * write locally stored data straight away: the token, the user record and course-member expiry.
 * UserServiceImpl implements it by delegating to DAOs, and a few of its methods choose between two
 * request paths with a version check.
 */
package com.weldemex.kuozhi.core.module.user.service;

import android.content.Context;

import com.weldemex.kuozhi.core.bean.Member;
import com.weldemex.kuozhi.core.bean.StudyTargetType;
import com.weldemex.kuozhi.core.bean.app.DiscoverItemRes;
import com.weldemex.kuozhi.core.bean.app.http.DataPageResult;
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
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import rx.Observable;

public interface IUserService {

    /**
     * 发送短信验证码
     */
    Observable<JsonObject> requestSms(String type, String mobile, String dragCaptchaToken, String token);

    /**
     * Single-argument SMS request that yields a MsgCode; the overload taking a parameter map and a
     * token yields a FindPasswordSmsCodeBean instead.
     */
    Observable<MsgCode> sendSms(String mobile);

    /**
     * 注册
     */
    Observable<User> register(String mobile, String smsToken, String smsCode, String password);

    /**
     * 注册
     */
    Observable<UserResult> register(Map<String, String> params);

    /**
     * Returns an Observable for a user by id; UserServiceImpl picks one of two DAO endpoints
     * depending on CompatibleUtils.isSupportVersion(6).
     */
    Observable<User> getUserInfo(int userId);

    /**
     * Combines site information for host with the current user; in UserServiceImpl a failure in
     * either half is replaced by a default value instead of failing the result.
     */
    Observable<UserResult> getMyAndSchoolInfo(String host);

    /**
     * 登录
     */
    Observable<UserResult> login(Map<String, String> params);

    /**
     * Credential login; UserServiceImpl sends either a Basic authorization string or an
     * XXTEA-encrypted password, depending on the version check.
     */
    Observable<UserResult> login(String mobile, String password);

    Observable<UserResult> loginWithThirdParty(Map<String, String> params);

    /**
     * 密码重置
     */
    Observable<User> resetPasswordBySMS(String mobile, String smsToken, String smsCode, final String password);

    Observable<User> resetPasswordByMail(String email, final String dragCaptchaToken);

    /**
     * 修改密码
     */
    Observable<Boolean> changePassword(Map<String, String> params, String token);

    /**
     * 获取短信验证码
     */
    Observable<FindPasswordSmsCodeBean> sendSms(Map<String, String> params, String token);


    /**
     * 绑定邮箱或者手机
     */
    Observable<JsonObject> bindEmails(Map<String, String> params);

    /**
     * Yields only the User for a token, whereas loginWithToken yields a full UserResult and, on
     * the version-6 path, also attaches site info.
     */
    Observable<User> getLoginUser(String token);

    Observable<UserResult> loginWithToken(String token);

    /**
     * 快速登陆
     */
    Observable<UserResult> quickLogin(String loginType, String mobile, String smsToken, String smsCode, String client);

    /**
     * Setting takes the new pay password twice plus the login password; updatePayPassword takes
     * the old and new values plus the login password.
     */
    Observable<JsonObject> settingPayPassword(String loginPassword, String payPassword, String confirmPayPassword, String token);

    Observable<JsonObject> updatePayPassword(String oldPayPassword, String newPayPassword, String confirmPayPassword, String token);

    /**
     * 注销接口
     */
    Observable<Boolean> logout();


    /**
     * 获取注销账号信息。
     */
    Observable<AccountDestroyInfo> getUserAccountDestroyInfo();

    /**
     * 申请账号注销
     */
    Observable applyAccountDestroy(String reason);

    /**
     * 取消注销账号申请。
     */
    Observable cancelAccountDestroy();

    /**
     * 注销用户，账号验证。
     */
    Observable accountPasswordValidate(String password);

    Observable<Member> getCourseMember(int courseId);

    /**
     * 保存token
     */
    void saveToken(Context context, UserResult userResult);

    /**
     * The token accessors act on the token persisted for the given Context; in UserServiceImpl,
     * saving and removing it also update the Flutter service's copy of the user.
     */
    String getToken(Context context);

    void removeToken(Context context);

    /**
     * No-argument overload returns the stored user directly, unlike getUserInfo(int), which
     * returns an Observable.
     */
    User getUserInfo();

    /**
     * Removes the stored record for userId; saveUserDB writes one.
     */
    void clearUserDB(int userId);

    void saveUserDB(User user);

    /**
     * Fetches a drag captcha for a sessionId; validateDragCaptcha checks the resulting captcha
     * token, and requestRegisterSms also takes a sessionId.
     */
    Observable<DragCaptcha> getDragCaptcha(String limitType);

    Observable<JsonObject> validateDragCaptcha(String captchaToken);

    Observable<JsonObject> requestRegisterSms(String type, String mobile, String dragCaptchaToken);

    Observable<JsonObject> requestResetPasswordSms(String mobile, String dragCaptchaToken);

    /**
     * Emits the result of getMyAndSchoolInfo or loginWithToken, depending on the version check,
     * with site.version overwritten from info.version.
     */
    Observable<UserResult> getSchoolAndUserInfo(SystemInfo info);

    /**
     * Token login against an explicit host, without the site lookup that loginWithToken adds.
     */
    Observable<UserResult> loginWithToken_v3(String host, String token);

    Observable<DiscoverItemRes.Coupon.ItemsBean> collectCoupon(String couponCode);


    /**
     * Distinct from saveUserDB: UserServiceImpl routes this to the DAO's saveUserInfo rather than
     * to saveUser.
     */
    void saveUserInfo(User user);

    /**
     * 根据场景和目标类型获取用户信息采集入口。
     */
    Observable<UserInfoCollectEventRes> getUserInfoCollectEvent(UserInfoCollectEventRes.Action action,
                                                                StudyTargetType studyTargetType,
                                                                String targetId);

    /**
     * 获取用户信息采集表单。
     */
    Observable<UserInfoCollectFormRes> getUserInfoCollectForm(String eventId);

    /**
     * 提交用户信息采集表单
     */
    Observable<UserInfoCollectFormRes> submitUserInfoCollectForm(String eventId, Map<String, Object> answers);

    /**
     * 检查手机账号是否可以绑定
     */
    Observable<MobileBind> checkMobileBind(int userId, String token);

    /**
     * 绑定手机账号
     */
    Observable<User> bindMobile(String mobile, String smsToken, String smsCode, String token);

    /**
     * Stores a course-member expiry record; getCourseMemberExpiry reads one back synchronously for
     * the current user id and a course id.
     */
    void saveUserCourseMemberExpiry(CourseMemberExpiry courseVip);

    CourseMemberExpiry getCourseMemberExpiry(int courseId);

    /**
     * 获取我的所有学习。
     */
    Observable<List<JoinedItem>> getMyJoined(String token);

    /**
     * 获取我的试卷答题记录。
     */
    Observable<DataPageResult<TestAnswerRecord>> getTestRecord(String token,
                                                               int offset,
                                                               int limit);

    /**
     * 获取收藏试题列表。
     */
    Observable<DataPageResult<TestFavoriteQuestion>> getTestFavoriteQuestions(String token,
                                                                              int offset,
                                                                              int limit);

    /**
     * 课程记录笔记
     */
    Observable<Note> getUserTaskNote(int taskId);

    /**
     * 获取课程笔记列表。
     */
    Observable<DataPageResult<UserNote>> getUserNotes(int courseId,
                                                      int offset,
                                                      int limit);

    /**
     * 删除课程笔记。
     */
    Observable<Boolean> deleteNote(int noteId,
                                   String token);

}
