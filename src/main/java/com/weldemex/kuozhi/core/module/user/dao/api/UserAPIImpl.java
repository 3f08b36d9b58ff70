/*
 * Implements IUserAPI as a thin layer that turns each user, login, account, captcha, SMS, note and
 * study-record request into an rx Observable built from the UserAPI interface. Every method
 * follows one chain: take HttpUtils.getInstance(), apply zero or more setup calls (baseOnMapiV2,
 * baseOnApi, setUrl or addTokenHeader), call createApi(UserAPI.class), invoke the matching UserAPI
 * method, and pass the result through compose(RxUtils.switch2Main()). The class holds no fields.
 * The only outside state it reads directly is WeldemexApp.app.token, used by logout, the
 * account-destroy calls, accountPasswordValidate, getCourseMember and collectCoupon.
 */
package com.weldemex.kuozhi.core.module.user.dao.api;

import com.blankj.utilcode.util.GsonUtils;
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
import com.weldemex.kuozhi.core.ui.app.WeldemexApp;
import com.weldemex.kuozhi.core.util.RxUtils;
import com.weldemex.kuozhi.core.util.http.HttpUtils;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;

/**
 * Each method builds its request chain anew on every call. In every method the setup calls come
 * before createApi, so a new setup step belongs before that call too.
 */
