/*
 * Implements ICommonService by forwarding to a CommonDaoImpl, with image upload as the only method
 * that adds logic. In that method, CompatibleUtils.isSupportVersion(6) chooses between two upload
 * calls. The newer call's JsonObject result is reshaped into a code/message map, while the older
 * call's map is returned as is. Raw URL requests and the request-body upload pass through
 * untouched.
 */
package com.weldemex.kuozhi.clean.biz.service.common;

import com.weldemex.kuozhi.core.module.common.dao.CommonDaoImpl;
import com.weldemex.kuozhi.core.module.common.dao.ICommonDao;
import com.weldemex.kuozhi.core.ui.app.WeldemexApp;
import com.weldemex.kuozhi.core.util.CompatibleUtils;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import rx.Observable;
import rx.functions.Func1;

public class CommonServiceImpl implements ICommonService {
    /**
     * Created in the constructor and shared by every method.
     */
    private ICommonDao mCommonDao;

    public CommonServiceImpl() {
        mCommonDao = new CommonDaoImpl();
    }

    @Override
    public Observable<ResponseBody> requestUrl(String url) {
        return mCommonDao.requestUrl(url);
    }

    @Override
    public Observable<String> requestUrlToString(String url) {
        return mCommonDao.requestUrlToString(url);
    }

    @Override
    public Observable<ResponseBody> requestUrl(String url, Map<String, String> requestData) {
        return mCommonDao.requestUrl(url, requestData);
    }

    /**
     * The file and token parameters matter only partly: both branches use WeldemexApp.app.token
     * instead of the token argument.
     */
    @Override
    public Observable<HashMap<String, String>> uploadImage(File file, String token) {
        if (CompatibleUtils.isSupportVersion(6)) {
            // newer API returns the uploaded file as JSON; map it to the legacy code/message form
            return mCommonDao.uploadImage_v3(WeldemexApp.app.token, file).flatMap(new Func1<JsonObject, Observable<HashMap<String, String>>>() {
                @Override
                public Observable<HashMap<String, String>> call(JsonObject jsonObject) {
                    HashMap<String, String> map = new HashMap<>();
                    // Success is judged only by the presence of id. For example,
                    // {"id":5,"uri":"a.png"} gives code 200 with message a.png, while a response
                    // without id gives code -1 and no message key.
                    if (jsonObject.get("id") != null) {
                        map.put("code", "200");
                        // Gson returns null for an absent member, so this line needs uri whenever
                        // id is present.
                        map.put("message", jsonObject.get("uri").getAsString());
                    } else {
                        map.put("code", "-1");
                    }
                    return Observable.just(map);
                }
            });
        }
        // Reached only when the version check fails; the DAO's map reaches the caller without any
        // reshaping.
        return mCommonDao.uploadImage(file, WeldemexApp.app.token);
    }

    @Override
    public Observable<ResponseBody> requestUrl(String url, Map<String, String> requestData, Map<String, String> headers) {
        return mCommonDao.requestUrl(url, requestData, headers);
    }

    @Override
    public Observable<ResponseBody> uploadQiuniu(String url, RequestBody requestBody, String token) {
        return mCommonDao.uploadQiuniu(url, requestBody, token);
    }
}
