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
        // This overload sends only the mobile number and yields a MsgCode. The map-and-url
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
    public Observable<UserResult> login_v3(String authorization, String token) {
        // The two-argument addTokenHeader sets a header named Authorization to the authorization
        // value. token is a separate value sent as the endpoint argument.
        return HttpUtils.getInstance()
                .addTokenHeader("Authorization", authorization)
                .createApi(UserAPI.class)
                .login_v3(token)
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
    public Observable<FindPasswordSmsCodeBean> sendSms(Map<String, String> params, String url) {
        // The url argument is handed to addTokenHeader rather than to the endpoint; only params
        // reach UserAPI.sendSms.
        return HttpUtils.getInstance()
                .baseOnApi()
                .addTokenHeader(url)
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
    public Observable<UserResult> loginWithToken(int loginType, String token) {
        return HttpUtils.getInstance()
                .baseOnMapiV2()
                .createApi(UserAPI.class)
                .loginWithToken(loginType, token)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<UserResult> loginWithToken_v3(String domain, String cloudName, String token, String expired) {
        // The base address is built from the caller's domain rather than a preset base, so domain
        // D gives D + "/api/". The two-argument addTokenHeader then sets an Accept header naming
        // the v2 JSON media type. cloudName, token and expired go to the endpoint unchanged, in
        // that order.
        return HttpUtils.getInstance()
                .setUrl(domain + "/api/")
                .addTokenHeader("Accept", "application/vnd.weldemex.v2+json")
                .createApi(UserAPI.class)
                .loginWithToken_v3(cloudName, token, expired)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<User> getLoginUser(String baseUrl) {
        // As in several methods below, the parameter named baseUrl is passed only to
        // addTokenHeader, and getUser takes no argument.
        return HttpUtils.getInstance()
                .addTokenHeader(baseUrl)
                .createApi(UserAPI.class)
                .getUser()
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<UserResult> quickLogin(String mobile, String sms, String nickname, String password, String url) {
        // All five strings, url included, go straight to UserAPI.quickLogin as endpoint arguments;
        // no header or base is set here.
        return HttpUtils.getInstance()
                .createApi(UserAPI.class)
                .quickLogin(mobile, sms, nickname, password, url)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<JsonObject> settingPayPassword(String payPassword, String confirmPassword, String smsCode,
                                                     String url) {
        // url goes to addTokenHeader, while payPassword, confirmPassword and smsCode go to the
        // endpoint. This method does not compare the two passwords.
        return HttpUtils.getInstance()
                .addTokenHeader(url)
                .createApi(UserAPI.class)
                .settingPayPassword(payPassword, confirmPassword, smsCode)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<JsonObject> updatePayPassword(String odlPayPassword, String newPayPassword, String smsCode,
                                                    String url) {
        // Same shape as settingPayPassword, with odlPayPassword, newPayPassword and smsCode passed
        // to the endpoint in that order.
        return HttpUtils.getInstance()
                .addTokenHeader(url)
                .createApi(UserAPI.class)
                .updatePayPassword(odlPayPassword, newPayPassword, smsCode)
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
    public Observable<User> register(String mobile, String sms, String nickname, String password) {
        // Unlike the map form of register, no base selector is called and the result is typed as
        // User rather than UserResult.
        return HttpUtils.getInstance()
                    .createApi(UserAPI.class)
                    .register(mobile, sms, nickname, password)
                    .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<User> resetPasswordBySMS(String mobile, String sms, String newPassword, String url) {
        // Here url reaches the endpoint as an argument, unlike methods such as settingPayPassword
        // that hand their url to addTokenHeader. resetPasswordByMail below does the same.
        return HttpUtils.getInstance()
                .createApi(UserAPI.class)
                .resetPasswordBySMS(mobile, sms, newPassword, url)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<User> resetPasswordByMail(String mail, String url) {
        return HttpUtils.getInstance()
                .createApi(UserAPI.class)
                .resetPasswordByMail(mail, url)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<DragCaptcha> getDragCaptcha(String url) {
        // Captcha fetch and validation each take only a url, passed to the endpoint.
        // validateDragCaptcha returns its response as a JsonObject.
        return HttpUtils.getInstance()
                .createApi(UserAPI.class)
                .getDragCaptcha(url)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<JsonObject> validateDragCaptcha(String url) {
        return HttpUtils.getInstance()
                .createApi(UserAPI.class)
                .validateDragCaptcha(url)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<JsonObject> requestRegisterSms(String mobile, String ticket,
                                                     String randStr) {
        // ticket and randStr are forwarded as given. requestResetPasswordSms below sends a ticket
        // but no randStr.
        return HttpUtils.getInstance()
                .createApi(UserAPI.class)
                .requestRegisterSms(mobile, ticket, randStr)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<JsonObject> requestResetPasswordSms(String mobile,
                                                          String ticket) {
        return HttpUtils.getInstance()
                .createApi(UserAPI.class)
                .requestResetPasswordSms(mobile, ticket)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<JsonObject> requestSms(String mobile,
                                             String ticket, String randStr, String url) {
        // Sends the same three endpoint arguments as requestRegisterSms, but first passes url to
        // addTokenHeader.
        return HttpUtils.getInstance()
                .addTokenHeader(url)
                .createApi(UserAPI.class)
                .requestSms(mobile, ticket, randStr)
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
    public Observable<UserInfoCollectEventRes> getUserInfoCollectEvent(String baseUrl, String targetType, String event, String targetId) {
        // targetType, event and targetId go to the endpoint in that order; baseUrl is used only
        // for addTokenHeader.
        return HttpUtils.getInstance()
                .addTokenHeader(baseUrl)
                .createApi(UserAPI.class)
                .getUserInfoCollectEvent(targetType, event, targetId)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<UserInfoCollectFormRes> getUserInfoCollectForm(String baseUrl, String eventId) {
        return HttpUtils.getInstance()
                .addTokenHeader(baseUrl)
                .createApi(UserAPI.class)
                .getUserInfoCollectForm(eventId)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<UserInfoCollectFormRes> submitUserInfoCollectForm(String baseUrl, String eventId, Map<String, Object> fillForm) {
        // Writes eventId into the caller's own map and replaces any eventId key already there, so
        // the map stays changed after the call. A null fillForm throws NullPointerException here.
        fillForm.put("eventId", eventId);
        // The whole map, eventId included, is serialized with GsonUtils into a UTF-8 JSON body.
        // For example, {name=A} with eventId "7" becomes {"name":"A","eventId":"7"}. Key order in
        // the JSON follows the map's iteration order.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.toJson(fillForm));
        return HttpUtils.getInstance()
                .addTokenHeader(baseUrl)
                .createApi(UserAPI.class)
                .submitUserInfoCollectForm(body)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<MobileBind> checkMobileBind(int userId, String domain) {
        // domain is used only for addTokenHeader; userId is the sole endpoint argument.
        return HttpUtils.getInstance()
                .addTokenHeader(domain)
                .createApi(UserAPI.class)
                .checkMobileBind(userId)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<User> updateMobile(String mobile, String smsCode, String password,
                                         String randStr, String domain) {
        // mobile, smsCode, password and randStr go to the endpoint in that order, with domain
        // again used only for the header.
        return HttpUtils.getInstance()
                .addTokenHeader(domain)
                .createApi(UserAPI.class)
                .updateMobile(mobile, smsCode, password, randStr)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<List<JoinedItem>> getMyJoined(String domain) {
        return HttpUtils.getInstance()
                .addTokenHeader(domain)
                .createApi(UserAPI.class)
                .getMyJoined()
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<DataPageResult<TestAnswerRecord>> getTestRecord(String domain, int start, int offset) {
        // start and offset are forwarded unchanged to the UserAPI method getTestRecords (plural).
        // No range check is done here, so a negative value reaches the request as is.
        return HttpUtils.getInstance()
                .addTokenHeader(domain)
                .createApi(UserAPI.class)
                .getTestRecords(start, offset)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<DataPageResult<TestFavoriteQuestion>> getTestFavoriteQuestions(String domain, int start, int offset) {
        // Paging works as in getTestRecord: start and offset pass through untouched, and domain
        // feeds only addTokenHeader.
        return HttpUtils.getInstance()
                .addTokenHeader(domain)
                .createApi(UserAPI.class)
                .getTestFavoriteQuestions(start, offset)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<Note> getUserTaskNote(int taskId, String domain) {
        // taskId is the only endpoint argument; the result is a single Note rather than a page.
        return HttpUtils.getInstance()
                .addTokenHeader(domain)
                .createApi(UserAPI.class)
                .getUserTaskNote(taskId)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<DataPageResult<UserNote>> getUserNotes(int courseId, int start, int offset,
                                                             String domain) {
        // courseId, start and offset are passed in that order. This method takes domain as its
        // last parameter, whereas the paging methods above take it first.
        return HttpUtils.getInstance()
                .addTokenHeader(domain)
                .createApi(UserAPI.class)
                .getUserNotes(courseId, start, offset)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<Boolean> deleteNote(int noteId, String domain) {
        // The Boolean from the endpoint is not inspected here, so a false result reaches the
        // subscriber as an ordinary item rather than an error.
        return HttpUtils.getInstance()
                .addTokenHeader(domain)
                .createApi(UserAPI.class)
                .deleteNote(noteId)
                .compose(RxUtils.switch2Main());
    }
}