public class UserAPIImpl implements IUserAPI {
    @Override
    public Observable<MsgCode> sendSms(String mobile) {
        // This overload sends only the mobile number and yields a MsgCode. The map-and-token
        // overload further down uses baseOnApi and yields a FindPasswordSmsCodeBean instead.
        return HttpUtils.getInstance()
                .baseOnMapiV2()
                .createApi(UserAPI.class)
                .sendSms(mobile)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<UserResult> register(Map<String, String> params) {
        // Map-based registration under baseOnMapiV2 returning UserResult. The four-string overload
        // below calls no base selector and returns a User instead.
        return HttpUtils.getInstance()
                .baseOnMapiV2()
                .createApi(UserAPI.class)
                .register(params)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<User> getUserInfo(int userId) {
        return HttpUtils.getInstance()
                .baseOnMapiV2()
                .createApi(UserAPI.class)
                .getUserInfo(userId)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<User> getOtherUserInfo(int userId) {
        // Unlike getUserInfo, this chain makes no baseOnMapiV2 call before createApi, although
        // both take the same userId.
        return HttpUtils.getInstance()
                .createApi(UserAPI.class)
                .getOtherUserInfo(userId)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<User> getMyInfo(String token) {
        // The caller's token is the only input: it goes to the single-argument addTokenHeader, and
        // the endpoint call takes no id.
        return HttpUtils.getInstance()
                .addTokenHeader(token)
                .createApi(UserAPI.class)
                .getMyInfo()
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<UserResult> login(Map<String, String> params) {
        // The two login overloads differ in setup: this map form calls no base selector, while the
        // username/password form below adds baseOnMapiV2.
        return HttpUtils.getInstance()
                .createApi(UserAPI.class)
                .login(params)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<UserResult> login(String username, String password) {
        return HttpUtils.getInstance()
                .baseOnMapiV2()
                .createApi(UserAPI.class)
                .login(username, password)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<UserResult> login_v3(String authorization, String client) {
        // The two-argument addTokenHeader sets a header named Authorization to the authorization
        // value. client is a separate value sent as the endpoint argument.
        return HttpUtils.getInstance()
                .addTokenHeader("Authorization", authorization)
                .createApi(UserAPI.class)
                .login_v3(client)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<UserResult> loginWithThirdParty(Map<String, String> params) {
        // baseOnApi is used here and by changePassword, the map form of sendSms and bindEmails.
        // The other methods use baseOnMapiV2, setUrl or no selector at all.
        return HttpUtils.getInstance()
                .baseOnApi()
                .createApi(UserAPI.class)
                .loginWithThirdParty(params)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<Boolean> changePassword(Map<String, String> params, String token) {
        // Base selection comes first and the token header second; logout adds its header before
        // baseOnMapiV2, the reverse order.
        return HttpUtils.getInstance()
                .baseOnApi()
                .addTokenHeader(token)
                .createApi(UserAPI.class)
                .changePassword(params)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<FindPasswordSmsCodeBean> sendSms(Map<String, String> params, String token) {
        // The token argument is handed to addTokenHeader rather than to the endpoint; only params
        // reach UserAPI.sendSms.
        return HttpUtils.getInstance()
                .baseOnApi()
                .addTokenHeader(token)
                .createApi(UserAPI.class)
                .sendSms(params)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<JsonObject> bindEmails(Map<String, String> params) {
        // No token header is set here, and the response is left as a raw JsonObject for the caller
        // to read.
        return HttpUtils.getInstance()
                .baseOnApi()
                .createApi(UserAPI.class)
                .bindEmails(params)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<UserResult> loginWithToken(int version, String token) {
        return HttpUtils.getInstance()
                .baseOnMapiV2()
                .createApi(UserAPI.class)
                .loginWithToken(version, token)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<UserResult> loginWithToken_v3(String host, String token, String loginType, String client) {
        // The base address is built from the caller's host rather than a preset base, so host
        // D gives D + "/api/". The two-argument addTokenHeader then sets an Accept header naming
        // the v2 JSON media type. token, loginType and client go to the endpoint unchanged, in
        // that order.
        return HttpUtils.getInstance()
                .setUrl(host + "/api/")
                .addTokenHeader("Accept", "application/vnd.weldemex.v2+json")
                .createApi(UserAPI.class)
                .loginWithToken_v3(token, loginType, client)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<User> getLoginUser(String token) {
        // As in several methods below, the token goes only to addTokenHeader, and getUser takes
        // no argument.
        return HttpUtils.getInstance()
                .addTokenHeader(token)
                .createApi(UserAPI.class)
                .getUser()
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<UserResult> quickLogin(String loginType, String mobile, String smsToken, String smsCode, String client) {
        // All five strings, client included, go straight to UserAPI.quickLogin as endpoint
        // arguments; no header or base is set here.
        return HttpUtils.getInstance()
                .createApi(UserAPI.class)
                .quickLogin(loginType, mobile, smsToken, smsCode, client)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<JsonObject> settingPayPassword(String loginPassword, String payPassword, String confirmPayPassword,
                                                     String token) {
        // token goes to addTokenHeader, while loginPassword, payPassword and confirmPayPassword go
        // to the endpoint. This method does not compare the two pay passwords.
        return HttpUtils.getInstance()
                .addTokenHeader(token)
                .createApi(UserAPI.class)
                .settingPayPassword(loginPassword, payPassword, confirmPayPassword)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<JsonObject> updatePayPassword(String oldPayPassword, String newPayPassword, String confirmPayPassword,
                                                    String token) {
        // Same shape as settingPayPassword, with oldPayPassword, newPayPassword and
        // confirmPayPassword passed to the endpoint in that order.
        return HttpUtils.getInstance()
                .addTokenHeader(token)
                .createApi(UserAPI.class)
                .updatePayPassword(oldPayPassword, newPayPassword, confirmPayPassword)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<Boolean> logout() {
        // Takes no argument and reads WeldemexApp.app.token at call time, so whatever token the app
        // holds at that moment is sent under a header named token through the two-argument
        // addTokenHeader.
        return HttpUtils.getInstance()
                .addTokenHeader("token", WeldemexApp.app.token)
                .baseOnMapiV2()
                .createApi(UserAPI.class)
                .logout()
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<JsonObject> logout_v3(String token) {
        // The same token is used twice: once for addTokenHeader and once as the endpoint argument.
        return HttpUtils.getInstance()
                .addTokenHeader(token)
                .createApi(UserAPI.class)
                .logout_v3(token)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<AccountDestroyInfo> getUserAccountDestroyInfo() {
        // This method and the three account methods after it read WeldemexApp.app.token each time
        // they run instead of taking a token, so they follow the session the app currently holds.
        return HttpUtils.getInstance()
                .addTokenHeader(WeldemexApp.app.token)
                .createApi(UserAPI.class)
                .getUserAccountDestroyInfo()
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable applyAccountDestroy(String reason) {
        // Returns a raw Observable, as do cancelAccountDestroy and accountPasswordValidate, so
        // subscribers receive untyped items and must cast them themselves.
        return HttpUtils.getInstance()
                .addTokenHeader(WeldemexApp.app.token)
                .createApi(UserAPI.class)
                .applyAccountDestroy(reason)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable cancelAccountDestroy() {
        return HttpUtils.getInstance()
                .addTokenHeader(WeldemexApp.app.token)
                .createApi(UserAPI.class)
                .cancelAccountDestroy()
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable accountPasswordValidate(String password) {
        return HttpUtils.getInstance()
                .addTokenHeader(WeldemexApp.app.token)
                .createApi(UserAPI.class)
                .accountPasswordValidate(password)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<Member> getCourseMember(int courseId) {
        // Uses the app-wide token like the account calls above; courseId is the only endpoint
        // argument.
        return HttpUtils.getInstance()
                .addTokenHeader(WeldemexApp.app.token)
                .createApi(UserAPI.class)
                .getCourseMember(courseId)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<User> register(String mobile, String smsToken, String smsCode, String password) {
        // Unlike the map form of register, no base selector is called and the result is typed as
        // User rather than UserResult.
        return HttpUtils.getInstance()
                    .createApi(UserAPI.class)
                    .register(mobile, smsToken, smsCode, password)
                    .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<User> resetPasswordBySMS(String mobile, String smsToken, String smsCode, String password) {
        // No token header is set here: every argument goes to the endpoint, unlike methods such as
        // settingPayPassword that hand their token to addTokenHeader. resetPasswordByMail below
        // does the same.
        return HttpUtils.getInstance()
                .createApi(UserAPI.class)
                .resetPasswordBySMS(mobile, smsToken, smsCode, password)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<User> resetPasswordByMail(String email, String dragCaptchaToken) {
        return HttpUtils.getInstance()
                .createApi(UserAPI.class)
                .resetPasswordByMail(email, dragCaptchaToken)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<DragCaptcha> getDragCaptcha(String limitType) {
        // Captcha fetch takes only a limitType and validation only the captcha token, each passed
        // to the endpoint.
        // validateDragCaptcha returns its response as a JsonObject.
        return HttpUtils.getInstance()
                .createApi(UserAPI.class)
                .getDragCaptcha(limitType)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<JsonObject> validateDragCaptcha(String captchaToken) {
        return HttpUtils.getInstance()
                .createApi(UserAPI.class)
                .validateDragCaptcha(captchaToken)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<JsonObject> requestRegisterSms(String type, String mobile,
                                                     String dragCaptchaToken) {
        // type, mobile and dragCaptchaToken are forwarded as given. requestResetPasswordSms below
        // sends no type.
        return HttpUtils.getInstance()
                .createApi(UserAPI.class)
                .requestRegisterSms(type, mobile, dragCaptchaToken)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<JsonObject> requestResetPasswordSms(String mobile,
                                                          String dragCaptchaToken) {
        return HttpUtils.getInstance()
                .createApi(UserAPI.class)
                .requestResetPasswordSms(mobile, dragCaptchaToken)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<JsonObject> requestSms(String type,
                                             String mobile, String dragCaptchaToken, String token) {
        // Sends the same three endpoint arguments as requestRegisterSms, but first passes token to
        // addTokenHeader.
        return HttpUtils.getInstance()
                .addTokenHeader(token)
                .createApi(UserAPI.class)
                .requestSms(type, mobile, dragCaptchaToken)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<DiscoverItemRes.Coupon.ItemsBean> collectCoupon(String couponCode) {
        // The coupon code is the sole endpoint argument, and the token again comes from
        // WeldemexApp.app.token.
        return HttpUtils.getInstance()
                .addTokenHeader(WeldemexApp.app.token)
                .createApi(UserAPI.class)
                .collectCoupon(couponCode)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<UserInfoCollectEventRes> getUserInfoCollectEvent(String token, String action, String targetType, String targetId) {
        // action, targetType and targetId go to the endpoint in that order; token is used only
        // for addTokenHeader.
        return HttpUtils.getInstance()
                .addTokenHeader(token)
                .createApi(UserAPI.class)
                .getUserInfoCollectEvent(action, targetType, targetId)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<UserInfoCollectFormRes> getUserInfoCollectForm(String token, String eventId) {
        return HttpUtils.getInstance()
                .addTokenHeader(token)
                .createApi(UserAPI.class)
                .getUserInfoCollectForm(eventId)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<UserInfoCollectFormRes> submitUserInfoCollectForm(String token, String eventId, Map<String, Object> answers) {
        // Writes eventId into the caller's own map and replaces any eventId key already there, so
        // the map stays changed after the call. A null map throws NullPointerException here.
        answers.put("eventId", eventId);
        // The whole map, eventId included, is serialized with GsonUtils into a UTF-8 JSON body.
        // For example, {name=A} with eventId "7" becomes {"name":"A","eventId":"7"}. Key order in
        // the JSON follows the map's iteration order.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.toJson(answers));
        return HttpUtils.getInstance()
                .addTokenHeader(token)
                .createApi(UserAPI.class)
                .submitUserInfoCollectForm(body)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<MobileBind> checkMobileBind(int userId, String token) {
        // token is used only for addTokenHeader; userId is the sole endpoint argument.
        return HttpUtils.getInstance()
                .addTokenHeader(token)
                .createApi(UserAPI.class)
                .checkMobileBind(userId)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<User> updateMobile(String mobile, String smsToken, String smsCode,
                                         String password, String token) {
        // mobile, smsToken, smsCode and password go to the endpoint in that order, with token
        // again used only for the header.
        return HttpUtils.getInstance()
                .addTokenHeader(token)
                .createApi(UserAPI.class)
                .updateMobile(mobile, smsToken, smsCode, password)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<List<JoinedItem>> getMyJoined(String token) {
        return HttpUtils.getInstance()
                .addTokenHeader(token)
                .createApi(UserAPI.class)
                .getMyJoined()
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<DataPageResult<TestAnswerRecord>> getTestRecord(String token, int offset, int limit) {
        // offset and limit are forwarded unchanged to the UserAPI method getTestRecords (plural).
        // No range check is done here, so a negative value reaches the request as is.
        return HttpUtils.getInstance()
                .addTokenHeader(token)
                .createApi(UserAPI.class)
                .getTestRecords(offset, limit)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<DataPageResult<TestFavoriteQuestion>> getTestFavoriteQuestions(String token, int offset, int limit) {
        // Paging works as in getTestRecord: offset and limit pass through untouched, and token
        // feeds only addTokenHeader.
        return HttpUtils.getInstance()
                .addTokenHeader(token)
                .createApi(UserAPI.class)
                .getTestFavoriteQuestions(offset, limit)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<Note> getUserTaskNote(int taskId, String token) {
        // taskId is the only endpoint argument; the result is a single Note rather than a page.
        return HttpUtils.getInstance()
                .addTokenHeader(token)
                .createApi(UserAPI.class)
                .getUserTaskNote(taskId)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<DataPageResult<UserNote>> getUserNotes(int courseId, int offset, int limit,
                                                             String token) {
        // courseId, offset and limit are passed in that order. This method takes token as its
        // last parameter, whereas the paging methods above take it first.
        return HttpUtils.getInstance()
                .addTokenHeader(token)
                .createApi(UserAPI.class)
                .getUserNotes(courseId, offset, limit)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<Boolean> deleteNote(int noteId, String token) {
        // The Boolean from the endpoint is not inspected here, so a false result reaches the
        // subscriber as an ordinary item rather than an error.
        return HttpUtils.getInstance()
                .addTokenHeader(token)
                .createApi(UserAPI.class)
                .deleteNote(noteId)
                .compose(RxUtils.switch2Main());
    }
}
