/*
 * Declares the user and account operations that callers use, each returning an RxJava 1 Observable
 * that delivers the server result. It covers password, token, SMS and third-party login, SMS and
 * drag-captcha checks, registration, password and pay-password changes, profile and course data,
 * info-collection forms and account destruction. Its signatures differ from the Retrofit
 * declarations in UserAPI. Many take an explicit token string, and some carry arguments, such as
 * getTestRecord's type or checkMobileBind's mobile, that the matching UserAPI method has no
 * parameter for.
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

public interface IUserAPI {

    Observable<User> getUserInfo(int userId);

    Observable<UserResult> login(String username, String password);

    /**
     * UserAPI.login_v3 posts only the client field to tokens, so the token argument has no
     * matching Retrofit parameter there.
     */
    Observable<UserResult> login_v3(String client, String token);

    Observable<UserResult> loginWithToken(int version, String token);

    /**
     * The ignore argument has no counterpart in UserAPI.loginWithToken_v3, which sends token,
     * loginType and client as form fields to login.
     */
    Observable<UserResult> loginWithToken_v3(String token, String loginType, String client, String ignore);

    Observable<MsgCode> sendSms(String phoneNumber);

    Observable<JsonObject> requestResetPasswordSms(String number, String dragCaptchaToken);

    /**
     * Overloads sendSms(String) by parameter list; UserAPI's map version posts the options to
     * sms_codes and has no action parameter.
     */
    Observable<FindPasswordSmsCodeBean> sendSms(Map<String, String> options, String action);

    Observable<User> resetPasswordBySMS(String rePwd, String smsType, String dragToken, String smsToken);

    Observable<User> resetPasswordByMail(String rePwd, String email);

    Observable<JsonObject> requestSms(String type, String mobile, String dragCaptchaToken, String token);

    Observable<JsonObject> requestRegisterSms(String type, String mobile, String dragCaptchaToken);

    /**
     * All four arguments are plain strings bound by position, so swapping two still compiles;
     * UserAPI.register posts fields mobile, smsToken, smsCode and encrypt_password in that order.
     */
    Observable<User> register(String mobilePara, String smsCodePara, String dragCaptchaPara, String pwdPara);

    Observable<UserResult> quickLogin(String loginType, String mobile, String smsToken, String smsCode, String client);

    Observable<User> updateMobile(String mobile, String smsToken, String dragCaptchaToken, String pwdPara, String token);

    Observable<Boolean> changePassword(Map<String, String> params, String rePwd);

    Observable<UserResult> register(Map<String, String> params);

    Observable<UserResult> login(Map<String, String> params);

    Observable<UserResult> loginWithThirdParty(Map<String, String> params);

    Observable<JsonObject> bindEmails(Map<String, String> params);

    Observable<User> getLoginUser(String token);

    Observable<User> getMyInfo(String token);

    Observable<List<JoinedItem>> getMyJoined(String token);

    Observable<Note> getUserTaskNote(int activityId, String token);

    Observable<Boolean> deleteNote(int activityId, String token);

    Observable<User> getOtherUserInfo(int id);

    Observable<DataPageResult<UserNote>> getUserNotes(int courseId, int offset, int limit, String token);

    /**
     * UserAPI's closest declaration, getTestRecords, takes only offset and limit, so type is not a
     * request parameter there.
     */
    Observable<DataPageResult<TestAnswerRecord>> getTestRecord(String type, int offset, int limit);

    Observable<DataPageResult<TestFavoriteQuestion>> getTestFavoriteQuestions(String type, int offset, int limit);

    Observable<DiscoverItemRes.Coupon.ItemsBean> collectCoupon(String couponId);

    Observable<UserInfoCollectEventRes> getUserInfoCollectEvent(String action, String targetType, String targetId, String token);

    Observable<UserInfoCollectFormRes> getUserInfoCollectForm(String formId, String token);

    /**
     * Answers are typed Object; UserAPI offers both a form-field variant and a raw RequestBody
     * variant of the same information_collect_form endpoint.
     */
    Observable<UserInfoCollectFormRes> submitUserInfoCollectForm(String eventId, String token, Map<String, Object> answers);

    Observable<Member> getCourseMember(int courseId);

    Observable<JsonObject> settingPayPassword(String pwd, String payPwd, String confirmPayPwd, String token);

    Observable<JsonObject> updatePayPassword(String oldPayPassword, String newPayPassword, String confirmPayPassword, String token);

    Observable<DragCaptcha> getDragCaptcha(String limitType);

    Observable<JsonObject> validateDragCaptcha(String token);

    Observable<AccountDestroyInfo> getUserAccountDestroyInfo();

    /**
     * applyAccountDestroy, cancelAccountDestroy and accountPasswordValidate return a raw
     * Observable, so subscribers receive untyped items and must cast; UserAPI's versions emit
     * ApplyAccountDestroy, Boolean and Boolean.
     */
    Observable applyAccountDestroy(String reason);

    Observable cancelAccountDestroy();

    Observable accountPasswordValidate(String password);

    /**
     * UserAPI.checkMobileBind takes only userId, in its path, with no mobile parameter.
     */
    Observable<MobileBind> checkMobileBind(int userId, String mobile);

    /**
     * Two logouts exist: logout_v3 targets a token resource, while logout takes no arguments.
     */
    Observable<JsonObject> logout_v3(String token);

    Observable<Boolean> logout();
}
