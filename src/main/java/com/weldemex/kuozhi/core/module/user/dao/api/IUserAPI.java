/*
 * Declares the user and account operations that callers use, each returning an RxJava 1 Observable
 * that delivers the server result. It covers password, token, SMS and third-party login, SMS and
 * drag-captcha checks, registration, password and pay-password changes, profile and course data,
 * info-collection forms and account destruction. Its signatures differ from the Retrofit
 * declarations in UserAPI. Many take an explicit token string, which goes in the request's
 * header rather than to the matching UserAPI method.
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
     * authorization goes in the Authorization header; UserAPI.login_v3 posts only the client field
     * to tokens.
     */
    Observable<UserResult> login_v3(String authorization, String client);

    Observable<UserResult> loginWithToken(int version, String token);

    /**
     * host gives the base address; UserAPI.loginWithToken_v3 sends token, loginType and client as
     * form fields to login.
     */
    Observable<UserResult> loginWithToken_v3(String host, String token, String loginType, String client);

    Observable<MsgCode> sendSms(String mobile);

    Observable<JsonObject> requestResetPasswordSms(String mobile, String dragCaptchaToken);

    /**
     * Overloads sendSms(String) by parameter list; UserAPI's map version posts the options to
     * sms_codes; the token goes in the header.
     */
    Observable<FindPasswordSmsCodeBean> sendSms(Map<String, String> params, String token);

    Observable<User> resetPasswordBySMS(String mobile, String smsToken, String smsCode, String password);

    Observable<User> resetPasswordByMail(String email, String dragCaptchaToken);

    Observable<JsonObject> requestSms(String type, String mobile, String dragCaptchaToken, String token);

    Observable<JsonObject> requestRegisterSms(String type, String mobile, String dragCaptchaToken);

    /**
     * All four arguments are plain strings bound by position, so swapping two still compiles;
     * UserAPI.register posts fields mobile, smsToken, smsCode and encrypt_password in that order.
     */
    Observable<User> register(String mobile, String smsToken, String smsCode, String password);

    Observable<UserResult> quickLogin(String loginType, String mobile, String smsToken, String smsCode, String client);

    Observable<User> updateMobile(String mobile, String smsToken, String smsCode, String password, String token);

    Observable<Boolean> changePassword(Map<String, String> params, String token);

    Observable<UserResult> register(Map<String, String> params);

    Observable<UserResult> login(Map<String, String> params);

    Observable<UserResult> loginWithThirdParty(Map<String, String> params);

    Observable<JsonObject> bindEmails(Map<String, String> params);

    Observable<User> getLoginUser(String token);

    Observable<User> getMyInfo(String token);

    Observable<List<JoinedItem>> getMyJoined(String token);

    Observable<Note> getUserTaskNote(int taskId, String token);

    Observable<Boolean> deleteNote(int noteId, String token);

    Observable<User> getOtherUserInfo(int userId);

    Observable<DataPageResult<UserNote>> getUserNotes(int courseId, int offset, int limit, String token);

    /**
     * UserAPI's closest declaration, getTestRecords, takes only offset and limit; the token goes in
     * the header.
     */
    Observable<DataPageResult<TestAnswerRecord>> getTestRecord(String token, int offset, int limit);

    Observable<DataPageResult<TestFavoriteQuestion>> getTestFavoriteQuestions(String token, int offset, int limit);

    Observable<DiscoverItemRes.Coupon.ItemsBean> collectCoupon(String couponCode);

    Observable<UserInfoCollectEventRes> getUserInfoCollectEvent(String token, String action, String targetType, String targetId);

    Observable<UserInfoCollectFormRes> getUserInfoCollectForm(String token, String eventId);

    /**
     * Answers are typed Object; UserAPI offers both a form-field variant and a raw RequestBody
     * variant of the same information_collect_form endpoint.
     */
    Observable<UserInfoCollectFormRes> submitUserInfoCollectForm(String token, String eventId, Map<String, Object> answers);

    Observable<Member> getCourseMember(int courseId);

    Observable<JsonObject> settingPayPassword(String loginPassword, String payPassword, String confirmPayPassword, String token);

    Observable<JsonObject> updatePayPassword(String oldPayPassword, String newPayPassword, String confirmPayPassword, String token);

    Observable<DragCaptcha> getDragCaptcha(String limitType);

    Observable<JsonObject> validateDragCaptcha(String captchaToken);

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
     * UserAPI.checkMobileBind takes only userId, in its path; the token goes in the header.
     */
    Observable<MobileBind> checkMobileBind(int userId, String token);

    /**
     * Two logouts exist: logout_v3 targets a token resource, while logout takes no arguments.
     */
    Observable<JsonObject> logout_v3(String token);

    Observable<Boolean> logout();
}
