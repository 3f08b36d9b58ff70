/*
 * Adapts the token-free AssessmentAPI endpoints to the IAssessmentAPI contract, where every call
 * takes an access token. Each method runs the same chain: it gets the HttpUtils instance, hands it
 * the token, creates an AssessmentAPI proxy, invokes the endpoint and applies a transformer that
 * moves threads. Object payloads go through getRequestBody to become JSON, while file uploads are
 * built as multipart forms. The Observables are cold, so no request is sent until a caller
 * subscribes.
 */
package com.weldemex.kuozhi.core.module.study.assessment.dao.api;

import com.weldemex.assessment.bean.AnswerRecordBean;
import com.weldemex.assessment.bean.AssessmentDataBean;
import com.weldemex.assessment.bean.AssessmentResponseBean;
import com.weldemex.itemcard.bean.Item;
import com.weldemex.itemcard.bean.ItemQuestionFavorite;
import com.weldemex.kuozhi.core.bean.app.http.DataPageResult;
import com.weldemex.kuozhi.core.util.RxUtils;
import com.weldemex.kuozhi.core.util.http.HttpUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AssessmentAPIImpl implements IAssessmentAPI {

    /**
     * 开始类考试接口
     */
    @Override
    public Observable<AssessmentDataBean> startAnswer(int taskId, String accessToken) {
        // Every method here sets the token before createApi. taskId fills the {taskId} path
        // segment, so 15 gives tasks/15/start_answer.
        return HttpUtils.getInstance()
                .addTokenHeader(accessToken)
                .createApi(AssessmentAPI.class)
                .startAnswer(taskId)
                .compose(switch2Main());
    }

    /**
     * 继续类考试接口
     */
    @Override
    public Observable<AssessmentDataBean> continueAnswer(int answerRecordId, String accessToken) {
        // answerRecordId goes out as the form field answer_record_id, not in the path.
        return HttpUtils.getInstance()
                .addTokenHeader(accessToken)
                .createApi(AssessmentAPI.class)
                .continueAnswer(answerRecordId)
                .compose(switch2Main());
    }

    /**
     * 提交考试接口
     */
    @Override
    public Observable<AnswerRecordBean> submitAnswer(AssessmentResponseBean bean, String accessToken) {
        // The whole bean is serialized to JSON here, on the calling thread, before anyone
        // subscribes. Only the network call itself moves to the IO scheduler.
        RequestBody requestBody = getRequestBody(bean);
        return HttpUtils.getInstance()
                .addTokenHeader(accessToken)
                .createApi(AssessmentAPI.class)
                .submitAnswer(requestBody)
                .compose(switch2Main());
    }

    /**
     * 暂存试卷接口
     */
    @Override
    public Observable<AssessmentResponseBean> saveAnswer(AssessmentResponseBean bean, String accessToken) {
        // This sends the same JSON body as submitAnswer; only the endpoint and the response type
        // differ.
        RequestBody requestBody = getRequestBody(bean);
        return HttpUtils.getInstance()
                .addTokenHeader(accessToken)
                .createApi(AssessmentAPI.class)
                .saveAnswer(requestBody)
                .compose(switch2Main());
    }

    /**
     * 暂停答题
     */
    @Override
    public Observable<AnswerRecordBean> pauseAnswer(AssessmentResponseBean bean, String accessToken) {
        // Pausing sends the same JSON form of the bean and gets an AnswerRecordBean back, like
        // submitAnswer.
        RequestBody requestBody = getRequestBody(bean);
        return HttpUtils.getInstance()
                .addTokenHeader(accessToken)
                .createApi(AssessmentAPI.class)
                .pauseAnswer(requestBody)
                .compose(switch2Main());
    }

    /**
     * 获取考试结果
     */
    @Override
    public Observable<AssessmentDataBean> getAnswerReport(int answerRecordId, String accessToken) {
        return HttpUtils.getInstance()
                .addTokenHeader(accessToken)
                .createApi(AssessmentAPI.class)
                .getAnswerReport(answerRecordId)
                .compose(switch2Main());
    }

    /**
     * 上传文件
     */
    @Override
    public Observable<JsonObject> uploadFiles(File file, String accessToken) {
        MultipartBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file))
                .addFormDataPart("group", "default")
                .build();

        return HttpUtils.getInstance()
                .addTokenHeader(accessToken)
                .createApi(AssessmentAPI.class)
                .uploadFiles(requestBody)
                .compose(switch2Main());
    }

    /**
     * 个人收藏题目列表
     */
    @Override
    public Observable<DataPageResult<ItemQuestionFavorite>> findMyQuestionFavorites(int offset, int limit, String accessToken) {
        // offset and limit are sent as query parameters; for example, offset 20 with limit 10 asks
        // for the third page of ten.
        return HttpUtils.getInstance()
                .addTokenHeader(accessToken)
                .createApi(AssessmentAPI.class)
                .findMyQuestionFavorites(offset, limit)
                .compose(switch2Main());
    }

    /**
     * 保存题目收藏
     */
    @Override
    public Observable<ItemQuestionFavorite> saveQuestionFavorite(String targetType, int targetId, int questionId, String accessToken) {
        // This method composes RxUtils.switch2Main() instead of this class's own switch2Main, so
        // its threading depends on that utility.
        return HttpUtils.getInstance()
                .addTokenHeader(accessToken)
                .createApi(AssessmentAPI.class)
                .saveQuestionFavorite(targetType, targetId, questionId)
                .compose(RxUtils.switch2Main());
    }

    /**
     * 取消题目收藏
     */
    @Override
    public Observable<JsonObject> cancelQuestionFavorite(String questionFavoriteId, Map<String, String> params, String accessToken) {
        // The params map is serialized to a JSON object and sent as the body of the DELETE
        // request, while the favorite id goes in the path.
        return HttpUtils.getInstance()
                .addTokenHeader(accessToken)
                .createApi(AssessmentAPI.class)
                .cancelQuestionFavorite(questionFavoriteId, getRequestBody(params))
                .compose(switch2Main());
    }

    /**
     * 试卷中的收藏题
     */
    @Override
    public Observable<Item> getItemsByItemId(String itemId, String accessToken) {
        return HttpUtils.getInstance()
                .addTokenHeader(accessToken)
                .createApi(AssessmentAPI.class)
                .getItemsByItemId(itemId)
                .compose(switch2Main());
    }

    /**
     * 根据试卷id获取试卷收藏题列表
     */
    @Override
    public Observable<List<ItemQuestionFavorite>> getAssessmentQuestionFavoritesByAssessmentId(String assessmentId, String accessToken) {
        return HttpUtils.getInstance()
                .addTokenHeader(accessToken)
                .createApi(AssessmentAPI.class)
                .getAssessmentQuestionFavoritesByAssessmentId(assessmentId)
                .compose(switch2Main());
    }

    /**
     * 添加题目笔记
     */
    @Override
    public Observable<Boolean> saveNote(String accessToken, int questionId, String note) {
        // Here and in deleteNote the token comes first. questionId and note are sent as form
        // fields.
        return HttpUtils.getInstance()
                .addTokenHeader(accessToken)
                .createApi(AssessmentAPI.class)
                .saveNote(questionId, note)
                .compose(switch2Main());
    }

    /**
     * 删除题目笔记
     */
    @Override
    public Observable<Boolean> deleteNote(String accessToken, int questionId) {
        return HttpUtils.getInstance()
                .addTokenHeader(accessToken)
                .createApi(AssessmentAPI.class)
                .deleteNote(questionId)
                .compose(switch2Main());
    }

    /**
     * Serializes any object with a new Gson instance, so the JSON keys follow the object's field
     * names or their Gson annotations. A string map such as the cancel params becomes a flat JSON
     * object of string values.
     */
    private RequestBody getRequestBody(Object data) {
        //要转换的对象
        String json = new Gson().toJson(data);
        // No charset is given, so OkHttp encodes the string as UTF-8.
        return RequestBody.create(MediaType.parse("application/json"), json);
    }

    <T> Observable.Transformer<T, T> switch2Main() {
        // subscribeOn(Schedulers.io()) runs the subscription, and so the HTTP call, on the IO
        // pool. observeOn then delivers every emission and error on the Android main thread.
        return observable -> observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
